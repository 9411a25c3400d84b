/*
 * Plain holder of four nullable strings that can be passed through a Parcel, with writeToParcel
 * and the Parcel constructor handling them in one fixed order.
 */
package com.jalvovex.core.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericFilterModel implements Parcelable {

    String filterBy, colName, displayValue, queryValue;

    public String getFilterBy() {
        return filterBy;
    }

    public void setFilterBy(String filterBy) {
        this.filterBy = filterBy;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getQueryValue() {
        return queryValue;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes filterBy, colName, displayValue and queryValue in that order. writeString accepts
     * null, so any of them may be unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filterBy);
        dest.writeString(this.colName);
        dest.writeString(this.displayValue);
        dest.writeString(this.queryValue);

    }


    public GenericFilterModel() {
    }

    /**
     * Reads the four strings back in the order writeToParcel wrote them. Swapping two of these
     * lines would silently swap the values.
     */
    protected GenericFilterModel(Parcel in) {
        this.filterBy = in.readString();
        this.colName = in.readString();
        this.displayValue = in.readString();
        this.queryValue = in.readString();
    }

    /**
     * Android rebuilds instances through this CREATOR. newArray returns an array of the given size
     * with null entries.
     */
    public static final Creator<GenericFilterModel> CREATOR = new Creator<GenericFilterModel>() {
        @Override
        public GenericFilterModel createFromParcel(Parcel source) {
            return new GenericFilterModel(source);
        }

        @Override
        public GenericFilterModel[] newArray(int size) {
            return new GenericFilterModel[size];
        }
    };
}
