/*
 * Supplies BaseContentProvider with the table name and base URI it needs, both read from
 * BenefitEligibilityProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hr

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Content provider for the EmployeeBenefit table.
 */
class BenefitEligibilityProvider : BaseContentProvider() {

    override fun getTableName(): String =
        BenefitEligibilityProviderContract.BenefitEligibilityProv.TABLE_NAME
    /**
     * Shares its authority with every URI the contract builds, since each starts from this base.
     */
    override fun getBaseContentUri(): Uri =
        BenefitEligibilityProviderContract.BASE_CONTENT_URI
}
