/*
 * Models a line entry for Jackson: reading skips JSON keys the class does not declare, and writing
 * leaves out every property that is null. The class is open and extends CoreBaseModel, so
 * subclasses inherit these keys. Class_ID and ClassID, Item_ID and ItemID, and Project_ID and
 * ProjectID are separate properties, and nothing here copies one into the other.
 */
package com.jalvovex.core.ui.creditcards

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CoreBaseModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only nulls are omitted, so a new instance still writes Amount, Cost and Quantity as 0.0,
 * Billable as false and MyState as the ordinal of Enums.MyState.New. That ordinal depends on the
 * enum's declaration order, so reordering the enum changes the number written. Setting a field to
 * null keeps its key out of the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
open class LineItemBaseModel(
        @get:JsonProperty(value = "Account_ID")
        @set:JsonProperty(value = "Account_ID")
        var account_ID: String? = null,
        @get:JsonProperty(value = "Amount")
        @set:JsonProperty(value = "Amount")
        var amount: Double? = 0.0,
        @get:JsonProperty(value = "Billable")
        @set:JsonProperty(value = "Billable")
        var billable: Boolean? = false,
        @get:JsonProperty(value = "Class_ID")
        @set:JsonProperty(value = "Class_ID")
        var class_ID: String? = null,
        @get:JsonProperty(value = "ClassID")
        @set:JsonProperty(value = "ClassID")
        var classID: String? = null,
        @get:JsonProperty(value = "Cost")
        @set:JsonProperty(value = "Cost")
        var cost: Double? = 0.0,
        @get:JsonProperty(value = "Description")
        @set:JsonProperty(value = "Description")
        var description: String? = null,

        @get:JsonProperty(value = "DisplayAccount")
        @set:JsonProperty(value = "DisplayAccount")
        var displayAccount: String? = null,
        @get:JsonProperty(value = "DisplayProject")
        @set:JsonProperty(value = "DisplayProject")
        var displayProject: String? = null,
        @get:JsonProperty(value = "EntryType")
        @set:JsonProperty(value = "EntryType")
        var entryType: Int? = null,
        @get:JsonProperty(value = "Item_ID")
        @set:JsonProperty(value = "Item_ID")
        var item_ID: String? = null,
        @get:JsonProperty(value = "ItemID")
        @set:JsonProperty(value = "ItemID")
        var itemID: String? = null,
        @get:JsonProperty(value = "Memo")
        @set:JsonProperty(value = "Memo")
        var memo: String? = null,
        @get:JsonProperty(value = "MemoPlainText")
        @set:JsonProperty(value = "MemoPlainText")
        var memoPlainText: String? = null,

        @get:JsonProperty(value = "MyState")
        @set:JsonProperty(value = "MyState")
        var myState:
        Int? = Enums.MyState.New.ordinal,

        @get:JsonProperty(value = "Project_ID")
        @set:JsonProperty(value = "Project_ID")
        var project_ID: String? = null,
        @get:JsonProperty(value = "ProjectID")
        @set:JsonProperty(value = "ProjectID")
        var projectID: String? = null,
        @get:JsonProperty(value = "Quantity")
        @set:JsonProperty(value = "Quantity")
        var quantity: Double? = 0.0,
) : CoreBaseModel()
