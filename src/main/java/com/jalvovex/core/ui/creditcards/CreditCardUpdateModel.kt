/*
 * Carries line items, a purchase-from ID and a transaction ID as the JSON body for updateDefaults;
 * the annotations map each property to the server's capitalised field name in both directions, and
 * both IDs start as non-null strings.
 */
package com.jalvovex.core.ui.creditcards

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

data class CreditCardUpdateModel(
    @get:JsonProperty("LineItems")
    @set:JsonProperty("LineItems")
    var lineItems: ArrayList<LineItem>? = null,

    @get:JsonProperty("PurchaseFrom_ID")
    @set:JsonProperty("PurchaseFrom_ID")
    var purchaseFrom_ID: String? = UUID(0L,0L).toString(),

    @get:JsonProperty("Transaction_ID")
    @set:JsonProperty("Transaction_ID")
    var transaction_ID: String? = UUID(0L,0L).toString()
)
