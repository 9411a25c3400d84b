/*
 * Loads one credit card record through the repository as soon as the view model is created, and
 * hands every later result to the screen through live data. Each operation runs on the IO
 * dispatcher and posts its result with postValue, so observers receive it on the main thread.
 * Failures are posted as a message to exception. The one case that differs is a ServerException
 * from save, which goes to serverException instead.
 */
package com.jalvovex.core.ui.creditcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCreditCardViewModel(val repo: CreditCardRepository): ViewModel() {



    val lineItemLiveData by lazy {
        SingleLiveEvent<CreditCardModel>()
    }

    val vendorPayeeInfo by lazy {
        SingleLiveEvent<VendorDefaultsModel>()
    }

    val accountCC by lazy {
        SingleLiveEvent<Double>()
    }

    val updateModel by lazy {
        SingleLiveEvent<CreditCardUpdateModel>()
    }

    val exception by lazy {
        SingleLiveEvent<String>()
    }

    val finish by lazy {
        SingleLiveEvent<Boolean>()
    }

    /**
     * Starts as null, and only save posts to it, keeping the whole ServerException object.
     */
    var serverException = MutableLiveData<ServerException?>().apply {
        value = null
    }

    /**
     * Starts as null. fetchEntity then fills it with either a blank model or the fetched card, and
     * save replaces it with what the server returns.
     */
    var ccModel = MutableLiveData<CreditCardModel>().apply {
        value = null
    }

    /**
     * The load starts at construction, so repo.parentID must already be set before the view model
     * is created.
     */
    init {
        fetchEntity()
    }

    /**
     * Fetch ccModel
     */
    fun fetchEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null or empty parentID means a new card, so a blank model is posted and the
                // repository is never called.
                if (repo.parentID.isNullOrEmpty()){
                    ccModel.postValue(CreditCardModel())
                    return@launch
                }
                val mileageModel = repo.getCreditCard()
                if (mileageModel != null) {
                    // Replaces the stored custom fields with those of the fetched card. If
                    // repo.context is null, the !! throws, and the catch block reports that as a
                    // message.
                    CustomFieldsCRUD.removeAll(repo.context!!)
                    CustomFieldsCRUD.insertBulk(repo.context, mileageModel.customFields)
                }
                // A null fetch result is reported as a card deleted on the server.
                mileageModel?.let { it1 -> ccModel.postValue(it1) } ?: kotlin.run { exception.postValue("Item has been deleted on server.") }
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
            }
        }
    }

    /**
     * Fetch account balance
     */
    fun fetchAccountBalance(guid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val mileageModel = repo.getAccountBalance(guid)
                // A null balance is reported with the same deleted-on-server message.
                mileageModel?.let { it1 -> accountCC.postValue(it1) } ?: kotlin.run { exception.postValue("Item has been deleted on server.") }
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
            }
        }
    }


    /**
     * @param model
     * @param mode
     */
    fun save(model: CreditCardModel, mode: Enums.EditMode) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The model returned by repo.post replaces ccModel before finish is signalled.
                this@AddCreditCardViewModel.ccModel.postValue(repo.post(model, mode))
                finish.postValue(true)
            } catch (x: Exception) {
                if (x is ServerException)
                    serverException.postValue(x)
                else
                    exception.postValue(x.localizedMessage)
            }
        }
    }



    fun updateDefaults(model: CreditCardUpdateModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The updated defaults are posted to lineItemLiveData, and ccModel is left
                // unchanged.
                lineItemLiveData.postValue(repo.updateDefaults(model))
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
            }
        }
    }

    fun fetchVendorPayeeInfo(guid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                vendorPayeeInfo.postValue(repo.fetchVendorPayeeInfo(guid))
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
            }
        }
    }




}
