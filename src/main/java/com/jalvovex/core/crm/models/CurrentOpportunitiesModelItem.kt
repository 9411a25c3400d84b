/*
 * Binds one JSON item with two non-null employee ID strings and an OpportunityInfo list whose
 * elements, like the list itself, may be null.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CurrentOpportunitiesModelItem(
    @JsonProperty("EmployeeID")
    val EmployeeID: String,
    @JsonProperty("Employee_ID")
    val Employee_ID: String,
    @JsonProperty("OpportunityInfo")
    val opportunityInfo: List<OpportunityInfo?>?
)
