/*
 * Jackson-mapped body that pairs one master id with a list of entity id strings. Unknown keys are
 * ignored when reading.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent ContactsUnAssignEntityModel.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactsUnAssignEntityModel {

    @JsonProperty("Entities")
    private List<String> entities = new ArrayList<>();
    /**
     * Stays null until it is set, and is then serialized under the "Master_ID" key.
     */
    @JsonProperty("Master_ID")
    private String Master_ID = null;

    @JsonProperty("Entities")
    public List<String> getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(List<String> entities) {
        this.entities = entities;
    }


    @JsonProperty("Master_ID")
    public String getMaster_ID() {
        return Master_ID;
    }

    @JsonProperty("Master_ID")
    public void setMaster_ID(String master_ID) {
        Master_ID = master_ID;
    }


}
