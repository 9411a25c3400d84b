package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.model.CommunicationModel

suspend fun saveCommunicationAndType(
    celrvan: CommunicationEditListRecyclerViewAdapterNew,
    model: CommunicationModel
) {


    celrvan.db.communicationDao().insert(model)

    // A null type throws after the communication insert has run.
    celrvan.db.communicationTypeDao().insert(model.communicationType!!)
}
