/*
 * Wraps a single report grouping value, read from or written to JSON under the key Value.
 */
package com.jalvovex.core.model.reports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be passed where Java serialization is required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportGroupModel implements Serializable {

    @JsonProperty("Value")
    private String value;

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }
}
