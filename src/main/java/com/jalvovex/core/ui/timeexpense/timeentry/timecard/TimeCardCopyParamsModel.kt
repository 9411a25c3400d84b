/*
 * Holds the parameters of a copy-time-entries request. Jackson writes each field under the key
 * named in its JsonProperty, and NON_NULL leaves unset fields out of the JSON, so a request
 * without a source list omits that key.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
class TimeCardCopyParamsModel {
    @JsonProperty(value = "Employee_ID")
    var employee_ID: String? = null
    @JsonProperty(value = "FromRange")
    var fromRange: FromRange? = null
    @JsonProperty(value = "SourceList")
    var sourceList: List<String>? = null
    @JsonProperty(value = "TimeCardPeriod")
    var timeCardPeriod: String? = null
    @JsonProperty(value = "ToRange")
    var toRange: ToRange? = null
}
