/*
 * Room relation result that pairs one proposal with all notes and workflow states whose
 * linkedRecordID equals the proposal's id; Room fills each list with a separate query.
 */
package com.jalvovex.core.crm.models.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel

data class ProposalWithNotesAndWorkFlows(
    @Embedded val proposal: ProposalModel,
    @Relation(
        parentColumn = "id",
        entityColumn = "linkedRecordID"
    )
    val notes: List<NoteModel>,
    @Relation(
        parentColumn = "id",
        entityColumn = "linkedRecordID"
    )
    val workFlows: List<WorkflowStateModel>,
)
