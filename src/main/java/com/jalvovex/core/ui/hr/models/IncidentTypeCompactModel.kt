package com.jalvovex.core.ui.hr.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One incident type of the compact lookup list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class IncidentTypeCompactModel (
    @JsonProperty("IncidentType_ID")
    var incidentType_ID : String? = null,

    @JsonProperty("TypeName")
    var typeName : String? = null
)
