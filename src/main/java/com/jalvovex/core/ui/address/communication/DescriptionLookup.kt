/*
 * Fetches the communication type for the row's item through the adapter's database DAO and stores
 * its description in the shared Ref, which the row update later reads.
 */
package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.ui.address.communication.CommunicationEditListRecyclerViewAdapterNew.ViewHolder
import kotlin.jvm.internal.Ref

class DescriptionLookup(
    private val description: Ref.ObjectRef<String?>,
    private val adapter: CommunicationEditListRecyclerViewAdapterNew,
    private val holder: ViewHolder
) {
    fun run(): Boolean {
        // A null item or null type ID is looked up as an empty string; when no type is found the
        // Ref is set to null, and run still returns true.
        val communicationType = adapter.db.communicationTypeDao().getCommunicationTypeForId(holder.mItem?.communication_type_ID ?: "")
        description.element = communicationType?.description
        return true
    }
}
