/*
 * Describes one line of a payment applied to an invoice, adding payment-specific fields and a list
 * of PaymentDisbursementModel entries to the invoice fields inherited from InvoiceListModel.
 * Jackson builds it from JSON, turning the nested "DisbursementDetails" array into
 * PaymentDisbursementModel objects. For Parcel transfer, writeToParcel writes this class's own
 * fields, then the nested list, then the inherited invoice and record fields, and the protected
 * constructor reads them back in that identical order. The list is parcelled through
 * PaymentDisbursementModel's own writeToParcel and CREATOR, so a change to that class's parcel
 * layout changes this one's too.
 */
package com.jalvovex.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Unknown JSON keys, including any that InvoiceListModel does not declare, are skipped rather than
 * rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentLineDetailModel extends InvoiceListModel implements Parcelable {

    @JsonProperty("PaymentDetail_ID")
    private String paymentDetail_ID;
    @JsonProperty("Payment_ID")
    private String payment_ID;
    @JsonProperty("InvoiceDetail")
    private String invoiceDetail;
    /**
     * Boxed Doubles, so an absent "Paid" or "PaidOnInvoice" key leaves null, not 0.0; the two keys
     * fill separate fields.
     */
    @JsonProperty("Paid")
    private Double paid;
    @JsonProperty("PaidOnInvoice")
    private Double paidOnInvoice;
    /**
     * Starts as an empty list, so JSON without "DisbursementDetails" still leaves callers a list
     * to iterate; an explicit null value in the JSON passes through the setter and replaces it
     * with null.
     */
    @JsonProperty("DisbursementDetails")
    private ArrayList<PaymentDisbursementModel> disbursementDetails = new ArrayList<PaymentDisbursementModel>();

    /**
     * Jackson's no-argument constructor; only the disbursement list is initialised, every other
     * field starts null.
     */
    public PaymentLineDetailModel() {
    }

    @JsonProperty("PaymentDetail_ID")
    public String getPaymentDetail_ID() {
        return paymentDetail_ID;
    }

    @JsonProperty("PaymentDetail_ID")
    public void setPaymentDetail_ID(String paymentDetail_ID) {
        this.paymentDetail_ID = paymentDetail_ID;
    }

    @JsonProperty("Payment_ID")
    public String getPayment_ID() {
        return payment_ID;
    }

    @JsonProperty("Payment_ID")
    public void setPayment_ID(String payment_ID) {
        this.payment_ID = payment_ID;
    }

    @JsonProperty("InvoiceDetail")
    public String getInvoiceDetail() {
        return invoiceDetail;
    }

    @JsonProperty("InvoiceDetail")
    public void setInvoiceDetail(String invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    @JsonProperty("Paid")
    public Double getPaid() {
        return paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Double paid) {
        this.paid = paid;
    }

    @JsonProperty("PaidOnInvoice")
    public Double getPaidOnInvoice() {
        return paidOnInvoice;
    }

    @JsonProperty("PaidOnInvoice")
    public void setPaidOnInvoice(Double paidOnInvoice) {
        this.paidOnInvoice = paidOnInvoice;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * model directly.
     */
    public ArrayList<PaymentDisbursementModel> getDisbursementDetails() {
        return disbursementDetails;
    }

    /**
     * Stores the given reference as is; a null argument leaves the field null, and the parcel then
     * writes it as a missing list.
     */
    public void setDisbursementDetails(ArrayList<PaymentDisbursementModel> disbursementDetails) {
        this.disbursementDetails = disbursementDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentDetail_ID);
        dest.writeString(this.payment_ID);
        dest.writeString(this.invoiceDetail);
        dest.writeValue(this.paid);
        dest.writeValue(this.paidOnInvoice);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel; a null list is written as a count of -1.
        dest.writeTypedList(this.disbursementDetails);
        // From here the fields come from InvoiceListModel and its ancestors; their order must
        // match the reads that start at invoice_ID in the constructor.
        dest.writeString(this.invoice_ID);
        dest.writeString(this.invoiceDetail_ID);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.invoiceDate);
        dest.writeString(this.project_ID);
        dest.writeValue(this.invoiceAmount);
        dest.writeString(this.displayProject);
        dest.writeValue(this.invoiceStatus);
        dest.writeString(this.dueDate);
        dest.writeString(this.client_ID);
        dest.writeString(this.clientID);
        dest.writeValue(this.amountPaid);
        // The invoice flags go through writeValue, so a null flag stays distinct from false after
        // the round trip.
        dest.writeValue(this.isManualInvoice);
        dest.writeValue(this.isLateFeeInv);
        dest.writeValue(this.isDraft);
        dest.writeValue(this.isVoidInvoice);
        dest.writeValue(this.balance);
        dest.writeValue(this.discount);
        dest.writeValue(this.serviceAmt);
        dest.writeValue(this.expAmt);
        dest.writeValue(this.isJointInvoice);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Reads in the exact order writeToParcel wrote; moving any read shifts every later field onto
     * the wrong data.
     */
    protected PaymentLineDetailModel(Parcel in) {
        this.paymentDetail_ID = in.readString();
        this.payment_ID = in.readString();
        this.invoiceDetail = in.readString();
        this.paid = (Double) in.readValue(Double.class.getClassLoader());
        this.paidOnInvoice = (Double) in.readValue(Double.class.getClassLoader());
        // createTypedArrayList reads the count and calls PaymentDisbursementModel.CREATOR once per
        // element, so a list of three disbursements becomes a new ArrayList of three fresh
        // objects; a count of -1 yields null, replacing the empty list from the field initialiser.
        this.disbursementDetails = in.createTypedArrayList(PaymentDisbursementModel.CREATOR);
        this.invoice_ID = in.readString();
        this.invoiceDetail_ID = in.readString();
        this.invoiceNumber = in.readString();
        this.invoiceDate = in.readString();
        this.project_ID = in.readString();
        this.invoiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.displayProject = in.readString();
        this.invoiceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dueDate = in.readString();
        this.client_ID = in.readString();
        this.clientID = in.readString();
        this.amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        // Each Boolean is cast back from readValue; a flag written as null reads back as null, so
        // unboxing it directly would throw.
        this.isManualInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLateFeeInv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isDraft = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isVoidInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.expAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.isJointInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Android finds this field by name to rebuild line details from a parcel; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PaymentLineDetailModel> CREATOR = new Parcelable.Creator<PaymentLineDetailModel>() {
        @Override
        public PaymentLineDetailModel createFromParcel(Parcel source) {
            return new PaymentLineDetailModel(source);
        }

        @Override
        public PaymentLineDetailModel[] newArray(int size) {
            return new PaymentLineDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
