/*
 * Talks to the core server when a lead is converted into a prospect and when an opportunity is
 * saved. Each call serializes a model with Jackson and sends it as a blocking POST through
 * CoreNetworkUtils. The URL is built from the configured core base URL, and the typed response is
 * checked afterwards. The guid given at construction names the lead to convert, so one instance
 * serves one lead.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.paging.PagingData
import com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.flow

class ConvertLeadToProspectRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: ModuleNames,
    val guid: String?
) : Repository {
    override fun getItem(guid: String): Any {
        return Unit
    }

    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?)= flow<PagingData<Any>> {
    }

    /**
     * Sends the conversion options, leaving out null fields, to CreateProspectFromLead. The
     * constructor's guid goes in as Entity_Id and the lead module code as entityType. Yields null
     * when the response is not a ProspectModel.
     */
    fun pushEntity(optionModel: ConvertLeadToProspectOptionModel): ProspectModel? {
        val mapper = ObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        val postCallUrl =
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Prospect/CreateProspectFromLead?Entity_Id=" +
                    guid +
                    "&entityType=${ModuleNames.Lead.getCode()}";

        val body: String = mapper.writeValueAsString(optionModel)
        return CoreNetworkUtils()
            .post(
                postCallUrl,
                context,
                body,
                ProspectModel::class.java,
                "POST",
                false,
                false,
                null
            ) as? ProspectModel
    }

    /**
     * Posts the opportunity and reports success as a non-null response. If serialization throws,
     * the stack trace is printed and the empty string is still posted as the body.
     */
    suspend fun saveOpportunity(model: OpportunityModel): Boolean {
        val mapper = ObjectMapper()
        var json = ""
        try {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            json = mapper.writeValueAsString(model)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val result = CoreNetworkUtils()
            .post(
                "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + "/Opportunity/PostOpportunity/",
                context, json,
                OpportunityModel::class.java,
                "POST",
                false,
                false,
                null
            )

        val saved: Boolean = result != null
        return saved
    }

}
