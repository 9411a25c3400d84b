/*
 * Models one team member row that Jackson fills from JSON, RecyclerView list adapters compare
 * through DIFF_CALLBACK, and Android passes between components as a Parcelable. Identity rests on
 * entity_ID alone: equals and areItemsTheSame both compare only that field, and areContentsTheSame
 * builds on equals before it checks the displayed fields. writeToParcel and the Parcel constructor
 * must write and read the twenty fields in exactly the same order, because a Parcel is read back
 * by position, not by name. The public no-arg constructor plus setters is what Jackson uses to
 * build instances.
 */
package com.jalvovex.core.ui.project.assignment.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Keys in the payload that have no matching property are dropped silently, so new server fields do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamMemberModel implements Parcelable {

    /**
     * Bound to the "EntityID" key and kept separate from entity_ID, which is bound to "Entity_ID";
     * identity checks use entity_ID, while entityID is compared only as displayed content in
     * areContentsTheSame.
     */
    @JsonProperty("EntityID")
    private String entityID;

    /**
     * Boxed types are used for every flag and number, so a missing JSON key stays null instead of
     * falling back to false or 0.
     */
    @JsonProperty("IsVendor")
    private Boolean isVendor;

    @JsonProperty("Approver")
    private Boolean approver;

    @JsonProperty("EntryType")
    private Integer entryType;

    @JsonProperty("Classification")
    private String classification;


    @JsonProperty("DisplayEntryType")
    private String displayEntryType;


    @JsonProperty("ProjectControl_ID")
    private String projectControl_ID;


    @JsonProperty("Originator_ID")
    private String originator_ID;


    @JsonProperty("OriginatorType")
    private Integer originatorType;


    /**
     * Serves as the identity key for equals and for DIFF_CALLBACK.areItemsTheSame; two members
     * that both have a null entity_ID count as equal.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;


    @JsonProperty("DisplayProject")
    private String displayProject;


    @JsonProperty("ProjectID")
    private String projectID;


    @JsonProperty("IsGroup")
    private Boolean isGroup;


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


    @JsonProperty("EntityID")
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @JsonProperty("IsVendor")
    public Boolean getIsVendor() {
        return isVendor;
    }

    @JsonProperty("IsVendor")
    public void setIsVendor(Boolean isVendor) {
        this.isVendor = isVendor;
    }

    @JsonProperty("Approver")
    public Boolean getApprover() {
        return approver;
    }

    @JsonProperty("Approver")
    public void setApprover(Boolean approver) {
        this.approver = approver;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    @JsonProperty("Classification")
    public String getClassification() {
        return classification;
    }

    @JsonProperty("Classification")
    public void setClassification(String classification) {
        this.classification = classification;
    }

    @JsonProperty("DisplayEntryType")
    public String getDisplayEntryType() {
        return displayEntryType;
    }

    @JsonProperty("DisplayEntryType")
    public void setDisplayEntryType(String displayEntryType) {
        this.displayEntryType = displayEntryType;
    }

    @JsonProperty("ProjectControl_ID")
    public String getProjectControl_ID() {
        return projectControl_ID;
    }

    @JsonProperty("ProjectControl_ID")
    public void setProjectControl_ID(String projectControl_ID) {
        this.projectControl_ID = projectControl_ID;
    }

    @JsonProperty("Originator_ID")
    public String getOriginator_ID() {
        return originator_ID;
    }

    @JsonProperty("Originator_ID")
    public void setOriginator_ID(String originator_ID) {
        this.originator_ID = originator_ID;
    }

    @JsonProperty("OriginatorType")
    public Integer getOriginatorType() {
        return originatorType;
    }

    @JsonProperty("OriginatorType")
    public void setOriginatorType(Integer originatorType) {
        this.originatorType = originatorType;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("ProjectID")
    public Object getProjectID() {
        return projectID;
    }

    @JsonProperty("ProjectID")
    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    @JsonProperty("IsGroup")
    public Boolean getIsGroup() {
        return isGroup;
    }

    @JsonProperty("IsGroup")
    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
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

    // Two members are equal when they share the same Entity_ID.
    @Override
    public boolean equals(final Object obj) {
        // Returns false on null before the cast below, because a null would otherwise reach the
        // field access on the cast result.
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Objects.equals treats two nulls as equal, so members are matched only by entity_ID and
        // every other field is ignored.
        if (Objects.equals(((TeamMemberModel) obj).entity_ID, this.entity_ID)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells list adapters how to match and refresh rows. Rows match by entity_ID, and a row is
     * redrawn when a field it shows (name, entry type or classification) changes.
     */
    public static DiffUtil.ItemCallback<TeamMemberModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<TeamMemberModel>() {
        @Override
        public boolean areItemsTheSame(final TeamMemberModel oldUser, final TeamMemberModel newUser) {
            // Decides whether an old row and a new row stand for the same member; when it returns
            // false the adapter treats the row as a removal plus an insertion and does not animate
            // a change.
            return Objects.equals(oldUser.entity_ID, newUser.entity_ID);
        }

        @Override
        public boolean areContentsTheSame(final TeamMemberModel oldUser, final TeamMemberModel newUser) {
            // Reached only after areItemsTheSame; because equals again compares entity_ID, the
            // result hinges on entityID, displayEntryType and classification, so a change to any
            // other field, such as approver, does not redraw the row.
            return oldUser.equals(newUser) && Objects.equals(oldUser.entityID, newUser.entityID)
                    && Objects.equals(oldUser.displayEntryType, newUser.displayEntryType)
                    && Objects.equals(oldUser.classification, newUser.classification);
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor; a field added, removed
        // or moved must change at the same position in both places, or every later field is read
        // into the wrong slot.
        dest.writeString(this.entityID);
        // writeValue is used for the Boolean and Integer fields because it records a type tag, so
        // a null is read back as null instead of failing.
        dest.writeValue(this.isVendor);
        dest.writeValue(this.approver);
        dest.writeValue(this.entryType);
        dest.writeString(this.classification);
        dest.writeString(this.displayEntryType);
        dest.writeString(this.projectControl_ID);
        dest.writeString(this.originator_ID);
        dest.writeValue(this.originatorType);
        dest.writeString(this.entity_ID);
        dest.writeString(this.displayProject);
        dest.writeString(this.projectID);
        dest.writeValue(this.isGroup);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Needed by Jackson, which builds an instance through this constructor and then calls the
     * setters; declaring the Parcel constructor removes the implicit default one.
     */
    public TeamMemberModel() {
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them, and is used only through
     * CREATOR.
     */
    protected TeamMemberModel(Parcel in) {
        this.entityID = in.readString();
        // readValue yields an Object that is cast back to the boxed type, so a value written as
        // null comes back as null.
        this.isVendor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.approver = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.entryType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classification = in.readString();
        this.displayEntryType = in.readString();
        this.projectControl_ID = in.readString();
        this.originator_ID = in.readString();
        this.originatorType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.entity_ID = in.readString();
        this.displayProject = in.readString();
        this.projectID = in.readString();
        this.isGroup = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * The Parcelable contract requires this public static CREATOR field, which the framework looks
     * up by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TeamMemberModel> CREATOR = new Parcelable.Creator<TeamMemberModel>() {
        @Override
        public TeamMemberModel createFromParcel(Parcel source) {
            return new TeamMemberModel(source);
        }

        @Override
        public TeamMemberModel[] newArray(int size) {
            // Returns an array whose every slot is null, which the framework then fills when it
            // unparcels a typed array of members.
            return new TeamMemberModel[size];
        }
    };
}
