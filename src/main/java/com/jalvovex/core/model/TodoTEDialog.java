/*
 * Holds one setting record, a KeyValue_ID with a SettingName and SettingValue plus creation and
 * update stamps, so it can be exchanged as JSON and passed between Android components in a Parcel.
 * Jackson ignores unknown keys and, on output, omits any field that is null. writeToParcel and the
 * Parcel constructor walk the fields in the same fixed order, and that order is the only thing
 * tying the two together.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With NON_NULL, a fresh instance with nothing set serializes to an empty JSON object, and this
 * class can never send an explicit null to clear a value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TodoTEDialog implements Parcelable {
    @JsonProperty("KeyValue_ID")
    private String keyValue_ID;
    @JsonProperty("SettingName")
    private String settingName;
    @JsonProperty("SettingValue")
    private String settingValue;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    /**
     * myState is the only non-string field, and the only one that needs a presence byte in the
     * parcel.
     */
    @JsonProperty("MyState")
    private Integer myState;

    /**
     * Reads the nine strings in write order, then a marker byte: 0 leaves myState null, and any
     * other value is followed by its int.
     */
    protected TodoTEDialog(Parcel in) {
        keyValue_ID = in.readString();
        settingName = in.readString();
        settingValue = in.readString();
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        lastUpdated = in.readString();
        retrievalTimeStamp = in.readString();
        if (in.readByte() == 0) {
            myState = null;
        } else {
            myState = in.readInt();
        }
    }

    /**
     * Strings are written directly because writeString accepts null. myState gets a 0 marker when
     * null, or 1 followed by the int, since unboxing null would throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyValue_ID);
        dest.writeString(settingName);
        dest.writeString(settingValue);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        dest.writeString(lastUpdated);
        dest.writeString(retrievalTimeStamp);
        if (myState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(myState);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TodoTEDialog> CREATOR = new Creator<TodoTEDialog>() {
        @Override
        public TodoTEDialog createFromParcel(Parcel in) {
            return new TodoTEDialog(in);
        }

        @Override
        public TodoTEDialog[] newArray(int size) {
            return new TodoTEDialog[size];
        }
    };

    public String getKeyValue_ID() {
        return keyValue_ID;
    }

    public void setKeyValue_ID(String keyValue_ID) {
        this.keyValue_ID = keyValue_ID;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    public Integer getMyState() {
        return myState;
    }

    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     * Static accessor that returns the same CREATOR instance and adds no behavior of its own.
     */
    public static Creator<TodoTEDialog> getCREATOR() {
        return CREATOR;
    }

    /**
     * Jackson needs this no-argument constructor to create an instance before filling its fields;
     * all fields start null.
     */
    public TodoTEDialog() {

    }
}
