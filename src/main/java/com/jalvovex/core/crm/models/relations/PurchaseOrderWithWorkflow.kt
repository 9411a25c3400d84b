/*
 * Room relation result that loads one embedded purchase order together with all workflow states
 * whose linkedRecordID matches the order's id column.
 */
package com.jalvovex.core.crm.models.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder

data class PurchaseOrderWithWorkflow(
    @Embedded
    val purchaseOrder: PurchaseOrder,
    @Relation(
    parentColumn = "id",
    entityColumn = "linkedRecordID"
    )
    val workFlows: List<WorkflowStateModel>,
)
