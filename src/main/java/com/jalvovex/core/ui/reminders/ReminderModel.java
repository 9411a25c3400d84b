/*
 * Holds one reminder record that Jackson reads from JSON and that Android passes between
 * components as a Parcelable. Jackson fills the fields through the annotated setters, matching the
 * capitalized JSON property names and skipping any property the class does not declare.
 * writeToParcel and the Parcel constructor move the same thirteen fields in the same order.
 * CREATOR is the entry point Android uses to rebuild an instance from that stream. The two
 * adapters in this package read the description list and the reminder type to build their rows.
 */
package com.jalvovex.core.ui.reminders;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * ignoreUnknown lets a payload carry extra properties without failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReminderModel implements Parcelable {

        /**
         * Each JSON name is declared on the field and on both accessors, so reading and writing
         * use the same capitalized key. The description list stays null until it is set, and the
         * Parcel path carries that null through as well.
         */
        @JsonProperty("Description")
        private List<Description> description = null;
        @JsonProperty("Caption")
        private String caption;
        @JsonProperty("ValueType")
        private String valueType;
        @JsonProperty("Reminder_ID")
        private String reminder_ID;
        @JsonProperty("User_ID")
        private String user_ID;
        /**
         * Integer rather than int, so a missing JSON value stays null; the Parcel code uses
         * writeValue and readValue for it because those keep the null.
         */
        @JsonProperty("ReminderType")
        private Integer reminderType;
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
         * Boxed for the same reason as reminderType and parceled the same way.
         */
        @JsonProperty("MyState")
        private Integer myState;
        /**
         * Kept as a plain string like the other timestamps; nothing in this class parses any of
         * them.
         */
        @JsonProperty("RetrievalTimeStamp")
        private String retrievalTimeStamp;

        /**
         * No-argument constructor that Jackson uses before it fills the fields through the
         * setters.
         */
        public ReminderModel() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
         * names, so reordering one side without the other shifts every later field into the wrong
         * slot.
         */
        protected ReminderModel(Parcel in) {
            // Rebuilds each Description through its own CREATOR; a list written as null comes back
            // as null.
            description = in.createTypedArrayList(Description.CREATOR);
            caption = in.readString();
            valueType = in.readString();
            reminder_ID = in.readString();
            user_ID = in.readString();
            // readValue returns the boxed Integer, or null if null was written; the class loader
            // argument is what readValue uses to resolve the stored type.
            this.reminderType = (Integer) in.readValue(Integer.class.getClassLoader());
            createdOn = in.readString();
            createdBy_ID = in.readString();
            lastUpdated = in.readString();
            lastUpdatedBy_ID = in.readString();
            recordTimeStamp = in.readString();
            this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
            retrievalTimeStamp = in.readString();
        }

        @JsonProperty("Description")
        public List<Description> getDescription() {
            return description;
        }

        @JsonProperty("Description")
        public void setDescription(List<Description> description) {
            this.description = description;
        }

        @JsonProperty("Caption")
        public String getCaption() {
            return caption;
        }

        @JsonProperty("Caption")
        public void setCaption(String caption) {
            this.caption = caption;
        }

        @JsonProperty("ValueType")
        public String getValueType() {
            return valueType;
        }

        @JsonProperty("ValueType")
        public void setValueType(String valueType) {
            this.valueType = valueType;
        }

        @JsonProperty("Reminder_ID")
        public String getReminder_ID() {
            return reminder_ID;
        }

        @JsonProperty("Reminder_ID")
        public void setReminder_ID(String reminder_ID) {
            this.reminder_ID = reminder_ID;
        }

        @JsonProperty("User_ID")
        public String getUser_ID() {
            return user_ID;
        }

        @JsonProperty("User_ID")
        public void setUser_ID(String user_ID) {
            this.user_ID = user_ID;
        }

        @JsonProperty("ReminderType")
        public Integer getReminderType() {
            return reminderType;
        }

        @JsonProperty("ReminderType")
        public void setReminderType(Integer reminderType) {
            this.reminderType = reminderType;
        }

        @JsonProperty("CreatedOn")
        public Object getCreatedOn() {
            return createdOn;
        }

        @JsonProperty("CreatedOn")
        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        @JsonProperty("CreatedBy_ID")
        public Object getCreatedBy_ID() {
            return createdBy_ID;
        }

        @JsonProperty("CreatedBy_ID")
        public void setCreatedBy_ID(String createdBy_ID) {
            this.createdBy_ID = createdBy_ID;
        }

        @JsonProperty("LastUpdated")
        public Object getLastUpdated() {
            return lastUpdated;
        }

        @JsonProperty("LastUpdated")
        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        @JsonProperty("LastUpdatedBy_ID")
        public Object getLastUpdatedBy_ID() {
            return lastUpdatedBy_ID;
        }

        @JsonProperty("LastUpdatedBy_ID")
        public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
            this.lastUpdatedBy_ID = lastUpdatedBy_ID;
        }

        @JsonProperty("RecordTimeStamp")
        public Object getRecordTimeStamp() {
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

        /**
         * Android calls createFromParcel to unmarshal one model and newArray when it needs a typed
         * array of models. The field must be public, static and named CREATOR for the framework to
         * find it.
         */
        public static final Parcelable.Creator<ReminderModel> CREATOR = new Parcelable.Creator<ReminderModel>() {
            @Override
            public ReminderModel createFromParcel(Parcel source) {
                return new ReminderModel(source);
            }

            @Override
            public ReminderModel[] newArray(int size) {
                return new ReminderModel[size];
            }
        };

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor field for field. Strings and boxed
         * Integers may be null; writeString and writeValue both record the null so the reader
         * restores it. The flags argument is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.description);
            dest.writeString(this.caption);
            dest.writeString(this.valueType);
            dest.writeString(this.reminder_ID);
            dest.writeString(this.user_ID);
            dest.writeValue(this.reminderType);
            dest.writeString(this.createdOn);
            dest.writeString(this.createdBy_ID);
            dest.writeString(this.lastUpdated);
            dest.writeString(this.lastUpdatedBy_ID);
            dest.writeString(this.recordTimeStamp);
            dest.writeValue(this.myState);
            dest.writeString(this.retrievalTimeStamp);
        }
    }
