/*
 * Each call invokes the owner producer again and returns that owner's viewModelStore, so the owner
 * is resolved at call time.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AddProspectFragmentViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : (() -> ViewModelStore) {
    override fun invoke() = ownerProducer.invoke().viewModelStore
    }
