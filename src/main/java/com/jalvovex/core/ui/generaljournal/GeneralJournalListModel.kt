/*
 * Holds one general journal row decoded from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the twelve fields in constructor order.
 * CREATOR.createFromParcel reads them back in that same order through the primary constructor, so
 * the two must be changed together. The defaults give a new row a fresh random GeneralJournal_ID
 * and a date built from the current time.
 */
package com.jalvovex.core.ui.generaljournal

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.DateUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime
import java.util.UUID

/**
 * With ignoreUnknown, JSON that carries extra keys still decodes, and only the keys listed below
 * are bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralJournalListModel(

        @JsonProperty("Account_ID")
        var account_ID: String? = null,

        @JsonProperty("AccountID")
        var accountID: String? = null,

        @JsonProperty("AccountName")
        var accountName: String? = null,

        @JsonProperty("Amount")
        var amount: Double? = null,

        @JsonProperty("Attachments")
        var attachments: Int? = null,

        @JsonProperty("CrDrAmount")
        var crDrAmount: Double? = 0.0,

        @JsonProperty("Date")
        var date: String? = DateUtils.tryToParseCoreFormattedDate(DateTime().toString()).toString(),

        @JsonProperty("DisplayAccount")
        var displayAccount: String? = null,

        @JsonProperty("GeneralJournal_ID")
        var generalJournal_ID: String = UUID.randomUUID().toString(),

        @JsonProperty("Memo")
        var memo: String? = null,

        @JsonProperty("MemoPlainText")
        var memoPlainText: String? = null,

        @JsonProperty("Number")
        var number: String? = null


) : Parcelable {

    // Nullable numbers are written as a presence flag (0 = null, 1 = value follows) and then the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings need no presence flag because writeString accepts null and readString
        // returns it again.
        parcel.writeString(account_ID)
        parcel.writeString(accountID)
        parcel.writeString(accountName)
        // The property is copied into a local because a mutable var property cannot be smart-cast
        // to non-null after the null check.
        val amount = amount
        // For example, an amount of 12.5 writes 1 and then 12.5, while null writes only 0, so the
        // reader must skip readDouble.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        val attachments = attachments
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments)
        }
        val crDrAmount = crDrAmount
        if (crDrAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(crDrAmount)
        }
        // generalJournal_ID is non-null, so the reader asserts it with !! and throws if the parcel
        // held null there.
        parcel.writeString(date)
        parcel.writeString(displayAccount)
        parcel.writeString(generalJournal_ID)
        parcel.writeString(memo)
        parcel.writeString(memoPlainText)
        parcel.writeString(number)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by that name, which is why the companion is named
     * CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<GeneralJournalListModel> {
        /**
         * Each nullable number reads its flag first. A read order that drifts from writeToParcel
         * would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): GeneralJournalListModel {
            return GeneralJournalListModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * The array comes back filled with nulls and is filled in by the Parcel.
         */
        override fun newArray(size: Int): Array<GeneralJournalListModel?> {
            return arrayOfNulls(size)
        }
    }

}
