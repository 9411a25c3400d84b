/*
 * Jackson binding that pairs a Token, a Flow and a UserId string read from those exact keys. Token
 * and Flow are deserialized by their own types, so one read fills the whole tree. Missing keys
 * leave fields null, and unknown keys are skipped.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Credential {

    @JsonProperty("Token")
    private Token token;
    @JsonProperty("Flow")
    private Flow flow;
    @JsonProperty("UserId")
    private String userId;

    @JsonProperty("Token")
    public Token getToken() {
        return token;
    }

    @JsonProperty("Token")
    public void setToken(Token token) {
        this.token = token;
    }

    @JsonProperty("Flow")
    public Flow getFlow() {
        return flow;
    }

    @JsonProperty("Flow")
    public void setFlow(Flow flow) {
        this.flow = flow;
    }

    @JsonProperty("UserId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("UserId")
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
