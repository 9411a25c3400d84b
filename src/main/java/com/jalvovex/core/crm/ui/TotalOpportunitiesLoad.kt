/*
 * Loads one page of the opportunities dashboard widget. It reads the widget's saved filters, turns
 * them into filter items and publishes any saved View By choice, then posts a paged filter request
 * to the widget's API. When a response comes back, it records the page number, keeps the first row
 * of page zero as the percentage scale, and posts the graph model built from the rows. Every
 * result leaves through postValue, so run can be called off the main thread, as
 * TotalOpportunitiesDispatch does.
 */
package com.jalvovex.core.crm.ui

import android.content.Context

import com.jalvovex.core.crm.models.TopOpportunitiesWidget
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import com.jalvovex.core.ui.filter.utils.FilterUtils

internal class TotalOpportunitiesLoad(
    private val context: Context,
    private val widget: Widget?,
    private val model: CrmWidgetsViewModel,
    private val pageSize: Int,
    private val pageNumber: Int
) {
    suspend fun run() {
        val localAcc = LocalAccountAccessor(context)
        val filterItems: ArrayList<FilterItem> = ArrayList()


        // Widget Filter
        val filterModels = DashBoardFilterPref.getDashboardSavedWidgetFilter(context, widget?.dashboardWidget_ID)
        // A null or empty saved filter set leaves filterItems empty, so the request carries no
        // widget filters and viewByFilter is not posted.
        if (filterModels != null && filterModels.size > 0) {
            val filterList: List<FilterItem> =
                FilterUtils.getFilterItemsForFilterTobeApplied(filterModels, false, true)
            filterItems.addAll(filterList)

            // Publish the saved "View By" selection
            for (filterModel in filterModels) {
                if (filterModel.filterOptionsModel.filterName?.contains("View By") == true) {
                    // Only the first selected id is read, and its guid must parse as an Int; an
                    // empty selection or a non-numeric guid throws here, outside the try below.
                    val viewByValue: Int = (filterModel.selectedModelIds[0] as SelectedFilterIdsModel).guid.toInt()
                    model.viewByFilter .postValue(viewByValue)
                    break
                }
            }
        }


        // Without a current account that has an empId, no request is sent and this load never
        // posts isRefreshing.
        if (localAcc.currentAccount != null && localAcc.currentAccount?.empId != null) {
            val construct =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, filterItems, pageSize, pageNumber)
            val networkService = CoreNetworkUtils()
            try {
                val baseUrl = AuthenticationUtils.getCoreBaseUrl(context, false)
                val res = networkService.post(
                    baseUrl + "/api/" + widget?.widgetApi,
                    context,
                    construct,
                    Array<TopOpportunitiesWidget>::class.java,
                    "POST", false, false, null
                )

                if (res != null) {
                    model.currentpageNum.postValue(pageNumber)

                    // Parse the response.
                    val list = res.toMutableList() as ArrayList<TopOpportunitiesWidget>

                    // The first item of the first page sets the percentage scale
                    if (pageNumber == 0 && list.isNotEmpty()) {
                        // Later pages leave the row stored by page zero in place.
                        model.percentagefactor = list[0]
                    }

                    // Refreshing is set false before the list is posted, whether or not any rows
                    // came back.
                    model.isRefreshing.postValue(false)
                    model.list.postValue(model.getHorizontalGraphModel(list, context))
                }else{
                    model.isRefreshing.postValue(false)
                }

            } catch (e: Exception) {
                // Failures in the URL lookup, the post or the graph building all end here;
                // localizedMessage may be null and is posted as it is.
                model.isRefreshing.postValue(false)
                model.exception.postValue(e.localizedMessage)
            }
        }
    }
}
