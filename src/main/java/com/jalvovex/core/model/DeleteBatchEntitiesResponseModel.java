/*
 * Carries the outcome of a batch delete as one Entity and one Error, filled by Jackson from the
 * "Entity" and "Error" keys and passed between Android components as a Parcelable. Unknown JSON
 * keys are skipped, and either part may be null. The parcel constructor reads the two objects back
 * in the same order writeToParcel wrote them.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteBatchEntitiesResponseModel implements Parcelable {
    @JsonProperty("Entity")
    private Entity entity;
    @JsonProperty("Error")
    private Error error;

    @JsonProperty("Entity")
    public Entity getEntity() {
        return entity;
    }

    @JsonProperty("Entity")
    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    @JsonProperty("Error")
    public Error getError() {
        return error;
    }

    @JsonProperty("Error")
    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, entity then error, must match the parcel constructor; writeParcelable
        // also records each class name, so a null field comes back as null.
        dest.writeParcelable(this.entity, flags);
        dest.writeParcelable(this.error, flags);
    }

    public DeleteBatchEntitiesResponseModel() {
    }

    protected DeleteBatchEntitiesResponseModel(Parcel in) {
        this.entity = in.readParcelable(Entity.class.getClassLoader());
        this.error = in.readParcelable(Error.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DeleteBatchEntitiesResponseModel> CREATOR = new Parcelable.Creator<DeleteBatchEntitiesResponseModel>() {
        @Override
        public DeleteBatchEntitiesResponseModel createFromParcel(Parcel source) {
            return new DeleteBatchEntitiesResponseModel(source);
        }

        @Override
        public DeleteBatchEntitiesResponseModel[] newArray(int size) {
            return new DeleteBatchEntitiesResponseModel[size];
        }
    };
}
