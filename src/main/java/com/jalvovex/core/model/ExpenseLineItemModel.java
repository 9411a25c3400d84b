/*
 * Holds one expense line of a vendor bill, in the form it takes in JSON and when passed between
 * Android components. Jackson builds it with the public no-argument constructor and fills it
 * through the annotated setters, skipping JSON keys it does not know. It writes the data back
 * under the same capitalised keys, and the local _id is left out of JSON. For Android,
 * writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance through the
 * protected Parcel constructor, which must read the values in exactly the order they were written.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown keeps deserialization from failing when the payload has extra keys; those keys are
 * dropped, so they are neither written back to JSON nor parcelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseLineItemModel implements Parcelable {

    @JsonIgnore
    private long _id;

    @JsonProperty("VendorBillExpenseItem_ID")
    private String vendorBillExpenseItem_ID;

    @JsonProperty("VendorBill_ID")
    private String vendorBill_ID;

    /**
     * Account_ID and AccountID are bound to two separate fields, as are Entity_ID/EntityID and
     * Class_ID/ClassID. Nothing here copies one into the other, so a payload that carries only one
     * key of a pair leaves the other field null.
     */
    @JsonProperty("Account_ID")
    private String account_ID;

    @JsonProperty("AccountID")
    private String accountID;

    @JsonProperty("AccountName")
    private String accountName;

    /**
     * Amount is kept as the raw JSON string. This class does no numeric parsing or rounding, so
     * callers must parse the value themselves and handle null or non-numeric text.
     */
    @JsonProperty("Amount")
    private String amount;

    @JsonProperty("Memo")
    private String memo;

    @JsonProperty("Entity_ID")
    private String entity_ID;

    @JsonProperty("EntityID")
    private String entityID;

    /**
     * Integer rather than int, so a missing key stays null; for that reason the Parcel code moves
     * this field and the other Integer fields with writeValue/readValue.
     */
    @JsonProperty("Entity_Type")
    private Integer entity_Type;

    @JsonProperty("Class_ID")
    private String class_ID;

    @JsonProperty("ClassID")
    private String classID;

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

    @JsonProperty("MyState")
    private Integer myState;

    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("DisplayAccount")
    private String displayAccount;

    /**
     * Factory that Parcelable requires. createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ExpenseLineItemModel> CREATOR = new Creator<ExpenseLineItemModel>() {
        @Override
        public ExpenseLineItemModel createFromParcel(Parcel source) {
            return new ExpenseLineItemModel(source);
        }

        @Override
        public ExpenseLineItemModel[] newArray(int size) {
            return new ExpenseLineItemModel[size];
        }
    };

    /**
     * Bound to the key EntityType and separate from entity_Type, which uses Entity_Type. It is the
     * last value in the Parcel, written after displayAccount.
     */
    @JsonProperty("EntityType")
    private Integer entityType;

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }


    public String getDisplayAccount() {
        return displayAccount;
    }

    public void setDisplayAccount(String displayAccount) {
        this.displayAccount = displayAccount;
    }

    /**
     * Boxes the primitive field, so this never returns null; an id that was never set reads as 0.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * Unboxes into a primitive long, so passing null throws NullPointerException.
     */
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("VendorBillExpenseItem_ID")
    public String getVendorBillExpenseItem_ID() {
        return vendorBillExpenseItem_ID;
    }

    @JsonProperty("VendorBillExpenseItem_ID")
    public void setVendorBillExpenseItem_ID(String vendorBillExpenseItem_ID) {
        this.vendorBillExpenseItem_ID = vendorBillExpenseItem_ID;
    }

    @JsonProperty("VendorBill_ID")
    public String getVendorBill_ID() {
        return vendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String vendorBill_ID) {
        this.vendorBill_ID = vendorBill_ID;
    }

    @JsonProperty("Account_ID")
    public String getAccount_ID() {
        return account_ID;
    }

    @JsonProperty("Account_ID")
    public void setAccount_ID(String account_ID) {
        this.account_ID = account_ID;
    }

    @JsonProperty("AccountID")
    public String getAccountID() {
        return accountID;
    }

    @JsonProperty("AccountID")
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    @JsonProperty("AccountName")
    public String getAccountName() {
        return accountName;
    }

    @JsonProperty("AccountName")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JsonProperty("Amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityID")
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @JsonProperty("Entity_Type")
    public Integer getEntity_Type() {
        return entity_Type;
    }

    @JsonProperty("Entity_Type")
    public void setEntity_Type(Integer entity_Type) {
        this.entity_Type = entity_Type;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    @JsonProperty("ClassID")
    public String getClassID() {
        return classID;
    }

    @JsonProperty("ClassID")
    public void setClassID(String classID) {
        this.classID = classID;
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



    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is a contract with the Parcel constructor. Strings go through
     * writeString, which accepts null. Integer fields go through writeValue, which records a type
     * tag so that a null comes back as null. Inserting or moving a line here without the same
     * change in the constructor shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a primitive long, so it is always present; it is 0 when never set.
        dest.writeLong(this._id);
        dest.writeString(this.vendorBillExpenseItem_ID);
        dest.writeString(this.vendorBill_ID);
        dest.writeString(this.account_ID);
        dest.writeString(this.accountID);
        dest.writeString(this.accountName);
        dest.writeString(this.amount);
        dest.writeString(this.memo);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
        dest.writeValue(this.entity_Type);
        dest.writeString(this.class_ID);
        dest.writeString(this.classID);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.displayAccount);
        dest.writeValue(this.entityType);
    }

    /**
     * Jackson instantiates through this constructor and then calls the setters. Every field starts
     * null except _id, which starts at 0.
     */
    public ExpenseLineItemModel() {
    }

    /**
     * Reads the values in the order writeToParcel wrote them. readValue returns Object, hence the
     * casts to Integer; a null written by writeValue comes back as null.
     */
    protected ExpenseLineItemModel(Parcel in) {
        this._id = in.readLong();
        this.vendorBillExpenseItem_ID = in.readString();
        this.vendorBill_ID = in.readString();
        this.account_ID = in.readString();
        this.accountID = in.readString();
        this.accountName = in.readString();
        this.amount = in.readString();
        this.memo = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();
        this.entity_Type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.class_ID = in.readString();
        this.classID = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        this.displayAccount = in.readString();
        // Last value read, matching the final writeValue in writeToParcel.
        this.entityType = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
