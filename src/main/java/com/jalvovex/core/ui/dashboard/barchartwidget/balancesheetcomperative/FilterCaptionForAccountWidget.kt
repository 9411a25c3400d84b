/*
 * Lists the period captions offered for the account widget filter; each constant pairs a fixed
 * identifier with the readable text in displayName, such as ASOFTODAY with "As Of Today".
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

enum class FilterCaptionForAccountWidget(val displayName: String) {
    THISMONTHTODATE("This Month To Date"),
    ASOFTODAY("As Of Today"),
    THISQUARTERTODATE("This Quarter To Date"),
    THISFISCALQUARTER("This Fiscal Quarter"),
    THISYEARTODATE("This Year To Date"),
    THISFISCALYEARTODATE("This Fiscal Year To Date"),
    THISFISCALYEAR("This Fiscal Year"),
    THISWEEKTODATE("This Week To Date"),
    THISWEEK("This Week"),
    THISMONTH("This Month"),
    THISYEAR("This Year"),
    THISQUARTER("This Quarter")
}
