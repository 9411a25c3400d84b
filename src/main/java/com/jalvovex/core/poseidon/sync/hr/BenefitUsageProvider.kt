/*
 * Points the shared BaseContentProvider at the EmployeeBenefitUsage table and at the base URI from
 * BenefitUsabilityProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hr

import android.net.Uri

import com.jalvovex.core.poseidon.sync.BaseContentProvider

class BenefitUsageProvider : BaseContentProvider()
{
    override fun getTableName(): String =
        BenefitUsabilityProviderContract.BenefitUsageProv.TABLE_NAME

    override fun getBaseContentUri(): Uri =
        BenefitUsabilityProviderContract.BASE_CONTENT_URI

}
