package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The fields are public and also have getters and setters, so both paths change the same state.
 * Missing JSON keys leave them null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPrompts implements Parcelable {


    @JsonProperty("UserPromptsEnum")
    public Integer userPromptsEnum;
    @JsonProperty("DefaultOption")
    public Integer defaultOption;
    @JsonProperty("Message")
    public String message;
    @JsonProperty("Prompt")
    public String prompt;
    @JsonProperty("UserButtonOptions")
    public List<String> userButtonOptions = null;
    @JsonProperty("Key")
    public Integer key;
    @JsonProperty("Type")
    public String type;

    public UserPrompts(){

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUserPromptsEnum() {
        return userPromptsEnum;
    }

    public void setUserPromptsEnum(Integer userPromptsEnum) {
        this.userPromptsEnum = userPromptsEnum;
    }

    public Integer getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(Integer defaultOption) {
        this.defaultOption = defaultOption;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<String> getUserButtonOptions() {
        return userButtonOptions;
    }

    public void setUserButtonOptions(List<String> userButtonOptions) {
        this.userButtonOptions = userButtonOptions;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field. Unlike readList,
     * writeStringList paired with createStringArrayList keeps a null button list null. A non-null
     * list is always read back as an ArrayList, whatever list type was set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.userPromptsEnum);
        dest.writeValue(this.defaultOption);
        dest.writeString(this.message);
        dest.writeString(this.prompt);
        dest.writeStringList(this.userButtonOptions);
        dest.writeValue(this.key);
        dest.writeString(this.type);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Boxed Integers come back null when they were
     * written as null.
     */
    protected UserPrompts(Parcel in) {
        this.userPromptsEnum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultOption = (Integer) in.readValue(Integer.class.getClassLoader());
        this.message = in.readString();
        this.prompt = in.readString();
        this.userButtonOptions = in.createStringArrayList();
        this.key = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
    }


    public static final Parcelable.Creator<UserPrompts> CREATOR = new Parcelable.Creator<UserPrompts>() {
        @Override
        public UserPrompts createFromParcel(Parcel source) {
            return new UserPrompts(source);
        }

        @Override
        public UserPrompts[] newArray(int size) {
            return new UserPrompts[size];
        }
    };
}
