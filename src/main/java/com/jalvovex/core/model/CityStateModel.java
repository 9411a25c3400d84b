package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CityStateModel {

    @JsonProperty("ID")
    public String iD;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Value")
    private String value;

    @JsonProperty("ID")
    public String getiD() {
        return iD;
    }

    @JsonProperty("ID")
    public void setiD(String iD) {
        this.iD = iD;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }
}
