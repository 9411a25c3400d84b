/*
 * Lists two payment methods. Their ordinals follow declaration order: CreditCard 0, ACHTransfer 1.
 */
package com.jalvovex.core.model

enum class PaymentServiceMethod {
    CreditCard,
    ACHTransfer
}
