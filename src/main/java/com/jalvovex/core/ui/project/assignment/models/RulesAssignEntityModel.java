/*
 * Holds the rules list and the user prompts that travel with a rule assignment, mapped to and from
 * JSON by Jackson under the keys "Rules" and "UserPrompts"; any other keys in the input are
 * skipped rather than causing a failure.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.jalvovex.core.model.auxilary.RuleModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RulesAssignEntityModel {

    /**
     * Starts as an empty list, so a payload without a "Rules" key still yields a non-null list,
     * but an explicit JSON null or setRules(null) replaces it with null.
     */
    @JsonProperty("Rules")
    private List<RuleModel> rules = new ArrayList<>();
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();


    @JsonProperty("Rules")
    public List<RuleModel> getRules() {
        return rules;
    }

    @JsonProperty("Rules")
    public void setRules(List<RuleModel> rules) {
        this.rules = rules;
    }

    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }
}
