/*
 * Holds one custom-field value record that Jackson maps to and from JSON keys such as "FieldValue"
 * and "MyState", and that Android can flatten into a Parcel to pass between components. Each JSON
 * property has a getter, a setter and a chaining with-method over one shared private field. The
 * writeToParcel method and the Parcel constructor must handle the same fields in the same order,
 * and CREATOR links the two. The local _id travels only through the Parcel, while description and
 * fieldType travel through both JSON and the Parcel.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching property are skipped instead of failing deserialization, so a payload
 * with extra keys still produces an object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomFieldModel implements Parcelable {
    /**
     * Each annotation string is the exact JSON key, including its capitals and underscores; the
     * getter and setter repeat the same key so Jackson treats field and accessors as one property.
     */
    @JsonProperty("CustomFieldModelData_ID")
    private String CustomFieldModelData_ID;
    @JsonProperty("Entity_ID")
    private String Entity_ID;
    @JsonProperty("FieldValue")
    private String FieldValue;
    @JsonProperty("CustomFieldModelStructure_ID")
    private String CustomFieldModelStructure_ID;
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
    /**
     * A boxed Integer lets a missing or null "MyState" stay null rather than becoming 0, and the
     * Parcel code keeps that distinction.
     */
    @JsonProperty("MyState")
    private Integer MyState;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;

    @JsonProperty("CustomFieldModelData_ID")
    public String getCustomFieldModelData_ID() {
        return CustomFieldModelData_ID;
    }

    @JsonProperty("CustomFieldModelData_ID")
    public void setCustomFieldModelData_ID(String CustomFieldModelData_ID) {
        this.CustomFieldModelData_ID = CustomFieldModelData_ID;
    }

    /**
     * Each with-method changes this same instance and returns it, so calls chain: new
     * CustomFieldModel().withEntity_ID(a).withFieldValue(b) sets both fields on one object, and no
     * copy is made.
     */
    public CustomFieldModel withCustomFieldModelData_ID(String CustomFieldModelData_ID) {
        this.CustomFieldModelData_ID = CustomFieldModelData_ID;
        return this;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return Entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String Entity_ID) {
        this.Entity_ID = Entity_ID;
    }

    public CustomFieldModel withEntity_ID(String Entity_ID) {
        this.Entity_ID = Entity_ID;
        return this;
    }

    @JsonProperty("FieldValue")
    public String getFieldValue() {
        return FieldValue;
    }

    @JsonProperty("FieldValue")
    public void setFieldValue(String FieldValue) {
        this.FieldValue = FieldValue;
    }

    public CustomFieldModel withFieldValue(String FieldValue) {
        this.FieldValue = FieldValue;
        return this;
    }

    @JsonProperty("CustomFieldModelStructure_ID")
    public String getCustomFieldModelStructure_ID() {
        return CustomFieldModelStructure_ID;
    }

    @JsonProperty("CustomFieldModelStructure_ID")
    public void setCustomFieldModelStructure_ID(String CustomFieldModelStructure_ID) {
        this.CustomFieldModelStructure_ID = CustomFieldModelStructure_ID;
    }

    public CustomFieldModel withCustomFieldModelStructure_ID(String CustomFieldModelStructure_ID) {
        this.CustomFieldModelStructure_ID = CustomFieldModelStructure_ID;
        return this;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public CustomFieldModel withCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
        return this;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    public CustomFieldModel withCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
        return this;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    public CustomFieldModel withLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
        return this;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    public CustomFieldModel withLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
        return this;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    public CustomFieldModel withRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
        return this;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }

    public CustomFieldModel withMyState(Integer MyState) {
        this.MyState = MyState;
        return this;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }

    public CustomFieldModel withRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
        return this;
    }

    /**
     * Jackson builds instances through this public no-argument constructor and then fills
     * properties; until then every reference field is null and _id is 0.
     */
    public CustomFieldModel() {
    }
    @JsonIgnore
    private long _id;

    public long get_id() {
        return _id;
    }
    public void set_id(long _id) {
        this._id = _id;
    }


    @JsonProperty("Description")
    private String description;
    @JsonProperty("FieldType")
    private Integer fieldType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order: _id first, description between
     * FieldValue and CustomFieldModelStructure_ID, and fieldType after the structure ID. The
     * Parcel constructor must read in exactly this sequence, because a Parcel has no field names
     * and any mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeString(this.CustomFieldModelData_ID);
        dest.writeString(this.Entity_ID);
        dest.writeString(this.FieldValue);
        dest.writeString(this.description);
        dest.writeString(this.CustomFieldModelStructure_ID);
        // writeValue is used for the Integer because writeInt cannot carry null; it writes a type
        // tag, so a null fieldType reads back as null.
        dest.writeValue(this.fieldType);
        dest.writeString(this.CreatedOn);
        dest.writeString(this.CreatedBy_ID);
        dest.writeString(this.LastUpdated);
        dest.writeString(this.LastUpdatedBy_ID);
        dest.writeString(this.RecordTimeStamp);
        dest.writeValue(this.MyState);
        dest.writeString(this.RetrievalTimeStamp);
    }

    /**
     * Reads back in the same sequence writeToParcel used. The Integer class loader passed to
     * readValue resolves the tagged value, and a null that was written comes back as null through
     * the cast.
     */
    protected CustomFieldModel(Parcel in) {
        this._id = in.readLong();
        this.CustomFieldModelData_ID = in.readString();
        this.Entity_ID = in.readString();
        this.FieldValue = in.readString();
        this.description = in.readString();
        this.CustomFieldModelStructure_ID = in.readString();
        this.fieldType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CreatedOn = in.readString();
        this.CreatedBy_ID = in.readString();
        this.LastUpdated = in.readString();
        this.LastUpdatedBy_ID = in.readString();
        this.RecordTimeStamp = in.readString();
        this.MyState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.RetrievalTimeStamp = in.readString();
    }

    /**
     * Android finds this static field by its name CREATOR to rebuild objects; createFromParcel
     * delegates to the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Parcelable.Creator<CustomFieldModel> CREATOR = new Parcelable.Creator<CustomFieldModel>() {
        @Override
        public CustomFieldModel createFromParcel(Parcel source) {
            return new CustomFieldModel(source);
        }

        @Override
        public CustomFieldModel[] newArray(int size) {
            return new CustomFieldModel[size];
        }
    };

}
