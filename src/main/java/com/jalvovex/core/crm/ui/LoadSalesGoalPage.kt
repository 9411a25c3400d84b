/*
 * Loads one page of sales-goal performance rows for a dashboard widget and publishes them through
 * the view model's LiveData. It reads the widget's saved dashboard filter, turns it into filter
 * items and builds a paged request from them. It then sends a POST to the widget's API path under
 * the core base URL. The rows are posted unchanged as a list. Every update goes through postValue,
 * so the function can run on the IO thread that fetchSalesGoal uses.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.model.apifilter.FilterItem
import android.content.Context
import com.jalvovex.core.crm.models.SalesGoalPerformance
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils

internal fun CrmWidgetsViewModel.loadSalesGoalPage(
    context: Context,
    widget: Widget?,
    pageSize: Int,
    pageNumber: Int
) {
    val ai = LocalAccountAccessor(context)
    var savedWidgetFilter = ArrayList<FilterItem>()
    val list = DashBoardFilterPref.getDashboardSavedWidgetFilter(context, widget?.dashboardWidget_ID)
    // With no saved filter, or an empty one, the request is built with an empty filter list.
    if (list != null && list.size > 0) {
        savedWidgetFilter = FilterUtils.getFilterItemsForFilterTobeApplied(list, false, true) as ArrayList<FilterItem>
    }
    // Without a current account that has an employee id, the function returns without posting
    // anything.
    if (ai.currentAccount != null && null != ai.currentAccount?.empId) {
        val request = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, savedWidgetFilter, pageSize, pageNumber)
        try {
            val coreNetworkUtils = CoreNetworkUtils()
            val salesGoalPerformances = coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + widget?.widgetApi,
                context,
                request,
                Array<SalesGoalPerformance>::class.java,
                "POST",
                false,
                false,
                null
            ) as Array<SalesGoalPerformance>?
            if (salesGoalPerformances != null) {
                // The page number is recorded only when a response array arrives, so a null
                // response or an exception leaves the previous page number in place.
                currentpageNum.postValue(pageNumber)

                val performanceList = salesGoalPerformances.toMutableList() as ArrayList<SalesGoalPerformance>

                // The performance rows go to salesGoallist, not to list, so sales-goal observers
                // read a separate LiveData from the funnel graph.
                salesGoallist.postValue(performanceList)
            } else salesGoallist.postValue(null)
        } catch (ex: Exception) {
            // On failure the refresh indicator is switched off and the message is posted, while
            // salesGoallist keeps its previous value.
            ex.printStackTrace()
            isRefreshing.postValue(false)
            exception.postValue(ex.localizedMessage)
        }
    }
}
