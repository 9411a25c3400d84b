/*
 * Holds one lead being added or edited, along with upload and error state, in LiveData for the
 * screen. On construction it sets an empty lead, then loads the stored lead for the repository's
 * guid on an IO coroutine. If no stored lead exists, it fills in the assignee from the current
 * account instead. `pushToServer` checks the Email and Web values stored for the lead's address
 * before handing the lead to the repository. The repository reports the outcome through
 * `hasBeenUploaded` and `exception`. `validate` and `setUpLeadTypeAdapter` only read the current
 * LiveData values.
 */
package com.jalvovex.core.crm.ui

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.crm.repositories.LeadsRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.ui.uiutils.UIutils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

class AddLeadViewModel(private val repo : LeadsRepository) : ViewModel() {

    var leads: MutableLiveData<LeadWithDetails>
    var hasBeenUploaded: MutableLiveData<Boolean>
    var exception: MutableLiveData<String>
    var labelStore:MutableLiveData<LabelStore>

    init {
        labelStore = MutableLiveData<LabelStore>().apply { value = null }
        hasBeenUploaded = MutableLiveData<Boolean>().apply { value = false }
        exception = MutableLiveData<String>().apply { value = null }
        leads = MutableLiveData<LeadWithDetails>().apply {
            // A non-null placeholder lead, so later code can read and mutate `leads.value` before
            // anything is loaded.
            value = LeadWithDetails(LeadModel(), mutableListOf(), mutableListOf())
        }
        // Must run after `leads` is initialised, because the no-item branch writes into
        // `leads.value`.
        getLeads_()
        // `postValue` delivers asynchronously, so `labelStore.value` can still be null for a short
        // time after construction.
        labelStore.postValue(LabelStore(repo.context))

    }

    fun getLeads_() {
        // A missing guid fails here with a NullPointerException
        repo.guid?.let { guid ->

            CoroutineScope(Dispatchers.IO).launch {
                // The second `getItem` result is cast; a non-`LeadWithDetails` result posts null.
                if (repo.getItem(guid) != null) {
                    leads.postValue(repo.getItem(guid) as? LeadWithDetails)
                } else {

                    // No stored lead: the placeholder is changed in place, with the name in
                    // `assignedToID` and the employee id in `assignedTo_ID`, then re-posted so
                    // observers are notified.
                    leads.value?.lead?.assignedToID =
                        LocalAccountAccessor(repo.context).currentAccount?.userFullName
                    leads.value?.lead?.assignedTo_ID =
                        LocalAccountAccessor(repo.context).currentAccount?.empId
                    leads.postValue(leads.value)
                }
            }
        }!!
    }

    fun pushToServer(context: Context, verb: Enums.HttpVerb) {

        CoroutineScope(Dispatchers.IO).launch {
            val result = async {
                
                // With an empty `am` list, the lead's own address id is used; otherwise the first
                // `am` entry's `Address_ID` is used.
                val aid =
                    if (leads.value?.am?.isEmpty()!!) {
                        leads.value!!.lead.address?.address_ID
                    } else {
                        leads.value?.am?.get(0)?.am?.Address_ID!!
                    }
                // A null `aid` throws here, and the push never starts.
                val communications = repo.db.communicationDao().getCommunicationsForId(aid!!)

                // convert to model and add into lead model

                var modelList = mutableListOf<CommunicationModel>()
                for (t in communications) {
                    var model = com.jalvovex.core.model.CommunicationModel()

                    // The stored communication object itself is used, with its type model
                    // attached.
                    model = t.communication
                    model.communicationType = t.communicationTypeModel
                    if (t.communicationTypeModel.description == Enums.CommunicationType.Email.name) {
                        // An empty Email, or an invalid one being deleted, is accepted
                        if (!StringUtils.isEmpty(t.communication.Value)
                            && !UIutils.validateEmail(t.communication.Value)
                            && t.communication.MyState != Enums.MyState.Deleted.ordinal
                        ) {
                            // The first failing entry posts a message and stops. The address's
                            // communications and state are then left untouched, and nothing is
                            // pushed.
                            exception.postValue("Enter valid Email Address")
                            return@async false
                        }

                    } else if (t.communicationTypeModel.description == Enums.CommunicationType.Web.name) {

                        // A record being deleted is not checked
                        if (t.communication.MyState != Enums.MyState.Deleted.ordinal && !UIutils.isValidWeb(
                                t.communication.Value
                            )
                        ) {
                            exception.postValue("Enter valid Web Address")
                            return@async false
                        }

                        // No Action for the valid Web address
                    }
                    // Communications of every other type are added without checks.
                    modelList.add(model)
                }
                // The address's communications list is replaced as a whole, and the address is
                // marked Dirty before the push.
                leads.value?.lead?.address?.communications = modelList
                leads.value?.lead?.address?.MyState = Enums.MyState.Dirty.ordinal

                return@async true
            }
            // `await` runs in the same IO coroutine, so the push happens only after all checks
            // have passed.
            if (result.await()) {
                repo.pushEntity(context, verb, leads.value?.lead, hasBeenUploaded, exception)
            }
        }
    }

    /**
     * For `leadType` 1, `companyName` and `displayName` are required; for any other type or a null
     * lead, `firstName`, `lastName` and `displayName` are required. A value counts as missing when
     * it is null or blank after trimming, e.g. a `firstName` of "  " trims to "" and returns
     * false.
     */
    fun validate(): Boolean {

        if (leads.value?.lead?.leadType == 1) {

            if (leads.value?.lead?.companyName == null) {
                return false
            }
            if (leads.value?.lead?.companyName?.trim() == "") {
                return false
            }

            if (leads.value?.lead?.companyName == null) {
                return false
            }
            if (leads.value?.lead?.displayName == null) {
                return false
            }
            if (leads.value?.lead?.displayName?.trim() == "") {
                return false
            }
        } else {

            if (leads.value?.lead?.firstName == null) {
                return false
            }
            if (leads.value?.lead?.firstName?.trim() == "") {
                return false
            }
            if (leads.value?.lead?.firstName == null) {
                return false
            }
            if (leads.value?.lead?.lastName?.trim() == "") {
                return false
            }
            if (leads.value?.lead?.lastName == null) {
                return false
            }
            if (leads.value?.lead?.displayName == null) {
                return false
            }
            if (leads.value?.lead?.displayName?.trim() == "") {
                return false
            }

        }
        return true
    }

    /**
     * Index 0 is always "Individual". Index 1 is the company label from `labelStore`, or "Company"
     * while no `LabelStore` has been delivered yet.
     */
    fun setUpLeadTypeAdapter():Array<String>{

        val comp =  if(labelStore.value == null){
            "Company"
        }else{
            labelStore.value!!.getMainLabelFor(Enums.ModuleNames.Company)
        }
        return arrayOf("Individual",comp)
    }
}
