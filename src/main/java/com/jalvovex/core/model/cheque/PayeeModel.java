/*
 * Holds a payee as public fields bound to capitalised JSON keys, and leaves null fields out on
 * serialization. It has no accessors or parcel support, so callers read and write the fields
 * directly.
 */
package com.jalvovex.core.model.cheque;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayeeModel {

    @JsonProperty("Company")
    public String company;

    @JsonProperty("FirstName")
    public String firstName;

    @JsonProperty("LastName")
    public String lastName;

    @JsonProperty("MiddleInitial")
    public String middleInitial;

    @JsonProperty("Name")
    public String name;

    @JsonProperty("PayeeID")
    public String payeeID;

    @JsonProperty("PayeeType")
    public String payeeType;

    @JsonProperty("Payee_ID")
    public String payee_ID;

    @JsonProperty("Status")
    public String status;

    /**
     * Boxed so that an absent type stays null and is omitted from output.
     */
    @JsonProperty("Type")
    public Integer type;
}
