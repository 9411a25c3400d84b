/*
 * Room relation result that holds one prospect plus all notes and address-with-communications
 * records whose linkedRecordID matches the prospect's id, with empty lists when nothing matches.
 */
package com.jalvovex.core.crm.models.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.model.auxilary.NoteModel

data class ProspectWithDetails(
    @Embedded val prospect: ProspectModel,
    @Relation(
        parentColumn = "id",
        entityColumn = "linkedRecordID"
    )
    val notes: List<NoteModel>,
    @Relation(
        parentColumn = "id",
        entityColumn = "linkedRecordID"
    )
    val am: List<AddressWithCommunications>

)
