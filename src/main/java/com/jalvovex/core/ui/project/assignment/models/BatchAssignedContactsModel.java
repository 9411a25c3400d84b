/*
 * Jackson-mapped wrapper that sends several contact links together under one "AssignedContacts"
 * array.
 */
package com.jalvovex.core.ui.project.assignment.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent BatchAssignedContacts.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchAssignedContactsModel {

    @JsonProperty("AssignedContacts")
    private List<AssignedContactModel> assignedContacts = new ArrayList<>();

    public List<AssignedContactModel> getAssignedContacts() {
        return assignedContacts;
    }

    public void setAssignedContacts(List<AssignedContactModel> assignedContacts) {
        this.assignedContacts = assignedContacts;
    }

}
