/*
 * Loads opportunity stages and publishes up to 11 open ones, each tagged with generateHex of its
 * position. The call runs synchronously on the caller's thread. The array is sorted by sortOrder
 * before any stage is chosen, so positions follow that order. Nothing is posted when there is no
 * internet, when the response is null, or when an exception occurs.
 */
package com.jalvovex.core.crm.ui

import android.content.Context
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils

internal fun CrmWidgetsViewModel.fetchStageListFromServer(
    context: Context,
    endPointRequest: String,
    body: String
) {
    if (Utils.isInternetAvailablity(context)) {

        try {
            // The request goes through the post helper but passes "GET" as the method string,
            // together with the supplied body.
            val opportunityStageResult = CoreNetworkUtils().post(
                endPointRequest,
                context,
                body,
                Array<OpportunityStageModel>::class.java,
                "GET",
                false,
                false,
                null
            ) as Array<OpportunityStageModel>?
            opportunityStageResult?.let { stageArray ->
                val stageList = ArrayList<OpportunityStageModel>()
                stageArray.sortBy { it.sortOrder }
                // index counts only kept stages, so won and lost stages use up no position. For
                // example, sorted [A, won, B] gives A generateHex(1) and B generateHex(2).
                var index = 1
                // Only the first 11 open stages (neither won nor lost) get a colour
                for (stage in stageArray) {
                    // Once 11 stages are kept, index reaches 12 and the loop stops. Later open
                    // stages are left out of the list entirely.
                    if (index > 11) break
                    // Won and lost are matched against the stage ID with case ignored.
                    if (!stage.opportunityStageID.equals(
                            "won",
                            true
                        ) && !stage.opportunityStageID.equals(
                            "lost",
                            true
                        )
                    ) {
                        stage.hex = generateHex(index)
                        stageList.add(stage)
                        index++
                    }

                }
                opportunityStages.postValue(
                    stageList
                )
            }
        } catch (e: Exception) {
            // Errors are only printed. Unlike the widget fetchers, nothing is posted to an error
            // field.
            e.printStackTrace()
        }
    }
}
