/*
 * Adapts a Boolean-returning function into an AppBarConfiguration navigate-up listener, so each
 * navigate-up call returns the function's result.
 */
package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

internal class AddLeadFragmentNavigateUpListener(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
