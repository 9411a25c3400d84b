/*
 * Maps an estimate record from JSON with Jackson, ignoring unknown keys; it is a plain bean with
 * no Parcelable support. Each private field is bound to one capitalised key, and every getter and
 * setter repeats that key so reading and writing use the same name. Values are kept as the server
 * sends them: IDs, dates and timestamps are strings, flags are Boolean, counts and states are
 * Integer, and the miscellaneous amount is a Double, all boxed so an absent key stays null.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({})
public class EstimateModel {

    // "Estimate_ID" and "EstimateID" are separate keys held in separate fields; nothing here
    // copies one into the other, so each is null unless its own key is present.
    @JsonProperty("Estimate_ID")
    private String  estimate_ID;
    @JsonProperty("EstimateID")
    private String  estimateID;
    @JsonProperty("HasLinkedFiles")
    private Boolean  hasLinkedFiles;
    @JsonProperty("IsEstimate")
    private Boolean  isEstimate;
    @JsonProperty("AssignedToProject")
    private String  assignedToProject;
    // A count held as Integer; it is not derived from assignedToProject, so the two can disagree
    // if the server sends them that way.
    @JsonProperty("AssignedToNumberOfProjects")
    private Integer  assignedToNumberOfProjects;
    // The creator and last updater are held as ID strings only, with no linked employee data.
    @JsonProperty("CreatedBy_ID")
    private String  createdBy_ID;
    // No date format is checked on read or write, so whatever text the server sends is stored and
    // echoed unchanged.
    @JsonProperty("CreatedOn")
    private String  createdOn;
    @JsonProperty("Status")
    private Integer  status;
    @JsonProperty("RecordTimeStamp")
    private String  recordTimeStamp;
    @JsonProperty("MyState")
    private Integer  myState;
    @JsonProperty("RetrievalTimeStamp")
    private String  retrievalTimeStamp;
    // Kept apart from "EmployeeID", which binds to employeeID; the two are never synchronised
    // here.
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }
    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }
    @JsonProperty("GroupDescription")
    private String  groupDescription;
    @JsonProperty("LastUpdated")
    private String  lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String  lastUpdatedBy_ID;
    @JsonProperty("EmployeeID")
    private String  employeeID;
    // Same split as the estimate IDs: "FeeSchedule_ID" and "FeeScheduleID" fill two independent
    // fields.
    @JsonProperty("FeeSchedule_ID")
    private String feeSchedule_ID;
    @JsonProperty("FeeScheduleID")
    private String feeScheduleID;
    // Double, so the amount is binary floating point; a null here must be checked before unboxing
    // to double.
    @JsonProperty("MiscellaneousAmount")
    private Double  miscellaneousAmount;

    @JsonProperty("Estimate_ID")
    public String  getEstimate_ID() {
        return estimate_ID;
    }
    @JsonProperty("Estimate_ID")
    public void setEstimate_ID(String  estimate_ID) {
        this.estimate_ID = estimate_ID;
    }
    @JsonProperty("EstimateID")
    public String  getEstimateID() {
        return estimateID;
    }
    @JsonProperty("EstimateID")
    public void setEstimateID(String  estimateID) {
        this.estimateID = estimateID;
    }
    @JsonProperty("HasLinkedFiles")
    public Boolean  getHasLinkedFiles() {
        return hasLinkedFiles;
    }
    @JsonProperty("HasLinkedFiles")
    public void setHasLinkedFiles(Boolean  hasLinkedFiles) {
        this.hasLinkedFiles = hasLinkedFiles;
    }
    // Returns the boxed status, which is null if the JSON had no "Status" key; comparing it with
    // == against an int unboxes it and throws NullPointerException on null.
    @JsonProperty("Status")
    public Integer  getStatus() {
        return status;
    }
    @JsonProperty("Status")
    public void setStatus(Integer  status) {
        this.status = status;
    }
    @JsonProperty("FeeSchedule_ID")
    public String  getFeeSchedule_ID() {
        return feeSchedule_ID;
    }
    @JsonProperty("FeeSchedule_ID")
    public void setFeeSchedule_ID(String  feeSchedule_ID) {
        this.feeSchedule_ID = feeSchedule_ID;
    }
    @JsonProperty("FeeScheduleID")
    public String  getFeeScheduleID() {
        return feeScheduleID;
    }
    @JsonProperty("FeeScheduleID")
    public void setFeeScheduleID(String feeScheduleID) {
        this.feeScheduleID = feeScheduleID;
    }
    @JsonProperty("EmployeeID")
    public String  getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String  employeeID) {
        this.employeeID = employeeID;
    }
    @JsonProperty("MiscellaneousAmount")
    public Double  getMiscellaneousAmount() {
        return miscellaneousAmount;
    }
    @JsonProperty("MiscellaneousAmount")
    public void setMiscellaneousAmount(Double  miscellaneousAmount) {
        this.miscellaneousAmount = miscellaneousAmount;
    }
    @JsonProperty("AssignedToProject")
    public String  getAssignedToProject() {
        return assignedToProject;
    }
    @JsonProperty("AssignedToProject")
    public void setAssignedToProject(String  assignedToProject) {
        this.assignedToProject = assignedToProject;
    }
    @JsonProperty("AssignedToNumberOfProjects")
    public Integer  getAssignedToNumberOfProjects() {
        return assignedToNumberOfProjects;
    }
    @JsonProperty("AssignedToNumberOfProjects")
    public void setAssignedToNumberOfProjects(Integer  assignedToNumberOfProjects) {
        this.assignedToNumberOfProjects = assignedToNumberOfProjects;
    }
    @JsonProperty("GroupDescription")
    public String  getGroupDescription() {
        return groupDescription;
    }
    @JsonProperty("GroupDescription")
    public void setGroupDescription(String  groupDescription) {
        this.groupDescription = groupDescription;
    }
    // A null result means the key was absent; Boolean.TRUE.equals on it treats null as false
    // without unboxing.
    @JsonProperty("IsEstimate")
    public Boolean  getIsEstimate() {
        return isEstimate;
    }
    @JsonProperty("IsEstimate")
    public void setIsEstimate(Boolean  isEstimate) {
        this.isEstimate = isEstimate;
    }
    @JsonProperty("CreatedOn")
    public String  getCreatedOn() {
        return createdOn;
    }
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String  createdOn) {
        this.createdOn = createdOn;
    }
    @JsonProperty("CreatedBy_ID")
    public String  getCreatedBy_ID() {
        return createdBy_ID;
    }
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String  createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }
    @JsonProperty("LastUpdated")
    public String  getLastUpdated() {
        return lastUpdated;
    }
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String  lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
    @JsonProperty("LastUpdatedBy_ID")
    public String  getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String  lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }
    // Any ordering or freshness check between RecordTimeStamp and RetrievalTimeStamp needs the
    // caller to parse these strings first.
    @JsonProperty("RecordTimeStamp")
    public String  getRecordTimeStamp() {
        return recordTimeStamp;
    }
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String  recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }
    // An integer state code whose values are not defined in this class.
    @JsonProperty("MyState")
    public Integer  getMyState() {
        return myState;
    }
    @JsonProperty("MyState")
    public void setMyState(Integer  myState) {
        this.myState = myState;
    }
    @JsonProperty("RetrievalTimeStamp")
    public String  getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String  retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

}
