/*
 * Extends the expense log entry with approval, billing status, ownership and audit values read
 * from JSON. It redeclares Units, DisplayProject and Billable as its own private fields and
 * overrides their accessors, so on this type those three values are read and written in the
 * subclass fields, and those accessors never touch the parent's same-named private fields. The
 * other inherited accessors, such as description and cost, still use the parent's fields.
 */
package com.jalvovex.core.model.compact;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseLogListItemModel extends ExpenseLogCompactModel {

    /**
     * Same JSON key and type as the parent's units; the parent's field is private, so this is
     * separate storage, not a shared value.
     */
    @JsonProperty("Units")
    private Integer units;
    /**
     * Reimbursable is an Integer rather than a Boolean, so it holds whatever number the JSON
     * carries, or null when absent.
     */
    @JsonProperty("Reimbursable")
    private Integer reimbursable;
    @JsonProperty("BillStatus")
    private String billStatus;
    /**
     * Employee_ID, EmployeeID and Project_ID are kept as raw strings in separate fields; none is
     * derived from another.
     */
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("IsApproved")
    private Boolean isApproved;
    /**
     * Audit timestamps are kept as Strings exactly as received; no date parsing happens here.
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
    /**
     * MyState is a boxed Integer left null when the key is missing; this class does not interpret
     * its values.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("Billable")
    private Boolean billable;

    /**
     * Because these overrides use the subclass field, any call to getUnits on an instance of this
     * type, even through an ExpenseLogCompactModel reference, gets this field.
     */
    @Override
    @JsonProperty("Units")
    public Integer getUnits() {
        return units;
    }

    @Override
    @JsonProperty("Units")
    public void setUnits(Integer units) {
        this.units = units;
    }

    @JsonProperty("Reimbursable")
    public Integer getReimbursable() {
        return reimbursable;
    }

    @JsonProperty("Reimbursable")
    public void setReimbursable(Integer reimbursable) {
        this.reimbursable = reimbursable;
    }

    /**
     * Billable follows the same pattern: dynamic dispatch sends every getBillable and setBillable
     * call on this type to the subclass field.
     */
    @Override
    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }
    @Override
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


    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    /**
     * DisplayProject is overridden the same way as Units and Billable.
     */
    @Override
    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }
    @Override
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

    /**
     * IsApproved is boxed, so it has three states: true, false, and null when the key is absent.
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
}
