/*
 * Holds a promo code record that Jackson fills from JSON, skipping unknown keys instead of
 * failing; "Promotion_ID" and "PromotionID" fill separate fields.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PromoCode(
    @JsonProperty("Code") var code: String?,
    @JsonProperty("Description") var description: String?,
    @JsonProperty("MyState") var myState: Int?,
    @JsonProperty("Promotion_ID") var promotion_ID: String?,
    @JsonProperty("PromotionID") var promotionID: String?,
    @JsonProperty("Status") var status: Int?
)
