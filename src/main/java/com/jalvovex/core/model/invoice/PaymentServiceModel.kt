/*
 * Links an invoice ID to a payment service ID, with the getter and setter annotations binding each
 * property to one JSON key for both writing and reading.
 */
package com.jalvovex.core.model.invoice

import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentServiceModel(
    @get:JsonProperty(value = "Invoice_ID")
    @set:JsonProperty(value = "Invoice_ID")
    var invoice_ID:String?,
    @get:JsonProperty(value = "PaymentService_ID")
    @set:JsonProperty(value = "PaymentService_ID")
    var paymentService_ID:String?
)
