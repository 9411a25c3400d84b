/*
 * Adapts a Boolean function to AppBarConfiguration's navigate-up listener, returning the
 * function's result unchanged.
 */
package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(private val function: () -> Boolean):
    AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = function()
}
