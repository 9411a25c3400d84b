/*
 * Describes one retainer entry tied to an invoice, payment, project and client, with a date,
 * reference text, amount and an integer type code. It is bound from JSON by Jackson and parceled
 * to pass between Android components. writeToParcel and the Parcel constructor handle the nine
 * fields in one shared order. Strings use writeString/readString, and the amount and type use
 * writeValue/readValue so that either may be null.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys this class does not map are skipped instead of causing a parse failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetainerModel implements Parcelable {

    /**
     * The date is stored as an unparsed string, so sorting by date or formatting it is done by
     * callers.
     */
    @JsonProperty("Date")
    private String date;

    @JsonProperty("Invoice_ID")
    private String invoice_ID;

    @JsonProperty("Reference")
    private String reference;

    @JsonProperty("Project_ID")
    private String project_ID;

    @JsonProperty("Client_ID")
    private String client_ID;

    @JsonProperty("DisplayProject")
    private String displayProject;

    /**
     * Boxed Double, so a missing Amount stays null rather than 0.0. Callers doing arithmetic must
     * check for null first.
     */
    @JsonProperty("Amount")
    private Double amount;

    /**
     * Integer code kept as received and not interpreted in this class. A missing key leaves it
     * null.
     */
    @JsonProperty("Type")
    private Integer type;

    @JsonProperty("Payment_ID")
    private String payment_ID;

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    @JsonProperty("Reference")
    public String getReference() {
        return reference;
    }

    @JsonProperty("Reference")
    public void setReference(String reference) {
        this.reference = reference;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(Integer type) {
        this.type = type;
    }

    @JsonProperty("Payment_ID")
    public String getPayment_ID() {
        return payment_ID;
    }

    @JsonProperty("Payment_ID")
    public void setPayment_ID(String payment_ID) {
        this.payment_ID = payment_ID;
    }

    /**
     * This order is the contract with the Parcel constructor below, running from date first to
     * payment_ID last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.invoice_ID);
        dest.writeString(this.reference);
        dest.writeString(this.project_ID);
        dest.writeString(this.client_ID);
        dest.writeString(this.displayProject);
        // writeValue tags the boxed amount and type so a null is preserved; writeDouble or
        // writeInt could not carry null.
        dest.writeValue(this.amount);
        dest.writeValue(this.type);
        dest.writeString(this.payment_ID);
    }

    public RetainerModel() {
    }

    /**
     * Reads back exactly as written. Adding a field means adding the matching call at the same
     * position in both methods. For example, a new string written after payment_ID needs a
     * readString after payment_ID here, or the parcel ends misaligned.
     */
    protected RetainerModel(Parcel in) {
        this.date = in.readString();
        this.invoice_ID = in.readString();
        this.reference = in.readString();
        this.project_ID = in.readString();
        this.client_ID = in.readString();
        this.displayProject = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payment_ID = in.readString();
    }

    /**
     * No field is a file descriptor, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator the platform uses to rebuild a RetainerModel from a Parcel through the protected
     * constructor and to allocate arrays of them.
     */
    public static final Parcelable.Creator<RetainerModel> CREATOR = new Parcelable.Creator<RetainerModel>() {
        @Override
        public RetainerModel createFromParcel(Parcel source) {
            return new RetainerModel(source);
        }

        @Override
        public RetainerModel[] newArray(int size) {
            return new RetainerModel[size];
        }
    };
}
