/*
 * Edits one review template. The activity reads the entity id and edit mode from the launching
 * intent, asks the view model to fetch the entity, and rebuilds the section list each time the
 * template LiveData emits. Sections are added or changed in SectionEditActivity, and their results
 * are merged into the adapter's lists and written back to the template's details. Saving validates
 * first, then sends a Post for new templates and a Put otherwise. Deletion goes through a yes/no
 * bottom sheet and the view model's batch delete. A successful upload or delete closes the screen,
 * while errors show a snackbar, a bottom sheet or a dialog.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityReviewTemplateEditBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.OnUserInteraction
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.SimpleItemTouchHelperCallback
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.jalvovex.core.ui.hr.models.ReviewTemplateDetail
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Acts as the listener for adapter item events, drag starts, server-exception prompts and the
 * delete confirmation, so every dialog and adapter here reports back to this activity.
 */
class ReviewTemplateEditActivity : AppCompatActivity(), ReviewTemplateSectionsRecyclerViewAdapter.OnItemIteraction, OnStartDragListener, OnUserInteraction, ReviewTemplateSectionDetailsListRecyclerViewAdapter.OnItemIteraction, BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    /**
     * The view model comes from ViewModelProviders scoped to this activity, so it and its LiveData
     * are kept across configuration changes.
     */
    private val editViewModel: ReviewTemplateEditViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewTemplateEditViewModel::class.java)
    }

    /**
     * Copied into the view model in onCreate. The delete confirmation reads the view model's copy,
     * not this field.
     */
    private var entity_ID: String? = null
    /**
     * Replaced on every template emission and null until the first one, which is why onStartDrag
     * checks it.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Grows across calls. Each answered server prompt is appended, and the whole list is sent with
     * the next Put.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList()
    /**
     * Assigned only inside the template observer. onActivityResult uses it directly and needs a
     * template to have loaded first.
     */
    private lateinit var adapter: ReviewTemplateSectionsRecyclerViewAdapter
    /**
     * Holds the same list instance as the template's reviewTemplateDetails, so lookups in models
     * see the details the template holds.
     */
    private var models: ArrayList<ReviewTemplateDetail> = ArrayList()
    private var dialogBuilder: MaterialAlertDialogBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initStatusSpinner and the required-field watchers call
        // findViewById.
        val binding: ActivityReviewTemplateEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_review_template_edit)
        initStatusSpinner()
        highlightRequiredFieldsOnStart()
        // Without a lifecycle owner, the layout's LiveData bindings to editViewModel would not
        // refresh.
        binding.lifecycleOwner = this
        binding.editReviewTemplateModel = editViewModel

        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

        val reviewsSectionsRecyclerView = findViewById<RecyclerView>(R.id.reviews_recycler_view)

        entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // A missing or non-EditMode extra gives null, which counts as not New: the New setup below
        // is skipped and saving uses Put.
        editViewModel.editMode.value = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        editViewModel.entity_ID = entity_ID
        // Fetched in both modes. The observer below does all list setup, whatever the mode.
        editViewModel.fetchEntity(applicationContext)
        // A new template starts with empty fields, so the required errors show at once, delete is
        // hidden and status starts at position 1.
        if (editViewModel.editMode.value == Enums.EditMode.New) {
            supportActionBar!!.setTitle("Add Review Template")
            findViewById<TextInputLayout>(R.id.tilReviewTemplateEditTemplateName).isErrorEnabled = true
            findViewById<TextInputLayout>(R.id.tilReviewTemplateEditTemplateName).error = resources.getString(R.string.error_field_required)
            findViewById<TextInputLayout>(R.id.tilTemplateEditTemplateDescription).isErrorEnabled = true
            findViewById<TextInputLayout>(R.id.tilTemplateEditTemplateDescription).error = resources.getString(R.string.error_field_required)
            findViewById<MaterialButton>(R.id.buttonDeleteTemplate).visibility=View.GONE
            // The status listener maps position 0 to false and any other position to true, so
            // position 1 marks the template active.
            findViewById<com.garreno.gmspinner.CoreSpinnerView>(R.id.spinnerRTStatus).setSelection(1)
        }
        editViewModel.reviewTemplateModel.observe(this, Observer<ReviewTemplateCompactModel?> { reviewTemplateModel ->

            if (reviewTemplateModel != null) {
                // A null or empty list is replaced by a fresh ArrayList that is also assigned to
                // the template, so sections added later land in the list the template holds.
                if (reviewTemplateModel.reviewTemplateDetails.isNullOrEmpty()) {
                    findViewById<ConstraintLayout>(R.id.emptyView).visibility = View.VISIBLE
                    models = ArrayList()
                    reviewTemplateModel.reviewTemplateDetails = models
                }
                else{
                    findViewById<ConstraintLayout>(R.id.emptyView).visibility = View.GONE
                    // The cast requires the runtime list to be an ArrayList, otherwise it throws.
                    models = reviewTemplateModel.reviewTemplateDetails as ArrayList<ReviewTemplateDetail>
                }
                // Each emission builds a new layout manager, adapter and touch helper. Drag moves
                // go through SimpleItemTouchHelperCallback wrapping the newest adapter.
                reviewsSectionsRecyclerView.layoutManager = LinearLayoutManager(this)
                adapter = ReviewTemplateSectionsRecyclerViewAdapter(this, models, this)
                reviewsSectionsRecyclerView.adapter = adapter
                val callback = SimpleItemTouchHelperCallback(adapter)
                mItemTouchHelper = ItemTouchHelper(callback)
                mItemTouchHelper!!.attachToRecyclerView(reviewsSectionsRecyclerView)
                // A null status leaves the spinner at its current position.
                if (reviewTemplateModel.status!=null) {
                    if (reviewTemplateModel.status!!) {
                        findViewById<com.garreno.gmspinner.CoreSpinnerView>(R.id.spinnerRTStatus).setSelection(1)
                    }
                    else {
                        findViewById<com.garreno.gmspinner.CoreSpinnerView>(R.id.spinnerRTStatus).setSelection(0)
                    }
                }

            }
        })
        findViewById<MaterialButton>(R.id.buttonAddSection).setOnClickListener {
            val intent = Intent(this, SectionEditActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
            // Requires the template to be loaded. Its id is passed as the GUID, and the result is
            // handled in onActivityResult by result code only.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", editViewModel.reviewTemplateModel.value!!.reviewTemplate_ID)
            startActivityForResult(intent, 1212)
        }
        findViewById<MaterialButton>(R.id.buttonDeleteTemplate).setOnClickListener {
            showDeleteConfirmationDialog()
        }

        // The snackbar stays until the user taps Dismiss.
        editViewModel.exception.observe(this, Observer { exceptionMessage ->
            if (exceptionMessage != null) {
                val snackbar = Snackbar.make(this.findViewById(android.R.id.content), exceptionMessage, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss"){
                    snackbar.dismiss()
                }.show()
            }
        })
        editViewModel.hasBeenUploaded.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean) {
                finish()
            }
        })
        editViewModel.serverException.observe(this, Observer<ServerException?> { serverException ->
            if (serverException != null) {
                // The user's answer in this sheet comes back through onUserInteractionListner,
                // which retries with a Put.
                BottomSheetUserInterActionHelperDialog.newInstance(editViewModel.reviewTemplateModel.value!!, serverException, Enums.ModuleNames.ReviewTemplates)
                    .show(supportFragmentManager, "BottomSheetUserInterActionHelperDialog")
            }
        })
        editViewModel.deleteFinish.observe(this, Observer<List<DeleteBatchEntitiesResponseModel>> { deleteResponses ->
            if (deleteResponses != null) {
                // An empty response list does nothing: there is no toast and the screen stays
                // open.
                if (!deleteResponses.isEmpty()) {
                    val failed = HashMap<String, String?>()
                    deleteResponses.forEach{ response ->
                       if(response.error==null)
                           models.filter {
                               it.reviewTemplate_ID==response.entity.entity_ID
                           }
                       else
                           failed[""]=response.error!!.message
                    }
                    // Each error is formatted as HTML. For example, one response with an error
                    // gives a non-empty message and opens the dialog, while all-success responses
                    // leave it empty, show the toast and close.
                    var errorMessage = ""
                    for (key in failed.keys) {
                        errorMessage += ActivitiesListFragment.formatAsHtml(key, failed[key]!!)
                    }
                    if (errorMessage == "") {
                        Toast.makeText(this, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        showSavedDialog(errorMessage)
                    }
                }
            }
        })
        findViewById<com.garreno.gmspinner.CoreSpinnerView>(R.id.spinnerRTStatus).setOnDropDownItemSelectedListener(object :com.garreno.gmspinner.CoreSpinnerView.OnItemSelectionChangeListener{
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                // The safe call ignores selections made before a template is loaded.
                editViewModel.reviewTemplateModel.value?.status = position != 0
            }
        })
    }
    private fun initStatusSpinner() {
        // Options come from the string array, and the initial position comes from
        // Enums.ClientStatus.Active.code.
        findViewById<com.garreno.gmspinner.CoreSpinnerView>(R.id.spinnerRTStatus).setAdapter(applicationContext.resources.getStringArray(R.array.client_status_array), Enums.ClientStatus.Active.code)
    }


    override fun onNoButtonSelectedListener() {}

    /**
     * The guid argument is not used. The view model's entity_ID, which must be non-null, is
     * wrapped in a one-element list for the batch delete.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        val guids = ArrayList<String>()
        guids.add(editViewModel.entity_ID!!)
        val model = DeleteBatchEntityListModel()
        model.entityList = guids
        editViewModel.deleteReviewTemplate(model, this)
    }

    override fun onUserInteractionListner(exception: ServerException?, model: Any?) {
        // A null exception is recorded as "Unknown". The full prompt list is attached and sent
        // with Put, whatever the edit mode.
        userPrompt.add(exception ?: ServerException("Unknown"))
        editViewModel.reviewTemplateModel.value!!.userPrompts = userPrompt
        editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Drag requests that arrive before the first template emission are ignored.
        if (mItemTouchHelper != null) {
            mItemTouchHelper!!.startDrag(viewHolder)
        }
    }

    override fun onItemEdit(reviewTemplateDetail: ReviewTemplateDetail) {

    }

    override fun onItemEdit(reviewSectionDetail: ReviewSectionDetail) {

    }


    /**
     * messageText is HTML built by formatAsHtml, and Html.fromHtml renders it. The negative button
     * only closes the dialog.
     */
    private fun showSavedDialog(messageText: String) {
        dialogBuilder = MaterialAlertDialogBuilder(this)
        dialogBuilder!!
                .setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss) { dialog, which ->  }
                .setMessage(Html.fromHtml(messageText))
                .show()
    }
    /**
     * Confirming in this sheet calls onYesButtonSelectedListener.
     */
    private fun showDeleteConfirmationDialog() {
        BottomSheetYesNoHelperDialog.newInstance("The selected Review Template will be deleted", "",
                Enums.Action._delete, this, "Review")
            .show(supportFragmentManager, "BottomSheetYesNoHelperDialog")
    }

    /**
     * The watchers update the required error as the text changes, so the New-mode errors set in
     * onCreate clear once the user types.
     */
    private fun highlightRequiredFieldsOnStart() {
        findViewById<TextInputEditText>(R.id.etReviewTemplateEditTemplateName).addTextChangedListener(RequiredEditTextWatcher(findViewById<TextInputLayout>(R.id.tilReviewTemplateEditTemplateName),resources.getString(R.string.error_field_required)))
        findViewById<TextInputEditText>(R.id.etReviewTemplateEditTemplateDescription).addTextChangedListener(RequiredEditTextWatcher(findViewById<TextInputLayout>(R.id.tilTemplateEditTemplateDescription),resources.getString(R.string.error_field_required)))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up closes the screen without saving.
            android.R.id.home -> {
                finish()
                true
            }

            R.id.project_save_menu_item -> {
                // When offline, a snackbar is shown and false is returned. When online, true is
                // returned whether or not validation passed.
                if(Utils.isInternetAvailablity(applicationContext)){
                    if(editViewModel.validate()) {
                        if (editViewModel.editMode.value == Enums.EditMode.New) {
                            editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
                        }
                        else
                            editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                    }
                    true
                }
                else {
                    UIutils.snackBarOfflineMessage(applicationContext,this.findViewById(android.R.id.content),Enums.SnackBarMessage.offlineSaveEdit)
                    false
                }
            }
            else -> false
        }

    }

    /**
     * Both lists are updated: adapter.items for display and adapter.employeeReviewDetails, whose
     * size controls the empty view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // On success, the child must return KEY_MODELS, otherwise the non-null assertions
            // below throw.
            val employeeReviewDetailList = data?.getParcelableArrayListExtra<ReviewTemplateDetail>("com.jalvovex.core.ui.KEY_MODELS")
            if (data?.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") == Enums.EditMode.Edit) {
                // Only the first returned item is used in Edit mode. indexOfFirst gives -1 if no
                // item has that id, and the assignment would then throw.
                val idx=adapter.items.indexOfFirst {
                    it.reviewTemplateDetail_ID==employeeReviewDetailList!![0].reviewTemplateDetail_ID
                }
                adapter.items[idx]=employeeReviewDetailList!![0]
                // The matching object is found in models by id, and its position in
                // employeeReviewDetails is then found by equality.
                adapter.employeeReviewDetails!![adapter.employeeReviewDetails!!.indexOf(models.filter {
                    it.reviewTemplateDetail_ID==employeeReviewDetailList!![0].reviewTemplateDetail_ID
                }[0])]=employeeReviewDetailList!![0]
            }
            else {
                // Outside Edit mode, every returned item is appended to both lists.
                adapter.items.addAll(employeeReviewDetailList!!)
                adapter.employeeReviewDetails!!.addAll(employeeReviewDetailList!!)
            }
        }
        else if(resultCode==45)
        {
            val employeeReviewDetailList = data?.getParcelableArrayListExtra<ReviewTemplateDetail>("com.jalvovex.core.ui.KEY_MODELS")
            // For result code 45, the entry selected in models (isselected true) is replaced in
            // items by the returned item, and the item with the same id is removed from
            // employeeReviewDetails.
            adapter.items[adapter.items.indexOf(models.filter { models->models.isselected==true }[0])]=employeeReviewDetailList!![0]
            adapter.employeeReviewDetails!!.removeAt(adapter.employeeReviewDetails!!.indexOf(models.filter {
                it.reviewTemplateDetail_ID==employeeReviewDetailList[0].reviewTemplateDetail_ID
            }[0]))
            // If the returned item's myState equals New's ordinal, it is also removed from items.
            // A section never saved therefore disappears, while an existing one stays in items
            // with its returned state.
            if(employeeReviewDetailList!![0].myState==Enums.MyState.New.ordinal){
                adapter.items.removeAt(adapter.items.indexOf(adapter.items.filter { models->models.reviewTemplateDetail_ID==employeeReviewDetailList!![0].reviewTemplateDetail_ID }[0]))
            }
        }
        // Runs for every result code, including cancel, and requires a loaded template.
        editViewModel.reviewTemplateModel.value!!.reviewTemplateDetails=adapter.items
        adapter.notifyDataSetChanged()
        // The empty view follows employeeReviewDetails, not items. For example, after code 45
        // removes the last existing section, items may still hold it while the empty view shows.
        if (adapter.employeeReviewDetails!!.size==0)
            findViewById<ConstraintLayout>(R.id.emptyView).visibility = View.VISIBLE
        else
            findViewById<ConstraintLayout>(R.id.emptyView).visibility = View.GONE

    }


}
