/*
 * Fetches one page of purchase orders from the server. Filter items come from the caller's filter,
 * or else from the saved list filter when the list's filter switch is on, or are left empty. These
 * items are combined with the search text and period filter into the request body of a POST call.
 * The result is null when the response is not an Array<PurchaseOrder>.
 */
package com.jalvovex.core.ui.purchaseorder.network

import android.content.Context

import com.jalvovex.core.global.filters.PurchaseOrderFilterPref
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder

fun getPurchaseOrderlist(
    context: Context,
    page: Int,
    searchQuery: String?,
    apiFilter: ApiFilter?,
    periodFilter: Triple<Int, String, String>?
): Array<PurchaseOrder>? {

    // Field names handed to the filter builder alongside the search query.
    val keyText = arrayOf("VendorID", "PurchaseOrderNumber")
    val masterScreenFilterSwitch =
        PurchaseOrderFilterPref.getShouldUseFiltersForPurchaseOrderList(context)
    var filterItems = arrayListOf<FilterItem>()

    // A caller-supplied filter with at least one item always wins, so the saved filter is
    // consulted only when that list is null or empty.
    if (!apiFilter?.filterItemList.isNullOrEmpty()) {//created filter case
        filterItems.addAll(apiFilter!!.filterItemList!!)
    } else if (masterScreenFilterSwitch) {
        // Fall back to the saved filter of the purchase order list
        val filterSaveModelItems = PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(context, true)!!
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModelItems, false, false)
    }
    val coreNetworkUtils = CoreNetworkUtils()

    val requestBodyFilter = CoreSyncFilterUtil.buildFilterForPurchaseOrderList(
        25,
        page,
        filterItems,
        keyText,
        searchQuery,
        periodFilter
    )

    // Posts to the purchase order list endpoint on the core base URL, asking for the body to be
    // parsed as an array of orders.
    val response = coreNetworkUtils
        .post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/PurchaseOrders/",
            context,
            requestBodyFilter,
            Array<PurchaseOrder>::class.java,
            "POST", false, false, null
        )
    // A safe cast, so an unexpected response type yields null instead of throwing.
    return response as? Array<PurchaseOrder>
}
