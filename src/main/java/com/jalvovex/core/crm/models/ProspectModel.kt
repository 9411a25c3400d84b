package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.auxilary.NoteModel
import java.util.UUID

/**
 * Row of the `prospects` table (CoreRoomDatabase) and the server's JSON for it. The fields follow the
 * column order of the checked-in ProspectsDao_Impl.java; unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProspectModel(
    @get:JsonProperty("Prospect_ID") @set:JsonProperty("Prospect_ID")
    var prospect_ID: String = UUID.randomUUID().toString(),
    @get:JsonProperty("Manager_ID") @set:JsonProperty("Manager_ID")
    var manager_ID: String? = null,
    @get:JsonProperty("ManagerID") @set:JsonProperty("ManagerID")
    var managerID: String? = null,
    @get:JsonProperty("FedID") @set:JsonProperty("FedID")
    var fedID: String? = null,
    @get:JsonProperty("MemoPlainText") @set:JsonProperty("MemoPlainText")
    var memoPlainText: String? = null,
    @get:JsonProperty("Memo") @set:JsonProperty("Memo")
    var memo: String? = null,
    @get:JsonProperty("ProspectSource_ID") @set:JsonProperty("ProspectSource_ID")
    var prospectSource_ID: String? = null,
    @get:JsonProperty("ProspectSourceID") @set:JsonProperty("ProspectSourceID")
    var prospectSourceID: String? = null,
    @get:JsonProperty("AssignedToID") @set:JsonProperty("AssignedToID")
    var assignedToID: String? = null,
    @get:JsonProperty("AssignedTo_ID") @set:JsonProperty("AssignedTo_ID")
    var assignedTo_ID: String? = null,
    @get:JsonProperty("Attachments") @set:JsonProperty("Attachments")
    var attachments: Int? = null,
    @get:JsonProperty("CompanyName") @set:JsonProperty("CompanyName")
    var companyName: String? = null,
    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("DisplayName") @set:JsonProperty("DisplayName")
    var displayName: String? = null,
    @get:JsonProperty("Email") @set:JsonProperty("Email")
    var email: String? = null,
    @get:JsonProperty("EntityType") @set:JsonProperty("EntityType")
    var entityType: Int? = null,
    @get:JsonProperty("FirstName") @set:JsonProperty("FirstName")
    var firstName: String? = null,
    @get:JsonProperty("FollowUpCount") @set:JsonProperty("FollowUpCount")
    var followUpCount: Int? = null,
    @get:JsonProperty("Industry_ID") @set:JsonProperty("Industry_ID")
    var industry_ID: String? = null,
    @get:JsonProperty("IndustryID") @set:JsonProperty("IndustryID")
    var industryID: String? = null,
    @get:JsonProperty("LastName") @set:JsonProperty("LastName")
    var lastName: String? = null,
    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @get:JsonProperty("MiddleInitial") @set:JsonProperty("MiddleInitial")
    var middleInitial: String? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("NoteCount") @set:JsonProperty("NoteCount")
    var noteCount: Int? = null,
    @get:JsonProperty("Phone") @set:JsonProperty("Phone")
    var phone: String? = null,
    @get:JsonProperty("ProspectCost") @set:JsonProperty("ProspectCost")
    var prospectCost: Double? = null,
    @get:JsonProperty("ProspectType") @set:JsonProperty("ProspectType")
    var prospectType: Int? = 0,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RefferedBy") @set:JsonProperty("RefferedBy")
    var refferedBy: String? = null,
    @get:JsonProperty("ReferredBy_ID") @set:JsonProperty("ReferredBy_ID")
    var referredBy_ID: String? = null,
    @get:JsonProperty("RegionID") @set:JsonProperty("RegionID")
    var regionID: String? = null,
    @get:JsonProperty("Region_ID") @set:JsonProperty("Region_ID")
    var region_ID: String? = null,
    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("Score_ID") @set:JsonProperty("Score_ID")
    var score_ID: String? = null,
    @get:JsonProperty("ScoreID") @set:JsonProperty("ScoreID")
    var scoreID: String? = null,
    @get:JsonProperty("StaffStrength") @set:JsonProperty("StaffStrength")
    var staffStrength: Int? = null,
    @get:JsonProperty("Status") @set:JsonProperty("Status")
    var status: Int? = null
) {
    /** Not a column: the address is stored through AddressDao. */
    @get:JsonProperty("Address") @set:JsonProperty("Address")
    var address: AddressModel? = AddressModel()

    /** Not a column: a note sent with the prospect is stored through NotesDao. */
    @get:JsonProperty("Note") @set:JsonProperty("Note")
    var note: NoteModel? = null
}
