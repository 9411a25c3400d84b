/*
 * Holds a message type and a message id, bound to JSON by Jackson with unknown keys ignored. It is
 * also carried across Android components as a Parcel, whose constructor reads back what
 * writeToParcel wrote.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageDeleteModel implements Parcelable {
    @JsonProperty("MessageType")
    private Integer messageType;
    @JsonProperty("Message_ID")
    private String message_ID = null;

    public MessageDeleteModel() {
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMessage_ID() {
        return message_ID;
    }

    public void setMessage_ID(String message_ID) {
        this.message_ID = message_ID;
    }

    /**
     * messageType must be read first because writeValue wrote it first. writeValue stores a type
     * tag with the value, so a null Integer reads back as null without a separate marker.
     */
    protected MessageDeleteModel(Parcel in) {
        messageType = (Integer) in.readValue(Integer.class.getClassLoader());
        message_ID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(messageType);
        dest.writeString(message_ID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MessageDeleteModel> CREATOR = new Parcelable.Creator<MessageDeleteModel>() {
        @Override
        public MessageDeleteModel createFromParcel(Parcel in) {
            return new MessageDeleteModel(in);
        }

        @Override
        public MessageDeleteModel[] newArray(int size) {
            return new MessageDeleteModel[size];
        }
    };
}
