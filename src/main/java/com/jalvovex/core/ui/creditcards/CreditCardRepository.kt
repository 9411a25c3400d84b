/*
 * Serves credit card transactions to the UI: a paged list read from Room and refilled from the
 * server by a remote mediator, plus direct HTTP calls to fetch, create, update and batch-delete
 * entries, read account balances and read vendor defaults. Every network call joins the core base
 * URL from AuthenticationUtils with a fixed path and sends it through CoreNetworkUtils.post, whose
 * verb argument selects GET, POST or PUT. Updates run in a fixed order: read the server's current
 * record, overwrite only listed fields from the edited model, then send the merged tree back.
 */
package com.jalvovex.core.ui.creditcards

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * The constructor values are shared by all calls; parentID is read only by getCreditCard, and
 * module only reaches the remote mediator.
 */
class CreditCardRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val parentID: String? = null
) : Repository {
    companion object {
        private const val NETWORK_PAGE_SIZE = 25
    }

    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?
    ): Flow<PagingData<Any>> {
        // This is a lambda rather than one instance because Paging asks for a fresh PagingSource
        // after each invalidation; the DAO result is cast unchecked to the Any-typed source the
        // Pager expects.
        val pagingSourceFactory = { db.creditCardDao().getCreditCards() as PagingSource<Int, Any> }
        // searchQuery and periodFilter go only to the mediator, so the local DAO query itself is
        // not filtered here.
        return Pager(
            config = PagingConfig(pageSize = NETWORK_PAGE_SIZE),
            remoteMediator = PagerRemoteMediator(
                db,
                context,
                module,
                searchQuery = searchQuery,
                periodFilter = periodFilter
            ),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }
    /**
     * Returns the server's per-entity results as a list, or null when the post call yields
     * nothing; a non-null response that is not an array fails the cast below.
     */
    fun deleteByIDs(batchEntityListModel: DeleteBatchEntityListModel) :List<DeleteBatchEntitiesResponseModel>?{
        val jsonConverter=ObjectMapper().writeValueAsString(batchEntityListModel)
        val responseobj = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                context, false
            ) + "/api/CreditCardTransaction/BatchDeleteCreditCardTransaction/",
            context,
            jsonConverter,
            Array<DeleteBatchEntitiesResponseModel>::class.java,
            "PUT",
            false,
            false,
            null
        )
        return if (responseobj != null) {
            listOf(*(responseobj as Array<DeleteBatchEntitiesResponseModel>))
        } else {
            null
        }
    }


    override fun getItem(guid: String): Any {
        TODO("Not yet implemented")
    }

    /**
     * Loads the entry identified by parentID; any response that is not a CreditCardModel,
     * including null, becomes null.
     */
    fun getCreditCard(): CreditCardModel? {
        val responseobj = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                context, false
            ) + "/api/CreditCardTransaction/GetCreditCardEntry/" + parentID,
            context,
            null,
            CreditCardModel::class.java,
            "GET",
            false,
            false,
            null
        )
        return if (responseobj is CreditCardModel) {
            responseobj
        } else {
            null
        }
    }
    /**
     * Follows the same pattern as getCreditCard but typed as Double, so a missing or mistyped
     * response gives null rather than zero.
     */
    fun getAccountBalance(guid:String): Double? {
        val responseobj = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                context, false
            ) + "/api//AccountReconciliation/GetAccountBalance/" + guid,
            context,
            null,
            Double::class.java,
            "GET",
            false,
            false,
            null
        )
       return if (responseobj is Double) {
            responseobj
        } else {
            null
        }
    }

    /**
     * New entries are posted whole; any other mode takes the read-merge-write path, which throws
     * IOGeneralException when the server no longer has the record.
     */
    suspend fun post(model: CreditCardModel, mode: Enums.EditMode): CreditCardModel? {
        if (mode == Enums.EditMode.New) {
            val jsonConverter = ObjectMapper().writeValueAsString(model)
            val responseobj = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(
                    context, false
                ) + "/api/CreditCardTransaction/PostEntry/",
                context,
                jsonConverter,
                CreditCardModel::class.java,
                "POST",
                false,
                false,
                null
            )
            return if (responseobj is CreditCardModel) {
                responseobj
            } else {
                null
            }
        } else {

            // Only these keys are copied from the edited model, and every other field of the
            // server record is sent back unchanged. They must match the names Jackson writes for
            // CreditCardModel, or get below finds nothing.
            val updatableModel = arrayListOf(
                "Account_ID",
                "PurchaseFrom_ID",
                "Type",
                "PaymentDate",
                "Memo",
                "Number",
                "LineItems",
                "ExpenseLineItems",
                "UserPrompts"
            )
            var responseobj: JsonNode? = null;

            // Only this read moves to the IO dispatcher; the POST branch and the later PUT run on
            // the caller's dispatcher. The result is kept as a JsonNode tree so the merge can edit
            // it key by key.
            withContext(Dispatchers.IO) {
                responseobj = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(
                        context, false
                    ) + "/api/CreditCardTransaction/GetCreditCardEntry/" + model.transaction_ID,
                    context,
                    null,
                    CreditCardModel::class.java,
                    "GET",
                    true,
                    false,
                    null
                ) as JsonNode?

                // A missing server record means it was deleted elsewhere
                if (responseobj == null)
                    throw IOGeneralException("Record has been deleted on server")
            }

            // With NON_NULL, null model fields are left out of the tree, so get returns null for
            // them and replace stores a JSON null; for example, a null Memo clears the server's
            // Memo.
            val mapper = ObjectMapper().apply {
                setSerializationInclusion(JsonInclude.Include.NON_NULL)
            }
            val alteredJsonNode = mapper.valueToTree<JsonNode>(model)
            // Copy only the editable fields onto the server's copy of the record
            updatableModel.forEach {
                (responseobj as ObjectNode).replace(
                    it,
                    (alteredJsonNode as ObjectNode?)!!.get(it)
                )
            }
            // A serialization failure is printed and rethrown as a plain Exception that carries
            // only the message.
            val jsonString: String = try {
                mapper.writeValueAsString(responseobj)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
                throw Exception(e.message)
            }
            val responseobj2 = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(
                    context, false
                ) + "/api/CreditCardTransaction/PutEntry/",
                context,
                jsonString,
                CreditCardModel::class.java,
                "PUT",
                false,
                false,
                null
            )
            // Unlike the other calls, this cast is not guarded by an is check: null passes
            // through, but a response of any other type throws ClassCastException.
            return responseobj2 as CreditCardModel?
        }

    }
    /**
     * Returns the server's CreditCardModel, or null when the response has another type; although
     * it is a suspend function, it does not switch dispatcher.
     */
    suspend fun updateDefaults(model: CreditCardUpdateModel): CreditCardModel? {
        val jsonObj = ObjectMapper().writeValueAsString(model)
        val responseobj = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/CreditCardTransaction/UpdateDefaults",
            context,
            jsonObj,
            CreditCardModel::class.java,
            "POST",
            false,
            false,
            null
        )
        return if (responseobj is CreditCardModel) {
            responseobj
        } else {
            null
        }
    }
    /**
     * Sends guid as the id query parameter; any response that is not a VendorDefaultsModel gives
     * null.
     */
    fun fetchVendorPayeeInfo(guid: String?): VendorDefaultsModel? {

        val responseobj = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                context, false
            ) + "/api//GeneralApi/VendorDefaults?id=" + guid,
            context,
            null,
            VendorDefaultsModel::class.java,
            "GET",
            false,
            false,
            null
        )
        if (responseobj is VendorDefaultsModel) {
            return responseobj
        } else {
            return null;
        }
    }
}
