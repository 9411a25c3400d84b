/*
 * Up-navigation callback that handles nothing: invoking it always returns false.
 */
package com.jalvovex.core.crm.ui

object AddProspectFragmentDefaultNavigateUp : (() -> Boolean) {
    override fun invoke() = false
    }
