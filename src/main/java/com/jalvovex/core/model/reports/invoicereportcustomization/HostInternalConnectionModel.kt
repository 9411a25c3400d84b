/*
 * Holds an account ID, business token, message, integer response type and token ID for a host
 * internal connection, each nullable and bound to its JSON key.
 */
package com.jalvovex.core.model.reports.invoicereportcustomization

import com.fasterxml.jackson.annotation.JsonProperty

data class HostInternalConnectionModel(

    @JsonProperty("AccountId")
    var accountId: String?,

    @JsonProperty("BusinessToken")
    var businessToken: String?,

    @JsonProperty("Message")
    var message: String?,

    @JsonProperty("ResponseType")
    var responseType: Int?,

    @JsonProperty("Token_ID")
    var tokenID: String?

)
