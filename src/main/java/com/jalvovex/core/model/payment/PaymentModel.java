/*
 * Represents a payment as a whole, with its identifiers, date, method, amount and record-keeping
 * fields, read from JSON by Jackson and moved between Android components as a Parcelable. Unlike
 * the other payment models it has no superclass, so the record fields from CreatedOn to
 * RetrievalTimeStamp are declared and mapped here. The local _id is excluded from JSON but
 * included in the parcel, where it is written last and read last. writeToParcel and the protected
 * constructor must keep the same field order, and CREATOR connects that constructor to Android's
 * unparcelling.
 */
package com.jalvovex.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys that have no matching field are skipped, so a larger payload still deserialises.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentModel implements Parcelable {

    /**
     * Kept out of JSON by JsonIgnore here and on both accessors, so a freshly deserialised payment
     * always has a null _id; the parcel is the one place in this class where it is written out.
     */
    @JsonIgnore
    private Long _id;
    @JsonProperty("InvoiceNumber")
    private String invoiceNumber;
    /**
     * Boxed Integer, so a payload without "InvoiceCount" leaves null rather than 0.
     */
    @JsonProperty("InvoiceCount")
    private Integer invoiceCount;
    /**
     * A boxed Boolean has three states: true, false, and null when the key is absent.
     */
    @JsonProperty("IsRetainerPayment")
    private Boolean isRetainerPayment;
    @JsonProperty("PaymentType")
    private Integer paymentType;
    @JsonProperty("Payment_ID")
    private String payment_ID;
    @JsonProperty("PaymentDate")
    private String paymentDate;
    @JsonProperty("Reference")
    private String reference;
    @JsonProperty("Note")
    private String note;
    @JsonProperty("Client_ID")
    private String client_ID;
    @JsonProperty("Method")
    private Integer method;
    /**
     * Amount is held as text, unlike the Double amounts in the other payment models; writeString
     * and readString carry it unchanged, so "125.50" comes back as "125.50" with no numeric
     * rounding.
     */
    @JsonProperty("Amount")
    private String amount;
    /**
     * "Client_ID" and "ClientID" are distinct JSON keys with separate fields; nothing here copies
     * one into the other.
     */
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("PaymentDetail")
    private String paymentDetail;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * Boxed Integer; null when the key is missing, so unboxing it needs a null check.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * Jackson's no-argument constructor; every field starts null.
     */
    public PaymentModel() {
    }

    /**
     * Annotated like the field, so Jackson neither writes _id when serialising nor accepts it when
     * deserialising.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @JsonProperty("InvoiceCount")
    public Integer getInvoiceCount() {
        return invoiceCount;
    }

    @JsonProperty("InvoiceCount")
    public void setInvoiceCount(Integer invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    /**
     * The annotation fixes the JSON key as "IsRetainerPayment", independent of how Jackson would
     * otherwise name a getter that begins with getIs.
     */
    @JsonProperty("IsRetainerPayment")
    public Boolean getIsRetainerPayment() {
        return isRetainerPayment;
    }

    @JsonProperty("IsRetainerPayment")
    public void setIsRetainerPayment(Boolean isRetainerPayment) {
        this.isRetainerPayment = isRetainerPayment;
    }

    @JsonProperty("PaymentType")
    public Integer getPaymentType() {
        return paymentType;
    }

    @JsonProperty("PaymentType")
    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    @JsonProperty("Payment_ID")
    public String getPayment_ID() {
        return payment_ID;
    }

    @JsonProperty("Payment_ID")
    public void setPayment_ID(String payment_ID) {
        this.payment_ID = payment_ID;
    }

    @JsonProperty("PaymentDate")
    public String getPaymentDate() {
        return paymentDate;
    }

    @JsonProperty("PaymentDate")
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @JsonProperty("Reference")
    public String getReference() {
        return reference;
    }

    @JsonProperty("Reference")
    public void setReference(String reference) {
        this.reference = reference;
    }

    @JsonProperty("Note")
    public String getNote() {
        return note;
    }

    @JsonProperty("Note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("Method")
    public Integer getMethod() {
        return method;
    }

    @JsonProperty("Method")
    public void setMethod(Integer method) {
        this.method = method;
    }

    /**
     * Returns the amount as text; code that needs a number must convert it and handle null and
     * non-numeric strings itself.
     */
    @JsonProperty("Amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("PaymentDetail")
    public String getPaymentDetail() {
        return paymentDetail;
    }

    @JsonProperty("PaymentDetail")
    public void setPaymentDetail(String paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoiceNumber);
        dest.writeValue(this.invoiceCount);
        dest.writeValue(this.isRetainerPayment);
        dest.writeValue(this.paymentType);
        dest.writeString(this.payment_ID);
        dest.writeString(this.paymentDate);
        dest.writeString(this.reference);
        dest.writeString(this.note);
        dest.writeString(this.client_ID);
        dest.writeValue(this.method);
        dest.writeString(this.amount);
        dest.writeString(this.clientID);
        dest.writeString(this.paymentDetail);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        // _id goes last, after the JSON-mapped fields, and the constructor reads it last to match.
        dest.writeValue(this._id);
    }

    /**
     * Reads every field in the same position writeToParcel wrote it; since a parcel carries no
     * names, reordering either side corrupts every field after the change.
     */
    protected PaymentModel(Parcel in) {
        this.invoiceNumber = in.readString();
        this.invoiceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isRetainerPayment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payment_ID = in.readString();
        this.paymentDate = in.readString();
        this.reference = in.readString();
        this.note = in.readString();
        this.client_ID = in.readString();
        this.method = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = in.readString();
        this.clientID = in.readString();
        this.paymentDetail = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        // A payment whose _id was never set comes back with null here, not 0.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name; createFromParcel builds the payment through the
     * protected constructor.
     */
    public static final Parcelable.Creator<PaymentModel> CREATOR = new Parcelable.Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel source) {
            return new PaymentModel(source);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
