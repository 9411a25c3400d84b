/*
 * Holds a referrer reference read from JSON: two ID strings, a numeric entity type and its label.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, not rejected. Only iD is non-nullable, and "_ID" and "ID" fill
 * separate properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferredByModel(
    @JsonProperty("_ID" )  var _iD             : String?,
    @JsonProperty("ID" )  var iD             : String ,
    @JsonProperty("EntityType" )   var entityType    : Int?,
    @JsonProperty("EntityTypeLabel" )   var entityTypeLabel :String?
)
