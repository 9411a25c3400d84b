/*
 * Saves a communication model, then its communication type, through the adapter's database DAOs,
 * throwing if either is null.
 */
package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.model.CommunicationModel

suspend fun insertCommunicationSecond(
    adapter: CommunicationEditListRecyclerViewAdapterNew,
    communicationModel: CommunicationModel?
) {
    adapter.db.communicationDao().insert(communicationModel!!)
    adapter.db.communicationTypeDao()
        .insert(communicationModel?.communicationType!!)
}
