/*
 * Wraps the JSON PaymentServices array. The getter and setter annotations bind its capitalized
 * key.
 */
package com.jalvovex.core.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList

data class PaymentServicesListModel(

    @get:JsonProperty(value = "PaymentServices")
    @set:JsonProperty(value = "PaymentServices")
    var PaymentServices : ArrayList<EntityPaymentService>? = null
)
