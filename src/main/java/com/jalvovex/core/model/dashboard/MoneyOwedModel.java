/*
 * Describes one outstanding-money row for a client: record id, client name, amount and an integer
 * for the oldest open invoice. Jackson fills it from JSON by property name, and Android parcels
 * it. Serializable is also declared. The parcel write and read routines must stay in the same
 * order.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are ignored during mapping. A missing key leaves its field null.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class MoneyOwedModel implements Parcelable, Serializable {

    @JsonProperty("RecordID")
    private String recordID;
    @JsonProperty("ClientName")
    private String clientName;
    @JsonProperty("Amount")
    private Double amount;
    /**
     * This is an Integer, so a JSON value with a fraction or a non-numeric string fails Jackson's
     * coercion instead of being stored.
     */
    @JsonProperty("OldestOpenInvoice")
    private Integer oldestOpenInvoice;

    @JsonProperty("RecordID")
    public String getRecordID() {
        return recordID;
    }

    @JsonProperty("RecordID")
    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    @JsonProperty("ClientName")
    public String getClientName() {
        return clientName;
    }

    @JsonProperty("ClientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("OldestOpenInvoice")
    public Integer getOldestOpenInvoice() {
        return oldestOpenInvoice;
    }

    @JsonProperty("OldestOpenInvoice")
    public void setOldestOpenInvoice(Integer oldestOpenInvoice) {
        this.oldestOpenInvoice = oldestOpenInvoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordID);
        dest.writeString(this.clientName);
        // writeValue keeps null distinct from zero for both numeric fields.
        dest.writeValue(this.amount);
        dest.writeValue(this.oldestOpenInvoice);
    }

    public MoneyOwedModel() {
    }

    /**
     * The types read here must match the types written: amount comes back as Double and
     * oldestOpenInvoice as Integer, each possibly null.
     */
    protected MoneyOwedModel(Parcel in) {
        this.recordID = in.readString();
        this.clientName = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.oldestOpenInvoice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android resolves this public static CREATOR when unparcelling, and newArray supports typed
     * arrays of this class.
     */
    public static final Parcelable.Creator<MoneyOwedModel> CREATOR = new Parcelable.Creator<MoneyOwedModel>() {
        @Override
        public MoneyOwedModel createFromParcel(Parcel source) {
            return new MoneyOwedModel(source);
        }

        @Override
        public MoneyOwedModel[] newArray(int size) {
            return new MoneyOwedModel[size];
        }
    };
}
