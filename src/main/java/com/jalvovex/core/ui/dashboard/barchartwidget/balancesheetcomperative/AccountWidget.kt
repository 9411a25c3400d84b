/*
 * Names the two widget kinds: balance sheet and profit and loss.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

enum class AccountWidget {
    BALANCESHEET,
    PROFITANDLOSS
}
