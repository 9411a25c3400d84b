/*
 * Jackson maps the JSON "Paid" and "Unpaid" totals into these two nullable fields.
 */
package com.jalvovex.core.ui.dashboard.reimbursableslistwidget

import com.fasterxml.jackson.annotation.JsonProperty

data class ReimbursableWidgetTotal(
    @JsonProperty("Paid")
    var paid: Double?,
    @JsonProperty("Unpaid")
    var unpaid: Double?
)
