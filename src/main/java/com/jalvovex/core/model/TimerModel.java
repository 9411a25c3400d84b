/*
 * Describes one timer entry: start and end times, hour values, billing and approval flags, project
 * and employee links, and audit strings. Jackson reads and writes it as JSON and ignores unknown
 * incoming keys. For each JSON key, the field and its getter/setter pair all carry the same name,
 * so Jackson maps the key whichever member it uses. _id is kept out of JSON entirely. The class
 * implements neither Parcelable nor Serializable.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TimerModel {
    /**
     * The getter, setter and field of _id all carry JsonIgnore, so the id is never read from or
     * written to JSON and stays null unless code sets it.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }
    @JsonIgnore
    private Long _id;

    /**
     * The default name Jackson would derive from getTimer_ID differs from the capitalised field
     * name. Annotating the getter, setter and field with one name makes them a single Timer_ID
     * property.
     */
    @JsonProperty("Timer_ID")
    public String getTimer_ID() {
        return Timer_ID;
    }

    @JsonProperty("Timer_ID")
    public void setTimer_ID(String timer_ID) {
        Timer_ID = timer_ID;
    }

    /**
     * Activity_ID and ActivityID are separate keys with separate fields. Setting one never changes
     * the other, so code reading one must not expect the other to be filled.
     */
    @JsonProperty("Activity_ID")
    public String getActivity_ID() {
        return Activity_ID;
    }

    @JsonProperty("Activity_ID")
    public void setActivity_ID(String activity_ID) {
        Activity_ID = activity_ID;
    }

    @JsonProperty("ActivityID")
    public String getActivityID() {
        return ActivityID;
    }

    @JsonProperty("ActivityID")
    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    /**
     * Status is a boxed Integer, so a missing key leaves it null rather than 0. Callers that unbox
     * it must check for null first.
     */
    @JsonProperty("Status")
    public Integer getStatus() {
        return Status;
    }

    @JsonProperty("Status")
    public void setStatus(Integer status) {
        Status = status;
    }

    @JsonProperty("StartTime")
    public String getStartTime() {
        return StartTime;
    }

    @JsonProperty("StartTime")
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @JsonProperty("ActualStartTime")
    public String getActualStartTime() {
        return ActualStartTime;
    }

    @JsonProperty("ActualStartTime")
    public void setActualStartTime(String actualStartTime) {
        ActualStartTime = actualStartTime;
    }

    /**
     * Hours and CalculatedHours are stored side by side as received. Nothing in this class
     * computes one from the other or from StartTime and EndTime.
     */
    @JsonProperty("Hours")
    public Double getHours() {
        return Hours;
    }

    @JsonProperty("Hours")
    public void setHours(Double hours) {
        Hours = hours;
    }

    @JsonProperty("CalculatedHours")
    public Double getCalculatedHours() {
        return CalculatedHours;
    }

    @JsonProperty("CalculatedHours")
    public void setCalculatedHours(Double calculatedHours) {
        CalculatedHours = calculatedHours;
    }

    @JsonProperty("EndTime")
    public String getEndTime() {
        return EndTime;
    }

    @JsonProperty("EndTime")
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * The flags are boxed Booleans, so absent OverTime, Billable or IsApproved keys read back as
     * null, not false.
     */
    @JsonProperty("OverTime")
    public Boolean getOverTime() {
        return OverTime;
    }

    @JsonProperty("OverTime")
    public void setOverTime(Boolean overTime) {
        OverTime = overTime;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return Billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        Billable = billable;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return Memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        Memo = memo;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return Employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        Employee_ID = employee_ID;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return Project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        Project_ID = project_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return DisplayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        DisplayProject = displayProject;
    }

    /**
     * Like the activity pair, EmployeeID is a key of its own, independent of Employee_ID.
     */
    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return EmployeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        Description = description;
    }

    @JsonProperty("IsApproved")
    public Boolean getIsApproved() {
        return IsApproved;
    }

    @JsonProperty("IsApproved")
    public void setIsApproved(Boolean isApproved) {
        IsApproved = isApproved;
    }

    /**
     * CreatedOn, StartTime, EndTime and the other time values are kept as the raw strings
     * received; this class neither parses nor checks them.
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        CreatedBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        LastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        RecordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        MyState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        RetrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * Each field name starts with a capital, so the JsonProperty on the field is needed for
     * Jackson to treat it as the same property as its annotated getter and setter.
     */
    @JsonProperty("Timer_ID")
    private String   Timer_ID;
    @JsonProperty("Activity_ID")
    private String   Activity_ID;
    @JsonProperty("ActivityID")
    private String  ActivityID;
    @JsonProperty("Status")
    private Integer   Status;
    @JsonProperty("StartTime")
    private String  StartTime;
    @JsonProperty("ActualStartTime")
    private String  ActualStartTime;
    @JsonProperty("Hours")
    private Double   Hours;
    @JsonProperty("CalculatedHours")
    private Double   CalculatedHours;
    @JsonProperty("EndTime")
    private String  EndTime;
    @JsonProperty("OverTime")
    private Boolean   OverTime;
    @JsonProperty("Billable")
    private Boolean   Billable;
    @JsonProperty("Memo")
    private String  Memo;
    @JsonProperty("Employee_ID")
    private String   Employee_ID;
    @JsonProperty("Project_ID")
    private String   Project_ID;
    @JsonProperty("DisplayProject")
    private String  DisplayProject;
    @JsonProperty("EmployeeID")
    private String  EmployeeID;
    @JsonProperty("Description")
    private String  Description;
    @JsonProperty("IsApproved")
    private Boolean   IsApproved;
    @JsonProperty("CreatedOn")
    private String  CreatedOn;
    @JsonProperty("CreatedBy_ID")
    private String   CreatedBy_ID;
    @JsonProperty("LastUpdated")
    private String  LastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String   LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp ;
    /**
     * MyState, like every wrapper field here, starts null. No constructor is declared, so Jackson
     * uses the implicit no-argument one.
     */
    @JsonProperty("MyState")
    private Integer    MyState ;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp ;
}
