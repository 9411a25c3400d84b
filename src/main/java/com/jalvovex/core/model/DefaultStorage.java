/*
 * Describes one third-party storage setting: the account, type, status, access token, default and
 * storage flags, last sync date and audit fields. Jackson reads and writes it through the
 * annotated public fields. Android moves it in a Parcel, where writeToParcel and the protected
 * constructor list the fields in the same order. The getters and setters expose the same public
 * fields, so any route of access changes one shared value.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultStorage implements Parcelable {
    /**
     * The fields are public and carry the JSON keys themselves, so Jackson can bind them directly;
     * code may read a field or call its getter and see the same value.
     */
    @JsonProperty("ThirdPartySetting_ID")
    public String thirdPartySetting_ID;
    @JsonProperty("Type")
    public Integer type;
    @JsonProperty("AccountID")
    public String accountID;
    @JsonProperty("Status")
    public Integer status;
    @JsonProperty("AccessToken")
    public String accessToken;
    /**
     * The flags are boxed Booleans, so a missing key leaves them null rather than false. Their
     * accessors are named getDefault/setDefault and getStorage/setStorage.
     */
    @JsonProperty("IsDefault")
    public Boolean isDefault;
    @JsonProperty("IsStorage")
    public Boolean isStorage;
    @JsonProperty("LastSyncDate")
    public String lastSyncDate;
    @JsonProperty("CreatedOn")
    public String createdOn;
    @JsonProperty("CreatedBy_ID")
    public String createdBy_ID;
    @JsonProperty("LastUpdated")
    public String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    public String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    public String recordTimeStamp;
    @JsonProperty("MyState")
    public Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    public String retrievalTimeStamp;

    public String getThirdPartySetting_ID() {
        return thirdPartySetting_ID;
    }

    public void setThirdPartySetting_ID(String thirdPartySetting_ID) {
        this.thirdPartySetting_ID = thirdPartySetting_ID;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public Boolean getStorage() {
        return isStorage;
    }

    public void setStorage(Boolean storage) {
        isStorage = storage;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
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

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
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

    public Integer getMyState() {
        return myState;
    }

    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * Returns 0 because the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. Each Integer (type, status, myState) and each
     * Boolean (isDefault, isStorage) goes through writeValue, which writes a type tag and so keeps
     * null apart from 0 or false. Every String goes through writeString. Any new field must be
     * added at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thirdPartySetting_ID);
        dest.writeValue(this.type);
        dest.writeString(this.accountID);
        dest.writeValue(this.status);
        dest.writeString(this.accessToken);
        dest.writeValue(this.isDefault);
        dest.writeValue(this.isStorage);
        dest.writeString(this.lastSyncDate);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before binding fields; until
     * then every field is null.
     */
    public DefaultStorage() {
    }

    /**
     * Mirrors writeToParcel step by step. readValue with the Integer or Boolean class loader
     * returns the tagged value or null, and the casts then give the boxed types back. Reading a
     * Boolean where an Integer was written would throw ClassCastException at the cast.
     */
    protected DefaultStorage(Parcel in) {
        this.thirdPartySetting_ID = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accountID = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accessToken = in.readString();
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isStorage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.lastSyncDate = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Android finds this static field by its name CREATOR. createFromParcel hands the Parcel to
     * the protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<DefaultStorage> CREATOR = new Parcelable.Creator<DefaultStorage>() {
        @Override
        public DefaultStorage createFromParcel(Parcel source) {
            return new DefaultStorage(source);
        }

        @Override
        public DefaultStorage[] newArray(int size) {
            return new DefaultStorage[size];
        }
    };
}
