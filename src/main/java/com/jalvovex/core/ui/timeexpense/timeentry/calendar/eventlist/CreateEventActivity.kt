/*
 * Runs the screen for creating or editing a calendar event. onCreate reads the edit mode, an
 * optional parcelled model and an optional event id from the intent, binds the layout, wires the
 * pickers, attendee selection, attachments and repeat settings, and observes the view models. The
 * form state lives in the current value of viewModel.eventModel: bindEvent writes it into the
 * views, and fillModel or fillModelSingle read the views back into it, with startTime and endTime
 * carrying the picked times between those steps. A save starts from the menu through save, or when
 * viewModel.recurrance emits from the repeat dialog; both validate and then call postEvent. When
 * viewModel.finish emits, any queued documents are uploaded before the screen closes, and the
 * exception streams of both view models dismiss the progress dialog and show a toast.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityCreateEventBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.KeyValueModel
import com.jalvovex.core.ui.custom.CustomTimePickerView
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.messages.detail.MessageAttachmentActivity
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardViewModelFactory
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import java.util.ArrayList
import java.util.UUID
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CreateEventActivity : AppCompatActivity() {

    /**
     * Picked start time as a string from a time picker listener, or from bindEvent in Edit mode.
     * fillModel keeps only the part after 'T'. Null means no time was picked, so fillModel falls
     * back to 9:00 today.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Request code passed to startActivityForResult for the document screen and matched again in
     * onActivityResult.
     */
    private val REQUEST_CODE_ADD_NEW_DOCUMENT: Int = 9999
    /**
     * Activity-scoped holder of the document key/path pairs queued from the document screen, plus
     * the upload call made after the event is saved.
     */
    private val documentSharedVM: DocumentSharedViewModel by lazy {
        ViewModelProvider(
            this
        ).get(DocumentSharedViewModel::class.java)
    }
    private lateinit var binding: ActivityCreateEventBinding
    var index: Int = 0

    /**
     * One builder is reused on every attachment tap; each tap sets the title and both buttons
     * again before show.
     */
    private val confirmationDialogBuilder: MaterialAlertDialogBuilder by lazy {
        MaterialAlertDialogBuilder(this) }
    /**
     * Refers only to the most recently shown progress dialog. showProgressDialog replaces this
     * reference, and each observer dismisses the dialog only if it is still showing.
     */
    private var myLoadingDialog: ProgressDialog? = null

    lateinit var viewModel: CreateEventViewModel
    /**
     * Defaults to New when the intent carries no EditMode; save(true) switches it to New before it
     * posts a single occurrence.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New
    /**
     * Model passed in the intent. Only fillModelSingle reads it, copying the recurrence pattern
     * id, the dates and the original start and end from it.
     */
    private var editModel: EventModel? = null
    /**
     * Handed to the selection fragment and written into the model by fillModel. It is replaced by
     * bindEvent and refilled by the sharedVM observer.
     */
    private var selectedAttendees: ArrayList<Attendee> = ArrayList()
    /**
     * Activity-scoped view model whose liveDataItems feed selectedAttendees and the selection
     * label.
     */
    private val sharedVM: AttendeeSharedViewModel by lazy {
        ViewModelProvider(
            this
        ).get(AttendeeSharedViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created before the layout so getEvent can start loading early; the
        // loaded event reaches the form only through the eventModel observer registered further
        // down.
        viewModel = ViewModelProvider(this, TimeCardViewModelFactory(this)).get(CreateEventViewModel::class.java)

        // Each emission replaces the contents of selectedAttendees. The label counts the
        // emitted list, e.g. 3 emitted gives "3 items selected".
        sharedVM.liveDataItems.observe(this) { t ->
            t?.let {
                // An empty emission leaves the previous selection and its label untouched.
                if (it.size > 0) {
                    selectedAttendees.clear()
                    it.forEach {
                        // Each attendee is built from the payee id and the type rendered as text.
                        val currentAttendee = Attendee(it.payee_ID, "${it.type}")
                        selectedAttendees.add(currentAttendee)
                    }
                    val totalItems = if (t.size==1)"1 item selected" else "${t.size} items selected"
                    binding.eventEdit.etSelection.setText(totalItems)
                }
            }
        }

        // This local mode shadows the field. Only an Enums.EditMode value is accepted; any other
        // value, or none, falls back to New.
        val mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE")
        this.mode = if (mode !=null && mode is Enums.EditMode) mode as Enums.EditMode else Enums.EditMode.New

        // Null when the caller passes no model.
        editModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")

        // With an id present the view model loads that event. Without one, the model is whatever
        // eventModel already holds.
        val id = intent.getStringExtra("com.jalvovex.core.ui.KEY_VALUE")
        id?.let {
            viewModel.getEvent(it)
        }


        // Observers registered above deliver no earlier than the start of the lifecycle, so the
        // sharedVM observer already sees an initialised binding.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_create_event
        )

        if(this.mode == Enums.EditMode.New){
            // A model that is already present, for example one loaded by getEvent or retained
            // across recreation, is kept. An empty EventModel is created only otherwise, so the
            // later ?. writes have a target.
            viewModel.eventModel.value = viewModel.eventModel.value ?: EventModel()
        }else{
            // Edit mode only retitles the toolbar; the event data comes from getEvent.
            findViewById<Toolbar>(R.id.toolbar).title = "Edit Event"
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        setSupportActionBar(findViewById(com.bqecore.R.id.toolbar))
        // The up arrow produces android.R.id.home, which onOptionsItemSelected handles by
        // finishing without saving.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Tapping the attendees row swaps the plain label for the selection field. bindEvent makes
        // the same swap when the loaded event already has attendees.
        binding.eventEdit.attendeesContainer.setOnClickListener {
            binding.eventEdit.attendeesDDContainer.visibility = View.VISIBLE
            binding.eventEdit.etSelection.visibility = View.VISIBLE
            binding.eventEdit.attendees.visibility = View.GONE
        }

        // The fragment receives the current selection list.
        binding.eventEdit.etSelection.setOnClickListener {
            AttendeesSelectionFragment.newInstance(
                selectedAttendees
            ).show(supportFragmentManager, "AttendeesSelectionFragment")
        }

        // Passes the event id as the GUID. A new event has an id only after the attachments tap
        // has assigned one, or once a loaded model supplies it.
        binding.eventEdit.viewAttachment.setOnClickListener {
            val intent = Intent(this, MessageAttachmentActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", viewModel.eventModel.value?.event_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.CalendarEvents)
            startActivity(intent)
        }

        binding.eventEdit.attachments.setOnClickListener {

            // Built up front in Documents pre-open mode. Each dialog button overwrites
            // pre_open_mode and adds the args again before launching.
            val addDocumentIntent = Intent(this, LinkedFilesDetailEditActivity::class.java)
            //Add new document
            if (this.mode == Enums.EditMode.New && (viewModel.eventModel.value?.event_ID.isNullOrBlank()
                        || viewModel.eventModel.value?.event_ID == UUID(0, 0).toString())) {
                // In New mode a random id is assigned on the first tap, so the document screen gets a
                // parent GUID before the event exists. The event is posted with that same id.
                viewModel.eventModel.value?.event_ID = UUID.randomUUID().toString()
            }

            // In Edit mode this is the loaded event's id; in New mode it is the id assigned just
            // above.
            val parentGUID = viewModel.eventModel.value?.event_ID

            val keyParentGuid = "com.jalvovex.core.ui.key_parent_guid"
            val keyFromDocument = "com.jalvovex.core.ui.documents.key_from_new_teorel_"
            // The document screen gets New mode, the parent GUID, the from-document flag and the
            // CalendarEvents module code as the entry type.
            val args = Bundle()
            args.putSerializable(
                "mode",
                LinkedFilesDetailEditActivity.Mode.New
            )
            args.putString(keyParentGuid, parentGUID)
            args.putBoolean(keyFromDocument, true)
            args.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.CalendarEvents.code);

            addDocumentIntent.putExtra(
                "pre_open_mode",
                LinkedFilesDetailEditActivity.PreOpenMode.Documents
            )
            addDocumentIntent.putExtras(args)



            // Camera opens the document screen in camera mode and Storage opens it in documents
            // mode. Both use the same request code, so onActivityResult handles them alike.
            confirmationDialogBuilder.setTitle("Pick an attachment")
                .setCancelable(true)
                .setPositiveButton(
                    "Camera"
                ) { dialog, which ->
                    dialog.dismiss()
                    addDocumentIntent.putExtra(
                        "pre_open_mode",
                        LinkedFilesDetailEditActivity.PreOpenMode.Camera
                    )
                    addDocumentIntent.putExtras(args)
                    startActivityForResult(
                        addDocumentIntent,
                        REQUEST_CODE_ADD_NEW_DOCUMENT
                    )
                }.setNegativeButton(
                    "Storage"
                ) { dialog, which ->
                    dialog.dismiss()
                    addDocumentIntent.putExtra(
                        "pre_open_mode",
                        LinkedFilesDetailEditActivity.PreOpenMode.Documents
                    )
                    addDocumentIntent.putExtras(args)
                    startActivityForResult(
                        addDocumentIntent,
                        REQUEST_CODE_ADD_NEW_DOCUMENT
                    )

                }.show();

        }
        binding.eventEdit.repeatEvent.setOnClickListener {
            // Editing a recurring event asks whether to change one occurrence or the whole series.
            // A model that is not loaded yet or has no recurring flag is treated as non-recurring.
            if(this.mode == Enums.EditMode.Edit && viewModel.eventModel.value?.isRecurringEvent == true){
                showEventDialog()
            }else{
                // In New mode, or for a non-recurring event, the dialog gets the current model,
                // which may still be null if loading has not finished.
                RepeatEventsDialog.newInstance(viewModel.eventModel.value).show(supportFragmentManager, "RepeatEventsDialog")
            }
        }


        // The time pickers only store strings here; fillModel merges them with the dates from the
        // date pickers when saving.
        val tempsS = findViewById<CustomTimePickerView>(R.id.timePickerSettingStartDate)
        tempsS.setOnTimeSetListener {
            startTime = it.toString()
        }
        val tempsE = findViewById<CustomTimePickerView>(R.id.timePickerSettingEndDate)
        tempsE.setOnTimeSetListener {
            endTime = it.toString()
        }


        // A start date choice writes both startDateTime and eventDate from the parsed key.
        // fillModel later overwrites both from the spinner's date.
        val spinnerStartDate = findViewById<CoreSpinnerDialogView>(R.id.eventStartDate)
        spinnerStartDate.setOnItemSelectedListener(object:CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.eventModel.value?.startDateTime = DateUtils.tryToParseCoreFormattedDate(key).toString()
                viewModel.eventModel.value?.eventDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
            }

            override fun OnNothingSelected(key: String, value: String) {

            }

        })
        // Only endDateTime changes here; eventDate always follows the start date.
        val spinnerEndDate = findViewById<CoreSpinnerDialogView>(R.id.eventEndDate)
        spinnerEndDate.setOnItemSelectedListener(object:CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.eventModel.value?.endDateTime = DateUtils.tryToParseCoreFormattedDate(key).toString()
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })

        // Each model emission, whether the initial value or a loaded event, dismisses any loading
        // dialog and rebinds the whole form, replacing what the views showed.
        viewModel.eventModel.observe(this) { currentModel ->
            myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
            bindEvent(currentModel)
        }


        // Fired by the repeat dialog. The form is first copied into the current eventModel value;
        // then the emitted model is validated and posted with the current mode.
        viewModel.recurrance.observe(this) { value ->

            fillModel()

            if (validate(value)) {
                showProgressDialog("Saving")
                viewModel.postEvent(value, this.mode, this)
            }

        }

        // A save succeeded. Null emissions are ignored. If documents are queued they are uploaded,
        // and the screen closes when documentSharedVM.finish emits; otherwise it closes
        // immediately.
        viewModel.finish.observe(this) {
            if (it != null) {

                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }

                Toast.makeText(applicationContext, "Record saved successfully.", Toast.LENGTH_SHORT).show()

                // These are the document pairs queued in onActivityResult.
                val keyValueModelList = documentSharedVM.keyValueModels.value as ArrayList<KeyValueModel>
                if (keyValueModelList.size>0) {
                    showProgressDialog("Uploading documents")
                    documentSharedVM.uploadDocument(this)
                } else {
                    finish()
                }

            }
        }

        // Closes the screen once the document upload has finished.
        documentSharedVM.finish.observe(this) {

            if (it != null) {
                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
                Toast.makeText(applicationContext, "Document saved successfully.", Toast.LENGTH_SHORT)
                    .show()

                finish()
            }
        }

        // Errors from loading or saving only dismiss the progress dialog and show the message. The
        // screen stays open with its form intact, so the user can try again.
        viewModel.exception.observe(this) { value ->
            if (value != null) {

                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }

                Toast.makeText(applicationContext, value, Toast.LENGTH_SHORT).show()
            }
        }

        // Registered with an empty callback; nothing on this screen reacts to calendar emissions.
        viewModel.calenders.observe(this) { }

        documentSharedVM.exception.observe(this) { value ->
            if (value != null) {

                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }

                Toast.makeText(applicationContext, value, Toast.LENGTH_SHORT).show()
            }
        }

        // All-day hides the start/stop time row. bindEvent applies the same visibility from the
        // model's flag.
        val switch = findViewById<SwitchMaterial>(R.id.switchEvent)
        switch.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                findViewById<LinearLayout>(R.id.llTimeEntryEditStartStopTime).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llTimeEntryEditStartStopTime).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks, for a recurring event in Edit mode, whether to change the whole series or only one
     * occurrence. The series choice opens RepeatEventsDialog with the current model, and the
     * single choice opens showEditSingleEvent. Confirm with neither radio button checked does
     * nothing.
     */
    private fun showEventDialog() {
        val dialog = layoutInflater.inflate(R.layout.layout_recurring_dialog,null)
        val radioGroup  = dialog.findViewById<RadioGroup>(R.id.rgRecDialog)

        MaterialAlertDialogBuilder(this)
            .setCancelable(true)
            .setTitle("Edit Recurring Event")
            .setView(dialog)
            .setPositiveButton("Confirm",
                DialogInterface.OnClickListener { _, _ ->
                    if(radioGroup.checkedRadioButtonId == R.id.rbRecAllEvents){
                        //Show the repeat event options in edit mode
                        RepeatEventsDialog.newInstance(viewModel.eventModel.value).show(supportFragmentManager, "RepeatEventsDialog")
                    }else if(radioGroup.checkedRadioButtonId == R.id.rbRecThisEvent){
                        //Show the edited popup linked to a parent recurring event
                        showEditSingleEvent()
                    }
                })
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, which -> dialog.dismiss() }.setMessage("Would you like to change only this event or all events in the series?").show()
    }

    /**
     * Builds the dialog for editing one occurrence. The dates are copied from the main form and
     * disabled, while the times are copied and stay editable. Its pickers write into the same
     * startTime and endTime fields as the main pickers, so the earlier values are kept in locals
     * and restored on Cancel. Confirm calls save(true), which posts the occurrence as a new event.
     */
    private fun showEditSingleEvent() {
        val dialog = layoutInflater.inflate(R.layout.layout_recurring_dialog_single,null)
        val etStartDate  = dialog.findViewById<CoreSpinnerDialogView>(R.id.eventStartDateSingle)
        val etEndDate  = dialog.findViewById<CoreSpinnerDialogView>(R.id.eventEndDateSingle)
        val tStartTime = dialog.findViewById<CustomTimePickerView>(R.id.timePickerSettingStartDateSingle)
        val tEndTime = dialog.findViewById<CustomTimePickerView>(R.id.timePickerSettingEndDateSingle)

        etStartDate.setDate(findViewById<CoreSpinnerDialogView>(R.id.eventStartDate).getDate())
        etEndDate.setDate(findViewById<CoreSpinnerDialogView>(R.id.eventEndDate).getDate())
        etStartDate.disable()
        etEndDate.disable()

        tStartTime.setTime(findViewById<CustomTimePickerView>(R.id.timePickerSettingStartDate).getTime())
        tEndTime.setTime(findViewById<CustomTimePickerView>(R.id.timePickerSettingEndDate).getTime())

        val tempTempEST = startTime
        val tempTempEET = endTime

        tStartTime.setOnTimeSetListener {
            startTime = it.toString()
        }
        tEndTime.setOnTimeSetListener {
            endTime = it.toString()
        }

        MaterialAlertDialogBuilder(this)
            .setCancelable(true)
            .setTitle("Edit Event")
            .setView(dialog)
            .setPositiveButton("Confirm",
                DialogInterface.OnClickListener { _, _ ->
                    save(true)
                })
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, which ->
                startTime = tempTempEST
                endTime = tempTempEET
                dialog.dismiss()
            }.show()
    }

    /**
     * Writes a model into the form: name, description, project, the all-day switch with its row
     * visibility, both date pickers, the attendee label and both time pickers. Blank dates show
     * the current date and time; other dates are converted from UTC to local time. In New mode the
     * time pickers are then reset to 9:00 and 10:00 on the model's dates. In Edit mode startTime
     * and endTime are seeded from the model, so a save without touching the pickers reuses the
     * model's times, and a recurring event relabels the repeat row. The time-picker steps require
     * non-null startDateTime and endDateTime.
     */
    private fun bindEvent(event: EventModel?) {
        findViewById<TextInputEditText>(R.id.etEventName).setText(event?.name)
        findViewById<TextInputEditText>(R.id.eventDesc).setText(event?.description)

        findViewById<CoreSpinnerDialogView>(R.id.svProject).setSelection(event?.project_ID, event?.projectID)
        val switchAllDay = findViewById<SwitchMaterial>(R.id.switchEvent)
        switchAllDay.isChecked = event?.allDayEvent?:false
        if (findViewById<SwitchMaterial>(R.id.switchEvent).isChecked) {
            findViewById<LinearLayout>(R.id.llTimeEntryEditStartStopTime).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llTimeEntryEditStartStopTime).visibility = View.VISIBLE
        }

        findViewById<CoreSpinnerDialogView>(R.id.eventStartDate).setDate(if (event?.startDateTime.isNullOrBlank()) DateTime() else DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(event?.startDateTime!!))
        findViewById<CoreSpinnerDialogView>(R.id.eventEndDate).setDate(if (event?.endDateTime.isNullOrBlank()) DateTime() else DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(event?.endDateTime!!))

        if(!event?.attendees.isNullOrEmpty()){
            // Shares the model's list object, so the attendee observer's clear and add calls also
            // change event.attendees.
            this.selectedAttendees = event?.attendees!! as ArrayList<Attendee>
            binding.eventEdit.attendeesDDContainer.visibility = View.VISIBLE
            binding.eventEdit.etSelection.visibility = View.VISIBLE
            binding.eventEdit.attendees.visibility = View.GONE
            val totalItems = if (event?.attendees?.size==1)"1 item selected" else "${event?.attendees?.size} items selected"
            binding.eventEdit.etSelection.setText(totalItems)
        }

        run {
            // These run in both modes. New mode then overrides only the hour, minute and second,
            // keeping each model's date.
            findViewById<CustomTimePickerView>(R.id.timePickerSettingStartDate).setTime(
                DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(event?.startDateTime!!)
            )
        }

        run {
            findViewById<CustomTimePickerView>(R.id.timePickerSettingEndDate).setTime(
                DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(
                    event?.endDateTime!!
                )
            )
        }

        if (mode == Enums.EditMode.New) {
            // New events default to 9:00 - 10:00
            run {
                findViewById<CustomTimePickerView>(R.id.timePickerSettingStartDate).setTime(
                    DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(event?.startDateTime!!)
                        .withHourOfDay(9)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0)
                )
            }
            run {
                findViewById<CustomTimePickerView>(R.id.timePickerSettingEndDate).setTime(
                    DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(event?.endDateTime!!)
                        .withHourOfDay(10)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0)
                )
            }
        }

        if (mode == Enums.EditMode.Edit) {

            run {
                // Stored as the local DateTime's string, the form that fillModel splits at 'T'.
                startTime = event?.startDateTime?.let {
                    DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(
                        it
                    ).toString()
                }
            }
            run {
                endTime = event?.endDateTime?.let {
                    DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(
                        it
                    ).toString()
                }
            }

            // Edit mode expects a loaded, non-null event at this point.
            if(event!!.isRecurringEvent == true){
                run {
                    findViewById<MaterialTextView>(R.id.repeatEvent).text = "Modify Repeat Settings"
                    findViewById<MaterialTextView>(R.id.repeatEvent)
                        .setTextColor(Color.parseColor("#2C99F0"))
                    findViewById<MaterialTextView>(R.id.repeatEvent).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_keyboard_arrow_right_black_24dp,
                        0
                    );
                }
            }

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save menu is the only menu. onOptionsItemSelected treats every item other than home
        // as save.
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        else save()
        // The super call still runs after either finish or save.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Saves the form only when the device is online. A single-occurrence save switches mode to New
     * and fills the model through fillModelSingle; otherwise fillModel runs. If validation passes,
     * a progress dialog is shown and the current model is posted, with the outcome arriving
     * through viewModel.finish or viewModel.exception. Offline, only a snackbar appears and
     * neither the model nor the mode changes.
     */
    private fun save(changeToSingleEvent: Boolean = false) {
        if (Utils.isInternetAvailablity(applicationContext)) {

            if(changeToSingleEvent){
                // Mode stays New after this, so any later save in this activity also posts as New.
                mode = Enums.EditMode.New
                fillModelSingle()
            }else{
                fillModel()
            }

            if (validate(viewModel.eventModel.value)) {
                showProgressDialog("Saving")
                viewModel.postEvent(viewModel.eventModel.value!!, mode, this)
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit
            )
        }
    }

    /**
     * Copies the form into the current model and builds UTC start and end strings. Each date
     * spinner's date is reformatted, its part before 'T' is joined with the time part of startTime
     * or endTime, and the result is parsed as a DateTime in UTC and printed back. Example: a date
     * part D and the time part 14:30:00.000+02:00 give DT14:30:00.000+02:00, which prints as
     * DT12:30:00.000Z. Without a picked time, 9:00 and 10:00 today in the default zone are used.
     * Nothing is written when the model is null.
     */
    private fun fillModel() {
        viewModel.eventModel.value?.name = findViewById<TextInputEditText>(R.id.etEventName).text.toString()
        viewModel.eventModel.value?.description = findViewById<TextInputEditText>(R.id.eventDesc).text.toString()
        viewModel.eventModel.value?.project_ID = findViewById<CoreSpinnerDialogView>(R.id.svProject).getGuid()

        viewModel.eventModel.value?.startDateTime = DateUtils.tryToParseCoreFormattedDate(findViewById<CoreSpinnerDialogView>(R.id.eventStartDate).date!!.toString()).toString()
        viewModel.eventModel.value?.endDateTime = DateUtils.tryToParseCoreFormattedDate(findViewById<CoreSpinnerDialogView>(R.id.eventEndDate).date!!.toString()).toString()

        //Only start date
        viewModel.eventModel.value?.eventDate = DateUtils.printAsCoreFormattedString(findViewById<CoreSpinnerDialogView>(R.id.eventStartDate).date!!)
        viewModel.eventModel.value?.allDayEvent = findViewById<SwitchMaterial>(R.id.switchEvent).isChecked

        var returnStartDateTime = ""
        var returnEndDateTime = ""
        // Keeps everything after the first 'T', including the offset, e.g. 14:30:00.000+02:00.
        var passStartTime = this.startTime?.substringAfter('T')
        if (passStartTime == null) {
            passStartTime = DateTime().withHourOfDay(9).withMinuteOfHour(0).withSecondOfMinute(0).toString().substringAfter('T')
        }

        var passEndTime = this.endTime?.substringAfter('T')
        if (passEndTime == null) {
            passEndTime = DateTime().withHourOfDay(10).withMinuteOfHour(0).withSecondOfMinute(0).toString().substringAfter('T')
        }

        // Combine the selected dates with the picked times
        viewModel.eventModel.value?.let {
            // The offset carried in the time part decides which instant results once this string
            // is parsed below.
            it.startDateTime = "${viewModel.eventModel.value?.startDateTime?.substringBefore('T')}T${passStartTime}"
        }
        viewModel.eventModel.value?.let {
            it.endDateTime = "${viewModel.eventModel.value?.endDateTime?.substringBefore('T')}T${passEndTime}"
        }


        viewModel.eventModel.value?.let {
            // Parsing with the UTC zone keeps the instant and only changes the printed zone; a
            // string without an offset would be read as UTC.
            returnStartDateTime = DateTime(
                viewModel.eventModel.value?.startDateTime!!,
                DateTimeZone.UTC
            ).toString()
            it.startDateTime = returnStartDateTime
        }
        viewModel.eventModel.value?.let {
            returnEndDateTime = DateTime(
                viewModel.eventModel.value?.endDateTime!!,
                DateTimeZone.UTC
            ).toString()
            it.endDateTime = returnEndDateTime
        }

        // The model receives the selection list itself, not a copy.
        viewModel.eventModel.value?.attendees = selectedAttendees
    }

    /**
     * Turns the current model into a standalone occurrence of the series held in editModel. The
     * form still supplies the name, description, project and all-day flag. The recurrence pattern
     * id, the occurrence date, eventDate and the original start and end come from editModel.
     * event_ID is replaced by UUID(0, 0), the recurring flag is cleared and the state is set to
     * New. Times are merged exactly as in fillModel, but onto editModel's dates rather than the
     * spinners' dates. editModel and its eventDate, startDateTime and endDateTime must be
     * non-null.
     */
    private fun fillModelSingle() {
        viewModel.eventModel.value?.name = findViewById<TextInputEditText>(R.id.etEventName).text.toString()
        viewModel.eventModel.value?.description = findViewById<TextInputEditText>(R.id.eventDesc).text.toString()
        viewModel.eventModel.value?.project_ID = findViewById<CoreSpinnerDialogView>(R.id.svProject).getGuid()
        viewModel.eventModel.value?.eventRecurrencePattern_ID = editModel?.eventRecurrencePattern_ID
        viewModel.eventModel.value?.event_ID = UUID(0, 0).toString()
        viewModel.eventModel.value?.occurenceDate = editModel?.eventDate!!.toString()
        viewModel.eventModel.value?.isRecurringEvent = false
        viewModel.eventModel.value?.myState = Enums.MyState.New.ordinal
        // Only the date part of these values survives the merge with the picked times below.
        viewModel.eventModel.value?.startDateTime = editModel?.startDateTime!!.toString()
        viewModel.eventModel.value?.endDateTime = editModel?.endDateTime!!.toString()
        viewModel.eventModel.value?.eventDate = editModel?.eventDate!!.toString()
        viewModel.eventModel.value?.allDayEvent = findViewById<SwitchMaterial>(R.id.switchEvent).isChecked

        var returnStartDateTime = ""
        var returnEndDateTime = ""

        var passStartTime = this.startTime?.substringAfter('T')
        if (passStartTime == null) {
            passStartTime = DateTime().withHourOfDay(9).withMinuteOfHour(0).withSecondOfMinute(0).toString().substringAfter('T')
        }

        var passEndTime = this.endTime?.substringAfter('T')
        if (passEndTime == null) {
            passEndTime = DateTime().withHourOfDay(10).withMinuteOfHour(0).withSecondOfMinute(0).toString().substringAfter('T')
        }

        // Combine the original dates with the picked times
        viewModel.eventModel.value?.let {
            it.startDateTime = "${viewModel.eventModel.value?.startDateTime?.substringBefore('T')}T${passStartTime}"
        }
        viewModel.eventModel.value?.let {
            it.endDateTime = "${viewModel.eventModel.value?.endDateTime?.substringBefore('T')}T${passEndTime}"
        }

        viewModel.eventModel.value?.let {
            returnStartDateTime = DateTime(
                viewModel.eventModel.value?.startDateTime!!,
                DateTimeZone.UTC
            ).toString()
            it.startDateTime = returnStartDateTime
        }
        viewModel.eventModel.value?.let {
            returnEndDateTime = DateTime(
                viewModel.eventModel.value?.endDateTime!!,
                DateTimeZone.UTC
            ).toString()
            it.endDateTime = returnEndDateTime
        }

        viewModel.eventModel.value?.attendees = selectedAttendees
    }

    /**
     * Checks only that a project is chosen; the passed model is not read. On failure the project
     * field shows the required error and takes focus, and the caller does not post.
     */
    fun validate(value: EventModel?): Boolean {

        val projectField = findViewById<CoreSpinnerDialogView>(R.id.svProject)

        if (projectField.guid.isNullOrBlank()) {
            projectField.setError(getString(R.string.required))
            findViewById<CoreSpinnerDialogView>(R.id.svProject).requestFocus()
            return false;
        }
        return true

    }


    /**
     * Shows a new indeterminate, non-cancellable dialog and stores it in myLoadingDialog,
     * replacing the reference to any earlier dialog. The result and error observers dismiss it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }

    /**
     * Handles the document screen's result. On RESULT_OK with a GUID extra, a (GUID, path) pair is
     * appended to documentSharedVM's list, to be uploaded after the event is saved. For any result
     * of that request, including a cancel, the attachment list is rebuilt from the whole queued
     * list with a fresh layout manager and adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_ADD_NEW_DOCUMENT) {
            if (resultCode == RESULT_OK) {

                val args = data!!.extras
                if (args!!.containsKey("com.jalvovex.core.ui.KEY_GUID")) {
                    val keyValueModel = KeyValueModel()
                    keyValueModel.key = data.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    keyValueModel.value = data.getStringExtra("com.jalvovex.core.ui.KEY_PATH")
                    // The pair is appended to the list held in the LiveData in place; no new value
                    // is set on it.
                    val keyValueModelList = documentSharedVM.keyValueModels.value as ArrayList<KeyValueModel>?
                    keyValueModelList?.add(keyValueModel)
                }

            }
            // This also runs after a cancelled pick, so the list is redrawn either way.
            val recyclerView = binding.eventEdit.messageAttachmentRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(applicationContext)
            val adapter = AttachmentListRecyclerViewAdapter(
                documentSharedVM.keyValueModels.value!! as ArrayList<KeyValueModel>
            )
            recyclerView.adapter = adapter
        }


    }
}
