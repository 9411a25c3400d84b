/*
 * Holds one entity reference read by Jackson, with the JSON keys Entity_ID and EntityID mapped to
 * two separate nullable fields.
 */
package com.jalvovex.core.ui.generaljournal

import com.fasterxml.jackson.annotation.JsonProperty

data class ProjectEmployeeEntityModel(
    @JsonProperty("Entity_ID")
    var entity_ID: String?,
    @JsonProperty("EntityID")
    var entityID: String?,
    @JsonProperty("EntityType")
    var entityType: Int?,
    @JsonProperty("Type")
    var type: String?
)
