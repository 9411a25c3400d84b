package com.jalvovex.core.crm.ui

// Fallback navigate-up check that never handles the navigation itself
object DefaultNavigateUpCheck : () -> Boolean {


    /**
     * Returning false always reports navigate-up as not handled here.
     */
    override fun invoke(): Boolean {
        return false
    }
}
