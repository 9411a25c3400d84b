/*
 * Holds one line of a custom list, with its own ID, the owning list's ID, a description, audit
 * fields and a state. Jackson maps it to JSON keys such as "CustomListDetail_ID", and Android
 * flattens it into a Parcel. writeToParcel and the protected Parcel constructor must stay in step,
 * and CREATOR joins them.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching property are dropped without an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomListLineItemModel implements Parcelable {

    public CustomListLineItemModel() {
    }

    /**
     * Fields are written in declaration order, from customListDetail_ID to retrievalTimeStamp.
     * Strings go through writeString, which accepts null. myState goes through writeValue so that
     * null and 0 stay distinct. Adding a field means adding it at the same position here and in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customListDetail_ID);
        dest.writeString(this.customList_ID);
        dest.writeString(this.description);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Reads each field in the order writeToParcel wrote it; reading even one field out of turn
     * hands every later field the wrong value.
     */
    protected CustomListLineItemModel(Parcel in) {
        this.customListDetail_ID = in.readString();
        this.customList_ID = in.readString();
        this.description = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Android finds this static field by its name CREATOR; newArray returns an array of nulls for
     * the caller to fill.
     */
    public static final Parcelable.Creator<CustomListLineItemModel> CREATOR = new Parcelable.Creator<CustomListLineItemModel>() {
        @Override
        public CustomListLineItemModel createFromParcel(Parcel source) {
            return new CustomListLineItemModel(source);
        }

        @Override
        public CustomListLineItemModel[] newArray(int size) {
            return new CustomListLineItemModel[size];
        }
    };

    /**
     * The fields come after CREATOR in the source, which has no effect on the Parcel layout; only
     * the order of the calls in writeToParcel and the constructor decides it. The Java names start
     * in lower case while the annotations keep the capitalised JSON keys.
     */
    @JsonProperty("CustomListDetail_ID")
    private String customListDetail_ID;
    @JsonProperty("CustomList_ID")
    private String customList_ID;
    @JsonProperty("Description")
    private String description;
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
     * A boxed Integer, so an absent "MyState" stays null; the Parcel code handles it with
     * writeValue and readValue.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    
    @JsonProperty("CustomListDetail_ID")
    public String getCustomListDetail_ID() {
        return customListDetail_ID;
    }

    @JsonProperty("CustomListDetail_ID")
    public void setCustomListDetail_ID(String customListDetail_ID) {
        this.customListDetail_ID = customListDetail_ID;
    }

    
    @JsonProperty("CustomList_ID")
    public String getCustomList_ID() {
        return customList_ID;
    }

    @JsonProperty("CustomList_ID")
    public void setCustomList_ID(String customList_ID) {
        this.customList_ID = customList_ID;
    }

    
    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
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

    public int describeContents() {
        return 0;
    }
}
