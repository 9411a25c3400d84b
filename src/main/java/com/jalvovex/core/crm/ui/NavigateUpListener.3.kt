/*
 * Adapts a plain Boolean lambda to the navigation library's navigate-up callback and returns
 * whatever the lambda returns.
 */
package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

internal class NavigateUpListener(
    private val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
