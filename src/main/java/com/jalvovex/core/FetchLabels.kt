/*
 * Builds a LabelStore on the application context and has it fetch the custom labels.
 */
package com.jalvovex.core

import android.app.Application
import com.jalvovex.core.global.customlabels.LabelStore

fun fetchLabels(application: Application) {
    val store = LabelStore(application.applicationContext)
    store.fetchCustomLabels(application.applicationContext)
}
