/*
 * Pairs one address with its communications, each bundled with its type.
 */
package com.jalvovex.core.crm.models.relations

import com.jalvovex.core.model.AddressModel

data class AddressWithCommunications(
    val am: AddressModel,

    val comms: List<CommunicationWithTypes>
)
