/*
 * Always returns the same fragment it was built with, as an owner producer.
 */
package com.jalvovex.core.crm.ui

import androidx.fragment.app.Fragment

internal class AddLeadFragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
