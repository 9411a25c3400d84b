/*
 * Describes one custom field definition as read from JSON by Jackson: caption, description,
 * default value, display order, integer type codes, size, mask and audit stamps. It can cross
 * Android component boundaries as a Parcel and can also be Java-serialized, since every field is a
 * String or an Integer. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, and CREATOR connects that constructor to Android's unparcelling. Several getters
 * are declared to return Object although the fields and setters use String, so callers get values
 * they must cast to String.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys not declared here are skipped, so extra server fields don't stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomFieldDetail implements Parcelable, Serializable {

    /**
     * Each field maps from the capitalised JSON key in its annotation, and its accessors repeat
     * the same key, so reading and writing use one name.
     */
    @JsonProperty("CustomFieldModelStructure_ID")
    private String customFieldModelStructure_ID;
    /**
     * Integer fields are boxed so an absent key stays null; the Parcel code keeps that null by
     * using writeValue and readValue rather than writeInt and readInt.
     */
    @JsonProperty("DisplayOrder")
    private Integer displayOrder;
    @JsonProperty("CustomField_ID")
    private String customField_ID;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("Caption")
    private String caption;
    @JsonProperty("DefaultValue")
    private String defaultValue;
    @JsonProperty("FieldType")
    private Integer fieldType;
    @JsonProperty("Size")
    private Integer size;
    @JsonProperty("UIType")
    private Integer uIType;
    /**
     * "Source_ID" and "SourceID" are two distinct keys, kept in separate fields.
     */
    @JsonProperty("Source_ID")
    private String source_ID;
    @JsonProperty("Mask")
    private String mask;
    @JsonProperty("SourceID")
    private String sourceID;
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

    @JsonProperty("CustomFieldModelStructure_ID")
    public String getCustomFieldModelStructure_ID() {
        return customFieldModelStructure_ID;
    }

    @JsonProperty("CustomFieldModelStructure_ID")
    public void setCustomFieldModelStructure_ID(String customFieldModelStructure_ID) {
        this.customFieldModelStructure_ID = customFieldModelStructure_ID;
    }

    @JsonProperty("DisplayOrder")
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    @JsonProperty("DisplayOrder")
    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @JsonProperty("CustomField_ID")
    public String getCustomField_ID() {
        return customField_ID;
    }

    @JsonProperty("CustomField_ID")
    public void setCustomField_ID(String customField_ID) {
        this.customField_ID = customField_ID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Caption")
    public String getCaption() {
        return caption;
    }

    @JsonProperty("Caption")
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @JsonProperty("DefaultValue")
    public String getDefaultValue() {
        return defaultValue;
    }

    @JsonProperty("DefaultValue")
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @JsonProperty("FieldType")
    public Integer getFieldType() {
        return fieldType;
    }

    @JsonProperty("FieldType")
    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    @JsonProperty("Size")
    public Integer getSize() {
        return size;
    }

    @JsonProperty("Size")
    public void setSize(Integer size) {
        this.size = size;
    }

    @JsonProperty("UIType")
    public Integer getUIType() {
        return uIType;
    }

    @JsonProperty("UIType")
    public void setUIType(Integer uIType) {
        this.uIType = uIType;
    }

    @JsonProperty("Source_ID")
    public String getSource_ID() {
        return source_ID;
    }

    @JsonProperty("Source_ID")
    public void setSource_ID(String source_ID) {
        this.source_ID = source_ID;
    }

    /**
     * Declared as Object though it returns the String field; getSourceID, getCreatedOn,
     * getCreatedBy_ID, getLastUpdated and getLastUpdatedBy_ID are declared the same way.
     */
    @JsonProperty("Mask")
    public Object getMask() {
        return mask;
    }

    @JsonProperty("Mask")
    public void setMask(String mask) {
        this.mask = mask;
    }

    @JsonProperty("SourceID")
    public Object getSourceID() {
        return sourceID;
    }

    @JsonProperty("SourceID")
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    @JsonProperty("CreatedOn")
    public Object getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public Object getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public Object getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public Object getLastUpdatedBy_ID() {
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
     * Returns 0 since nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format that the Parcel constructor reads back; a parcel carries
     * no field names, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customFieldModelStructure_ID);
        // writeValue tags the type and null, so a null display order is restored as null rather
        // than 0.
        dest.writeValue(this.displayOrder);
        dest.writeString(this.customField_ID);
        dest.writeString(this.description);
        dest.writeString(this.caption);
        dest.writeString(this.defaultValue);
        dest.writeValue(this.fieldType);
        dest.writeValue(this.size);
        dest.writeValue(this.uIType);
        dest.writeString(this.source_ID);
        dest.writeString(this.mask);
        dest.writeString(this.sourceID);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * No-argument constructor that Jackson uses to create the instance before it sets fields.
     */
    public CustomFieldDetail() {
    }

    /**
     * Reads each value back in the same sequence writeToParcel wrote it; any mismatch would shift
     * later strings and integers onto the wrong fields.
     */
    protected CustomFieldDetail(Parcel in) {
        this.customFieldModelStructure_ID = in.readString();
        // The cast holds because writeToParcel wrote an Integer or null at this position.
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customField_ID = in.readString();
        this.description = in.readString();
        this.caption = in.readString();
        this.defaultValue = in.readString();
        this.fieldType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uIType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.source_ID = in.readString();
        this.mask = in.readString();
        this.sourceID = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Android uses createFromParcel to rebuild an instance from a parcel and newArray to make
     * arrays of them.
     */
    public static final Parcelable.Creator<CustomFieldDetail> CREATOR = new Parcelable.Creator<CustomFieldDetail>() {
        @Override
        public CustomFieldDetail createFromParcel(Parcel source) {
            return new CustomFieldDetail(source);
        }

        @Override
        public CustomFieldDetail[] newArray(int size) {
            return new CustomFieldDetail[size];
        }
    };
}
