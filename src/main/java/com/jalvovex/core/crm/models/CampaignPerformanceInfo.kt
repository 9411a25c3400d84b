/*
 * Carries a campaign's headline results as nullable doubles bound to capitalised JSON keys, with
 * counts such as recipients and sends typed as Double too.
 */
package com.jalvovex.core.crm.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parceling code from the constructor properties, so any new field must be
 * declared there to survive being parcelled.
 */
@Parcelize
data class CampaignPerformanceInfo(
    @JsonProperty("OpportunityWonValue") var opportunityWonValue: Double?,
    @JsonProperty("ROI") var rOI: Double?,
    @JsonProperty("ROIAmount") var rOIAmount: Double?,
    @JsonProperty("TotalRecipients") var totalRecipients: Double?,
    @JsonProperty("TotalResponded") var totalResponded: Double?,
    @JsonProperty("TotalSended") var totalSended: Double?,
) : Parcelable
