package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One row of the CRM pick list of industries (CrmIndustry/GetCrmIndustries): the key and the shown ID. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CrmIndustryModel(
    @get:JsonProperty("CrmIndustry_ID") @set:JsonProperty("CrmIndustry_ID") var crmIndustry_ID: String? = null,
    @get:JsonProperty("CrmIndustryID") @set:JsonProperty("CrmIndustryID") var crmIndustryID: String? = null
)
