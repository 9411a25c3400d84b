/*
 * Jackson holder for two time values read as plain strings from Now and UtcNow. No parsing or
 * time-zone handling happens here: the text is returned exactly as deserialized, and a missing key
 * leaves null.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Clock {

    @JsonProperty("Now")
    private String now;
    @JsonProperty("UtcNow")
    private String utcNow;

    @JsonProperty("Now")
    public String getNow() {
        return now;
    }

    @JsonProperty("Now")
    public void setNow(String now) {
        this.now = now;
    }

    @JsonProperty("UtcNow")
    public String getUtcNow() {
        return utcNow;
    }

    @JsonProperty("UtcNow")
    public void setUtcNow(String utcNow) {
        this.utcNow = utcNow;
    }

}
