/*
 * Names the five account categories an AccountingValues entry can carry.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

enum class AccountingWidgetEnum {
    ASSETS,
    EQUITY,
    LIABILITY,
    INCOME,
    EXPENSE
}
