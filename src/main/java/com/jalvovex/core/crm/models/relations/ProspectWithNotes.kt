/*
 * Room relation result that holds one prospect together with all notes whose linkedRecordID equals
 * the prospect's id.
 */
package com.jalvovex.core.crm.models.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.model.auxilary.NoteModel

data class ProspectWithNotes(
    @Embedded val prospect: ProspectModel,
    @Relation(
        parentColumn = "id",
        entityColumn = "linkedRecordID"
    )
    val notes: List<NoteModel>,
)
