/*
 * Holds the general journal being added or edited and runs its loading and saving on the IO
 * dispatcher, posting results into LiveData the fragment observes. Construction immediately loads
 * or creates the model into ccModel; save posts the repository's returned model back into ccModel
 * and then sets finish. Failures are split: a ServerException goes to serverException, while any
 * other exception only sends its message through exception.
 */
package com.jalvovex.core.ui.generaljournal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.ui.creditcards.CreditCardUpdateModel
import com.jalvovex.core.ui.creditcards.VendorDefaultsModel
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddGeneralJournalViewModel(val repo: GeneralJournalRepository) : ViewModel() {
    val lineItemLiveData by lazy { SingleLiveEvent<GeneralJournalModel>() }

    val vendorPayeeInfo by lazy { SingleLiveEvent<VendorDefaultsModel>() }

    val updateModel by lazy { SingleLiveEvent<CreditCardUpdateModel>() }

    val exception by lazy { SingleLiveEvent<String>() }

    val finish by lazy { SingleLiveEvent<Boolean>() }

    /**
     * A plain MutableLiveData, so its last value stays readable through value and is delivered
     * again to any new observer.
     */
    var serverException = MutableLiveData<ServerException?>().apply { value = null }

    var ccModel = MutableLiveData<GeneralJournalModel?>().apply { value = null }

    init {
        fetchEntity()
    }

    fun fetchEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null or empty parent ID means a new entry: its number is the stored last
                // number plus one, e.g. "1000" becomes "1001"; a non-numeric setting throws and is
                // reported through exception.
                if(repo.parentID.isNullOrEmpty()) {
                    // A new entry gets the number following the last one used
                    ccModel.postValue(GeneralJournalModel().apply {
                        val gjNumber = GlobalSettingsUtils.getSetting(repo.context, "pref_accounting_setting", "LastGeneralJournalNumber", "1000")
                        this.number = ((gjNumber.toInt()) + 1).toString()
                    })
                } else {
                    val ccModel = repo.getGeneralJournal()
                    if(ccModel != null) {
                        // The locally stored custom fields are replaced with this entity's before
                        // the model is published.
                        CustomFieldsCRUD.removeAll(repo.context!!)
                        CustomFieldsCRUD.insertBulk(repo.context, ccModel.customFields)
                        this@AddGeneralJournalViewModel.ccModel.postValue(ccModel)
                    } else {
                        exception.postValue("Item has been deleted on server.")
                    }

                }
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
            }
        }
    }

    fun save(model: GeneralJournalModel, mode: Enums.EditMode) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ccModel.postValue(repo.post(model, mode))
                finish.postValue(true)
            } catch (e: Exception) {
                when (e) {
                    is ServerException -> serverException.postValue(e)
                    else -> exception.postValue(e.localizedMessage)
                }
            }

        }
    }

}
