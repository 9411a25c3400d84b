/*
 * Runs a TotalOpportunitiesLoad on the IO dispatcher, so its filter reading, network call and
 * LiveData posts all happen off the caller's thread while run suspends.
 */
package com.jalvovex.core.crm.ui

import android.content.Context

import com.jalvovex.core.model.dashboard.Widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TotalOpportunitiesDispatch(
    private val context: Context,
    private val widget: Widget?,
    private val model: CrmWidgetsViewModel,
    private val pageSize: Int,
    private val pageNumber: Int
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        TotalOpportunitiesLoad(context, widget, model, pageSize, pageNumber).run()
    }
}
