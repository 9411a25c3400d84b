package com.jalvovex.core.model.auxilary.auth;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A company as the host returns it after creating it. It is posted back to set the company's
 * defaults, so the keys other than ID are kept as they came.
 */
public class CompanyInfoFullModel {

    @JsonProperty("ID")
    public String ID;

    private final Map<String, Object> properties = new LinkedHashMap<>();

    @JsonProperty("ID")
    public String getID() {
        return ID;
    }

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        return properties;
    }

    @JsonAnySetter
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
