/*
 * Describes a communication type: an id string, a description, a system type number, audit strings
 * and a state int. Jackson binds it to JSON, and it is parceled either on its own or nested inside
 * CommunicationModel, whose Parcel code delegates here. writeToParcel and the Parcel constructor
 * share one fixed field order. _id is excluded from JSON and is carried only along that Parcel
 * path.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in incoming JSON are ignored instead of causing a deserialization failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunicationTypeModel implements Parcelable {

    /**
     * Kept out of JSON in both directions; it is set through set_id, by direct assignment, or when
     * read back from a Parcel.
     */
    @JsonIgnore
    public long _id;
    @JsonProperty("CommunicationType_ID")
    public String CommunicationType_ID;
    @JsonProperty("Description")
    public String Description;
    /**
     * A primitive, so a payload without SystemTypeID leaves 0; the same applies to MyState.
     */
    @JsonProperty("SystemTypeID")
    public int SystemTypeID;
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

    /**
     * Boxing the primitive means this never returns null.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * Unboxing the argument means passing null throws NullPointerException.
     */
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The field and accessor annotations name the same JSON key, which Jackson treats as a single
     * property.
     */
    @JsonProperty("CommunicationType_ID")
    public String getCommunicationType_ID() {
        return CommunicationType_ID;
    }

    @JsonProperty("CommunicationType_ID")
    public void setCommunicationType_ID(String CommunicationType_ID) {
        this.CommunicationType_ID = CommunicationType_ID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    @JsonProperty("SystemTypeID")
    public int getSystemTypeID() {
        return SystemTypeID;
    }

    @JsonProperty("SystemTypeID")
    public void setSystemTypeID(int SystemTypeID) {
        this.SystemTypeID = SystemTypeID;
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

    /**
     * Writes _id first, then the remaining fields in declaration order, and the Parcel constructor
     * reads them back in that same order. For example, inserting a string before Description here
     * alone would make the constructor read it into Description and shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeString(this.CommunicationType_ID);
        dest.writeString(this.Description);
        dest.writeInt(this.SystemTypeID);
        dest.writeString(this.CreatedOn);
        dest.writeString(this.CreatedBy_ID);
        dest.writeString(this.LastUpdated);
        dest.writeString(this.LastUpdatedBy_ID);
        dest.writeString(this.RecordTimeStamp);
        dest.writeInt(this.MyState);
        dest.writeString(this.RetrievalTimeStamp);
    }

    /**
     * Android resolves this through the class name, including when CommunicationModel reads its
     * nested CommunicationType with readParcelable.
     */
    public static final Creator<CommunicationTypeModel> CREATOR = new Creator<CommunicationTypeModel>() {
        @Override
        public CommunicationTypeModel createFromParcel(Parcel source) {
            return new CommunicationTypeModel(source);
        }

        @Override
        public CommunicationTypeModel[] newArray(int size) {
            return new CommunicationTypeModel[size];
        }
    };

    /**
     * No-argument constructor that lets Jackson create instances when reading JSON.
     */
    public CommunicationTypeModel() {
    }

    /**
     * Restores _id along with the JSON fields, reading in the order writeToParcel wrote them.
     */
    protected CommunicationTypeModel(Parcel in) {
        this._id = in.readLong();
        this.CommunicationType_ID = in.readString();
        this.Description = in.readString();
        this.SystemTypeID = in.readInt();
        this.CreatedOn = in.readString();
        this.CreatedBy_ID = in.readString();
        this.LastUpdated = in.readString();
        this.LastUpdatedBy_ID = in.readString();
        this.RecordTimeStamp = in.readString();
        this.MyState = in.readInt();
        this.RetrievalTimeStamp = in.readString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
