package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoice row of a transaction as read from JSON. Unknown keys are skipped instead of failing
 * deserialization, and keys that are absent leave their fields null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionInvoiceModel implements Parcelable {

    @JsonProperty("Invoice_ID")
    private String invoice_ID;
    @JsonProperty("InvoiceDetail_ID")
    private String invoiceDetail_ID;
    @JsonProperty("InvoiceNumber")
    private String invoiceNumber;
    @JsonProperty("InvoiceDate")
    private String invoiceDate;
    @JsonProperty("InvoiceAmount")
    private Double invoiceAmount;
    @JsonProperty("AmountPaid")
    private Double amountPaid;
    @JsonProperty("Balance")
    private Double balance;
    @JsonProperty("TransactionType")
    private Integer transactionType;
    @JsonProperty("ProjectId")
    private String projectId;
    @JsonProperty("ProjectCount")
    private Integer projectCount;
    /**
     * Null when the JSON has no PaymentInfoDetail key. After a parcel round trip it is never null;
     * see the Parcel constructor.
     */
    @JsonProperty("PaymentInfoDetail")
    private List<PaymentInfoDetail> paymentInfoDetail = null;


    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    @JsonProperty("InvoiceDetail_ID")
    public String getInvoiceDetail_ID() {
        return invoiceDetail_ID;
    }

    @JsonProperty("InvoiceDetail_ID")
    public void setInvoiceDetail_ID(String invoiceDetail_ID) {
        this.invoiceDetail_ID = invoiceDetail_ID;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @JsonProperty("InvoiceDate")
    public String getInvoiceDate() {
        return invoiceDate;
    }

    @JsonProperty("InvoiceDate")
    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    @JsonProperty("InvoiceAmount")
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    @JsonProperty("InvoiceAmount")
    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    @JsonProperty("AmountPaid")
    public Double getAmountPaid() {
        return amountPaid;
    }

    @JsonProperty("AmountPaid")
    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("TransactionType")
    public Integer getTransactionType() {
        return transactionType;
    }

    @JsonProperty("TransactionType")
    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    @JsonProperty("ProjectId")
    public String getProjectId() {
        return projectId;
    }

    @JsonProperty("ProjectId")
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @JsonProperty("ProjectCount")
    public Integer getProjectCount() {
        return projectCount;
    }

    @JsonProperty("ProjectCount")
    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    @JsonProperty("PaymentInfoDetail")
    public List<PaymentInfoDetail> getPaymentInfoDetail() {
        return paymentInfoDetail;
    }

    @JsonProperty("PaymentInfoDetail")
    public void setPaymentInfoDetail(List<PaymentInfoDetail> paymentInfoDetail) {
        this.paymentInfoDetail = paymentInfoDetail;
    }

    /**
     * Jackson needs this constructor to build the object before it calls the setters.
     */
    public TransactionInvoiceModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format. The Parcel constructor must read the same fields
     * in the same order with matching methods, or every later value is misread. Boxed numbers use
     * writeValue so that a null amount or count comes back as null rather than zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoice_ID);
        dest.writeString(this.invoiceDetail_ID);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.invoiceDate);
        dest.writeValue(this.invoiceAmount);
        dest.writeValue(this.amountPaid);
        dest.writeValue(this.balance);
        dest.writeValue(this.transactionType);
        dest.writeString(this.projectId);
        dest.writeValue(this.projectCount);
        // Each element goes through writeValue, so PaymentInfoDetail must be a type Parcel can
        // marshal, such as a Parcelable. Otherwise writing throws at runtime.
        dest.writeList(this.paymentInfoDetail);
    }

    protected TransactionInvoiceModel(Parcel in) {
        this.invoice_ID = in.readString();
        this.invoiceDetail_ID = in.readString();
        this.invoiceNumber = in.readString();
        this.invoiceDate = in.readString();
        this.invoiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.transactionType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectId = in.readString();
        this.projectCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList only appends, so the list must exist first. A null list written by
        // writeToParcel is read back as an empty list, not null.
        this.paymentInfoDetail = new ArrayList<PaymentInfoDetail>();
        in.readList(this.paymentInfoDetail, PaymentInfoDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<TransactionInvoiceModel> CREATOR = new Parcelable.Creator<TransactionInvoiceModel>() {
        @Override
        public TransactionInvoiceModel createFromParcel(Parcel source) {
            return new TransactionInvoiceModel(source);
        }

        @Override
        public TransactionInvoiceModel[] newArray(int size) {
            return new TransactionInvoiceModel[size];
        }
    };
}
