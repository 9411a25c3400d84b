/*
 * Binds a Text and Value pair from JSON as nullable strings; unknown keys are ignored.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EnumModel(
    @JsonProperty("Text") var text: String?,
    @JsonProperty("Value") var value: String?
)
