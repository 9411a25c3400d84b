/*
 * Sends one Firebase Analytics event per call. Each event tags the caller's module and action with
 * the device model, SDK level, network state, time zone and current account details, all read at
 * call time. If there is no current account, or its company status is neither active nor inactive,
 * nothing is sent.
 */
package com.jalvovex.core.global.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.Utils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.TimeZone

object AnalyticUtils {
    /**
     * Returns the item's title text, so two items with the same title give the same name.
     */
    fun findNameBasedOnMenuItem(item: MenuItem): String{
        return item.title.toString()
    }

    fun logEvent(
        action: String,
        event: String,
        module: String,
        context: Context
    ){
        val firebaseAnalytics = Firebase.analytics
        val model = Build.MODEL
        val networkStatus = if(Utils.isInternetAvailablity(context)){"online"}else{"offline"}
        val timeZone = TimeZone.getDefault().id.toString()
        val systemVersion = Build.VERSION.SDK_INT.toString()
        // A new accessor is created on each call, so the account used is whatever is stored when
        // the event is logged.
        val localAccountAccessor = LocalAccountAccessor(context)
        val currentUser = localAccountAccessor.currentAccount
        val company = currentUser?.companyName
        val companyCulture = currentUser?.companyCultureCode
        val companyStatus = currentUser?.companyStatus?.toInt()
        val userCulture = currentUser?.userCultureCode
        val userFullName = currentUser?.userFullName
        // Only active or inactive companies are logged
        if(companyStatus != Enums.CompanyStatus.Active.ordinal
            && companyStatus != Enums.CompanyStatus.InActive.ordinal){
            return
        }else {
            val bundle = Bundle().apply {
                putString("Module", module)
                putString("Action", action)
                putString("TimeZone", timeZone)
                putString("System_Version", systemVersion)
                putString("Model", model)
                putString("Network", networkStatus)
                // Account fields may be null here, and they are still put under their keys.
                putString("Company", company)
                putString("Company_Culture", companyCulture)
                putString("User_Culture", userCulture)
                putString("UserFullName", userFullName)
            }

            firebaseAnalytics.logEvent(event, bundle)
        }
    }
}
