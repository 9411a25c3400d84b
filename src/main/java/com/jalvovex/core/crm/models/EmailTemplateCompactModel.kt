/*
 * Reads the two email template ID keys from JSON as nullable, mutable strings, ignoring any other
 * key the payload carries.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmailTemplateCompactModel(
    @JsonProperty("EmailTemplate_ID") var emailTemplate_ID: String?,
    @JsonProperty("EmailTemplateID") var emailTemplateID: String?
)
