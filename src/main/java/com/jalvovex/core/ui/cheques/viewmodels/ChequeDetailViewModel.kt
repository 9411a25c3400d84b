/*
 * Holds the state for a cheque detail screen as LiveData fields and fills them from a
 * ChequesRepository built on the Room database. Each fetch or batch action launches in
 * viewModelScope, makes its repository call on the IO dispatcher and publishes results with
 * postValue, because those writes happen off the main thread. Voiding and deleting share one flow:
 * the returned entries that have an error go to deleteFinish, and the IDs of the rest are removed
 * from the local cheques table. A ServerException is posted to serverException instead.
 */
package com.jalvovex.core.ui.cheques.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.ChequesRepository
import com.jalvovex.core.ui.cheques.models.CheckDetailModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChequeDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Must hold an ID before fetchEntity runs, because fetchEntity reads it with a non-null
     * assertion.
     */
    var check_id = MutableLiveData("")
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>(null)
    var serverException = MutableLiveData<ServerException?>(null)
    var labelStore = MutableLiveData<LabelStore?>(null)

    var cheque = MutableLiveData<CheckDetailModel?>(null)
    /**
     * Stays 0.0 until fetchBalance posts a result.
     */
    var accBalance = MutableLiveData(0.0)

    var db = CoreRoomDatabase.getDatabase(application)
    private var app = application
    var repo = ChequesRepository(db, app, Enums.ModuleNames.Check,"")

    init {
        // postValue defers the store to the main thread, so observers first see null.
        labelStore.postValue(LabelStore(application.applicationContext))
    }

    fun fetchEntity(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val model = repo.fetchEntityfromServer(check_id.value!!, context)
                cheque.postValue(model)
            }
        }
    }

    fun fetchBalance(accountId:String?,context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val bal = repo.fetchBalance(accountId,context)
                accBalance.postValue(bal)
            }
        }
    }

    fun voidChequesByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel, void: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val model = repo.voidChequesByIDs(deleteBatchEntityListModel, void)

                // A null result skips both the report and the local removal.
                if (model != null) {
                    // Report failed entries; remove the successfully processed ones locally
                    deleteFinish.postValue(model.filter { it.error != null })
                    // For example, if three entries come back and one has an error, deleteFinish
                    // gets that one entry and the other two IDs are deleted locally.
                    val deletedIds = model.filter { it.error == null }.map{ it.entity.entity_ID}
                    repo.db.chequesDao().deleteChequesByIds(deletedIds)
                }
            } catch (s: ServerException) {
                serverException.postValue(s)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Follows the same flow as voidChequesByIDs, but calls the repository's delete, which takes no
     * void flag.
     */
    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val model = repo.deleteByIDs(deleteBatchEntityListModel)
                if (model != null) {
                    // Report failed entries; remove the successfully processed ones locally
                    deleteFinish.postValue(model.filter { it.error != null })
                    val deletedIds = model.filter { it.error == null }.map{ it.entity.entity_ID}
                    repo.db.chequesDao().deleteChequesByIds(deletedIds)
                }
            } catch (s: ServerException) {
                serverException.postValue(s)
            } catch (e: Exception) {
            }
        }
    }

}
