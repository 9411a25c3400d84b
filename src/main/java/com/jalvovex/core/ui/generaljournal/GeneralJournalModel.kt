/*
 * Describes a full general journal entry exchanged with the server, built on CoreBaseModel. The
 * defaults make a new entry with a random GeneralJournal_ID, an amount of 0.0, a date from the
 * current time and MyState set to the ordinal of Enums.MyState.New. Line items, custom fields and
 * server prompts are held as lists, while account splits stay untyped.
 */
package com.jalvovex.core.ui.generaljournal

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CoreBaseModel
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.model.exceptions.ServerException
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.UUID

@JsonNaming(PropertyNamingStrategies.UpperCamelCaseStrategy::class) // written under its JSON names too: the edit's put merges them by name
data class GeneralJournalModel (

            @JsonProperty("AccountSplits")
            var accountSplits: Any? = null,

            @JsonProperty("Amount")
            var amount: Double? = 0.0,

            @JsonProperty("CustomFields")
            var customFields: ArrayList<CustomFieldModel>? = null,

            @JsonProperty("Date")
            var date: String? = DateUtils.tryToParseCoreFormattedDate(DateTime().toString()).toString(),

            @JsonProperty("Entity_ID")
            var entity_ID: String? = null,

            @JsonProperty("EntryType")
            var entryType: Int? = null,

            @JsonProperty("GeneralJournal_ID")
            var generalJournal_ID: String? = UUID.randomUUID().toString(),

            @JsonProperty("LineItems")
            var lineItems: ArrayList<LineItem>? = null,

            @JsonProperty("MyState")
            var myState: Int? = Enums.MyState.New.ordinal,

            @JsonProperty("Number")
            var number: String? = null,

            @JsonProperty("UserPrompts")
            var userPrompts: ArrayList<ServerException>? = null,

            @JsonProperty("RetrievalTimeStamp")
            var retrievalTimeStamp: String? = null

) :CoreBaseModel()
