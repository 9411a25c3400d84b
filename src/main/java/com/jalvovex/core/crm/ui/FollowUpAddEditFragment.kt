/*
 * Drives a screen that creates or edits one follow-up record in a CRM module, backed by
 * FollowUpAddEditViewModel. onCreateView reads the guid, parent id, edit mode and entry type from
 * the arguments, builds the view model from a repository scoped to the parent, and starts loading
 * the item. onViewCreated binds the picker widgets, fills them each time the loaded record
 * arrives, and wires every picker back into viewModel.followUp, so each selection is written
 * straight onto that record. Saving from the options menu pushes the record with POST for new
 * items and PUT for edits. Observers on finish, exception and serverException close the progress
 * dialog and report the outcome, and server exceptions that carry button options open a dialog
 * whose answers are collected in userPrompt and resent with the record.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FollowUpAddEditFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.DateUtils.tryToParseCoreFormattedDate
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.CoreSpinnerType
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.Priority
import com.jalvovex.core.global.Enums.ToDoStatus
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils.snackBarOfflineMessage
import com.google.android.material.snackbar.Snackbar

import java.util.UUID

import org.joda.time.DateTime

class FollowUpAddEditFragment : Fragment() {

    private lateinit var viewModel: FollowUpAddEditViewModel
    private lateinit var binding: FollowUpAddEditFragmentBinding
    /**
     * Created fresh by showProgressDialog for each save and dismissed by the finish, exception and
     * serverException observers; null until the first save.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Module code the screen was opened from, or -1 when the argument is absent. Comparing it with
     * ModuleNames.AllCrmActivities.code decides whether the CRM type and linked-record pickers are
     * shown and whether linkedRecord_ID comes from parentID.
     */
    private var entryType: Int = -1
    private var mode: EditMode = EditMode.New
    private var guid: String = ""
    /**
     * Guid of the owning record. It selects the repository and, outside the all-activities entry
     * type, becomes the follow-up's linkedRecord_ID.
     */
    private var parentID: String = ""
    private lateinit var svFollowUpType: CoreSpinnerDialogView
    private lateinit var svIncidentDate: CoreSpinnerDialogView
    private lateinit var selectionViewFollowUpRemindOn: CoreSpinnerDialogView
    private lateinit var selFollowUpSatus: CoreSpinnerView
    private lateinit var selFollowUpPriority: CoreSpinnerView
    private lateinit var selFollowUpAssignedTo: CoreSpinnerDialogView
    /**
     * Latest exception returned by handleUserSelection after the user taps a dialog button;
     * addUserPrompts reads it and requires it to be non-null.
     */
    private var serverException: ServerException? = null
    /**
     * Grows by one entry for each answered server prompt and is attached whole to the record on
     * each retry. Nothing in this class clears it, so answers to earlier prompts stay in later
     * requests.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList()

    // Status options keyed by ordinal, labelled with the capitalized enum name
    var status: HashMap<Any, Any> = hashMapOf(
        ToDoStatus.active.ordinal to ToDoStatus.active.name.toLowerCase().capitalize(),
        ToDoStatus.inActive.ordinal to ToDoStatus.inActive.name.toLowerCase().capitalize(),
        ToDoStatus.hold.ordinal to ToDoStatus.hold.name.toLowerCase().capitalize(),
        ToDoStatus.complete.ordinal to ToDoStatus.complete.name.toLowerCase().capitalize(),
        ToDoStatus.incomplete.ordinal to ToDoStatus.incomplete.name.toLowerCase().capitalize()
    )
    /**
     * Priority options keyed by ordinal, with labels from Priority.fromCode for each level's code.
     */
    var priority: HashMap<Any, Any> = hashMapOf(
        Priority.High.ordinal to Priority.fromCode(Priority.High.code),
        Priority.Medium.ordinal to Priority.fromCode(Priority.Medium.code),
        Priority.Low.ordinal to Priority.fromCode(Priority.Low.code)
    )

    /**
     * Arguments are read first because the repository needs parentID and getItem needs mode and
     * guid.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A missing guid or parent id falls back to an empty string.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        parentID = arguments?.getString("com.jalvovex.core.ui.key_parent_guid") ?: ""
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as EditMode
        entryType = arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1

        val context = requireContext()
        // The repository is requested for the FollowUp module and the parent id, with entryType
        // passed as null rather than the entryType field.
        val repository = ServiceLocator.instance(context).getRepository(
            module = ModuleNames.FollowUp, parentID = parentID,
            entryType = null
        )
        val factory = CRMViewModelFactory(repository)
        // A ViewModelProvider scoped to this fragment returns the same view model across
        // configuration changes, so the loaded record survives recreation.
        viewModel =
            ViewModelProvider(this, factory).get(FollowUpAddEditViewModel::class.java)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.follow_up_add_edit_fragment,
                container,
                false
            )
        // Setting the lifecycle owner lets the layout's bindings to editModel observe LiveData and
        // refresh as values change.
        binding.lifecycleOwner = this
        binding.editModel = viewModel

        // Needed for onCreateOptionsMenu to be called, which supplies the save item.
        setHasOptionsMenu(true)
        // Loading starts before the view exists; the followUp observer registered in onViewCreated
        // receives the result.
        viewModel.getItem(mode, guid)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit picker fields are assigned first because the observers and listeners below
        // use them.
        svFollowUpType =
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewFollowUpType)
        svIncidentDate =
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewIncidentDate)
        selectionViewFollowUpRemindOn =
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewFollowUpRemindOn)
        selFollowUpSatus = view.findViewById<CoreSpinnerView>(R.id.selectionFollowUpSatus)
        selFollowUpPriority =
            view.findViewById<CoreSpinnerView>(R.id.selectionFollowUpPriority)
        selFollowUpAssignedTo =
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewFollowUpAssignedTo)

        // Only when the screen is opened from all CRM activities does the user choose a module
        // type and a record; otherwise the follow-up is tied to parentID.
        if (entryType == ModuleNames.AllCrmActivities.code) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCRMType).visibility =
                View.VISIBLE
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact).visibility =
                View.VISIBLE
        }
        // In Edit mode from all activities, both pickers are disabled so the existing link cannot
        // be changed.
        if ((mode == EditMode.Edit) && (entryType == ModuleNames.AllCrmActivities.code)) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCRMType).disable()
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact).disable()
        }

        val navController = findNavController()
        // The configuration is built from the whole navigation graph, with no openable drawer
        // layout and a fallback listener that reports up navigation as unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false // Return true if you've handled the navigation, false otherwise
            }
            .build()

        requireView().findViewById<Toolbar>(R.id.toolbar)?.setupWithNavController(
            navController,
            appBarConfiguration
        )

        // The title is "Edit" or "Add" followed by the FollowUp module label from LabelStore.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.title =
            "${if (mode == EditMode.Edit) "Edit" else "Add"} ${
                LabelStore(requireContext()).getMainLabelFor(ModuleNames.FollowUp)
            }"

        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))

        // Replaces the navigation listener installed by setupWithNavController, so the toolbar's
        // up button calls navigateUp directly.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Enabled from the start, so a system back press navigates up through the nav controller
        // while this view is alive.
        val callback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                // back btn pressed
                findNavController().navigateUp()

            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, // LifecycleOwner
            callback
        )
        selFollowUpSatus.setAdapter(status, ToDoStatus.active.code)
        selFollowUpPriority.setAdapter(priority, Priority.Medium.code)
        // Runs on every emission of the record. It fills each picker from the record and, for new
        // records, writes default fields back into the same object.
        viewModel.followUp.observe(viewLifecycleOwner) {
            if (it != null) {
                // A blank start date shows tomorrow: opened on the 10th, the picker shows the
                // 11th. This default is only displayed here and is stored only by the New-mode
                // block below.
                val date = if (it.startDate.isNullOrBlank()) {
                    DateTime().plusDays(1)
                } else {
                    tryToParseCoreFormattedDate(it.startDate!!)
                }
                svIncidentDate.setDate(date)

                // A blank reminder date shows the current moment instead.
                val dateRemindOn = if (it.remindOn.isNullOrBlank()) {
                    DateTime()
                } else {
                    tryToParseCoreFormattedDate(it.remindOn!!)
                }
                selectionViewFollowUpRemindOn.setDate(dateRemindOn)
                svFollowUpType.setSelection(it.toDoType_ID, it.toDoTypeID)
                selFollowUpSatus.setDefaultPosition(it.status)
                selFollowUpPriority.setDefaultPosition(it.priority)
                selFollowUpAssignedTo.setSelection(it.assignedTo_ID, it.assignedToID)
                // Outside the all-activities entry, the record is linked to the parent the screen
                // was opened from, overwriting any loaded linkedRecord_ID on each emission.
                if (entryType != ModuleNames.AllCrmActivities.code) {
                    viewModel.followUp.value?.linkedRecord_ID = parentID
                }
                // The CRM type picker is keyed by the numeric entry type as a string, matching the
                // key.toInt() parsing in its listener.
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCRMType)
                    .setSelection(
                        it.entryType.toString(),
                        it.entryTypeLabel
                    )
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                    .setSelection(it.linkedRecord_ID, it.recordID)
                // When editing from all activities, both link pickers are hidden if the record has
                // no recordID and shown otherwise.
                if ((mode == EditMode.Edit) && (entryType == ModuleNames.AllCrmActivities.code)) {

                    if (it.recordID.isNullOrBlank()) {
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCRMType).visibility =
                            View.GONE
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCRMType).visibility =
                            View.VISIBLE
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact).visibility =
                            View.VISIBLE
                    }

                }

                if (mode == EditMode.New) {
                    viewModel.followUp.value?.entryType = entryType
                    viewModel.followUp.value?.myState = Enums.MyState.New.ordinal
                    viewModel.followUp.value?.toDoTask_ID = UUID.randomUUID().toString()
                    // Tomorrow's DateTime is turned into a string, parsed with
                    // tryToParseCoreFormattedDate and printed back in the core format for storage.
                    viewModel.followUp.value?.startDate =
                        DateUtils.printAsCoreFormattedString(
                            DateUtils.tryToParseCoreFormattedDate(
                                DateTime().plusDays(
                                    1
                                ).toString()
                            )
                        )
                }
            }
        }

        // Only a true value closes the progress dialog, shows the saved or updated toast according
        // to mode, and leaves the screen; false or null does nothing.
        viewModel.finish.observe(viewLifecycleOwner) {
            if (it == true) {
                myLoadingDialog?.dismiss()
                if (mode == EditMode.New) {
                    Toast.makeText(context, "Record saved successfully.", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(context, "Record updated successfully.", Toast.LENGTH_SHORT)
                        .show()
                }

                view.findNavController().navigateUp()
            }
        }
        // Plain error messages from the view model stay in a snackbar until the user taps Dismiss.
        viewModel.exception.observe(viewLifecycleOwner) {

            if (it != null) {
                if (myLoadingDialog != null && myLoadingDialog?.isShowing!!) {
                    myLoadingDialog?.dismiss()
                }
                val snackbar = Snackbar.make(view, it, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss") {
                    snackbar.dismiss()
                }
                snackbar.show()
            }
        }

        // The progress dialog is dismissed on every emission, null included, before the exception
        // is examined.
        viewModel.serverException.observe(viewLifecycleOwner) {
            myLoadingDialog?.dismiss()
            if (it != null) {
                val buttonOptions = it.userButtonOptions
                // With button options, the user is asked how to proceed; without them, the message
                // is only shown and nothing is resent.
                if (buttonOptions != null && buttonOptions.isNotEmpty()) {
                    val userInteractionDialogUtils = UserInteractionDialogUtils()
                    // The result of showDialog is cast to AlertDialog?; when it is null, no button
                    // listeners are attached.
                    val dialog =
                        userInteractionDialogUtils.showDialog(requireActivity(), it) as AlertDialog?
                    dialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        val buttonText = dialog.findViewById<Button>(R.id.button)?.text
                        serverException = userInteractionDialogUtils.handleUserSelection(
                            buttonText = buttonText.toString(),
                            exception = viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    // Same flow as the first button, using this button's label.
                    dialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        val buttonText = dialog.findViewById<Button>(R.id.button2)?.text
                        serverException = userInteractionDialogUtils.handleUserSelection(
                            buttonText = buttonText.toString(),
                            exception = viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    // Same flow as the first button, using this button's label.
                    dialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        val buttonText = dialog.findViewById<Button>(R.id.button3)?.text
                        serverException = userInteractionDialogUtils.handleUserSelection(
                            buttonText = buttonText.toString(),
                            exception = viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    // Same flow as the first button, using this button's label.
                    dialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        val buttonText = dialog.findViewById<Button>(R.id.button4)?.text
                        serverException = userInteractionDialogUtils.handleUserSelection(
                            buttonText = buttonText.toString(),
                            exception = viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                } else {
                    if (myLoadingDialog != null && myLoadingDialog?.isShowing!!) {
                        myLoadingDialog?.dismiss()
                    }
                    // Kotlin's toString on a null message yields the text "null", which is what
                    // the snackbar would then show.
                    val snackbar =
                        Snackbar.make(view, it.message.toString(), Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("Dismiss") {
                        snackbar.dismiss()
                    }
                    snackbar.show()
                }
            }
        }

        // "ID" is the hint until a CRM type is chosen and a module-specific hint replaces it.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
            .setDefaultHint("ID")
        // Choosing a CRM type stores its label and numeric code on the record and switches the
        // linked-record picker to that module's list and hint. For example, a key equal to
        // ModuleNames.Lead.code sets CoreSpinnerType.TypeLead and the hint "Choose Lead".
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCRMType)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, any: Any?) {
                    viewModel.followUp.value?.entryTypeLabel = value
                    // The key must be numeric, since toInt throws NumberFormatException otherwise.
                    // Codes not matched below leave the linked picker's type and hint unchanged.
                    viewModel.followUp.value?.entryType = key.toInt()
                    when (key.toInt()) {
                        ModuleNames.Lead.code -> {

                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeLead
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Lead")
                        }

                        ModuleNames.Prospect.code -> {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeProspect
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Prospect")
                        }

                        ModuleNames.Opportunity.code -> {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeOpportunity
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Opportunity")
                        }

                        ModuleNames.Proposal.code -> {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeProposal
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Proposal")
                        }

                        ModuleNames.Campaign.code -> {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeCampaign
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Campaign")
                        }

                        ModuleNames.Quote.code -> {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeQuotes
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Quote")
                        }

                        ModuleNames.SalesGoal.code -> {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setUiType(
                                    CoreSpinnerType.TypeSalesGoal
                                )
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                .setHint("Choose Sales Goal")
                        }

                    }
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })

        // Only the key, the selected record's id, is stored; the display value is not kept.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, any: Any?) {
                    viewModel.followUp.value?.linkedRecord_ID = key
                }

                override fun OnNothingSelected(key: String, value: String) {

                }
            })

        svFollowUpType.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.followUp.value?.toDoType_ID = key
                viewModel.followUp.value?.toDoTypeID = value
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        svIncidentDate.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // A non-blank key is parsed and reprinted in the core format before storage; a
                // blank key clears the start date to null.
                if (key.isNotBlank()) {
                    viewModel.followUp.value?.startDate =
                        DateUtils.printAsCoreFormattedString(
                            DateUtils.tryToParseCoreFormattedDate(
                                key
                            )
                        )
                } else {
                    viewModel.followUp.value?.startDate = null
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // The reminder date gets the same parse-and-reprint handling, with the result stored in
        // remindOn and a blank key clearing it.
        selectionViewFollowUpRemindOn.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key.isNotBlank()) {
                    viewModel.followUp.value?.remindOn =
                        DateUtils.printAsCoreFormattedString(
                            DateUtils.tryToParseCoreFormattedDate(
                                key
                            )
                        )
                } else {
                    viewModel.followUp.value?.remindOn = null
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        selFollowUpSatus.setOnDropDownItemSelectedListener(object :
            CoreSpinnerView.OnItemSelectionChangeListener {
            // The listener must deliver an Int or null as position, since the cast to Int? fails
            // for any other type; the value goes straight into status.
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                viewModel.followUp.value?.status =
                    position as Int?
            }

        })
        // Priority uses the same cast-and-store as status.
        selFollowUpPriority.setOnDropDownItemSelectedListener(object :
            CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                viewModel.followUp.value?.priority =
                    position as Int?
            }

        })

        // Only the assignee key is kept; assignedToID, which is read when filling the picker, is
        // not updated here.
        selFollowUpAssignedTo.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.followUp.value?.assignedTo_ID = key
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
    }

    /**
     * Each call appends the latest resolved server exception and resends the whole list, so
     * earlier answers go along with later ones. The retry uses HttpVerb.Post for a new record and
     * HttpVerb.Put otherwise. serverException must already be set by handleUserSelection.
     */
    private fun addUserPrompts() {
        userPrompt.add(serverException!!)
        viewModel.followUp.value?.userPrompts = userPrompt
        viewModel.pushFollowUp(verb = if (mode == EditMode.New) HttpVerb.Post else HttpVerb.Put)
    }

    /**
     * Adds the crm_edit_menu items, whose save entry is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }


    /**
     * Only the save item is handled. In Edit mode the record is pushed without validation, while
     * in New mode it must first pass viewModel.validate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                when (mode) {
                    EditMode.Edit -> {

                        // With no connection nothing is sent and an offline snackbar is shown; the
                        // record keeps its edits in the view model.
                        if (Utils.isInternetAvailablity(context)) {
                            showProgressDialog("Updating")
                            viewModel.pushFollowUp(verb = HttpVerb.Put)
                        } else {
                            snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.offlineSaveEdit
                            )
                        }
                    }

                    EditMode.New -> {
                        if (Utils.isInternetAvailablity(context)) {
                            // A failed validation is shown on the linked-record picker as
                            // "Required", and focus moves to that picker.
                            if (viewModel.validate()) {
                                showProgressDialog("Saving")
                                viewModel.pushFollowUp(verb = HttpVerb.Post)
                            } else {
                                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                    .setError("Required")
                                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadsCompact)
                                    .requestFocus()
                            }
                        } else {
                            snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.offlineSaveEdit
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
        // Returns the superclass result for every item, save included.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call replaces myLoadingDialog with a new dialog. The user cannot cancel it, so it stays
     * until one of the observers dismisses it.
     */
    private fun showProgressDialog(msg: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.apply {
            isIndeterminate = true
            setCancelable(false)

            setMessage(msg)
            show()
        }
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle, while onCreateView reads the guid,
         * parent id, mode and entry type from arguments.
         */
        fun newInstance() = FollowUpAddEditFragment()
    }
}
