/*
 * Jackson fills and reads both values through the annotated getters and setters, which carry the
 * same JSON names as the private fields, so renaming one side alone would split the mapping. The
 * entity list is held by reference, not copied.
 */
package com.jalvovex.core.ui.hr.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalvovex.core.model.Entity;

import java.util.ArrayList;

/**
 * The body of a batch benefit assignment: one benefit and the entities it is assigned to.
 */
public class BenefitAssignEntityModel {

    @JsonProperty("Benefit_ID")
    private String benefit_ID;
    @JsonProperty("Entities")
    private ArrayList<Entity> entities;

    @JsonProperty("Benefit_ID")
    public String getBenefit_ID() {
        return benefit_ID;
    }

    @JsonProperty("Benefit_ID")
    public void setBenefit_ID(String benefit_ID) {
        this.benefit_ID = benefit_ID;
    }

    @JsonProperty("Entities")
    public ArrayList<Entity> getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(ArrayList<Entity> entities) {
        this.entities = entities;
    }
}
