/*
 * Jackson-mapped entry of the ReferenceEntities list in AssignTeamMemberModel, holding an entity
 * id, a group flag and a billable flag. The flags are boxed Booleans, so a key missing from the
 * JSON stays null, which differs from false.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class represent ReferenceEntity.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReferenceEntity {

    @JsonProperty("IsGroup")
    private Boolean isGroup;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("Billable")
    private Boolean billable;

    @JsonProperty("IsGroup")
    public Boolean getIsGroup() {
        return isGroup;
    }

    @JsonProperty("IsGroup")
    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    /**
     * These accessors carry no key annotation. Jackson joins them to the annotated billable field
     * by their shared implicit name, so they still map to "Billable".
     */
    public Boolean getBillable() {
        return billable;
    }

    public void setBillable(Boolean billable) {
        this.billable = billable;
    }
}
