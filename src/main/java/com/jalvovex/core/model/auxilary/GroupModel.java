/*
 * Holds one group record as a mutable bean bound to JSON by Jackson: each named key maps to a
 * field through matching @JsonProperty annotations on the field and its getter and setter. Any key
 * without such a mapping is captured in a map and written out again on serialization. Setters and
 * the fluent with* methods both change the same instance; the with* methods return it so calls can
 * chain. Equality, hashing and toString are built from field values by Commons Lang builders, and
 * the local _id is left out of JSON and of equals/hashCode.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Unmatched keys still reach setAdditionalProperty below, because Jackson hands them to the
 * any-setter instead of ignoring them.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GroupModel {
    
    /**
     * Primitive int, so a document without EntryType yields 0, and an absent key cannot be told
     * apart from an explicit 0; MyState behaves the same way.
     */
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
    @JsonProperty("Group_ID")
    private String Group_ID;
    @JsonProperty("GroupID")
    private String GroupID;
    @JsonProperty("Description")
    private String Description;
    /**
     * Boxed Boolean, unlike IncludesAll, so a missing IsActive stays null and the value has three
     * states: true, false or unknown; IsSystem is the same.
     */
    @JsonProperty("IsActive")
    private Boolean IsActive;
    @JsonProperty("IsSystem")
    private Boolean IsSystem;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;
    /**
     * Primitive boolean, so an absent key leaves it false.
     */
    @JsonProperty("IncludesAll")
    private boolean IncludesAll;
    /**
     * Held only in memory: Jackson ignores it in both directions, and equals and hashCode skip it,
     * so two models that differ only in _id compare equal.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Returns the same field as isActive(), which may be null, so a caller that unboxes the result
     * gets a NullPointerException when IsActive was never set.
     */
    public Boolean getActive() {
        return IsActive;
    }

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
     * Mutates this instance rather than copying it, then returns it, so new
     * GroupModel().withIncludesAll(true).withEntryType(2) yields one object with both values set;
     * every with* method below follows this pattern.
     */
    public GroupModel withIncludesAll(boolean includesAll) {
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

    public GroupModel withEntryType(int entryType) {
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

    public GroupModel withCreatedOn(String createdOn) {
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

    public GroupModel withCreatedBy_ID(String createdBy_ID) {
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

    public GroupModel withLastUpdated(String lastUpdated) {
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

    public GroupModel withLastUpdatedBy_ID(String lastUpdatedBy_ID) {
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

    public GroupModel withRecordTimeStamp(String recordTimeStamp) {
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

    public GroupModel withMyState(int myState) {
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

    public GroupModel withRetrievalTimeStamp(String retrievalTimeStamp) {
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

    public GroupModel withGroup_ID(String group_ID) {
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

    public GroupModel withGroupID(String groupID) {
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

    public GroupModel withDescription(String description) {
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

    public GroupModel withIsActive(Boolean isActive) {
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

    public GroupModel withIsSystem(Boolean isSystem) {
        this.IsSystem = isSystem;
        return this;
    }

    /**
     * Reflection reads every declared field, so the output includes _id and the
     * additional-properties map even though JSON and equals omit _id.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Initialized at declaration so the any-setter and any-getter never see null; as a HashMap it
     * does not keep keys in insertion order when they are written back out.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes are serialized and
     * change the results of equals and hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this once per unmatched key; if the same key arrives twice, put keeps only the
     * later value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public GroupModel withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    /**
     * Appends the same fields in the same order as equals, so equal models always get equal
     * hashes; leaving _id out of one but not the other would break that.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(IncludesAll).append(EntryType).append(CreatedOn).append(CreatedBy_ID).append(LastUpdated).append(LastUpdatedBy_ID).append(RecordTimeStamp).append(MyState).append(RetrievalTimeStamp).append(Group_ID).append(GroupID).append(Description).append(IsActive).append(IsSystem).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Uses instanceof, so an instance of a subclass can compare equal when all listed fields
        // match.
        if ((other instanceof GroupModel) == false) {
            return false;
        }
        GroupModel rhs = ((GroupModel) other);
        // EqualsBuilder compares the boxed and String fields null-safely through equals, so two
        // null IsActive values match, and the two maps are compared entry by entry.
        return new EqualsBuilder().append(IncludesAll, rhs.IncludesAll).append(EntryType, rhs.EntryType).append(CreatedOn, rhs.CreatedOn).append(CreatedBy_ID, rhs.CreatedBy_ID).append(LastUpdated, rhs.LastUpdated).append(LastUpdatedBy_ID, rhs.LastUpdatedBy_ID).append(RecordTimeStamp, rhs.RecordTimeStamp).append(MyState, rhs.MyState).append(RetrievalTimeStamp, rhs.RetrievalTimeStamp).append(Group_ID, rhs.Group_ID).append(GroupID, rhs.GroupID).append(Description, rhs.Description).append(IsActive, rhs.IsActive).append(IsSystem, rhs.IsSystem).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
