package com.jalvovex.core.crm.ui

/**
 * Fallback lambda that always returns false for navigate-up.
 */
object AddProspectFragmentOnViewCreatedAppBarConfigurationDefault1 : (() -> Boolean) {
    override fun invoke() = false
    }
