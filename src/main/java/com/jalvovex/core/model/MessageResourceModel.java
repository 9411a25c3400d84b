/*
 * Holds one person or resource entry, with a name split into parts, a display string, contact
 * details, an account id and a sub flag. Jackson binds the entry from JSON through its public
 * annotated fields. It can also be passed between Android components through `Parcelable`, and
 * `writeToParcel` and the `Parcel` constructor must keep the same field order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are ignored, so the server can add fields without breaking the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageResourceModel implements Parcelable {

    /**
     * These fields are public and annotated, so Jackson and callers can use them directly as well
     * as through the getters below.
     */
    @JsonProperty("LastName")
    public String lastName;
    @JsonProperty("MiddleInitials")
    public String middleInitials;
    @JsonProperty("FirstName")
    public String firstName;
    @JsonProperty("IsSub")
    public Boolean isSub;
    @JsonProperty("DisplayAs")
    public String displayAs;
    @JsonProperty("ID")
    public String iD;
    @JsonProperty("Email")
    public String email;
    @JsonProperty("Phone")
    public String phone;
    @JsonProperty("HostAccount_ID")
    public String hostAccount_ID;
    @JsonProperty("Title")
    public String title;

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getDisplayAs() {
        return displayAs;
    }

    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHostAccount_ID() {
        return hostAccount_ID;
    }

    public void setHostAccount_ID(String hostAccount_ID) {
        this.hostAccount_ID = hostAccount_ID;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleInitials() {
        return middleInitials;
    }

    public void setMiddleInitials(String middleInitials) {
        this.middleInitials = middleInitials;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The getter and setter names drop the "is" prefix of the `isSub` field. The value stays a
     * nullable `Boolean`.
     */
    public Boolean getSub() {
        return isSub;
    }

    public void setSub(Boolean sub) {
        isSub = sub;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here follows the getters, not the order the fields are declared in. The `Parcel`
     * constructor reads in this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iD);
        dest.writeString(this.displayAs);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.hostAccount_ID);
        dest.writeString(this.lastName);
        dest.writeString(this.middleInitials);
        dest.writeString(this.firstName);
        // `writeValue` is used for the `Boolean` so that null survives the round trip.
        // `writeString` on the other fields also keeps nulls.
        dest.writeValue(this.isSub);
        dest.writeString(this.title);
    }

    public MessageResourceModel() {
    }

    /**
     * Reads in the same order as `writeToParcel`. Moving one read shifts every value after it.
     */
    protected MessageResourceModel(Parcel in) {
        this.iD = in.readString();
        this.displayAs = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.hostAccount_ID = in.readString();
        this.lastName = in.readString();
        this.middleInitials = in.readString();
        this.firstName = in.readString();
        this.isSub = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.title = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling. `newArray` returns an array
     * filled with nulls.
     */
    public static final Parcelable.Creator<MessageResourceModel> CREATOR = new Parcelable.Creator<MessageResourceModel>() {
        @Override
        public MessageResourceModel createFromParcel(Parcel source) {
            return new MessageResourceModel(source);
        }

        @Override
        public MessageResourceModel[] newArray(int size) {
            return new MessageResourceModel[size];
        }
    };
}
