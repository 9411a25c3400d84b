/*
 * Holds one widget's saved filters and its should-use-filters flag, and can be written by Java
 * serialization, which DashBoardFilterPref uses for storage, or as an Android Parcel.
 */
package com.jalvovex.core.ui.dashboard.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.ui.filter.add.FilterSaveModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this model also needs FilterSaveModel to be Serializable, because the
 * filter list is written along with it.
 */
public class DashboardFilterModel implements Parcelable,Serializable {

    ArrayList<FilterSaveModel> filterSaveModel;
    Boolean shouldUseFilters;
    String widgetId;


    public ArrayList<FilterSaveModel> getFilterSaveModel() {
        return filterSaveModel;
    }

    public void setFilterSaveModel(ArrayList<FilterSaveModel> filterSaveModel) {
        this.filterSaveModel = filterSaveModel;
    }

    public Boolean getShouldUseFilters() {
        return shouldUseFilters;
    }

    public void setShouldUseFilters(Boolean shouldUseFilters) {
        this.shouldUseFilters = shouldUseFilters;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // DashboardFilterModel(Parcel) must read in this same order: filter list, flag, widget id.
        dest.writeTypedList(filterSaveModel);
        // writeValue accepts a null Boolean, so an unset flag comes back from a parcel round trip
        // as null.
        dest.writeValue(shouldUseFilters);
        dest.writeString(widgetId);
    }

    public DashboardFilterModel() {
    }

    protected DashboardFilterModel(Parcel in) {
        filterSaveModel = in.createTypedArrayList(FilterSaveModel.CREATOR);
        shouldUseFilters = (Boolean) in.readValue(Boolean.class.getClassLoader());
        widgetId = in.readString();
    }


    public static final Parcelable.Creator<DashboardFilterModel> CREATOR = new Parcelable.Creator<DashboardFilterModel>() {

        @Override
        public DashboardFilterModel createFromParcel(Parcel source) {
            return new DashboardFilterModel(source);
        }

        @Override
        public DashboardFilterModel[] newArray(int size) {
            return new DashboardFilterModel[size];
        }
    };
}
