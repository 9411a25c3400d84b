/*
 * Holds one amount with its account category, optional percentage and value type.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

data class AccountingValues(
    var value: Double,
    var type: AccountingWidgetEnum,
    var percentage: Int? = null,
    var accountingWidgetValueType: AccountingWidgetValueType
)
