/*
 * Holds one saved filter entry: its guid, whether it is in use, the chosen option, the selected
 * ids and the filter mode. It can pass between Android components as a Parcelable, and Jackson can
 * fill it from JSON. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, or values land in the wrong fields when read back.
 */
package com.jalvovex.core.ui.filter.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Jackson skips JSON properties that have no matching field here, instead of failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterSaveModel implements Parcelable, Serializable {
    Boolean useFilter;
    String filterGuid;
    FilterOptionsModel filterOptionsModel;
    /**
     * Starts as an empty list for new objects. The Parcel constructor replaces it with the list
     * read from the parcel.
     */
    ArrayList<SelectedFilterIdsModel> selectedModelIds = new ArrayList<SelectedFilterIdsModel>();
    FilterAddEditActivity.FilterMode filterMode;

    public FilterSaveModel() {
    }

    public Boolean getUseFilter() {
        return useFilter;
    }

    public void setUseFilter(Boolean useFilter) {
        this.useFilter = useFilter;
    }

    public String getFilterGuid() {
        return filterGuid;
    }

    public void setFilterGuid(String filterGuid) {
        this.filterGuid = filterGuid;
    }

    public FilterOptionsModel getFilterOptionsModel() {
        return filterOptionsModel;
    }

    public void setFilterOptionsModel(FilterOptionsModel filterOptionsModel) {
        this.filterOptionsModel = filterOptionsModel;
    }

    public ArrayList<SelectedFilterIdsModel> getSelectedModelIds() {
        return selectedModelIds;
    }

    public void setSelectedModelIds(ArrayList<SelectedFilterIdsModel> selectedModelIds) {
        this.selectedModelIds = selectedModelIds;
    }

    public FilterAddEditActivity.FilterMode getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(FilterAddEditActivity.FilterMode filterMode) {
        this.filterMode = filterMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order guid, option model, id list, mode, useFilter. The Parcel
        // constructor reads them back in exactly this order.
        dest.writeString(this.filterGuid);
        dest.writeParcelable(this.filterOptionsModel, flags);
        dest.writeTypedList(this.selectedModelIds);
        // Stores the enum's ordinal, with -1 standing for null. An ordinal of 1 is read back as
        // values()[1], so the enum's declaration order must be the same on the reading side.
        dest.writeInt(this.filterMode == null ? -1 : this.filterMode.ordinal());
        // writeValue keeps a null Boolean as null, which a primitive write could not.
        dest.writeValue(this.useFilter);
    }

    protected FilterSaveModel(Parcel in) {
        this.filterGuid = in.readString();
        this.filterOptionsModel = in.readParcelable(FilterOptionsModel.class.getClassLoader());
        this.selectedModelIds = in.createTypedArrayList(SelectedFilterIdsModel.CREATOR);
        int tmpFilterMode = in.readInt();
        this.filterMode = tmpFilterMode == -1 ? null : FilterAddEditActivity.FilterMode.values()[tmpFilterMode];
        this.useFilter = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FilterSaveModel> CREATOR = new Parcelable.Creator<FilterSaveModel>() {
        @Override
        public FilterSaveModel createFromParcel(Parcel source) {
            return new FilterSaveModel(source);
        }

        @Override
        public FilterSaveModel[] newArray(int size) {
            return new FilterSaveModel[size];
        }
    };
}
