/*
 * Models an error description mapped from JSON names through Jackson annotations, with message,
 * type, detail, prompt text, button labels and integer codes. It can be thrown as a checked
 * exception or sent through a Parcel. The message is kept in this class's own field and getMessage
 * is overridden to return it, so Throwable's own stored message is never set. Parcelling covers
 * only the nine fields, not the stack trace or cause.
 */
package com.jalvovex.core.model.exceptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerException extends Exception implements Parcelable {

    /**
     * Shadows Throwable's message. The String constructor stores into this field through
     * setMessage and never calls super(message).
     */
    @JsonProperty("Message")
    private String message;
    @JsonProperty("Type")
    private String type;
    @JsonProperty("Detail")
    private String detail;
    /**
     * Boxed Integer, so a missing value stays null; writeToParcel uses writeValue so that null
     * survives parcelling.
     */
    @JsonProperty("UserPromptsEnum")
    private Integer userPromptsEnum;
    @JsonProperty("Prompt")
    private String prompt;
    /**
     * Null until set. The getter returns this same list, not a copy, so changes a caller makes to
     * it show up here.
     */
    @JsonProperty("UserButtonOptions")
    private ArrayList<String> userButtonOptions = null;
    @JsonProperty("DefaultOption")
    private Integer defaultOption;
    @JsonProperty("Key")
    private String key;
    @JsonProperty("UserSelection")
    private Integer userSelection;

    /**
     * Throwable's toString and getLocalizedMessage still report this text, because they go through
     * the overridden getMessage.
     */
    public ServerException(String message) {
        setMessage(message);
    }

    /**
     * Returns this exception's own message field instead of the one kept by {@link Throwable}.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getUserPromptsEnum() {
        return userPromptsEnum;
    }

    public void setUserPromptsEnum(Integer userPromptsEnum) {
        this.userPromptsEnum = userPromptsEnum;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public ArrayList<String> getUserButtonOptions() {
        return userButtonOptions;
    }

    public void setUserButtonOptions(ArrayList<String> userButtonOptions) {
        this.userButtonOptions = userButtonOptions;
    }

    public Integer getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(Integer defaultOption) {
        this.defaultOption = defaultOption;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getUserSelection() {
        return userSelection;
    }

    public void setUserSelection(Integer userSelection) {
        this.userSelection = userSelection;
    }

    /**
     * Mirrors writeToParcel field by field. The implicit super() leaves Throwable's message null,
     * so getMessage depends on the message field read first.
     */
    protected ServerException(Parcel in) {
        this.message = in.readString();
        this.type = in.readString();
        this.detail = in.readString();
        this.userPromptsEnum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prompt = in.readString();
        // createStringArrayList returns null when writeStringList was given a null list, so a
        // missing options list stays missing after the round trip.
        this.userButtonOptions = in.createStringArrayList();
        this.defaultOption = (Integer) in.readValue(Integer.class.getClassLoader());
        this.key = in.readString();
        this.userSelection = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings use writeString and the nullable Integers use writeValue. Each call must match
        // the read of the same type, at the same position, in the Parcel constructor.
        dest.writeString(this.message);
        dest.writeString(this.type);
        dest.writeString(this.detail);
        dest.writeValue(this.userPromptsEnum);
        dest.writeString(this.prompt);
        dest.writeStringList(this.userButtonOptions);
        dest.writeValue(this.defaultOption);
        dest.writeString(this.key);
        dest.writeValue(this.userSelection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android resolves this field by name. Rebuilt instances get only the parcelled fields, with a
     * fresh stack trace from construction.
     */
    public static final Creator<ServerException> CREATOR = new Creator<ServerException>() {
        @Override
        public ServerException createFromParcel(Parcel source) {
            return new ServerException(source);
        }

        @Override
        public ServerException[] newArray(int size) {
            return new ServerException[size];
        }
    };
}
