package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One row of the CRM pick list of lead sources (LeadSource/GetLeadSources): the key and the shown ID. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeadSourceCrmModel(
    @get:JsonProperty("LeadSource_ID") @set:JsonProperty("LeadSource_ID") var leadSource_ID: String? = null,
    @get:JsonProperty("LeadSourceID") @set:JsonProperty("LeadSourceID") var leadSourceID: String? = null
)
