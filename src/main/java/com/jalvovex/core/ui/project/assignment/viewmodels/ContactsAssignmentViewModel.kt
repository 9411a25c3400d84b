/*
 * Holds the paged contact lists for one entity and module, plus result messages for the screen.
 * getAssignedContacts or getUnAssignedContacts must run first, because each creates the repository
 * that later calls use and sets contactsLiveData and networkState, so calling one replaces what
 * the other set. The unassigned list follows searchQuery, switching between a full list and a
 * search over the last full list. delete works through the assigned repository and assignContacts
 * through the unassigned one, both on the IO dispatcher, and they report back through the success
 * and failure fields.
 */
package com.jalvovex.core.ui.project.assignment.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.models.ContactsUnAssignEntityModel
import com.jalvovex.core.ui.project.assignment.repositories.ContactRepository
import com.jalvovex.core.ui.project.assignment.repositories.ContactSearchRepository
import com.jalvovex.core.ui.project.assignment.repositories.ContactsUnAssignedRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * context is kept for the ViewModel's life and given to every repository it creates, while delete
 * and assignContacts take their own context for connectivity checks and calls.
 */
class ContactsAssignmentViewModel(private val context: Context) : ViewModel() {

    lateinit var contactsUnAssignedRepository: ContactsUnAssignedRepository
    private lateinit var contactSearchRepository: ContactSearchRepository

    lateinit var contactRepository: ContactRepository

