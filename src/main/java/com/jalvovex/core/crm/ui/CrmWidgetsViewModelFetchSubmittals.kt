/*
 * Loads one page of submittal rows for a dashboard widget on the IO dispatcher and pushes the
 * results into the view model's observable fields. A saved filter stored for the widget id becomes
 * filter items. These are sent with paging values in a POST to the widget's API path under the
 * core base URL. A non-null reply posts the page number, clears isRefreshing and posts the rows to
 * submittalslist. An exception clears the flag and posts the message. Without a current account
 * carrying an employee id, the function exits before any request.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.model.apifilter.FilterItem
import android.content.Context
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.barchartwidget.submittals.SubmittalsModelItem
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CrmWidgetsViewModel.fetchSubmittalsff(
    context: Context, obj: Widget?, pageSize: Int,
    pageNum: Int
) = withContext(Dispatchers.IO) {
    val localAccount = LocalAccountAccessor(context)
    var filterList: ArrayList<FilterItem> = ArrayList()
    val savedWidgetFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(
        context,
        obj?.dashboardWidget_ID
    )
    // A missing saved filter and an empty one both leave the list empty. Only a non-empty saved
    // filter is converted by FilterUtils.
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
    // This early return comes before any post, so the refresh flag and previous results stay
    // untouched.
    if (localAccount.currentAccount == null || localAccount.currentAccount
            ?.empId == null
    ) {
        return@withContext
    }
    // The body carries the filters together with pageSize and pageNum. The same pageNum is posted
    // to currentpageNum once a reply arrives.
    val body = CoreSyncFilterUtil.buildFilterForDashboardWidget(
        obj, filterList, pageSize, pageNum
    )
    try {
        val dashboardNetworkUtils = CoreNetworkUtils()
        // The URL is the core base URL, then "/api/", then the widget's widgetApi value.
        val endpoint =
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + obj?.widgetApi
        val submittals = dashboardNetworkUtils.post(
            endpoint,
            context,
            body,
            Array<SubmittalsModelItem>::class.java,
            "POST",
            false,
            false,
            null
        ) as Array<SubmittalsModelItem>?
        if (submittals != null) {
            // A null reply or an exception skips this step, so the previously posted page number
            // remains.
            currentpageNum.postValue(pageNum)
            val marrayCurrentStatData: List<SubmittalsModelItem>
            val jsonArray = submittals.toMutableList()
            marrayCurrentStatData = jsonArray as ArrayList<SubmittalsModelItem>
            if (pageNum == 0) {
                if (marrayCurrentStatData.isEmpty()) {
                }
            }
            // The flag is cleared here, in the null branch and in the catch block, so every
            // completed request ends with isRefreshing false.
            isRefreshing.postValue(false)

            submittalslist.postValue(marrayCurrentStatData)
        } else {
            isRefreshing.postValue(false)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        isRefreshing.postValue(false)
        // Only the localized message is posted, and it can be null.
        exception.postValue(e.localizedMessage)
    }
}
