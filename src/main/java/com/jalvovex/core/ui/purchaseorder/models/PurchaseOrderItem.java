/*
 * Represents one line of a purchase order for JSON exchange, covering identity, quantities,
 * pricing, memo text, receipt data and audit stamps. Each value is mapped to a capitalized key on
 * both its field and its accessors. Units and Rate turn null into 0.0 in their setters, while
 * every other setter stores its argument as is. Equality and hashing use only the detail ID and
 * the item ID, so two lines with the same pair count as the same line whatever their quantities. A
 * separate unitsToReceive value is kept out of the JSON and exists only in memory.
 */
package com.jalvovex.core.ui.purchaseorder.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Null properties are dropped when writing, so a line whose Amount was never set sends no Amount
 * key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PurchaseOrderItem {


    @JsonProperty("PurchaseOrderDetail_ID")
    private String purchaseOrderDetail_ID;
    @JsonProperty("PurchaseOrder_ID")
    private String purchaseOrder_ID;
    @JsonProperty("Item_ID")
    private String item_ID;
    @JsonProperty("EntryType")
    private Integer entryType;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("Employee_ID")
    private String employee_ID;
    /**
     * Null until a setter runs. A key missing from the JSON leaves it null, while an explicit null
     * is turned into 0.0 by setUnits.
     */
    @JsonProperty("Units")
    private Double units;
    @JsonProperty("Rate")
    private Double rate;
    /**
     * Stored as given. Nothing here multiplies Units by Rate, so Amount can disagree with them
     * unless the caller keeps it in step.
     */
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("MemoPlainText")
    private String memoPlainText;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("ItemID")
    private String itemID;
    /**
     * The received quantity arrives separately from Units. This class neither compares the two nor
     * caps one by the other.
     */
    @JsonProperty("UnitsReceived")
    private Double unitsReceived;
    @JsonProperty("LineNumber")
    private Integer lineNumber;
    /**
     * Typed as Object, so Jackson fills it with whatever the JSON holds, such as a String, a
     * number or a map. Callers must check the type before use, and the same applies to
     * PurchaseOrderNumber.
     */
    @JsonProperty("Date")
    private Object date;
    @JsonProperty("PurchaseOrderNumber")
    private Object purchaseOrderNumber;
    @JsonProperty("PurchaseOrderReceived_ID")
    private String purchaseOrderReceived_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("MyState")
    private Integer myState;


    @JsonIgnore
    private Double unitsToReceive;

    @JsonProperty("PurchaseOrderDetail_ID")
    public String getPurchaseOrderDetail_ID() {
        return purchaseOrderDetail_ID;
    }

    @JsonProperty("PurchaseOrderDetail_ID")
    public void setPurchaseOrderDetail_ID(String purchaseOrderDetail_ID) {
        this.purchaseOrderDetail_ID = purchaseOrderDetail_ID;
    }

    @JsonProperty("PurchaseOrder_ID")
    public String getPurchaseOrder_ID() {
        return purchaseOrder_ID;
    }

    @JsonProperty("PurchaseOrder_ID")
    public void setPurchaseOrder_ID(String purchaseOrder_ID) {
        this.purchaseOrder_ID = purchaseOrder_ID;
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

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    @JsonProperty("Units")
    public Double getUnits() {
        return units;
    }

    /**
     * Replaces null with 0.0, so the stored value is never null after any setter call. For
     * example, setUnits(null) followed by getUnits() gives 0.0, whereas a freshly built item still
     * returns null because the field itself starts null.
     */
    @JsonProperty("Units")
    public void setUnits(Double units) {
        if(units == null){
            this.units = 0.0;
        }
        else{
            this.units = units;
        }
    }

    @JsonProperty("Rate")
    public Double getRate() {
        return rate;
    }

    /**
     * Handles null the same way as setUnits: setRate(null) stores 0.0, and any other value is kept
     * unchanged, including negatives.
     */
    @JsonProperty("Rate")
    public void setRate(Double rate) {
        if(rate == null){
            this.rate = 0.0;
        }
        else{
            this.rate = rate;
        }
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    /**
     * Unlike Units and Rate, a null amount is stored as null and then omitted when the line is
     * written.
     */
    @JsonProperty("Amount")
    public void setAmount(Double amount) {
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

    @JsonProperty("MemoPlainText")
    public String getMemoPlainText() {
        return memoPlainText;
    }

    @JsonProperty("MemoPlainText")
    public void setMemoPlainText(String memoPlainText) {
        this.memoPlainText = memoPlainText;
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

    @JsonProperty("UnitsReceived")
    public Double getUnitsReceived() {
        return unitsReceived;
    }

    @JsonProperty("UnitsReceived")
    public void setUnitsReceived(Double unitsReceived) {
        this.unitsReceived = unitsReceived;
    }

    @JsonProperty("LineNumber")
    public Integer getLineNumber() {
        return lineNumber;
    }

    @JsonProperty("LineNumber")
    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    @JsonProperty("Date")
    public Object getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(Object date) {
        this.date = date;
    }

    @JsonProperty("PurchaseOrderNumber")
    public Object getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    @JsonProperty("PurchaseOrderNumber")
    public void setPurchaseOrderNumber(Object purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    @JsonProperty("PurchaseOrderReceived_ID")
    public String getPurchaseOrderReceived_ID() {
        return purchaseOrderReceived_ID;
    }

    @JsonProperty("PurchaseOrderReceived_ID")
    public void setPurchaseOrderReceived_ID(String purchaseOrderReceived_ID) {
        this.purchaseOrderReceived_ID = purchaseOrderReceived_ID;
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
     * Two items are equal when both their detail ID and their item ID match, compared null-safely.
     * Quantities, rate, amount and memo are ignored. For example, two lines with null detail IDs
     * and the same item ID compare equal, so a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // PurchaseOrderItem, even when the IDs match.
        if (o == null || getClass() != o.getClass()) return false;
        PurchaseOrderItem that = (PurchaseOrderItem) o;
        return Objects.equals(purchaseOrderDetail_ID, that.purchaseOrderDetail_ID) && Objects.equals(item_ID, that.item_ID);
    }

    /**
     * Built from the same two fields as equals, so equal items share a hash. Changing either ID
     * while the item sits in a hash-based set or map leaves it filed under its old hash, and
     * lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(purchaseOrderDetail_ID, item_ID);
    }

    /**
     * Not part of the JSON. It holds whatever quantity the calling code sets and stays null until
     * setUnitsToReceive is called.
     */
    public Double getUnitsToReceive() {
        return unitsToReceive;
    }

    public void setUnitsToReceive(Double unitsToReceive) {
        this.unitsToReceive = unitsToReceive;
    }
}
