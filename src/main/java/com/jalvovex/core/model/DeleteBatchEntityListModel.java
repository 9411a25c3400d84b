/*
 * Holds a batch delete request or result: a list of entity ID strings, a date string, an action
 * string and a list of ServerException prompts. Jackson binds the public fields by their
 * capitalised keys and ignores unknown ones, while writeToParcel and the parcel constructor move
 * the same four values through a Parcel in a fixed order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteBatchEntityListModel implements Parcelable {
    public DeleteBatchEntityListModel() {
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    @JsonProperty("EntityList")
    public List<String> entityList;

    @JsonProperty("Date")
    public String date;

    @JsonProperty("Action")
    public String action;

    /**
     * Starts as an empty list, so a JSON payload without "UserPrompts" leaves it empty rather than
     * null.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<ServerException>();

    public List<String> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<String> entityList) {
        this.entityList = entityList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is prompts, entity list, date, action; the parcel constructor must read in
        // exactly this order or values land in the wrong fields.
        dest.writeTypedList(this.userPrompts);
        dest.writeStringList(this.entityList);
        dest.writeString(this.date);
        dest.writeString(this.action);
    }

    protected DeleteBatchEntityListModel(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so this replaces the
        // empty default with null in that case.
        this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        // createStringArrayList likewise gives null if entityList was null when written.
        this.entityList = in.createStringArrayList();
        this.date = in.readString();
        this.action = in.readString();
    }

    public static final Parcelable.Creator<DeleteBatchEntityListModel> CREATOR = new Parcelable.Creator<DeleteBatchEntityListModel>() {
        @Override
        public DeleteBatchEntityListModel createFromParcel(Parcel source) {
            return new DeleteBatchEntityListModel(source);
        }

        @Override
        public DeleteBatchEntityListModel[] newArray(int size) {
            return new DeleteBatchEntityListModel[size];
        }
    };
}
