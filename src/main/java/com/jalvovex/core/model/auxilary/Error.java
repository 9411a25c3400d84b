package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The error the server reports for one entity of a batch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Error {

    @JsonProperty("Message")
    private String message;

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }
}
