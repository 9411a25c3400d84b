/*
 * Holds Boolean options bound to JSON keys such as CopyNotes and CreateOpportunity; each option is
 * mutable and defaults to false, so a no-argument instance turns every option off.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A plain class, not a data class, so instances compare by reference.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ConvertLeadToProspectOptionModel(
    @JsonProperty("CopyNotes")
    var copyNotes: Boolean = false,


    @JsonProperty("CopyCampaign")
    var copyCampaign: Boolean = false,


    @JsonProperty("CopyEmail")
    var copyEmail: Boolean = false,


    @JsonProperty("CopyTodo")
    var copyTodo: Boolean = false,


    @JsonProperty("CopyDocuments")
    var copyDocuments: Boolean = false,

    // default is False
    @JsonProperty("CreateOpportunity")
    var createOpportunity: Boolean = false,
)
