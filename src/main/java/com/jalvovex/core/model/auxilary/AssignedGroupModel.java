/*
 * Carries one group-assignment entry that Jackson can read from JSON and that Android can pass
 * between components as a Parcel. JSON binds five capitalised keys and skips unknown ones, while
 * group_type is kept out of JSON but still travels in the Parcel. The Parcel constructor, reached
 * through CREATOR, reads the six fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssignedGroupModel implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<AssignedGroupModel> CREATOR = new Parcelable.Creator<AssignedGroupModel>() {
        @Override
        public AssignedGroupModel createFromParcel(Parcel source) {
            return new AssignedGroupModel(source);
        }

        @Override
        public AssignedGroupModel[] newArray(int size) {
            return new AssignedGroupModel[size];
        }
    };
    /**
     * Boxed, so a missing key leaves it null rather than false, and writeValue/readValue carry
     * that null through the Parcel.
     */
    @JsonProperty("IsAssigned")
    private Boolean IsAssigned;
    @JsonProperty("Group_ID")
    private String Group_ID;

    @JsonProperty("GroupID")
    private String GroupID;
    @JsonProperty("Description")
    private String Description;


    @JsonProperty("Entity_ID")
    private String Entity_ID;

    @JsonIgnore
    private Integer group_type;

    /**
     * Jackson uses this no-argument constructor to create an instance before it fills the fields.
     */
    public AssignedGroupModel() {
    }

    /**
     * Must read the fields in the same sequence writeToParcel writes them. Swapping two readString
     * calls, for instance, would silently exchange Group_ID and GroupID.
     */
    protected AssignedGroupModel(Parcel in) {
        this.IsAssigned = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.Group_ID = in.readString();
        this.GroupID = in.readString();
        this.Description = in.readString();
        this.Entity_ID = in.readString();
        this.group_type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @JsonProperty("IsAssigned")
    public Boolean getIsAssigned() {
        return IsAssigned;
    }

    @JsonProperty("IsAssigned")
    public void setIsAssigned(Boolean IsAssigned) {
        this.IsAssigned = IsAssigned;
    }

    @JsonProperty("Group_ID")
    public String getGroup_ID() {
        return Group_ID;
    }

    @JsonProperty("Group_ID")
    public void setGroup_ID(String Group_ID) {
        this.Group_ID = Group_ID;
    }

    @JsonProperty("GroupID")
    public String getGroupID() {
        return GroupID;
    }

    @JsonProperty("GroupID")
    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    @JsonIgnore
    public Integer getGroup_type() {
        return group_type;
    }

    @JsonIgnore
    public void setGroup_type(Integer group_type) {
        this.group_type = group_type;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return Entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        Entity_ID = entity_ID;
    }

    /**
     * The flags argument is not used. The boxed fields go through writeValue so that null values
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.IsAssigned);
        dest.writeString(this.Group_ID);
        dest.writeString(this.GroupID);
        dest.writeString(this.Description);
        dest.writeString(this.Entity_ID);
        dest.writeValue(this.group_type);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
