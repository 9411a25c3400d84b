/*
 * Holds one quote as a mutable data class. Jackson maps it by the annotated keys, and Android can
 * carry it inside a Parcel. writeToParcel writes all 34 constructor properties in declaration
 * order. The Parcel constructor reads them back in that same order, and CREATOR hands that
 * constructor to Android as the Parcelable.Creator. A new instance gets a random UUID string as
 * quote_ID and false as isPrimary, and every other field is null.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Row of the `quotes` table (CoreRoomDatabase) and the server's JSON for it. The fields follow the
 * column order of the checked-in QuoteDao_Impl.java; unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QuoteModel(
    @get:JsonProperty("Quote_ID") @set:JsonProperty("Quote_ID")
    var quote_ID: String = UUID.randomUUID().toString(),
    @get:JsonProperty("QuoteID") @set:JsonProperty("QuoteID")
    var quoteID: String? = null,
    @get:JsonProperty("Attachments") @set:JsonProperty("Attachments")
    var attachments: Int? = null,
    @get:JsonProperty("CreatedByID") @set:JsonProperty("CreatedByID")
    var createdByID: String? = null,
    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("Date") @set:JsonProperty("Date")
    var date: String? = null,
    @get:JsonProperty("Description") @set:JsonProperty("Description")
    var description: String? = null,
    @get:JsonProperty("Discount") @set:JsonProperty("Discount")
    var discount: Double? = null,
    @get:JsonProperty("FollowUpCount") @set:JsonProperty("FollowUpCount")
    var followUpCount: Int? = null,
    @get:JsonProperty("IsPrimary") @set:JsonProperty("IsPrimary")
    var isPrimary: Boolean? = false, // AddQuoteFragment shows a new quote's switch from it (isPrimary!!)
    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("NoteCount") @set:JsonProperty("NoteCount")
    var noteCount: Int? = null,
    @get:JsonProperty("Opportunity_ID") @set:JsonProperty("Opportunity_ID")
    var opportunity_ID: String? = null,
    @get:JsonProperty("OpportunityID") @set:JsonProperty("OpportunityID")
    var opportunityID: String? = null,
    @get:JsonProperty("Prospect_ID") @set:JsonProperty("Prospect_ID")
    var prospect_ID: String? = null,
    @get:JsonProperty("ProspectID") @set:JsonProperty("ProspectID")
    var prospectID: String? = null,
    @get:JsonProperty("QuoteTotal") @set:JsonProperty("QuoteTotal")
    var quoteTotal: Double? = null,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RecordedBy_ID") @set:JsonProperty("RecordedBy_ID")
    var recordedBy_ID: String? = null,
    @get:JsonProperty("RecordedByID") @set:JsonProperty("RecordedByID")
    var recordedByID: String? = null,
    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("Status") @set:JsonProperty("Status")
    var status: Int? = null,
    @get:JsonProperty("TotalExpenses") @set:JsonProperty("TotalExpenses")
    var totalExpenses: Double? = null,
    @get:JsonProperty("TotalServices") @set:JsonProperty("TotalServices")
    var totalServices: Double? = null,
    @get:JsonProperty("QuoteMiscAmt") @set:JsonProperty("QuoteMiscAmt")
    var quoteMiscAmt: Double? = null,
    @get:JsonProperty("FeeSchedule_ID") @set:JsonProperty("FeeSchedule_ID")
    var feeSchedule_ID: String? = null,
    @get:JsonProperty("FeeScheduleID") @set:JsonProperty("FeeScheduleID")
    var feeScheduleID: String? = null,
    @get:JsonProperty("ProjectTemplate_ID") @set:JsonProperty("ProjectTemplate_ID")
    var projectTemplate_ID: String? = null,
    @get:JsonProperty("ProjectTemplateID") @set:JsonProperty("ProjectTemplateID")
    var projectTemplateID: String? = null,
    @get:JsonProperty("QuoteTemplate_ID") @set:JsonProperty("QuoteTemplate_ID")
    var quoteTemplate_ID: String? = null,
    @get:JsonProperty("QuoteTemplateID") @set:JsonProperty("QuoteTemplateID")
    var quoteTemplateID: String? = null
) : Parcelable {

    // Fields are read back in the order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Strings go through writeString, which also carries null. Nullable numbers and the Boolean go
    // through writeValue, which tags each value with its type so readValue can restore it, null
    // included. Any field added, removed or moved here must change at the same position in the
    // Parcel constructor. Otherwise every later read takes the wrong slot, and a read such as a
    // Double cast to Int? would throw. flags is not consulted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // quote_ID is never null, which is why the Parcel constructor can unwrap its first
        // readString with !!.
        parcel.writeString(quote_ID)
        parcel.writeString(quoteID)
        // The first tagged value: an attachments count of 3 is written as an Integer and comes
        // back from readValue as Int? 3, and null comes back as null.
        parcel.writeValue(attachments)
        parcel.writeString(createdByID)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(date)
        parcel.writeString(description)
        parcel.writeValue(discount)
        parcel.writeValue(followUpCount)
        // isPrimary is written as a boxed Boolean, so null and false stay distinct after the round
        // trip.
        parcel.writeValue(isPrimary)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedByID)
        // myState and noteCount are two Int values in a row, matched by two Int reads in the
        // constructor.
        parcel.writeValue(myState)
        parcel.writeValue(noteCount)
        parcel.writeString(opportunity_ID)
        parcel.writeString(opportunityID)
        parcel.writeString(prospect_ID)
        parcel.writeString(prospectID)
        // quoteTotal is the only Double between the ID strings. The constructor reads it as the
        // 20th value.
        parcel.writeValue(quoteTotal)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(recordedBy_ID)
        parcel.writeString(recordedByID)
        parcel.writeString(retrievalTimeStamp)
        // status is the 25th value, an Int read just before the three Double amounts that follow.
        parcel.writeValue(status)
        // totalExpenses, totalServices and quoteMiscAmt go out back to back, and the constructor
        // reads three Doubles in a row to match.
        parcel.writeValue(totalExpenses)
        parcel.writeValue(totalServices)
        parcel.writeValue(quoteMiscAmt)
        // The last six values are all strings: the fee-schedule, project-template and
        // quote-template pairs, each with the _ID form before the plain ID form.
        parcel.writeString(feeSchedule_ID)
        parcel.writeString(feeScheduleID)
        parcel.writeString(projectTemplate_ID)
        parcel.writeString(projectTemplateID)
        parcel.writeString(quoteTemplate_ID)
        parcel.writeString(quoteTemplateID)
    }

    // Returns 0 because no written value is a file descriptor.
    override fun describeContents(): Int = 0

    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField exposes
    // this property as that field rather than behind a getter.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuoteModel> {
            // Delegates to the Parcel constructor, so its read order decides how a quote is
            // rebuilt.
            override fun createFromParcel(parcel: Parcel): QuoteModel = QuoteModel(parcel)
            // Returns an array of the requested size with every slot null, for Parcel to fill when
            // it reads arrays of quotes.
            override fun newArray(size: Int): Array<QuoteModel?> = arrayOfNulls(size)
        }
    }
}
