/*
 * Backs a prospect detail screen and turns its loaded details into map, dial, email and delete
 * actions. fetchEntity assigns prospectWithDetails from ProspectsRepository, and every other
 * method reads that LiveData's current value, so they find nothing to act on until it has loaded.
 * The map and contact actions look only at the first entry of the am list. deleteByIDs works from
 * the prospect_ID field, confirms with the user, deletes through the repository and then the local
 * prospects DAO, and reports completion through deleteFinish.
 */
package com.jalvovex.core.crm.ui

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.relations.ProspectWithDetails
import com.jalvovex.core.crm.repositories.ProspectsRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProspectDetailViewModel(application: Application) :
    AndroidViewModel(application) {
    private var app: Application = application
    /**
     * Read only by deleteByIDs. fetchEntity takes its own id argument and does not set this field,
     * so callers assign it before deleting.
     */
    var prospect_ID: String? = null
    /**
     * Null until fetchEntity replaces it. Observers must attach after that assignment, because
     * swapping the field does not move observers registered on an earlier object.
     */
    var prospectWithDetails: LiveData<ProspectWithDetails>? = null
    var labelStore: MutableLiveData<LabelStore>
    /**
     * Starts false. deleteByIDs posts true only after both the remote and local deletes finish.
     */
    var deleteFinish: MutableLiveData<Boolean>
    var db: CoreRoomDatabase = CoreRoomDatabase.getDatabase(application)

    /**
     * labelStore is first set to null synchronously and then given a LabelStore through postValue.
     * Observers therefore see null first and the built store on a later main-thread pass.
     */
    init {
        deleteFinish = MutableLiveData()
        deleteFinish.value = false
        labelStore = MutableLiveData()
        labelStore.value = null
        labelStore.postValue(LabelStore(application.applicationContext))
    }

    /**
     * Builds a fresh repository on each call and runs the lookup in viewModelScope, so the work is
     * cancelled when the ViewModel is cleared.
     */
    fun fetchEntity(prospect_ID: String, context: Context) {
        viewModelScope.launch {
            async {
                var prospectRepository =
                    ProspectsRepository(db, app, Enums.ModuleNames.Prospect, "")
                prospectWithDetails = prospectRepository.getProspect(prospect_ID, context)
                true
            }
        }
    }

    /**
     * Builds a geo URI from the first address's coordinates. For example, 12.5 and -3.25 give
     * "geo:12.5,-3.25".
     */
    fun openLocationOnMap(context: Context, activity: FragmentActivity) {
        // Without loaded details, a first address or both coordinates there is nothing to show.
        val address = prospectWithDetails?.value?.am?.getOrNull(0)?.am
        if (address == null || address.latitude == null || address.longitude == null) return
        var latitude =
            address.latitude.toString()
        var longitude =
            address.longitude.toString()
        val gmmIntentUri =
            Uri.parse("geo:$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricting the intent to one package means resolveActivity below returns null when that
        // app is absent, and the method then returns without any feedback.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        }

    }

    /**
     * actionDial selects the mode. Intent.ACTION_DIAL lists phone numbers and Intent.EXTRA_EMAIL
     * lists email addresses. Without loaded details, a first address or contacts, a snackbar
     * reports the missing data. Any other action with contacts present does nothing.
     */
    fun fetchCommunicationList(context: Context, actionDial: String, activity: FragmentActivity) {
        // Collects either formatted phone numbers or raw email addresses, depending on the branch
        // taken. Its order must match the adapter's, because the click handlers index it by
        // position.
        var communicationList = ArrayList<String>()

        // checking for valid address and communication list
        if (prospectWithDetails?.value?.am?.getOrNull(0)?.comms?.isNotEmpty() == true) {

            // checking action as ACTION_DIAL(phone call)
            if (actionDial == Intent.ACTION_DIAL) {
                // The outer check has already confirmed the chain down to a non-empty comms list.
                for (comm in prospectWithDetails!!.value!!.am!![0].comms) {
                    // Check for valid communication
                    if ((comm.communicationTypeModel.systemTypeID == Enums.CommunicationType.Home.code ||
                                comm.communicationTypeModel.systemTypeID == Enums.CommunicationType.Mobile.code ||
                                comm.communicationTypeModel.systemTypeID == Enums.CommunicationType.Phone.code) && comm.communication.value != null
                    ) {
                        // Only Home, Mobile and Phone entries with a non-null value are kept, and
                        // each is formatted before display.
                        communicationList.add(com.jalvovex.core.global.PhoneNumberUtils.formatNumber(
                            comm.communication.value
                        ))
                    }
                }
                // checking call list
                if (communicationList.isNotEmpty()) {
                    val arrayAdapter =
                        ArrayAdapter<String>(
                            context,
                            android.R.layout.select_dialog_item
                        )
                    arrayAdapter.addAll(communicationList)
                    if (!arrayAdapter.isEmpty) {
                        val builder: MaterialAlertDialogBuilder =
                            MaterialAlertDialogBuilder(context)
                        builder.setTitle(com.jalvovex.core.R.string.multiple_phone_call_prompt)
                        // which is the tapped row's position, and it indexes communicationList
                        // directly. Trimming drops leading and trailing characters up to the
                        // space, so " 555 0100 " dials "tel:555 0100".
                        builder.setAdapter(arrayAdapter) { dialog: DialogInterface?, which: Int ->
                            val Number = "tel:" + communicationList[which].trim { it <= ' ' }
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            callIntent.data = Uri.parse(Number)
                            context.startActivity(callIntent)
                        }
                        val alertDialog = builder.create()
                        // show() on the builder creates and displays the dialog the user sees.
                        builder.show()
                    }
                } else {
                    // Reached when contacts exist but none is a phone type with a value.
                    Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        context.getString(com.jalvovex.core.R.string.no_phone_number_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else if (actionDial == Intent.EXTRA_EMAIL) {// checking action as EXTRA_EMAIL(SEND EMAIL)
                // Only Email-type entries with a non-null value are offered. They are not
                // reformatted.
                for (comm in prospectWithDetails!!.value!!.am!![0].comms) {
                    if ((comm.communicationTypeModel.systemTypeID == Enums.CommunicationType.Email.code) && comm.communication.value != null) {
                        communicationList.add(comm.communication.value)
                    }
                }
                if (communicationList.isNotEmpty()) {
                    val arrayAdapter =
                        ArrayAdapter<String>(
                            context,
                            android.R.layout.select_dialog_item
                        )
                    arrayAdapter.addAll(communicationList)
                    if (!arrayAdapter.isEmpty) {
                        val builder: MaterialAlertDialogBuilder =
                            MaterialAlertDialogBuilder(context)
                        builder.setTitle(com.jalvovex.core.R.string.multiple_email_prompt)
                        builder.setAdapter(arrayAdapter) { dialog: DialogInterface?, which: Int ->
                            val emailIntent = Intent(Intent.ACTION_SENDTO)
                            val email =
                                communicationList[which].trim { it <= ' ' }
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                            emailIntent.data = Uri.parse("mailto:")
                            context.startActivity(Intent.createChooser(emailIntent, "Send Email to: $email"))
                        }
                        val alertDialog = builder.create()
                        builder.show()
                    }
                } else {
                    Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        context.getString(com.jalvovex.core.R.string.no_email_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } else { // if list is empty
            // With no details, address or contacts, any action other than EXTRA_EMAIL falls
            // through to the phone message.
            if (actionDial == Intent.EXTRA_EMAIL) {
                Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    context.getString(com.jalvovex.core.R.string.no_email_message),
                    Snackbar.LENGTH_SHORT
                ).show()
            } else {// checking action as  DIAL(phone call)
                Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    context.getString(com.jalvovex.core.R.string.no_phone_number_message),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Runs only when Utils reports connectivity, and otherwise shows the offline snackbar. The
     * delete itself happens only after the user confirms.
     */
    fun deleteByIDs(context: Context, activity: FragmentActivity) {
        if (Utils.isInternetAvailablity(context)) {
            val alertDialog = MaterialAlertDialogBuilder(context)
                .setTitle(com.jalvovex.core.R.string.delete_confirmation)
                .setMessage(String.format(context.getString(com.jalvovex.core.R.string.dialog_msg_delete), "selected", " item(s)"))
                .setPositiveButton(com.jalvovex.core.R.string.yes) { dialogInterface, t ->
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            val ids = listOf(prospect_ID)
                            val prospectRepository =
                                ProspectsRepository(db, app, Enums.ModuleNames.Prospect, "")

                            //delete rows by ids
                            val response = prospectRepository.deleteByIDs(ids as List<String>)
                                ?: return@launch
                            // Only the first result's error is inspected. If it failed, its
                            // message is shown and no local rows are removed.
                            if (response[0].error != null) {
                                Snackbar.make(
                                    activity.findViewById(android.R.id.content),
                                    response[0].error.message.orEmpty(),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                                return@launch
                            }

                            // delete from local database
                            db.prospectsDao().deleteByIds(
                                response.filter { it.error == null }
                                    .map { it.entity.entity_ID })

                            // postValue is used because this runs on an IO thread, and observers
                            // react on the main thread.
                            deleteFinish.postValue(true)
                        } catch (e: Exception) {
                        }
                    }
                }
                .setNegativeButton(com.jalvovex.core.R.string.cancel) { dialogInterface, t ->
                    dialogInterface.dismiss()
                    // Cancelling also dismisses the dialog and navigates back from the hosting
                    // activity.
                    activity.onBackPressed()
                }
            alertDialog.show()

        } else {
            UIutils.snackBarOfflineMessage(
                context,
                activity.findViewById(android.R.id.content),
                Enums.SnackBarMessage.offline
            )
        }
    }
}
