/*
 * Binds BaseContentProvider to the e-payment accounts data by returning the contract's base
 * content URI and the EPaymentAccounts table name.
 */
package com.jalvovex.core.poseidon.sync.payment

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class EPaymentProvider : BaseContentProvider() {
    override fun getBaseContentUri(): Uri =
        EPaymentProviderContract.BASE_CONTENT_URI

    override fun getTableName(): String {
        return EPaymentProviderContract.EPaymentProv.TABLE_NAME
    }
}
