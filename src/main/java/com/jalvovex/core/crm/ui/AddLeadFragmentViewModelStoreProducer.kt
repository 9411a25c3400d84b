/*
 * Fetches the ViewModelStore from the owner that the given producer returns, calling the producer
 * again on every invoke.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AddLeadFragmentViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
