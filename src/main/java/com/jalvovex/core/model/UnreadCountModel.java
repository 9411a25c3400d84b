package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unread count paired with a Type code. Both stay null when the JSON omits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnreadCountModel implements Parcelable {

    @JsonProperty("UnReadCount")
    private Integer unReadCount;
    @JsonProperty("Type")
    private Integer type;

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount)
    {
        this.unReadCount=unReadCount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer _type) {
        this.type=_type;
    }

    /**
     * writeValue keeps null counts null. The Parcel constructor must read unReadCount and then
     * type, in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.unReadCount);
        dest.writeValue(this.type);
    }

    public UnreadCountModel() {
    }

    protected UnreadCountModel(Parcel in) {
        this.unReadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<UnreadCountModel> CREATOR = new Parcelable.Creator<UnreadCountModel>() {
        @Override
        public UnreadCountModel createFromParcel(Parcel source) {
            return new UnreadCountModel(source);
        }

        @Override
        public UnreadCountModel[] newArray(int size) {
            return new UnreadCountModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
