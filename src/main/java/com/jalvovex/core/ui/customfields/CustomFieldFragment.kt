/*
 * Shows and edits the custom field values of one entity. onCreate loads the entity's stored values
 * and starts a fetch of the module's field definitions. The receiver, registered only between
 * onResume and onPause, reacts to the fetch's started, success and fail broadcasts. On success,
 * each definition is paired with its stored value into finalArray, which drives the RecyclerView.
 * Inline edits and dropdown picks change entries of finalArray in place, mark them New or Dirty,
 * and pass the whole list to the host's listener.
 */
package com.jalvovex.core.ui.customfields

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CustomFieldDetail
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.model.CustomListLineItemModel
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.BaseDetailViewFragment

import java.util.ArrayList
import java.util.Observable

/**
 * Acts as its own item-click callback, so the adapter built here reports edits and dropdown clicks
 * back into this fragment.
 */
class CustomFieldFragment: BaseDetailViewFragment(), OnCustomFieldItemClicked {

    /**
     * Set in onAttach only when the host context implements the interface; after each edit or pick
     * it receives the whole finalArray, not just the changed entry.
     */
    var customFieldInteractionListener: OnCustomFieldInteractionListener? = null
    private var listener: OnCustomFieldInteractionListener? = null
    var customFieldsRv: RecyclerView? = null

    /**
     * Stored values for the entity, loaded once in onCreate; createCustomModels matches them to
     * definitions by customFieldModelStructure_ID.
     */
    private var customFields: MutableList<CustomFieldModel>? = null
    var customFieldsBackDrop: ConstraintLayout? = null
    var pbCustomFields: ProgressBar? = null
    var imageViewCustomFields: ImageView? = null
    var tvIssueTextCustomField: TextView? = null
    /**
     * Assigned in onCreate from the arguments, so reading it earlier, or when no arguments were
     * set, throws UninitializedPropertyAccessException.
     */
    lateinit var module: Enums.ModuleNames

    /**
     * A single instance is kept so that onPause unregisters the same object that onResume
     * registered.
     */
    var downloadCustomFieldsListBroadcastReceiver: DownloadCustomFieldsListBroadcastReceiver = DownloadCustomFieldsListBroadcastReceiver()

    /**
     * Every fetched definition paired with its stored value; cleared and rebuilt on each success
     * broadcast.
     */
    private var customFieldFullObjectsArray: ArrayList<CustomFieldFullObject> = ArrayList<CustomFieldFullObject>()
    
    /**
     * The list the adapter shows and the listener receives. It holds the same entry objects as
     * customFieldFullObjectsArray, so changes to an entry show in both lists.
     */
    private var finalArray: ArrayList<CustomFieldFullObject> = ArrayList<CustomFieldFullObject>()
    /**
     * Nullable but read with !! in the success branch; onCreate always sets it when arguments are
     * present.
     */
    private var isInEditMode: Boolean? = false

