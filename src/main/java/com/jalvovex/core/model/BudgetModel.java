package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the API payload are skipped instead of failing deserialization. Unlike
 * AddressModel, this model is not Parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
/**
 * This model class is used to map budget data that comes from the api.
 */
public class BudgetModel {

    /**
     * This is a local primary key only. It is never mapped to JSON and is 0 until set.
     */
    @JsonIgnore
    private long _id;
    /**
     * Budget_ID and BudgetID are two distinct JSON keys kept in separate fields, and setting one
     * never changes the other. The same applies to FeeSchedule_ID and FeeScheduleID, and to
     * Employee_ID and EmployeeID.
     */
    @JsonProperty("Budget_ID")
    private String budget_ID;
    @JsonProperty("BudgetID")
    private String budgetID;
    /**
     * Every field uses a wrapper type. A key missing from the JSON leaves its field null, so unbox
     * only after a null check.
     */
    @JsonProperty("MiscellaneousAmount")
    private Double miscellaneousAmount;
    @JsonProperty("HasLinkedFiles")
    private Boolean hasLinkedFiles;
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Status")
    private Integer status;
    @JsonProperty("FeeSchedule_ID")
    private String feeSchedule_ID;
    @JsonProperty("FeeScheduleID")
    private String feeScheduleID;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("AssignedToProject")
    private String assignedToProject;
    @JsonProperty("AssignedToNumberOfProjects")
    private Integer assignedToNumberOfProjects;
    @JsonProperty("GroupDescription")
    private String groupDescription;
    @JsonProperty("IsEstimate")
    private Boolean isEstimate;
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

    /**
     * Gets primary key.
     *
     * @return the id
     */
    @JsonIgnore
    public Long get_id() {
        // Boxing the primitive means this never returns null.
        return _id;
    }

    /**
     * Sets primary key.
     *
     * @param id the id
     */
    @JsonIgnore
    public void set_id(Long id) {
        // A null argument throws NullPointerException when it is unboxed into the primitive field.
        this._id = id;
    }


    /**
     * Gets budget id.
     *
     * @return the budget id
     */
    @JsonProperty("Budget_ID")
    public String getBudget_ID() {
        return budget_ID;
    }

    /**
     * Sets budget id.
     *
     * @param budget_ID the budget id
     */
    @JsonProperty("Budget_ID")
    public void setBudget_ID(String budget_ID) {
        // Only the "Budget_ID" key lands here. "BudgetID" goes to its own setter and field.
        this.budget_ID = budget_ID;
    }

    /**
     * Gets budget id.
     *
     * @return the budget id
     */
    @JsonProperty("BudgetID")
    public String getBudgetID() {
        return budgetID;
    }

    /**
     * Sets budget id.
     *
     * @param budgetID the budget id
     */
    @JsonProperty("BudgetID")
    public void setBudgetID(String budgetID) {
        // This is independent of budget_ID. Nothing here copies one into the other or checks that
        // they agree.
        this.budgetID = budgetID;
    }

    /**
     * Gets amount miscellaneous budget.
     *
     * @return the amount miscellaneous budget
     */
    @JsonProperty("MiscellaneousAmount")
    public Double getMiscellaneousAmount() {
        return miscellaneousAmount;
    }

    /**
     * Sets amount miscellaneous budget.
     *
     * @param miscellaneousAmount the miscellaneous amount budget
     */
    @JsonProperty("MiscellaneousAmount")
    public void setMiscellaneousAmount(Double miscellaneousAmount) {
        this.miscellaneousAmount = miscellaneousAmount;
    }

    /**
     * Gets has linked filed budget.
     *
     * @return the has linked filed budget
     */
    @JsonProperty("HasLinkedFiles")
    public Boolean getHasLinkedFiles() {
        return hasLinkedFiles;
    }

    /**
     * Sets has linked filed budget.
     *
     * @param hasLinkedFiles the has linked filed budget
     */
    @JsonProperty("HasLinkedFiles")
    public void setHasLinkedFiles(Boolean hasLinkedFiles) {
        this.hasLinkedFiles = hasLinkedFiles;
    }

    /**
     * Gets employee id.
     *
     * @return the employee id
     */
    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    /**
     * Sets employee id.
     *
     * @param employee_ID the employee id
     */
    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    /**
     * Gets status budget.
     *
     * @return the status budget
     */
    @JsonProperty("Status")
    public Integer getStatus() {
        // This is returned as received, and no range or set of allowed codes is enforced here.
        return status;
    }

