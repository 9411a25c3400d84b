/*
 * Holds one line of a check as a Jackson-mapped bean, using the same capitalised JSON names as the
 * parent check record. Check_ID points back to the owning check, and CheckDetail_ID identifies the
 * line itself. Each accessor reads or writes its field directly, with no conversion or defaults.
 * Quantity, cost and amount are kept as text, so callers that need arithmetic must parse them.
 */
package com.jalvovex.core.ui.cheques.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unlike CheckDetailModel, this class has no ignoreUnknown or NON_NULL annotations. Under
 * Jackson's default settings, an unknown property fails the read, and null fields are written out
 * as null.
 */
public class CheckItem {

    /**
     * CheckDetail_ID identifies this line, and Check_ID matches the Check_ID of the owning
     * CheckDetailModel. Nothing here checks that the two agree.
     */
    @JsonProperty("CheckDetail_ID")
    private String checkDetail_ID;
    @JsonProperty("Check_ID")
    private String check_ID;
    @JsonProperty("Item_ID")
    private String item_ID;
    @JsonProperty("EntryType")
    private Integer entryType;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("Project_ID")
    private String project_ID;
    /**
     * Quantity, Cost and Amount are Strings, whereas the parent's Amount is a Double. A JSON
     * number arriving here is stored as its text form, so a value such as 12.5 comes back as the
     * string "12.5" and must be parsed before any calculation.
     */
    @JsonProperty("Quantity")
    private String quantity;
    @JsonProperty("Cost")
    private String cost;
    @JsonProperty("Amount")
    private String amount;
    /**
     * Boxed Boolean, so an absent Billable is null rather than false.
     */
    @JsonProperty("Billable")
    private Boolean billable;
    @JsonProperty("Account_ID")
    private String account_ID;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("Memo")
    private String memo;
    /**
     * MemoPlainText is a separate property from Memo. Setting one does not derive or update the
     * other.
     */
    @JsonProperty("MemoPlainText")
    private String memoPlainText;
    @JsonProperty("VendorBill_ID")
    private String vendorBill_ID;
    @JsonProperty("PurchaseTaxRate")
    private String purchaseTaxRate;
    @JsonProperty("DisplayProject")
    private String displayProject;
    /**
     * ItemID and Item_ID are independent properties, and so are ClassID and Class_ID below. Each
     * pair is filled only from its own JSON key.
     */
    @JsonProperty("ItemID")
    private String itemID;
    @JsonProperty("DisplayAccount")
    private String displayAccount;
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
    /**
     * Boxed Integer, so it stays null when MyState is absent from the JSON.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("CheckDetail_ID")
    public String getCheckDetail_ID() {
        return checkDetail_ID;
    }

    @JsonProperty("CheckDetail_ID")
    public void setCheckDetail_ID(String checkDetail_ID) {
        this.checkDetail_ID = checkDetail_ID;
    }

    @JsonProperty("Check_ID")
    public String getCheck_ID() {
        return check_ID;
    }

    @JsonProperty("Check_ID")
    public void setCheck_ID(String check_ID) {
        this.check_ID = check_ID;
    }

    @JsonProperty("Item_ID")
    public String getItem_ID() {
        return item_ID;
    }

    @JsonProperty("Item_ID")
    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("Quantity")
    public String getQuantity() {
        return quantity;
    }

    @JsonProperty("Quantity")
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @JsonProperty("Cost")
    public String getCost() {
        return cost;
    }

    @JsonProperty("Cost")
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Returns the stored text unchanged, which may be null. Any numeric check or conversion is
     * left to the caller.
     */
    @JsonProperty("Amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    @JsonProperty("Account_ID")
    public String getAccount_ID() {
        return account_ID;
    }

    @JsonProperty("Account_ID")
    public void setAccount_ID(String account_ID) {
        this.account_ID = account_ID;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("MemoPlainText")
    public String getMemoPlainText() {
        return memoPlainText;
    }

    @JsonProperty("MemoPlainText")
    public void setMemoPlainText(String memoPlainText) {
        this.memoPlainText = memoPlainText;
    }

    /**
     * Returns the String field under the Object type, so callers that need the id as text must
     * cast it.
     */
    @JsonProperty("VendorBill_ID")
    public Object getVendorBill_ID() {
        return vendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String vendorBill_ID) {
        this.vendorBill_ID = vendorBill_ID;
    }

    @JsonProperty("PurchaseTaxRate")
    public String getPurchaseTaxRate() {
        return purchaseTaxRate;
    }

    @JsonProperty("PurchaseTaxRate")
    public void setPurchaseTaxRate(String purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("ItemID")
    public String getItemID() {
        return itemID;
    }

    @JsonProperty("ItemID")
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    @JsonProperty("DisplayAccount")
    public String getDisplayAccount() {
        return displayAccount;
    }

    @JsonProperty("DisplayAccount")
    public void setDisplayAccount(String displayAccount) {
        this.displayAccount = displayAccount;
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

    /**
     * Stores the value as given, with no format check. Like the other timestamps in this class, it
     * is kept as a plain string.
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

}
