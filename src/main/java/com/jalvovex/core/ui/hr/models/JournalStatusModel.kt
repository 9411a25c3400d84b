/*
 * Holds one journal status record read by Jackson from JSON keys written in PascalCase, and any
 * key missing from the JSON leaves its field null.
 */
package com.jalvovex.core.ui.hr.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, its equality, hashCode and copy cover all five fields.
 */
data class JournalStatusModel(

    @JsonProperty("Description")
    var description: String? = null,

    @JsonProperty("IsActive")
    var isActive: Boolean? = null,

    @JsonProperty("IsSystem")
    var isSystem: Boolean? = null,

    @JsonProperty("JournalStatus_ID")
    var journalStatus_ID: String? = null,

    @JsonProperty("StatusName")
    var statusName: String? = null
)
