/*
 * A navigate-up handler that never handles the event and always returns false.
 */
package com.jalvovex.core.crm.ui

object DefaultNavigateUp : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
