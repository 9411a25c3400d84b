package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.model.CommunicationModel

/**
 * Copies the id of the communication's type into both type id fields, then saves
 * the communication and its type.
 */
suspend fun saveCommunicationAfterTextChanged(

    communicationModel: CommunicationModel?,
    adapter: CommunicationEditListRecyclerViewAdapterNew
) {

    communicationModel?.communication_type_ID =
        communicationModel?.communicationType?.communicationType_ID
    communicationModel?.CommunicationType_ID =
        communicationModel?.communicationType?.communicationType_ID


    // A null model throws here; the null-safe assignments above have then changed nothing.
    adapter.db.communicationDao().insert(communicationModel!!)
    // A null type throws here, after the communication insert has already run.
    adapter.db.communicationTypeDao().insert(communicationModel?.communicationType!!)

}
