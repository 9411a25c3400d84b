/*
 * Points the inherited content provider logic at the expense line item authority and table by
 * returning this contract's base URI and table name.
 */
package com.jalvovex.core.poseidon.sync.expenselineitem;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class ExpenseLineItemProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return ExpenseLineItemProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return ExpenseLineItemProviderContract.ExpenseLineItemProv.TABLE_NAME;
    }

}
