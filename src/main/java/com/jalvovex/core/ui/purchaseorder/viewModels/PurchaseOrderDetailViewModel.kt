/*
 * Backs a purchase order detail screen. The UI observes its LiveData fields, and each public
 * method launches a coroutine in viewModelScope that calls the repository and posts the result
 * back. A fetched order goes to purchaseOrder. A batch delete sends failed entries to deleteFinish
 * and removes successful ones from the local database. Failures in receiving items and in PDF
 * download are reported through exception.
 */
package com.jalvovex.core.ui.purchaseorder.viewModels

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.purchaseorder.models.POReceivedModel
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder
import com.jalvovex.core.ui.purchaseorder.repository.PurchaseOrderRepository
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class PurchaseOrderDetailViewModel (
    val repo: PurchaseOrderRepository
): ViewModel() {

    /**
     * Holds only the entries that failed in the last batch delete; starts as null.
     */
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>(null)

    var serverException = MutableLiveData<ServerException?>(null)

    /**
     * Receives the localizedMessage of failures from postReceivedItems and downloadPdf.
     */
    val exception by lazy { SingleLiveEvent<String>() }

    val path by lazy { SingleLiveEvent<String>() }

    var labelStore = MutableLiveData<LabelStore?>(null)

    var purchaseOrder = MutableLiveData<PurchaseOrder?>(null)

    /**
     * Set to true only after the PDF is written and the viewer activity has started; starts as
     * false.
     */
    var downloadComplete = MutableLiveData<Boolean?>(false)

    init {
        // postValue delivers the store on the main thread later, not during construction.
        labelStore.postValue(LabelStore(repo.context))
    }

    fun fetchEntity(guid: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Both guid and repo.context are force-unwrapped, so a null throws inside the
                // coroutine, and this method has no catch.
                purchaseOrder.postValue(repo.fetchEntityfromServer(guid!!, repo.context!!))
            }
        }
    }

    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val response = repo.deleteByIDs(deleteBatchEntityListModel)

                // A null response posts nothing, so observers of deleteFinish receive no update.
                if (response != null) {
                    // Failed deletions are reported; successful ones are removed locally
                    deleteFinish.postValue(response.filter {
                        it.error != null
                    })
                    // Example: three ids where one comes back with an error; deleteFinish gets
                    // that one entry and the other two entity_IDs are deleted locally.
                    repo.db.puchaseOrderDao().deletePurchaseOrderByIds(
                        response.filter {
                            it.error == null
                        }.map {
                            it.entity.entity_ID
                        }
                    )
                }
            } catch (e: ServerException) {
                serverException.postValue(e)
            } catch (e: Exception) {
                // Other exceptions are wrapped so the UI watches a single error channel.
                serverException.postValue(ServerException(e.localizedMessage))
            }
        }
    }
    val poReceivedItems: SingleLiveEvent<POReceivedModel> by lazy { SingleLiveEvent<POReceivedModel>() }

    fun postReceivedItems(model: POReceivedModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val res = repo.postReceivedItems(model)
                poReceivedItems.postValue(res)
            } catch (e: Exception) {
                exception.postValue((e.localizedMessage))
            }
        }
    }

    fun downloadPdf(mcontext: Context, purchaseOrder_ID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val base64 = repo.downloadPurchaseOrderPdf(
                    purchaseOrder_ID,
                    Enums.ModuleNames.PurchaseOrder
                )
                // An id of 42 gives po42.pdf in Downloads, and an existing file with that name is
                // overwritten.
                val format = "po$purchaseOrder_ID" + ".pdf"
                // Invalid base64 throws IllegalArgumentException, which the catch below turns into
                // an exception message.
                val pdfAsBytes = Base64.decode(base64, Base64.NO_WRAP)
                val file =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), format)
                val os = FileOutputStream(file)
                os.write(pdfAsBytes)
                os.close()
                val pdfIntent = Intent(Intent.ACTION_VIEW)
                // The authority must match a FileProvider declared as the package name plus
                // ".provider" whose paths cover Downloads; otherwise getUriForFile throws.
                val uri = FileProvider.getUriForFile(mcontext, mcontext.applicationContext.packageName + ".provider", file)
                pdfIntent.setDataAndType( uri,"application/pdf")
                // Lets the viewing app read the content URI.
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                pdfIntent.putExtra(Intent.EXTRA_STREAM, uri)
                mcontext.startActivity(pdfIntent)
                // Reached only if startActivity does not throw; with no PDF viewer installed,
                // ActivityNotFoundException goes to the catch instead.
                downloadComplete.postValue(true)
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
            }
        }
    }
}
