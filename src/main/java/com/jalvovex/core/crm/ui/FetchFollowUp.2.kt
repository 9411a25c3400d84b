/*
 * Starts loading one follow-up page inside the view model's coroutine scope, so the work is
 * cancelled with the view model, and returns to the caller at once.
 */
package com.jalvovex.core.crm.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.model.dashboard.Widget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CrmWidgetsViewModel.fetchFollowUp(
    context: Context,
    widget: Widget?,
    pageSize: Int,
    pageNumber: Int
) {
    viewModelScope.launch {
        // The loader runs on the IO dispatcher, off the main thread, and nothing is handed back to
        // the caller.
        withContext(Dispatchers.IO) {
            loadFollowUpPage(context, widget, pageSize, pageNumber)
        }
    }
}
