/*
 * Carries one journal line between JSON, the app and Android parcels. Jackson maps each field by
 * its JsonProperty name, skips unknown incoming properties and, when writing, leaves out fields
 * that are null. The same fields travel through a Parcel in a fixed order, written by
 * writeToParcel and read back by the Parcel constructor that CREATOR calls.
 */
package com.jalvovex.core.ui.generaljournal;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.global.Enums;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One debit or credit line of a general journal entry (GeneralJournalModel.LineItems).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LineItem implements Parcelable {

    @JsonProperty("GeneralJournalLineItems_ID")
    public String generalJournalLineItems_ID;
    @JsonProperty("Account_ID")
    public String account_ID;
    @JsonProperty("DisplayAccount")
    private String displayAccount;
    @JsonProperty("AccountTypeID")
    private Integer accountTypeID;
    @JsonProperty("DebitAmount")
    private Double debitAmount;
    @JsonProperty("CreditAmount")
    private Double creditAmount;
    @JsonProperty("Entity_ID")
    public String entity_ID;
    @JsonProperty("EntityID")
    public String entityID;
    @JsonProperty("EntityType")
    public Integer entityType;
    @JsonProperty("Class_ID")
    public String class_ID;
    @JsonProperty("ClassID")
    public String classID;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("MemoPlainText")
    private String memoPlainText;
    /**
     * A line built here, by the constructor or by Jackson when the JSON has no MyState, starts as
     * the ordinal of Enums.MyState.New.
     */
    @JsonProperty("MyState")
    public Integer myState = Enums.MyState.New.ordinal();

    public LineItem() {
    }

    public String getDisplayAccount() { return displayAccount; }
    public void setDisplayAccount(String displayAccount) { this.displayAccount = displayAccount; }
    public Integer getAccountTypeID() { return accountTypeID; }
    public void setAccountTypeID(Integer accountTypeID) { this.accountTypeID = accountTypeID; }
    public Double getDebitAmount() { return debitAmount; }
    public void setDebitAmount(Double debitAmount) { this.debitAmount = debitAmount; }
    public Double getCreditAmount() { return creditAmount; }
    public void setCreditAmount(Double creditAmount) { this.creditAmount = creditAmount; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    /**
     * Falls back to memo when no plain-text memo is set, so callers get text whenever either field
     * has it; an empty plain-text string is not null and still wins over memo.
     */
    public String getMemoPlainText() { return memoPlainText != null ? memoPlainText : memo; }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
     * moving a field on one side without the other shifts every later read. Boxed Integer and
     * Double values go through readValue, so a null written by writeValue comes back as null
     * rather than zero.
     */
    protected LineItem(Parcel in) {
        generalJournalLineItems_ID = in.readString();
        account_ID = in.readString();
        displayAccount = in.readString();
        accountTypeID = (Integer) in.readValue(Integer.class.getClassLoader());
        debitAmount = (Double) in.readValue(Double.class.getClassLoader());
        creditAmount = (Double) in.readValue(Double.class.getClassLoader());
        entity_ID = in.readString();
        entityID = in.readString();
        entityType = (Integer) in.readValue(Integer.class.getClassLoader());
        class_ID = in.readString();
        classID = in.readString();
        memo = in.readString();
        memoPlainText = in.readString();
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(generalJournalLineItems_ID);
        dest.writeString(account_ID);
        dest.writeString(displayAccount);
        dest.writeValue(accountTypeID);
        dest.writeValue(debitAmount);
        dest.writeValue(creditAmount);
        dest.writeString(entity_ID);
        dest.writeString(entityID);
        dest.writeValue(entityType);
        dest.writeString(class_ID);
        dest.writeString(classID);
        dest.writeString(memo);
        dest.writeString(memoPlainText);
        dest.writeValue(myState);
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild LineItem instances, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<LineItem> CREATOR = new Creator<LineItem>() {
        @Override
        public LineItem createFromParcel(Parcel in) {
            return new LineItem(in);
        }

        @Override
        public LineItem[] newArray(int size) {
            return new LineItem[size];
        }
    };
}
