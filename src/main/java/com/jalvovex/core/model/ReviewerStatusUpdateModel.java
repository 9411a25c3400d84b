/*
 * Carries a list of partial entities and a billed flag. Jackson fills it from the JSON keys
 * Entities and BilledStatus, and it passes between Android components as a Parcelable. The Parcel
 * constructor reads back exactly the two values that writeToParcel writes, in the same order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewerStatusUpdateModel implements Parcelable {

    public ReviewerStatusUpdateModel() {
    }

    @JsonProperty("Entities")
    public List<PartialEntityModel> getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(List<PartialEntityModel> entities) {
        this.entities = entities;
    }

    /**
     * Starts null, so JSON without Entities leaves it null. writeTypedList writes a null list as a
     * marker, and createTypedArrayList turns that marker back into null.
     */
    @JsonProperty("Entities")
    private List<PartialEntityModel> entities = null;

    public Boolean getBilledStatus() {
        return billedStatus;
    }

    public void setBilledStatus(Boolean billedStatus) {
        this.billedStatus = billedStatus;
    }

    /**
     * Only the field carries the JSON name, but Jackson joins it with the unannotated getter and
     * setter, so all three use the BilledStatus key.
     */
    @JsonProperty("BilledStatus")
    private Boolean billedStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReviewerStatusUpdateModel> CREATOR = new Creator<ReviewerStatusUpdateModel>() {
        @Override
        public ReviewerStatusUpdateModel createFromParcel(Parcel source) {
            return new ReviewerStatusUpdateModel(source);
        }

        @Override
        public ReviewerStatusUpdateModel[] newArray(int size) {
            return new ReviewerStatusUpdateModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Entities must go first and the flag second, because the Parcel constructor reads them in
        // this order; writeValue also records a null flag so it reads back as null.
        parcel.writeTypedList(entities);
        parcel.writeValue(billedStatus);
    }

    protected ReviewerStatusUpdateModel(Parcel in) {
        this.entities = in.createTypedArrayList(PartialEntityModel.CREATOR);
        this.billedStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
