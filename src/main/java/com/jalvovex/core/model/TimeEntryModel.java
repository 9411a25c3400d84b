/*
 * Holds one time entry record and moves it two ways: as JSON through Jackson, and between Android
 * components as a Parcelable. For JSON, each field is tied to a PascalCase key by @JsonProperty,
 * and unknown keys are skipped. For the Parcel, the Parcel constructor and writeToParcel copy
 * every field in one fixed order, including the JSON-ignored _id and bulkWorkFlowState_ID and the
 * unannotated isSelected. Boxed numbers and flags go through writeValue/readValue, so null stays
 * null rather than becoming zero or false. The three nested lists are parceled through their
 * element types' own CREATORs, and no method here derives or checks any value.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys in the incoming JSON that match no property here are dropped instead of raising an error.
 * Such keys are therefore absent when this object is serialized again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeEntryModel implements Parcelable {
    /**
     * A boxed Integer, so a count missing from the JSON stays null, and writeValue/readValue keep
     * that null through a Parcel instead of turning it into 0.
     */
    @JsonProperty("Attachments")
    private Integer attachments;
    /**
     * This field and checkNumber are plain strings with no checks or formatting. They are parceled
     * with writeString/readString just before the isSelected byte, in the same place in both
     * Parcel methods.
     */
    @JsonProperty("CreditCardNumber")
    private String creditCardNumber;
    @JsonProperty("CheckNumber")
    private String checkNumber;
    private boolean isSelected;
    /**
     * Written and read as the very last Parcel value. Its JSON key comes from this annotation,
     * because getPaidDate and setPaidDate carry none.
     */
    @JsonProperty("PaidDate")
    private String paidDate;

    /**
     * Unlike customFields and workflowState, this list has no initializer, so it is null until
     * JSON, the setter or a Parcel fills it. It is also the first value in the Parcel layout.
     */
    @JsonProperty("XNotificationModel")
    ArrayList<XNotificationModel> xNotificationModels;


    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it alter this
     * model and what writeToParcel later writes.
     */
    public ArrayList<XNotificationModel> getxNotificationModels() {
        return xNotificationModels;
    }

    /**
     * Stores the caller's list reference directly. Passing null is accepted and round-trips
     * through a Parcel as null.
     */
    public void setxNotificationModels(ArrayList<XNotificationModel> xNotificationModels) {
        this.xNotificationModels = xNotificationModels;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Together with the annotations on the setter and the field, this keeps _id out of JSON in
     * both directions. The value still survives parceling as the second value written.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }
    /**
     * A nullable Long written with writeValue, so a record with no id yet reads back as null, not
     * 0.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Ignored by Jackson like _id, so it never comes from or goes to JSON. It is carried only in
     * the Parcel, third in order.
     */
    @JsonIgnore
    private String bulkWorkFlowState_ID;

    @JsonIgnore
    public String getBulkWorkFlowState_ID() {
        return bulkWorkFlowState_ID;
    }
    @JsonIgnore
    public void setBulkWorkFlowState_ID(String bulkWorkFlowState_ID) {
        this.bulkWorkFlowState_ID = bulkWorkFlowState_ID;
    }

    /**
     * Leaves every reference field null and isSelected false, except customFields and
     * workflowState, which start as empty lists. Jackson needs a no-argument constructor like this
     * to create the instance before it fills properties from JSON.
     */
    public TimeEntryModel() {}

    /**
     * The protected constructor which is used to de-serialize parcelable object.
     */
    protected TimeEntryModel(Parcel in) {
        // A Parcel stores no field names, so every read here must match writeToParcel one-for-one
        // in both position and method. Swapping, say, the reads of costAmount and amount would
        // silently exchange the two doubles. Dropping a read would shift every later value into
        // the wrong field. createTypedArrayList rebuilds each element through
        // XNotificationModel.CREATOR and gives null when a null list was written.
        xNotificationModels = in.createTypedArrayList(XNotificationModel.CREATOR);
        // readValue returns an Object, which must be cast to the boxed type writeValue stored. For
        // example, _id = 42L is written with a Long tag and read back as Long 42. A written null
        // reads back as null, so the cast still succeeds.
        _id = (Long) in.readValue(Long.class.getClassLoader());
        bulkWorkFlowState_ID = in.readString();
        // Nullable Booleans such as this one keep three states through the Parcel (true, false and
        // null), because writeValue records the null case separately.
        updateMemo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        timeEntry_ID = in.readString();
        activity_ID = in.readString();
        activityID = in.readString();
        // Hour values are read as strings. Nothing in this class parses them or relates them to
        // the Integer startTime/stopTime read a few lines below.
        billableHours = in.readString();
        // The four money and rate Doubles are read consecutively in the same order writeToParcel
        // wrote them: billRate, costAmount, amount, chargeAmount.
        billRate = (Double) in.readValue(Double.class.getClassLoader());
        costAmount = (Double) in.readValue(Double.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        chargeAmount = (Double) in.readValue(Double.class.getClassLoader());
        isOverTime = (Boolean) in.readValue(Boolean.class.getClassLoader());
        actualHours = in.readString();
        // Integer fields go through readValue, so a null start or stop time survives instead of
        // becoming 0.
        startTime = (Integer) in.readValue(Integer.class.getClassLoader());
        stopTime = (Integer) in.readValue(Integer.class.getClassLoader());
        startedTime = in.readString();
        stoppedTime = in.readString();
        compensationTime = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showMemoOnInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showMemoOnNote = (Boolean) in.readValue(Boolean.class.getClassLoader());
        date = in.readString();
        entryType = (Integer) in.readValue(Integer.class.getClassLoader());
        costRate = (Double) in.readValue(Double.class.getClassLoader());
        invoice_ID = in.readString();
        billingReview_ID = in.readString();
        classification = in.readString();
        stopAtControl = (Boolean) in.readValue(Boolean.class.getClassLoader());
        entity_ID = in.readString();
        entityType = (Integer) in.readValue(Integer.class.getClassLoader());
        // The three numbered flags, then the three taxes, then taxFlag are read in strict
        // sequence. Mixing up their order would not fail at runtime as long as the types line up,
        // but values would land in the wrong fields.
        flag1 = (Boolean) in.readValue(Boolean.class.getClassLoader());
        flag2 = (Boolean) in.readValue(Boolean.class.getClassLoader());
        flag3 = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tax1 = (Double) in.readValue(Double.class.getClassLoader());
        tax2 = (Double) in.readValue(Double.class.getClassLoader());
        tax3 = (Double) in.readValue(Double.class.getClassLoader());
        taxFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        memo = in.readString();
        extraFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        writeUpDownFactor = (Double) in.readValue(Double.class.getClassLoader());
        // The field initializer runs before this body, so customFields first holds an empty list
        // and is then replaced here. If the sender's list was null, the field ends up null rather
        // than empty.
        customFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        hasLinkedFiles = (Boolean) in.readValue(Boolean.class.getClassLoader());
        incomeAccount_ID = in.readString();
        expenseAccount_ID = in.readString();
        class_ID = in.readString();
        memoExists = (Boolean) in.readValue(Boolean.class.getClassLoader());
        vendorBill_ID = in.readString();
        vBNumber = in.readString();
        incomeAccount = in.readString();
        incomeAccountName = in.readString();
        expenseAccount = in.readString();
        expenseAccountName = in.readString();
        className = in.readString();
        invoiceNumber = in.readString();
        clientID = in.readString();
        // Same handling as customFields: the empty initial list is replaced by the list rebuilt
        // through WorkflowStateModel.CREATOR, or by null if null was written.
        workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        billable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        billStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        employee_ID = in.readString();
        project_ID = in.readString();
        displayProject = in.readString();
        employeeID = in.readString();
        description = in.readString();
        isApproved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        // An Integer with no meaning assigned anywhere in this class; it is only stored and
        // copied.
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        retrievalTimeStamp = in.readString();
        lineNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        wudPercentage = (Double) in.readValue(Double.class.getClassLoader());
        isVendorBillAssociated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        displayIncomeAccount = in.readString();
        displayExpenseAccount = in.readString();
        // These final reads correspond to the final writes of writeToParcel. A new field needs a
        // read here and a write there at the same relative position.
        attachments = (Integer) in.readValue(Integer.class.getClassLoader());
        creditCardNumber = in.readString();
        checkNumber = in.readString();
        // The reverse of the byte write: 1 gives true, 0 gives false, and any other non-zero byte
        // would also read as true.
        isSelected = in.readByte() != 0;
        paidDate = in.readString();
    }

    /**
     * Android locates this public static field by the exact name CREATOR to rebuild instances from
     * a Parcel, so it must keep that name and type.
     */
    public static final Creator<TimeEntryModel> CREATOR = new Creator<TimeEntryModel>() {
        @Override
        public TimeEntryModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor so the field read order is defined in one
            // place only.
            return new TimeEntryModel(in);
        }

        @Override
        public TimeEntryModel[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null. Parcel fills them
            // when it reads an array of this type.
            return new TimeEntryModel[size];
        }
    };

    @JsonProperty("UpdateMemo")
    private Boolean updateMemo;
    @JsonProperty("TimeEntry_ID")
    private String timeEntry_ID;
    /**
     * "Activity_ID" and "ActivityID" are distinct JSON keys kept in separate fields. Nothing here
     * copies or compares one with the other.
     */
    @JsonProperty("Activity_ID")
    private String activity_ID;
    @JsonProperty("ActivityID")
    private String activityID;
    @JsonProperty("BillableHours")
    private String billableHours;
    /**
     * Boxed Doubles let a missing or explicit JSON null stay distinguishable from 0.0, both in
     * memory and after a Parcel round trip.
     */
    @JsonProperty("BillRate")
    private Double billRate;
    @JsonProperty("CostAmount")
    private Double costAmount;
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("ChargeAmount")
    private Double chargeAmount;
    @JsonProperty("IsOverTime")
    private Boolean isOverTime;
    @JsonProperty("ActualHours")
    private String actualHours;
    /**
     * StartTime and StopTime are Integers, while StartedTime and StoppedTime further down are
     * strings. Each is stored independently, with no conversion between them.
     */
    @JsonProperty("StartTime")
    private Integer startTime;
    @JsonProperty("StopTime")
    private Integer stopTime;
    @JsonProperty("StartedTime")
    private String startedTime;
    @JsonProperty("StoppedTime")
    private String stoppedTime;
    @JsonProperty("CompensationTime")
    private Boolean compensationTime;
    @JsonProperty("ShowMemoOnInvoice")
    private Boolean showMemoOnInvoice;
    @JsonProperty("ShowMemoOnNote")
    private Boolean showMemoOnNote;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("EntryType")
    private Integer entryType;
    @JsonProperty("CostRate")
    private Double costRate;
    @JsonProperty("Invoice_ID")
    private String invoice_ID;
    @JsonProperty("BillingReview_ID")
    private String billingReview_ID;
    @JsonProperty("Classification")
    private String classification;
    @JsonProperty("StopAtControl")
    private Boolean stopAtControl;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityType")
    private Integer entityType;
    /**
     * Flag1, Flag2 and Flag3 are nullable Booleans whose values are only stored and copied here.
     * Callers that unbox them into boolean must handle null first.
     */
    @JsonProperty("Flag1")
    private Boolean flag1;
    @JsonProperty("Flag2")
    private Boolean flag2;
    @JsonProperty("Flag3")
    private Boolean flag3;
    /**
     * The three tax amounts are independent Doubles. No total is derived from them in this class.
     */
    @JsonProperty("Tax1")
    private Double tax1;
    @JsonProperty("Tax2")
    private Double tax2;
    @JsonProperty("Tax3")
    private Double tax3;
    @JsonProperty("TaxFlag")
    private Boolean taxFlag;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("ExtraFlag")
    private Boolean extraFlag;
    @JsonProperty("WriteUpDownFactor")
    private Double writeUpDownFactor;
    /**
     * The empty-list initializer means a new instance, or JSON with no "CustomFields" key, yields
     * an empty list. An explicit JSON null, setCustomFields(null) or a parceled null still leaves
     * it null.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> customFields = new ArrayList<CustomFieldModel>();
    @JsonProperty("HasLinkedFiles")
    private Boolean hasLinkedFiles;
    /**
     * IncomeAccount_ID, IncomeAccount, IncomeAccountName and DisplayIncomeAccount are four
     * unrelated string fields as far as this class goes. The expense account keys follow the same
     * pattern.
     */
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("MemoExists")
    private Boolean memoExists;
    @JsonProperty("VendorBill_ID")
    private String vendorBill_ID;
    @JsonProperty("VBNumber")
    private String vBNumber;
    @JsonProperty("IncomeAccount")
    private String incomeAccount;
    @JsonProperty("IncomeAccountName")
    private String incomeAccountName;
    @JsonProperty("ExpenseAccount")
    private String expenseAccount;
    @JsonProperty("ExpenseAccountName")
    private String expenseAccountName;
    @JsonProperty("ClassName")
    private String className;
    @JsonProperty("InvoiceNumber")
    private String invoiceNumber;
    @JsonProperty("ClientID")
    private String clientID;
    /**
     * Starts as an empty list with the same null caveats as customFields. Its elements are
     * parceled through WorkflowStateModel's own writeToParcel.
     */
    @JsonProperty("WorkflowState")
    private List<WorkflowStateModel> workflowState = new ArrayList<WorkflowStateModel>();
    @JsonProperty("Billable")
    private Boolean billable;
    /**
     * The "Paid" key comes from this field annotation, because getPaid and setPaid carry none.
     * Jackson ties them together by the shared property name paid.
     */
    @JsonProperty("Paid")
    private Boolean paid;
    @JsonProperty("BillStatus")
    private Integer billStatus;
    /**
     * "Employee_ID" and "EmployeeID" are separate keys with separate fields, like the two activity
     * id keys.
     */
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("IsApproved")
    private Boolean isApproved;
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
    @JsonProperty("LineNumber")
    private Integer lineNumber;
    /**
     * WudPercentage and WriteUpDownFactor are both Doubles, but this class never relates one to
     * the other.
     */
    @JsonProperty("WudPercentage")
    private Double wudPercentage;
    @JsonProperty("IsVendorBillAssociated")
    private Boolean isVendorBillAssociated;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;
    @JsonProperty("DisplayExpenseAccount")
    private String displayExpenseAccount;

    /**
     * The field and both accessors carry the same key. When renaming a JSON key, change all three
     * annotations together so Jackson keeps treating them as one property.
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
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
     * Returns the boxed value, which may be null. Assigning it to an int would throw
     * NullPointerException in that case.
     */
    @JsonProperty("Attachments")
    public Integer getAttachments() {
        return attachments;
    }

    @JsonProperty("Attachments")
    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    @JsonProperty("DisplayIncomeAccount")
    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    @JsonProperty("DisplayIncomeAccount")
    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    /**
     * The "is" prefix belongs to the property name itself. The annotation pins the key to
     * "IsVendorBillAssociated" regardless of how Jackson would derive it from the method name.
     */
    @JsonProperty("IsVendorBillAssociated")
    public Boolean getIsVendorBillAssociated() {
        return isVendorBillAssociated;
    }

    @JsonProperty("IsVendorBillAssociated")
    public void setIsVendorBillAssociated(Boolean isVendorBillAssociated) {
        this.isVendorBillAssociated = isVendorBillAssociated;
    }

    @JsonProperty("CreditCardNumber")
    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    @JsonProperty("CreditCardNumber")
    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    @JsonProperty("CheckNumber")
    public String getCheckNumber() {
        return checkNumber;
    }

    @JsonProperty("CheckNumber")
    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    @JsonProperty("DisplayExpenseAccount")
    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
    }

    /**
     * A nullable Integer, stored and parceled as is. Nothing here assigns or validates line
     * numbers.
     */
    @JsonProperty("LineNumber")
    public Integer getLineNumber() {
        return lineNumber;
    }

    @JsonProperty("LineNumber")
    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    @JsonProperty("WudPercentage")
    public Double getWudPercentage() {
        return wudPercentage;
    }

    @JsonProperty("WudPercentage")
    public void setWudPercentage(Double wudPercentage) {
        this.wudPercentage = wudPercentage;
    }

    /**
     * This record's own server-side id, as opposed to the JSON-ignored _id, which only ever
     * travels through a Parcel.
     */
    @JsonProperty("TimeEntry_ID")
    public String getTimeEntry_ID() {
        return timeEntry_ID;
    }

    @JsonProperty("TimeEntry_ID")
    public void setTimeEntry_ID(String timeEntry_ID) {
        this.timeEntry_ID = timeEntry_ID;
    }

    @JsonProperty("Activity_ID")
    public String getActivity_ID() {
        return activity_ID;
    }

    @JsonProperty("Activity_ID")
    public void setActivity_ID(String activity_ID) {
        this.activity_ID = activity_ID;
    }

    @JsonProperty("ActivityID")
    public String getActivityID() {
        return activityID;
    }

    @JsonProperty("ActivityID")
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    @JsonProperty("BillableHours")
    public String getBillableHours() {
        return billableHours;
    }

    @JsonProperty("BillableHours")
    public void setBillableHours(String billableHours) {
        this.billableHours = billableHours;
    }

    @JsonProperty("BillRate")
    public Double getBillRate() {
        return billRate;
    }

    @JsonProperty("BillRate")
    public void setBillRate(Double billRate) {
        this.billRate = billRate;
    }

    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return costAmount;
    }

    @JsonProperty("CostAmount")
    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    /**
     * Amount, ChargeAmount and CostAmount are each taken as given. No method recomputes any of
     * them from rates or hours.
     */
    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("ChargeAmount")
    public Double getChargeAmount() {
        return chargeAmount;
    }

    @JsonProperty("ChargeAmount")
    public void setChargeAmount(Double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    @JsonProperty("IsOverTime")
    public Boolean getIsOverTime() {
        return isOverTime;
    }

    @JsonProperty("IsOverTime")
    public void setIsOverTime(Boolean isOverTime) {
        this.isOverTime = isOverTime;
    }

    @JsonProperty("ActualHours")
    public String getActualHours() {
        return actualHours;
    }

    @JsonProperty("ActualHours")
    public void setActualHours(String actualHours) {
        this.actualHours = actualHours;
    }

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

    @JsonProperty("StartedTime")
    public String getStartedTime() {
        return startedTime;
    }

    @JsonProperty("StartedTime")
    public void setStartedTime(String startedTime) {
        this.startedTime = startedTime;
    }

    @JsonProperty("StoppedTime")
    public String getStoppedTime() {
        return stoppedTime;
    }

    @JsonProperty("StoppedTime")
    public void setStoppedTime(String stoppedTime) {
        this.stoppedTime = stoppedTime;
    }

    @JsonProperty("CompensationTime")
    public Boolean getCompensationTime() {
        return compensationTime;
    }

    @JsonProperty("CompensationTime")
    public void setCompensationTime(Boolean compensationTime) {
        this.compensationTime = compensationTime;
    }

    @JsonProperty("ShowMemoOnInvoice")
    public Boolean getShowMemoOnInvoice() {
        return showMemoOnInvoice;
    }

    @JsonProperty("ShowMemoOnInvoice")
    public void setShowMemoOnInvoice(Boolean showMemoOnInvoice) {
        this.showMemoOnInvoice = showMemoOnInvoice;
    }

    @JsonProperty("ShowMemoOnNote")
    public Boolean getShowMemoOnNote() {
        return showMemoOnNote;
    }

    @JsonProperty("ShowMemoOnNote")
    public void setShowMemoOnNote(Boolean showMemoOnNote) {
        this.showMemoOnNote = showMemoOnNote;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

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

    @JsonProperty("WriteUpDownFactor")
    public Double getWriteUpDownFactor() {
        return writeUpDownFactor;
    }

    @JsonProperty("WriteUpDownFactor")
    public void setWriteUpDownFactor(Double writeUpDownFactor) {
        this.writeUpDownFactor = writeUpDownFactor;
    }

    /**
     * Hands out the live list, so adding or removing elements changes this model and what
     * writeToParcel sends.
     */
    @JsonProperty("CustomFields")
    public List<CustomFieldModel> getCustomFields() {
        return customFields;
    }

    /**
     * Keeps the given reference without copying. Later changes the caller makes to that list show
     * up here, and null is accepted.
     */
    @JsonProperty("CustomFields")
    public void setCustomFields(List<CustomFieldModel> customFields) {
        this.customFields = customFields;
    }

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

    @JsonProperty("VendorBill_ID")
    public String getVendorBill_ID() {
        return vendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String vendorBill_ID) {
        this.vendorBill_ID = vendorBill_ID;
    }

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

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Like getCustomFields, this returns the stored list itself rather than a copy.
     */
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> getWorkflowState() {
        return workflowState;
    }

    /**
     * Stores the reference as given. A null here is written by writeTypedList as a null list and
     * read back as null.
     */
    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        this.workflowState = workflowState;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    /**
     * Carries the raw integer code from the JSON. This class maps no code to any meaning.
     */
    @JsonProperty("BillStatus")
    public Integer getBillStatus() {
        return billStatus;
    }

    @JsonProperty("BillStatus")
    public void setBillStatus(Integer billStatus) {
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

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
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
     * Has no annotation. The JSON key "UpdateMemo" comes from the field declaration, which Jackson
     * links to this pair through the shared property name.
     */
    public Boolean getUpdateMemo() {
        return updateMemo;
    }

    public void setUpdateMemo(Boolean updateMemo) {
        this.updateMemo = updateMemo;
    }

    /**
     * Returns a nullable Boolean, so null means the flag was never provided, which is distinct
     * from false.
     */
    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    /**
     * Unannotated like getPaid. The key "PaidDate" comes from the field annotation.
     */
    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    /**
     * Writes every field in exactly the order the Parcel constructor reads them. Any edit to one
     * method must be mirrored in the other, or reading will shift values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count, then each element through its own writeToParcel, or a
        // null marker for a null list. createTypedArrayList on the reading side understands both.
        dest.writeTypedList(xNotificationModels);
        // writeValue writes a type tag before the value, which is how readValue later knows
        // whether to produce a Long, Boolean, Double, Integer or null.
        dest.writeValue(_id);
        dest.writeString(bulkWorkFlowState_ID);
        dest.writeValue(updateMemo);
        dest.writeString(timeEntry_ID);
        dest.writeString(activity_ID);
        dest.writeString(activityID);
        dest.writeString(billableHours);
        dest.writeValue(billRate);
        dest.writeValue(costAmount);
        dest.writeValue(amount);
        dest.writeValue(chargeAmount);
        dest.writeValue(isOverTime);
        dest.writeString(actualHours);
        dest.writeValue(startTime);
        dest.writeValue(stopTime);
        dest.writeString(startedTime);
        dest.writeString(stoppedTime);
        dest.writeValue(compensationTime);
        dest.writeValue(showMemoOnInvoice);
        dest.writeValue(showMemoOnNote);
        dest.writeString(date);
        dest.writeValue(entryType);
        dest.writeValue(costRate);
        dest.writeString(invoice_ID);
        dest.writeString(billingReview_ID);
        dest.writeString(classification);
        dest.writeValue(stopAtControl);
        dest.writeString(entity_ID);
        dest.writeValue(entityType);
        dest.writeValue(flag1);
        dest.writeValue(flag2);
        dest.writeValue(flag3);
        dest.writeValue(tax1);
        dest.writeValue(tax2);
        dest.writeValue(tax3);
        dest.writeValue(taxFlag);
        dest.writeString(memo);
        dest.writeValue(extraFlag);
        dest.writeValue(writeUpDownFactor);
        // The custom field list is written between writeUpDownFactor and hasLinkedFiles, matching
        // the position of its read in the constructor.
        dest.writeTypedList(customFields);
        dest.writeValue(hasLinkedFiles);
        dest.writeString(incomeAccount_ID);
        dest.writeString(expenseAccount_ID);
        dest.writeString(class_ID);
        dest.writeValue(memoExists);
        dest.writeString(vendorBill_ID);
        dest.writeString(vBNumber);
        dest.writeString(incomeAccount);
        dest.writeString(incomeAccountName);
        dest.writeString(expenseAccount);
        dest.writeString(expenseAccountName);
        dest.writeString(className);
        dest.writeString(invoiceNumber);
        dest.writeString(clientID);
        // The workflow state list sits between clientID and billable in the layout, the same place
        // the constructor reads it.
        dest.writeTypedList(workflowState);
        dest.writeValue(billable);
        dest.writeValue(paid);
        dest.writeValue(billStatus);
        dest.writeString(employee_ID);
        dest.writeString(project_ID);
        dest.writeString(displayProject);
        dest.writeString(employeeID);
        dest.writeString(description);
        dest.writeValue(isApproved);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        dest.writeValue(myState);
        dest.writeString(retrievalTimeStamp);
        dest.writeValue(lineNumber);
        dest.writeValue(wudPercentage);
        dest.writeValue(isVendorBillAssociated);
        dest.writeString(displayIncomeAccount);
        dest.writeString(displayExpenseAccount);
        // The trailing group, from attachments through paidDate, mirrors the final reads of the
        // constructor one for one.
        dest.writeValue(attachments);
        dest.writeString(creditCardNumber);
        dest.writeString(checkNumber);
        // The primitive boolean is encoded as one byte, 1 for true and 0 for false, because
        // writeValue is used only for the boxed fields.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(paidDate);
    }

    /**
     * Returns 0, so this object reports no CONTENTS_FILE_DESCRIPTOR bit to the Parcelable
     * framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
