package com.jalvovex.core.ui.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * A util to help us get network state of a device.
 * */
object Connectivity {
    /**
     * Returns a [NetworkCapabilities] object that describes the capabilities of the network associated
     * with the current active network or `null` if no network is currently active.
     * */
    fun findNetworkInfo(context: Context): NetworkCapabilities? {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            return getNetworkCapabilities(activeNetwork)
        }
    }

    /**
     * Checks if there are any kind of connection enabled on the device.
     * */
    fun hasConnection(context: Context): Boolean = findNetworkInfo(context)?.run {
        // Any transport counts. This capability means the network is set up to reach the internet,
        // not that access has been validated.
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } ?: false

    /**
     * Checks the availability of wi-fi connection.
     * */
    fun hasWifiConnection(context: Context): Boolean = findNetworkInfo(context)?.run {
        // Wi-Fi that lacks the internet capability reports false.
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    } ?: false

    /**
     * Checks the availability of cellular connection.
     * */
    fun hasMobileConnection(context: Context): Boolean = findNetworkInfo(context)?.run {
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    } ?: false

    /**
     * Returns the status of the [ConnectionQuality]
     * */
    fun getConnectionQuality(context: Context): String = findNetworkInfo(context)?.run {
        // Without the internet capability the bandwidth is ignored and UNKNOWN is returned. The
        // result is the enum name, not the enum: 100 Kbps gives "POOR", 1000 gives "GOOD" and 5000
        // gives "EXCELLENT", while zero or negative bandwidth also gives "POOR".
        if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) findNetworkQuality(linkDownstreamBandwidthKbps)
        else ConnectionQuality.UNKNOWN.name
    } ?: ConnectionQuality.UNKNOWN.name

    /**
     * Returns the [ConnectionQuality] of the connection based on its speed.
     * */
    private fun findNetworkQuality(speedKbps: Int) = when (speedKbps) {
        in Int.MIN_VALUE..150 -> ConnectionQuality.POOR.name
        in 151..550 -> ConnectionQuality.MODERATE.name
        in 551..2000 -> ConnectionQuality.GOOD.name
        in 2001..Int.MAX_VALUE -> ConnectionQuality.EXCELLENT.name
        else -> ConnectionQuality.UNKNOWN.name
    }
}
