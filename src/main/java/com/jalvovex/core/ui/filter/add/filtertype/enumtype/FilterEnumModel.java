/*
 * Holds a display text and a value string for one enum option, and lets it travel between Android
 * components as a Parcelable.
 */
package com.jalvovex.core.ui.filter.add.filtertype.enumtype;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterEnumModel implements Parcelable {

    String Text;

    String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        this.Text = text;
    }

    ///Start - Parcelable Implementations
    public FilterEnumModel() {
    }

    /**
     * Reads Text and then Value, the same order writeToParcel writes them; swapping either side
     * would mix up the two strings.
     */
    protected FilterEnumModel(Parcel in) {
        Text = in.readString();
        Value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Text);
        dest.writeString(Value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<FilterEnumModel> CREATOR = new Creator<FilterEnumModel>() {
        @Override
        public FilterEnumModel createFromParcel(Parcel source) {
            return new FilterEnumModel(source);
        }

        @Override
        public FilterEnumModel[] newArray(int size) {
            return new FilterEnumModel[size];
        }
    };
}
