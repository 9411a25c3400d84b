/*
 * Carries a batch workflow update, which applies a target WorkflowStateModel to a list of
 * PartialEntityModel entries of one entity type and includes ServerException prompts. It is sent
 * as JSON to the server and passed as an Android Parcelable between components. Jackson maps the
 * capitalized keys through the annotated accessors, while _id stays out of JSON and travels only
 * through the parcel. writeToParcel and the Parcel constructor must handle the five fields in the
 * same order (_id, workflowState, entityType, entities, userPrompts), because a Parcel is read
 * back in sequence with no field names.
 */
package com.jalvovex.core.model.auxilary.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class WorkflowBatchUpdateModel implements Parcelable {

    /**
     * Android rebuilds instances from a parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<WorkflowBatchUpdateModel> CREATOR = new Parcelable.Creator<WorkflowBatchUpdateModel>() {
        @Override
        public WorkflowBatchUpdateModel createFromParcel(Parcel source) {
            return new WorkflowBatchUpdateModel(source);
        }

        @Override
        public WorkflowBatchUpdateModel[] newArray(int size) {
            return new WorkflowBatchUpdateModel[size];
        }
    };
    /**
     * A local identifier that Jackson neither reads nor writes; it survives only through the
     * parcel.
     */
    @JsonIgnore
    private Long _id;
    @JsonProperty("WorkflowState")
    private WorkflowStateModel workflowState;
    @JsonProperty("EntityType")
    private Integer entityType;
    /**
     * Starts as an empty list so entries can be added without a null check. Because the list is
     * not null, NON_NULL still writes it as an empty array.
     */
    @JsonProperty("Entities")
    private List<PartialEntityModel> entities = new ArrayList<PartialEntityModel>();
    /**
     * Public as well as exposed through getUserPrompts, so code can replace or change the list
     * directly.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();

    /**
     * No-argument constructor, which Jackson uses to create the instance before calling the
     * setters.
     */
    public WorkflowBatchUpdateModel(){}

    protected WorkflowBatchUpdateModel(Parcel in) {
        // readValue matches writeValue in writeToParcel and returns null when null was written, so
        // a missing id survives the round trip.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.workflowState = in.readParcelable(WorkflowStateModel.class.getClassLoader());
        this.entityType = (Integer) in.readValue(Integer.class.getClassLoader());
        // A list written as null by writeTypedList comes back null here rather than empty, so the
        // empty-list defaults hold only for freshly constructed instances.
        this.entities = in.createTypedArrayList(PartialEntityModel.CREATOR);
        this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);

    }

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("WorkflowState")
    public WorkflowStateModel getWorkflowState() {
        return workflowState;
    }

    @JsonProperty("WorkflowState")
    public void setWorkflowState(WorkflowStateModel workflowState) {
        this.workflowState = workflowState;
    }

    /**
     * @return The entityType
     */
    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    /**
     * @param entityType The EntityType
     */
    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    @JsonProperty("Entities")
    public List<PartialEntityModel> getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(List<PartialEntityModel> entities) {
        this.entities = entities;
    }

    /**
     * @return The userPrompts
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    /**
     * @param userPrompts The UserPrompts
     */
    @JsonProperty("UserPrompts")
    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly. Adding or moving a field
        // on only one side shifts every later read.
        dest.writeValue(this._id);
        dest.writeParcelable(this.workflowState, flags);
        dest.writeValue(this.entityType);
        dest.writeTypedList(this.entities);
        dest.writeTypedList(this.userPrompts);
    }
}
