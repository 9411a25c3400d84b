package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IndustryTypeModel {

    @JsonProperty("ID")
    private String ID;
    @JsonProperty("SICDescription")
    private String SICDescription;

    @JsonProperty("ID")
    public String getID() {
        return ID;
    }

    @JsonProperty("ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JsonProperty("SICDescription")
    public String getSICDescription() {
        return SICDescription;
    }

    @JsonProperty("SICDescription")
    public void setSICDescription(String SICDescription) {
        this.SICDescription = SICDescription;
    }
}