    /**
     * Null until a load method runs; afterwards it follows the network state of whichever data
     * source the current repository last published, so a new data source after invalidation is
     * picked up without observing again.
     */
    var networkState: LiveData<NetworkState>? = null
    /**
     * The search branch passes this to ContactSearchRepository, and a null query returns it
     * unchanged.
     */
    var tempLiveData: LiveData<PagedList<ContactModel>>? = null
    /**
     * The message fields start at null so an early observer sees no message; they are written with
     * postValue because the writes happen on IO threads.
     */
    var deleteSuccess: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }
    var assignedSuccess: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }
    var assignedFailure: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }
    var deleteFailure: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }
    /**
     * Because this starts as the empty string, the first observation of contactsLiveData builds
     * the full unassigned list.
     */
    var searchQuery: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

    var contactsSearchLiveData: LiveData<PagedList<ContactModel>>? = null

    /**
     * Assigns contactRepository, which delete and refreshList rely on, so this must run before
     * them.
     */
    fun getAssignedContacts(entity_ID: String, module: Enums.ModuleNames) {
        val executor = Executors.newFixedThreadPool(5)
        contactRepository = ContactRepository(context,module,entity_ID)

        networkState = contactRepository.contactRepositoryLiveData.switchMap {
            dataSource -> dataSource.networkState
        }
        // With pages of 25 and a prefetch distance of 3, the first load asks for 25 rows, and the
        // next page is requested when reading comes within 3 rows of the loaded end, near position
        // 22.
        val pageSize: Int = 25
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(3)
            .setPageSize(pageSize)
            .build()
        // Page loads run on the 5-thread pool rather than the library's default executor, and each
        // call makes a new pool.
        contactsLiveData = LivePagedListBuilder(contactRepository, config).setFetchExecutor(executor).build()
    }

    /**
     * Assigns contactsUnAssignedRepository, which assignContacts and refreshUnassignedList rely
     * on.
     */
    fun getUnAssignedContacts(entity_ID: String, module: Enums.ModuleNames) {
        val executor = Executors.newFixedThreadPool(5)
        contactsUnAssignedRepository = ContactsUnAssignedRepository(context,module,entity_ID)

        networkState = contactsUnAssignedRepository.contactsUnassignedRepositoryLiveData.switchMap {
                dataSource -> dataSource.networkState
        }
        // With pages of 5 and a prefetch distance of 3, the second page is requested once reading
        // reaches about position 2.
        val pageSize: Int = 5
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(3)
            .setPageSize(pageSize)
            .build()
        // An empty query reloads the full unassigned list, any other query searches within it
        contactsLiveData = searchQuery.switchMap { input ->
            if (input == "") {
                // Builds a fresh list, so tempLiveData always holds the latest unfiltered list.
                tempLiveData = LivePagedListBuilder(contactsUnAssignedRepository, config).setFetchExecutor(executor).build()
                tempLiveData
            } else if (input == null) {
                // A null query keeps the last full list without reloading it.
                tempLiveData
            } else {
                // Each non-empty query gets a new search repository over the current tempLiveData,
                // and switchMap stops following the list the previous query produced.
                contactSearchRepository = ContactSearchRepository(context, tempLiveData, input)
                LivePagedListBuilder(contactSearchRepository, config).setFetchExecutor(executor).build()

            }
        }
    }


    /**
     * Sends one request that names entity_ID as master and lists the ID of every selected contact.
     */
    fun delete(toBedeleted: ArrayList<ContactModel>, entity_ID: String, context: Context) {
        val contactsUnPostingEntityModel = ContactsUnAssignEntityModel()
        contactsUnPostingEntityModel.master_ID = entity_ID
        if (toBedeleted.size > 0) {
            for (contactsUnAssignModel in toBedeleted) {
                contactsUnPostingEntityModel.entities?.add(contactsUnAssignModel.contact_ID)
            }
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Connectivity is checked once; when offline, a failure is posted and no call
                    // is made.
                    if (Utils.isInternetAvailablity(context)) {
                        try {
                            val deleted = contactRepository.deleteAssignedContact(contactsUnPostingEntityModel,context)
                            deleteSuccess.postValue(deleted)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // The posted text comes from the exception and can be null.
                            deleteFailure.postValue(ex.message)
                        }
                    } else
                        deleteFailure.postValue("You are offline")
                }
            }
        } else {
            // An empty selection posts a failure without starting a coroutine.
            deleteFailure.postValue("No records selected")
        }
    }

    /**
     * Contacts are assigned one request at a time, in list order.
     */
    fun assignContacts(toBeAssigned: ArrayList<ContactModel>, context: Context) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val wait = async {
                    var anyAssigned = false
                    withContext(Dispatchers.IO) {
                        for (contactsAssignModel in toBeAssigned) {
                            // Connectivity is checked for each contact, so going offline partway
                            // through posts an offline failure for every remaining contact.
                            if (Utils.isInternetAvailablity(context)) {
                                try {
                                    // The repository answers a failed request with its message instead of throwing.
                                    val result = contactsUnAssignedRepository.assignContacts(contactsAssignModel, context)
                                    if (result == null || result == "Success") anyAssigned = true
                                    else assignedFailure.postValue(result)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    assignedFailure.postValue(ex.message)
                                }
                            } else {
                                assignedFailure.postValue("You are offline")
                            }
                        }
                    }
                    // The block yields true when at least one contact was assigned, so the success
                    // message is posted once every contact has been tried, even when some posted failures.
                    anyAssigned
                }
                // For an empty list, anyAssigned stays false, so no message of either kind is
                // posted.
                if (wait.await()) {
                    assignedSuccess.postValue("Contacts Assigned successfully")
                }
            }
        }
    }


    /**
     * Invalidating the current data source makes the factory create a new one, which reloads the
     * list and network state; this throws if getAssignedContacts has not run.
     */
    fun refreshList() {
        contactRepository.contactRepositoryLiveData?.value?.invalidate()
    }

    /**
     * Reloads the unfiltered unassigned list and its network state, and throws if
     * getUnAssignedContacts has not run.
     */
    fun refreshUnassignedList() {
        contactsUnAssignedRepository.contactsUnassignedRepositoryLiveData?.value?.invalidate()
    }

    /**
     * Each load method replaces this object rather than its value, so observers attached before a
     * later call keep watching the old list.
     */
    var contactsLiveData: LiveData<PagedList<ContactModel>>? = null


}
