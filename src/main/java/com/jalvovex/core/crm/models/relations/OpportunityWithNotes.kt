/*
 * Holds an opportunity and its notes, the same fields as OpportunityWithDetails.
 */
package com.jalvovex.core.crm.models.relations

import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.model.auxilary.NoteModel

data class OpportunityWithNotes(
    val opportunity: OpportunityModel,
    val notes: List<NoteModel>
)
