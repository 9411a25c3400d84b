/*
 * Serves check records to the UI, reading from a local Room table while talking to the server over
 * HTTP. Lists are paged out of the database, and a remote mediator fills the table from the server
 * as pages are needed. Single-check reads first return live database data and then refresh that
 * row in the background. Saves, void and unvoid, batch deletes and helper lookups (balance, payee
 * address, vendor defaults, reimbursable expenses, next check number) all go through one generic
 * request helper, with the base address taken from the authentication settings. Most fetch helpers
 * swallow failures and return null, while the batch operations let exceptions reach the caller.
 */
package com.jalvovex.core.ui.cheques

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.ReimbursableExpensesFilterPref
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.cheques.models.CheckDetailModel
import com.jalvovex.core.ui.cheques.models.CheckModel
import com.jalvovex.core.ui.cheques.models.VendorPayeeInfoModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The nullable constructor context is used only by the batch delete and void calls; the other
 * network methods take their own non-null context parameter.
 */
class ChequesRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val guid: String?
) : Repository {
    /**
     * Returns database-backed LiveData for one check, so it emits whatever is stored now and again
     * whenever that row changes.
     */
    override fun getItem(guid: String) = db.chequesDao().getLiveCheque(guid)

    /**
     * Remote mediator paging is an experimental Paging API, so callers must opt in as well.
     */
    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?
    ): Flow<PagingData<Any>> {

        // The paging source reads only the local table, and the mediator loads server pages into
        // that table, passing the search query along, so the list grows as the mediator writes
        // rows; each page holds 25 items. The unchecked cast widens the DAO's source so the flow
        // can carry Any.
        return Pager(
            config = PagingConfig(pageSize = 25),
            remoteMediator = PagerRemoteMediator(
                db,
                context,
                module,
                searchQuery = searchQuery
            ),
            pagingSourceFactory = { db.chequesDao().getChecks() as PagingSource<Int, Any> }
        ).flow
    }

    fun getCheck(check_id: String, context: Context): LiveData<CheckModel> {
        // The fetch runs in the background and stores the server copy in the local database, which
        // the returned LiveData reads, so observers get the refreshed check once it is saved.
        CoroutineScope(Dispatchers.IO).launch {
            // A null result, caused by no connection or a swallowed request error, skips the
            // insert, so observers keep the stored copy.
            fetchEntityfromServer(check_id, context)?.let {
                // The detail model is turned into the table's CheckModel by a Jackson
                // field-by-field conversion before it is stored.
                db.chequesDao().insertSingle(ObjectMapper().convertValue(it, CheckModel::class.java))
            }
        }
        return db.chequesDao().getLiveCheque(check_id)
    }

    /**
     * Reports its outcome only through the three LiveData arguments; the call itself returns at
     * once, and the work runs in a new IO coroutine.
     */
    fun pushEntity(
        context: Context,
        verb: Enums.HttpVerb,
        model: CheckDetailModel?,
        hasBeenUploaded: MutableLiveData<Boolean>,
        exception: MutableLiveData<String?>,
        serverException: MutableLiveData<ServerException?>
    ) {
        CoroutineScope(Dispatchers.IO).launch {

            // With no connection nothing is sent, and the user message goes out on the exception
            // channel.
            if (!Utils.isInternetAvailablity(context)) {
                exception.postValue("Unable to connect. Please check your internet connection.")
                return@launch
            }
            val mapper = ObjectMapper()
            var body = ""
            // The base address is extended per verb, for example base + "/api//Check/PostCheck/"
            // for a new check.
            var url = AuthenticationUtils.getCoreBaseUrl(context, false)

            when (verb) {
                Enums.HttpVerb.Post -> {
                    url += "/api//Check/PostCheck/"
                    // NON_NULL leaves null properties out of the JSON, so the server receives only
                    // the fields that are set.
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    // If serialization fails, the body stays empty and the POST is still sent with
                    // that empty body.
                    body = try {
                        mapper.writeValueAsString(model)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                        ""
                    }
                    upload(url, context, body, verb, hasBeenUploaded, exception, serverException)
                }
                // For an update, the current server copy of the check is fetched first, and the
                // body is built inside an async block whose result gates the upload.
                Enums.HttpVerb.Put -> {
                    url += "/api//Check/PutCheck/"
                    val job = async {

                        var responseobj: JsonNode? = null
                        withContext(Dispatchers.IO) {
                            // The !! means a null model or a null check_ID throws here, inside the
                            // async block.
                            responseobj = fetchEntitySynchrnous(context, model?.check_ID!!)
                        }


                        val objectNode = responseobj
                        val mapper = ObjectMapper()
                        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                        val node = mapper.valueToTree<JsonNode>(model)
                        // Here a serialization failure is rethrown, so await rethrows it and the
                        // PUT is not sent, unlike the POST branch.
                        body = try {
                            mapper.writeValueAsString(model)
                        } catch (e: JsonProcessingException) {
                            e.printStackTrace()
                            throw Exception(e.message)
                        }
                        true
                    }
                    // The async block can only yield true, so the upload runs whenever the block
                    // finishes without throwing.
                    if (job.await()) {

                        upload(
                            url,
                            context,
                            body,
                            verb,
                            hasBeenUploaded,
                            exception,
                            serverException
                        )
                    }

                }
                else -> {
                }
            }
        }
    }

    /**
     * Shared by POST and PUT; the verb only picks the HTTP method string, and the body must
     * already be serialized JSON.
     */
    suspend fun upload(
        url: String,
        context: Context,
        body: String,
        verb: Enums.HttpVerb,
        hasBeenUploaded: MutableLiveData<Boolean>,
        exception: MutableLiveData<String?>,
        serverException: MutableLiveData<ServerException?>
    ) {
        withContext(Dispatchers.IO) {
            try {

                // The response is parsed as CheckDetailModel, but only whether it is null matters
                // here.
                val rmodel: Any? = CoreNetworkUtils().post<CheckDetailModel>(
                    url,
                    context,
                    body,
                    CheckDetailModel::class.java,
                    if (verb == Enums.HttpVerb.Post) "POST"
                    else "PUT",
                    false,
                    false,
                    null
                )

                // A null response posts nothing at all, so neither success nor error reaches the
                // observers.
                if (rmodel != null) {
                    hasBeenUploaded.postValue(true)
                    // The success text travels on the same channel as error messages, so observers
                    // show both the same way.
                    exception.postValue("Record Saved Successfully")
                }
            } catch (e: ServerException) {
                // ServerException is caught before the generic handler, so it reaches its own
                // channel rather than the message channel.
                serverException.postValue(e)

            } catch (e: Exception) {
                exception.postValue(e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the same GetCheck address as fetchEntityfromServer but passes true as the sixth
     * request argument, and hands back the raw JsonNode instead of a typed model; on no connection
     * or any error it returns null.
     */
    fun fetchEntitySynchrnous(context: Context, check_id: String): JsonNode? {
        var url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/GetCheck/"
                // The id is appended to the path, for example "abc" gives base +
                // "/api//Check/GetCheck/abc".
                url = "$url$check_id"

                return CoreNetworkUtils().post<LeadModel>(
                    url,
                    context,
                    null,
                    LeadModel::class.java,
                    "GET",
                    true,
                    false,
                    null
                )
                        as JsonNode?

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Blocking GET of one check as CheckDetailModel, so it must run off the main thread; it
     * returns null when offline or on any caught error.
     */
    fun fetchEntityfromServer(guid: String, context: Context): CheckDetailModel? {
        var url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/GetCheck/"
                url = "$url$guid"

                return CoreNetworkUtils().post(
                    url,
                    context,
                    null,
                    CheckDetailModel::class.java,
                    "GET",
                    false,
                    false,
                    null
                ) as CheckDetailModel?

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Asks the server to fill in default values for a check being edited and returns the completed
     * model.
     */
    fun updateDefaults(checkDetailModel: CheckDetailModel, context: Context): CheckDetailModel? {
        var body = ""
        // This mapper has no NON_NULL setting, so null fields are sent as explicit nulls, unlike
        // the save path.
        val mapper = ObjectMapper()
        // A serialization failure is rethrown as a plain Exception before the connection check,
        // while network failures further down return null.
        try {
            body = mapper.writeValueAsString(checkDetailModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            throw Exception(e.message)
        }
        if (Utils.isInternetAvailablity(context)) {
            try {
                val url: String =
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/UpdateDefaults/"

                return CoreNetworkUtils().post<CheckDetailModel>(
                    url,
                    context,
                    body,
                    CheckDetailModel::class.java,
                    "POST",
                    false,
                    false,
                    null
                )

            } catch (e: Exception) {

                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Returns null when offline or when the request fails, so the caller cannot tell a missing
     * balance from an error.
     */
    fun fetchBalance(account_ID: String?, context: Context): Double? {
        var res: Double? = null
        var url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url =
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//AccountReconciliation/GetAccountBalance/"
                url = "$url$account_ID"

                // The cast to non-null Double throws on a null response; that is caught below,
                // leaving res null.
                res = CoreNetworkUtils().post<Double>(url, context, null, Double::class.java, "GET", false, false, null)
                        as Double

            } catch (e: Exception) {

                e.printStackTrace()
            }

        }
        return res
    }


    /**
     * Kotlin string templates put a null guid or moduleName into the query as the text null.
     */
    fun fetchPayeeAddress(
        guid: String?,
        moduleName: String?,
        context: Context
    ): Array<AddressModel>? {
        val url: String
        if (Utils.isInternetAvailablity(context)) {
            try {

                url = AuthenticationUtils.getCoreBaseUrl(context, false)
                return CoreNetworkUtils().post<Array<AddressModel>>(
                    "$url/api//Address/GetDefaultAddress?id=$guid&id1=$moduleName",
                    context,
                    null,
                    Array<AddressModel>::class.java,
                    "GET",
                    false,
                    false,
                    null
                ) as Array<AddressModel>?

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }


    /**
     * Optionally narrows the expense logs of the given guid by the user's saved
     * reimbursable-expense filter.
     */
    fun fetchReimbursableExpenses(context: Context, guid: String): Array<ExpenseLogModel>? {
        val isFilter: Boolean = ReimbursableExpensesFilterPref.getShouldUseFiltersForREList(context)
        var filters: ArrayList<FilterItem> = ArrayList()
        // The saved-filter lookup runs outside the try and before the connection check, so a
        // missing saved filter throws to the caller through !!.
        if (isFilter) {
            filters = FilterUtils.getFilterItemsForFilterTobeApplied(ReimbursableExpensesFilterPref.getRESavedFilter(context, true)!!,false,false)
        }
        val url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url = AuthenticationUtils.getCoreBaseUrl(context, false)
                // The filter body is built from the guid and the filter items; with filters turned
                // off, the item list is empty.
                return CoreNetworkUtils().post<Array<ExpenseLogModel>>(
                    "$url/api//ExpenseLog/ExpenseLogs/",
                    context,
                    CoreSyncFilterUtil.buildFilterForExpenseLogs(guid, filters),
                    Array<ExpenseLogModel>::class.java,
                    "POST",false,false,null
                ) as Array<ExpenseLogModel>?

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Gives false both for "no unpaid reimbursables" and for offline or failed requests.
     */
    fun fetchUnpaidReimbursable(guid: String?, context: Context):Boolean {
        var res: Boolean? = null
        val url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url = AuthenticationUtils.getCoreBaseUrl(context, false)
                // A null response fails the non-null Boolean cast; that exception is caught, and
                // the result falls back to false.
                res= CoreNetworkUtils().post<Boolean>(
                    "$url/api//Employee/HasUnpaidReimbursables?id=$guid",
                    context,
                    null,
                    Boolean::class.java,
                    "GET",
                    false,
                    false,
                    null
                ) as Boolean

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return res ?: false
    }

    fun fetchVendorPayeeInfo(
        guid: String?,
        context: Context
    ): VendorPayeeInfoModel? {
        val url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url = AuthenticationUtils.getCoreBaseUrl(context, false)
                // The cast is to a non-null type, so a null response throws, is caught, and the
                // method returns null.
                return CoreNetworkUtils().post<VendorPayeeInfoModel>(
                    "$url/api//GeneralApi/VendorDefaults?id=$guid",
                    context,
                    null,
                    VendorPayeeInfoModel::class.java,
                    "GET",
                    false,
                    false,
                    null
                ) as VendorPayeeInfoModel

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }


    @Throws(
        IOGeneralException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class,
        JsonProcessingException::class
    )
    /**
     * Unlike the fetch helpers, this one makes no connection check and has no try, so network and
     * serialization exceptions reach the caller as declared.
     */
    fun deleteByIDs(batchEntityListModel: DeleteBatchEntityListModel): List<DeleteBatchEntitiesResponseModel>? {
        // The value named mapper is the JSON request body, not an ObjectMapper.
        val mapper = ObjectMapper().writeValueAsString(batchEntityListModel)
        // A PUT whose response holds one result model per entity; a null response gives a null
        // list.
        val rmodel = CoreNetworkUtils().post<Array<DeleteBatchEntitiesResponseModel>>(
            AuthenticationUtils.getCoreBaseUrl(context, false)
                    + "/api//Check/BatchDeleteChecks/",
            context,
            mapper,
            Array<DeleteBatchEntitiesResponseModel>::class.java,
            "PUT",
            false,
            false,
            null
        )
                as Array<DeleteBatchEntitiesResponseModel>?
        return rmodel?.toList()
    }

    @Throws(
        DeniedByServerException::class,
        ExpectationFailedException::class,
        IOGeneralException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        UnauthorizedException::class,
        JsonProcessingException::class
    )
    /**
     * Same request shape as deleteByIDs; exceptions propagate to the caller as well.
     */
    fun voidChequesByIDs(batchEntityListModel: DeleteBatchEntityListModel,
                         voidStatus: Boolean): List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper().writeValueAsString(batchEntityListModel)
        // true selects VoidChecks and false selects BatchUnvoidChecks; both use the same body and
        // PUT.
        val url = if (voidStatus)
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/VoidChecks/"
        else
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/BatchUnvoidChecks/"

        val rmodel = CoreNetworkUtils().post<Array<DeleteBatchEntitiesResponseModel>>(
            url,context,mapper,Array<DeleteBatchEntitiesResponseModel>::class.java,"PUT",false,false,null
        ) as Array<DeleteBatchEntitiesResponseModel>?
        return rmodel?.toList()
    }

    /**
     * Asks the server for the next free check number on an account and returns it inside a
     * CheckDetailModel, or null when offline or on error.
     */
    fun fetchNextAvailableCheck(accountId: String, context: Context): CheckDetailModel? {
        if (Utils.isInternetAvailablity(context)) {
            try {
                var url: String = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/GetAvailableCheckNumber/"
                url = "$url$accountId"

                return CoreNetworkUtils().post<CheckDetailModel>(
                    url,
                    context,
                    null,
                    CheckDetailModel::class.java,
                    "GET",
                    false,
                    false,
                    null
                ) as CheckDetailModel?

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Has the server draft a new check for the payee from the chosen reimbursable ids; the body is
     * built by the sync filter utility.
     */
    fun fetchNewCheckFromReimbursables(
        context: Context,
        guids: ArrayList<String>,
        payee_ID: String
        ): CheckDetailModel?{
        val url: String
        if (Utils.isInternetAvailablity(context)) {
            try {
                url = AuthenticationUtils.getCoreBaseUrl(context, false)
                return CoreNetworkUtils().post<CheckDetailModel>(
                    "$url/api//Check/NewCheckFromReimbursables/",
                    context,
                    CoreSyncFilterUtil.buildFilterForNewCheckFromReimbursables(guids, payee_ID),
                    CheckDetailModel::class.java, "POST",false,false,null
                )
                        as CheckDetailModel?

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

}
