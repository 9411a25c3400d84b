package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Row of the `resource_library` table (CoreRoomDatabase) and the server's JSON for it. The fields follow the
 * column order of the checked-in ResourceLibraryDao_Impl.java; unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResourceLibrary(
    @get:JsonProperty("ResourceLibrary_ID") @set:JsonProperty("ResourceLibrary_ID")
    var resourceLibrary_ID: String = UUID.randomUUID().toString(),
    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedByID") @set:JsonProperty("CreatedByID")
    var createdByID: String? = null,
    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("Description") @set:JsonProperty("Description")
    var description: String? = null,
    @get:JsonProperty("HasChild") @set:JsonProperty("HasChild")
    var hasChild: Boolean? = null,
    @get:JsonProperty("IsParent") @set:JsonProperty("IsParent")
    var isParent: Boolean? = null,
    @get:JsonProperty("IsSystem") @set:JsonProperty("IsSystem")
    var isSystem: Boolean? = null,
    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @get:JsonProperty("Level") @set:JsonProperty("Level")
    var level: Int? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("Name") @set:JsonProperty("Name")
    var name: String? = null,
    @get:JsonProperty("Parent_ID") @set:JsonProperty("Parent_ID")
    var parent_ID: String? = null,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("RootResourceLibrary_ID") @set:JsonProperty("RootResourceLibrary_ID")
    var rootResourceLibrary_ID: String? = null,
    @get:JsonProperty("SortSequence") @set:JsonProperty("SortSequence")
    var sortSequence: String? = null,
    @get:JsonProperty("SubResourceOrder") @set:JsonProperty("SubResourceOrder")
    var subResourceOrder: Int? = null
)
