/*
 * Copies the security model saved in SharedPrefs into DashBoard's module fields; any exception is
 * printed and posted to exception.
 */
package com.jalvovex.core

import android.app.Application
import com.jalvovex.core.global.SharedPrefs

fun DashboardViewModel.loadSecurity(application: Application) {
    try {
        setSecurity(SharedPrefs.getSecurity(application.applicationContext))
    } catch (e: Exception) {
        e.printStackTrace()
        exception.postValue(e)
    }
}
