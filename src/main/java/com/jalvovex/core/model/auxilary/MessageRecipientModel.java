/*
 * Pairs a Text and a Value read from JSON with two local-only fields, _id and message_id. Jackson
 * ignores these two fields, but the Parcel form keeps them. writeToParcel writes _id, message_id,
 * Text and Value in that order. The protected Parcel constructor, reached through CREATOR, reads
 * them back the same way.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageRecipientModel implements Parcelable {

    @JsonIgnore
    public String message_id;
    @JsonIgnore
    private Long _id;
    /**
     * The capitalized field names match the JSON keys "Text" and "Value" directly.
     */
    @JsonProperty("Text")
    private String Text;
    @JsonProperty("Value")
    private String Value;

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("Text")
    public String getText() {
        return Text;
    }

    @JsonProperty("Text")
    public void setText(String Text) {
        this.Text = Text;
    }

    @JsonProperty("Value")
    public String getValue() {
        return Value;
    }

    @JsonProperty("Value")
    public void setValue(String Value) {
        this.Value = Value;
    }

    @JsonIgnore
    public String getMessage_id() {
        return message_id;
    }

    @JsonIgnore
    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _id is a boxed Long, so writeValue is used. It keeps null through its type tag, where
        // writeLong would unbox it and throw NullPointerException.
        dest.writeValue(this._id);
        dest.writeString(this.message_id);
        dest.writeString(this.Text);
        dest.writeString(this.Value);
    }

    public MessageRecipientModel() {
    }

    protected MessageRecipientModel(Parcel in) {
        // Must mirror the write order: _id first, then message_id, Text and Value.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.message_id = in.readString();
        this.Text = in.readString();
        this.Value = in.readString();
    }

    public static final Parcelable.Creator<MessageRecipientModel> CREATOR = new Parcelable.Creator<MessageRecipientModel>() {
        @Override
        public MessageRecipientModel createFromParcel(Parcel source) {
            return new MessageRecipientModel(source);
        }

        @Override
        public MessageRecipientModel[] newArray(int size) {
            return new MessageRecipientModel[size];
        }
    };
}
