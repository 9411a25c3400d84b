/*
 * Bundles one campaign with a list of its workflow state records as read-only properties.
 */
package com.jalvovex.core.crm.models.relations

import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel

data class CampaignWithNotes(
    val campaign: CampaignModel,
    val workFlows: List<WorkflowStateModel>
)
