/*
 * Returns the default ViewModel factory of the fragment's host activity on each call;
 * requireActivity throws if the fragment is not attached.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
