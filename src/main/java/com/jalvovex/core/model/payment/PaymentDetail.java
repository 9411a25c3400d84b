/*
 * Maps one payment detail line from JSON with Jackson and lets Android pass it between components
 * as a Parcelable. It carries four string identifiers and five nullable Double amounts.
 * writeToParcel writes the strings and then the amounts, and the Parcel constructor reads them
 * back in the same sequence. No amount is derived from another, so each value is only stored and
 * carried.
 */
package com.jalvovex.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentDetail implements Parcelable {
    @JsonProperty("PaymentDetail_ID")
    private String PaymentDetail_ID;
    /**
     * Jackson matches these keys with case as written. This key and invoiceDetail_ID begin in
     * lower case, while PaymentDetail_ID and Project_ID begin in upper case, so a key in any other
     * case is ignored rather than mapped.
     */
    @JsonProperty("payment_ID")
    private String Payment_ID;
    @JsonProperty("invoiceDetail_ID")
    private String InvoiceDetail_ID;
    @JsonProperty("Project_ID")
    private String project_ID;

    /**
     * Amounts are Double, so a missing key stays null. They are parcelled with writeValue, which
     * keeps that null instead of requiring a number.
     */
    @JsonProperty("AmountPaid")
    private Double amountPaid;
    @JsonProperty("ClientRetainerApplied")
    private Double clientRetainerApplied;
    @JsonProperty("ProjectRetainerApplied")
    private Double projectRetainerApplied;
    @JsonProperty("ParentProjectRetainerApplied")
    private Double parentProjectRetainerApplied;
    @JsonProperty("RetainagePayAmt")
    private Double retainagePayAmt;

    public String getPaymentDetail_ID() {
        return PaymentDetail_ID;
    }

    /**
     * The parameter differs from the field only in case, and Java treats that as a different name,
     * so no this prefix is needed. setProject_ID needs the prefix because its parameter and field
     * share one name.
     */
    public void setPaymentDetail_ID(String paymentDetail_ID) {
        PaymentDetail_ID = paymentDetail_ID;
    }

    public String getPayment_ID() {
        return Payment_ID;
    }

    public void setPayment_ID(String payment_ID) {
        Payment_ID = payment_ID;
    }

    public String getInvoiceDetail_ID() {
        return InvoiceDetail_ID;
    }

    public void setInvoiceDetail_ID(String invoiceDetail_ID) {
        InvoiceDetail_ID = invoiceDetail_ID;
    }

    public String getProject_ID() {
        return project_ID;
    }

    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Double getClientRetainerApplied() {
        return clientRetainerApplied;
    }

    public void setClientRetainerApplied(Double clientRetainerApplied) {
        this.clientRetainerApplied = clientRetainerApplied;
    }

    public Double getProjectRetainerApplied() {
        return projectRetainerApplied;
    }

    public void setProjectRetainerApplied(Double projectRetainerApplied) {
        this.projectRetainerApplied = projectRetainerApplied;
    }

    public Double getParentProjectRetainerApplied() {
        return parentProjectRetainerApplied;
    }

    public void setParentProjectRetainerApplied(Double parentProjectRetainerApplied) {
        this.parentProjectRetainerApplied = parentProjectRetainerApplied;
    }

    public Double getRetainagePayAmt() {
        return retainagePayAmt;
    }

    public void setRetainagePayAmt(Double retainagePayAmt) {
        this.retainagePayAmt = retainagePayAmt;
    }

    /**
     * Returns zero because the detail holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PaymentDetail_ID);
        dest.writeString(Payment_ID);
        dest.writeString(InvoiceDetail_ID);
        dest.writeString(project_ID);
        dest.writeValue(amountPaid);
        dest.writeValue(clientRetainerApplied);
        dest.writeValue(projectRetainerApplied);
        dest.writeValue(parentProjectRetainerApplied);
        dest.writeValue(retainagePayAmt);
    }

    /**
     * Jackson needs this no-argument constructor to create the detail before filling its fields.
     */
    public PaymentDetail() {
    }

    /**
     * Reads in writeToParcel's sequence. Moving a line in either method would put a value into the
     * wrong field or make a Double cast fail.
     */
    protected PaymentDetail(Parcel in) {
        PaymentDetail_ID = in.readString();
        Payment_ID = in.readString();
        InvoiceDetail_ID = in.readString();
        project_ID = in.readString();
        amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        clientRetainerApplied = (Double) in.readValue(Double.class.getClassLoader());
        projectRetainerApplied = (Double) in.readValue(Double.class.getClassLoader());
        parentProjectRetainerApplied = (Double) in.readValue(Double.class.getClassLoader());
        retainagePayAmt = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Parcel readers call createFromParcel to rebuild a detail, and newArray to allocate an array
     * whose slots start null.
     */
    public static final Creator<PaymentDetail> CREATOR = new Creator<PaymentDetail>() {
        @Override
        public PaymentDetail createFromParcel(Parcel source) {
            return new PaymentDetail(source);
        }

        @Override
        public PaymentDetail[] newArray(int size) {
            return new PaymentDetail[size];
        }
    };
}
