package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Common audit and state fields of an entity, read from JSON and passable through a Parcel.
 * Unknown keys are skipped, so a full entity payload can be parsed into just these fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartialEntityModel implements Parcelable{

    /**
     * The ID of the user who created this item
     */
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;

    /**
     * The entry type of this entity.
     */
    @JsonProperty("EntryType")
    private Integer entryType;

    /**
     * The ID of the entity.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;

    /**
     * Date/Time: The date when the item was inserted into the table
     */
    @JsonProperty("CreatedOn")
    private String createdOn;

    /**
     * The timestamp of when the entity entry was retrieved.
     */
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * The timestamp of the record.
     */
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;

    /**
     * The date when the entity was last updated.
     */
    @JsonProperty("LastUpdated")
    private String lastUpdated;

    /**
     * The ID of the user who has modified the entity last time.
     */
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;

    /**
     * The state of this entry.
     */
    @JsonProperty("MyState")
    private Integer myState;

    public Integer getEntryType() {
        return entryType;
    }

    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    /**
     * The ID of the user who created this item
     *
     * @return The createdBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    /**
     * The ID of the user who created this item
     *
     * @param createdBy_ID The CreatedBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    /**
     * The ID of the entity.
     *
     * @return The entity_ID
     */
    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    /**
     * The ID of the entity.
     *
     * @param entity_ID The EntityID
     */
    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    /**
     * Date/Time: The date when the item was inserted into the table
     *
     * @return The CreatedOn
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * Date/Time: The date when the item was inserted into the table
     *
     * @param createdOn The CreatedOn
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * The timestamp of when the entity entry was retrieved.
     *
     * @return The RetrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     * The timestamp of when the entity entry was retrieved.
     *
     * @param retrievalTimeStamp The RetrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * The timestamp of the record.
     *
     * @return The RecordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    /**
     * The timestamp of the record.
     *
     * @param recordTimeStamp The RecordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * The date when the entity was last updated.
     *
     * @return The lastUpdated
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * The date when the entity was last updated.
     *
     * @param lastUpdated The LastUpdated
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * The ID of the user who has modified the entity last time.
     *
     * @return The LastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    /**
     * The ID of the user who has modified the entity last time.
     *
     * @param lastUpdatedBy_ID The LastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     * The state of this entry.
     *
     * @return The myState
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    /**
     * The state of this entry.
     *
     * @param myState The myState
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     * Needed by Jackson, which creates an empty instance before setting properties.
     */
    public PartialEntityModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor below, so change both
     * together. The two Integer fields go through writeValue, which stores a type tag with the
     * value. That lets null survive the round trip without a separate marker byte, at the cost of
     * a few extra bytes per field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdBy_ID);
        dest.writeValue(this.entryType);
        dest.writeString(this.entity_ID);
        dest.writeString(this.createdOn);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.recordTimeStamp);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeValue(this.myState);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch shifts every later value.
     */
    protected PartialEntityModel(Parcel in) {
        this.createdBy_ID = in.readString();
        // The cast holds because writeValue put an Integer or null at this position, and null
        // reads back as null.
        this.entryType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.entity_ID = in.readString();
        this.createdOn = in.readString();
        this.retrievalTimeStamp = in.readString();
        this.recordTimeStamp = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Required by Parcelable; the platform looks it up by this exact name.
     */
    public static final Parcelable.Creator<PartialEntityModel> CREATOR = new Parcelable.Creator<PartialEntityModel>() {
        @Override
        public PartialEntityModel createFromParcel(Parcel source) {
            return new PartialEntityModel(source);
        }

        @Override
        public PartialEntityModel[] newArray(int size) {
            return new PartialEntityModel[size];
        }
    };
}
