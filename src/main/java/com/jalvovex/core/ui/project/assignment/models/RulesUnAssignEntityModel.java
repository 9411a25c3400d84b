/*
 * Carries a request to unassign rules: a list of rule IDs under "Rule_IDs" and one entity ID under
 * "Entity_ID", plus the user prompts, all bound by Jackson with unknown keys ignored.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RulesUnAssignEntityModel {

    /**
     * Defaults to an empty list so callers can add IDs without a null check, while Entity_ID
     * starts null until it is set or read from the payload.
     */
    @JsonProperty("Rule_IDs")
    private List<String> Rule_IDs = new ArrayList<>();

    @JsonProperty("Entity_ID")
    private String Entity_ID = null;

    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();

    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    public String getEntity_ID() {
        return Entity_ID;
    }

    public void setEntity_ID(String entity_ID) {
        Entity_ID = entity_ID;
    }

    public List<String> getRule_IDs() {
        return Rule_IDs;
    }

    public void setRule_IDs(List<String> rule_IDs) {
        Rule_IDs = rule_IDs;
    }
}
