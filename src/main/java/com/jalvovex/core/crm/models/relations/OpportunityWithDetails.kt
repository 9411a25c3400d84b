/*
 * Bundles one opportunity with its notes, with the same two fields as OpportunityWithNotes.
 */
package com.jalvovex.core.crm.models.relations

import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.model.auxilary.NoteModel

data class OpportunityWithDetails(
    val opportunity: OpportunityModel,
    val notes : List<NoteModel>
)
