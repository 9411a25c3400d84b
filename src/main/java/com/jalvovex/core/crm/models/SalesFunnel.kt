/*
 * Carries one sales-funnel stage read from JSON: its stage ID, opportunity count and sort order,
 * all nullable.
 */
package com.jalvovex.core.crm.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SalesFunnel(
    @JsonProperty("StageID") var stageID: String?,
    @JsonProperty("OpportunityCount") var opportunityCount: Int?,
    @JsonProperty("Sortorder") var sortorder: Int?
) :Parcelable
