/*
 * Adapts any Boolean-returning function into an AppBarConfiguration navigate-up listener that
 * returns the function's result.
 */
package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(private val function: () -> Boolean): AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = function()
}
