/*
 * Holds one communication entry: an Address_ID reference, a nested CommunicationTypeModel, a value
 * with extension, audit strings and two ints. Jackson binds it to JSON, and it crosses Android
 * components as a Parcel. Two fields, _id and communication_type_ID, are excluded from JSON but
 * still travel in the Parcel, so they survive an in-process handoff without ever entering the JSON
 * form. The Parcel constructor mirrors writeToParcel field by field and hands the nested type to
 * CommunicationTypeModel's own Parcel code.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped. Unlike CloudLinkedFileModel, no inclusion rule is set here, so
 * how null fields serialize is left to the mapper's defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunicationModel implements Parcelable {

    @JsonIgnore
    public String communication_type_ID;
    @JsonIgnore
    public long _id;
    @JsonProperty("Communication_ID")
    public String Communication_ID;
    @JsonProperty("CommunicationType_ID")
    public String CommunicationType_ID;
    @JsonProperty("Address_ID")
    public String Address_ID;
    @JsonProperty("CommunicationType")
    public CommunicationTypeModel CommunicationType;
    @JsonProperty("Value")
    public String Value;
    @JsonProperty("Extension")
    public String Extension;
    /**
     * A primitive int, so a JSON payload without SortOrder leaves it at 0; the same holds for
     * MyState.
     */
    @JsonProperty("SortOrder")
    public int SortOrder;
    @JsonProperty("CreatedOn")
    public String CreatedOn;
    @JsonProperty("CreatedBy_ID")
    public String CreatedBy_ID;
    @JsonProperty("LastUpdated")
    public String LastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    public String LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    public String RecordTimeStamp;
    @JsonProperty("MyState")
    public int MyState;
    @JsonProperty("RetrievalTimeStamp")
    public String RetrievalTimeStamp;

    public CommunicationModel() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. A mismatch between neighbours of the
     * same type would put values into the wrong fields without raising any error.
     */
    protected CommunicationModel(Parcel in) {
        communication_type_ID = in.readString();
        _id = in.readLong();
        Communication_ID = in.readString();
        CommunicationType_ID = in.readString();
        Address_ID = in.readString();
        // CommunicationTypeModel's class loader lets the Parcel resolve the nested class from the
        // name written alongside it. A null CommunicationType written by writeParcelable comes
        // back as null.
        CommunicationType = in.readParcelable(CommunicationTypeModel.class.getClassLoader());
        Value = in.readString();
        Extension = in.readString();
        SortOrder = in.readInt();
        CreatedOn = in.readString();
        CreatedBy_ID = in.readString();
        LastUpdated = in.readString();
        LastUpdatedBy_ID = in.readString();
        RecordTimeStamp = in.readString();
        MyState = in.readInt();
        RetrievalTimeStamp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(communication_type_ID);
        dest.writeLong(_id);
        dest.writeString(Communication_ID);
        dest.writeString(CommunicationType_ID);
        dest.writeString(Address_ID);
        // Delegates to CommunicationTypeModel.writeToParcel, so the nested field order is owned by
        // that class alone.
        dest.writeParcelable(CommunicationType, flags);
        dest.writeString(Value);
        dest.writeString(Extension);
        dest.writeInt(SortOrder);
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy_ID);
        dest.writeString(LastUpdated);
        dest.writeString(LastUpdatedBy_ID);
        dest.writeString(RecordTimeStamp);
        dest.writeInt(MyState);
        dest.writeString(RetrievalTimeStamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when recreating instances from a Parcel.
     */
    public static final Creator<CommunicationModel> CREATOR = new Creator<CommunicationModel>() {
        @Override
        public CommunicationModel createFromParcel(Parcel in) {
            return new CommunicationModel(in);
        }

        @Override
        public CommunicationModel[] newArray(int size) {
            return new CommunicationModel[size];
        }
    };

    /**
     * Boxes the primitive _id, so the result is never null.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * The Long argument is unboxed into the primitive field, so callers must not pass null or a
     * NullPointerException is thrown.
     */
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonIgnore
    public String getCommunication_type_ID() {
        return communication_type_ID;
    }

    @JsonIgnore
    public void setCommunication_type_ID(String communication_type_ID) {
        this.communication_type_ID = communication_type_ID;
    }

    /**
     * The field and its accessors carry the same JSON name, and Jackson merges them into one
     * property. CommunicationType_ID is bound through its public field alone.
     */
    @JsonProperty("Communication_ID")
    public String getCommunication_ID() {
        return Communication_ID;
    }

    @JsonProperty("Communication_ID")
    public void setCommunication_ID(String Communication_ID) {
        this.Communication_ID = Communication_ID;
    }

    @JsonProperty("Address_ID")
    public String getAddress_ID() {
        return Address_ID;
    }

    @JsonProperty("Address_ID")
    public void setAddress_ID(String Address_ID) {
        this.Address_ID = Address_ID;
    }

    @JsonProperty("CommunicationType")
    public CommunicationTypeModel getCommunicationType() {
        return CommunicationType;
    }

    @JsonProperty("CommunicationType")
    public void setCommunicationType(CommunicationTypeModel CommunicationType) {
        this.CommunicationType = CommunicationType;
    }

    @JsonProperty("Value")
    public String getValue() {
        return Value;
    }

    @JsonProperty("Value")
    public void setValue(String Value) {
        this.Value = Value;
    }

    @JsonProperty("Extension")
    public String getExtension() {
        return Extension;
    }

    @JsonProperty("Extension")
    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    @JsonProperty("SortOrder")
    public int getSortOrder() {
        return SortOrder;
    }

    @JsonProperty("SortOrder")
    public void setSortOrder(int SortOrder) {
        this.SortOrder = SortOrder;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    @JsonProperty("MyState")
    public int getMyState() {
        return MyState;
    }

    /**
     * The int is stored as given; no range is checked.
     */
    @JsonProperty("MyState")
    public void setMyState(int MyState) {
        this.MyState = MyState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }
}
