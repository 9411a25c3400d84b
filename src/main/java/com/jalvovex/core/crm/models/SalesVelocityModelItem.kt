/*
 * Maps one employee's record from JSON and ignores unknown keys; the Velocity list and its
 * elements may be null.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SalesVelocityModelItem(
    @JsonProperty("EmployeeID")
    val EmployeeID: String,
    @JsonProperty("Employee_ID")
    val Employee_ID: String,
    @JsonProperty("Velocity")
    val Velocity: List<Velocity?>?
)
