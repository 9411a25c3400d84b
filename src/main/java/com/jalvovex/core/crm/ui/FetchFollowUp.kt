/*
 * Requests one page of follow-up records for a dashboard widget and hands the outcome to
 * CrmWidgetsViewModel through its LiveData fields. The work runs on the IO dispatcher. It first
 * looks up the filter saved for the widget's dashboardWidget_ID and converts any entries into
 * filter items. With a signed-in account that has an empId, it builds a paged JSON body and POSTs
 * it to the widget's widgetApi path. The parsed array, a null, or an error message is then posted
 * to followUpList, currentpageNum or exception.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.model.apifilter.FilterItem
import android.content.Context

import com.jalvovex.core.crm.models.FollowUpModel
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

suspend fun CrmWidgetsViewModel.fetchFollowUp(
    context: Context,
    widget: Widget?,
    pageSize: Int,
    pageNumber: Int,
) {
    // All reads and the network call happen off the main thread, so results must be delivered with
    // postValue.
    withContext(Dispatchers.IO) {
        val localAccountAccessor = LocalAccountAccessor(context)
        var savedFilteredItems: ArrayList<FilterItem> = ArrayList()
        val listFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            context,
            widget?.dashboardWidget_ID
        )
        // The filter items are rebuilt only when at least one saved filter exists. Otherwise the
        // empty list built above is sent.
        if (listFilter != null && listFilter.size > 0) {
            savedFilteredItems = FilterUtils.getFilterItemsForFilterTobeApplied(
                listFilter,
                false,
                true
            )
        }
        // If there is no current account, or it has no empId, the function ends without a request
        // or any posted value.
        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount?.empId != null) {
            val jsonData =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(
                    widget,
                    savedFilteredItems,
                    pageSize,
                    pageNumber
                )

            try {
                CoreNetworkUtils().run {
                    val followUpResponse = post(
                        AuthenticationUtils.getCoreBaseUrl(context, false)
                                + "/api/"
                                + widget?.widgetApi,
                        context,
                        jsonData,
                        Array<FollowUpModel>::class.java,
                        "POST",
                        false,
                        false,
                        null
                    )

                    // Rows and the page number are posted together for a non-null array. A null
                    // response posts null to followUpList and does not touch currentpageNum.
                    followUpResponse?.let {
                        currentpageNum.postValue(pageNumber)
                        followUpList.postValue(followUpResponse.toMutableList() as ArrayList<FollowUpModel>)
                    } ?: run {
                        followUpList.postValue(null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Errors are caught here: the refresh flag is set to false and the localized
                // message goes to exception, leaving followUpList as it was.
                isRefreshing.postValue(false)
                exception.postValue(e.localizedMessage)
            }
        }
    }

}
