/*
 * Describes one account (expense) line of a transaction as it is read from and written to JSON
 * through Jackson. Each property maps to the server key named in its JsonProperty, and the
 * underscore and plain forms of the account, class and entity IDs are kept as separate fields.
 * Amount defaults to zero and MyState defaults to the ordinal of New, so a freshly built line
 * counts as unsaved.
 */
package com.jalvovex.core.ui.creditcards

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CoreBaseModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown server keys are ignored when reading, and null properties are left out when writing, so
 * only the fields that are set get sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
open class AccountLineItemBaseModel(
    @get:JsonProperty("Account_ID") @set:JsonProperty("Account_ID") var account_ID: String? = null,

    @get:JsonProperty("AccountID") @set:JsonProperty("AccountID") var accountID: String? = null,

    @get:JsonProperty("AccountName") @set:JsonProperty("AccountName") var accountName: String? = null,

    @get:JsonProperty("Amount") @set:JsonProperty("Amount") var amount: Double? = 0.00,

    @get:JsonProperty("Class_ID") @set:JsonProperty("Class_ID") var class_ID: String? = null,

    @get:JsonProperty("ClassID") @set:JsonProperty("ClassID") var classID: String? = null,

    @get:JsonProperty("DisplayAccount") @set:JsonProperty("DisplayAccount") var displayAccount: String? = null,

    @get:JsonProperty("Entity_ID") @set:JsonProperty("Entity_ID") var entity_ID: String? = null,

    @get:JsonProperty("EntityID") @set:JsonProperty("EntityID") var entityID: String? = null,

    @get:JsonProperty("EntityType") @set:JsonProperty("EntityType") var entityType: Int? = null,

    @get:JsonProperty("Memo") @set:JsonProperty("Memo") var memo: String? = null,

    @get:JsonProperty("MemoPlainText") @set:JsonProperty("MemoPlainText") var memoPlainText: String? = null,

    @get:JsonProperty("MyState") @set:JsonProperty("MyState") var myState: Int? = Enums.MyState.New.ordinal
) : CoreBaseModel()
