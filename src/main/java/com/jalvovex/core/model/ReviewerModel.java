/*
 * Holds one record that Jackson reads from and writes to JSON. Each private field is bound to a
 * PascalCase key by @JsonProperty, and getter and setter pairs read and replace the values with no
 * checks, conversion or derived results. During deserialization Jackson matches incoming keys to
 * these names and skips any key the class does not declare. Two fields exist only on the Java
 * object and never reach the JSON. Every field is a reference type and starts null until a key or
 * a setter fills it, except the workflow list, which starts empty.
 */
package com.jalvovex.core.model;

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoreUnknown makes Jackson drop keys that match no property, so a payload carrying extra keys
 * deserializes instead of failing on an unrecognized field. A misspelled key in a payload is
 * dropped silently in the same way.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewerModel {

    /**
     * Every numeric and boolean field uses a wrapper type, so a key that is absent or null in the
     * JSON leaves null here. Unboxing any of them into a primitive without a null check throws
     * NullPointerException.
     */
    @JsonProperty("Attachments")
    private Integer attachments;
    @JsonProperty("ActualHours")
    private Double actualHours;
    /**
     * BillRate is held as Integer while Hours, Markup and CostRate are Double, so Java arithmetic
     * that mixes them is carried out in double.
     */
    @JsonProperty("BillRate")
    private Integer billRate;
    @JsonProperty("Billable")
    private Boolean billable;
    @JsonProperty("BillingReview_ID")
    private String billingReview_ID;
    @JsonProperty("BillStatus")
    private String billStatus;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("ClassName")
    private String className;
    @JsonProperty("Classification")
    private String classification;
    /**
     * ClientID and Client_ID are two distinct keys kept in two fields, and nothing here copies one
     * into the other. A payload that sends only one leaves the other null. The EmployeeID, ItemID,
     * CurrencyMultiplierID and ManagerID pairs behave the same way.
     */
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("Client_ID")
    private String client_ID;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("CompensationTime")
    private Integer compensationTime;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    /**
     * CreatedOn and the other date and timestamp keys are kept as raw strings with no parsing or
     * format check. Ordering or comparing them as dates needs parsing by the caller.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CurrencyMultiplierID")
    private String currencyMultiplierID;
    @JsonProperty("CurrencyMultiplier_ID")
    private String currencyMultiplier_ID;
    /**
     * Declared as Object, so Jackson builds whatever shape the JSON holds: a LinkedHashMap for an
     * object, an ArrayList for an array, or a String, Number or Boolean for a scalar. Callers must
     * check the runtime type before casting.
     */
    @JsonProperty("CustomFields")
    private Object customFields;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("PaidDate")
    private String paidDate;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("EntryType")
    private Integer entryType;
    @JsonProperty("Entry_ID")
    private String entry_ID;
    @JsonProperty("ExtraFlag")
    private Boolean extraFlag;
    @JsonProperty("Flag1")
    private Boolean flag1;
    @JsonProperty("Flag2")
    private Boolean flag2;
    @JsonProperty("Flag3")
    private Boolean flag3;
    @JsonProperty("HasLinkedFiles")
    private Boolean hasLinkedFiles;
    @JsonProperty("Hours")
    private Double hours;
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    /**
     * IncomeAccount, IncomeAccount_ID and IncomeAccountName are stored independently, so setting
     * one leaves the others as they were. The expense account triple below works the same way.
     */
    @JsonProperty("IncomeAccount")
    private String incomeAccount;
    @JsonProperty("IncomeAccountName")
    private String incomeAccountName;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    @JsonProperty("ExpenseAccount")
    private String expenseAccount;
    @JsonProperty("ExpenseAccountName")
    private String expenseAccountName;
    @JsonProperty("Invoice_ID")
    private String invoice_ID;
    @JsonProperty("InvoiceNumber")
    private String invoiceNumber;
    @JsonProperty("IsApproved")
    private Boolean isApproved;
    /**
     * IsProduct and Reimbursable are held as Integer rather than Boolean, unlike the flag keys, so
     * code reading them compares numbers instead of testing truth.
     */
    @JsonProperty("IsProduct")
    private Integer isProduct;
    @JsonProperty("Item_ID")
    private String item_ID;
    @JsonProperty("ItemID")
    private String itemID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("Markup")
    private Double markup;
    @JsonProperty("MemoExists")
    private Boolean memoExists;
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("Paid")
    private Boolean paid;
    @JsonProperty("PurchaseTaxRate")
    private Double purchaseTaxRate;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("Reimbursable")
    private Integer reimbursable;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("StartTime")
    private Integer startTime;
    @JsonProperty("StopAtControl")
    private Boolean stopAtControl;
    @JsonProperty("StopTime")
    private Integer stopTime;
    @JsonProperty("Tax1")
    private Double tax1;
    @JsonProperty("Tax2")
    private Double tax2;
    @JsonProperty("Tax3")
    private Double tax3;
    @JsonProperty("TaxFlag")
    private Boolean taxFlag;
    @JsonProperty("UnitHours")
    private Double unitHours;
    /**
     * The field name starts with a lowercase v followed by an uppercase B. The explicit "VBNumber"
     * key on the field and on both accessors is what binds all three to one JSON key.
     */
    @JsonProperty("VBNumber")
    private String vBNumber;
    @JsonProperty("VendorBill_ID")
    private String vendorBill_ID;
    @JsonProperty("WriteUpDownFactor")
    private Double writeUpDownFactor;
    /**
     * Starts as an empty list, so a record whose JSON lacks WorkflowState still returns a list
     * instead of null. An explicit JSON null, or null passed to the setter, replaces it with null.
     */
    @JsonProperty("WorkflowState")
    private List<WorkflowStateModel> workflowState = new ArrayList<>();
    @JsonProperty("ChargeAmount")
    private Double chargeAmount;
    @JsonProperty("ExpenseType")
    private Integer expenseType;
    @JsonProperty("ForeignCost")
    private Double foreignCost;
    /**
     * Excluded from JSON in both directions, so it holds only what local code sets after
     * deserialization. A round trip through JSON loses it.
     */
    @JsonIgnore
    private Long _id;
    /**
     * Like _id, this value is local only, never read from a payload or written to one.
     */
    @JsonIgnore
    private String bulkWorkFlowState_ID;

    /**
     * CostAmount, CostRate and Amount carry their keys on the fields. Jackson links getCostAmount
     * and setCostAmount to the field through the shared bean name costAmount, so the key applies
     * to those accessors too.
     */
    @JsonProperty("CostAmount")
    private Double costAmount;
    @JsonProperty("CostRate")
    private Double costRate;
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("ManagerID")
    private String ManagerID;
    @JsonProperty("Manager_ID")
    private String Manager_ID;
    @JsonProperty("DisplayProject")
    private String DisplayProject;


    /**
     * Returns the stored value as is. No default replaces a missing key, and nothing ties this
     * count to HasLinkedFiles.
     */
    public Integer getAttachments() {
        return attachments;
    }

    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonIgnore
    public String getBulkWorkFlowState_ID() {
        return bulkWorkFlowState_ID;
    }

    @JsonIgnore
    public void setBulkWorkFlowState_ID(String bulkWorkFlowState_ID) {
        this.bulkWorkFlowState_ID = bulkWorkFlowState_ID;
    }

    @JsonProperty("Entry_ID")
    public String getEntry_ID() {
        return entry_ID;
    }

    @JsonProperty("Entry_ID")
    public void setEntry_ID(String entry_ID) {
        this.entry_ID = entry_ID;
    }

    @JsonProperty("Item_ID")
    public String getItem_ID() {
        return item_ID;
    }

    @JsonProperty("Item_ID")
    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    /**
     * Returns only the ItemID key's value. Item_ID is read through getItem_ID and is never used as
     * a fallback here.
     */
    @JsonProperty("ItemID")
    public String getItemID() {
        return itemID;
    }

    @JsonProperty("ItemID")
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    /**
     * Only Client_ID is returned. A record that arrived with just ClientID yields null from this
     * getter.
     */
    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Hours and ActualHours are separate stored values. Neither accessor derives one from the
     * other or from StartTime and StopTime.
     */
    @JsonProperty("Hours")
    public Double getHours() {
        return hours;
    }

    @JsonProperty("Hours")
    public void setHours(Double hours) {
        this.hours = hours;
    }

    @JsonProperty("BillRate")
    public Integer getBillRate() {
        return billRate;
    }

    @JsonProperty("BillRate")
    public void setBillRate(Integer billRate) {
        this.billRate = billRate;
    }

    @JsonProperty("ActualHours")
    public Double getActualHours() {
        return actualHours;
    }

    @JsonProperty("ActualHours")
    public void setActualHours(Double actualHours) {
        this.actualHours = actualHours;
    }

    /**
     * StartTime and StopTime are independent Integers. Nothing checks that stop comes after start
     * or computes a duration from them.
     */
    @JsonProperty("StartTime")
    public Integer getStartTime() {
        return startTime;
    }

    @JsonProperty("StartTime")
    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("StopTime")
    public Integer getStopTime() {
        return stopTime;
    }

    @JsonProperty("StopTime")
    public void setStopTime(Integer stopTime) {
        this.stopTime = stopTime;
    }

    @JsonProperty("CompensationTime")
    public Integer getCompensationTime() {
        return compensationTime;
    }

    @JsonProperty("CompensationTime")
    public void setCompensationTime(Integer compensationTime) {
        this.compensationTime = compensationTime;
    }

    @JsonProperty("Markup")
    public Double getMarkup() {
        return markup;
    }

    @JsonProperty("Markup")
    public void setMarkup(Double markup) {
        this.markup = markup;
    }

    @JsonProperty("UnitHours")
    public Double getUnitHours() {
        return unitHours;
    }

    @JsonProperty("UnitHours")
    public void setUnitHours(Double unitHours) {
        this.unitHours = unitHours;
    }

    /**
     * Stored as received. Nothing here recomputes it from Hours, BillRate, Markup or the tax
     * fields, so changing those through their setters leaves ChargeAmount unchanged.
     */
    @JsonProperty("ChargeAmount")
    public Double getChargeAmount() {
        return chargeAmount;
    }

    @JsonProperty("ChargeAmount")
    public void setChargeAmount(Double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    @JsonProperty("Reimbursable")
    public Integer getReimbursable() {
        return reimbursable;
    }

    @JsonProperty("Reimbursable")
    public void setReimbursable(Integer reimbursable) {
        this.reimbursable = reimbursable;
    }

    @JsonProperty("Paid")
    public Boolean getPaid() {
        return paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    @JsonProperty("PurchaseTaxRate")
    public Double getPurchaseTaxRate() {
        return purchaseTaxRate;
    }

    @JsonProperty("PurchaseTaxRate")
    public void setPurchaseTaxRate(Double purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    @JsonProperty("IsProduct")
    public Integer getIsProduct() {
        return isProduct;
    }

    @JsonProperty("IsProduct")
    public void setIsProduct(Integer isProduct) {
        this.isProduct = isProduct;
    }

    @JsonProperty("DatePaid")
    public String getPaidDate() {
        return paidDate;
    }

    @JsonProperty("PaidDate")
    public void setPaidDate(String datePaid) {
        this.paidDate = datePaid;
    }

    @JsonProperty("ExpenseType")
    public Integer getExpenseType() {
        return expenseType;
    }

    @JsonProperty("ExpenseType")
    public void setExpenseType(Integer expenseType) {
        this.expenseType = expenseType;
    }

    /**
     * Sets only the CurrencyMultiplier_ID key. CurrencyMultiplierID keeps its own value.
     */
    @JsonProperty("CurrencyMultiplier_ID")
    public String getCurrencyMultiplier_ID() {
        return currencyMultiplier_ID;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public void setCurrencyMultiplier_ID(String currencyMultiplier_ID) {
        this.currencyMultiplier_ID = currencyMultiplier_ID;
    }

    @JsonProperty("CurrencyMultiplierID")
    public String getCurrencyMultiplierID() {
        return currencyMultiplierID;
    }

    @JsonProperty("CurrencyMultiplierID")
    public void setCurrencyMultiplierID(String currencyMultiplierID) {
        this.currencyMultiplierID = currencyMultiplierID;
    }

    /**
     * ForeignCost is held apart from CostAmount. No conversion through the currency multiplier
     * fields happens in this class.
     */
    @JsonProperty("ForeignCost")
    public Double getForeignCost() {
        return foreignCost;
    }

    @JsonProperty("ForeignCost")
    public void setForeignCost(Double foreignCost) {
        this.foreignCost = foreignCost;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through the result
     * changes this record's workflow state and what Jackson writes out.
     */
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> getWorkflowState() {
        return workflowState;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show up here. Passing null
     * replaces the initial empty list with null.
     */
    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        this.workflowState = workflowState;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * EntryType and EntityType are raw Integer codes. This class defines no allowed values and
     * checks no range.
     */
    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    @JsonProperty("CostRate")
    public Double getCostRate() {
        return costRate;
    }

    @JsonProperty("CostRate")
    public void setCostRate(Double costRate) {
        this.costRate = costRate;
    }

    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    @JsonProperty("BillingReview_ID")
    public String getBillingReview_ID() {
        return billingReview_ID;
    }

    @JsonProperty("BillingReview_ID")
    public void setBillingReview_ID(String billingReview_ID) {
        this.billingReview_ID = billingReview_ID;
    }

    /**
     * Classification, Class_ID and ClassName are set independently, so updating one does not
     * refresh the others.
     */
    @JsonProperty("Classification")
    public String getClassification() {
        return classification;
    }

    @JsonProperty("Classification")
    public void setClassification(String classification) {
        this.classification = classification;
    }

    @JsonProperty("StopAtControl")
    public Boolean getStopAtControl() {
        return stopAtControl;
    }

    @JsonProperty("StopAtControl")
    public void setStopAtControl(Boolean stopAtControl) {
        this.stopAtControl = stopAtControl;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    /**
     * Being Boolean wrappers, these flags have three states: null, true and false.
     * Boolean.TRUE.equals(getFlag1()) treats absent as false, while unboxing the result directly
     * throws when it is null.
     */
    @JsonProperty("Flag1")
    public Boolean getFlag1() {
        return flag1;
    }

    @JsonProperty("Flag1")
    public void setFlag1(Boolean flag1) {
        this.flag1 = flag1;
    }

    @JsonProperty("Flag2")
    public Boolean getFlag2() {
        return flag2;
    }

    @JsonProperty("Flag2")
    public void setFlag2(Boolean flag2) {
        this.flag2 = flag2;
    }

    @JsonProperty("Flag3")
    public Boolean getFlag3() {
        return flag3;
    }

    @JsonProperty("Flag3")
    public void setFlag3(Boolean flag3) {
        this.flag3 = flag3;
    }

    /**
     * Tax1, Tax2 and Tax3 are stored separately, and no total or tax-inclusive amount is derived
     * from them.
     */
    @JsonProperty("Tax1")
    public Double getTax1() {
        return tax1;
    }

    @JsonProperty("Tax1")
    public void setTax1(Double tax1) {
        this.tax1 = tax1;
    }

    @JsonProperty("Tax2")
    public Double getTax2() {
        return tax2;
    }

    @JsonProperty("Tax2")
    public void setTax2(Double tax2) {
        this.tax2 = tax2;
    }

    @JsonProperty("Tax3")
    public Double getTax3() {
        return tax3;
    }

    @JsonProperty("Tax3")
    public void setTax3(Double tax3) {
        this.tax3 = tax3;
    }

    @JsonProperty("TaxFlag")
    public Boolean getTaxFlag() {
        return taxFlag;
    }

    @JsonProperty("TaxFlag")
    public void setTaxFlag(Boolean taxFlag) {
        this.taxFlag = taxFlag;
    }

    /**
     * Memo and MemoExists are separate keys. setMemo does not update MemoExists, so the two can
     * disagree unless both are set.
     */
    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("ExtraFlag")
    public Boolean getExtraFlag() {
        return extraFlag;
    }

    @JsonProperty("ExtraFlag")
    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    /**
     * Stored raw and never applied to any amount or hours value inside this class.
     */
    @JsonProperty("WriteUpDownFactor")
    public Double getWriteUpDownFactor() {
        return writeUpDownFactor;
    }

    @JsonProperty("WriteUpDownFactor")
    public void setWriteUpDownFactor(Double writeUpDownFactor) {
        this.writeUpDownFactor = writeUpDownFactor;
    }

    /**
     * Returns the object Jackson built, or whatever the setter stored, without copying it. Changes
     * made to a returned map alter this record.
     */
    @JsonProperty("CustomFields")
    public Object getCustomFields() {
        return customFields;
    }

    @JsonProperty("CustomFields")
    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    /**
     * HasLinkedFiles is independent of Attachments, so one can be true while the other is null or
     * zero.
     */
    @JsonProperty("HasLinkedFiles")
    public Boolean getHasLinkedFiles() {
        return hasLinkedFiles;
    }

    @JsonProperty("HasLinkedFiles")
    public void setHasLinkedFiles(Boolean hasLinkedFiles) {
        this.hasLinkedFiles = hasLinkedFiles;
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

    @JsonProperty("MemoExists")
    public Boolean getMemoExists() {
        return memoExists;
    }

    @JsonProperty("MemoExists")
    public void setMemoExists(Boolean memoExists) {
        this.memoExists = memoExists;
    }

    /**
     * VendorBill_ID and VBNumber are separate keys, and setting either leaves the other untouched.
     */
    @JsonProperty("VendorBill_ID")
    public String getVendorBill_ID() {
        return vendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String vendorBill_ID) {
        this.vendorBill_ID = vendorBill_ID;
    }

    /**
     * Without the annotation, Jackson's default naming for getVBNumber would not match the field's
     * name. The explicit key keeps getter, setter and field together as "VBNumber".
     */
    @JsonProperty("VBNumber")
    public String getVBNumber() {
        return vBNumber;
    }

    @JsonProperty("VBNumber")
    public void setVBNumber(String vBNumber) {
        this.vBNumber = vBNumber;
    }

    @JsonProperty("IncomeAccount")
    public String getIncomeAccount() {
        return incomeAccount;
    }

    @JsonProperty("IncomeAccount")
    public void setIncomeAccount(String incomeAccount) {
        this.incomeAccount = incomeAccount;
    }

    @JsonProperty("IncomeAccountName")
    public String getIncomeAccountName() {
        return incomeAccountName;
    }

    @JsonProperty("IncomeAccountName")
    public void setIncomeAccountName(String incomeAccountName) {
        this.incomeAccountName = incomeAccountName;
    }

    @JsonProperty("ExpenseAccount")
    public String getExpenseAccount() {
        return expenseAccount;
    }

    @JsonProperty("ExpenseAccount")
    public void setExpenseAccount(String expenseAccount) {
        this.expenseAccount = expenseAccount;
    }

    @JsonProperty("ExpenseAccountName")
    public String getExpenseAccountName() {
        return expenseAccountName;
    }

    @JsonProperty("ExpenseAccountName")
    public void setExpenseAccountName(String expenseAccountName) {
        this.expenseAccountName = expenseAccountName;
    }

    @JsonProperty("ClassName")
    public String getClassName() {
        return className;
    }

    @JsonProperty("ClassName")
    public void setClassName(String className) {
        this.className = className;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Billable and BillStatus are stored separately, and no rule here keeps them consistent.
     */
    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    @JsonProperty("BillStatus")
    public String getBillStatus() {
        return billStatus;
    }

    @JsonProperty("BillStatus")
    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    /**
     * Project_ID and DisplayProject are separate values. Changing the ID does not update the
     * display text.
     */
    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The explicit key fixes the JSON name at IsApproved. Jackson's default name for getIsApproved
     * would be the lowercase isApproved.
     */
    @JsonProperty("IsApproved")
    public Boolean getIsApproved() {
        return isApproved;
    }

    @JsonProperty("IsApproved")
    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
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

    /**
     * RecordTimeStamp and RetrievalTimeStamp are plain strings. This class neither compares them
     * nor uses them to detect stale data.
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * MyState is a raw Integer with no defined values or range check here.
     */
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
     * This accessor has no annotation of its own. It serializes as "CostAmount" only because it
     * shares the bean name costAmount with the annotated field.
     */
    public Double getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    /**
     * Amount, ChargeAmount and CostAmount are three independent values. None is derived from
     * another.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Returns only the ManagerID value. Manager_ID lives in its own field and is read through
     * getManager_ID.
     */
    public String getManagerID() {
        return ManagerID;
    }

    public void setManagerID(String managerID) {
        this.ManagerID = managerID;
    }

    public String getManager_ID() {
        return Manager_ID;
    }

    public void setManager_ID(String manager_ID) {
        this.Manager_ID = manager_ID;
    }
}
