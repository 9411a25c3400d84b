/*
 * Bundles a lead with its notes and addresses, each address carrying its communications.
 */
package com.jalvovex.core.crm.models.relations

import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.model.auxilary.NoteModel

data class LeadWithDetails(
    val lead: LeadModel,
    val notes: List<NoteModel>,
    val am: List<AddressWithCommunications>
)
