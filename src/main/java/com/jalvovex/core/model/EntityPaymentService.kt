/*
 * Holds one payment-service record tied to an entity. Jackson maps it to and from JSON with
 * PascalCase keys such as CreatedBy_ID through the annotated getters and setters. Android passes
 * it between components as a Parcel. writeToParcel writes all fifteen properties in a fixed order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Null properties are left out when serializing, so a record with only entity_ID set produces a
 * single Entity_ID key. _id carries JsonIgnore on its backing field rather than a JsonProperty
 * name.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EntityPaymentService(
    @field:JsonIgnore
    var _id: Long? = null,

    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,

    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty("Entity_ID")
    @set:JsonProperty("Entity_ID")
    var entity_ID: String? = null,

    @get:JsonProperty("EntityPaymentService_ID")
    @set:JsonProperty("EntityPaymentService_ID")
    var entityPaymentService_ID: String? = null,

    @get:JsonProperty("EntityType")
    @set:JsonProperty("EntityType")
    var entityType: Int? = null,

    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,

    @get:JsonProperty("Method")
    @set:JsonProperty("Method")
    var method: Int? = null,

    @get:JsonProperty("ServiceType")
    @set:JsonProperty("ServiceType")
    var serviceType: Int? = null,

    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = null,

    @get:JsonProperty("PaymentService_ID")
    @set:JsonProperty("PaymentService_ID")
    var paymentService_ID: String? = null,

    @get:JsonProperty("PaymentServiceID")
    @set:JsonProperty("PaymentServiceID")
    var paymentServiceID: String? = null,

    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null

) : Parcelable {

    // Parcelable implementation
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // The write order must match the Parcel constructor's read order field by field. If two lines
    // here are swapped without swapping their counterparts there, values land in the wrong
    // properties, or an as? cast turns them into null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable Long and Int fields use writeValue because it stores a type tag with the
        // value. A null therefore comes back as null rather than 0. writeString handles null
        // strings on its own.
        parcel.writeValue(_id)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(entity_ID)
        parcel.writeString(entityPaymentService_ID)
        parcel.writeValue(entityType)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeValue(method)
        parcel.writeValue(serviceType)
        parcel.writeValue(myState)
        parcel.writeString(paymentService_ID)
        // PaymentService_ID and PaymentServiceID are distinct properties with distinct JSON keys,
        // and both are written in this order.
        parcel.writeString(paymentServiceID)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
    }

    // Zero means the Parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // The Android framework looks up a static field named CREATOR to rebuild instances, and this
    // named companion object supplies it.
    companion object CREATOR : Parcelable.Creator<EntityPaymentService> {
        override fun createFromParcel(parcel: Parcel): EntityPaymentService {
            return EntityPaymentService(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, ready for the caller to fill.
         */
        override fun newArray(size: Int): Array<EntityPaymentService?> {
            return arrayOfNulls(size)
        }
    }
}
