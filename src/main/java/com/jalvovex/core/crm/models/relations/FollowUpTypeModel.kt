/*
 * Maps a follow-up type record read from JSON, with Jackson binding each property to the
 * capitalized key named in its annotation.
 */
package com.jalvovex.core.crm.models.relations

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowUpTypeModel(
    @JsonProperty("CreatedBy_ID")
    var createdByID : String?,
    @JsonProperty("CreatedOn")
    var createdOn : String?,
    @JsonProperty("LastUpdated")
    var lastUpdated : String?,
    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID : String?,
    @JsonProperty("MyState")
    var myState : Int?,
    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp : String?,
    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp : String?,
    @JsonProperty("SortOrder")
    var sortOrder : Int?,
    @JsonProperty("Status")
    var status : Int?,
    @JsonProperty("ToDoType_ID")
    var toDoType_ID : String?,
    @JsonProperty("ToDoTypeID")
    var toDoTypeID : String?
)
