/*
 * Holds one credit card transaction as a Kotlin data class that Jackson maps to and from JSON and
 * that Android can pass through a Parcel. Jackson binds each property to its PascalCase JSON name,
 * skips unknown JSON keys and leaves null properties out of the output. writeToParcel writes the
 * fields in constructor order and the Parcel constructor reads them back in exactly that order. A
 * nullable number, flag or list is preceded by a 0/1 presence int, and a list also by its size, so
 * a change to either side must be mirrored on the other.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.models.BillPaymentLineItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID
import org.joda.time.DateTime

/**
 * The parameter default for paymentDate is worked out on each construction that omits it, from the
 * current DateTime passed through DateUtils.tryToParseCoreFormattedDate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreditCardCompatModel(
    @get:JsonProperty("Account_ID") @set:JsonProperty("Account_ID")
    var account_ID: String? = null,
    @get:JsonProperty("AccountSplits") @set:JsonProperty("AccountSplits")
    var accountSplits: Any? = null,
    @get:JsonProperty("Amount") @set:JsonProperty("Amount")
    var amount: Double? = 0.0,
    @get:JsonProperty("Attachments") @set:JsonProperty("Attachments")
    var attachments: Int? = 0,
    @get:JsonProperty("BillPayment_ID") @set:JsonProperty("BillPayment_ID")
    var billPayment_ID: String? = null,
    @get:JsonProperty("BillPaymentLineItem") @set:JsonProperty("BillPaymentLineItem")
    var billPaymentLineItem: ArrayList<BillPaymentLineItem>? = null,
    @get:JsonProperty("CloudFeedLinked") @set:JsonProperty("CloudFeedLinked")
    var cloudFeedLinked: Boolean? = false,
    @get:JsonProperty("CustomFields") @set:JsonProperty("CustomFields")
    var customFields: ArrayList<CustomFieldModel>? = null,
    @get:JsonProperty("DisplayAccount") @set:JsonProperty("DisplayAccount")
    var displayAccount: String? = null,
    @get:JsonProperty("ExpenseLineItems") @set:JsonProperty("ExpenseLineItems")
    var expenseLineItems: ArrayList<CreditCardAccountLineItem>? = null,
    @get:JsonProperty("LineItems") @set:JsonProperty("LineItems")
    var lineItems: ArrayList<CreditCardLineItem>? = null,
    @get:JsonProperty("Memo") @set:JsonProperty("Memo")
    var memo: String? = null,
    @get:JsonProperty("MemoPlainText") @set:JsonProperty("MemoPlainText")
    var memoPlainText: String? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = Enums.MyState.New.ordinal,
    @get:JsonProperty("Number") @set:JsonProperty("Number")
    var number: String? = null,
    @get:JsonProperty("PaymentDate") @set:JsonProperty("PaymentDate")
    var paymentDate: String? = DateUtils.tryToParseCoreFormattedDate(DateTime().toString()).toString(),
    @get:JsonProperty("PurchaseFrom_ID") @set:JsonProperty("PurchaseFrom_ID")
    var purchaseFrom_ID: String? = null,
    @get:JsonProperty("PurchaseFromID") @set:JsonProperty("PurchaseFromID")
    var purchaseFromID: String? = null,
    @get:JsonProperty("Transaction_ID") @set:JsonProperty("Transaction_ID")
    var transaction_ID: String,
    @get:JsonProperty("Type") @set:JsonProperty("Type")
    var type: Int? = CreditCardType.PurchaseCharge.ordinal,
    @get:JsonProperty("UserPrompts") @set:JsonProperty("UserPrompts")
    var userPrompts: ArrayList<ServerException>? = null
) : Parcelable {

    // Supplies a no-argument constructor, which Jackson's default bean deserialization needs.
    // Arguments are positional, and they differ from the parameter defaults: amount,
    // cloudFeedLinked and paymentDate become null, memo and memoPlainText become "", and
    // transaction_ID gets a fresh random UUID.
    constructor() : this(
        null, null, null, 0, null,
        null, null, null, null, null, null,
        "", "", 0, null, null, null,
        null, UUID.randomUUID().toString(), CreditCardType.PurchaseCharge.ordinal, null
    )

    // Argument order must match the write order in writeToParcel, because one missed or extra read
    // shifts every later field. For example, amount 12.5 was written as 1 then 12.5 and reads back
    // as 12.5, while a null amount was written as a lone 0, so readDouble is skipped.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(CreditCardCompatModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<BillPaymentLineItem>().also { list ->
            repeat(parcel.readInt()) {
                // Items were written with writeValue, so readValue restores each one from its type
                // tag and the cast expects a BillPaymentLineItem.
                list.add(parcel.readValue(CreditCardCompatModel::class.java.classLoader) as BillPaymentLineItem)
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<CustomFieldModel>().also { list ->
            repeat(parcel.readInt()) {
                list.add(parcel.readParcelable<CustomFieldModel>(CreditCardCompatModel::class.java.classLoader)!!)
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<CreditCardAccountLineItem>().also { list ->
            repeat(parcel.readInt()) {
                // writeToParcel writes no class marker for these items, so the reader relies on
                // the fixed type and on create reading exactly the fields that the item's
                // writeToParcel wrote.
                list.add(CreditCardAccountLineItem.create(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<CreditCardLineItem>().also { list ->
            repeat(parcel.readInt()) {
                // Reads a CreditCardLineItem through its CREATOR, which mirrors the direct
                // item.writeToParcel call in the write loop.
                list.add(CreditCardLineItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<ServerException>().also { list ->
            repeat(parcel.readInt()) {
                list.add(parcel.readParcelable<ServerException>(CreditCardCompatModel::class.java.classLoader)!!)
            }
        }
    )

    // Returns 0 because nothing here declares file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account_ID)
        // writeValue tags the value with its runtime type, so accountSplits can be null or any
        // type that Parcel.writeValue supports. Any other type makes the write throw.
        parcel.writeValue(accountSplits)
        // Writes the presence flag first, so the reader can tell null apart from 0.0.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount!!)
        }
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments!!)
        }
        parcel.writeString(billPayment_ID)
        // Layout: 0 for null, or 1, then the size, then each item. This keeps null apart from an
        // empty list, so an empty list writes 1, 0.
        if (billPaymentLineItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(billPaymentLineItem!!.size)
            for (item in billPaymentLineItem!!) {
                parcel.writeValue(item)
            }
        }
        if (cloudFeedLinked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean travels as an int after its presence flag, and the reader turns it back
            // with readInt() != 0.
            parcel.writeInt(if (cloudFeedLinked!!) 1 else 0)
        }
        if (customFields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customFields!!.size)
            for (item in customFields!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeString(displayAccount)
        if (expenseLineItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expenseLineItems!!.size)
            for (item in expenseLineItems!!) {
                // Writes the item's fields in place with no type header, matching
                // CreditCardAccountLineItem.create on the read side.
                item.writeToParcel(parcel, flags)
            }
        }
        if (lineItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lineItems!!.size)
            for (item in lineItems!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(memo)
        parcel.writeString(memoPlainText)
        if (myState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(myState!!)
        }
        parcel.writeString(number)
        parcel.writeString(paymentDate)
        parcel.writeString(purchaseFrom_ID)
        parcel.writeString(purchaseFromID)
        // transaction_ID is non-null, so it gets no presence flag, and the reader reads it with
        // !!.
        parcel.writeString(transaction_ID)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (userPrompts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userPrompts!!.size)
            for (item in userPrompts!!) {
                // writeParcelable stores each item's class name ahead of its data, which
                // readParcelable needs to rebuild it with the class loader.
                parcel.writeParcelable(item, flags)
            }
        }
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to unparcel it.
    companion object CREATOR : Parcelable.Creator<CreditCardCompatModel> {
        override fun createFromParcel(parcel: Parcel): CreditCardCompatModel {
            return CreditCardCompatModel(parcel)
        }

        override fun newArray(size: Int): Array<CreditCardCompatModel?> {
            // Android fills the returned null slots when it unparcels an array of these models.
            return arrayOfNulls(size)
        }
    }

}
