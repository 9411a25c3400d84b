/*
 * Runs applyNavigationDrawerSecurity only when SharedPrefs holds saved security; with none, the
 * drawer keeps its unfiltered items.
 */
package com.jalvovex.core

import android.app.Application
import android.content.Context
import com.jalvovex.core.global.SharedPrefs

fun DashboardViewModel.applyDrawerSecurityIfSet(application: Application) {
    val savedSecurity = SharedPrefs.getSecurity(application.applicationContext)
    if (savedSecurity != null) {
        applyNavigationDrawerSecurity(application.applicationContext)
    }
}
