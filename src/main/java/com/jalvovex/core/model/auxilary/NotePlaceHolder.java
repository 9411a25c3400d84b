package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotePlaceHolder implements Parcelable {

    @JsonProperty("PlaceHolderType")
    private Integer placeHolderType;
    @JsonProperty("Value")
    private String value;
    @JsonProperty("Text")
    private String text;

    @JsonProperty("PlaceHolderType")
    public Integer getPlaceHolderType() {
        return placeHolderType;
    }

    @JsonProperty("PlaceHolderType")
    public void setPlaceHolderType(Integer placeHolderType) {
        this.placeHolderType = placeHolderType;
    }

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("Text")
    public String getText() {
        return text;
    }

    @JsonProperty("Text")
    public void setText(String text) {
        this.text = text;
    }

    public NotePlaceHolder() {
    }

    protected NotePlaceHolder(Parcel in) {
        placeHolderType = (Integer) in.readValue(Integer.class.getClassLoader());
        value = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(placeHolderType);
        dest.writeString(value);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<NotePlaceHolder> CREATOR = new Parcelable.Creator<NotePlaceHolder>() {
        @Override
        public NotePlaceHolder createFromParcel(Parcel source) {
            return new NotePlaceHolder(source);
        }

        @Override
        public NotePlaceHolder[] newArray(int size) {
            return new NotePlaceHolder[size];
        }
    };
}
