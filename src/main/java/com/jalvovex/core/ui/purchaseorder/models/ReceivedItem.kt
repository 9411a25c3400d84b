/*
 * Jackson-mapped line of a receipt that ties a purchase order detail to the units received and
 * their rate; properties bind to PascalCase JSON keys and unknown fields are ignored.
 */
package com.jalvovex.core.ui.purchaseorder.models

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * If a field is omitted, dateReceived defaults to the current time passed through DateUtils,
 * worked out again for each instance, unitsReceived defaults to 0.0 and itemType to the Activity
 * module code; Item_ID and ItemID are separate JSON keys, each kept in its own property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceivedItem(
    @get:JsonProperty("DateReceived")
    @set:JsonProperty("DateReceived")
    var dateReceived: String? = DateUtils.tryToParseCoreFormattedDate(DateTime().toString()).toString(),
    @get:JsonProperty("Description")
    @set:JsonProperty("Description")
    var description: String? = null,
    @get:JsonProperty("Item_ID")
    @set:JsonProperty("Item_ID")
    var item_ID: String? = null,
    @get:JsonProperty("ItemID")
    @set:JsonProperty("ItemID")
    var itemID: String? = null,
    @get:JsonProperty("Memo")
    @set:JsonProperty("Memo")
    var memo: String? = null,
    @get:JsonProperty("Project_ID")
    @set:JsonProperty("Project_ID")
    var project_ID: String? = null,
    @get:JsonProperty("PurchaseOrderDetail_ID")
    @set:JsonProperty("PurchaseOrderDetail_ID")
    var purchaseOrderDetail_ID: String? = null,
    @get:JsonProperty("Rate")
    @set:JsonProperty("Rate")
    var rate: Double? = null,
    @get:JsonProperty("UnitsReceived")
    @set:JsonProperty("UnitsReceived")
    var unitsReceived: Double? = 0.0,
    @get:JsonProperty("ItemType")
    @set:JsonProperty("ItemType")
    var itemType: Int? = Enums.ModuleNames.Activity.code,
)
