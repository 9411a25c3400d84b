/*
 * Maps a JSON object's ID, Name and Value keys to mutable fields; Jackson skips any other keys.
 */
package com.jalvovex.core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionModel(

    @JsonProperty("ID")
    var iD: String,

    @JsonProperty("Name")
    var name: String,

    @JsonProperty("Value")
    var value: Int

)
