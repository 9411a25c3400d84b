/*
 * Jackson-mapped body that links one master record, given by its id and type code, to a list of
 * reference entities that share one reference type code. JSON keys with no matching property are
 * ignored when reading.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * This class represent AssignTeamMemberModel.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssignTeamMemberModel {

    /**
     * The type codes are boxed Integers, so a key missing from the JSON leaves null rather than 0.
     */
    @JsonProperty("MasterType")
    private Integer masterType;
    @JsonProperty("Master_ID")
    private String master_ID;
    @JsonProperty("ReferenceEntities")
    private List<ReferenceEntity> referenceEntities = null;
    @JsonProperty("ReferenceType")
    private Integer referenceType;

    /**
     * Each getter and setter carries the same key as its field, so reading and writing use one
     * JSON name per property.
     */
    @JsonProperty("ReferenceType")
    public Integer getReferenceType() {
        return referenceType;
    }

    @JsonProperty("ReferenceType")
    public void setReferenceType(Integer referenceType) {
        this.referenceType = referenceType;
    }


    @JsonProperty("Master_ID")
    public String getMaster_ID() {
        return master_ID;
    }

    @JsonProperty("Master_ID")
    public void setMaster_ID(String master_ID) {
        this.master_ID = master_ID;
    }

    @JsonProperty("MasterType")
    public Integer getMasterType() {
        return masterType;
    }

    @JsonProperty("MasterType")
    public void setMasterType(Integer masterType) {
        this.masterType = masterType;
    }

    @JsonProperty("ReferenceEntities")
    public List<ReferenceEntity> getReferenceEntities() {
        return referenceEntities;
    }

    @JsonProperty("ReferenceEntities")
    public void setReferenceEntities(List<ReferenceEntity> referenceEntities) {
        this.referenceEntities = referenceEntities;
    }

}
