/*
 * Fetches a dashboard widget's saved filters on the IO dispatcher and leaves the raw array in the
 * caller's responseObject. It converts the array to save models and posts the "View By" selection
 * to viewByFilter. It then hands the items to DashBoardFilterPrefUtil and signals
 * filtersDownloaded. Any failure stops refreshing and posts the message.
 */
package com.jalvovex.core.crm.ui

import android.content.Context

import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import com.jalvovex.core.ui.filter.utils.FilterUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CrmWidgetsViewModel.handleActionFilterOptionsFetch(
    responseObject: Ref.ObjectRef<Any?>,
    context: Context,
    widgetGuid: String?
) {
    withContext(Dispatchers.IO) {
        try {
            // A GET with an empty body, deserialized as an array of FilterOptionsModel.
            responseObject.element = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Dashboard/GetDashboardWidgetFilters?dashboardWidgetId=$widgetGuid",
                context,
                "",
                Array<FilterOptionsModel>::class.java,
                "GET",
                false,
                false,
                null
            )
            val items =
                FilterUtils.getWebFilterDashSaveModels(responseObject.element as Array<FilterOptionsModel>)
            if (items != null && items.size > 0) {
                for (item in items) {
                    // Only the first filter whose name contains "View By" counts; its first
                    // selected id's guid is parsed as an Int. A non-numeric guid throws, which is
                    // handled below.
                    if (item.filterOptionsModel.filterName != null && item.filterOptionsModel.filterName.contains(
                            "View By"
                        )
                    ) {
                        viewByFilter.postValue((item.selectedModelIds[0] as SelectedFilterIdsModel).guid.toInt())
                        break
                    }
                }
            }
            // Runs even when items is null or empty.
            DashBoardFilterPrefUtil(items, false, widgetGuid, context)
            filtersDownloaded.postValue(true)
        } catch (e: java.lang.Exception) {
            isRefreshing.postValue(false)
            exception.postValue(e.localizedMessage)
        }
    }
}
