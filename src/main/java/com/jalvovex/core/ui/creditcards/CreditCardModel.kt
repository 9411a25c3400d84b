/*
 * Holds one credit card transaction so that Jackson can exchange it as JSON and Android can pass
 * it between components through a Parcel. The JSON keys are the PascalCase names given in the
 * property annotations. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in the same order. Adding, removing or reordering a
 * field therefore means changing both methods the same way. Nested lists are written as a presence
 * flag, then a count, then each element.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CoreBaseModel
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.models.BillPaymentLineItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID
import org.joda.time.DateTime

/**
 * When reading JSON, keys that match no property are dropped. When writing, null properties are
 * left out completely, so a null field is absent from the output instead of appearing as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreditCardModel(
    @get:JsonProperty("Account_ID")
    @set:JsonProperty("Account_ID")
    var account_ID: String? = null,

    @get:JsonProperty("AccountSplits")
    @set:JsonProperty("AccountSplits")
    var accountSplits: Any? = null,

    @get:JsonProperty("Amount")
    @set:JsonProperty("Amount")
    var amount: Double? = 0.0,

    @get:JsonProperty("Attachments")
    @set:JsonProperty("Attachments")
    var attachments: Int? = 0,

    @get:JsonProperty("BillPayment_ID")
    @set:JsonProperty("BillPayment_ID")
    var billPayment_ID: String? = null,

    @get:JsonProperty("BillPaymentLineItem")
    @set:JsonProperty("BillPaymentLineItem")
    var billPaymentLineItem: ArrayList<BillPaymentLineItem>? = null,

    @get:JsonProperty("CloudFeedLinked")
    @set:JsonProperty("CloudFeedLinked")
    var cloudFeedLinked: Boolean? = false,

    @get:JsonProperty("CustomFields")
    @set:JsonProperty("CustomFields")
    var customFields: ArrayList<CustomFieldModel>? = null,

    @get:JsonProperty("DisplayAccount")
    @set:JsonProperty("DisplayAccount")
    var displayAccount: String? = null,

    @get:JsonProperty("ExpenseLineItems")
    @set:JsonProperty("ExpenseLineItems")
    var expenseLineItems: ArrayList<CreditCardAccountLineItem>? = null,

    @get:JsonProperty("LineItems")
    @set:JsonProperty("LineItems")
    var lineItems: ArrayList<CreditCardLineItem>? = null,

    @get:JsonProperty("Memo")
    @set:JsonProperty("Memo")
    var memo: String? = null,

    @get:JsonProperty("MemoPlainText")
    @set:JsonProperty("MemoPlainText")
    var memoPlainText: String? = null,

    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = Enums.MyState.New.ordinal,

    @get:JsonProperty("Number")
    @set:JsonProperty("Number")
    var number: String? = null,

    @get:JsonProperty("PaymentDate")
    @set:JsonProperty("PaymentDate")
    var paymentDate: String? = DateUtils.tryToParseCoreFormattedDate(DateTime().toString()).toString(),

    @get:JsonProperty("PurchaseFrom_ID")
    @set:JsonProperty("PurchaseFrom_ID")
    var purchaseFrom_ID: String? = null,

    @get:JsonProperty("PurchaseFromID")
    @set:JsonProperty("PurchaseFromID")
    var purchaseFromID: String? = null,

    @get:JsonProperty("Transaction_ID")
    @set:JsonProperty("Transaction_ID")
    var transaction_ID: String,

    @get:JsonProperty("Type")
    @set:JsonProperty("Type")
    var type: Int? = CreditCardType.PurchaseCharge.ordinal,

    @get:JsonProperty("UserPrompts")
    @set:JsonProperty("UserPrompts")
    var userPrompts: ArrayList<ServerException>? = null

) : CoreBaseModel(), Parcelable {

    // Passes its own values instead of the parameter defaults. As a result amount, cloudFeedLinked
    // and paymentDate are null, memo and memoPlainText are empty strings, and myState is 0. Each
    // call also generates a fresh random UUID as transaction_ID.
    constructor() : this(
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        "",
        "",
        0,
        null,
        null,
        null,
        null,
        UUID.randomUUID().toString(),
        CreditCardType.PurchaseCharge.ordinal,
        null
    )

    // Returns 0 because none of the written contents are flagged as special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Strings carry no presence flag because writeString encodes null itself, and readString
        // on the read side returns it as null.
        writeString(account_ID)
        // accountSplits is typed Any?, so writeValue records a type tag before the value. The read
        // side needs the class loader for readValue to rebuild it. A value of a type that Parcel
        // cannot write makes this call throw.
        writeValue(accountSplits)
        if (amount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(amount!!)
        }
        if (attachments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(attachments!!)
        }
        writeString(billPayment_ID)
        // For example, a list of two items is written as 1, 2, item, item. An empty list is
        // written as 1, 0, so it reads back as an empty list rather than null.
        if (billPaymentLineItem == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(billPaymentLineItem!!.size)
            for (item in billPaymentLineItem!!) {
                // Each element is written through writeValue, which tags its type. The read side
                // therefore uses readValue and casts the Any? result back to BillPaymentLineItem.
                writeValue(item)
            }
        }
        if (cloudFeedLinked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean becomes two ints: true gives 1, 1 and false gives 1, 0. Null gives a
            // single 0.
            writeInt((if (cloudFeedLinked!!) 1 else 0))
        }
        if (customFields == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(customFields!!.size)
            for (item in customFields!!) {
                // writeParcelable stores the class name before the content, which is why the read
                // side uses readParcelable with a class loader.
                writeParcelable(item, flags)
            }
        }
        writeString(displayAccount)
        if (expenseLineItems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(expenseLineItems!!.size)
            for (item in expenseLineItems!!) {
                // These elements write themselves directly, with no class name. createFromParcel
                // must rebuild them at exactly this position with
                // CreditCardAccountLineItem.create.
                item.writeToParcel(dest, flags)
            }
        }
        if (lineItems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(lineItems!!.size)
            for (item in lineItems!!) {
                // Written the same way, without a class name. They are read back in this position
                // through CreditCardLineItem.CREATOR.
                item.writeToParcel(dest, flags)
            }
        }
        writeString(memo)
        writeString(memoPlainText)
        if (myState == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(myState!!)
        }
        writeString(number)
        writeString(paymentDate)
        writeString(purchaseFrom_ID)
        writeString(purchaseFromID)
        // transaction_ID is non-null, so it gets no flag. The reader asserts the string it reads
        // back is non-null.
        writeString(transaction_ID)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
           writeInt(type!!)
        }
        if (userPrompts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userPrompts!!.size)
            for (item in userPrompts!!) {
                // The prompts are written with their class names, matching the readParcelable
                // calls in createFromParcel.
                writeParcelable(item, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardModel> = object : Parcelable.Creator<CreditCardModel> {
            // The arguments are evaluated in order, so each read consumes the parcel in the same
            // order writeToParcel wrote it. Every readInt() != 0 test consumes a presence flag
            // before the value that follows it.
            override fun createFromParcel(source: Parcel): CreditCardModel = CreditCardModel(
                source.readString(),
                source.readValue(CreditCardModel::class.java.classLoader),
                if (source.readInt() != 0) source.readDouble() else null,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                if (source.readInt() != 0) {
                    // The count comes right after the presence flag. It sizes the list and sets
                    // how many elements are read.
                    val size = source.readInt()
                    ArrayList<BillPaymentLineItem>(size).apply {
                        repeat(size) {
                            // readValue returns Any?, so each element is cast back to
                            // BillPaymentLineItem.
                            add(source.readValue(CreditCardModel::class.java.classLoader) as BillPaymentLineItem)
                        }
                    }
                } else null,
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<CustomFieldModel>(size).apply {
                        repeat(size) {
                            add(source.readParcelable<CustomFieldModel>(CreditCardModel::class.java.classLoader) as CustomFieldModel)
                        }
                    }
                } else null,
                source.readString(),
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<CreditCardAccountLineItem>(size).apply {
                        repeat(size) {
                            // create continues reading from the current parcel position, consuming
                            // exactly what writeToParcel wrote for one element.
                            add(CreditCardAccountLineItem.create(source))
                        }
                    }
                } else null,
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<CreditCardLineItem>(size).apply {
                        repeat(size) {
                            // Reads one CreditCardLineItem directly from the current position,
                            // mirroring item.writeToParcel.
                            add(CreditCardLineItem.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) {
                    // This is the last block read. After it the parcel position should sit exactly
                    // where writeToParcel finished.
                    val size = source.readInt()
                    ArrayList<ServerException>(size).apply {
                        repeat(size) {
                            add(source.readParcelable<ServerException>(CreditCardModel::class.java.classLoader) as ServerException)
                        }
                    }
                } else null
            )

            // Returns a null-filled array of the requested size for Parcel to fill when it reads
            // arrays of this type.
            override fun newArray(size: Int): Array<CreditCardModel?> = arrayOfNulls(size)
        }
    }

}
