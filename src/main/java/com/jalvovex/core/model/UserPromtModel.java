package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Not Parcelable, unlike its neighbours. NON_NULL leaves unset fields out of the serialized JSON
 * instead of writing them as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserPromtModel {

    @JsonProperty("UserPromptPrefernce")
    private String userPromptPrefernce;

    @JsonProperty("UserButtonOption")
    private String userButtonOption;


    public String getUserPromptPrefernce() {
        return userPromptPrefernce;
    }

    public void setUserPromptPrefernce(String userPromptPrefernce) {
        this.userPromptPrefernce = userPromptPrefernce;
    }

    public String getUserButtonOption() {
        return userButtonOption;
    }

    public void setUserButtonOption(String userButtonOption) {
        this.userButtonOption = userButtonOption;
    }

}
