/*
 * Carries a proposal record between a JSON service and Android components. Jackson reads and
 * writes its properties under PascalCase keys, while the Parcelable code flattens it into a Parcel
 * and rebuilds it through CREATOR. A Parcel holds no field names, so writeToParcel and
 * createFromParcel must visit the fields in exactly the same order with the same encodings. The
 * no-argument constructor gives a fresh record with a random identifier and default counters.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList
import java.util.UUID

/**
 * ignoreUnknown lets Jackson skip JSON keys with no matching property instead of failing the whole
 * read. Getter and setter share one key, so paired names such as ProposalID and Proposal_ID stay
 * separate fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProposalModel constructor(
    @set:JsonProperty("Proposal_ID")
    @get:JsonProperty("Proposal_ID")
    var proposal_ID: String,

    @set:JsonProperty("ProposalID")
    @get:JsonProperty("ProposalID")
    var proposalID: String?,

    @set:JsonProperty("Amount")
    @get:JsonProperty("Amount")
    var amount: Double?,

    @set:JsonProperty("CreatedByID")
    @get:JsonProperty("CreatedByID")
    var createdByID: String?,

    @set:JsonProperty("CreatedBy_ID")
    @get:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String?,

    @set:JsonProperty("CreatedOn")
    @get:JsonProperty("CreatedOn")
    var createdOn: String?,

    @set:JsonProperty("Description")
    @get:JsonProperty("Description")
    var description: String?,

    @set:JsonProperty("FollowUpCount")
    @get:JsonProperty("FollowUpCount")
    var followUpCount: Int?,

    @set:JsonProperty("IsPrimary")
    @get:JsonProperty("IsPrimary")
    var isPrimary: Boolean?,

    @set:JsonProperty("LastUpdated")
    @get:JsonProperty("LastUpdated")
    var lastUpdated: String?,

    @set:JsonProperty("LastUpdatedByID")
    @get:JsonProperty("LastUpdatedByID")
    var lastUpdatedByID: String?,

    @set:JsonProperty("LastUpdatedBy_ID")
    @get:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String?,

    @set:JsonProperty("MyState")
    @get:JsonProperty("MyState")
    var myState: Int?,

    @set:JsonProperty("Note")
    @get:JsonProperty("Note")
    var note: NoteModel?,

    @set:JsonProperty("NoteCount")
    @get:JsonProperty("NoteCount")
    var noteCount: Int?,

    @set:JsonProperty("Opportunity_ID")
    @get:JsonProperty("Opportunity_ID")
    var opportunity_ID: String?,

    @set:JsonProperty("OpportunityID")
    @get:JsonProperty("OpportunityID")
    var opportunityID: String?,

    @set:JsonProperty("ProposalDate")
    @get:JsonProperty("ProposalDate")
    var proposalDate: String?,

    @set:JsonProperty("Prospect_ID")
    @get:JsonProperty("Prospect_ID")
    var prospect_ID: String?,

    @set:JsonProperty("ProspectID")
    @get:JsonProperty("ProspectID")
    var prospectID: String?,

    @set:JsonProperty("Quote_ID")
    @get:JsonProperty("Quote_ID")
    var quote_ID: String?,

    @set:JsonProperty("QuoteID")
    @get:JsonProperty("QuoteID")
    var quoteID: String?,

    @set:JsonProperty("RecordTimeStamp")
    @get:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String?,

    @set:JsonProperty("RetrievalTimeStamp")
    @get:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?,

    @set:JsonProperty("Status")
    @get:JsonProperty("Status")
    var status: Int?,

    @set:JsonProperty("WorkflowState")
    @get:JsonProperty("WorkflowState")
    var workflowState: List<WorkflowStateModel>?
) : Parcelable {
    // Defaults are proposal_ID a random UUID string, amount 0.0, followUpCount and noteCount 0,
    // isPrimary false, myState the ordinal of Enums.MyState.New and status 1; every other field is
    // null. Arguments are positional, so a new primary-constructor parameter needs a value
    // inserted here at the same index.
    constructor() : this(
        UUID.randomUUID().toString(),
        null,
        0.0,
        null,
        null,
        null,
        null,
        0,
        false,
        null,
        null,
        null,
        Enums.MyState.New.ordinal,
        null,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        1,
        null
    )

    // Zero means the flattened form carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number or Boolean is written as a presence int, then the value only when
    // present. For example, amount = 12.5 writes 1 then 12.5, while null writes just 0. Strings
    // need no flag because writeString stores null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(proposal_ID)
        parcel.writeString(proposalID)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(amount!!)
        }
        parcel.writeString(createdByID)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(description)
        if (followUpCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(followUpCount!!)
        }
        // There is no Boolean write here, so true becomes the pair 1,1, false becomes 1,0 and null
        // a single 0.
        if (isPrimary == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimary!!) 1 else 0)
        }
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedByID)
        parcel.writeString(lastUpdatedBy_ID)
        if (myState == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(myState!!)
        }
        // writeParcelable records a null note itself, so no presence flag precedes it.
        parcel.writeParcelable(note, flags)
        if (noteCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(noteCount!!)
        }
        parcel.writeString(opportunity_ID)
        parcel.writeString(opportunityID)
        parcel.writeString(proposalDate)
        parcel.writeString(prospect_ID)
        parcel.writeString(prospectID)
        parcel.writeString(quote_ID)
        parcel.writeString(quoteID)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        // The list is written as a presence flag, then its size, then each element. A two-element
        // list yields 1, 2 and two parcelables, an empty list yields 1, 0, and null yields only 0,
        // so the reader can tell empty from null.
        if (workflowState == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(workflowState!!.size)
            for (after in workflowState!!)
                parcel.writeParcelable(after, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProposalModel> {
            // Reads mirror writeToParcel step for step, and reading a flag where a string was
            // written would shift every later field. readString()!! for proposal_ID relies on the
            // writer, whose field type is non-null. The cast is unchecked because elements are
            // collected into an ArrayList of nullable WorkflowStateModel, then treated as a
            // non-null list. ProposalModel's class loader resolves the nested parcelable classes.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) =
                ProposalModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable(ProposalModel::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(
                        ArrayList<WorkflowStateModel?>()
                    ) { parcel.readParcelable(ProposalModel::class.java.classLoader) } as List<WorkflowStateModel>
                )

            // Builds typed arrays for Parcelable.Creator, and every slot starts null.
            override fun newArray(size: Int) = arrayOfNulls<ProposalModel>(size)
        }
    }
}
