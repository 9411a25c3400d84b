/*
 * Holds an account name with its YearToDate and ThisMonth amounts as parsed from JSON, and lets
 * Android pass it between components as a Parcelable.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardActiveAccountsModel implements Parcelable, Serializable {

    @JsonProperty("YearToDate")
    private Double yearToDate;
    @JsonProperty("AccountName")
    private String accountName;
    @JsonProperty("ThisMonth")
    private Double thisMonth;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DashboardActiveAccountsModel() {
    }

    @JsonProperty("YearToDate")
    public Double getYearToDate() {
        return yearToDate;
    }

    @JsonProperty("YearToDate")
    public void setYearToDate(Double yearToDate) {
        this.yearToDate = yearToDate;
    }

    @JsonProperty("AccountName")
    public String getAccountName() {
        return accountName;
    }

    @JsonProperty("AccountName")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JsonProperty("ThisMonth")
    public Double getThisMonth() {
        return thisMonth;
    }

    @JsonProperty("ThisMonth")
    public void setThisMonth(Double thisMonth) {
        this.thisMonth = thisMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two amounts with writeValue, which stores a type tag so a null amount survives,
     * and the name with writeString. The order is amount, name, amount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.yearToDate);
        dest.writeString(this.accountName);
        dest.writeValue(this.thisMonth);
    }

    /**
     * Must read in the same order as writeToParcel. Both amounts have the same type, so swapping
     * the two Double reads would silently exchange the YearToDate and ThisMonth figures.
     */
    protected DashboardActiveAccountsModel(Parcel in) {
        this.yearToDate = (Double) in.readValue(Double.class.getClassLoader());
        this.accountName = in.readString();
        this.thisMonth = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android uses this creator to recreate instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashboardActiveAccountsModel> CREATOR = new Parcelable.Creator<DashboardActiveAccountsModel>() {
        @Override
        public DashboardActiveAccountsModel createFromParcel(Parcel source) {
            return new DashboardActiveAccountsModel(source);
        }

        @Override
        public DashboardActiveAccountsModel[] newArray(int size) {
            return new DashboardActiveAccountsModel[size];
        }
    };
}
