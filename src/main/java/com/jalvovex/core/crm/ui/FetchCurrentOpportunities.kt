/*
 * Fetches one page of current opportunities for a dashboard widget and publishes the result on
 * CrmWidgetsViewModel LiveData fields. isRefreshing is raised on the caller's thread, and the work
 * then moves to the IO dispatcher. There the widget's saved preference filter becomes filter items
 * and is built into a paged JSON body by CoreSyncFilterUtil. That body is POSTed to the widget's
 * API path, and the response array is mapped onto currentpageNum and currentOpportunityylist. When
 * a request is made, each of its outcomes (data, null response or exception) posts false to
 * isRefreshing, so observers can use that flag to end a loading indicator.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.model.apifilter.FilterItem
import android.content.Context

import com.jalvovex.core.crm.models.CurrentOpportunitiesModelItem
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

suspend fun CrmWidgetsViewModel.fetchCurrentOpportunities(
    context: Context,
    widget: Widget?,
    pageSize: Int,
    pageNumber: Int,
) {
    // The flag is posted before switching dispatchers, so loading is signalled even if the filter
    // read or the request takes a while.
    isRefreshing.postValue(true)
    withContext(Dispatchers.IO) {
        val localAccountAccessor = LocalAccountAccessor(context)
        var savedFilteredItems: ArrayList<FilterItem> = ArrayList()
        val listFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(context,widget?.dashboardWidget_ID)
        // An absent or empty saved filter keeps savedFilteredItems empty, so only the widget, page
        // size and page number shape the request.
        if (listFilter != null && listFilter.size > 0) {
            savedFilteredItems =
                FilterUtils.getFilterItemsForFilterTobeApplied(listFilter, false, true)
        }
        // The request is sent only when a current account with an empId exists. Otherwise nothing
        // inside this block runs.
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
                    val currentOpportunityResponse = post(
                        AuthenticationUtils.getCoreBaseUrl(context, false)
                                + "/api/"
                                + widget?.widgetApi,
                        context,
                        jsonData,
                        Array<CurrentOpportunitiesModelItem>::class.java,
                        "POST",
                        false,
                        false,
                        null
                    )

                    // For a non-null array, the page number is posted first and the rows follow.
                    // For example, pageNumber 2 with 10 items posts 2 to currentpageNum and a
                    // 10-element list.
                    currentOpportunityResponse?.let {
                        currentpageNum.postValue(pageNumber)
                        val currentOpportunities =
                            currentOpportunityResponse.toMutableList() as ArrayList<CurrentOpportunitiesModelItem>
                        // Both branches post false. A first page that has rows ends refreshing
                        // exactly like any other page or an empty result.
                        if (pageNumber == 0 && currentOpportunities.isNotEmpty()) {
                            isRefreshing.postValue(false)
                        } else {
                            isRefreshing.postValue(false)
                        }
                        currentOpportunityylist.postValue(currentOpportunities)

                    } ?: run {
                        // A null response only clears the refresh flag. currentOpportunityylist
                        // and currentpageNum keep their earlier values.
                        isRefreshing.postValue(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, the refresh flag is cleared and the exception's localized message is
                // exposed for the UI to show.
                isRefreshing.postValue(false)
                exception.postValue(e.localizedMessage)
            }
        }
    }
}
