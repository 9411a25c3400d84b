package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One row of the CRM pick list of regions (Region/GetRegions): the key and the shown ID. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RegionCrmModel(
    @get:JsonProperty("Region_ID") @set:JsonProperty("Region_ID") var region_ID: String? = null,
    @get:JsonProperty("RegionID") @set:JsonProperty("RegionID") var regionID: String? = null
)
