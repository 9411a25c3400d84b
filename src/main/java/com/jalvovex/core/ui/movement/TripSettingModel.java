/*
 * Holds trip tracking settings, mapped to JSON by Jackson through capitalized @JsonProperty keys
 * and moved between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order. startTime, stopTime, unitSystem and accuracy
 * each carry a presence byte before their value. Field initializers give defaults for objects
 * built with the no-argument constructor; the Parcel constructor overwrites every field from the
 * stream.
 */
package com.jalvovex.core.ui.movement;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TripSettingModel implements Parcelable {

    /**
     * Android locates this static field by name when unparceling, and it rebuilds each instance
     * through the Parcel constructor.
     */
    public static final Creator<TripSettingModel> CREATOR = new Creator<TripSettingModel>() {
        @Override
        public TripSettingModel createFromParcel(Parcel in) {
            return new TripSettingModel(in);
        }

        @Override
        public TripSettingModel[] newArray(int size) {
            return new TripSettingModel[size];
        }
    };

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * The JSON keys differ in case from the Java fields, so these annotations, not the field
     * names, decide which keys Jackson reads and writes.
     */
    @JsonProperty("Project_id")
    protected String project_id;

    @JsonProperty("DisplayProject")
    protected String displayProject;

    @JsonProperty("Expense_id")
    protected String expense_id;

    @JsonProperty("Activity_id")
    protected String activity_id;

    @JsonProperty("Expense")
    protected String expense;

    @JsonProperty("Activity")
    protected String activity;

    @JsonProperty("StartTime")
    protected String startTime;

    @JsonProperty("StartTime_display")
    protected String startTime_display;

    @JsonProperty("StopTime")
    protected String stopTime;

    @JsonProperty("StopTime_display")
    protected String stopTime_display;

    @JsonProperty("StartBreakTime")
    protected String startBreakTime;

    @JsonProperty("StopBreakTime")
    protected String stopBreakTime;

    /**
     * Default used when an object is built with the no-argument constructor and the value is never
     * set.
     */
    @JsonProperty("Rate")
    protected double rate = 0.58;

    /**
     * Holds the enum's integer code rather than the enum, so both JSON and the parcel carry a
     * plain number. It starts at the IMPERIAL code.
     */
    @JsonProperty("UnitSystem")
    protected Integer unitSystem = TransitionEnums.UnitSystem.IMPERIAL.getCode();

    @JsonProperty("Accuracy")
    protected Integer accuracy = 100;

    /**
     * The three flags are boxed Booleans that start false but can be set to null. The parcel keeps
     * null as well.
     */
    @JsonProperty("EnforceWorkHours")
    protected Boolean enforceWorkHours = false;

    @JsonProperty("EnforceBreakHours")
    protected Boolean enforceBreakHours = false;

    @JsonProperty("WeekEndTracking")
    protected Boolean weekEndTracking = false;

    public TripSettingModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, dropping or reordering a field on
     * only one side shifts every later read onto the wrong data.
     */
    protected TripSettingModel(Parcel in) {
        project_id = in.readString();
        displayProject = in.readString();
        expense_id = in.readString();
        activity_id = in.readString();
        expense = in.readString();
        activity = in.readString();
        // A zero byte means writeToParcel found startTime null and wrote no string. Any other
        // value means one string follows.
        if (in.readByte() == 0) {
            startTime = null;
        } else {
            startTime = in.readString();
        }
        startTime_display = in.readString();
        if (in.readByte() == 0) {
            stopTime = null;
        } else {
            stopTime = in.readString();
        }
        stopTime_display = in.readString();
        rate = in.readDouble();
        // readInt cannot return null, so the presence byte is what lets a null Integer come back
        // as null.
        if (in.readByte() == 0) {
            unitSystem = null;
        } else {
            unitSystem = in.readInt();
        }
        if (in.readByte() == 0) {
            accuracy = null;
        } else {
            accuracy = in.readInt();
        }
        // readValue returns null, TRUE or FALSE exactly as writeValue stored them, so these need
        // no presence byte.
        enforceWorkHours = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enforceBreakHours = (Boolean) in.readValue(Boolean.class.getClassLoader());
        weekEndTracking = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The break times are written last in writeToParcel, so they must be read last here.
        startBreakTime = in.readString();
        stopBreakTime = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(project_id);
        dest.writeString(displayProject);
        dest.writeString(expense_id);
        dest.writeString(activity_id);
        dest.writeString(expense);
        dest.writeString(activity);
        // Only startTime and stopTime get a presence byte. The other strings go straight through
        // writeString, which itself keeps null.
        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(startTime);
        }
        dest.writeString(startTime_display);
        if (stopTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(stopTime);
        }
        dest.writeString(stopTime_display);
        dest.writeDouble(rate);
        if (unitSystem == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unitSystem);
        }
        if (accuracy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(accuracy);
        }
        dest.writeValue(enforceWorkHours);
        dest.writeValue(enforceBreakHours);
        dest.writeValue(weekEndTracking);
        dest.writeString(startBreakTime);
        dest.writeString(stopBreakTime);
    }

    /**
     * Returns a primitive int although the field is an Integer, so the value is unboxed here and
     * boxed again by the setter.
     */
    public int getUnitSystem() {
        return unitSystem;
    }

    public void setUnitSystem(int value) {
        this.unitSystem = value;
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

    public String getExpense_id() {
        return expense_id;
    }

    public void setExpense_id(String expense_id) {
        this.expense_id = expense_id;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime_display() {
        return startTime_display;
    }

    public void setStartTime_display(String startTime_display) {
        this.startTime_display = startTime_display;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getStopTime_display() {
        return stopTime_display;
    }

    public void setStopTime_display(String stopTime_display) {
        this.stopTime_display = stopTime_display;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Unlike getUnitSystem, this returns the boxed value, so it can be null after unparceling a
     * zero presence byte.
     */
    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public Boolean getEnforceWorkHours() {
        return enforceWorkHours;
    }

    public void setEnforceWorkHours(Boolean enforceWorkHours) {
        this.enforceWorkHours = enforceWorkHours;
    }

    public Boolean getEnforceBreakHours() {
        return enforceBreakHours;
    }

    public void setEnforceBreakHours(Boolean enforceBreakHours) {
        this.enforceBreakHours = enforceBreakHours;
    }

    public Boolean getWeekEndTracking() {
        return weekEndTracking;
    }

    public void setWeekEndTracking(Boolean weekEndTracking) {
        this.weekEndTracking = weekEndTracking;
    }

    public String getStartBreakTime() {
        return startBreakTime;
    }

    public void setStartBreakTime(String startBreakTime) {
        this.startBreakTime = startBreakTime;
    }

    public String getStopBreakTime() {
        return stopBreakTime;
    }

    public void setStopBreakTime(String stopBreakTime) {
        this.stopBreakTime = stopBreakTime;
    }
}
