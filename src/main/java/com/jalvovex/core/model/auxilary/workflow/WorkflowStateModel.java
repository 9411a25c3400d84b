/*
 * Carries one workflow state record between JSON and Android parcels. Jackson fills the JSON-bound
 * fields through the annotated setters and fields. _id, linked_entity_id and entity_type are
 * ignored by JSON and are set only by local code. writeToParcel and the Parcel constructor must
 * walk all twenty fields in the same order, because a Parcel is read by position with no field
 * names. Null values are dropped when writing JSON, and unknown incoming keys are skipped instead
 * of failing the read.
 */
package com.jalvovex.core.model.auxilary.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL leaves any null field out of the serialized JSON rather than writing it as null.
 * ignoreUnknown lets extra keys in the input arrive without breaking deserialization.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkflowStateModel implements Parcelable {

    /**
     * Local row key. It is a primitive, so it is 0 until set and is never null, unlike the boxed
     * fields below.
     */
    @JsonIgnore
    private long _id;
    /**
     * Like _id and entity_type, it is never read from or written to JSON, so only local code sets
     * it. It still travels through the parcel.
     */
    @JsonIgnore
    private String linked_entity_id;
    @JsonIgnore
    private Integer entity_type;

    /**
     * The JSON-bound integer codes are boxed Integer so that a missing key stays null instead of
     * defaulting to 0, and NON_NULL then omits it on output.
     */
    @JsonProperty("WorkflowAction")
    private Integer workflowAction;
    @JsonProperty("WorkflowType")
    private Integer workflowType;
    @JsonProperty("SentTo_ID")
    private String sentTo_ID;
    @JsonProperty("SentTo")
    private String sentTo;
    @JsonProperty("Notes")
    private String notes;
    @JsonProperty("EventDate")
    private String eventDate;
    @JsonProperty("SubmitToOption")
    private Integer submitToOption;
    @JsonProperty("Workflow_ID")
    private String workflow_ID;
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
    @JsonProperty("ActionBy")
    private String actionBy;

    @JsonProperty("ActionBy_ID")
    private String actionBy_ID;

    /**
     * There is no annotation here, yet Jackson pairs this accessor with the annotated field of the
     * same property name, so the JSON key is still ActionBy_ID. The same holds for sentTo and
     * actionBy.
     */
    public String getActionBy_ID() {
        return actionBy_ID;
    }

    public void setActionBy_ID(String actionBy_ID) {
        this.actionBy_ID = actionBy_ID;
    }

    public String getSentTo() {
        return sentTo;
    }

    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * Takes a boxed Long but stores it into a primitive, so passing null throws
     * NullPointerException on unboxing.
     */
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonIgnore
    public String getLinked_entity_id() {
        return linked_entity_id;
    }

    @JsonIgnore
    public void setLinked_entity_id(String linked_entity_id) {
        this.linked_entity_id = linked_entity_id;
    }

    @JsonIgnore
    public Integer getEntity_type() {
        return entity_type;
    }

    @JsonIgnore
    public void setEntity_type(Integer entity_type) {
        this.entity_type = entity_type;
    }

    @JsonProperty("WorkflowAction")
    public Integer getWorkflowAction() {
        return workflowAction;
    }

    @JsonProperty("WorkflowAction")
    public void setWorkflowAction(Integer workflowAction) {
        this.workflowAction = workflowAction;
    }

    @JsonProperty("WorkflowType")
    public Integer getWorkflowType() {
        return workflowType;
    }

    @JsonProperty("WorkflowType")
    public void setWorkflowType(Integer workflowType) {
        this.workflowType = workflowType;
    }

    @JsonProperty("SentTo_ID")
    public String getSentTo_ID() {
        return sentTo_ID;
    }

    @JsonProperty("SentTo_ID")
    public void setSentTo_ID(String sentTo_ID) {
        this.sentTo_ID = sentTo_ID;
    }

    @JsonProperty("Notes")
    public String getNotes() {
        return notes;
    }

    @JsonProperty("Notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @JsonProperty("EventDate")
    public String getEventDate() {
        return eventDate;
    }

    @JsonProperty("EventDate")
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    @JsonProperty("SubmitToOption")
    public Integer getSubmitToOption() {
        return submitToOption;
    }

    @JsonProperty("SubmitToOption")
    public void setSubmitToOption(Integer submitToOption) {
        this.submitToOption = submitToOption;
    }

    @JsonProperty("Workflow_ID")
    public String getWorkflow_ID() {
        return workflow_ID;
    }

    @JsonProperty("Workflow_ID")
    public void setWorkflow_ID(String workflow_ID) {
        this.workflow_ID = workflow_ID;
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

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    /**
     * Jackson needs this no-argument constructor to create an instance before filling it through
     * setters and fields.
     */
    public WorkflowStateModel() {

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong suits the primitive _id. The boxed Integers go through writeValue, which
        // records a type tag so null comes back as null, and writeString also carries null. A new
        // field must be added at the same position here and in the Parcel constructor, or every
        // later field reads the wrong bytes.
        dest.writeLong(this._id);
        dest.writeString(this.linked_entity_id);
        dest.writeValue(this.entity_type);
        dest.writeValue(this.workflowAction);
        dest.writeValue(this.workflowType);
        dest.writeString(this.sentTo_ID);
        dest.writeString(this.sentTo);
        dest.writeString(this.notes);
        dest.writeString(this.eventDate);
        dest.writeValue(this.submitToOption);
        dest.writeString(this.workflow_ID);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.actionBy);
        dest.writeString(this.actionBy_ID);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. readValue returns
     * Object, hence the Integer casts, and the Integer class loader resolves the boxed type.
     */
    protected WorkflowStateModel(Parcel in) {
        this._id = in.readLong();
        this.linked_entity_id = in.readString();
        this.entity_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workflowAction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workflowType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sentTo_ID = in.readString();
        this.sentTo = in.readString();
        this.notes = in.readString();
        this.eventDate = in.readString();
        this.submitToOption = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workflow_ID = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        this.actionBy = in.readString();
        this.actionBy_ID = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and typed arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<WorkflowStateModel> CREATOR = new Parcelable.Creator<WorkflowStateModel>() {
        // createFromParcel hands the parcel to the protected constructor, which consumes it field
        // by field.
        @Override
        public WorkflowStateModel createFromParcel(Parcel source) {
            return new WorkflowStateModel(source);
        }

        @Override
        public WorkflowStateModel[] newArray(int size) {
            return new WorkflowStateModel[size];
        }
    };
}
