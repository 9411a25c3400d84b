/*
 * Pairs a communication record with its type model; address bundles hold lists of these pairs.
 */
package com.jalvovex.core.crm.models.relations

import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.model.CommunicationTypeModel

data class CommunicationWithTypes (
    val communication : CommunicationModel,
    val communicationTypeModel : CommunicationTypeModel
)
