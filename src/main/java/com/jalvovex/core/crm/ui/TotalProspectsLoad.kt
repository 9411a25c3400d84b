/*
 * Loads one page of the prospects dashboard widget. Saved widget filters become filter items for
 * the request, and a saved View By choice is posted to the model. The page request is posted to
 * the widget's API and decoded as TopProspectsWidget rows. These rows feed
 * getProspectsHorizontalGraphModel, and the first row of page zero is stored as
 * prospectsPercentagefactor. A null response or an exception only clears isRefreshing, with the
 * exception message also posted, so callers see results through the model's LiveData and not
 * through a return value.
 */
package com.jalvovex.core.crm.ui

import android.content.Context

import com.jalvovex.core.crm.models.TopProspectsWidget
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import com.jalvovex.core.ui.filter.utils.FilterUtils

internal class TotalProspectsLoad(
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
        // When no saved filters exist for this widget id, the request is built with an empty
        // filter list and viewByFilter keeps its earlier value.
        if (filterModels != null && filterModels.size > 0) {
            val filterList: List<FilterItem> =
                FilterUtils.getFilterItemsForFilterTobeApplied(filterModels, false, true)
            filterItems.addAll(filterList)

            // Publish the saved "View By" selection
            for (filterModel in filterModels) {
                if (filterModel.filterOptionsModel.filterName?.contains("View By") == true) {
                    // Reads only the first selected id of the first View By filter; an empty
                    // selection list or a guid that is not an integer throws before the try block.
                    val viewByValue: Int = (filterModel.selectedModelIds[0] as SelectedFilterIdsModel).guid.toInt()
                    model.viewByFilter .postValue(viewByValue)
                    break
                }
            }
        }

        // Both the account and its empId must be present; otherwise no request is sent and
        // isRefreshing is never updated.
        if (localAcc.currentAccount != null && localAcc.currentAccount?.empId != null) {
            val construct =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, filterItems, pageSize, pageNumber)
            try {
                // Unlike the opportunities load, the network helper is created inside the try, so
                // a failure while constructing it is also reported through exception.
                val networkService = CoreNetworkUtils()
                val baseUrl = AuthenticationUtils.getCoreBaseUrl(context, false)
                val res = networkService.post(
                    baseUrl + "/api/" + widget?.widgetApi,
                    context,
                    construct,
                    Array<TopProspectsWidget>::class.java,
                    "POST", false, false, null
                )
                if (res != null) {
                    model.currentpageNum.postValue(pageNumber)
                    // Parse the response.
                    val list = res.toMutableList() as ArrayList<TopProspectsWidget>
                    // The first item of the first page sets the percentage scale
                    if (pageNumber == 0 && list.isNotEmpty()) {
                        // Pages after zero keep the scale row stored by the first page.
                        model.prospectsPercentagefactor = list[0]
                    }
                    // Refreshing is cleared before the rows are posted, so it ends even when the
                    // response holds no rows.
                    model.isRefreshing.postValue(false)
                    model.list.postValue(model.getProspectsHorizontalGraphModel(list, context))
                }else{
                    model.isRefreshing.postValue(false)
                }
            } catch (e: Exception) {
                // The stack trace is printed before the message is posted, and the message may be
                // null.
                e.printStackTrace()
                model.isRefreshing.postValue(false)
                model.exception.postValue(e.localizedMessage)
            }
        }
    }
}
