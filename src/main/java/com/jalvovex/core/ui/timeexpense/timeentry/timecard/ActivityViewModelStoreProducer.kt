/*
 * Returns the host activity's ViewModelStore on each call, so view models kept there last as long
 * as the activity.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
