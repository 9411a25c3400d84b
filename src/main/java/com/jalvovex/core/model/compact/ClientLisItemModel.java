/*
 * Maps one client list entry between JSON and Java through Jackson. Each key is bound to its own
 * field by the same name on the field, getter and setter.
 */
package com.jalvovex.core.model.compact;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys the server sends beyond these five are skipped instead of failing deserialization, so extra
 * response fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientLisItemModel {

    /**
     * Client_ID and ClientID are separate keys with separate fields. Setting one leaves the other
     * untouched, and either stays null if the payload omits it.
     */
    @JsonProperty("Client_ID")
    private String client_ID;
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("Company")
    private String company;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("Company")
    public String getCompany() {
        return company;
    }

    @JsonProperty("Company")
    public void setCompany(String company) {
        this.company = company;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("LastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("LastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
