/*
 * Fetches custom labels and applies them to the drawer items, but only when Utils reports
 * internet; without it, the method returns and names stay as they are. Failures are printed and
 * posted to exception.
 */
package com.jalvovex.core

import android.app.Application
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.CompanyLabelStore
import com.jalvovex.core.global.customlabels.LabelStore

suspend fun DashboardViewModel.loadCustomLabels(application: Application) {
    if (!Utils.isInternetAvailablity(application.applicationContext)) {
        return
    }

    try {
        fetchLabels(application)

        applyCustomLabels(
            CompanyLabelStore(application.applicationContext),
            LabelStore(application.applicationContext)
        )

    } catch (e: Exception) {
        e.printStackTrace()
        exception.postValue(e)
    }
}
