/*
 * Lists three credit card transaction kinds as plain constants with no data.
 */
package com.jalvovex.core.ui.creditcards

enum class CreditCardType {
    PurchaseCharge,
    RefundCredit,
    BillPayment
}
