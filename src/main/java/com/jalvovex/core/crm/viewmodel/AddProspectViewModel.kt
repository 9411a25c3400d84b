/*
 * Holds the state of a prospect form and sends it to the server through ProspectsRepository. On
 * construction it seeds an empty prospect, then replaces it from the local database when the
 * repository has a guid, and loads a LabelStore. pushToServer validates the communications stored
 * for the prospect's address, attaches them and marks the address Dirty before handing the
 * prospect to the repository. The repository receives hasBeenUploaded and exception as well.
 * validate reports whether the required name fields for the current prospect type are filled in.
 */
package com.jalvovex.core.crm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.relations.ProspectWithDetails
import com.jalvovex.core.crm.repositories.ProspectsRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.ui.uiutils.UIutils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class AddProspectViewModel(private val repo: ProspectsRepository) : ViewModel() {


    var prospects: MutableLiveData<ProspectWithDetails>
    var labelStore: MutableLiveData<LabelStore>
    /**
     * Starts false and is passed to repo.pushEntity along with the prospect.
     */
    var hasBeenUploaded: MutableLiveData<Boolean>
    /**
     * Receives validation messages from pushToServer and is also passed to repo.pushEntity; null
     * when there is no message.
     */
    var exception: MutableLiveData<String?>


    init {
        labelStore = MutableLiveData()
        // Stays null until the postValue at the end of init takes effect, so readers such as
        // setUpLeadTypeAdapter must handle null.
        labelStore.value = null
        hasBeenUploaded = MutableLiveData()
        hasBeenUploaded.value = false

        exception = MutableLiveData()
        exception.value = null
        // Placeholder with an empty ProspectModel and empty lists, so prospects.value is non-null
        // before the database load finishes.
        val defaultProspect = ProspectWithDetails(
            ProspectModel(),
            arrayListOf(),
            ArrayList(arrayListOf())

        )

        prospects = MutableLiveData<ProspectWithDetails>()
        prospects.value = defaultProspect
        _getProspects()
        labelStore.postValue(LabelStore(repo.context))


    }

    /**
     * Method will get the prospect from the local db
     */
    fun _getProspects() {
        // Runs only when the repository has a guid; the lookup happens on the IO dispatcher and
        // the result is posted back to the LiveData.
        repo.guid?.let { id ->
            CoroutineScope(Dispatchers.IO).launch {
                if (repo.getItem(id) != null)
                    prospects.postValue(repo.getItem(id) as? ProspectWithDetails) else {
                    prospects.postValue(prospects.value)
                }

            }

        }!!
    }

    fun pushToServer(context: Context, verb : Enums.HttpVerb) {
        CoroutineScope(Dispatchers.IO).launch {
            async {


                // Picks the address whose communications are loaded: the prospect's own address ID
                // when the am list is empty, otherwise the Address_ID of its first entry.
                var addressId = if (prospects.value?.am?.isEmpty()!!)
                    prospects.value!!.prospect.address?.address_ID
                else
                    prospects.value?.am?.get(0)?.am?.Address_ID!!
                var coms = ArrayList<CommunicationModel>()
                repo.db.communicationDao().getCommunicationsForId(addressId!!).forEach { rel ->

                    var model = CommunicationModel()
                    model = rel.communication
                    model.communicationType = rel.communicationTypeModel
                    // An email value is rejected only when it is non-empty, fails validateEmail
                    // and is not marked Deleted; a rejection posts a message and ends the block
                    // with false.
                    if (rel.communicationTypeModel.description == Enums.CommunicationType.Email.name) {
                        if (!StringUtils.isEmpty(rel.communication.value)) {
                            if (!UIutils.validateEmail(rel.communication.value) && rel.communication.myState != Enums.MyState.Deleted.ordinal) {

                                exception.postValue("Enter valid Email Address")
                                return@async false
                            }
                        }
                    } else if (rel.communicationTypeModel.description == Enums.CommunicationType.Web.name) {
                        // Web values are checked even when empty, but entries marked Deleted are
                        // skipped.
                        if (rel.communication.myState != Enums.MyState.Deleted.ordinal && !UIutils.isValidWeb(rel.communication.value)) {

                            exception.postValue("Enter valid Web Address")
                            return@async false
                        }
                    }

                    coms.add(model)
                }
                // Replaces the address's communications with the list just collected.
                prospects.value?.prospect?.address?.communications = coms

                prospects.value?.prospect?.address?.myState = Enums.MyState.Dirty.ordinal
                return@async true
            }.await().let {
                // The push happens only when every communication passed its check.
                if (it==true)
                repo.pushEntity(context,verb,prospects.value?.prospect,hasBeenUploaded,exception)
            }
        }

    }

    /**
     * Validation to enable post
     */
    fun validate(): Boolean {
        prospects.value?.let { aPerson ->
        if (aPerson.prospect.prospectType == 1) {
            return ((aPerson.prospect.companyName?.trim() != "" && aPerson.prospect.companyName!= null) && (aPerson.prospect.displayName?.trim() != "" && aPerson.prospect.displayName != null))
        }
        else {
            return  ((aPerson.prospect.firstName?.trim() != "" && aPerson.prospect.firstName != null) &&
                    (aPerson.prospect.lastName?.trim() != "" && aPerson.prospect.lastName != null) &&
                    (aPerson.prospect.displayName?.trim() != "" && aPerson.prospect.displayName != null))
        }
        }
        // Reached only when prospects holds no value.
        return  false


    }

    fun setUpLeadTypeAdapter(): Array<String?> {
        // Falls back to "Company" while the label store is still null.
        var companyName: String = if (labelStore.value == null) "Company" else labelStore.value!!.getMainLabelFor(Enums.ModuleNames.Company)
        return arrayOf("Individual", companyName)

    }

    /**
     * This methode will provide a fitting label for the isActive boolean
     */
    fun setUpStatusAdapter(): Array<String?> {
        // Index 0 is the inactive label and index 1 the active one.
        return arrayOf("InActive", "Active")
    }

}
