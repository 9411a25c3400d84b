/*
 * Jackson fills the key from the JSON field Key and skips fields it does not know. The key travels
 * through a Parcel as a single string, written by writeToParcel and read back by the Parcel
 * constructor through CREATOR.
 */
package com.jalvovex.core.ui.reminders;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of a reminder's Description list, read from JSON and carried inside ReminderModel's
 * parcel. Only its key is shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Description implements Parcelable {

    @JsonProperty("Key")
    private String key;

    public Description() {
    }

    protected Description(Parcel in) {
        // Reads exactly what writeToParcel writes, one string, so both must keep the same order if
        // fields are added.
        key = in.readString();
    }

    @JsonProperty("Key")
    public String getKey() {
        return key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
}
