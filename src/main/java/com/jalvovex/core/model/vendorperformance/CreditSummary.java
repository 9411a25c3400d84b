/*
 * Carries issued, used and balance credit figures, deserialized by Jackson from JSON and sent
 * between Android components as a Parcelable. The balance is only stored; it is never computed
 * from issued minus used here.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditSummary implements Parcelable {

    /**
     * Null when the key is absent, because the field is a boxed Double.
     */
    @JsonProperty("CreditsIssued")
    private Double creditsIssued;

    @JsonProperty("CreditsIssued")
    public Double getCreditsIssued() {
        return creditsIssued;
    }

    @JsonProperty("CreditsIssued")
    public void setCreditsIssued(Double creditsIssued) {
        this.creditsIssued = creditsIssued;
    }

    @JsonProperty("CreditsUsed")
    private Double creditsUsed;

    @JsonProperty("CreditsUsed")
    public Double getCreditsUsed() {
        return creditsUsed;
    }

    @JsonProperty("CreditsUsed")
    public void setCreditsUsed(Double creditsUsed) {
        this.creditsUsed = creditsUsed;
    }

    @JsonProperty("CreditBalance")
    private Double creditBalance;

    @JsonProperty("CreditBalance")
    public Double getCreditBalance() {
        return creditBalance;
    }

    @JsonProperty("CreditBalance")
    public void setCreditBalance(Double creditBalance) {
        this.creditBalance = creditBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: creditsIssued 100.0, creditsUsed null and creditBalance 40.0 are written as
        // three tagged entries and read back into the same fields with the null kept, as long as
        // the read order matches this write order.
        dest.writeValue(this.creditsIssued);
        dest.writeValue(this.creditsUsed);
        dest.writeValue(this.creditBalance);
    }

    public CreditSummary() {
    }

    /**
     * CREATOR calls this constructor to rebuild an instance from a Parcel; Jackson uses the public
     * no-argument one instead.
     */
    protected CreditSummary(Parcel in) {
        this.creditsIssued = (Double) in.readValue(Double.class.getClassLoader());
        this.creditsUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.creditBalance = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreditSummary> CREATOR = new Parcelable.Creator<CreditSummary>() {
        @Override
        public CreditSummary createFromParcel(Parcel source) {
            return new CreditSummary(source);
        }

        // Lets the platform allocate a typed array when it unparcels several of these; every slot
        // starts as null.
        @Override
        public CreditSummary[] newArray(int size) {
            return new CreditSummary[size];
        }
    };
}
