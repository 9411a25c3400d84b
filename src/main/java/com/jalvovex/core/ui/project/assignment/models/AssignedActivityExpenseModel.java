/*
 * Jackson-mapped record of an assigned entry holding an entry type code, billable flag,
 * description, several ids, audit timestamps and a state code. Its identity is Entity_ID alone:
 * equals and hashCode use only that id. DIFF_CALLBACK uses the same id to match list items across
 * updates, and uses entityID, description and billable to decide whether a matched row changed.
 * JSON keys with no matching property are skipped when reading.
 */
package com.jalvovex.core.ui.project.assignment.models;

import androidx.recyclerview.widget.DiffUtil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * This class represent AssignedActivityExpenseModel.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssignedActivityExpenseModel {

    /**
     * All fields are boxed types, so any key missing from the JSON stays null instead of taking a
     * primitive default.
     */
    @JsonProperty("EntryType")
    private Integer entryType;
    @JsonProperty("Billable")
    private Boolean billable;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("ProjectControl_ID")
    private String projectControl_ID;
    @JsonProperty("Originator_ID")
    private String originator_ID;
    @JsonProperty("OriginatorType")
    private Integer originatorType;
    /**
     * Entity_ID is the identity key for equals, hashCode and item matching. It is separate from
     * the EntityID key below.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * A distinct JSON key from Entity_ID. It is compared only when checking whether a matched
     * row's content changed.
     */
    @JsonProperty("EntityID")
    private String entityID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    /**
     * Typed as Object, so whatever JSON value arrives is kept as Jackson produced it, whether
     * string, number, map, list or null.
     */
    @JsonProperty("ProjectID")
    private Object projectID;
    @JsonProperty("IsGroup")
    private Boolean isGroup;
    /**
     * Timestamps are held as raw strings and are never parsed here, so any format passes through
     * unchanged.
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
     * A boxed state code that is carried through as given. Nothing in this class interprets it.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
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

    @JsonProperty("EntityID")
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    /**
     * Callers must check the runtime type of the returned value before using it as a string or
     * number.
     */
    @JsonProperty("ProjectID")
    public Object getProjectID() {
        return projectID;
    }

    @JsonProperty("ProjectID")
    public void setProjectID(Object projectID) {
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



    /**
     * DiffUtil callback for list adapters. For example, take an old item with Entity_ID "A" and
     * description "x" and a new item with Entity_ID "A" and description "y". They count as the
     * same item with different contents, so the row is rebound in place rather than removed and
     * re-added.
     */
    public static DiffUtil.ItemCallback<AssignedActivityExpenseModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<AssignedActivityExpenseModel>() {
        @Override
        public boolean areItemsTheSame(AssignedActivityExpenseModel oldItem, AssignedActivityExpenseModel newItem) {
            // Objects.equals treats two null ids as equal, so items that both lack Entity_ID are
            // matched with each other.
            return Objects.equals(oldItem.entity_ID, newItem.entity_ID);

        }

        // Beyond equals, which compares only Entity_ID, the shown code, description and billable
        // flag must match, so a row whose shown fields changed is rebound.
        @Override
        public boolean areContentsTheSame(AssignedActivityExpenseModel oldItem, AssignedActivityExpenseModel newItem) {
            // DiffUtil calls this only after areItemsTheSame returned true, so the equals term
            // repeats the id match.
            return oldItem.equals(newItem) && Objects.equals(oldItem.entityID, newItem.entityID)
                    && Objects.equals(oldItem.description, newItem.description) && Objects.equals(oldItem.billable, newItem.billable);

        }
    };

    /**
     * Equality rests only on entity_ID, so two models with the same id but different descriptions
     * or flags are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return  true;
        }
        AssignedActivityExpenseModel test = (AssignedActivityExpenseModel) obj;
        return Objects.equals(test.entity_ID, entity_ID) ? true : false;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, keeping the two consistent. A null id hashes to 0,
        // so every id-less model shares one hash bucket.
        return Objects.hashCode(entity_ID);
    }
}
