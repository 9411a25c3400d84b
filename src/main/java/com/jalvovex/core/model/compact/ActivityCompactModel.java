/*
 * Holds one activity row read from JSON by Jackson, and tells a RecyclerView diff when two rows
 * are the same item and when they show the same content. Unknown JSON keys are skipped, and the
 * two ID keys are stored in separate fields. Equality rests only on activity_ID, and DIFF_CALLBACK
 * builds on that equality before it checks Description and Billable.
 */
package com.jalvovex.core.model.compact;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityCompactModel extends BaseModel {

    @JsonProperty("Activity_ID")
    public String activity_ID;
    @JsonProperty("ActivityID")
    public String activityID;
    @JsonProperty("Description")
    public String description;
    /**
     * Boxed Boolean, so a missing or null Billable stays null rather than becoming false; the diff
     * compares it with Objects.equals, where null matches only null.
     */
    @JsonProperty("Billable")
    public Boolean billable;

    @JsonProperty("Activity_ID")
    public String getActivity_ID() {
        return activity_ID;
    }

    @JsonProperty("Activity_ID")
    public void setActivity_ID(String activityID) {
        this.activity_ID = activityID;
    }

    @JsonProperty("ActivityID")
    public String getActivityID() {
        return activityID;
    }

    @JsonProperty("ActivityID")
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    /**
     * Items are matched by activity_ID. Content is the same only when Description and Billable
     * also match under the same ID.
     */
    public static DiffUtil.ItemCallback<ActivityCompactModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActivityCompactModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull ActivityCompactModel oldItem, @NonNull ActivityCompactModel newItem) {
            return Objects.equals(oldItem.activity_ID, newItem.activity_ID);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ActivityCompactModel oldItem, @NonNull ActivityCompactModel newItem) {
            // activityID is checked by neither callback method, so a change to it alone is not
            // reported as a change.
            return (oldItem.equals(newItem))
                    && Objects.equals(oldItem.description, newItem.description)
                    && Objects.equals(oldItem.billable, newItem.billable);
        }
    };

    @Override
    public boolean equals(Object object) {
        // Identity comes first; otherwise two activities are equal when their activity_ID values
        // match, with two nulls counting as a match, and no other field is looked at.
        if (object == this) {
            return true;
        }

        ActivityCompactModel other = (ActivityCompactModel) object;
        return Objects.equals(other.activity_ID, activity_ID);
    }
}
