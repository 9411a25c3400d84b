/*
 * Jackson-mapped link between a master record and one referenced record, given by their two ids.
 * The two entry-type codes default to the Project and contacts module codes. A new instance
 * therefore needs only its ids set before it is serialized.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.jalvovex.core.global.Enums;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class represent AssignedContactModel.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssignedContactModel {

    @JsonProperty("Master_ID")
    private String Master_ID = null;
    @JsonProperty("Reference_ID")
    private String reference_ID = null;
    /**
     * The defaults apply whenever the JSON or the caller leaves these unset, because the fields
     * are primitives and never hold null.
     */
    @JsonProperty("MasterEntryType")
    private int masterEntryType = Enums.ModuleNames.Project.getCode();
    /**
     * The key is serialized exactly as spelled here.
     */
    @JsonProperty("RefrenceEntryType")
    private int refrenceEntryType = Enums.ModuleNames.contacts.getCode();

    @JsonProperty("Master_ID")
    public String getMaster_ID() {
        return Master_ID;
    }

    @JsonProperty("Master_ID")
    public void setMaster_ID(String master_ID) {
        Master_ID = master_ID;
    }

    public String getReference_ID() {
        return reference_ID;
    }

    public void setReference_ID(String reference_ID) {
        this.reference_ID = reference_ID;
    }

    /**
     * The accessors box and unbox between int and Integer, so passing null to either setter throws
     * NullPointerException.
     */
    public Integer getMasterEntryType() {
        return masterEntryType;
    }

    public void setMasterEntryType(Integer masterEntryType) {
        this.masterEntryType = masterEntryType;
    }

    public Integer getRefrenceEntryType() {
        return refrenceEntryType;
    }

    public void setRefrenceEntryType(Integer refrenceEntryType) {
        this.refrenceEntryType = refrenceEntryType;
    }


}
