/*
 * Carries one selectable option as a value string and a display text string. It writes both into
 * an Android Parcel so the pair can travel inside Bundles and Intents, and CREATOR rebuilds an
 * instance from that parcel.
 */
package com.jalvovex.core.ui.filter.add.filtertype.singleselectionenum;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterSingleSelectionEnumModel implements Parcelable {
    String Value;
    String Text;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public FilterSingleSelectionEnumModel() {
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild instances through the protected parcel
     * constructor, and to allocate typed arrays when a whole array is unparceled.
     */
    public static final Creator<FilterSingleSelectionEnumModel> CREATOR = new Creator<FilterSingleSelectionEnumModel>() {
        @Override
        public FilterSingleSelectionEnumModel createFromParcel(Parcel in) {
            return new FilterSingleSelectionEnumModel(in);
        }

        @Override
        public FilterSingleSelectionEnumModel[] newArray(int size) {
            return new FilterSingleSelectionEnumModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Text is written before Value, and the parcel constructor reads them back in this same
        // order. Changing the order on only one side would swap the two fields.
        dest.writeString(this.Text);
        dest.writeString(this.Value);
    }

    protected FilterSingleSelectionEnumModel(Parcel in) {

        this.Text = in.readString();
        this.Value = in.readString();
    }
}
