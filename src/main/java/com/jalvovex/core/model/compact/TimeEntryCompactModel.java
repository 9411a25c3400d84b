/*
 * Maps a short time entry from JSON through Jackson: an id, a date string, a description, a
 * project display string, an activity id, hours, a bill rate and a billable flag. Boxed types
 * leave any value null when its key is absent, and no value is parsed or checked here.
 */
package com.jalvovex.core.model.compact;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped, so the same payload can also feed the richer list-item subclass.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeEntryCompactModel extends BaseModel {

    @JsonProperty("TimeEntry_ID")
    private String timeEntry_ID;

    @JsonProperty("Date")
    private String date;

    @JsonProperty("Description")
    private String description;

    /**
     * billRate and actualHours are boxed Doubles, null when absent; no rounding or range check is
     * done.
     */
    @JsonProperty("BillRate")
    private Double billRate;

    /**
     * The subclass declares its own displayProject field and overrides these accessors, so on a
     * subclass instance this field is not the one those methods use.
     */
    @JsonProperty("DisplayProject")
    private String displayProject;

    @JsonProperty("ActivityID")
    private String activityID;

    @JsonProperty("ActualHours")
    private Double actualHours;

    @JsonProperty("Billable")
    private Boolean billable;

    @JsonProperty("TimeEntry_ID")
    public String getTimeEntry_ID() {
        return timeEntry_ID;
    }

    @JsonProperty("TimeEntry_ID")
    public void setTimeEntry_ID(String timeEntry_ID) {
        this.timeEntry_ID = timeEntry_ID;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("BillRate")
    public Double getBillRate() {
        return billRate;
    }

    @JsonProperty("BillRate")
    public void setBillRate(Double billRate) {
        this.billRate = billRate;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("ActivityID")
    public String getActivityID() {
        return activityID;
    }

    @JsonProperty("ActivityID")
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    @JsonProperty("ActualHours")
    public Double getActualHours() {
        return actualHours;
    }

    @JsonProperty("ActualHours")
    public void setActualHours(Double actualHours) {
        this.actualHours = actualHours;
    }

    /**
     * Overridden in the subclass, so on a list-item instance these accessors use the subclass's
     * own field, not the one here.
     */
    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

}
