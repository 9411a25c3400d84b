/*
 * Holds a column identifier, an integer sort value and a field caption, and can be passed between
 * Android components as a Parcelable.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.os.Parcel;
import android.os.Parcelable;

public class SortColInfoModel implements Parcelable {
    String col;
    int sortValue;
    String fieldCaption;


    /**
     * Reads col, then the int, then the caption, in exactly the order writeToParcel writes them; a
     * mismatch would shift every later value.
     */
    protected SortColInfoModel(Parcel in) {
        col = in.readString();
        sortValue = in.readInt();
        fieldCaption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(col);
        dest.writeInt(sortValue);
        dest.writeString(fieldCaption);
    }

    public static final Creator<SortColInfoModel> CREATOR = new Creator<SortColInfoModel>() {
        @Override
        public SortColInfoModel createFromParcel(Parcel in) {
            return new SortColInfoModel(in);
        }

        @Override
        public SortColInfoModel[] newArray(int size) {
            return new SortColInfoModel[size];
        }
    };

    public String getFieldCaption() {
        return fieldCaption;
    }

    public void setFieldCaption(String fieldCaption) {
        this.fieldCaption = fieldCaption;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves sortValue at 0 and both strings null until the setters are called.
     */
    public SortColInfoModel() {
    }
}
