/*
 * Holds one profile record that Jackson reads from JSON keyed by PascalCase names such as
 * Profile_ID and Modules, and that Android passes between components as a Parcelable. Jackson
 * builds it with the no-argument constructor and fills it through the annotated setters, skipping
 * unknown keys. The parcel path runs through writeToParcel and back through CREATOR into the
 * Parcel constructor, which must read the fields in exactly the order they were written. The
 * nested modules list is parcelled with Module's own CREATOR, so each Module must itself be
 * Parcelable.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of raising an error, so extra fields in a response do not
 * stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityModel implements Parcelable {

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SecurityModel> CREATOR = new Creator<SecurityModel>() {
        @Override
        public SecurityModel createFromParcel(Parcel source) {
            return new SecurityModel(source);
        }

        @Override
        public SecurityModel[] newArray(int size) {
            return new SecurityModel[size];
        }
    };
    @JsonProperty("Profile_ID")
    private String profile_ID;
    @JsonProperty("TemplateType")
    private Integer templateType;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("User_ID")
    private String user_ID;
    @JsonProperty("UserFullName")
    private String userFullName;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("MyState")
    private Integer myState;
    /**
     * Starts as an empty list for instances made with the no-argument constructor, so those can be
     * iterated without a null check.
     */
    @JsonProperty("Modules")
    private List<Module> modules = new ArrayList<Module>();
    /**
     * CreatedbyID and CreatedBy_ID are separate JSON keys held in separate fields; neither is set
     * from the other.
     */
    @JsonProperty("CreatedbyID")
    private String createdbyID;
    @JsonProperty("LastUpdatedbyID")
    private String lastUpdatedbyID;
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
     * Jackson calls this and then fills the fields through the setters.
     */
    public SecurityModel() {
    }


    /**
     * Reads the fields in the same order writeToParcel writes them; adding or moving a field on
     * one side only shifts every later read onto the wrong bytes.
     */
    protected SecurityModel(Parcel in) {
        this.profile_ID = in.readString();
        // readValue pairs with writeValue so that a null Integer comes back as null, which readInt
        // could not express.
        this.templateType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.user_ID = in.readString();
        this.userFullName = in.readString();
        this.retrievalTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null when a null list was written, so modules can be null after unparcelling
        // even though it defaults to an empty list.
        this.modules = in.createTypedArrayList(Module.CREATOR);
        this.createdbyID = in.readString();
        this.lastUpdatedbyID = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
    }

    @JsonProperty("Profile_ID")
    public String getProfile_ID() {
        return profile_ID;
    }

    @JsonProperty("Profile_ID")
    public void setProfile_ID(String profile_ID) {
        this.profile_ID = profile_ID;
    }

    @JsonProperty("TemplateType")
    public Integer getTemplateType() {
        return templateType;
    }

    @JsonProperty("TemplateType")
    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("User_ID")
    public String getUser_ID() {
        return user_ID;
    }

    @JsonProperty("User_ID")
    public void setUser_ID(String user_ID) {
        this.user_ID = user_ID;
    }

    @JsonProperty("UserFullName")
    public String getUserFullName() {
        return userFullName;
    }

    @JsonProperty("UserFullName")
    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("Modules")
    public List<Module> getModules() {
        return modules;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here, and passing
     * null leaves modules null.
     */
    @JsonProperty("Modules")
    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    @JsonProperty("CreatedbyID")
    public String getCreatedbyID() {
        return createdbyID;
    }

    @JsonProperty("CreatedbyID")
    public void setCreatedbyID(String createdbyID) {
        this.createdbyID = createdbyID;
    }

    @JsonProperty("LastUpdatedbyID")
    public String getLastUpdatedbyID() {
        return lastUpdatedbyID;
    }

    @JsonProperty("LastUpdatedbyID")
    public void setLastUpdatedbyID(String lastUpdatedbyID) {
        this.lastUpdatedbyID = lastUpdatedbyID;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profile_ID);
        // writeValue writes a type tag before the value, which lets a null templateType be written
        // and read back as null.
        dest.writeValue(this.templateType);
        dest.writeString(this.name);
        dest.writeString(this.user_ID);
        dest.writeString(this.userFullName);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeValue(this.myState);
        // Each Module writes itself through its own writeToParcel; a null list is written as a -1
        // length marker.
        dest.writeTypedList(this.modules);
        dest.writeString(this.createdbyID);
        dest.writeString(this.lastUpdatedbyID);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
    }
}
