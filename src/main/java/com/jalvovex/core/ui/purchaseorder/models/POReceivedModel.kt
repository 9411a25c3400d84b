/*
 * Jackson-mapped record of goods received against a purchase order, carrying its vendor,
 * reference, date and received lines as ReceivedItem entries, with unknown JSON fields skipped.
 */
package com.jalvovex.core.ui.purchaseorder.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Getter and setter annotations bind each property to its PascalCase JSON key in both directions,
 * and createBill starts as false when the field is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class POReceivedModel(
    @get:JsonProperty("CreateBill")
    @set:JsonProperty("CreateBill")
    var createBill: Boolean? = false,
    @get:JsonProperty("PurchaseOrder_ID")
    @set:JsonProperty("PurchaseOrder_ID")
    var purchaseOrder_ID: String? = null,
    @get:JsonProperty("ReceivedItems")
    @set:JsonProperty("ReceivedItems")
    var receivedItems: ArrayList<ReceivedItem>? = null,
    @get:JsonProperty("Vendor_ID")
    @set:JsonProperty("Vendor_ID")
    var vendor_ID: String? = null,
    @get:JsonProperty("ReferenceNumber")
    @set:JsonProperty("ReferenceNumber")
    var referenceNumber: String? = null,
    @get:JsonProperty("DateReceived")
    @set:JsonProperty("DateReceived")
    var dateReceived: String? = null,
)
