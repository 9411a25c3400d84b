/*
 * Holds the state for adding or editing a purchase order. It builds a PurchaseOrderRepository over
 * the Room database at construction. Each fetch runs a repository call on the IO dispatcher and
 * posts the result into LiveData that the UI observes. fetchEntity loads an existing order by
 * purchaseOrder_id and fetchNewEntity requests a new one; both also post a LabelStore built from
 * the repository's context. updateDefaults sends purchaseOrderParialObj and posts back the first
 * detail item. pushToServer passes the current purchaseOrder and the three status LiveData to the
 * repository for upload.
 */
package com.jalvovex.core.ui.purchaseorder.viewModels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem
import com.jalvovex.core.ui.purchaseorder.repository.PurchaseOrderRepository
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddPurchaseOrderViewModel(application: Application) :
    AndroidViewModel(application) {

    var labelStore: MutableLiveData<LabelStore?> = MutableLiveData(null)
    var repo: PurchaseOrderRepository
    /**
     * This flag and the two exception fields are handed to repo.pushEntity, which reports the
     * upload outcome through them.
     */
    var hasBeenUploaded: MutableLiveData<Boolean> = MutableLiveData(false)
    var hasReimburseAble : MutableLiveData<Boolean> = MutableLiveData(false)
    var exception: MutableLiveData<String?> = MutableLiveData(null)
    var serverException: MutableLiveData<ServerException?> = MutableLiveData(null)
    var purchaseOrderParialObj: MutableLiveData<PurchaseOrder> = MutableLiveData(PurchaseOrder())

    var purchaseOrder: MutableLiveData<PurchaseOrder?> = MutableLiveData(null)
    var purchaseOrderItem: MutableLiveData<PurchaseOrderItem?> = MutableLiveData(PurchaseOrderItem())
    var address: MutableLiveData<com.jalvovex.core.model.AddressModel?> = MutableLiveData(com.jalvovex.core.model.AddressModel())

    /**
     * Must be set before fetchEntity; it starts as "" rather than null, so the non-null assertion
     * there passes even before it is set.
     */
    var purchaseOrder_id: MutableLiveData<String> = MutableLiveData("")
    private var app: Application
    var db: CoreRoomDatabase

    init {
        app = application
        db = CoreRoomDatabase.getDatabase(application)
        repo = PurchaseOrderRepository(db, app, Enums.ModuleNames.PurchaseOrder, "",  null)
    }

    fun fetchEntity(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val order = repo.fetchEntityfromServer(purchaseOrder_id.value!!, context)
                // postValue is used because this runs off the main thread, where setValue would
                // throw.
                purchaseOrder.postValue(order)
                labelStore.postValue(LabelStore(repo.context))
            }
        }
    }

    fun fetchNewEntity(context: Context, shipToType: String, entityType: Int, entity_ID: String, createFrom: String, budget_ID: String, vendor_ID: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val order = repo.fetchNewPurchaseOrder(context, shipToType, entityType, entity_ID, createFrom, budget_ID, vendor_ID)
                purchaseOrder.postValue(order)
                labelStore.postValue(LabelStore(repo.context))

            }
        }
    }

    fun updateDefaults(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val order = repo.updateDefaults(purchaseOrderParialObj.value!!, context)
                // A null order or detail list posts null, but an empty list makes get(0) throw.
                purchaseOrderItem.postValue(order?.purchaseOrderDetailItems?.get(0))
            }
        }
    }

    fun pushToServer(context: Context, verb: Enums.HttpVerb) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = async { true }.await()
            if (result)
                // Reads purchaseOrder as it stands, so a null is passed through when no fetch has
                // posted an order yet.
                repo.pushEntity(context, verb, purchaseOrder.value, hasBeenUploaded, exception, serverException)
        }
    }

    fun validate(): Boolean {
        return true
    }

    fun validateLineItem(): Boolean {
        return true
    }
}
