/*
 * Holds two strings bound from the JSON keys accessToken and cloudFileBasePath. The public
 * annotated fields and the plain accessors share each property name, so Jackson merges each pair
 * into one property.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)

public class OneDriveData {

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @JsonProperty("accessToken")
    public String accessToken;

    public String getCloudFileBasePath() {
        return cloudFileBasePath;
    }

    public void setCloudFileBasePath(String cloudFileBasePath) {
        this.cloudFileBasePath = cloudFileBasePath;
    }

    @JsonProperty("cloudFileBasePath")
    public String cloudFileBasePath;


}
