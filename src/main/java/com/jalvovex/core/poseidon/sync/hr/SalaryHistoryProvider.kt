/*
 * Points the shared BaseContentProvider at the SalaryHistory table and at the base URI from
 * SalaryHistoryProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hr

import android.net.Uri

import com.jalvovex.core.poseidon.sync.BaseContentProvider

class SalaryHistoryProvider : BaseContentProvider()
{
    override fun getBaseContentUri(): Uri =
        SalaryHistoryProviderContract.BASE_CONTENT_URI

    override fun getTableName(): String =
        "SalaryHistory"


}
