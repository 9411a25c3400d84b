/*
 * Extends DashboardViewModel with a suspend call that fetches cloud connection data on the IO
 * dispatcher and stores its text form through CloudConnectionPref.
 */
package com.jalvovex.core

import android.content.Context
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardViewModel.loadCloudConnectionData(applicationContext: Context) {
	withContext(Dispatchers.IO) {
		try {
			val coreNetworkUtils = CoreNetworkUtils()
			// The method argument is "GET" even though the post helper is used.
			val jsonNode = coreNetworkUtils.post<Any>(
				AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + "/LinkedFiles/GetCloudConnectionData",
				applicationContext,
				null,
				null,
				"GET",
				true,
				false,
				null
			)
			val str: String? = jsonNode?.toString()
			// A null or empty response leaves the stored preference as it was; any exception is
			// printed and swallowed.
			if (str != null && !str.equals("", ignoreCase = true)) {
				CloudConnectionPref.setCloudConnectionData(str, applicationContext)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
