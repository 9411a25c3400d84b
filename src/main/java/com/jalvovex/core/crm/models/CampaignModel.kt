/*
 * Holds one campaign record whose properties map to PascalCase JSON keys through Jackson, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form a pair that must read and write the fields in exactly the same sequence, because a Parcel
 * has no field names. Nullable numbers are sent as an int presence flag followed by the value only
 * when the flag is 1. Strings go through Parcel's own null handling. The workflow list is sent as
 * a flag, a count and then each item.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Unknown JSON keys are skipped rather than failing deserialization. Each property carries the
 * same key on its getter and setter, so reading and writing JSON use the same name. Pairs such as
 * Campaign_ID and CampaignID are separate properties with separate keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CampaignModel(
    @get:JsonProperty("ActualCost") @set:JsonProperty("ActualCost")
    var actualCost: Double?,
    @get:JsonProperty("Attachments") @set:JsonProperty("Attachments")
    var attachments: Int?,
    @get:JsonProperty("BudgetedCost") @set:JsonProperty("BudgetedCost")
    var budgetedCost: Double?,
    @get:JsonProperty("Campaign_ID") @set:JsonProperty("Campaign_ID")
    var campaign_ID: String,
    @get:JsonProperty("CampaignID") @set:JsonProperty("CampaignID")
    var campaignID: String?,
    @get:JsonProperty("CampaignStatus_ID") @set:JsonProperty("CampaignStatus_ID")
    var campaignStatus_ID: String?,
    @get:JsonProperty("CampaignStatusID") @set:JsonProperty("CampaignStatusID")
    var campaignStatusID: String?,
    @get:JsonProperty("CampaignType_ID") @set:JsonProperty("CampaignType_ID")
    var campaignType_ID: String?,
    @get:JsonProperty("CampaignTypeID") @set:JsonProperty("CampaignTypeID")
    var campaignTypeID: String?,
    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String?,
    @get:JsonProperty("CreatedByID") @set:JsonProperty("CreatedByID")
    var createdByID: String?,
    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String?,
    @get:JsonProperty("DefaultEmailTemplate_ID") @set:JsonProperty("DefaultEmailTemplate_ID")
    var defaultEmailTemplate_ID: String?,
    @get:JsonProperty("DefaultEmailTemplateID") @set:JsonProperty("DefaultEmailTemplateID")
    var defaultEmailTemplateID: String?,
    @get:JsonProperty("EndDate") @set:JsonProperty("EndDate")
    var endDate: String?,
    @get:JsonProperty("ExpectedResponse") @set:JsonProperty("ExpectedResponse")
    var expectedResponse: Double?,
    @get:JsonProperty("ExpectedRevenue") @set:JsonProperty("ExpectedRevenue")
    var expectedRevenue: Double?,
    @get:JsonProperty("FollowUpCount") @set:JsonProperty("FollowUpCount")
    var followUpCount: Int?,
    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String?,
    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String?,
    @get:JsonProperty("LastUpdatedByID") @set:JsonProperty("LastUpdatedByID")
    var lastUpdatedByID: String?,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int?,
    @get:JsonProperty("Note") @set:JsonProperty("Note")
    var note: NoteModel?,
    @get:JsonProperty("NoteCount") @set:JsonProperty("NoteCount")
    var noteCount: Int?,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String?,
    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?,
    @get:JsonProperty("StartDate") @set:JsonProperty("StartDate")
    var startDate: String?,
    @get:JsonProperty("Status") @set:JsonProperty("Status")
    var status: Int?,
    @get:JsonProperty("WorkflowState") @set:JsonProperty("WorkflowState")
    var workflowState: List<WorkflowStateModel>?

) : Parcelable
{
    // Builds a default instance. actualCost, budgetedCost, expectedResponse and expectedRevenue
    // start at 0.0, and attachments, followUpCount and noteCount start at 0, so they parcel with
    // flag 1. myState, status and the remaining references start as null. campaign_ID gets a new
    // random UUID string, so two default instances do not share an id.
    constructor() : this(
        0.0,
        0,
        0.0,
        UUID.randomUUID().toString(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0.0,
        0.0,
        0,
        null,
        null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
        null
    )

    // The write sequence here is the contract createFromParcel reads back; inserting, removing or
    // reordering a write without the matching read shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence-flag pattern used for every nullable number, for example actualCost = 12.5
        // writes int 1 then double 12.5, while null writes only int 0.
        if (actualCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(actualCost!!)
        }

        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments!!)
        }
        if (budgetedCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(budgetedCost!!)
        }
        // campaign_ID is non-null, and the reader unwraps it with !!, so this slot always holds a
        // string.
        parcel.writeString(campaign_ID)
        parcel.writeString(campaignID)
        parcel.writeString(campaignStatus_ID)
        parcel.writeString(campaignStatusID)
        parcel.writeString(campaignType_ID)
        parcel.writeString(campaignTypeID)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdByID)
        parcel.writeString(createdOn)
        parcel.writeString(defaultEmailTemplate_ID)
        parcel.writeString(defaultEmailTemplateID)
        parcel.writeString(endDate)
        // expectedResponse, expectedRevenue and followUpCount follow the same flag-then-value
        // scheme as the cost fields above.
        if (expectedResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(expectedResponse!!)
        }
        if (expectedRevenue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(expectedRevenue!!)
        }
        if (followUpCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followUpCount!!)
        }
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(lastUpdatedByID)
        if (myState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(myState!!)
        }
        // note is written with Parcel's own class and null marker rather than a manual flag.
        parcel.writeParcelable(note, flags)
        if (noteCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(noteCount!!)
        }
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(startDate)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        // The list is encoded as flag, size, items. A two-item list writes 1, 2, item, item. An
        // empty list writes 1, 0 and comes back as an empty list, not null.
        if (workflowState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(workflowState!!.size)
            for ( item in workflowState!!) {
                parcel.writeParcelable(item, flags)
            }
        }
    }

    // Returns 0, meaning the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates a Parcelable's factory through a static field named CREATOR, which this
    // named companion object provides.
    companion object CREATOR : Parcelable.Creator<CampaignModel> {
        override fun createFromParcel(parcel: Parcel): CampaignModel {
            // Kotlin evaluates constructor arguments left to right, so the reads below consume the
            // parcel in declaration order. That order matches the writes, and each argument lines
            // up with the constructor parameter at its position.
            return CampaignModel(
            parcel.let { if (it.readInt() == 0) null else it.readDouble() },
            parcel.let  { if(it.readInt() == 0) null else it.readInt()},
            parcel.let  { if(it.readInt() == 0) null else it.readDouble()},
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let  { if(it.readInt() == 0) null else it.readDouble()},
            parcel.let  { if(it.readInt() == 0) null else it.readDouble()},
            parcel.let  { if(it.readInt() == 0) null else it.readInt()},
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let  { if(it.readInt() == 0) null else it.readInt()},
            parcel.readParcelable(CampaignModel::class.java.classLoader),
            parcel.let  { if(it.readInt() == 0) null else it.readInt()},
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let  { if(it.readInt() == 0) null else it.readInt()},
            parcel.let {
                // Reads the presence flag first. Zero yields null; otherwise the count drives how
                // many items are read. Each item is unwrapped with !!, so a null entry in the
                // parcel throws here.
                var list : ArrayList<WorkflowStateModel>? = null
                if (it.readInt() != 0){
                    val itemCount = it.readInt()
                    list = arrayListOf<WorkflowStateModel>()
                    for(item in 0 until itemCount){
                        list.add(it.readParcelable<WorkflowStateModel>(CampaignModel::class.java.classLoader)!!)
                    }
                    list
                }else
                    null
            })

        }

        /**
         * Lets Android allocate typed arrays of this class; the slots start as null and are filled
         * by the caller.
         */
        override fun newArray(size: Int): Array<CampaignModel?> {
            return arrayOfNulls(size)
        }
    }
}
