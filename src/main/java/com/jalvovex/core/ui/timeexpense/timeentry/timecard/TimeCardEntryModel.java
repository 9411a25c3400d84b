/*
 * Carries one time card entry to and from JSON through Jackson. The JSON key is given by the
 * annotation on the field and repeated on its getter and setter, so the private field, getter and
 * setter form a single property named by that key, not by the Java name. Keys absent from the
 * input leave their field null, and every field is a boxed or reference type. The employee and the
 * activity each appear under two keys, in separate fields. Nothing in the class copies a value
 * from one of these keys to the other.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One time card cell as posted to (and returned by) the time card entry calls: the row's project,
 * employee and activity with one day's hours and flags.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeCardEntryModel {

    @JsonProperty("Project_ID")
    private String project_ID;
    /**
     * "Employee_ID" and "EmployeeID" (next field) are independent properties. Setting one leaves
     * the other null, so a payload that needs both must set both.
     */
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("EmployeeID")
    private String employeeID;
    /**
     * The same split as the employee keys: "Activity_ID" and "ActivityID" (next field) are stored
     * apart and never copied into each other.
     */
    @JsonProperty("Activity_ID")
    private String activity_ID;
    @JsonProperty("ActivityID")
    private String activityID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("Task_ID")
    private String task_ID;
    /**
     * The Java name timeEntryID differs from the key "TimeEntry_ID". The annotation makes the key
     * the only name Jackson uses, both here and on the accessors.
     */
    @JsonProperty("TimeEntry_ID")
    private String timeEntryID;
    /**
     * Boxed, so an input without "ActualHours" leaves null here instead of 0.0.
     */
    @JsonProperty("ActualHours")
    private Double actualHours;
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccountId;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccountId;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("ShowMemoOnInvoice")
    private Boolean showMemoOnInvoice;
    @JsonProperty("ShowMemoOnNote")
    private Boolean showMemoOnNote;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("BillStatus")
    private Integer billStatus;
    @JsonProperty("Billable")
    private Boolean billable;
    /**
     * Field overTime is bound to "IsOverTime". Without the annotations on it and on
     * getOverTime/setOverTime, Jackson would derive the name "overTime" from the accessors.
     */
    @JsonProperty("IsOverTime")
    private Boolean overTime;
    @JsonProperty("Extra")
    private Boolean extra;
    @JsonProperty("Memo")
    private String memo;
    /**
     * Kept as raw text. No parsing or format check happens in this class, so the value is sent
     * exactly as it was set.
     */
    @JsonProperty("Date")
    private String date;
    @JsonProperty("MyState")
    private Integer myState;

    /**
     * Field, getter and setter all carry the same key. Renaming a key means changing all three
     * together, or Jackson will see more than one property for what is one field.
     */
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

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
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

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Task_ID")
    public String getTask_ID() {
        return task_ID;
    }

    @JsonProperty("Task_ID")
    public void setTask_ID(String task_ID) {
        this.task_ID = task_ID;
    }

    /**
     * By bean naming this getter would map to "timeEntryID". The annotation overrides that with
     * "TimeEntry_ID", matching the field.
     */
    @JsonProperty("TimeEntry_ID")
    public String getTimeEntryID() {
        return timeEntryID;
    }

    @JsonProperty("TimeEntry_ID")
    public void setTimeEntryID(String timeEntryID) {
        this.timeEntryID = timeEntryID;
    }

    @JsonProperty("ActualHours")
    public Double getActualHours() {
        return actualHours;
    }

    @JsonProperty("ActualHours")
    public void setActualHours(Double actualHours) {
        this.actualHours = actualHours;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccountId() {
        return incomeAccountId;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccountId(String incomeAccountId) {
        this.incomeAccountId = incomeAccountId;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccountId() {
        return expenseAccountId;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccountId(String expenseAccountId) {
        this.expenseAccountId = expenseAccountId;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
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

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @JsonProperty("BillStatus")
    public Integer getBillStatus() {
        return billStatus;
    }

    @JsonProperty("BillStatus")
    public void setBillStatus(Integer billStatus) {
        this.billStatus = billStatus;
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
     * Returns the boxed Boolean, which may be null when "IsOverTime" was absent. Unboxing it
     * straight into a boolean would throw NullPointerException.
     */
    @JsonProperty("IsOverTime")
    public Boolean getOverTime() {
        return overTime;
    }

    @JsonProperty("IsOverTime")
    public void setOverTime(Boolean overTime) {
        this.overTime = overTime;
    }

    /**
     * Bound to "Extra", unlike the "Is"-prefixed key used for overtime above.
     */
    @JsonProperty("Extra")
    public Boolean getExtra() {
        return extra;
    }

    @JsonProperty("Extra")
    public void setExtra(Boolean extra) {
        this.extra = extra;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }
}
