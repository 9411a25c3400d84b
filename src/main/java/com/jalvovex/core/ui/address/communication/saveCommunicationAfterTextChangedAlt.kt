package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.model.CommunicationModel

/**
 * Copies the id of the communication's type into both type id fields, then saves
 * the communication and its type.
 */
suspend fun saveCommunicationAfterTextChangedAlt(

    communicationModel: CommunicationModel?,
    adapter: CommunicationEditListRecyclerViewAdapterNew
) {

    // Both fields are set to null when the type is null.
    communicationModel?.communication_type_ID =
        communicationModel?.communicationType?.communicationType_ID
    communicationModel?.CommunicationType_ID =
        communicationModel?.communicationType?.communicationType_ID


    adapter.db.communicationDao().insert(communicationModel!!)
    // A null type throws here, after the communication insert has already run.
    adapter.db.communicationTypeDao().insert(communicationModel?.communicationType!!)

}
