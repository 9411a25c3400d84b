/*
 * Fetches one general journal entry and deletes entries in batches on the IO dispatcher, reporting
 * results through observable fields. fetchEntity replaces the stored custom fields with the
 * fetched entry's, then posts the entry to ccModel. deleteByIDs posts failed items to deleteFinish
 * and removes succeeded ones locally.
 */
package com.jalvovex.core.ui.generaljournal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeneralJournalDetailViewModel constructor(val repo: GeneralJournalRepository) :
  ViewModel() {

  /**
   * Holds only the response items whose error is non-null; starts as null.
   */
  var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>(null)
  val ccModel by lazy { SingleLiveEvent<GeneralJournalModel>() }
  val exception by lazy { SingleLiveEvent<String>() }
  var serverException = MutableLiveData<ServerException>(null)

  fun fetchEntity() {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val entityModel = repo.getGeneralJournal()
        if (entityModel != null) {
          // All stored custom fields are cleared first, so afterwards only this entry's fields
          // remain.
          CustomFieldsCRUD.removeAll(repo.context!!)
          CustomFieldsCRUD.insertBulk(repo.context, entityModel.customFields)

          ccModel.postValue(entityModel)
        } else {
          // A null result from the repository is reported as a deletion on the server.
          exception.postValue("Item has been deleted on server.")
        }
      } catch (exc: Exception) {
        exception.postValue(exc.localizedMessage)
      }
    }
  }

  fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val response = repo.deleteByIDs(deleteBatchEntityListModel)

        // A null response skips both posting and local deletion, so observers receive nothing.
        response?.let {

          // Failed deletions are reported; successful ones are removed locally.
          deleteFinish.postValue(it.filter { model -> model.error != null })

          repo.db.generalJournalDao().deleteGeneralJournalsByIds(
            it.filter { model -> model.error == null }
              .map { model -> model.entity.entity_ID })
        }
      } catch (ex: ServerException) {
        serverException.postValue(ex)
      } catch (e: Exception) {
        exception.postValue(e.localizedMessage)
      }

    }
  }
}
