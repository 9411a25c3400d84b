package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications grouped under one ModuleID. Missing keys stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class XNotificationModel implements Parcelable {

    @JsonProperty("ModuleID")
    private Integer moduleID;
    @JsonProperty("Notifications")
    private List<Notification> notifications = null;

    @JsonProperty("ModuleID")
    public Integer getModuleID() {
        return moduleID;
    }

    @JsonProperty("ModuleID")
    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    @JsonProperty("Notifications")
    public List<Notification> getNotifications() {
        return notifications;
    }

    @JsonProperty("Notifications")
    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public XNotificationModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. Each Notification goes through writeValue, so
     * it must be a type Parcel can marshal, such as a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.moduleID);
        dest.writeList(this.notifications);
    }

    protected XNotificationModel(Parcel in) {
        this.moduleID = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into this new list, so a null notifications list is read back as an
        // empty list, not null.
        this.notifications = new ArrayList<Notification>();
        in.readList(this.notifications, Notification.class.getClassLoader());
    }

    public static final Parcelable.Creator<XNotificationModel> CREATOR = new Parcelable.Creator<XNotificationModel>() {
        @Override
        public XNotificationModel createFromParcel(Parcel source) {
            return new XNotificationModel(source);
        }

        @Override
        public XNotificationModel[] newArray(int size) {
            return new XNotificationModel[size];
        }
    };
}
