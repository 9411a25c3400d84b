/*
 * Holds one due-project entry for a dashboard widget and carries it between JSON, parcels and Java
 * serialization. Jackson maps the capitalised JSON keys onto the fields through the annotated
 * getters and setters. writeToParcel and the Parcel constructor copy the same six fields in a
 * fixed order, and CREATOR rebuilds instances from a parcel.
 */
package com.jalvovex.core.ui.dashboard.dueprojectwidget;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped, so extra fields in a server response do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DueProjectModel implements Parcelable, Serializable {

    /**
     * "Project_ID" and "ProjectID" are two separate JSON keys, each kept in its own field.
     */
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("ManagerID")
    private String managerID;
    @JsonProperty("ProjectID")
    private String projectID;
    @JsonProperty("DueDate")
    private String dueDate;
    @JsonProperty("HasChild")
    private Boolean hasChild;
    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("ManagerID")
    public String getManagerID() {
        return managerID;
    }

    @JsonProperty("ManagerID")
    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    @JsonProperty("ProjectID")
    public String getProjectID() {
        return projectID;
    }

    @JsonProperty("ProjectID")
    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    @JsonProperty("DueDate")
    public String getDueDate() {
        return dueDate;
    }

    @JsonProperty("DueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @JsonProperty("HasChild")
    public Boolean getHasChild() {
        return hasChild;
    }

    @JsonProperty("HasChild")
    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Jackson uses this no-argument constructor to create an instance before calling the setters.
     */
    public DueProjectModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; changing one
        // without the other moves values into the wrong fields.
        dest.writeString(this.project_ID);
        dest.writeString(this.clientID);
        dest.writeString(this.managerID);
        dest.writeString(this.projectID);
        dest.writeString(this.dueDate);
        // writeValue is used for the Boolean so that a null hasChild survives the round trip.
        dest.writeValue(this.hasChild);
    }

    protected DueProjectModel(Parcel in) {
        this.project_ID = in.readString();
        this.clientID = in.readString();
        this.managerID = in.readString();
        this.projectID = in.readString();
        this.dueDate = in.readString();
        // Reads back the Boolean written by writeValue, including null, using the Boolean class
        // loader.
        this.hasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances, for example when one is read back
     * from an intent extra.
     */
    public static final Parcelable.Creator<DueProjectModel> CREATOR = new Parcelable.Creator<DueProjectModel>() {
        @Override
        public DueProjectModel createFromParcel(Parcel source) {
            return new DueProjectModel(source);
        }

        @Override
        public DueProjectModel[] newArray(int size) {
            return new DueProjectModel[size];
        }
    };
}
