/*
 * Holds a client's retainer figures: amount used, total retainer and amount remaining, along with
 * client identifiers and name. Jackson populates it from JSON, and Android parcels it between
 * components. Only Parcelable is implemented. writeToParcel fixes the field order, and the Parcel
 * constructor has to read in that same order.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload keys with no matching property are dropped. Keys that are absent leave their field null.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class RetainerBalanceModel implements Parcelable {

    /**
     * Client_ID and ClientID are two separate keys with two separate fields. Nothing links them,
     * so a payload carrying only one leaves the other null.
     */
    @JsonProperty("Client_ID")
    private String client_ID;
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("ClientName")
    private String clientName;
    @JsonProperty("RetainerUsed")
    private Double retainerUsed;
    @JsonProperty("TotalRetainer")
    private Double totalRetainer;
    /**
     * Remaining is stored as received and is never computed from TotalRetainer minus RetainerUsed
     * here. For example, total 5000 with used 1200 does not set remaining to 3800.
     */
    @JsonProperty("Remaining")
    private Double remaining;

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("ClientName")
    public String getClientName() {
        return clientName;
    }

    @JsonProperty("ClientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("RetainerUsed")
    public Double getRetainerUsed() {
        return retainerUsed;
    }

    @JsonProperty("RetainerUsed")
    public void setRetainerUsed(Double retainerUsed) {
        this.retainerUsed = retainerUsed;
    }

    @JsonProperty("TotalRetainer")
    public Double getTotalRetainer() {
        return totalRetainer;
    }

    @JsonProperty("TotalRetainer")
    public void setTotalRetainer(Double totalRetainer) {
        this.totalRetainer = totalRetainer;
    }

    @JsonProperty("Remaining")
    public Double getRemaining() {
        return remaining;
    }

    @JsonProperty("Remaining")
    public void setRemaining(Double remaining) {
        this.remaining = remaining;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.client_ID);
        dest.writeString(this.clientID);
        dest.writeString(this.clientName);
        // Tagged writes carry a null retainer value through as null instead of throwing on
        // unboxing.
        dest.writeValue(this.retainerUsed);
        dest.writeValue(this.totalRetainer);
        dest.writeValue(this.remaining);
    }

    public RetainerBalanceModel() {
    }

    /**
     * Reads the three strings, then the three values, in write order. readValue decodes each value
     * by its tag, so the result is a Double or null, and the cast narrows it.
     */
    protected RetainerBalanceModel(Parcel in) {
        this.client_ID = in.readString();
        this.clientID = in.readString();
        this.clientName = in.readString();
        this.retainerUsed = (Double) in.readValue(Integer.class.getClassLoader());
        this.totalRetainer = (Double) in.readValue(Integer.class.getClassLoader());
        this.remaining = (Double) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this creator through the public static CREATOR field when restoring the object
     * from a Parcel.
     */
    public static final Parcelable.Creator<RetainerBalanceModel> CREATOR = new Parcelable.Creator<RetainerBalanceModel>() {
        @Override
        public RetainerBalanceModel createFromParcel(Parcel source) {
            return new RetainerBalanceModel(source);
        }

        @Override
        public RetainerBalanceModel[] newArray(int size) {
            return new RetainerBalanceModel[size];
        }
    };
}
