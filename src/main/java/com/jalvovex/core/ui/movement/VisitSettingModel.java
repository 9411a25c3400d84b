/*
 * Carries visit-tracking settings (project, activity and accuracy) both as JSON, through the
 * Jackson property names, and through Android Parcels. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, or values end up in the wrong fields.
 */
package com.jalvovex.core.ui.movement;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VisitSettingModel implements Parcelable {

    @JsonProperty("Project_id")
    protected String project_id;
    @JsonProperty("DisplayProject")
    protected String displayProject;
    @JsonProperty("Activity_id")
    protected String activity_id;
    @JsonProperty("Activity")
    protected String activity;
    /**
     * Starts at 100 for objects built with the no-argument constructor. It is an Integer, so it
     * can be null and the parcel format marks that case.
     */
    @JsonProperty("Accuracy")
    protected Integer accuracy = 100;

    public VisitSettingModel(){
    }

    protected VisitSettingModel(Parcel in) {
        // Reads the four strings in the same order writeToParcel writes them.
        project_id = in.readString();
        displayProject = in.readString();
        activity_id = in.readString();
        activity = in.readString();
        // A marker byte comes before accuracy: 0 means null and no int follows, while any other
        // value means an int follows.
        if (in.readByte() == 0) {
            accuracy = null;
        } else {
            accuracy = in.readInt();
        }
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VisitSettingModel> CREATOR = new Creator<VisitSettingModel>() {
        @Override
        public VisitSettingModel createFromParcel(Parcel in) {
            return new VisitSettingModel(in);
        }

        @Override
        public VisitSettingModel[] newArray(int size) {
            return new VisitSettingModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(project_id);
        dest.writeString(displayProject);
        dest.writeString(activity_id);
        dest.writeString(activity);
        // For example, an accuracy of 50 is written as byte 1 then int 50, and null is written as
        // byte 0 alone.
        if (accuracy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(accuracy);
        }
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getDisplayProject() {
        return displayProject;
    }

    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }
}
