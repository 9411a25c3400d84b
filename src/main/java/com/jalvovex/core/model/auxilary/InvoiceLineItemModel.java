/*
 * Holds one invoice line item parsed from JSON and passes it between Android components as a
 * Parcel. Jackson builds it with the no-argument constructor and fills it through the annotated
 * setters, matching each capitalized key and skipping keys that are not listed; the getters use
 * the same keys when writing JSON. writeToParcel writes every field, then the inherited _id, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in the same order.
 * Nothing is computed or checked: each declared field is a String or a boxed type, is stored
 * exactly as given, and can be null.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown set, Jackson drops any key that has no matching property instead of throwing,
 * so a payload with extra keys still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceLineItemModel extends BaseModel implements Parcelable {
    /**
     * Identifiers are kept as plain strings, so no format is checked on the way in.
     */
    @JsonProperty("ManInvDetail_ID")
    private String manInvDetail_ID;
    @JsonProperty("Invoice_ID")
    private String invoice_ID;
    @JsonProperty("ManInvDetailDesc")
    private String manInvDetailDesc;
    /**
     * The amount, tax percentage, tax amount and total are separate fields filled as received. No
     * code here derives one from another, so changing one through its setter leaves the other
     * three unchanged.
     */
    @JsonProperty("ManInvDetailAmt")
    private Double manInvDetailAmt;
    @JsonProperty("ManInvDetailTaxPerc")
    private Double manInvDetailTaxPerc;
    @JsonProperty("ManInvDetailTaxAmt")
    private Double manInvDetailTaxAmt;
    @JsonProperty("ManInvDetailTot")
    private Double manInvDetailTot;
    /**
     * ExpFlagBoolean and ExpFlag are distinct JSON keys bound to separate fields, and nothing here
     * keeps their values in step.
     */
    @JsonProperty("ExpFlagBoolean")
    private Boolean expFlagBoolean;
    @JsonProperty("ExpFlag")
    private Boolean expFlag;
    /**
     * The line number is a boxed Integer, so a missing key leaves it null rather than 0.
     */
    @JsonProperty("ManInvLineNum")
    private Integer manInvLineNum;
    /**
     * No range is enforced on the percentage; any Double, or null, is accepted.
     */
    @JsonProperty("PercentComplete")
    private Double percentComplete;
    @JsonProperty("ManInvItem_ID")
    private String manInvItem_ID;
    /**
     * EntryType and IsVoid arrive as boxed Integers, not as an enum or a Boolean, and are passed
     * through unchanged.
     */
    @JsonProperty("EntryType")
    private Integer entryType;
    @JsonProperty("IsVoid")
    private Integer isVoid;
    @JsonProperty("ItemUnits")
    private Double itemUnits;
    @JsonProperty("ItemRate")
    private Double itemRate;
    /**
     * The income and expense account IDs are held apart from their Display strings, and setting
     * one does not update the other.
     */
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    /**
     * Class_ID and ClassID are two distinct keys with separate fields, and no code links them.
     */
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("ClassID")
    private String classID;
    @JsonProperty("ItemID")
    private String itemID;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;
    @JsonProperty("DisplayExpenseAccount")
    private String displayExpenseAccount;
    /**
     * Creation, update and timestamp values are stored as raw strings and are never parsed into
     * dates here.
     */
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

    /**
     * Each getter and setter carries the same key as its field, so Jackson treats all three as one
     * property for both reading and writing.
     */
    @JsonProperty("ManInvDetail_ID")
    public String getManInvDetail_ID() {
        return manInvDetail_ID;
    }

    @JsonProperty("ManInvDetail_ID")
    public void setManInvDetail_ID(String manInvDetail_ID) {
        this.manInvDetail_ID = manInvDetail_ID;
    }

    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    @JsonProperty("ManInvDetailDesc")
    public String getManInvDetailDesc() {
        return manInvDetailDesc;
    }

    @JsonProperty("ManInvDetailDesc")
    public void setManInvDetailDesc(String manInvDetailDesc) {
        this.manInvDetailDesc = manInvDetailDesc;
    }

    @JsonProperty("ManInvDetailAmt")
    public Double getManInvDetailAmt() {
        return manInvDetailAmt;
    }

    @JsonProperty("ManInvDetailAmt")
    public void setManInvDetailAmt(Double manInvDetailAmt) {
        this.manInvDetailAmt = manInvDetailAmt;
    }

    @JsonProperty("ManInvDetailTaxPerc")
    public Double getManInvDetailTaxPerc() {
        return manInvDetailTaxPerc;
    }

    @JsonProperty("ManInvDetailTaxPerc")
    public void setManInvDetailTaxPerc(Double manInvDetailTaxPerc) {
        this.manInvDetailTaxPerc = manInvDetailTaxPerc;
    }

    @JsonProperty("ManInvDetailTaxAmt")
    public Double getManInvDetailTaxAmt() {
        return manInvDetailTaxAmt;
    }

    @JsonProperty("ManInvDetailTaxAmt")
    public void setManInvDetailTaxAmt(Double manInvDetailTaxAmt) {
        this.manInvDetailTaxAmt = manInvDetailTaxAmt;
    }

    @JsonProperty("ManInvDetailTot")
    public Double getManInvDetailTot() {
        return manInvDetailTot;
    }

    @JsonProperty("ManInvDetailTot")
    public void setManInvDetailTot(Double manInvDetailTot) {
        this.manInvDetailTot = manInvDetailTot;
    }

    @JsonProperty("ExpFlagBoolean")
    public Boolean getExpFlagBoolean() {
        return expFlagBoolean;
    }

    @JsonProperty("ExpFlagBoolean")
    public void setExpFlagBoolean(Boolean expFlagBoolean) {
        this.expFlagBoolean = expFlagBoolean;
    }

    @JsonProperty("ExpFlag")
    public Boolean getExpFlag() {
        return expFlag;
    }

    @JsonProperty("ExpFlag")
    public void setExpFlag(Boolean expFlag) {
        this.expFlag = expFlag;
    }

    @JsonProperty("ManInvLineNum")
    public Integer getManInvLineNum() {
        return manInvLineNum;
    }

    @JsonProperty("ManInvLineNum")
    public void setManInvLineNum(Integer manInvLineNum) {
        this.manInvLineNum = manInvLineNum;
    }

    @JsonProperty("PercentComplete")
    public Double getPercentComplete() {
        return percentComplete;
    }

    @JsonProperty("PercentComplete")
    public void setPercentComplete(Double percentComplete) {
        this.percentComplete = percentComplete;
    }

    @JsonProperty("ManInvItem_ID")
    public String getManInvItem_ID() {
        return manInvItem_ID;
    }

    @JsonProperty("ManInvItem_ID")
    public void setManInvItem_ID(String manInvItem_ID) {
        this.manInvItem_ID = manInvItem_ID;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    @JsonProperty("IsVoid")
    public Integer getIsVoid() {
        return isVoid;
    }

    @JsonProperty("IsVoid")
    public void setIsVoid(Integer isVoid) {
        this.isVoid = isVoid;
    }

    @JsonProperty("ItemUnits")
    public Double getItemUnits() {
        return itemUnits;
    }

    @JsonProperty("ItemUnits")
    public void setItemUnits(Double itemUnits) {
        this.itemUnits = itemUnits;
    }

    @JsonProperty("ItemRate")
    public Double getItemRate() {
        return itemRate;
    }

    @JsonProperty("ItemRate")
    public void setItemRate(Double itemRate) {
        this.itemRate = itemRate;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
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

    @JsonProperty("ItemID")
    public String getItemID() {
        return itemID;
    }

    @JsonProperty("ItemID")
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    @JsonProperty("DisplayIncomeAccount")
    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    @JsonProperty("DisplayIncomeAccount")
    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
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
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor. Adding, removing or reordering a
     * write without mirroring it there shifts every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.manInvDetail_ID);
        dest.writeString(this.invoice_ID);
        dest.writeString(this.manInvDetailDesc);
        // writeValue puts a type tag before each boxed value, so a null Double, Boolean or Integer
        // survives the round trip and readValue can rebuild the right boxed type.
        dest.writeValue(this.manInvDetailAmt);
        dest.writeValue(this.manInvDetailTaxPerc);
        dest.writeValue(this.manInvDetailTaxAmt);
        dest.writeValue(this.manInvDetailTot);
        dest.writeValue(this.expFlagBoolean);
        dest.writeValue(this.expFlag);
        dest.writeValue(this.manInvLineNum);
        dest.writeValue(this.percentComplete);
        // This String sits between boxed values, so it uses writeString, and the constructor reads
        // it with readString at the same position.
        dest.writeString(this.manInvItem_ID);
        dest.writeValue(this.entryType);
        dest.writeValue(this.isVoid);
        dest.writeValue(this.itemUnits);
        dest.writeValue(this.itemRate);
        dest.writeString(this.incomeAccount_ID);
        dest.writeString(this.expenseAccount_ID);
        dest.writeString(this.class_ID);
        dest.writeString(this.classID);
        dest.writeString(this.itemID);
        dest.writeString(this.displayIncomeAccount);
        dest.writeString(this.displayExpenseAccount);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        // myState is boxed and goes through writeValue between two strings. The constructor
        // mirrors this with readValue followed by readString.
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        // _id is not declared in this class, so it comes from BaseModel. It is written last, and
        // the constructor reads it last with readLong.
        dest.writeLong(this._id);
    }

    /**
     * Jackson needs this no-argument constructor before it can call the setters.
     */
    public InvoiceLineItemModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each cast relies on the type tag
     * written by writeValue, so reading a slot as a different boxed type throws
     * ClassCastException.
     */
    protected InvoiceLineItemModel(Parcel in) {
        this.manInvDetail_ID = in.readString();
        this.invoice_ID = in.readString();
        this.manInvDetailDesc = in.readString();
        // The class loader argument matters only for Parcelable or Serializable values. For boxed
        // numbers and booleans the type comes from the tag.
        this.manInvDetailAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.manInvDetailTaxPerc = (Double) in.readValue(Double.class.getClassLoader());
        this.manInvDetailTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.manInvDetailTot = (Double) in.readValue(Double.class.getClassLoader());
        this.expFlagBoolean = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.expFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.manInvLineNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.percentComplete = (Double) in.readValue(Double.class.getClassLoader());
        this.manInvItem_ID = in.readString();
        this.entryType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isVoid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemUnits = (Double) in.readValue(Integer.class.getClassLoader());
        this.itemRate = (Double) in.readValue(Double.class.getClassLoader());
        this.incomeAccount_ID = in.readString();
        this.expenseAccount_ID = in.readString();
        this.class_ID = in.readString();
        this.classID = in.readString();
        this.itemID = in.readString();
        this.displayIncomeAccount = in.readString();
        this.displayExpenseAccount = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        // Restores the inherited _id last, matching the final writeLong.
        this._id = in.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding the object from a
     * Parcel. Renaming or removing it makes unmarshalling fail at runtime.
     */
    public static final Parcelable.Creator<InvoiceLineItemModel> CREATOR = new Parcelable.Creator<InvoiceLineItemModel>() {
        @Override
        public InvoiceLineItemModel createFromParcel(Parcel source) {
            return new InvoiceLineItemModel(source);
        }

        @Override
        public InvoiceLineItemModel[] newArray(int size) {
            return new InvoiceLineItemModel[size];
        }
    };
}
