/*
 * Maps one paid-time-off request row from JSON through Jackson, with a setter and getter for each
 * key. Dates and timestamps stay as strings and hour counts as boxed Doubles, so nothing is parsed
 * or checked here, and any value can be null when its key is absent. Unlike the project models, it
 * has no Parcel support, so it is passed only as an object reference or re-read from JSON.
 */
package com.jalvovex.core.model.compact;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown keys are ignored, so extra fields in the server payload do not stop the row from
 * mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PtoRequestListItemModel extends BaseModel {

    /**
     * Both PTORequests_ID and EmployeeID-style keys are mapped; Employee_ID and EmployeeID are
     * separate keys held in separate fields and are never set from each other.
     */
    @JsonProperty("PTORequests_ID")
    private String pTORequests_ID;
    /**
     * Date and time values are kept as the raw JSON strings; any parsing or formatting happens
     * outside this class.
     */
    @JsonProperty("DateRequested")
    private String dateRequested;
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("StartDate")
    private String startDate;
    @JsonProperty("EndDate")
    private String endDate;
    @JsonProperty("RequestMemo")
    private String requestMemo;
    /**
     * The four hour totals are boxed Doubles and are not checked against each other here, so
     * totalHours need not equal the sum of the other three.
     */
    @JsonProperty("TotalHours")
    private Double totalHours;
    @JsonProperty("PaidHours")
    private Double paidHours;
    @JsonProperty("UnPaidHours")
    private Double unPaidHours;
    @JsonProperty("CompTimeHours")
    private Double compTimeHours;
    @JsonProperty("EmployeeID")
    private String employeeID;
    /**
     * Starts as an empty list, so getWorkflowState returns a list, not null, until a setter call
     * or a JSON null replaces it.
     */
    @JsonProperty("WorkflowState")
    private List<Object> workflowState = new ArrayList<Object>();
    @JsonProperty("CreatedOn")
    private String createdOn;
    /**
     * Typed as Object, so Jackson keeps whatever JSON value arrives here, such as a string,
     * number, map or list, and callers must check its type before use.
     */
    @JsonProperty("CreatedBy_ID")
    private Object createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * A boxed Integer taken as is from the MyState key; the class gives no meaning to its values.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * Each getter and setter repeats its field's key so Jackson binds field, getter and setter to
     * one property.
     */
    @JsonProperty("PTORequests_ID")
    public String getPTORequests_ID() {
        return pTORequests_ID;
    }

    @JsonProperty("PTORequests_ID")
    public void setPTORequests_ID(String pTORequests_ID) {
        this.pTORequests_ID = pTORequests_ID;
    }

    @JsonProperty("DateRequested")
    public String getDateRequested() {
        return dateRequested;
    }

    @JsonProperty("DateRequested")
    public void setDateRequested(String dateRequested) {
        this.dateRequested = dateRequested;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    @JsonProperty("StartDate")
    public String getStartDate() {
        return startDate;
    }

    @JsonProperty("StartDate")
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("EndDate")
    public String getEndDate() {
        return endDate;
    }

    @JsonProperty("EndDate")
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("RequestMemo")
    public String getRequestMemo() {
        return requestMemo;
    }

    @JsonProperty("RequestMemo")
    public void setRequestMemo(String requestMemo) {
        this.requestMemo = requestMemo;
    }

    @JsonProperty("TotalHours")
    public Double getTotalHours() {
        return totalHours;
    }

    @JsonProperty("TotalHours")
    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    @JsonProperty("PaidHours")
    public Double getPaidHours() {
        return paidHours;
    }

    @JsonProperty("PaidHours")
    public void setPaidHours(Double paidHours) {
        this.paidHours = paidHours;
    }

    @JsonProperty("UnPaidHours")
    public Double getUnPaidHours() {
        return unPaidHours;
    }

    @JsonProperty("UnPaidHours")
    public void setUnPaidHours(Double unPaidHours) {
        this.unPaidHours = unPaidHours;
    }

    @JsonProperty("CompTimeHours")
    public Double getCompTimeHours() {
        return compTimeHours;
    }

    @JsonProperty("CompTimeHours")
    public void setCompTimeHours(Double compTimeHours) {
        this.compTimeHours = compTimeHours;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @JsonProperty("WorkflowState")
    public List<Object> getWorkflowState() {
        return workflowState;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getWorkflowState, and null is stored as null.
     */
    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<Object> workflowState) {
        this.workflowState = workflowState;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Returns the raw Object from JSON; see the field for the types it can hold.
     */
    @JsonProperty("CreatedBy_ID")
    public Object getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(Object createdBy_ID) {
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
