/*
 * Returns the first non-loopback address of the requested family, checking interfaces in the order
 * they are listed. It returns "" when no such address exists or when the lookup throws.
 */
package com.jalvovex.core.global

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

object NetworkUtils {
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())

            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)

                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String = addr.hostAddress
                        val isIPv4: Boolean = sAddr.indexOf(':') < 0 // check if this is an IPv6 address or not

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim: Int = sAddr.indexOf('%')
                                // This drops the zone suffix after '%' and converts to upper case,
                                // so "fe80::1a2b%wlan0" becomes "FE80::1A2B".
                                return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
