/*
 * Always reports that navigate-up was not handled, by returning false.
 */
package com.jalvovex.core.crm.ui

internal object AddLeadFragmentDefaultNavigateUp : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
