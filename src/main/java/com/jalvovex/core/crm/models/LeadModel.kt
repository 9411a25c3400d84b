/*
 * Holds one CRM lead as a mutable data class. Jackson reads and writes its properties under the
 * PascalCase keys set on each getter and setter, so parsing and serializing use the same names.
 * Many references come as separate paired fields, such as LeadSource_ID and LeadSourceID. A new
 * instance gets a random UUID string as lead_ID, leadType 0 and a default-constructed AddressModel
 * as address, and every other field is null. address, note and the ReferredBy_ID value live in the
 * class body, so the generated equals, hashCode, toString and copy see only the constructor
 * properties.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.auxilary.NoteModel
import java.util.UUID

/**
 * Row of the `leads` table (CoreRoomDatabase) and the server's JSON for it. The fields follow the
 * column order of the checked-in LeadsDao_Impl.java; unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeadModel(
    @get:JsonProperty("Lead_ID") @set:JsonProperty("Lead_ID")
    var lead_ID: String = UUID.randomUUID().toString(),
    @get:JsonProperty("Memo") @set:JsonProperty("Memo")
    var memo: String? = null,
    @get:JsonProperty("LeadSource_ID") @set:JsonProperty("LeadSource_ID")
    var leadSource_ID: String? = null,
    @get:JsonProperty("LeadSourceID") @set:JsonProperty("LeadSourceID")
    var leadSourceID: String? = null,
    @get:JsonProperty("AssignedTo_ID") @set:JsonProperty("AssignedTo_ID")
    var assignedTo_ID: String? = null,
    @get:JsonProperty("AssignedToID") @set:JsonProperty("AssignedToID")
    var assignedToID: String? = null,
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
    @get:JsonProperty("LeadCost") @set:JsonProperty("LeadCost")
    var leadCost: Double? = null,
    @get:JsonProperty("LeadType") @set:JsonProperty("LeadType")
    var leadType: Int? = 0,
    @get:JsonProperty("MiddleInitial") @set:JsonProperty("MiddleInitial")
    var middleInitial: String? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("NoteCount") @set:JsonProperty("NoteCount")
    var noteCount: Int? = null,
    @get:JsonProperty("Phone") @set:JsonProperty("Phone")
    var phone: String? = null,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RefferedBy") @set:JsonProperty("RefferedBy")
    var refferedBy: String? = null,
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

    /** Not a column: a note sent with the lead is stored through NotesDao. */
    @get:JsonProperty("Note") @set:JsonProperty("Note")
    var note: NoteModel? = null

    // Column ReferredBy_ID, with Java-style accessors because AddLeadFragment calls the setter.
    private var referredById: String? = null

    // The getter and setter carry the same key, so Jackson treats them as one property,
    // ReferredBy_ID, backed by the private field. The field is not a constructor property, so
    // copy() gives the new instance null here even when the source holds a value.
    @JsonProperty("ReferredBy_ID")
    fun getReferredBy_ID(): String? = referredById

    // Kotlin does not turn Kotlin-declared get/set functions into a property, so Kotlin callers
    // must call setReferredBy_ID(value) directly. Jackson calls it for the ReferredBy_ID key,
    // passing null when the JSON value is null.
    @JsonProperty("ReferredBy_ID")
    fun setReferredBy_ID(value: String?) {
        // Stores the value unchanged, null included. Only the getter above reads it back.
        referredById = value
    }
}
