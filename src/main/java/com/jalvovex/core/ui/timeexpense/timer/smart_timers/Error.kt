/*
 * Carries an error payload, mapping each capitalized JSON key to a mutable property through
 * @JsonProperty, so a Kotlin rename leaves the wire name unchanged; a key missing from the input
 * keeps its empty-string or zero default.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * errorCode is the only non-nullable property and the other twelve accept null, so a reader must
 * null-check everything except errorCode.
 */
data class Error(
    @JsonProperty("ClassName")
    var className: String? = "",
    @JsonProperty("Data")
    var `data`: String? = "",
    @JsonProperty("ErrorCode")
    var errorCode: Int = 0,
    @JsonProperty("ExceptionMethod")
    var exceptionMethod: String? = "",
    @JsonProperty("HResult")
    var hResult: Int? = 0,
    @JsonProperty("HelpURL")
    var helpURL: String? = "",
    @JsonProperty("InnerException")
    var innerException: String? = "",
    @JsonProperty("Message")
    var message: String? = "",
    @JsonProperty("RemoteStackIndex")
    var remoteStackIndex: Int? = 0,
    @JsonProperty("RemoteStackTraceString")
    var remoteStackTraceString: String? = "",
    @JsonProperty("Source")
    var source: String? = "",
    @JsonProperty("StackTraceString")
    var stackTraceString: String? = "",
    @JsonProperty("WatsonBuckets")
    var watsonBuckets: String? = ""
)
