/*
 * Binds a calendar's name and id from JSON, with the key id landing in property ID.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarOutlookGoogleIdModel(
  @JsonProperty("name") var name: String?,
  @JsonProperty("id") var ID: String?
)
