/*
 * Producer function that returns the fragment it was given on every call.
 */
package com.jalvovex.core.crm.ui

import androidx.fragment.app.Fragment

class AddProspectFragmentOwnerProducer(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke() = fragment
    }
