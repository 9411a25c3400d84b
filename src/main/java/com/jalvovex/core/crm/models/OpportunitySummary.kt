/*
 * Carries lost, ongoing, won and total opportunity values as nullable doubles read from JSON keys,
 * and can be passed between Android components as a Parcelable.
 */
package com.jalvovex.core.crm.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpportunitySummary(
    @JsonProperty("Lost")
    var lost: Double?,
    @JsonProperty("Ongoing")
    var ongoing: Double?,
    @JsonProperty("TotalOpportunityValue")
    var totalOpportunityValue: Double?,
    @JsonProperty("Won")
    var won: Double?
) : Parcelable
