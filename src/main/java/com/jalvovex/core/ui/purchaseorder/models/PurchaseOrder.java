/*
 * Holds one purchase order as it is exchanged in JSON. Jackson binds each capitalized key to the
 * field that carries the matching @JsonProperty, and the getters and setters read and replace
 * those fields with no checks or conversions. Header values such as dates, status and amount sit
 * beside nested data: line items as PurchaseOrderItem, an AddressModel, workflow states, custom
 * fields and server prompts. Dates and timestamps stay as strings, so any parsing or formatting
 * happens elsewhere. No field is derived from another, and nothing here keeps any two fields
 * consistent.
 */
package com.jalvovex.core.ui.purchaseorder.models;

import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys in incoming JSON that match no property are skipped instead of making deserialization fail,
 * so extra keys in a payload do not stop an order from being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseOrder  {

    @JsonProperty("PurchaseOrder_ID")
    private String purchaseOrder_ID;
    /**
     * Starts as true, so an order built with the no-argument constructor, or read from JSON
     * without an IsActive key, reports active. Only an explicit value replaces it, and that
     * includes null.
     */
    @JsonProperty("IsActive")
    private Boolean isActive = true;
    /**
     * Left null until set, unlike WorkflowState, so code that reads the items must handle null as
     * well as an empty list.
     */
    @JsonProperty("PurchaseOrderDetailItems")
    private ArrayList<PurchaseOrderItem> purchaseOrderDetailItems = null;
    @JsonProperty("POStatus")
    private Integer pOStatus;
    @JsonProperty("POStatusDescription")
    private String pOStatusDescription;
    /**
     * Kept as the raw string received. No format is checked or parsed here, and the same holds for
     * DueDate, CreatedOn and LastUpdated.
     */
    @JsonProperty("Date")
    private String date;
    @JsonProperty("DueDate")
    private String dueDate;
    /**
     * Starts as an empty list, so a payload without WorkflowState gives an empty list rather than
     * null. An explicit JSON null or setWorkflowState(null) still leaves it null.
     */
    @JsonProperty("WorkflowState")
    private List<WorkflowStateModel> workflowState = new ArrayList<>();
    /**
     * Kept as the value received. Nothing here sums the line item amounts into it, so it can
     * differ from the items unless the code that sets it keeps them in step.
     */
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Attachments")
    private Integer attachments;
    @JsonProperty("ProjectID")
    private String projectID;
    @JsonProperty("NumberOfProjects")
    private Integer numberOfProjects;
    @JsonProperty("Address")
    private AddressModel address;
    /**
     * Both timestamps are opaque strings that pass through unchanged. This class never compares or
     * updates them.
     */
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
    /**
     * Null until set, with no empty default. Like the detail items, the list is shared with
     * callers through its getter.
     */
    @JsonProperty("CustomFields")
    private ArrayList<CustomFieldModel> customFields;
    /**
     * Held as an Integer here, whereas PurchaseOrderNewParameterModel carries ShipToType as a
     * String.
     */
    @JsonProperty("ShipToType")
    private Integer shipToType;
    @JsonProperty("ShipToAddress")
    private String shipToAddress;

    /**
     * Entity_ID and EntityID are separate JSON keys held in separate fields, so setting one leaves
     * the other untouched. The same is true for PaymentTerm_ID and PaymentTermID, and for
     * Vendor_ID and VendorID.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("PaymentTerm_ID")
    private String paymentTerm_ID;
    @JsonProperty("PaymentTermID")
    private String paymentTermID;
    @JsonProperty("Vendor_ID")
    private String vendor_ID;
    @JsonProperty("PurchaseOrderNumber")
    private String purchaseOrderNumber;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("DisplayProject")
    private String displayProject;
    /**
     * Prompts in the payload are read into a list of ServerException objects. The list stays null
     * when the key is absent.
     */
    @JsonProperty("UserPrompts")
    private ArrayList<ServerException> userPrompts;

    @JsonProperty("VendorID")
    private String vendorID;

    public String getPurchaseOrder_ID() {
        return purchaseOrder_ID;
    }

    public void setPurchaseOrder_ID(String purchaseOrder_ID) {
        this.purchaseOrder_ID = purchaseOrder_ID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Returns the wrapped Boolean. It can be null after setIsActive(null), and unboxing that null
     * straight into a boolean throws a NullPointerException.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * Takes a Boolean, so null is accepted and stored as is, replacing the true default.
     */
    public void setIsActive(Boolean active) {
        isActive = active;
    }

    public Integer getPOStatus() {
        return pOStatus;
    }

    public void setPOStatus(Integer pOStatus) {
        this.pOStatus = pOStatus;
    }

    public String getPOStatusDescription() {
        return pOStatusDescription;
    }

    public void setPOStatusDescription(String pOStatusDescription) {
        this.pOStatusDescription = pOStatusDescription;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getAttachments() {
        return attachments;
    }

    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public Integer getNumberOfProjects() {
        return numberOfProjects;
    }

    public void setNumberOfProjects(Integer numberOfProjects) {
        this.numberOfProjects = numberOfProjects;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }


    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public Integer getMyState() {
        return myState;
    }

    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    public String getDisplayProject() {
        return displayProject;
    }

    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getVendor_ID() {
        return vendor_ID;
    }

    public void setVendor_ID(String vendor_ID) {
        this.vendor_ID = vendor_ID;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getPaymentTermID() {
        return paymentTermID;
    }

    public void setPaymentTermID(String paymentTermID) {
        this.paymentTermID = paymentTermID;
    }

    /**
     * Returns the stored list itself, or null if none was set. Changes made through it change this
     * order.
     */
    public ArrayList<CustomFieldModel> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(ArrayList<CustomFieldModel> customFields) {
        this.customFields = customFields;
    }

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing items through it changes
     * this order. The result is null if nothing was set.
     */
    public ArrayList<PurchaseOrderItem> getPurchaseOrderDetailItems() {
        return purchaseOrderDetailItems;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up in this order.
     */
    public void setPurchaseOrderDetailItems(ArrayList<PurchaseOrderItem> purchaseOrderDetailItems) {
        this.purchaseOrderDetailItems = purchaseOrderDetailItems;
    }

    /**
     * Returns the live list. It starts empty, but a setter call or a JSON null can make it null.
     */
    public List<WorkflowStateModel> getWorkflowState() {
        return workflowState;
    }

    /**
     * Replaces the list reference outright, dropping the default empty list. Passing null leaves
     * callers of the getter with null.
     */
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        this.workflowState = workflowState;
    }

    public String getEntity_ID() {
        return entity_ID;
    }

    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Integer getShipToType() {
        return shipToType;
    }

    public void setShipToType(Integer shipToType) {
        this.shipToType = shipToType;
    }

    public String getPaymentTerm_ID() {
        return paymentTerm_ID;
    }

    public void setPaymentTerm_ID(String paymentTerm_ID) {
        this.paymentTerm_ID = paymentTerm_ID;
    }

    public String getShipToAddress() {
        return shipToAddress;
    }

    public void setShipToAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    /**
     * Returns null unless prompts were set or read from JSON. Otherwise it returns the held list
     * itself.
     */
    public ArrayList<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(ArrayList<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }
}