    companion object {
        @JvmStatic
        fun newInstance(module: Enums.ModuleNames, entity_id: String?, isInEditMode: Boolean): Fragment {
            val fragment = CustomFieldFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
                putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", isInEditMode)
            }
            return fragment
        }
    }

    /**
     * Observable callback; arg must be a Boolean or the cast throws. toggleUiForInternet reads the
     * stored flag when a fetch starts.
     */
    override fun update(o: Observable?, arg: Any?) {
        // Handle changes in the internet / online mode
        isOnline = arg as Boolean
    }

    /* When something is about to be sync'd, notify the user */
    private fun toggleUiForInternet() {
        // Online shows the spinner with a loading text; offline shows the image with a prompt to
        // connect.
        if ( isOnline ) {
            tvIssueTextCustomField?.text = "Loading..."
            pbCustomFields?.visibility = View.VISIBLE
            imageViewCustomFields?.visibility = View.GONE
        } else {
            tvIssueTextCustomField?.text = "Please turn on your data connection to view custom fields"
            pbCustomFields?.visibility = View.GONE
            imageViewCustomFields?.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the adapter when a field's text is edited; data is the whole new text of the
     * field, which is matched to its entry by structure ID.
     */
    override fun onCustomFieldDropDownEdit(data: String, customFieldModel: CustomFieldDetail) {
        val filteredArray = ArrayList<CustomFieldFullObject>()

        // Filter the array by customFieldModelStructure_ID / field_id
        for ( arrayItem in finalArray ) {
            if ( arrayItem.customFieldDetail.customFieldModelStructure_ID == customFieldModel.customFieldModelStructure_ID ) {
                filteredArray.add(arrayItem)
            }
        }

        // Only the first match is used, and the edited field must be in finalArray, otherwise
        // indexing an empty list throws IndexOutOfBoundsException.
        val fullObject = filteredArray[0]

        /* Update the field's value if there was a change and createdBy is not null */
        if ( fullObject.customField != null  && fullObject.customField!!.createdBy_ID != null && fullObject.customField!!.fieldValue != data) {
            fullObject.customField!!.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
        } else { // This is a new record so establish defaults
            // A model is created only for a field with no value yet and non-empty text, so
            // clearing an unset field creates nothing.
            if ( fullObject.customField == null && data.length > 0 ) {
                fullObject.customField = CustomFieldModel()
                fullObject.customField!!.myState = Enums.MyState.getCode(Enums.MyState.New)
                fullObject.customField!!.customFieldModelStructure_ID = fullObject.customFieldDetail.customFieldModelStructure_ID
                fullObject.customField!!.customFieldModelData_ID = "00000000-0000-0000-0000-000000000000"
                fullObject.customField!!.fieldType = fullObject.customFieldDetail.fieldType
                fullObject.customField!!.recordTimeStamp = fullObject.customFieldDetail.recordTimeStamp.toString()
                fullObject.customField!!.retrievalTimeStamp = fullObject.customFieldDetail.retrievalTimeStamp.toString()
            }
        }
        // Runs after both branches. An existing model without createdBy_ID keeps its state but
        // still takes the new text, and when customField is still null the safe call does nothing.
        fullObject.customField?.fieldValue = data

        // Notify the Activity that the data set has changed.
        customFieldInteractionListener?.onCustomFieldInteraction(finalArray)
    }

    /* When single select custom field values are clicked, launch the dropdown list screen. */
    override fun onCustomFieldDropDownClick(customFieldDetail: CustomFieldDetail, isCombo: Boolean) {
        // The extras tell the list screen which line items to offer (filter), which field asked
        // (GUID), whether it is a combo, and the field definition itself.
        val intent = Intent(activity, DropDownListActivity::class.java)
        // The filter is built from the field's source_ID, so only that field's list items are
        // offered.
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER", CoreSyncFilterUtil.buildFilterForCustomListLineItems(customFieldDetail.source_ID))
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", customFieldDetail.customFieldModelStructure_ID)
        intent.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", isCombo)
        intent.putExtra("com.jalvovex.core.ui.key_model", customFieldDetail as Parcelable)
        // The same request code is checked in onActivityResult to pick out this screen's results.
        startActivityForResult(intent, 987)
    }

    /* Data has returned so update this custom field fragment */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A line item was picked. data is force-unwrapped, so a missing result intent throws.
        if ( requestCode == 987 && resultCode == Activity.RESULT_OK ) {
            val customFieldModelStructureId: String? = data!!.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            val model: CustomListLineItemModel? = data.getParcelableExtra("com.jalvovex.core.ui.KEY_VALUE")
            val filteredArray = ArrayList<CustomFieldFullObject>()

            // Filter the array by customFieldModelStructure_ID / field_id
            for ( arrayItem in finalArray ) {
                if ( arrayItem.customFieldDetail.customFieldModelStructure_ID == customFieldModelStructureId ) {
                    filteredArray.add(arrayItem)
                }
            }
            // Update the array based on the model returned in data
            val fullObject = filteredArray[0]
            // Unlike the inline edit, there is no value comparison here: any saved record becomes
            // Dirty. Every other case, including an existing model without createdBy_ID, is
            // replaced by a new model.
            if ( fullObject.customField != null  && fullObject.customField!!.createdBy_ID != null) {
                fullObject.customField!!.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
            } else {// This is a new record so establish defaults
                fullObject.customField = CustomFieldModel()
                fullObject.customField!!.myState = Enums.MyState.getCode(Enums.MyState.New)
                fullObject.customField!!.customFieldModelStructure_ID = fullObject.customFieldDetail.customFieldModelStructure_ID
                fullObject.customField!!.customFieldModelData_ID = "00000000-0000-0000-0000-000000000000"
                fullObject.customField!!.fieldType = fullObject.customFieldDetail.fieldType
                fullObject.customField!!.recordTimeStamp = fullObject.customFieldDetail.recordTimeStamp.toString()
                fullObject.customField!!.retrievalTimeStamp = fullObject.customFieldDetail.retrievalTimeStamp.toString()
            }
            // Both the shown description and the stored value come from the picked line item; a
            // missing item sets both to null.
            fullObject.customField!!.description = model?.description
            fullObject.customField!!.fieldValue = model?.customListDetail_ID
            // A new adapter is built rather than notifying the old one, so the whole list is
            // redrawn with the updated entry.
            customFieldsRv?.adapter = CustomFieldViewAdapter(finalArray, requireContext(), isInEditMode, this)

            // Notify the listener that the data set has changed
            customFieldInteractionListener?.onCustomFieldInteraction(finalArray)
        } else if ( requestCode == 987 && resultCode == -99 ) {
            // Result code -99 carries a CustomFieldDetail instead of a line item; the field is
            // looked up by that model's structure ID, not by the GUID extra.
            val customFieldModelStructureId: String? = data!!.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            val model: CustomFieldDetail? = data.getParcelableExtra("com.jalvovex.core.ui.KEY_VALUE")
            val filteredArray = ArrayList<CustomFieldFullObject>()

            // Filter the array by customFieldModelStructure_ID / field_id
            for ( arrayItem in finalArray ) {
                if ( arrayItem.customFieldDetail.customFieldModelStructure_ID == model?.customFieldModelStructure_ID ) {
                    filteredArray.add(arrayItem)
                }
            }
            // Update the array based on the model returned in data
            val fullObject = filteredArray[0]
            if ( fullObject.customField != null  && fullObject.customField!!.createdBy_ID != null) {
                fullObject.customField!!.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
            } else {// This is a new record so establish defaults
                fullObject.customField = CustomFieldModel()
                fullObject.customField!!.myState = Enums.MyState.getCode(Enums.MyState.New)
                fullObject.customField!!.customFieldModelStructure_ID = fullObject.customFieldDetail.customFieldModelStructure_ID
                fullObject.customField!!.customFieldModelData_ID = "00000000-0000-0000-0000-000000000000"
                fullObject.customField!!.fieldType = fullObject.customFieldDetail.fieldType
                fullObject.customField!!.recordTimeStamp = fullObject.customFieldDetail.recordTimeStamp.toString()
                fullObject.customField!!.retrievalTimeStamp = fullObject.customFieldDetail.retrievalTimeStamp.toString()
            }
            // The GUID extra read above becomes the field's value, with no description set.
            fullObject.customField!!.fieldValue = customFieldModelStructureId
            customFieldsRv?.adapter = CustomFieldViewAdapter(finalArray, requireContext(), isInEditMode, this)

            // Notify the listener that the data set has changed
            customFieldInteractionListener?.onCustomFieldInteraction(finalArray)
        }
    }

    /**
     * Only a host that implements the interface is kept; otherwise edits are never reported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCustomFieldInteractionListener) { customFieldInteractionListener = context }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments none of these fields are set, and the lateinit module then throws when
        // the fetch starts below.
        arguments?.let { // Fragment needs data for the linked entity and whether in edit mode
            module = it.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            entity_id = it.getString("com.jalvovex.core.ui.KEY_GUID")
            isInEditMode = it.getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        }

        // Get the stored custom field values of the linked entity
        customFields = CustomFieldsCRUD.getAllWithParentEntityID(requireContext(), entity_id) as MutableList<CustomFieldModel>?

        // Launch the custom field intent service
        CustomFieldIntentService.startActionFetch(requireContext(), module)
    }

    /**
     * The views are cached in nullable fields, so the receiver's safe calls skip them until the
     * layout exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_custom_field, container, false)

        // Get our UI widgets
        customFieldsBackDrop = view.findViewById<View>(R.id.customFieldsBackDrop) as ConstraintLayout
        pbCustomFields = view.findViewById<View>(R.id.pbCustomFields) as ProgressBar
        imageViewCustomFields = view.findViewById<View>(R.id.imageViewCustomFields) as ImageView
        tvIssueTextCustomField = view.findViewById<View>(R.id.tvIssueTextCustomField) as TextView
        // The RecyclerView gets its layout manager here, but its adapter is set only once data
        // arrives from a success broadcast or a dropdown result.
        customFieldsRv = view.findViewById<View>(R.id.customFieldsRv) as RecyclerView

        // Setup our recycler view
        customFieldsRv?.layoutManager = LinearLayoutManager(context)

        return view
    }

    /* Anytime the fragment resumes - listen for broadcast events from the sync engine */
    override fun onResume() {
        super.onResume()

        // These actions must match the cases handled in
        // DownloadCustomFieldsListBroadcastReceiver.onReceive.
        val intentActions = ArrayList<String>()
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_SUCCESS_ACTION")
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_FAIL_ACTION")
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_STARTED_ACTION")
        val intentFilter: IntentFilter = BroadcastUtils.buildIntentFilter(intentActions)
        // Registered only while the fragment is resumed, so broadcasts sent while it is paused are
        // not received.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadCustomFieldsListBroadcastReceiver, intentFilter)
    }

    /* Remove listening to the broadcast events */
    override fun onPause() {
        super.onPause()
        // Unregisters the same receiver that onResume registered.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadCustomFieldsListBroadcastReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /* Combines a custom field definition with its stored value, if there is one. */
    private fun createCustomModels(customFieldDetail: CustomFieldDetail): CustomFieldFullObject {
        // The combined fused object
        val fullObject = CustomFieldFullObject()
        // The definition is always set; customField stays null when no stored value matches.
        fullObject.customFieldDetail = customFieldDetail

        // Get the fused value for the custom field
        if(customFields != null && customFields!!.size > 0) {
            // The loop does not stop at the first match, so when several stored values share a
            // structure ID the last one wins; with values v1 then v2 for ID X, the field shows v2.
            for(i in customFields!!.indices) {
                if (customFieldDetail.customFieldModelStructure_ID == customFields!![i].customFieldModelStructure_ID)
                    fullObject.customField = customFields!![i]
            }
        }
        return fullObject
    }

    /**
     * An inner class, so it can reach the fragment's views and lists and pass the fragment as the
     * adapter's callback.
     */
    inner class DownloadCustomFieldsListBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                // Broadcast that the fetching has started. Show the loading indicator
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_STARTED_ACTION" -> {
                    // The spinner or offline message depends on the last isOnline value from
                    // update.
                    toggleUiForInternet()
                    // Show a spinner when loading starts
                    customFieldsRv?.visibility = View.GONE
                    customFieldsBackDrop?.visibility = View.VISIBLE
                }

                // Fetching has stopped and succeeded - show up to date custom fields list
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_SUCCESS_ACTION" -> {
                    customFieldsRv?.visibility = View.VISIBLE
                    customFieldsBackDrop?.visibility = View.GONE

                    @Suppress("UNCHECKED_CAST")
                    val tasks = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<CustomFieldDetail>
                    // Cleared before rebuilding so that repeated success broadcasts do not pile up
                    // duplicate entries.
                    customFieldFullObjectsArray.clear()

                    // For a null or empty list the merged array is left empty, but finalArray and
                    // the current adapter keep their earlier content.
                    if ( tasks != null && !tasks.isEmpty() ) {
                        for ( task in tasks )
                            customFieldFullObjectsArray.add(createCustomModels(task))

                        // In view mode only the fields that already have a value are shown
                        finalArray = if (isInEditMode!!) {
                            ArrayList(customFieldFullObjectsArray)
                        } else {
                            val filteredArray = ArrayList<CustomFieldFullObject>()
                            for ( arrayItem in customFieldFullObjectsArray ) {
                                if ( arrayItem.customField != null ) {
                                    filteredArray.add(arrayItem)
                                }

                            }
                            filteredArray

                        }
                        // The receiver's context is used here; the adapter gets the fragment as
                        // its click callback.
                        customFieldsRv?.adapter = CustomFieldViewAdapter(finalArray, context, isInEditMode, this@CustomFieldFragment)
                    }
                }

                // Fetching has stopped and failed. Show error
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_FAIL_ACTION" -> {
                    customFieldsRv?.visibility = View.GONE
                    customFieldsBackDrop?.visibility = View.VISIBLE
                    // The error text comes from the broadcast; when the extra is missing, the text
                    // is set to null.
                    tvIssueTextCustomField?.text = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    pbCustomFields?.visibility = View.GONE
                    imageViewCustomFields?.visibility = View.GONE
                }

            }
        }

    }

}
