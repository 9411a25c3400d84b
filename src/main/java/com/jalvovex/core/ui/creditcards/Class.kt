/*
 * A parcelable pair of nullable text and value, mapped by Jackson from the JSON keys "Text" and
 * "Value".
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class Class (

    @JsonProperty(value = "Text")
    var text: String?,
    @JsonProperty(value = "Value")
    var value: String?

):Parcelable
