/*
 * Jackson-mapped assignment group record with a local row key, two group ids, a description,
 * active and system flags, and audit fields. The _id key is never read from or written to JSON.
 * JSON keys that match no property are collected in additionalProperties by the any-setter and
 * written back out by the any-getter. Each withX method mutates the instance and returns it, so
 * calls can be chained. Identity is Group_ID: equals, hashCode and DIFF_CALLBACK's item match all
 * use it, and the content check adds GroupID, Description and IsActive.
 */
package com.jalvovex.core.ui.project.assignment.models;

import androidx.recyclerview.widget.DiffUtil;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This class represent AssignmentGroup.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssignmentGroupModel {

    /**
     * This local key lives only in memory and in local storage code. The JSON ignore marks on the
     * field and its accessors keep it out of requests and responses.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Primitive fields fall back to false or 0 when the key is absent, so a missing value cannot
     * be told apart from an explicit false or 0.
     */
    @JsonProperty("IncludesAll")
    private boolean IncludesAll;
    @JsonProperty("EntryType")
    private int EntryType;
    @JsonProperty("CreatedOn")
    private String CreatedOn;
    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;
    @JsonProperty("LastUpdated")
    private String LastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;
    @JsonProperty("MyState")
    private int MyState;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;
    /**
     * Group_ID is the identity key. GroupID below is a separate key that is compared only in the
     * content check.
     */
    @JsonProperty("Group_ID")
    private String Group_ID;
    @JsonProperty("GroupID")
    private String GroupID;
    @JsonProperty("Description")
    private String Description;
    /**
     * The flags are boxed Booleans, so null means the key was absent.
     */
    @JsonProperty("IsActive")
    private Boolean IsActive;
    @JsonProperty("IsSystem")
    private Boolean IsSystem;
    /**
     * This map is not part of the JSON directly. Its entries are flattened into the JSON object by
     * the any-getter.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Returns the same field as isActive and may be null. Unboxing the result into a boolean
     * without checking throws NullPointerException.
     */
    public Boolean getActive() {
        return IsActive;
    }

    /**
     * Returns the same field as isSystem, with the same null caveat.
     */
    public Boolean getSystem() {
        return IsSystem;
    }



    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("IncludesAll")
    public boolean isIncludesAll() {
        return IncludesAll;
    }

    @JsonProperty("IncludesAll")
    public void setIncludesAll(boolean includesAll) {
        this.IncludesAll = includesAll;
    }

    /**
     * Fluent setters change this instance rather than a copy. For example, new
     * AssignmentGroupModel().withGroup_ID("g").withIsActive(true) yields one object with both
     * values set.
     */
    public AssignmentGroupModel withIncludesAll(boolean includesAll) {
        this.IncludesAll = includesAll;
        return this;
    }

    @JsonProperty("EntryType")
    public int getEntryType() {
        return EntryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(int entryType) {
        this.EntryType = entryType;
    }

    public AssignmentGroupModel withEntryType(int entryType) {
        this.EntryType = entryType;
        return this;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public AssignmentGroupModel withCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
        return this;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.CreatedBy_ID = createdBy_ID;
    }

    public AssignmentGroupModel withCreatedBy_ID(String createdBy_ID) {
        this.CreatedBy_ID = createdBy_ID;
        return this;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.LastUpdated = lastUpdated;
    }

    public AssignmentGroupModel withLastUpdated(String lastUpdated) {
        this.LastUpdated = lastUpdated;
        return this;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    public AssignmentGroupModel withLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = lastUpdatedBy_ID;
        return this;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.RecordTimeStamp = recordTimeStamp;
    }

    public AssignmentGroupModel withRecordTimeStamp(String recordTimeStamp) {
        this.RecordTimeStamp = recordTimeStamp;
        return this;
    }

    @JsonProperty("MyState")
    public int getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(int myState) {
        this.MyState = myState;
    }

    public AssignmentGroupModel withMyState(int myState) {
        this.MyState = myState;
        return this;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.RetrievalTimeStamp = retrievalTimeStamp;
    }

    public AssignmentGroupModel withRetrievalTimeStamp(String retrievalTimeStamp) {
        this.RetrievalTimeStamp = retrievalTimeStamp;
        return this;
    }

    @JsonProperty("Group_ID")
    public String getGroup_ID() {
        return Group_ID;
    }

    @JsonProperty("Group_ID")
    public void setGroup_ID(String group_ID) {
        this.Group_ID = group_ID;
    }

    public AssignmentGroupModel withGroup_ID(String group_ID) {
        this.Group_ID = group_ID;
        return this;
    }

    @JsonProperty("GroupID")
    public String getGroupID() {
        return GroupID;
    }

    @JsonProperty("GroupID")
    public void setGroupID(String groupID) {
        this.GroupID = groupID;
    }

    public AssignmentGroupModel withGroupID(String groupID) {
        this.GroupID = groupID;
        return this;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.Description = description;
    }

    public AssignmentGroupModel withDescription(String description) {
        this.Description = description;
        return this;
    }

    @JsonProperty("IsActive")
    public Boolean isActive() {
        return IsActive;
    }

    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        this.IsActive = isActive;
    }

    public AssignmentGroupModel withIsActive(Boolean isActive) {
        this.IsActive = isActive;
        return this;
    }

    @JsonProperty("IsSystem")
    public Boolean isSystem() {
        return IsSystem;
    }

    @JsonProperty("IsSystem")
    public void setIsSystem(Boolean isSystem) {
        this.IsSystem = isSystem;
    }

    public AssignmentGroupModel withIsSystem(Boolean isSystem) {
        this.IsSystem = isSystem;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including _id and the additionalProperties map.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Returns the live map, so changes made through the returned reference alter what is
     * serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public AssignmentGroupModel withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }



    /**
     * DiffUtil callback that matches rows by Group_ID and rebinds a matched row when its shown
     * fields differ.
     */
    public static DiffUtil.ItemCallback<AssignmentGroupModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<AssignmentGroupModel>() {
        @Override
        public boolean areItemsTheSame(AssignmentGroupModel oldItem, AssignmentGroupModel newItem) {
            // Two null Group_IDs count as the same item, because Objects.equals treats them as
            // equal.
            return Objects.equals(oldItem.getGroup_ID(), newItem.getGroup_ID());

        }

        // Equals compares only Group_ID, so the shown group id, description and active flag are
        // compared as well to decide whether the row must be rebound.
        @Override
        public boolean areContentsTheSame(AssignmentGroupModel oldItem, AssignmentGroupModel newItem) {
            return oldItem.equals(newItem)
                    && Objects.equals(oldItem.getGroupID(), newItem.getGroupID())
                    && Objects.equals(oldItem.getDescription(), newItem.getDescription())
                    && Objects.equals(oldItem.isActive(), newItem.isActive());

        }
    };

    @Override
    public int hashCode() {
        // Hashes only Group_ID to stay consistent with equals. Models that differ only in
        // description or flags therefore land in the same hash bucket.
        return new HashCodeBuilder().append(Group_ID).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return  true;
        }
        AssignmentGroupModel test = (AssignmentGroupModel) obj;
        // Compares only Group_ID through the getter, so a null id on both sides counts as equal.
        return Objects.equals(test.getGroup_ID(), getGroup_ID()) ? true : false;
    }
}
