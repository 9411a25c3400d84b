/*
 * Holds a compact journal type record filled by Jackson from PascalCase JSON keys, and each field
 * stays null when its key is absent.
 */
package com.jalvovex.core.ui.hr.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, two instances are equal only when all five fields match.
 */
data class JournalTypeCompact (
    @JsonProperty("Description")
    var description : String? = null,

    @JsonProperty("IsActive")
    var isActive : Boolean? = null,

    @JsonProperty("IsSystem")
    var isSystem : Boolean? = null,

    @JsonProperty("JournalType_ID")
    var journalType_ID : String? = null,

    @JsonProperty("JournalTypeName")
    var journalTypeName : String? = null
)
