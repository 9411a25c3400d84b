/*
 * Same shape as BoxData: an access token and a base path under lower-camel keys, held in public
 * fields that also have getters and setters. Reading or writing through either route touches the
 * same field.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DropBoxData {

    @JsonProperty("accessToken")
    public String accessToken;

    @JsonProperty("cloudFileBasePath")
    public String cloudFileBasePath;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCloudFileBasePath() {
        return cloudFileBasePath;
    }

    public void setCloudFileBasePath(String cloudFileBasePath) {
        this.cloudFileBasePath = cloudFileBasePath;
    }
}
