/*
 * Keeps the state of a quote add or edit screen in LiveData: labels, the quote itself and the
 * outcome. getItem loads a stored quote on the IO dispatcher in edit mode. push sends whatever
 * quoteLD holds at that moment and then sets finish to true, or on failure sets exception and
 * finish to false.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.repositories.QuotesRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddQuoteViewModel(val repo: QuotesRepository) : ViewModel() {

    var labelStore:  MutableLiveData<LabelStore> = MutableLiveData<LabelStore>(null)
    var finish: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    var exception: MutableLiveData<String> = MutableLiveData<String>(null)

    /**
     * Starts as a blank QuoteModel, so push works in add mode. In edit mode it holds the blank
     * quote until getItem posts the stored one.
     */
    var quoteLD = MutableLiveData<QuoteModel>(QuoteModel())

    init {
       labelStore.postValue(LabelStore(repo.context))
   }

    fun getItem(mode: Enums.EditMode, id: String?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (mode == Enums.EditMode.Edit) {
                    // In Edit mode the caller must pass a non-null id.
                    val item = repo.getItem(id!!)
                    quoteLD.postValue(item as QuoteModel?)
                }
            }
        }
    }

    fun push(verb: Enums.HttpVerb){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try{
                    repo.pushEntity(verb,quoteLD.value!!)
                    finish.postValue(true)
                }catch(e: Exception){
                    e.printStackTrace()
                    // Observers read the failure text from exception; finish alone stays false
                    // just as it was at start.
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }
}
