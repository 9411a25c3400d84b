package com.jalvovex.core.poseidon.sync.hr

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Content provider for the EmployeeBenefit table.
 */
class BenefitEligibilityProvider : BaseContentProvider() {

    /**
     * Table and authority come from the contract, so clients and this provider stay in agreement.
     */
    override val tableName: String
        get() = BenefitEligibilityProviderContract.BenefitEligibilityProv.TABLE_NAME
    override val baseContentUri: Uri
        get() = BenefitEligibilityProviderContract.BASE_CONTENT_URI
}