    /**
     * Sets status of bugdet.
     *
     * @param status the status of budget
     */
    @JsonProperty("Status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Gets fee schedule id.
     *
     * @return the fee schedule id
     */
    @JsonProperty("FeeSchedule_ID")
    public String getFeeSchedule_ID() {
        return feeSchedule_ID;
    }

    /**
     * Sets fee schedule id.
     *
     * @param feeSchedule_ID the fee schedule id
     */
    @JsonProperty("FeeSchedule_ID")
    public void setFeeSchedule_ID(String feeSchedule_ID) {
        // This is kept apart from feeScheduleID. Each key fills only its own field.
        this.feeSchedule_ID = feeSchedule_ID;
    }

    /**
     * Gets fee schedule id.
     *
     * @return the fee schedule id
     */
    @JsonProperty("FeeScheduleID")
    public String getFeeScheduleID() {
        return feeScheduleID;
    }

    /**
     * Sets fee schedule id.
     *
     * @param feeScheduleID the fee schedule id
     */
    @JsonProperty("FeeScheduleID")
    public void setFeeScheduleID(String feeScheduleID) {
        // This is independent of feeSchedule_ID. A payload may supply one, both or neither.
        this.feeScheduleID = feeScheduleID;
    }

    /**
     * Gets employee id.
     *
     * @return the employee id
     */
    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    /**
     * Sets employee id.
     *
     * @param employeeID the employee id
     */
    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        // This is separate from employee_ID. Setting one leaves the other unchanged.
        this.employeeID = employeeID;
    }

    /**
     * Gets assigned to project name.
     *
     * @return the assigned to project name
     */
    @JsonProperty("AssignedToProject")
    public String getAssignedToProject() {
        return assignedToProject;
    }

    /**
     * Sets assigned to project name.
     *
     * @param assignedToProject the assigned to project name
     */
    @JsonProperty("AssignedToProject")
    public void setAssignedToProject(String assignedToProject) {
        this.assignedToProject = assignedToProject;
    }

    /**
     * Gets assigned to number of projects count.
     *
     * @return the assigned to number of projects count
     */
    @JsonProperty("AssignedToNumberOfProjects")
    public Integer getAssignedToNumberOfProjects() {
        // This can be null. Nothing checks that it agrees with assignedToProject.
        return assignedToNumberOfProjects;
    }

    /**
     * Sets assigned to number of projects count.
     *
     * @param assignedToNumberOfProjects the assigned to number of projects count
     */
    @JsonProperty("AssignedToNumberOfProjects")
    public void setAssignedToNumberOfProjects(Integer assignedToNumberOfProjects) {
        this.assignedToNumberOfProjects = assignedToNumberOfProjects;
    }

    /**
     * Gets group description.
     *
     * @return the group description
     */
    @JsonProperty("GroupDescription")
    public String getGroupDescription() {
        return groupDescription;
    }

    /**
     * Sets group description.
     *
     * @param groupDescription the group description
     */
    @JsonProperty("GroupDescription")
    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * Gets is estimate.
     *
     * @return the is estimate
     */
    @JsonProperty("IsEstimate")
    public Boolean getIsEstimate() {
        // This is null when the key is absent, so Boolean.TRUE.equals(...) is the null-safe test.
        return isEstimate;
    }

    /**
     * Sets is estimate.
     *
     * @param isEstimate the is estimate
     */
    @JsonProperty("IsEstimate")
    public void setIsEstimate(Boolean isEstimate) {
        this.isEstimate = isEstimate;
    }

    /**
     * Gets created on.
     *
     * @return the created on
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * Sets created on.
     *
     * @param createdOn the created on
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Gets created by id.
     *
     * @return the created by id
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    /**
     * Sets created by id.
     *
     * @param createdBy_ID the created by id
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    /**
     * Gets last updated.
     *
     * @return the last updated
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Sets last updated.
     *
     * @param lastUpdated the last updated
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Gets last updated by id.
     *
     * @return the last updated by id
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    /**
     * Sets last updated by id.
     *
     * @param lastUpdatedBy_ID the last updated by id
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     * Gets record time stamp.
     *
     * @return the record time stamp
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    /**
     * Sets record time stamp.
     *
     * @param recordTimeStamp the record time stamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * Gets my state.
     *
     * @return the my state
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    /**
     * Sets my state.
     *
     * @param myState the my state
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     * Gets retrieval time stamp.
     *
     * @return the retrieval time stamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     * Sets retrieval time stamp.
     *
     * @param retrievalTimeStamp the retrieval time stamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        // Like the other string stamps, this is stored as received, with no parsing or format
        // check.
        this.retrievalTimeStamp = retrievalTimeStamp;
    }
}
