/*
 * Fetches one page of employee and vendor records by posting a filter to the core server's
 * EmployeeVendorCompactLinkedWithHost endpoint.
 */
package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

import android.content.Context

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.EmployeeVendorCoreUserCompact
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

fun getEmployees(
    context: Context,
    page: Int,
    module: Enums.ModuleNames,
    searchQuery: String?
): Array<EmployeeVendorCoreUserCompact>? {
    // Asks for 25 records per page, the same as the PagingConfig size, and matches searchQuery
    // against FirstName and LastName. The as? cast returns null when the response is not an array,
    // and the paging source treats null as an empty last page.
    return CoreNetworkUtils().post(
        AuthenticationUtils.getCoreBaseUrl(
            context,
            false
        ) + "/api/" + "/Employee" + "/EmployeeVendorCompactLinkedWithHost",
        context,
        CoreSyncFilterUtil.buildFilterForEmployeeVendorCompactLinkedWithHost(
            25,
            page,
            null,
            arrayOf("FirstName", "LastName"),
            searchQuery
        ),
        Array<EmployeeVendorCoreUserCompact>::class.java,
        "POST",
        false,
        false,
        null
    ) as? Array<EmployeeVendorCoreUserCompact>
}
