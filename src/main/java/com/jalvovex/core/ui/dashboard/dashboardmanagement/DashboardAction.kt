package com.jalvovex.core.ui.dashboard.dashboardmanagement

// These are the actions that user want to take on the selected dashboard
enum class DashboardAction(val value: Int) {
    /**
     * Each action carries an integer code; codes run 0 to 2 in declaration order.
     */
    ADD_DASHBOARD_ELEMENT(0),
    MANAGE_DASHBOARD(1),
    ADD_NEW_DASHBOARD(2);
}
