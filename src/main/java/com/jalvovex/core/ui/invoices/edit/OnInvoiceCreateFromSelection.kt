/*
 * Callback the invoice create-from dialog uses to report the chosen source key.
 */
package com.jalvovex.core.ui.invoices.edit

interface OnInvoiceCreateFromSelection {
    fun onInvoiceCreatedFrom(createFrom: String)
}
