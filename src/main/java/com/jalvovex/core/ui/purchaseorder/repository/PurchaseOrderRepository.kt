/*
 * Reads purchase orders from the local Room DAO and exchanges them with the server's purchase
 * order endpoints, which it reaches through `CoreNetworkUtils.post` with a URL built from
 * `AuthenticationUtils.getCoreBaseUrl`. Paged lists come from a `Pager` whose paging source is the
 * DAO and whose `PagerRemoteMediator` fills the database from the server. Saving goes through
 * `pushEntity`, which runs on an IO coroutine and reports its outcome only through the three
 * `MutableLiveData` it is given. A Post sends the whole edited model. A Put first fetches the
 * latest server JSON, overwrites only the fields named in `PURCHASE_ORDER_ELEMENTS_TOUCHED_IN_UI`
 * with the edited values, and uploads that merged object. The other methods are blocking request
 * helpers; some of them return null when offline or on an exception, while others let exceptions
 * reach the caller.
 */
package com.jalvovex.core.ui.purchaseorder.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.PurchaseOrderFilterPref
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.purchaseorder.PagerRemoteMediator
import com.jalvovex.core.ui.purchaseorder.models.POReceivedModel
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderInfoBarModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Constructor `context`, `filter` and `module` are used by the methods that take no context of
 * their own; `getItem` uses its own `guid` argument rather than this constructor `guid`.
 */
class PurchaseOrderRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val guid: String?,
    val filter: ApiFilter?
) :
    Repository {

    /**
     * JSON property names that a Put copies from the edited model over the server copy, while
     * every other server field is kept as fetched. Each name must match a property of the
     * serialized model exactly, because a name the model tree lacks yields a null lookup, which
     * Jackson stores as JSON null in the merged body.
     */
    var PURCHASE_ORDER_ELEMENTS_TOUCHED_IN_UI: ArrayList<String> = arrayListOf(
        "PurchaseOrderDetailItems",
        "UserPrompts",
        "Address",
        "IsActive",
        "Memo",
        "PurchaseOrderNumber",
        "Date",
        "DueDate",
        "PaymentTermID",
        "PaymentTerm_ID"
    )

    /**
     * Returns the DAO's LiveData for the given id, not for the constructor's `guid`.
     */
    override fun getItem(guid: String): Any? {
        return db.puchaseOrderDao().getLivePurchaseOrder(guid)
    }


    /**
     * Pages of 25 rows are read from the DAO. The mediator loads from the server using the search
     * query, the period filter and the constructor filter, or an empty `ApiFilter` when that
     * filter is null. The DAO source is cast unchecked to `PagingSource<Int, Any>`.
     */
    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?
    ): Flow<PagingData<Any>> {
        return Pager(
            config = PagingConfig(pageSize = 25),
            remoteMediator = PagerRemoteMediator(
                db,
                context,
                null,
                null,
                searchQuery,
                periodFilter,
                filter ?: ApiFilter()
            ),
            pagingSourceFactory = { db.puchaseOrderDao().getPurchaseOrders() as PagingSource<Int, Any> }
        ).flow

    }

    /**
     * The server fetch runs on the caller's thread before the LiveData is returned, and its result
     * is discarded here, so the returned LiveData shows only what the DAO holds.
     */
    fun getPurchaseOrder(purchaseOrder_id: String, context: Context): LiveData<PurchaseOrder?> {
        fetchEntityfromServer(purchaseOrder_id, context)
        return db.puchaseOrderDao().getLivePurchaseOrder(purchaseOrder_id)
    }

    /**
     * The coroutine scope is created per call and is not tied to any lifecycle. Verbs other than
     * Post and Put do nothing and post no result.
     */
    fun pushEntity(
        context: Context,
        verb: Enums.HttpVerb,
        model: PurchaseOrder?,
        hasBeenUploaded: MutableLiveData<Boolean>,
        exception: MutableLiveData<String?>,
        serverException: MutableLiveData<ServerException?>
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            // Without a connection, only this message is posted and neither branch runs.
            if (!Utils.isInternetAvailablity(context)) {
                exception.postValue("Unable to connect. Please check your internet connection.")
                return@launch
            }

            val url: String
            var body = ""

            val mapper = ObjectMapper()

            when (verb) {
                Enums.HttpVerb.Post -> {
                    url =
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/PostPurchaseOrder/"

                    // NON_NULL omits null properties from the POST body.
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

                    // If serialization fails, the body becomes an empty string and the upload
                    // below is still made with it.
                    body = try {
                        mapper.writeValueAsString(model)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                        ""
                    }
                    upload(url, context, body, verb, hasBeenUploaded, exception, serverException)

                }
                Enums.HttpVerb.Put -> {
                    url = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/PutPurchaseOrder/"

                    // Merge the fields edited in the UI into the latest server copy before sending it back
                    val renewedBody = async {
                        var purchaseOrderModel: JsonNode? = null
                        withContext(Dispatchers.IO) {
                            // Requires a non-null model with a non-null `purchaseOrder_ID`,
                            // otherwise `!!` throws inside the async block and the throw
                            // resurfaces at `await()`.
                            purchaseOrderModel = fetchEntitySynchrnous(context, model?.purchaseOrder_ID!!)
                        }
                        // The fetch returns null when offline, on any failure or on an empty
                        // response; then an error is posted and no upload is attempted.
                        if (purchaseOrderModel !is ObjectNode) {
                            exception.postValue("Unable to load the record from the server.")
                            return@async false
                        }
                        val mapper = ObjectMapper()
                        // ALWAYS keeps null properties of the edited model in the tree, so a field
                        // cleared in the UI is sent as an explicit null instead of leaving the
                        // server value in place.
                        mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
                        // Holds the tree of the edited model passed to `pushEntity`; listed fields
                        // are read from it.
                        var modelViaRemote = mapper.valueToTree<JsonNode>(model)


                        // The first three names are removed and re-added, which moves them to the
                        // end of the object, while the others are replaced in place or added if
                        // absent. For example, if the server has Memo "a" and the edit has Memo
                        // "b", the body carries "b", and a field outside the list keeps its server
                        // value.
                        for (elementChanged in PURCHASE_ORDER_ELEMENTS_TOUCHED_IN_UI) {
                            if (elementChanged == "UserPrompts") {
                                (purchaseOrderModel as ObjectNode).remove(elementChanged)
                                (purchaseOrderModel as ObjectNode).put(
                                    elementChanged,
                                    (modelViaRemote as ObjectNode)?.get(elementChanged)
                                )
                            } else if (elementChanged == "PurchaseOrderDetailItems") {
                                (purchaseOrderModel as ObjectNode).remove(elementChanged)

                                (purchaseOrderModel as ObjectNode).put(
                                    elementChanged,
                                    (modelViaRemote as ObjectNode)?.get(elementChanged)
                                )
                            }else if (elementChanged == "Address") {
                                (purchaseOrderModel as ObjectNode).remove(elementChanged)

                                (purchaseOrderModel as ObjectNode).put(
                                    elementChanged,
                                    (modelViaRemote as ObjectNode)?.get(elementChanged)
                                )
                            }
                            else {
                                (purchaseOrderModel as ObjectNode).replace(
                                    elementChanged,
                                    (modelViaRemote as ObjectNode)?.get(elementChanged)
                                )
                            }
                        }
                        try {
                            // This writes the outer `body`, which must be set before the block
                            // returns true because `upload` reads it after `await()`.
                            body = mapper.writeValueAsString(purchaseOrderModel)
                        } catch (e: JsonProcessingException) {
                            e.printStackTrace()
                            // The failure is rethrown as a plain Exception and reaches the caller
                            // through `await()`.
                            throw Exception(e.message)
                        }
                        return@async true

                    }

                    // The async block returns false after a failed fetch, true after the merge,
                    // or throws. A throw resurfaces from `await()`, and upload is then skipped.
                    if (renewedBody.await()) {
                        upload(url, context, body, verb, hasBeenUploaded, exception, serverException)
                    }


                }
                else -> {

                }
            }


        }

    }

    /**
     * Chooses "POST" or "PUT" from the verb. A non-null response sets `hasBeenUploaded` and posts
     * the success text on the `exception` channel. A null response posts nothing. A
     * ServerException goes to `serverException`, and any other exception's message goes to
     * `exception`.
     */
    private suspend fun upload(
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
                val r =
                    CoreNetworkUtils()
                        .post(
                            url,
                            context,
                            body,
                            PurchaseOrder::class.java,
                            if (verb == Enums.HttpVerb.Post) "POST" else "PUT", false, false, null
                        )
                if (r != null) {
                    hasBeenUploaded.postValue(true)
                    exception.postValue("Record Saved Successfully")

                }
            } catch (svex: ServerException) {
                serverException.postValue(svex)
            }

            catch (ex: Exception) {
                exception.postValue(ex.message)

                ex.printStackTrace()
            }
        }
    }


    /**
     * Returns the GET response as an untyped JsonNode for the Put merge; it returns null when
     * offline, when the response is null, or on any exception, which is only printed.
     */
    fun fetchEntitySynchrnous(context: Context, check_id: String): JsonNode? {

        var result: JsonNode? = null
        if (Utils.isInternetAvailablity(context)) {
            try {
                val r = CoreNetworkUtils()
                    .post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/GetPurchaseOrder/" + check_id,
                        context,
                        null,
                        JsonNode::class.java,
                        "GET", true, false, null
                    )
                if (r != null) {

                    result = r
                }
            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
        return result
    }

    /**
     * Same endpoint as the JsonNode fetch but decoded as a PurchaseOrder, with the same null
     * results when offline or on failure.
     */
    fun fetchEntityfromServer(guid: String, context: Context): PurchaseOrder? {
        var result: PurchaseOrder? = null
        if (Utils.isInternetAvailablity(context)) {
            try {
                val r = CoreNetworkUtils()
                    .post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/GetPurchaseOrder/" + guid,
                        context,
                        null,
                        PurchaseOrder::class.java,
                        "GET", false, false, null
                    )
                if (r != null) {
                    result = r
                }
            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
        return result
    }

    /**
     * Sends the whole model with default Jackson inclusion, so nulls are included, and returns the
     * server's version. A serialization failure throws, while offline state or a request failure
     * returns null.
     */
    fun updateDefaults(checkDetailModel: PurchaseOrder, context: Context): PurchaseOrder? {
        val mapper = ObjectMapper()

        val body: String

        body = try {
            mapper.writeValueAsString(checkDetailModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            throw Exception(e.message)
        }
        var result: PurchaseOrder? = null
        if (Utils.isInternetAvailablity(context)) {
            try {
                val r = CoreNetworkUtils()
                    .post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/UpdateDefaults/",
                        context,
                        body,
                        PurchaseOrder::class.java,
                        "POST", false, false, null
                    )
                if (r != null) {
                    result = r

                }
            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
        return result
    }

    /**
     * Builds the filter items for the summary request. If `apiFilter` has items, they are used. If
     * it is null, its list is null or its list is empty, the saved filter is used when the
     * preference is on, and otherwise the list stays empty. Nothing here checks connectivity or
     * catches exceptions, and a response of another type yields null.
     */
    fun getPurchaseOrderInfobarSummary(
        context: Context,
        apiFilter: ApiFilter? = null,
        periodFilter: Triple<Int, String, String>?
    )
            : PurchaseOrderInfoBarModel? {
        val apiPropMapper = arrayOf(
            "PayeeFullName",
            "DisplayAccount",
            "CheckNumber",
            "AccountID"
        )

        val shouldUseFiltersForPurchaseOrderList =
            PurchaseOrderFilterPref.getShouldUseFiltersForPurchaseOrderList(context)
        var list: ArrayList<FilterItem> = ArrayList()
        apiFilter?.filterItemList?.let {

            if (it.isNotEmpty()) {
                list.addAll(it)

            } else {
                if (shouldUseFiltersForPurchaseOrderList) {
                    // `!!` throws if the preference is on but no saved filter is returned.
                    PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(context, true)!!.let { savedFilter ->
                        list = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter, false, false)
                    }
                }

            }
        } ?: run {
            // Reached both when `apiFilter` is null and when its `filterItemList` is null, because
            // `?.let` then yields null.
            if (shouldUseFiltersForPurchaseOrderList) {
                PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(context, true)!!.let { savedFilter ->
                    list = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter, false, false)
                }
            }
        }
        var result: PurchaseOrderInfoBarModel? = null

        result = CoreNetworkUtils()
            .post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/PurchaseOrdersSummary/",
                context,
                CoreSyncFilterUtil.buildFilterForPurchaseOrderInfobar(
                    list,
                    periodFilter
                ),
                PurchaseOrderInfoBarModel::class.java,
                "POST", false, false, null
            ) as? PurchaseOrderInfoBarModel

        return result
    }

    /**
     * The query string is built by concatenation, so a null `guid` or `moduleName` is sent as the
     * text "null". Returns null when offline, when the response is null, or on any exception.
     */
    fun fetchPayeeAddress(guid: String?, moduleName: String?, context: Context): Array<AddressModel>? {
        var result: Array<AddressModel>? = null
        if (Utils.isInternetAvailablity(context)) {
            try {
                val r = CoreNetworkUtils()
                    .post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Address/GetDefaultAddress" + "?id=" + guid + "&id1=" + moduleName,
                        context,
                        null,
                        Array<AddressModel>::class.java,
                        "GET", false, false, null
                    ) as Array<AddressModel>?

                if (r != null) {
                    result = r

                }
            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
        return result
    }

    /**
     * Uses the constructor context. A serialization failure and any request exception propagate to
     * the caller. The response array is copied into a list, and the result is null when the
     * request returns null.
     */
    fun deleteByIDs(batchEntityListModel: DeleteBatchEntityListModel): List<DeleteBatchEntitiesResponseModel>? {
        var result: List<DeleteBatchEntitiesResponseModel>?

        val mapper = ObjectMapper()

        val body: String

        body = mapper.writeValueAsString(batchEntityListModel)

        result = CoreNetworkUtils()
            .post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/BatchDeletePurchaseOrder/",
                context,
                body,
                Array<DeleteBatchEntitiesResponseModel>::class.java,
                "PUT", false, false, null
            )?.let {
                listOf(*(it as Array<DeleteBatchEntitiesResponseModel>))
            }

        return result
    }

    /**
     * The connectivity check and the request use the constructor's `context` rather than the
     * `context` parameter. Any exception is printed and leaves the result null.
     */
    fun fetchNewPurchaseOrder(
        context: Context,
        shipToType: String,
        entityType: Int,
        entity_ID: String,
        createFrom: String,
        budget_ID: String,
        vendor_ID: String,
    ): PurchaseOrder? {

        var result: PurchaseOrder? = null
        if (Utils.isInternetAvailablity(this.context)) {
            try {
                result = CoreNetworkUtils()
                    .post(
                        AuthenticationUtils.getCoreBaseUrl(this.context, false) + "/api//PurchaseOrder/NewPurchaseOrder/",
                        this.context,
                        CoreSyncFilterUtil.buildFilterForPurchaseOrderNew(
                            entity_ID,
                            shipToType,
                            budget_ID,
                            vendor_ID,
                            createFrom,
                            entityType
                        ),
                        PurchaseOrder::class.java,
                        "POST", false, false, null
                    ) as PurchaseOrder?
            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
        return result
    }

    /**
     * NON_NULL omits null fields. If serialization fails, the body is null and the request is
     * still sent. A non-null response array becomes a list, and exceptions from the request
     * propagate.
     */
    fun saveWorkflow(model: WorkflowBatchUpdateModel): List<WorkFlowBatchUpdateResponseModel>? {
        var result: List<WorkFlowBatchUpdateResponseModel>? = null


        val mapper = ObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var body: String? = null
        body = try {
            mapper.writeValueAsString(model)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            null
        }

        result = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//WorkFlow/PutBatchWorkflow/",
            AuthenticationUtils.getAuthTokenIfAny(context),
            body,
            Array<WorkFlowBatchUpdateResponseModel>::class.java,
            "POST", false, false, null
        )?.let { listOf(*(it as Array<WorkFlowBatchUpdateResponseModel>)) }
        return result
    }

    /**
     * Does not switch dispatcher, so the request runs on the caller's dispatcher. A null model is
     * serialized as JSON null, and a response of another type yields null.
     */
    suspend fun postReceivedItems(model: POReceivedModel?): POReceivedModel? {
        return CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//PurchaseOrder/PostPurchaseOrderReceivedItems/",
            context,
            ObjectMapper().writeValueAsString(model),
            POReceivedModel::class.java,
            "POST", false, false, null
        ) as? POReceivedModel
    }

    /**
     * The `module` parameter shadows the constructor property and is the one passed to the filter
     * builder. The result is null when the response is not a String.
     */
    suspend fun downloadPurchaseOrderPdf(entity_ID: String, module: Enums.ModuleNames): String? {
        return CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//report/DownloadReportObject/",
            context, CoreSyncFilterUtil.buildFilterForDownloadPdf(entity_ID, module),
            String::class.java,
            "POST", false, false, null
        ) as? String
    }

}
