/*
 * Models one paid-time-off request as it comes back from the server, along with its workflow
 * history and server prompts, and makes it Parcelable. Jackson fills the fields from the JSON keys
 * named in the annotations and ignores unknown keys. The two lists are parceled as typed lists of
 * WorkflowStateModel and ServerException through their CREATORs. getApprovalStatusString turns the
 * workflow history into one display status. writeToParcel and the Parcel constructor have to keep
 * the same field order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the Model for PTORequest return.
 *  
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PTORequestModel implements Parcelable
{
    /**
     * Unlike NotificationModel's primitive _id, this is a boxed Long written with writeValue, so a
     * request that never got a local id stays null through parceling.
     */
    @JsonIgnore
	private Long _id;

    @JsonIgnore
	public Long get_id() {
		return _id;
	}

	@JsonIgnore
	public void set_id(Long _id) {
		this._id = _id;
	}
	
	/**
	 * Dates and timestamps here are kept as the raw strings from JSON and are never parsed in this
	 * class.
	 */
	@JsonProperty("CreatedOn")
	private String createdOn;

	/**
	 * 
	 * @return
	 *     The CreatedOn
	 */
	@JsonProperty("CreatedOn")
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * 
	 * @param createdOn
	 *     The CreatedOn
	 */
	@JsonProperty("CreatedOn")
	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}
	
	@JsonProperty("CreatedBy_ID")
    private String createdBy_ID;

    /**
     * 
     * @return
     *     The CreatedBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
		return createdBy_ID;
	}

	/**
	 * 
	 * @param createdBy_ID
	 *     The CreatedBy_ID
	 */
    @JsonProperty("CreatedBy_ID")
	public void setCreatedBy_ID(String createdBy_ID) {
		this.createdBy_ID = createdBy_ID;
	}
	
	@JsonProperty("LastUpdated")
	private String lastUpdated;

	/**
	 * 
	 * @return
	 *     The LastUpdated
	 */
	@JsonProperty("LastUpdated")
	public String getLastUpdated() {
		return lastUpdated;
	}

	/**
	 * 
	 * @param lastUpdated
	 *     The LastUpdated
	 */
	@JsonProperty("LastUpdated")
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	
	@JsonProperty("LastUpdatedBy_ID")
	private String lastUpdatedBy_ID;

	/**
	 * 
	 * @return
	 *     The LastUpdatedBy_ID
	 */
	@JsonProperty("LastUpdatedBy_ID")
	public String getLastUpdatedBy_ID() {
		return lastUpdatedBy_ID;
	}

	/**
	 * 
	 * @param lastUpdatedBy_ID
	 *     The LastUpdatedBy_ID
	 */
	@JsonProperty("LastUpdatedBy_ID")
	public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
		this.lastUpdatedBy_ID = lastUpdatedBy_ID;
	}
	
	@JsonProperty("RecordTimeStamp")
	private String recordTimeStamp;

	/**
	 * 
	 * @return
	 *     The recordTimeStamp
	 */
	@JsonProperty("RecordTimeStamp")
	public String getRecordTimeStamp() {
		return recordTimeStamp;
	}

	/**
	 * 
	 * @param recordTimeStamp
	 *     The RecordTimeStamp
	 */
	@JsonProperty("RecordTimeStamp")
	public void setRecordTimeStamp(String recordTimeStamp) {
		this.recordTimeStamp = recordTimeStamp;
	}
	
	@JsonProperty("MyState")
	private Integer myState;

	/**
	 * 
	 * @return
	 *     The MyState
	 */
	@JsonProperty("MyState")
	public Integer getMyState() {
		return myState;
	}

	/**
	 * 
	 * @param myState
	 *     The MyState
	 */
	@JsonProperty("MyState")
	public void setMyState(Integer myState) {
		this.myState = myState;
	}
	
	@JsonProperty("RetrievalTimeStamp")
	private String retrievalTimeStamp;

	/**
	 * 
	 * @return
	 *     The retrievalTimeStamp
	 */
	@JsonProperty("RetrievalTimeStamp")
	public String getRetrievalTimeStamp() {
		return retrievalTimeStamp;
	}

	/**
	 * 
	 * @param retrievalTimeStamp
	 *     The RetrievalTimeStamp
	 */
	@JsonProperty("RetrievalTimeStamp")
	public void setRetrievalTimeStamp(String retrievalTimeStamp) {
		this.retrievalTimeStamp = retrievalTimeStamp;
	}
	
	/**
	 * The hour amounts are boxed Doubles, so a key the server leaves out stays null, not 0.0;
	 * callers have to check for null before doing arithmetic.
	 */
	@JsonProperty("PaidHours")
	private Double paidHours;

	/**
	 * 
	 * @return
	 *     The paidHours
	 */
	@JsonProperty("PaidHours")
	public Double getPaidHours() {
		return paidHours;
	}

	/**
	 * 
	 * @param paidHours
	 *     The PaidHours
	 */
	@JsonProperty("PaidHours")
	public void setPaidHours(Double paidHours) {
		this.paidHours = paidHours;
	}
	
	@JsonProperty("UnPaidHours")
	private Double unPaidHours;

	/**
	 * 
	 * @return
	 *     The unPaidHours
	 */
	@JsonProperty("UnPaidHours")
	public Double getUnPaidHours() {
		return unPaidHours;
	}

	/**
	 * 
	 * @param unPaidHours
	 *     The UnPaidHours
	 */
	@JsonProperty("UnPaidHours")
	public void setUnPaidHours(Double unPaidHours) {
		this.unPaidHours = unPaidHours;
	}
	
	@JsonProperty("CompTimeHours")
	private Double compTimeHours;

	/**
	 * 
	 * @return
	 *     The compTimeHours
	 */
	@JsonProperty("CompTimeHours")
	public Double getCompTimeHours() {
		return compTimeHours;
	}

	/**
	 * 
	 * @param compTimeHours
	 *     The CompTimeHours
	 */
	@JsonProperty("CompTimeHours")
	public void setCompTimeHours(Double compTimeHours) {
		this.compTimeHours = compTimeHours;
	}

	@JsonProperty("SubmitTo_ID")
	private String submitTo_ID;
	
	/**
	 * 
	 * @return
	 *     The submitTo_ID
	 */
	@JsonProperty("SubmitTo_ID")
	public String getSubmitTo_ID() {
		return submitTo_ID;
	}

	/**
	 * 
	 * @param submitTo_ID
	 *     The SubmitTo_ID
	 */
	@JsonProperty("SubmitTo_ID")
	public void setSubmitTo_ID(String submitTo_ID) {
		this.submitTo_ID = submitTo_ID;
	}

	@JsonProperty("AdminMemo")
	private String adminMemo;
	
	/**
	 * 
	 * @return
	 *     The adminMemo
	 */
	@JsonProperty("AdminMemo")
	public String getAdminMemo() {
		return adminMemo;
	}

	/**
	 * 
	 * @param adminMemo
	 *     The AdminMemo
	 */
	@JsonProperty("AdminMemo")
	public void setAdminMemo(String adminMemo) {
		this.adminMemo = adminMemo;
	}
	
	/**
	 * An Integer, not a Boolean, so whatever number the server sends is kept as it is.
	 */
	@JsonProperty("HasLinkedFiles")
	private Integer hasLinkedFiles;
	
	/**
	 * 
	 * @return
	 *     The hasLinkedFiles
	 */
	@JsonProperty("HasLinkedFiles")
	public Integer getHasLinkedFiles() {
		return hasLinkedFiles;
	}

	/**
	 * 
	 * @param hasLinkedFiles
	 *     The HasLinkedFiles
	 */
	@JsonProperty("HasLinkedFiles")
	public void setHasLinkedFiles(Integer hasLinkedFiles) {
		this.hasLinkedFiles = hasLinkedFiles;
	}
	
	@JsonProperty("PTORequests_ID")
	private String pTORequests_ID;

	/**
	 * 
	 * @return
	 *     The pTORequests_ID
	 */
	@JsonProperty("PTORequests_ID")
	public String getPTORequests_ID() {
		return pTORequests_ID;
	}

	/**
	 * 
	 * @param pTORequests_ID
	 *     The PTORequests_ID
	 */
	@JsonProperty("PTORequests_ID")
	public void setPTORequests_ID(String pTORequests_ID) {
		this.pTORequests_ID = pTORequests_ID;
	}
	
	@JsonProperty("DateRequested")
	private String dateRequested;

	/**
	 * 
	 * @return
	 *     The dateRequested
	 */
	@JsonProperty("DateRequested")
	public String getDateRequested() {
		return dateRequested;
	}

	/**
	 * 
	 * @param dateRequested
	 *     The dateRequested
	 */
	@JsonProperty("DateRequested")
	public void setDateRequested(String dateRequested) {
		this.dateRequested = dateRequested;
	}
	
	/**
	 * "Employee_ID" and the later "EmployeeID" are different keys bound to different fields, and
	 * both are parceled.
	 */
	@JsonProperty("Employee_ID")
	private String employee_ID;

	/**
	 * 
	 * @return
	 *     The employee_ID
	 */
	@JsonProperty("Employee_ID")
	public String getEmployee_ID() {
		return employee_ID;
	}

	/**
	 * 
	 * @param employee_ID
	 *     The employee_ID
	 */
	@JsonProperty("Employee_ID")
	public void setEmployee_ID(String employee_ID) {
		this.employee_ID = employee_ID;
	}

	@JsonProperty("StartDate")
	private String startDate;

	/**
	 * 
	 * @return
	 *     The startDate
	 */
	@JsonProperty("StartDate")
	public String getStartDate() {
		return startDate;
	}

	/**
	 * 
	 * @param startDate
	 *     The StartDate
	 */
	@JsonProperty("StartDate")
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	@JsonProperty("EndDate")
	private String endDate;
	
	/**
	 * 
	 * @return
	 *     The endDate
	 */
	@JsonProperty("EndDate")
	public String getEndDate() {
		return endDate;
	}

	/**
	 * 
	 * @param endDate
	 *     The EndDate
	 */
	@JsonProperty("EndDate")
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	@JsonProperty("RequestMemo")
	private String requestMemo;
	
	/**
	 * 
	 * @return
	 *     The requestMemo
	 */
	@JsonProperty("RequestMemo")
	public String getRequestMemo() {
		return requestMemo;
	}

	/**
	 * 
	 * @param requestMemo
	 *     The RequestMemo
	 */
	@JsonProperty("RequestMemo")
	public void setRequestMemo(String requestMemo) {
		this.requestMemo = requestMemo;
	}

	@JsonProperty("TotalHours")
	private Double totalHours;
	
	/**
	 * 
	 * @return
	 *     The totalHours
	 */
	@JsonProperty("TotalHours")
	public Double getTotalHours() {
		return totalHours;
	}

	/**
	 * 
	 * @param totalHours
	 *     The TotalHours
	 */
	@JsonProperty("TotalHours")
	public void setTotalHours(Double totalHours) {
		this.totalHours = totalHours;
	}

	@JsonProperty("EmployeeID")
	private String employeeID;
	
	/**
	 * 
	 * @return
	 *     The employeeID
	 */
	@JsonProperty("EmployeeID")
	public String getEmployeeID() {
		return employeeID;
	}

	/**
	 * 
	 * @param employeeID
	 *     The EmployeeID
	 */
	@JsonProperty("EmployeeID")
	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}
	
	/**
	 * Starts as an empty list, so an object that was built directly, or from JSON without this
	 * key, has a non-null list; the setter or the Parcel constructor can still leave it null.
	 */
	@JsonProperty("WorkflowState")
	private List<WorkflowStateModel> workflowState = new ArrayList<WorkflowStateModel>();

	/**
	 * 
	 * @return
	 *     The WorkflowState
	 */
	@JsonProperty("WorkflowState")
	public List<WorkflowStateModel> getWorkflowState() {
		return workflowState;
	}

	/**
	 * 
	 * @param workflowState
	 *     The WorkflowState
	 */
	@JsonProperty("WorkflowState")
	public void setWorkflowState(List<WorkflowStateModel> workflowState) {
		this.workflowState = workflowState;
	}
	
	/**
	 * This field is public, unlike the others, so callers can replace or change the list without
	 * going through the setter; it starts empty, like workflowState.
	 */
	@JsonProperty("UserPrompts")
	public List<ServerException> userPrompts = new ArrayList<ServerException>();

	/**
	 * 
	 * @return
	 *     The UserPrompts
	 */
	@JsonProperty("UserPrompts")
	public List<ServerException> getUserPrompts() {
		return userPrompts;
	}

	/**
	 * 
	 * @param userPrompts
	 *     The UserPrompts
	 */
	@JsonProperty("UserPrompts")
	public void setUserPrompts(List<ServerException> userPrompts) {
		this.userPrompts = userPrompts;
	}
	
	/**
	 * Only the field is annotated; Jackson binds "Attachments" through it even though the
	 * accessors have no annotation.
	 */
	@JsonProperty("Attachments")
	private Integer attachments;

	public Integer getAttachments() {
		return attachments;
	}

	public void setAttachments(Integer attachments) {
		this.attachments = attachments;
	}

	/**
	 * Without JsonIgnore, Jackson would treat this get-method as a property and write an
	 * "approvalStatusString" key when serializing.
	 */
	@JsonIgnore
	public String getApprovalStatusString() {

		// The value returned when the list is null or empty.
		String statusString = "";

		// The null check matters because a parcel round trip or setWorkflowState(null) can leave
		// the list null.
		if (workflowState != null && !workflowState.isEmpty()) {

			// The last workflow entry determines the resulting status
			for (WorkflowStateModel workflowStateModal : workflowState) {

				// Each entry's numeric action code goes through Enums.WorkflowAction.fromCode;
				// when none of the checks below replace it, the enum's toString result is what
				// stays for this entry.
				statusString = Enums.WorkflowAction.fromCode(workflowStateModal.getWorkflowAction()).toString();

				if (statusString == Enums.WorkflowAction.Submit.toString()) {

					statusString = "Submitted";
					// After statusString is given a label, continue skips the remaining checks for
					// this entry, so the new text is never compared against the other actions.
					continue;
				}

				if (statusString == Enums.WorkflowAction.Approve.toString()) {

					statusString = "Approved";
					continue;
				}

				if (statusString == Enums.WorkflowAction.UnSubmit.toString()) {

					statusString = "Un-Submitted";
					continue;
				}

				if (statusString == Enums.WorkflowAction.Reject.toString()) {

					statusString = "Rejected";
					continue;
				}

				if (statusString == Enums.WorkflowAction.Forward.toString()) {

					statusString = "Forwarded";
					continue;
				}

				// This is the last check in the loop body, so it needs no continue.
				if (statusString == Enums.WorkflowAction.UnApprove.toString()) {

					statusString = "Un-Approved";
				}

			}

		}

		return statusString;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The typed lists are written last, and the constructor reads them last; every value before
	 * them has to line up one by one with the reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue, not writeLong, so that a null _id is allowed.
		dest.writeValue(this._id);
		dest.writeString(this.createdOn);
		dest.writeString(this.createdBy_ID);
		dest.writeString(this.lastUpdated);
		dest.writeString(this.lastUpdatedBy_ID);
		dest.writeString(this.recordTimeStamp);
		dest.writeValue(this.myState);
		dest.writeString(this.retrievalTimeStamp);
		dest.writeValue(this.paidHours);
		dest.writeValue(this.unPaidHours);
		dest.writeValue(this.compTimeHours);
		dest.writeString(this.submitTo_ID);
		dest.writeString(this.adminMemo);
		dest.writeValue(this.hasLinkedFiles);
		dest.writeString(this.pTORequests_ID);
		dest.writeString(this.dateRequested);
		dest.writeString(this.employee_ID);
		dest.writeString(this.startDate);
		dest.writeString(this.endDate);
		dest.writeString(this.requestMemo);
		dest.writeValue(this.totalHours);
		dest.writeString(this.employeeID);
		dest.writeValue(this.attachments);
		// writeTypedList calls each WorkflowStateModel's writeToParcel and writes a -1 length
		// marker for a null list.
		dest.writeTypedList(workflowState);
		dest.writeTypedList(userPrompts);
	}

	/**
	 * Android finds this field by its name CREATOR when it rebuilds a PTORequestModel or an array
	 * of them.
	 */
	public static final Parcelable.Creator<PTORequestModel> CREATOR = new Parcelable.Creator<PTORequestModel>() {
		public PTORequestModel createFromParcel(Parcel source) {
			return new PTORequestModel(source);
		}

		public PTORequestModel[] newArray(int size) {
			return new PTORequestModel[size];
		}
	};

	/**
	 * Needed by Jackson and by callers because declaring the Parcel constructor stops Java from
	 * generating a default constructor.
	 */
	public PTORequestModel () {

	}

	/**
	 * Reads the values back in the order writeToParcel wrote them; for example, attachments is
	 * read just before the two typed lists because it was written just before them.
	 */
	protected PTORequestModel(Parcel in) {
		this._id = (Long) in.readValue(Long.class.getClassLoader());
		this.createdOn = in.readString();
		this.createdBy_ID = in.readString();
		this.lastUpdated = in.readString();
		this.lastUpdatedBy_ID = in.readString();
		this.recordTimeStamp = in.readString();
		this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
		this.retrievalTimeStamp = in.readString();
		this.paidHours = (Double) in.readValue(Double.class.getClassLoader());
		this.unPaidHours = (Double) in.readValue(Double.class.getClassLoader());
		this.compTimeHours = (Double) in.readValue(Double.class.getClassLoader());
		this.submitTo_ID = in.readString();
		this.adminMemo = in.readString();
		this.hasLinkedFiles = (Integer) in.readValue(Integer.class.getClassLoader());
		this.pTORequests_ID = in.readString();
		this.dateRequested = in.readString();
		this.employee_ID = in.readString();
		this.startDate = in.readString();
		this.endDate = in.readString();
		this.requestMemo = in.readString();
		this.totalHours = (Double) in.readValue(Double.class.getClassLoader());
		this.employeeID = in.readString();
		this.attachments = (Integer) in.readValue(Integer.class.getClassLoader());
		// createTypedArrayList returns null when a null list was written, which replaces the empty
		// list that the field started with.
		this.workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
		this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
	}
	
}
