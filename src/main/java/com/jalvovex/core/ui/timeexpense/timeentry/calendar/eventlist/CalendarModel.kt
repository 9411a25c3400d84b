/*
 * Holds one calendar's settings as Jackson binds them from JSON, one nullable mutable property per
 * key.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The capitalised JSON key Provider binds to the lowercase provider property.
 */
data class CalendarModel(
  @JsonProperty("canEdit") var canEdit: Boolean?,
  @JsonProperty("color") var color: String?,
  @JsonProperty("id") var id: String?,
  @JsonProperty("name") var name: String?,
  @JsonProperty("Provider") var provider: String?
)
