/*
 * Saves a communication, then its type, through the adapter's database DAOs.
 */
package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.model.CommunicationModel

suspend fun saveCommunicationAndType(
    adapter: CommunicationEditListRecyclerViewAdapterNew,
    model: CommunicationModel
) {


    adapter.db.communicationDao().insert(model)

    // A null type throws here, after the communication row was already inserted.
    adapter.db.communicationTypeDao().insert(model.communicationType!!)
}
