/*
 * Loads one page of sales-velocity rows for a dashboard widget on the IO dispatcher and hands the
 * outcome to the view model's observable fields. The widget's saved filter is turned into filter
 * items and combined with the page size and page number into the request body. The body is POSTed
 * to the core base URL plus the widget's own API path. On success the rows, page number and
 * refresh flag are posted. On failure the refresh flag and the error message are posted. No
 * request is made until a current account with an employee id exists.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.model.apifilter.FilterItem
import android.content.Context
import com.jalvovex.core.crm.models.SalesVelocityModelItem
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CrmWidgetsViewModel.fetchSalesVelocityff(
    context: Context, obj: Widget?, pageSize: Int,
    pageNum: Int
) = withContext(Dispatchers.IO) {
    val localAccount = LocalAccountAccessor(context)
    var filterList: ArrayList<FilterItem> = ArrayList()
    val savedWidgetFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(
        context,
        obj?.dashboardWidget_ID
    )
    // The filter list stays empty when no saved filter exists for this widget id or when the saved
    // list has zero entries. Only a non-empty saved filter goes through FilterUtils.
    filterList = if (savedWidgetFilter != null) {
        if (savedWidgetFilter.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(
                savedWidgetFilter, false, true
            )
        } else {
            filterList
        }
    } else {
        filterList
    }
    // Returning here happens before any post, so isRefreshing, the list and the page number keep
    // whatever values they had.
    if (localAccount.currentAccount == null || localAccount.currentAccount
            ?.empId == null
    ) {
        return@withContext
    }
    // The same pageSize and pageNum go into the body. The pageNum is also posted back below, so
    // the two stay in step.
    val body = CoreSyncFilterUtil.buildFilterForDashboardWidget(
        obj, filterList, pageSize, pageNum
    )
    try {
        val dashboardNetworkUtils = CoreNetworkUtils()
        // The path is built from the core base URL, the fixed segment "/api/" and the widget's
        // widgetApi value.
        val endpoint =
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + obj?.widgetApi
        val salesVelocity = dashboardNetworkUtils.post(
            endpoint,
            context,
            body,
            Array<SalesVelocityModelItem>::class.java,
            "POST",
            false,
            false,
            null
        ) as Array<SalesVelocityModelItem>?
        if (salesVelocity != null) {
            // The page number is posted only when a response array arrived, so a null or failed
            // page leaves the previous page number in place.
            currentpageNum.postValue(pageNum)
            val marrayCurrentStatData: List<SalesVelocityModelItem>
            val jsonArray = salesVelocity.toMutableList()
            marrayCurrentStatData = jsonArray as ArrayList<SalesVelocityModelItem>
            if (pageNum == 0) {
                if (marrayCurrentStatData.isEmpty()) {
                }
            }
            // isRefreshing is cleared on every path that reaches the request: a non-null result, a
            // null result, or an exception.
            isRefreshing.postValue(false)

            salesVelocitylist.postValue(marrayCurrentStatData)
        } else {
            isRefreshing.postValue(false)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        isRefreshing.postValue(false)
        // The observer receives only the exception's localized message, which may be null.
        exception.postValue(e.localizedMessage)
    }
}
