/*
 * Groups a campaign dashboard response into nullable widget objects, two lists of top
 * opportunities and prospects, and the campaign's summary figures. Unknown JSON keys are skipped
 * instead of making deserialisation fail.
 */
package com.jalvovex.core.crm.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Parcelling covers all seven constructor properties, including campaignPerformanceInfo, because
 * Parcelize ignores the Jackson annotations on its accessors.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class CampaignPerformanceModel(
    @JsonProperty("ActualRoiWidget") var actualRoiWidget: ActualRoiWidget?,
    @JsonProperty("BudgetComparisonWidget") var budgetComparisonWidget: BudgetComparisonWidget?,
    @JsonProperty("LeadConversionWidget") var leadConversionWidget: LeadConversionWidget?,
    @JsonProperty("OpportunityTurnoverWidget") var opportunityTurnoverWidget: OpportunityTurnoverWidget?,
    @JsonProperty("TopOpportunitiesWidget") var topOpportunitiesWidget: List<TopOpportunitiesWidget>?,
    @JsonProperty("TopProspectsWidget") var topProspectsWidget: List<TopProspectsWidget>?,
    @JsonProperty("CampaignPerformanceInfo") @get:JsonIgnore @set:JsonIgnore var campaignPerformanceInfo: CampaignPerformanceInfo?
) : Parcelable
