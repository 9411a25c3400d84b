package com.jalvovex.core.model.apifilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Without ignoreUnknown, an unexpected key in the JSON fails deserialization unless the
 * ObjectMapper is set to allow it. A null orderBy or orderType is left out when serializing.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SortList implements Parcelable {


    @JsonProperty("OrderBy")
    private String orderBy;
    @JsonProperty("OrderType")
    private String orderType;

    /**
     * Denotes the field from the sort list to use.
     *
     * @return string
     */
    @JsonProperty("OrderBy")
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Denotes the field from the sort list to use.
     *
     * @param orderBy string
     */
    @JsonProperty("OrderBy")
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Sets value of {@link SortList#orderBy}.
     *
     * @return {@link SortList}
     */
    public SortList withOrderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /**
     * Denotes the order type (ascending/descending).
     *
     * @return string
     */
    @JsonProperty("OrderType")
    public String getOrderType() {
        return orderType;
    }

    /**
     * Denotes the order type (ascending/descending).
     *
     * @param orderType string
     */
    @JsonProperty("OrderType")
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Sets value of {@link SortList#orderType}.
     *
     * @return {@link SortList}
     */
    public SortList withOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null. The Parcel constructor reads orderBy and then orderType, so
        // this order must stay as it is.
        dest.writeString(this.orderBy);
        dest.writeString(this.orderType);
    }

    public SortList() {
    }

    protected SortList(Parcel in) {
        this.orderBy = in.readString();
        this.orderType = in.readString();
    }

    /**
     * Android finds this public static CREATOR field to rebuild a SortList from a Parcel.
     */
    public static final Parcelable.Creator<SortList> CREATOR = new Parcelable.Creator<SortList>() {
        @Override
        public SortList createFromParcel(Parcel source) {
            return new SortList(source);
        }

        @Override
        public SortList[] newArray(int size) {
            return new SortList[size];
        }
    };
}
