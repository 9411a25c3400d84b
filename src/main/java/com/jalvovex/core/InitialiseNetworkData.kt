/*
 * Starts two concurrent coroutines in the caller's scope, each posting a status message first: one
 * stores fetched security data in SharedPrefs, the other fetches subscriptions. Nothing starts
 * when no internet is reported.
 */
package com.jalvovex.core

import android.app.Application
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.initialiseNetworkData(
	model: DashboardViewModel,
	application: Application
) {
	// Exceptions thrown later inside the async bodies are not caught here, and the returned
	// Deferred values are ignored.
	try {
		if (Utils.isInternetAvailablity(application.applicationContext)) {
			async {
				model.navigationArrayStatus.postValue("Fetching Security")
				// A null security result is stored as null.
				SharedPrefs.setSecurity(
					fetchSecurity(application.applicationContext)?.toString(),
					application.applicationContext
				)
			}
			async {
				model.navigationArrayStatus.postValue("Fetching Subscription")
				model.fetchSubscriptions(application.applicationContext)
			}
		}
	} catch (e: Exception) {
		e.printStackTrace()
		model.exception.postValue(e)
	}
}
