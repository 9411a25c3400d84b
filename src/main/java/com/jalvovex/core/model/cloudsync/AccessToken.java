/*
 * Jackson binding for a JSON object holding two nested objects, AccessTokenInfo and ConsumerInfo,
 * each read into its own type under that exact capitalized key. Keys not declared here are skipped
 * instead of failing the read, and a missing key leaves its field null.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessToken {

    @JsonProperty("AccessTokenInfo")
    private AccessTokenInfo accessTokenInfo;
    @JsonProperty("ConsumerInfo")
    private ConsumerInfo consumerInfo;

    @JsonProperty("AccessTokenInfo")
    public AccessTokenInfo getAccessTokenInfo() {
        return accessTokenInfo;
    }

    @JsonProperty("AccessTokenInfo")
    public void setAccessTokenInfo(AccessTokenInfo accessTokenInfo) {
        this.accessTokenInfo = accessTokenInfo;
    }

    @JsonProperty("ConsumerInfo")
    public ConsumerInfo getConsumerInfo() {
        return consumerInfo;
    }

    @JsonProperty("ConsumerInfo")
    public void setConsumerInfo(ConsumerInfo consumerInfo) {
        this.consumerInfo = consumerInfo;
    }
}
