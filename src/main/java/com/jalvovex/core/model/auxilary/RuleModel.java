/*
 * Carries a rule record between JSON and Android parcels. Jackson maps six keys onto the fields
 * and ignores unknown ones. The writeToParcel method and the protected parcel constructor handle
 * the same six fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleModel implements Parcelable {

    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityType")
    private String entityType;
    /**
     * Rule_ID and RuleID are separate JSON keys held in separate fields, and setting one never
     * changes the other.
     */
    @JsonProperty("Rule_ID")
    private String Rule_ID;
    @JsonProperty("RuleID")
    private String RuleID;
    @JsonProperty("Description")
    private String Description;
    /**
     * Integer rather than int, so a missing MyState key stays null and the parcel code can carry
     * that null.
     */
    @JsonProperty("MyState")
    private Integer MyState;


    @JsonProperty("Rule_ID")
    public String getRule_ID() {
        return Rule_ID;
    }

    @JsonProperty("Rule_ID")
    public void setRule_ID(String Rule_ID) {
        this.Rule_ID = Rule_ID;
    }

    @JsonProperty("RuleID")
    public String getRuleID() {
        return RuleID;
    }

    @JsonProperty("RuleID")
    public void setRuleID(String RuleID) {
        this.RuleID = RuleID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityType);
        dest.writeString(this.Rule_ID);
        dest.writeString(this.RuleID);
        dest.writeString(this.Description);
        // writeValue writes a type tag before the value, so a null MyState survives the round
        // trip, which writeInt could not handle.
        dest.writeValue(this.MyState);
    }

    public RuleModel() {
    }

    /**
     * Parcel reads are positional, so these reads must match writeToParcel one for one; a field
     * added to only one side shifts every later read.
     */
    protected RuleModel(Parcel in) {
        this.entity_ID = in.readString();
        this.entityType = in.readString();
        this.Rule_ID = in.readString();
        this.RuleID = in.readString();
        this.Description = in.readString();
        // readValue returns Object, and the cast holds because the writer stored either an Integer
        // or null here.
        this.MyState = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<RuleModel> CREATOR = new Parcelable.Creator<RuleModel>() {
        @Override
        public RuleModel createFromParcel(Parcel source) {
            return new RuleModel(source);
        }

        @Override
        public RuleModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new RuleModel[size];
        }
    };

    public String getEntity_ID() {
        return entity_ID;
    }

    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
