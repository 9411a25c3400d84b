/*
 * Adapts any Boolean-returning function to AppBarConfiguration's navigate-up listener, returning
 * exactly what the function returns.
 */
package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListenerWrapper(
    private val fn: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = fn()
}
