/*
 * Pairs an entity ID string with a nullable IsSet flag, bound from JSON by Jackson with unknown
 * keys ignored and copied between components as a Parcelable.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Entity implements Parcelable {

    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * Boxed so a missing "IsSet" key stays null; the two-argument constructor always stores a
     * non-null value because it takes a primitive.
     */
    @JsonProperty("IsSet")
    private Boolean isSet;

    public Entity(String entity_ID, boolean isSet) {
        this.entity_ID = entity_ID;
        this.isSet = isSet;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    public Boolean getSet() {
        return isSet;
    }

    public void setSet(Boolean set) {
        isSet = set;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entity_ID);
        // writeValue keeps a null flag null, which a primitive write could not; the parcel
        // constructor reads it back with readValue after the ID string, in the same order.
        dest.writeValue(this.isSet);
    }

    public Entity() {
    }

    protected Entity(Parcel in) {
        this.entity_ID = in.readString();
        this.isSet = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Entity> CREATOR = new Parcelable.Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel source) {
            return new Entity(source);
        }

        @Override
        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };
}
