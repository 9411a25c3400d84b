/*
 * Maps an opportunity record to and from JSON and carries it between Android components as a
 * Parcelable. Each constructor property is bound to one fixed JSON key through both its getter and
 * setter, and JSON keys with no matching property are ignored. writeToParcel flattens the fields
 * in one fixed sequence, and CREATOR.createFromParcel reads them back in that same sequence.
 * Strings are written directly, and nested notes and contacts go through writeParcelable. Nullable
 * numbers and lists get an int presence flag first. Any change to a field's position, type or
 * nullability has to be made in both methods, or every later field is read from the wrong bytes.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Opportunity
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OpportunityModel (@set:JsonProperty("Opportunity_ID") @get:JsonProperty("Opportunity_ID") var opportunity_ID: String,
                             @set:JsonProperty("OpportunityID") @get:JsonProperty("OpportunityID") var opportunityID: String?,   //guid
                             @set:JsonProperty("AssignedToID") @get:JsonProperty("AssignedToID") var assignedToID: String?,     //GUID
                             @set:JsonProperty("AssignedTo_ID") @get:JsonProperty("AssignedTo_ID") var assignedTo_ID: String?,  //GUID
                             @set:JsonProperty("Attachments") @get:JsonProperty("Attachments") var attachments: Int?,
                             @set:JsonProperty("ClosedAmount") @get:JsonProperty("ClosedAmount") var closedAmount: Double?,
                             @set:JsonProperty("ClosedOn") @get:JsonProperty("ClosedOn") var closedOn: String?,                                //DateTime
                             @set:JsonProperty("CreatedBy_ID") @get:JsonProperty("CreatedBy_ID") var createdBy_ID: String?,     //GUID
                             @set:JsonProperty("CreatedOn") @get:JsonProperty("CreatedOn") var createdOn: String?,                             //DateTime
                             @set:JsonProperty("Description") @get:JsonProperty("Description") var description: String?,
                             @set:JsonProperty("FollowUpCount") @get:JsonProperty("FollowUpCount") var followUpCount: Int?,
                             @set:JsonProperty("ForecastAmt") @get:JsonProperty("ForecastAmt") var forecastAmt: Double?,
                             @set:JsonProperty("LastUpdated") @get:JsonProperty("LastUpdated") var lastUpdated: String?,      //DateTime
                             @set:JsonProperty("LastUpdatedBy_ID") @get:JsonProperty("LastUpdatedBy_ID") var lastUpdatedBy_ID: String?,     //GUID
                             @set:JsonProperty("ExpiresOn") @get:JsonProperty("ExpiresOn") var expiresOn: String?,        //DateTime
                             @set:JsonProperty("LossReason") @get:JsonProperty("LossReason") var lossReason: String?,
                             @set:JsonProperty("MyState") @get:JsonProperty("MyState") var myState: Int?,
                             @set:JsonProperty("Note") @get:JsonProperty("Note") var note: NoteModel?,                        //note object
                             @set:JsonProperty("NoteCount") @get:JsonProperty("NoteCount") var noteCount: Int?,
                             @set:JsonProperty("OpportunityStage_ID") @get:JsonProperty("OpportunityStage_ID") var opportunityStage_ID: String?,              //opportunityStageID GUID
                             @set:JsonProperty("OpportunityStageID") @get:JsonProperty("OpportunityStageID") var opportunityStageID: String?,     //opportunity stage info GUID
                             @set:JsonProperty("OpportunityType_ID") @get:JsonProperty("OpportunityType_ID") var opportunityType_ID: String?,     //opportunityTypeID GUID
                             @set:JsonProperty("OpportunityTypeID") @get:JsonProperty("OpportunityTypeID") var opportunityTypeID: String?,
                             @set:JsonProperty("OpportunityValue") @get:JsonProperty("OpportunityValue") var opportunityValue: Double?,
                             @set:JsonProperty("PriorityID") @get:JsonProperty("PriorityID") var priorityID: String?,         //Priority GUID
                             @set:JsonProperty("Priority_ID") @get:JsonProperty("Priority_ID") var priority_ID: String?,        //Priority GUID
                             @set:JsonProperty("Probability") @get:JsonProperty("Probability") var probability: Double?,
                             @set:JsonProperty("ProjectTemplate_ID") @get:JsonProperty("ProjectTemplate_ID") var projectTemplate_ID: String?,     //Project Template GUID
                             @set:JsonProperty("ProjectTemplateID") @get:JsonProperty("ProjectTemplateID") var projectTemplateID: String?,  //ProjectTemplateID
                             @set:JsonProperty("Prospect_ID") @get:JsonProperty("Prospect_ID") var prospect_ID: String?,     //prospect ID GUID
                             @set:JsonProperty("ProspectID") @get:JsonProperty("ProspectID") var prospectID: String?,     //prospect ID GUID
                             @set:JsonProperty("RecordTimeStamp") @get:JsonProperty("RecordTimeStamp") var recordTimeStamp: String?,
                             @set:JsonProperty("RetrievalTimeStamp") @get:JsonProperty("RetrievalTimeStamp") var retrievalTimeStamp: String?,
                             @set:JsonProperty("Status") @get:JsonProperty("Status") var status: Int?,
                             @set:JsonProperty("TargetDate") @get:JsonProperty("TargetDate") var targetDate: String?,
                             @set:JsonProperty("SalesGoal_ID") @get:JsonProperty("SalesGoal_ID") var salesGoal_ID: String?,
                             @set:JsonProperty("SalesGoalID") @get:JsonProperty("SalesGoalID") var salesGoalID: String?,
                             @set:JsonProperty("Promotion_ID") @get:JsonProperty("Promotion_ID") var promotion_ID: String?,
                             @set:JsonProperty("PromotionID") @get:JsonProperty("PromotionID") var promotionID: String?,
                             @set:JsonProperty("NextStep") @get:JsonProperty("NextStep") var nextStep: String?,
                             @set:JsonProperty("CampaignID") @get:JsonProperty("CampaignID") var campaignID: String?,
                             @set:JsonProperty("Campaign_ID") @get:JsonProperty("Campaign_ID") var campaign_ID: String?,
                             @set:JsonProperty("Competition_ID") @get:JsonProperty("Competition_ID") var competition_ID: String?,
                             @set:JsonProperty("CompetitionID") @get:JsonProperty("CompetitionID") var competitionID: String?,
                             @set:JsonProperty("Type") @get:JsonProperty("Type") var type: Int?,
                             @set:JsonProperty("DefaultGroup_ID") @get:JsonProperty("DefaultGroup_ID") var defaultGroup_ID: String?,               //default Group_ID GUID
                             @set:JsonProperty("Quotes") @get:JsonProperty("Quotes") var quotes: List<QuoteModel>?,                             //list of quotes
                             @set:JsonProperty("Contacts") @get:JsonProperty("Contacts") var contacts: List<ContactModel>?,             //list of contacts associated
                             @set:JsonProperty("PromoStartsOn") @get:JsonProperty("PromoStartsOn") var promoStartsOn: String?,    //DateTime
                             @set:JsonProperty("Entity") @get:JsonProperty("Entity") var entity: String?,
                             @set:JsonProperty("Project_ID") @get:JsonProperty("Project_ID") var project_ID: String?,
                             @set:JsonProperty("ProjectID") @get:JsonProperty("ProjectID") var projectID: String?): Parcelable {
    // Builds an instance with no arguments, so a mapper that fills properties through their
    // setters can create one first. Fills 52 positions: opportunity_ID becomes the empty string
    // and most strings become null. Every nullable number gets 0, 0.0 or 1 (status and type are
    // 1). Six ID fields get the all-zero UUID string: priority_ID, salesGoal_ID, promotion_ID,
    // campaign_ID, competition_ID and defaultGroup_ID. Because the numbers start non-null,
    // parceling an untouched default instance writes presence flag 1 plus a value for each of
    // them, not a bare 0.
    constructor(): this("", null, null, null, 0, 0.0, null, null, null, null, 0, 0.0, null, null, null, null, 0, null, 0, null, null, null, null, 0.0, null, UUID(0L, 0L).toString(), 0.0, null, null, null, null, null, null, 1, null, UUID(0L, 0L).toString(), null, UUID(0L, 0L).toString(), null, null, null, UUID(0L, 0L).toString(), UUID(0L, 0L).toString(), null, 1, UUID(0L, 0L).toString(), null, null, null, null, null, null)

    // Holds the Parcelable.Creator that Android looks up by name when it rebuilds an
    // OpportunityModel from a Parcel.
    companion object {
        // Exposes CREATOR as a plain static field on the JVM class, which is where the Parcelable
        // machinery looks for it; without it, unparceling fails at runtime.
        @JvmField
        val CREATOR: Parcelable.Creator<OpportunityModel> = object : Parcelable.Creator<OpportunityModel> {
            // Reads fields in exactly the order writeToParcel writes them. The first string is
            // force-unwrapped, so a parcel whose first string is null throws here. For each
            // nullable number, one int flag is read first: 0 yields null and reads nothing more,
            // and any other value is followed by reading the number itself. For example,
            // attachments = 3 is written as 1 then 3; here the flag 1 is read, then 3.
            override fun createFromParcel(source: Parcel): OpportunityModel {
                // Kotlin evaluates these arguments left to right, so the parameter order is also
                // the read order. Moving one argument shifts every read after it.
                return OpportunityModel(
                    source.readString()!!,                      //opportunity_ID
                    source.readString(),                        //opportunityID
                    source.readString(),                        //assignedToID: String?,
                    source.readString(),                        //assignedTo_ID: String?,
                    if (source.readInt() == 0) null else source.readInt(),      //attachments: Int?,
                    if (source.readInt() == 0) null else source.readDouble(),   //closedAmount: Double?,
                    source.readString(),                        //closedOn: String?,
                    source.readString(),                        //createdBy_ID: String?,
                    source.readString(),                        //createdOn: String?,
                    source.readString(),                        //description: String?,
                    if (source.readInt() == 0) null else source.readInt(),      //  followUpCount: Int?,
                    if (source.readInt() == 0) null else source.readDouble(),   //forecastAmt: Double?,
                    source.readString(),                        //lastUpdated: String?,
                    source.readString(),                        //lastUpdatedBy_ID: String?,
                    source.readString(),                        //expiresOn: String?,
                    source.readString(),                        //lossReason: String?,
                    if (source.readInt() == 0) null else source.readInt(),      // myState: Int?,
                    source.readParcelable<NoteModel>(OpportunityModel::class.java.classLoader),  // note: NoteModel?,
                    if (source.readInt() == 0) null else source.readInt(),      // noteCount: Int?,
                    source.readString(),                        // opportunityStage_ID: String?,
                    source.readString(),                        // opportunityStageID: String?,
                    source.readString(),                        // opportunityType_ID: String?,
                    source.readString(),                        // opportunityTypeID: String?,
                    if (source.readInt() == 0) null else source.readDouble(),   // opportunityValue: Double?,
                    source.readString(),                        // priorityID: String?,
                    source.readString(),                        // priority_ID: String?,
                    if (source.readInt() == 0) null else source.readDouble(),   // probability: Double?,
                    source.readString(),                        // projectTemplate_ID: String?,
                    source.readString(),                        // projectTemplateID: String?,
                    source.readString(),                        // prospect_ID: String?,
                    source.readString(),                        // prospectID: String?,
                    source.readString(),                        // recordTimeStamp: String?,
                    source.readString(),                        // retrievalTimeStamp: String?,
                    if (source.readInt() == 0) null else source.readInt(),      // status: Int?,
                    source.readString(),                        // targetDate: String?,
                    source.readString(),                        // salesGoal_ID: String?,
                    source.readString(),                        // salesGoalID: String?,
                    source.readString(),                        // promotion_ID: String?,
                    source.readString(),                        // promotionID: String?,
                    source.readString(),                        // nextStep: String?,
                    source.readString(),                        // campaignID: String?,
                    source.readString(),                        // campaign_ID: String?,
                    source.readString(),                        // competition_ID: String?,
                    source.readString(),                        // competitionID: String?,
                    if (source.readInt() == 0) null else source.readInt(),      // optional type: Int?,
                    source.readString(),                        // defaultGroup_ID: String?,
                    if (source.readInt() == 0) null else {
                        // The size comes only after the presence flag has read non-zero. A null
                        // list writes just the 0 flag, while an empty list writes 1 then 0 and
                        // comes back as an empty list, not null.
                        val size = source.readInt()
                        // Starts the ArrayList with room for exactly the written size, so no
                        // resizing happens during the loop.
                        val list: ArrayList<QuoteModel> = ArrayList(size)
                        // Reads exactly size quotes, leaving the parcel positioned at the contacts
                        // flag afterwards.
                        for (i in 0 until size)
                            // Calls QuoteModel's creator directly rather than readParcelable,
                            // matching writeToParcel. That method writes each quote's own fields
                            // with no class-name prefix in front of them.
                            list.add(QuoteModel.CREATOR.createFromParcel(source))
                        // The block's last expression is the built list, which becomes the quotes
                        // argument.
                        list
                    },
                    if (source.readInt() == 0) null else {
                        // Contacts use the same flag-then-size layout as quotes: a 0 flag gives
                        // null, and any other flag is followed by the count.
                        val size = source.readInt()
                        // Elements are typed as nullable because readParcelable can return null
                        // when a null contact was written.
                        val list: ArrayList<ContactModel?> = ArrayList(size)
                        for (i in 0 until size)
                            // Each contact is read with readParcelable, resolving its class
                            // through this class's loader. That pairs with writeParcelable in
                            // writeToParcel, which puts the class name before each element's data.
                            list.add(source.readParcelable<ContactModel>(OpportunityModel::class.java.classLoader))
                        // Hands the list back typed as List<ContactModel> to fit the contacts
                        // parameter.
                        list as List<ContactModel>
                    },
                    source.readString(),                        // promoStartsOn: String?,
                    source.readString(),                        // entity: String?,
                    source.readString(),                        // project_ID: String?,
                    source.readString())                        // projectID: String?
            }

            // Lets the Parcel framework allocate typed arrays of this class. Every slot starts
            // null until it is filled.
            override fun newArray(size: Int): Array<OpportunityModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0, meaning the parceled content carries no flagged special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // Writes all 52 properties in declaration order, with encodings that createFromParcel mirrors.
    // Strings and note are written straight. Each nullable Int or Double gets a 0 flag when null,
    // or 1 followed by its value. The two lists get a flag, then a size, then their elements.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // opportunity_ID is the one non-nullable property. It is written first and read back with
        // a force unwrap.
        dest.writeString(opportunity_ID)                        //                opportunity_ID: String,
        dest.writeString(opportunityID)                         //                opportunityID: String?,
        dest.writeString(assignedToID)                          //                assignedToID: String?,
        dest.writeString(assignedTo_ID)                         //                assignedTo_ID: String?,
        // The ?: 0 fallback is never reached after the null check, but it is needed for
        // compilation. Kotlin will not smart-cast a mutable class property to non-null, since it
        // could change between the check and the use.
        if (attachments == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(attachments ?: 0) }      //                attachments: Int?,
        // Same pattern for a Double: null writes only 0, and a value such as 1250.5 writes 1 and
        // then 1250.5.
        if (closedAmount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(closedAmount ?:0.0) }      //                closedAmount: Double?,
        dest.writeString(closedOn)                              //                closedOn: String?,
        dest.writeString(createdBy_ID)                          //                createdBy_ID: String?,
        dest.writeString(createdOn)                             //                createdOn: String?,
        dest.writeString(description)                           //                description: String?,
        // The flag int and the value are two separate entries, so a non-null Int costs two ints in
        // the parcel.
        if (followUpCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(followUpCount ?: 0) }                             //                followUpCount: Int?,
        if (forecastAmt == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(forecastAmt ?: 0.0) }                             //                forecastAmt: Double?,
        dest.writeString(lastUpdated)                           //                lastUpdated: String?,
        dest.writeString(lastUpdatedBy_ID)                      //                lastUpdatedBy_ID: String?,
        dest.writeString(expiresOn)                             //                expiresOn: String?,
        dest.writeString(lossReason)                            //                lossReason: String?,
        // myState follows the same null-flag encoding and is read back as Int? at the same
        // position.
        if (myState == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(myState ?: 0) }                            //                myState: Int?,
        // note is written through writeParcelable, which also covers null, and createFromParcel
        // reads it back with readParcelable. No separate presence flag is used here.
        dest.writeParcelable(note, flags)                             //                note: NoteModel?,
        // noteCount has to come right after note. The reader expects the note's parcelable data
        // and then this flag.
        if (noteCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(noteCount ?: 0) }                              //                noteCount: Int?,
        dest.writeString(opportunityStage_ID)                   //                opportunityStage_ID: String?,              //opportunityStageID GUID
        dest.writeString(opportunityStageID)                    //                opportunityStageID: String?,
        dest.writeString(opportunityType_ID)                    //                opportunityType_ID: String?,
        dest.writeString(opportunityTypeID)                     //                opportunityTypeID: String?,
        // opportunityValue is written as a Double. Its flag is followed by eight bytes rather than
        // the four an Int would use.
        if (opportunityValue == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(opportunityValue ?: 0.0) }        //                opportunityValue: Double?,
        dest.writeString(priorityID)                            //                priorityID: String?,
        dest.writeString(priority_ID)                           //                priority_ID: String?,
        if (probability == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(probability ?: 0.0) }                            //                 probability: Double?,
        dest.writeString(projectTemplate_ID)                    //                projectTemplate_ID: String?,
        dest.writeString(projectTemplateID)                     //                projectTemplateID: String?,
        dest.writeString(prospect_ID)                           //                prospect_ID: String?,
        dest.writeString(prospectID)                            //                prospectID: String?,
        dest.writeString(recordTimeStamp)                       //                recordTimeStamp: String?,
        dest.writeString(retrievalTimeStamp)                    //                retrievalTimeStamp: String?,
        // status is non-null as 1 in a default-constructed instance, so it normally writes 1 then
        // 1.
        if (status== null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(status ?: 0) }                               //                status: Int?,
        dest.writeString(targetDate)                            //                targetDate: String?,
        dest.writeString(salesGoal_ID)                          //                salesGoal_ID: String?,
        dest.writeString(salesGoalID)                           //                salesGoalID: String?,
        dest.writeString(promotion_ID)                          //                promotion_ID: String?,
        dest.writeString(promotionID)                           //                promotionID: String?,
        dest.writeString(nextStep)                              //                nextStep: String?,
        dest.writeString(campaignID)                            //                campaignID: String?,
        dest.writeString(campaign_ID)                           //                campaign_ID: String?,
        dest.writeString(competition_ID)                        //                competition_ID: String?,
        dest.writeString(competitionID)                         //                competitionID: String?,
        // type works the same way. It must stay between competitionID and defaultGroup_ID to match
        // the reader.
        if (type == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(type ?: 0) }                                           //                type: Int?,
        dest.writeString(defaultGroup_ID)                       //                defaultGroup_ID: String?,
        // Writes flag 1, the count, and then each quote's fields through its own writeToParcel,
        // with no class name in front. For example, two quotes give 1, 2, the first quote's
        // fields, then the second's. The reader relies on QuoteModel's writer and creator agreeing
        // field for field. The !! is there because quotes is a var and cannot be smart-cast after
        // the null check.
        if (quotes == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(quotes!!.size);  for (quote in quotes!!) {
            (quote as QuoteModel).writeToParcel(dest,flags)                                              //                quotes:
        } }
        // The contacts flag comes after every quote's data has been written, which is where the
        // reader looks for it.
        if (contacts == null) dest.writeInt(0) else { dest.writeInt(1)
            // Each contact goes through writeParcelable, prefixed by its class name. This differs
            // from the quotes, which are written bare, and createFromParcel decodes each list in
            // its matching way.
            dest.writeInt(contacts!!.size); for (contact in contacts!!) dest.writeParcelable(contact, flags) }    //                contacts: List<ContactModel>
        // The last four strings close the parcel. A new property has to be added to the
        // constructor, to this method and to createFromParcel at the same position.
        dest.writeString(promoStartsOn)                         //                promoStartsOn: String?
        dest.writeString(entity)                                //                entity: String?,
        dest.writeString(project_ID)                            //                project_ID: String?,
        dest.writeString(projectID)                             //                projectID: String?
    }
}
