/*
 * Describes one line entry whose six nullable fields map to fixed JSON keys through Jackson
 * annotations on both getter and setter, so renaming a Kotlin property does not change its key.
 */
package com.jalvovex.core.ui.creditcards

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * quantity starts at 0.0; every other field starts null.
 */
data class LineItem(
        @get:JsonProperty("Account_ID")
        @set:JsonProperty("Account_ID")
        var account_ID: String? = null,

        @get:JsonProperty("Cost")
        @set:JsonProperty("Cost")
        var cost: Double? = null,

        @get:JsonProperty("EntryType")
        @set:JsonProperty("EntryType")
        var entryType: Int? = null,

        @get:JsonProperty("Item_ID")
        @set:JsonProperty("Item_ID")
        var item_ID: String? = null,

        @get:JsonProperty("Project_ID")
        @set:JsonProperty("Project_ID")
        var project_ID: String? = null,

        @get:JsonProperty("Quantity")
        @set:JsonProperty("Quantity")
        var quantity: Double? = 0.0
)
