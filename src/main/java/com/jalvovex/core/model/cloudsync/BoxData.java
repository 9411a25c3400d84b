/*
 * Jackson holder for an access token and a base path, read from the lower-camel keys accessToken
 * and cloudFileBasePath. The fields are public and also have getters and setters, so code can
 * reach them either way. Both routes share the same value.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BoxData {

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
