/*
 * Adapts a Boolean-returning function to a navigate-up listener; onNavigateUp returns the
 * function's result.
 */
package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

class AddProspectFragmentNavigateUpListener(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = function.invoke()
    }
