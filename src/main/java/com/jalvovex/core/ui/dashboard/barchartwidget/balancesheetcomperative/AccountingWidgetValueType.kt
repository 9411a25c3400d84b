/*
 * Names the two periods an AccountingValues entry can be tagged with.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

enum class AccountingWidgetValueType {
    CURRENTYEAR,
    PREVIOUSTEAR
}
