/*
 * Backs an opportunity detail screen by loading the opportunity with its notes and the stage list
 * through OpportunityRepository, and reporting outcomes through LiveData flags that the screen
 * observes. Stages are requested as soon as the view model is created. fetchEntity must run before
 * push, because push reads the opportunity from the LiveData that fetchEntity assigns. deleteByIDs
 * asks for confirmation, deletes the record in opportunity_id on the server and then in the local
 * Room table, and signals deleteFinish.
 */
package com.jalvovex.core.crm.ui

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes
import com.jalvovex.core.crm.repositories.OpportunityRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpportunityDetailViewModel(application: Application) : AndroidViewModel(application) {
    var db: CoreRoomDatabase = CoreRoomDatabase.getDatabase(application)
    private var app: Application

    /**
     * Id of the record that deleteByIDs removes; nothing in this class assigns it, so the caller
     * must set it first.
     */
    var opportunity_id:String? = null

    /**
     * Each fetchEntity call assigns a new instance here, so observers attached to an earlier
     * instance keep watching that one.
     */
    var opportunityWithNotes: LiveData<OpportunityWithNotes>? = null

    var opportunityStages = MutableLiveData<Array<OpportunityStageModel>>(arrayOf())

    /**
     * Becomes true both after a successful delete and when the dialog is cancelled, so it marks
     * the end of the dialog rather than a deletion.
     */
    var deleteFinish = MutableLiveData(false)
    var updated = MutableLiveData(false)

    var exception = MutableLiveData<String?>(null)

    init {
        val repository = OpportunityRepository(db, application.applicationContext, Enums.ModuleNames.Opportunity)
        // Passes the LiveData itself to the repository so the stage list can be written into it.
        repository.fetchStageListFromServer(application.applicationContext,opportunityStages)
        app = application
    }

    fun fetchEntity(opportunity_ID: String, context: Context) {
        viewModelScope.launch {
            async {
                val repository = OpportunityRepository(db, app, Enums.ModuleNames.Opportunity)
                opportunityWithNotes = repository.getOpportunity(opportunity_ID,context)
                true
            }
        }
    }

    fun deleteByIDs(context: Context, activity: FragmentActivity) {
        if (Utils.isInternetAvailablity(context)) {
            MaterialAlertDialogBuilder(context).setTitle(R.string.delete_confirmation)
                .setMessage(
                    String.format(
                        context.getString(R.string.dialog_msg_delete),
                        "selected", " item(s)"))
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // The repository deletes by a list of ids and returns one result per id,
                        // so a one-element list makes index 0 the result for this record.
                        val list = listOf(this@OpportunityDetailViewModel.opportunity_id)
                        try {
                            val resultList = OpportunityRepository(db, app, Enums.ModuleNames.Opportunity).deleteByIDs(list as List<String>)!!
                            // When the server reports an error, the local row stays and
                            // deleteFinish is not set; only error-free results are removed from
                            // Room.
                            if (resultList[0].error != null) {
                                Snackbar.make(activity.findViewById(android.R.id.content), resultList[0].error.message.orEmpty(), Snackbar.LENGTH_SHORT).show()
                            } else {
                                db.opportunitiesDao().deleteByIds(resultList.filter { x -> x.error == null }.map { x -> x.entity.entity_ID })
                                deleteFinish.postValue(true)
                            }
                        } catch (e: Exception) {
                            Snackbar.make(activity.findViewById(android.R.id.content), e.message.toString(), Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    deleteFinish.postValue(true)
                }
                .show()
        } else {
            // When offline, no dialog is shown and nothing is deleted.
            UIutils.snackBarOfflineMessage(context, activity.findViewById(android.R.id.content), Enums.SnackBarMessage.offline)
        }
    }

    fun push(verb: Enums.HttpVerb) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val repository = OpportunityRepository(db, app, Enums.ModuleNames.Opportunity)
                    // Sends the opportunity held in the loaded LiveData with the given verb; if
                    // nothing is loaded, the non-null assertion throws and the catch reports it
                    // through exception.
                    repository.pushEntity(verb, opportunityWithNotes?.value?.opportunity!!)
                    updated.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Observers receive the localized message, and updated keeps its previous
                    // value.
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }
}
