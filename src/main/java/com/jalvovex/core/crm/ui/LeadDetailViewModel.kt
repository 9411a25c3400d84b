/*
 * Backs a lead's detail screen. It loads a lead and its related records into LiveData, then turns
 * that data into user actions: opening the first address on a map, choosing a phone number or
 * email address to dial or write to, and deleting the lead after a confirmation dialog. The map
 * and contact actions read leadWithDetails.value, so they find nothing until fetchEntity has run
 * and the LiveData holds a value. deleteByIDs deletes whatever lead_ID holds, and deleteFinish
 * tells the screen when a delete dialog has ended. labelStore is filled once, when the object is
 * built.
 */
package com.jalvovex.core.crm.ui

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.R
import com.jalvovex.core.crm.repositories.LeadsRepository
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.PhoneNumberUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeadDetailViewModel (application: Application) : AndroidViewModel(application) {
    /**
     * Each fetchEntity call assigns a new LiveData here instead of updating the old one, so an
     * observer attached to an earlier instance never sees the new lead. It stays null until the
     * first fetch has assigned it.
     */
    var leadWithDetails: LiveData<LeadWithDetails>? = null
    /**
     * Nothing in this class assigns it, so deleteByIDs sends whatever value it holds when the user
     * confirms.
     */
    var lead_ID:String? = null
    /**
     * Starts false. It becomes true after a delete whose first result has no error, and also when
     * the user cancels, so true means the dialog is done, not that a delete happened.
     */
    var deleteFinish: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Stays null until the init block's postValue is delivered, so reading value straight after
     * construction can still return null.
     */
    var labelStore: MutableLiveData<LabelStore> = MutableLiveData<LabelStore>().apply { value = null }
    var db: CoreRoomDatabase = CoreRoomDatabase.getDatabase(application)
    private var app: Application = application
    /**
     * Builds a new repository on each call and passes context through to getLead. The Deferred
     * that async returns is never awaited, so the only result is the assignment to leadWithDetails
     * once getLead returns.
     */
    fun fetchEntity(leadId: String, context: Context){
        viewModelScope.launch {
            async {
                var mLeadsRepository =
                    LeadsRepository(db, app, Enums.ModuleNames.Lead, "")
                leadWithDetails =  mLeadsRepository.getLead(leadId, context)
            }
        }
    }

    init {
        // postValue may be called from any thread; observers receive the store later, on the main
        // thread.
        labelStore.postValue(LabelStore(application.applicationContext))
    }

    fun openLocationOnMap(context: Context, activity: FragmentActivity){
        // Without loaded details, a first address or both coordinates there is nothing to show.
        val lat: Double = leadWithDetails?.value?.am?.getOrNull(0)?.am?.latitude ?: return
        val lng: Double = leadWithDetails?.value?.am?.getOrNull(0)?.am?.longitude ?: return
        // For example, latitude 12.5 and longitude -3.25 give "geo:12.5,-3.25".
        val strUri = "geo:$lat,$lng"
        val uri = Uri.parse(strUri)
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        // Limits the intent to the Google Maps package. If no activity there can handle it,
        // resolveActivity returns null and the method ends without telling the user.
        mapIntent.setPackage("com.google.android.apps.maps")
        if(mapIntent.resolveActivity(context.packageManager) != null){
            context.startActivity(mapIntent)
        }
    }
    /**
     * actionDial selects the mode. Intent.ACTION_DIAL gathers Home, Mobile and Phone entries and
     * formats them, while Intent.EXTRA_EMAIL gathers Email entries unchanged. Entries with a null
     * value are skipped in both modes. With a non-empty comms list, any other actionDial value
     * does nothing.
     */
    fun fetchCommunicationList(
        context: Context,
        actionDial: String,
        activity: FragmentActivity
    ) {
        val communicationDetailList: ArrayList<String> =
            ArrayList<String>()
        // Without a loaded lead or a first entry in am there are no comms, and the snackbar below
        // reports it.
        val agcAppModuleModels = leadWithDetails?.value?.am?.getOrNull(0)?.comms
        if (agcAppModuleModels != null && agcAppModuleModels.size > 0) {
            if (actionDial.equals(Intent.ACTION_DIAL)) {
                for (agc_t in agcAppModuleModels) {
                    if (agc_t.communicationTypeModel.systemTypeID == Enums.CommunicationType.Home!!.code
                        || agc_t.communicationTypeModel.systemTypeID == Enums.CommunicationType.Mobile!!.code
                        || agc_t.communicationTypeModel.systemTypeID == Enums.CommunicationType.Phone!!.code
                    ) {
                        if(agc_t.communication.value!=null) {
                            communicationDetailList.add(
                                PhoneNumberUtils.formatNumber(agc_t.communication.value)
                            )
                        }
                    }
                }
                // The list is never null here. This check separates "no entry is a phone number"
                // from the found case, and that miss gets the same snackbar as an empty comms
                // list.
                if (communicationDetailList != null && communicationDetailList.size > 0) {
                    val adapter =
                        ArrayAdapter<String>(context, android.R.layout.select_dialog_item)
                    adapter.addAll(communicationDetailList)
                    if (!adapter.isEmpty) {
                        val builder = MaterialAlertDialogBuilder(context)
                        builder.setTitle(R.string.multiple_phone_call_prompt)
                        // The chooser appears even when only one number is found. The index
                        // `which` points into communicationDetailList, and it matches the adapter
                        // order because the adapter was filled from that list.
                        builder.setAdapter(adapter,
                            DialogInterface.OnClickListener { dialog, which ->
                                val phone = StringBuilder("tel:")
                                // trim with `it <= ' '` strips leading and trailing spaces and
                                // control characters before the number goes into the tel: URI.
                                phone.append(communicationDetailList[which].trim { it <= ' ' })
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse(phone.toString())
                                context.startActivity(intent)
                            })
                        builder.create()
                        builder.show()
                    }
                } else {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            context.getString(R.string.no_phone_number_message),
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.show()
                }
            } else if (actionDial.equals(Intent.EXTRA_EMAIL)) {
                for (agc_t in agcAppModuleModels) {
                    if (agc_t.communicationTypeModel.systemTypeID == Enums.CommunicationType.Email!!.code) {
                        if(agc_t.communication.value!=null) {
                            communicationDetailList.add(agc_t.communication.value)
                        }
                    }
                }
                if (communicationDetailList != null && communicationDetailList.size > 0) {
                    val adapter =
                        ArrayAdapter<String>(context, android.R.layout.select_dialog_item)
                    adapter.addAll(communicationDetailList)
                    if (!adapter.isEmpty) {
                        val builder = MaterialAlertDialogBuilder(context)
                        builder.setTitle(R.string.multiple_email_prompt)
                        builder.setAdapter(adapter,
                            DialogInterface.OnClickListener { dialog, which ->
                                val sendIntent = Intent(Intent.ACTION_SENDTO)
                                val recipient = communicationDetailList[which].trim { it <= ' ' }
                                // EXTRA_EMAIL expects an array of addresses
                                sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                                sendIntent.setData(Uri.parse("mailto:"))
                                context.startActivity(
                                    Intent.createChooser(
                                        sendIntent,
                                        "Send Email to: $recipient"
                                    )
                                )
                            })
                        builder.create()
                        builder.show()
                    }
                } else {
                    val snackbar: Snackbar =
                        Snackbar.make(activity.findViewById(android.R.id.content),
                            context.getString(R.string.no_email_message),
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.show()
                }
            }
        } else {
            // Here comms is null or empty. EXTRA_EMAIL gets the email message, and every other
            // actionDial value, ACTION_DIAL included, gets the phone message.
            if (actionDial.equals(Intent.EXTRA_EMAIL)) {
                val snackbar: Snackbar =
                    Snackbar.make(activity.findViewById(android.R.id.content),
                        context.getString(R.string.no_email_message),
                        Snackbar.LENGTH_SHORT
                    )
                snackbar.show()
            } else {
                val snackbar: Snackbar =
                    Snackbar.make(activity.findViewById(android.R.id.content),
                        context.getString(R.string.no_phone_number_message),
                        Snackbar.LENGTH_SHORT
                    )
                snackbar.show()
            }
        }
    }

    /**
     * When offline, only the offline snackbar is shown and deleteFinish is left unchanged. When
     * online, a confirmation dialog appears: Yes runs the delete on Dispatchers.IO, and Cancel
     * dismisses the dialog and posts true to deleteFinish.
     */
    fun deleteByIDs(context: Context, activity: FragmentActivity) {
            if (Utils.isInternetAvailablity(context)) {
                val builder =
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                context.getString(R.string.dialog_msg_delete), "selected", " item(s)"
                            )
                        )
                        .setPositiveButton(
                            R.string.yes,
                            DialogInterface.OnClickListener { dialog, which ->
                                viewModelScope.launch(Dispatchers.IO) {
                                    try {
                                        // The list holds exactly one element, lead_ID, so the
                                        // first response item is the only result the checks below
                                        // read.
                                        var ids: List<String?>? = listOf(
                                            lead_ID
                                        )
                                        // A fresh repository is built with the same arguments
                                        // fetchEntity uses.
                                        val deleteResponse = LeadsRepository(
                                            db,
                                            app,
                                            Enums.ModuleNames.Lead,
                                            ""
                                        ).deleteByIDs(ids as List<String>)
                                        // An error on the first result skips the local delete and
                                        // does not post deleteFinish, so the screen stays as it is
                                        // and shows the server's message.
                                        if (deleteResponse?.get(0)?.error != null) {
                                            // The coroutine runs on IO, so the snackbar is built
                                            // and shown back on the main thread.
                                            withContext(Dispatchers.Main) {
                                                val snackbar: Snackbar =
                                                    Snackbar.make(
                                                        activity.findViewById<View>(android.R.id.content),
                                                        deleteResponse[0].error.message.orEmpty(),
                                                        Snackbar.LENGTH_SHORT
                                                    )
                                                snackbar.show()
                                            }
                                        } else {
                                            // A null response skips the local delete but still
                                            // posts true to deleteFinish.
                                            if (deleteResponse != null) {
                                                // only remove locally what the server deleted without error
                                                ids = deleteResponse.filter{it.error == null}.map{it.entity.entity_ID}
                                                db.leadsDao()
                                                    .deleteLeadsByIds(ids as List<String>)
                                            }

                                            // postValue is needed because this line runs on an IO
                                            // thread, where setting value directly is not allowed.
                                            deleteFinish.postValue(true)
                                        }
                                    } catch (e: Exception) {
                                        // Any exception ends up here, including one from the local
                                        // DAO delete, and deleteFinish is not posted. If e.message
                                        // is null, the snackbar shows the text "null".
                                        withContext(Dispatchers.Main) {
                                            val snackbar: Snackbar =
                                                Snackbar.make(
                                                    activity.findViewById<View>(android.R.id.content),
                                                    e.message.toString(),
                                                    Snackbar.LENGTH_SHORT
                                                )
                                            snackbar.show()
                                        }
                                    }
                                }
                            })
                        .setNegativeButton(R.string.cancel) { dialog, which ->
                            dialog.dismiss()
                            // Cancelling reports the dialog as finished, the same signal a
                            // completed delete sends.
                            deleteFinish.postValue(true)
                        }
                builder.show()
            }
    else{
                // The offline message is shown in the activity's content view.
                UIutils.snackBarOfflineMessage(
                    context,
                    activity.findViewById<View>(android.R.id.content),
                    Enums.SnackBarMessage.offline
                )
            }
        }

    }
