/*
 * Extends the compact time entry with hours, overtime, billing status, employee and project ids,
 * approval and audit values, all filled by Jackson by key. It declares its own private billable
 * and displayProject fields and overrides their accessors, so on an instance of this class those
 * calls read and write the fields here, even through a TimeEntryCompactModel reference. Other
 * inherited values, such as the date, description and bill rate, still live in the base class.
 * Like its base, it has no Parcel support.
 */
package com.jalvovex.core.model.compact;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeEntryListItemModel extends TimeEntryCompactModel {

    /**
     * Hours here is a separate property from the base class's ActualHours; the two are set from
     * different keys and never from each other.
     */
    @JsonProperty("Hours")
    private Double hours;

    @JsonProperty("IsOverTime")
    private Boolean isOverTime;

    /**
     * A second private field under the same key as the base class's billable; the overriding
     * accessors below use this one.
     */
    @JsonProperty("Billable")
    private Boolean billable;

    @JsonProperty("BillStatus")
    private String billStatus;

    @JsonProperty("Employee_ID")
    private String employee_ID;

    @JsonProperty("Project_ID")
    private String project_ID;

    /**
     * Also declared in the base class; the accessors below override the base ones and use this
     * field.
     */
    @JsonProperty("DisplayProject")
    private String displayProject;

    @JsonProperty("EmployeeID")
    private String employeeID;

    @JsonProperty("IsApproved")
    private Boolean isApproved;

    /**
     * The audit values are kept as raw strings, with createdBy_ID typed as String here rather than
     * Object.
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
     * A boxed Integer taken as is from MyState; the class gives no meaning to its values.
     */
    @JsonProperty("MyState")
    private Integer myState;

    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("Hours")
    public Double getHours() {
        return hours;
    }

    @JsonProperty("Hours")
    public void setHours(Double hours) {
        this.hours = hours;
    }

    @JsonProperty("IsOverTime")
    public Boolean getIsOverTime() {
        return isOverTime;
    }

    @JsonProperty("IsOverTime")
    public void setIsOverTime(Boolean isOverTime) {
        this.isOverTime = isOverTime;
    }

    /**
     * Overrides the base getter, so any caller, even one holding a TimeEntryCompactModel
     * reference, gets this class's billable field.
     */
    @JsonProperty("Billable")
    @Override
    public Boolean getBillable() {
        return billable;
    }

    /**
     * Overrides the base setter, so a call on this type stores into this class's field, and the
     * base class's billable field is not set by it.
     */
    @JsonProperty("Billable")
    @Override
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
     * Overrides the base accessor, so displayProject is read from this class's field on any
     * instance of this type.
     */
    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    /**
     * Stores into this class's field only, because the override replaces the base setter for
     * instances of this type.
     */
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
