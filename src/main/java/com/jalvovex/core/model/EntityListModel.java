/*
 * Aggregates a list result: EntityItem records, SmartTimerModel timers, a WorkflowStateModel,
 * start, stop and actual start time strings, a billed flag, an integer status and ServerException
 * prompts. Jackson fills the private fields through their annotations and ignores unknown keys.
 * The class is Parcelable, and writeToParcel and the protected constructor must walk the nine
 * fields in the same order, beginning with userPrompts, because a Parcel is read back by position.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityListModel implements Parcelable {
    /**
     * Starts as null, so callers must null-check when the payload has no "Entities" key; unlike
     * userPrompts it gets no empty default.
     */
    @JsonProperty("Entities")
    private List<EntityItem> entities = null;
    @JsonProperty("Timers")
    private List<SmartTimerModel> timers = null;
    @JsonProperty("WorkflowState")
    private WorkflowStateModel workflowState;
    /**
     * The three time values are raw strings; no parsing or format check happens in this class.
     */
    @JsonProperty("StartTime")
    private String  startTime;
    @JsonProperty("StopTime")
    private String  stopTime;
    @JsonProperty("ActualStartTime")
    private String  actualStartTime;
    @JsonProperty("BilledStatus")
    private Boolean  billedStatus;
    @JsonProperty("Status")
    private Integer status;
    /**
     * Public and preset to an empty list, so JSON without "UserPrompts" gives an empty list; a
     * parcel read may set it to null.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<ServerException>();

    public EntityListModel() {
    }


    protected EntityListModel(Parcel in) {
        // Reads follow the write order in writeToParcel one for one; adding a field means placing
        // it at the same position in both places.
        this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        this.entities = in.createTypedArrayList(EntityItem.CREATOR);
        this.timers = in.createTypedArrayList(SmartTimerModel.CREATOR);
        // readParcelable returns null when a null workflow state was written, since
        // writeParcelable records the null.
        this.workflowState = in.readParcelable(WorkflowStateModel.class.getClassLoader());
        this.startTime = in.readString();
        this.stopTime = in.readString();
        this.actualStartTime = in.readString();
        // The boxed Boolean and Integer come back through readValue, so nulls written by
        // writeValue are restored as null.
        this.billedStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<EntityListModel> CREATOR = new Parcelable.Creator<EntityListModel>() {
        @Override
        public EntityListModel createFromParcel(Parcel source) {
            return new EntityListModel(source);
        }

        @Override
        public EntityListModel[] newArray(int size) {
            return new EntityListModel[size];
        }
    };


    @JsonProperty("Entities")
    public List<EntityItem> getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(List<EntityItem> entities) {
        this.entities = entities;
    }

    @JsonProperty("WorkflowState")
    public WorkflowStateModel getWorkflowState() {
        return workflowState;
    }

    @JsonProperty("WorkflowState")
    public void setWorkflowState(WorkflowStateModel workflowState) {
        this.workflowState = workflowState;
    }

    @JsonProperty("StartTime")
    public String getStartTime() {
        return startTime;
    }

    @JsonProperty("StartTime")
    public void setStartTime(String  startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("StopTime")
    public String  getStopTime() {
        return stopTime;
    }

    @JsonProperty("StopTime")
    public void setStopTime(String  stopTime) {
        this.stopTime = stopTime;
    }

    @JsonProperty("ActualStartTime")
    public String  getActualStartTime() {
        return actualStartTime;
    }

    @JsonProperty("ActualStartTime")
    public void setActualStartTime(String  actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public Boolean  getBilledStatus() {
        return billedStatus;
    }

    public void setBilledStatus(Boolean  billedStatus) {
        this.billedStatus = billedStatus;
    }

    public List<SmartTimerModel> getTimers() {
        return timers;
    }

    public void setTimers(List<SmartTimerModel> timers) {
        this.timers = timers;
    }

    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.userPrompts);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so null entities or timers survive the round trip.
        dest.writeTypedList(this.entities);
        dest.writeTypedList(this.timers);
        dest.writeParcelable(this.workflowState, flags);
        dest.writeString(this.startTime);
        dest.writeString(this.stopTime);
        dest.writeString(this.actualStartTime);
        dest.writeValue(this.billedStatus);
        dest.writeValue(this.status);
    }

    public Integer  getStatus() {
        return status;
    }

    public void setStatus(Integer  status) {
        this.status = status;
    }
}
