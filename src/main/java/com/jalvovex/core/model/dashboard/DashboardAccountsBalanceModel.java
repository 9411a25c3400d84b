/*
 * Carries one account's name, identifiers, type and two balances as parsed from JSON, and lets
 * Android pass it between components as a Parcelable. Jackson uses the annotated getters and
 * setters. The Parcel constructor must read the values in the same order writeToParcel writes
 * them.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardAccountsBalanceModel implements Parcelable, Serializable {

    @JsonProperty("AccountName")
    private String accountName;
    @JsonProperty("ReconciledBalance")
    private Double reconciledBalance;
    @JsonProperty("Balance")
    private Double balance;
    @JsonProperty("AccountList_ID")
    private String accountList_ID;
    @JsonProperty("AccountType")
    private Integer accountType;
    @JsonProperty("AccountID")
    private String accountID;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DashboardAccountsBalanceModel() {
    }

    @JsonProperty("AccountName")
    public String getAccountName() {
        return accountName;
    }

    @JsonProperty("AccountName")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JsonProperty("ReconciledBalance")
    public Double getReconciledBalance() {
        return reconciledBalance;
    }

    @JsonProperty("ReconciledBalance")
    public void setReconciledBalance(Double reconciledBalance) {
        this.reconciledBalance = reconciledBalance;
    }

    /**
     * Substitutes 0.00 when the field is null, so unboxing the result never fails. Jackson
     * serializes through this annotated getter, so a missing balance is written out as 0.0 in JSON
     * while the field itself stays null.
     */
    @JsonProperty("Balance")
    public Double getBalance() {
        if(balance == null){
            return 0.00;
        }
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("AccountList_ID")
    public String getAccountList_ID() {
        return accountList_ID;
    }

    @JsonProperty("AccountList_ID")
    public void setAccountList_ID(String accountList_ID) {
        this.accountList_ID = accountList_ID;
    }

    @JsonProperty("AccountType")
    public Integer getAccountType() {
        return accountType;
    }

    @JsonProperty("AccountType")
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    @JsonProperty("AccountID")
    public String getAccountID() {
        return accountID;
    }

    @JsonProperty("AccountID")
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each boxed value with its type, so a null Double or Integer is written and
     * read back as null. Balance is written from the field, not the getter, so a null balance is
     * still null after a round trip rather than 0.00.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountName);
        dest.writeValue(this.reconciledBalance);
        dest.writeValue(this.balance);
        dest.writeString(this.accountList_ID);
        dest.writeValue(this.accountType);
        dest.writeString(this.accountID);
    }

    /**
     * Reads in the write order: name, reconciled balance, balance, list id, type, account id. Each
     * readValue result is cast back to its boxed type.
     */
    protected DashboardAccountsBalanceModel(Parcel in) {
        this.accountName = in.readString();
        this.reconciledBalance = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.accountList_ID = in.readString();
        this.accountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accountID = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashboardAccountsBalanceModel> CREATOR = new Parcelable.Creator<DashboardAccountsBalanceModel>() {
        @Override
        public DashboardAccountsBalanceModel createFromParcel(Parcel source) {
            return new DashboardAccountsBalanceModel(source);
        }

        @Override
        public DashboardAccountsBalanceModel[] newArray(int size) {
            return new DashboardAccountsBalanceModel[size];
        }
    };
}
