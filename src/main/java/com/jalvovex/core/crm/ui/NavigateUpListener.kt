package com.jalvovex.core.crm.ui

import androidx.navigation.ui.AppBarConfiguration

/**
 * Adapts a plain Kotlin lambda to AppBarConfiguration's navigate-up listener interface.
 */
class NavigateUpListener(private val function: () -> Boolean) :
        AppBarConfiguration.OnNavigateUpListener {

    /***
     * Delegates navigate-up handling to the wrapped function
     * @return Boolean true if handled; false otherwise
     */
    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
