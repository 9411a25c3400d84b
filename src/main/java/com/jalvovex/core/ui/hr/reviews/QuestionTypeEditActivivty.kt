/*
 * Lets the user create or edit a question type and its list of responses, then sends it with PUT
 * in Edit mode or POST in New mode. onCreate reads the mode and model from the intent into
 * QuestionTypeEditViewModel and observes three LiveData values: the model rebuilds the response
 * list and radio selection, an exception message shows a snackbar, and an upload flag closes the
 * screen. Responses come back from ResponseDialogFragment through onResponseAdded and
 * onResponseDeleted, which keep the adapter's lists and the model's list in step. Deleted
 * responses are held in toBeDeletedModel until an Edit save adds them back to the model.
 */
package com.jalvovex.core.ui.hr.reviews

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityQuestionTypeEditBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.SimpleItemTouchHelperCallback
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.jalvovex.core.ui.hr.models.Response
import com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionTypeEditViewModel
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.UUID

/**
 * Edit a QuestionType
 */
class QuestionTypeEditActivivty : AppCompatActivity(), OnStartDragListener,
    ResponseDialogFragment.AddResponseSelectionListener,
    QuestionTypeResponsesRecyclerViewAdapter.OnItemIteraction {
    /**
     * Opens the same dialog used for adding, on an existing response; setup has marked that
     * response Dirty, so when it comes back through onResponseAdded it is not added again and only
     * the list is refreshed.
     */
    override fun onItemEdit(response: Response) {
        val fragment = ResponseDialogFragment.newInstance(response)
        fragment.show(supportFragmentManager, "ResponseDialogFragment")
    }

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance holds the model,
     * mode and upload state that the observers and the save menu read.
     */
    private val editViewModel: QuestionTypeEditViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionTypeEditViewModel::class.java)
    }
    private lateinit var adapter: QuestionTypeResponsesRecyclerViewAdapter
    /**
     * Null until setUpManageWidgetListAdapter runs, so onStartDrag does nothing before then.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    private lateinit var myLoadingDialog: ProgressDialog
    /**
     * Collects each response removed through onResponseDeleted so an Edit save can send it with
     * the update.
     */
    private val toBeDeletedModel=ArrayList<Response>()
    /**
     * Removes the response from the model's list and from the adapter's items. The two may be the
     * same list, and a second remove of a missing element just returns false.
     */
    override fun onResponseDeleted(model: Response?) {
        toBeDeletedModel.add(model!!)
        val questionTypeModel = editViewModel.questionTypeModel.value
        questionTypeModel!!.responses?.remove(model)
        adapter.items!!.remove(model)
        adapter.notifyDataSetChanged()
    }

    override fun onResponseAdded(response: Response) {
        // Only responses marked New can be appended; any other state leads only to the refresh at
        // the end.
        if (response.myState != null) {
            if (response.myState  ==Enums.MyState.New.ordinal) {
                val responses = adapter.responses
                // Duplicate check by response_ID: if a new response with ID X arrives twice, the
                // first call adds it and the second finds it and adds nothing.
                val existing = responses?.firstOrNull {  it.response_ID == response.response_ID  }
                if (existing == null) {
                    adapter.responses!!.add(response)
                    adapter.items!!.add(response)
                    val model = editViewModel.questionTypeModel.value!!
                    // Points the model at the adapter's item list, so the model and the screen
                    // share one list from here on.
                    model!!.responses = adapter.items
                }
            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Start drag handle on recycle
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper?.startDrag(viewHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityQuestionTypeEditBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_question_type_edit)
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.lifecycleOwner = this
        binding.editModel = editViewModel
        // The safe cast leaves the mode null if the extra is missing or of another type; the title
        // then reads "Add", and neither save branch in onOptionsItemSelected runs.
        editViewModel.editMode.value =
            intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        editViewModel.questionTypeModel.value =
            intent.getParcelableExtra("com.jalvovex.core.ui.key_model")

        /**
         * setup required fields
         */
        val etQuestionTypeTitle = findViewById<TextInputEditText>(R.id.etHrQuestionTypeEditName)
        etQuestionTypeTitle.addTextChangedListener(
            RequiredEditTextWatcher(
                findViewById(R.id.tilHrQuestionTypeEditName),
                resources.getString(R.string.error_field_required)
            )
        )
        editViewModel.setQuestionModel(applicationContext)
        if (editViewModel.editMode.value == Enums.EditMode.Edit) {
            supportActionBar!!.title = "Edit Question Type"
        } else {
            supportActionBar!!.title = "Add Question Type"
        }
        // LiveData delivers the current model once the activity starts, and again on each new
        // value. Each delivery builds a new adapter and marks all responses Dirty.
        editViewModel.questionTypeModel.observe(this, Observer { model ->
            if (model != null) {
                if (model.responses != null) {
                    setUpManageWidgetListAdapter(model.responses!!)
                } else {
                    setUpManageWidgetListAdapter(ArrayList<Response>())
                }

                // look at question type and set corresponding radio button
                if (model.type == Enums.QuestionTypes.fixedResponses.code) {
                    findViewById<MaterialRadioButton>(R.id.rbFixedResponse).isChecked = true
                } else {
                    findViewById<MaterialRadioButton>(R.id.rbFreeFormResponse).isChecked = true
                }
            }
        })
        editViewModel.exception.observe(this,Observer{ exception ->
            if(exception!=null){
                // The loading dialog is created only by showProgressDialog, so it is dismissed
                // only when a save has already created it.
                if(::myLoadingDialog.isInitialized && myLoadingDialog.isShowing){
                    myLoadingDialog.dismiss()
                }
                // The exception value is used as the snackbar text; LENGTH_INDEFINITE keeps it up
                // until the user taps Dismiss.
                val snackbar = Snackbar.make(findViewById(android.R.id.content),exception,Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss"){
                    snackbar.dismiss()
                }.show()
            }

        })
        editViewModel.hasBeenUploaded.observe(this, Observer {
            hasBeenUploaded ->
            if(hasBeenUploaded){
                finish()
            }
        })
        /**
         * question type radio button graphic behavior.
         */
        findViewById<RadioGroup>(R.id.questionTypeGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    com.bqecore.R.id.rbFixedResponse -> {
                        // Writes straight into the current model, so the type chosen here is the
                        // one validate and pushEntity see.
                        editViewModel.questionTypeModel.value!!.type =
                            Enums. QuestionTypes.fixedResponses.code
                        findViewById<RecyclerView>(R.id.rvResponses).visibility = View.VISIBLE
                        findViewById<MaterialButton>(R.id.buttonAddResponse).visibility = View.VISIBLE
                    }
                    com.bqecore.R.id.rbFreeFormResponse -> {
                        editViewModel.questionTypeModel.value!!.type =
                            Enums. QuestionTypes.freeFormText.code
                        findViewById<RecyclerView>(R.id.rvResponses).visibility = View.GONE
                        findViewById<MaterialButton>(R.id.buttonAddResponse).visibility = View.GONE
                    }
                }
            }
        findViewById<MaterialButton>(R.id.buttonAddResponse).setOnClickListener {
            // Each new response gets the New state and a random UUID. Together these let
            // onResponseAdded accept it once and reject repeats.
            val response = Response()
            response.myState=Enums.MyState.New.ordinal
            response.response_ID = UUID.randomUUID().toString()
            val fragment = ResponseDialogFragment.newInstance(
                response
            )
            fragment.show(supportFragmentManager, "ResponseDialogFragment")
        }


    }

    /**
     * Setup the save menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater =
            menuInflater
        inflater.inflate(R.menu.project_activity_save_menu, menu)
        // Returning true makes the save menu visible.
        return true
    }

    /**
     * define what to do when items in menu  are selected by user
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When offline, every item, including home, only shows the offline snackbar.
        if (Utils.isInternetAvailablity(applicationContext)) {
            if (item.itemId == android.R.id.home) {
                finish()
                return true
            }
            if (editViewModel.editMode.value == Enums.EditMode.Edit) {
                val model = editViewModel.questionTypeModel.value!!
                // The model takes a copy of the adapter's list before validation so the current
                // order and contents are saved.
                model!!.responses = adapter.items?.let { ArrayList(it) }
                // Validation runs after the copy, so it sees the list as shown. The deleted
                // responses are added after validation, so they are sent but never validated.
                // Example: three responses with one deleted gives two in the copy and three in the
                // PUT.
                if (editViewModel.validate()) {

                    showProgressDialog("Updating")
                    // add the removed responses back so they are sent with the update
                    if(toBeDeletedModel.size>0){
                        for(response in toBeDeletedModel){
                            editViewModel.questionTypeModel.value!!.responses?.add(response)
                        }
                    }
                    editViewModel.pushEntity(applicationContext, Enums. HttpVerb.Put)
                } else {
                    findViewById<TextInputLayout>(R.id.tilHrQuestionTypeEditName).isErrorEnabled =
                        true
                    findViewById<TextInputLayout>(R.id.tilHrQuestionTypeEditName).error =
                        getString(R.string.required)
                }
            } else if (editViewModel.editMode.value == Enums.EditMode.New) {
                // In New mode, validation runs before the responses are attached. The model then
                // gets the adapter's list itself rather than a copy, and nothing from
                // toBeDeletedModel is added.
                if (editViewModel.validate()) {
                    showProgressDialog("Saving")
                    val model = editViewModel.questionTypeModel.value!!
                    model!!.responses = adapter.items
                    editViewModel.pushEntity(applicationContext, Enums. HttpVerb.Post)
                } else {
                    findViewById<TextInputLayout>(R.id.tilHrQuestionTypeEditName).isErrorEnabled =
                        true
                    findViewById<TextInputLayout>(R.id.tilHrQuestionTypeEditName).error =
                        getString(R.string.required)
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext,findViewById(android.R.id.content)
                ,Enums.SnackBarMessage.offlineSaveEdit
            )
        }

        // Every path other than home returns false, including after a save has started.
        return false
    }

    /**
     * Runs on each model delivery and replaces the adapter and the ItemTouchHelper. The activity
     * is passed in as the drag listener and the item-interaction listener, so edits, deletes and
     * drags come back to the methods above.
     */
    private fun setUpManageWidgetListAdapter(
        responses: ArrayList<Response>
    ) {
        for (response in responses) {
            // Every response that already exists is marked Dirty. New ones added later keep their
            // New state, so onResponseAdded's check tells the two apart.
            response.myState = Enums.MyState.Dirty.ordinal
        }

        findViewById<RecyclerView>(R.id.rvResponses).layoutManager = LinearLayoutManager(this)
        this.adapter = QuestionTypeResponsesRecyclerViewAdapter(
            this, responses,
            this
        )
        findViewById<RecyclerView>(R.id.rvResponses).adapter = adapter
        val callback: ItemTouchHelper.Callback =
            SimpleItemTouchHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvResponses))
    }

    private fun showProgressDialog(s: String) {
        // A new dialog is made on every save, and the field points only to the latest one. That is
        // the one the exception observer dismisses.
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog.isIndeterminate = true
        // Not cancelable, so the user can't close it while a save is running; it closes only on an
        // exception or when the activity finishes.
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage(s)
        myLoadingDialog.show()
    }



}
