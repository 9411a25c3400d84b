/*
 * Holds one expense reference: two ID strings, a confidence level, a description and a billable
 * flag. Jackson writes only non-null fields, putting Expense_ID, ExpenseID and ConfidenceLevel
 * first, and the class is Parcelable with writeToParcel and the parcel constructor sharing one
 * field order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * No ignoreUnknown is set, so with Jackson's default FAIL_ON_UNKNOWN_PROPERTIES an unexpected key
 * in incoming JSON makes deserialization fail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Expense_ID", "ExpenseID", "ConfidenceLevel" })
public class Expense implements Parcelable {

    @JsonProperty("Expense_ID")
    private String expense_ID;
    @JsonProperty("ExpenseID")
    private String expenseID;
    // Boxed so it can be null and then be left out of JSON output by NON_NULL; the range of valid
    // levels is not checked here.
    @JsonProperty("ConfidenceLevel")
    private Integer confidenceLevel;
    @JsonProperty("Description")
    private String description;
    // Description and Billable have unannotated accessors, but the field annotations still bind
    // them to their capitalised keys.
    @JsonProperty("Billable")
    private Boolean billable;

    @JsonProperty("Expense_ID")
    public String getExpense_ID() {
        return expense_ID;
    }

    @JsonProperty("Expense_ID")
    public void setExpense_ID(String expense_ID) {
        this.expense_ID = expense_ID;
    }

    @JsonProperty("ExpenseID")
    public String getExpenseID() {
        return expenseID;
    }

    @JsonProperty("ExpenseID")
    public void setExpenseID(String expenseID) {
        this.expenseID = expenseID;
    }

    @JsonProperty("ConfidenceLevel")
    public Integer getConfidenceLevel() {
        return confidenceLevel;
    }

    @JsonProperty("ConfidenceLevel")
    public void setConfidenceLevel(Integer confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public Expense() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean  getBillable() {
        return billable;
    }

    public void setBillable(Boolean  billable) {
        this.billable = billable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expense_ID);
        dest.writeString(this.expenseID);
        // writeValue keeps a null confidence level or billable flag null across the parcel; the
        // reads in the parcel constructor follow this same five-field order.
        dest.writeValue(this.confidenceLevel);
        dest.writeString(this.description);
        dest.writeValue(this.billable);
    }

    protected Expense(Parcel in) {
        this.expense_ID = in.readString();
        this.expenseID = in.readString();
        this.confidenceLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        this.billable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Expense> CREATOR = new Parcelable.Creator<Expense>() {
        @Override
        public Expense createFromParcel(Parcel source) {
            return new Expense(source);
        }

        @Override
        public Expense[] newArray(int size) {
            return new Expense[size];
        }
    };
}
