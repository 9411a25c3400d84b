/*
 * Runs the description lookup in the caller's scope, waits for it, then applies the row update on
 * the main thread. The shared Ref carries the description from the lookup to the update, so the
 * lookup must finish first.
 */
package com.jalvovex.core.ui.address.communication

import com.jalvovex.core.ui.address.communication.CommunicationEditListRecyclerViewAdapterNew.ViewHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class OnBindViewHolderWork(
    private val description: Ref.ObjectRef<String?>,
    private val holder: ViewHolder,
    private val adapter: CommunicationEditListRecyclerViewAdapterNew,
    private val pos: Int
) {
    suspend  fun run(scope: CoroutineScope) {
        val job = scope.async {
            DescriptionLookup(description, adapter, holder).run()
        }
        val result = job.await()
        // The lookup always returns true, so the update runs unless the lookup throws.
        if(result) {
            withContext(Dispatchers.Main) {
                HolderDescriptionUpdate(description, holder, adapter, pos).run()
            }
        }
    }
}
