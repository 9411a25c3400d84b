/*
 * Edits one review question (a ReviewSectionDetail) and hands the result back to the launching
 * screen. The launching intent supplies the question and an edit mode, and the view model loads
 * the question. An observer then fills the type selector, the question text and the reviewer
 * spinner. Selector and spinner callbacks write straight into the view model's current detail
 * object, so that value must be loaded before the user can change them. Saving validates and
 * pushes the detail, and the upload observer returns it with RESULT_OK. Confirming a delete
 * returns it with result code 45.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityQuestionEditBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.hr.models.ReviewTemplateDetail
import com.jalvovex.core.ui.hr.models.ReviewerType
import com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionEditViewModel
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Gets delete confirmations from the bottom sheet through the yes/no callbacks, and drag requests
 * through OnStartDragListener.
 */
class QuestionEditActivity : AppCompatActivity(), ReviewTemplateSectionsRecyclerViewAdapter.OnItemIteraction, OnStartDragListener, BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {
    /**
     * Drag requests go through a safe call, so they do nothing while this is null.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Question read from the key_model extra and passed to fetchEntity; it is null when the extra
     * is absent.
     */
    private var model: ReviewSectionDetail? = null
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper?.startDrag(viewHolder)
    }

    override fun onItemEdit(reviewTemplateDetail: ReviewTemplateDetail) {

    }

    /**
     * Built lazily, so the provider is asked only after the activity exists; it hands back the
     * instance scoped to this activity.
     */
    private val editViewModel: QuestionEditViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionEditViewModel::class.java)
    }


    /**
     * A detail whose state is New keeps that state, and any other state becomes Deleted. It is
     * then returned as a single-element list under KEY_MODELS with the edit mode. It uses the same
     * shape as the save path, so the caller tells the two apart only by result code 45.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        if ( editViewModel.reviewSectionDetail.value!!.myState != Enums.MyState.New.ordinal) {
            editViewModel.reviewSectionDetail.value!!.myState = Enums.MyState.Deleted.ordinal
        }
        val returnIntent = Intent()
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", editViewModel!!.editMode.value)
        val arrayList: ArrayList<ReviewSectionDetail> = ArrayList()
        arrayList.add(editViewModel.reviewSectionDetail.value!!)
        returnIntent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", arrayList)
        setResult(45, returnIntent)
        finish()

    }

    /**
     * Choosing No only closes the sheet, and editing goes on.
     */
    override fun onNoButtonSelectedListener() {}

    /**
     * Passing this as the listener routes a Yes back to onYesButtonSelectedListener.
     */
    private fun showDeleteConfirmationDialog() {
        val helper = BottomSheetYesNoHelperDialog.newInstance(
            "The selected question will be deleted",
            "",
            Enums.Action._delete,
            this,
            "Review"
        )
        helper.show(supportFragmentManager, "BottomSheetYesNoHelperDialog")
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = DataBindingUtil.setContentView<ActivityQuestionEditBinding>(this,
            R.layout.activity_question_edit)
        // Flags the required fields and attaches the text watcher before any data arrives.
        highlightRequiredFieldsOnStart()

        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        activityBinding.lifecycleOwner = this
        activityBinding.editModel = editViewModel

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
        // The safe cast gives null when the extra is missing or has another type; then neither New
        // branch below runs.
        editViewModel.editMode.value = intent.getSerializableExtra(
            "com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        // A new question has nothing to delete, so the delete button is hidden.
        if (editViewModel.editMode.value === Enums.EditMode.New) {
            findViewById<MaterialButton>(R.id.buttonDeleteQuestion).visibility = View.GONE

        }
        if (editViewModel.editMode.value === Enums.EditMode.New) {
            supportActionBar!!.title = "Add Question from Scratch"
            // In New mode the empty question text starts with the required-field error already
            // shown.
            findViewById<TextInputLayout>(R.id.tilQuestionText).setErrorEnabled(true)
            findViewById<TextInputLayout>(R.id.tilQuestionText).error = resources.getString(R.string.error_field_required)
        }

        findViewById<MaterialButton>(R.id.buttonDeleteQuestion)!!.setOnClickListener {
            showDeleteConfirmationDialog()
        }

         // Observing after the fetch still gets the value, because LiveData delivers its current
         // value once the observer is started.
         editViewModel.fetchEntity(applicationContext, model)
        editViewModel.reviewSectionDetail.observe(this, {
            if (it != null) {
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewQuestionType).setSelection(it.questionType_ID, it.questionTypeName)
                findViewById<TextInputEditText>(R.id.etQuestionTextEdit).setText(Html.fromHtml(it.questionText ?: ""))

                // Picks the spinner position from the two flags. revieweeAssigned false gives
                // Reviewer whatever reviewerAssigned is; reviewee true with reviewer false gives
                // Reviewee; both true gives Both. Either flag being null throws here.
                var firstSelected: Int = (if (!it.revieweeAssigned!!) {
                    ReviewerType.Reviewer.ordinal
                } else {
                    if (!it.reviewerAssigned!!) {
                        ReviewerType.Reviewee.ordinal
                    } else {
                        ReviewerType.Both.ordinal
                    }
                })
                activityBinding.svReviewer.setDefaultPosition(firstSelected)
            }
        })
        // Fires once the push succeeds and returns the saved detail with RESULT_OK.
        editViewModel.hasBeenUploaded.observe(this, {
            it.let {
                if (it) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", editViewModel.editMode.value)
                    val arrayList: ArrayList<ReviewSectionDetail> = ArrayList()
                    arrayList.add(editViewModel.reviewSectionDetail.value!!)
                    returnIntent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", arrayList)
                    setResult(RESULT_OK, returnIntent)
                    finish()

                }
            }

        })

        /**
         * on item selected listener
         */
        val selectionViewQuestionType = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewQuestionType)!!
        // Selections that are not a QuestionTypeModel are ignored.
        selectionViewQuestionType.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, obj: Any?) {
                if (obj is QuestionTypeModel) {
                     findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewQuestionType)
                        .setSelection(obj.questionType_ID, obj.name)
                    // Mutates the held object without setting the LiveData, so the
                    // reviewSectionDetail observer does not run again.
                    editViewModel.reviewSectionDetail.value!!.questionType_ID = obj.questionType_ID
                    editViewModel.reviewSectionDetail.value!!.questionTypeName = obj.name
                }
            }
            override fun OnNothingSelected(key: String, value: String) {}
        })
        // Keys are enum ordinals, so a spinner position can be turned back into a ReviewerType
        // below.
        val hmap: HashMap<Int, String> = HashMap()
        hmap[ReviewerType.Reviewer.ordinal] = ReviewerType.Reviewer.name
        hmap[ReviewerType.Reviewee.ordinal] = ReviewerType.Reviewee.name
        hmap[ReviewerType.Both.ordinal] = ReviewerType.Both.name
        activityBinding.svReviewer.setAdapter(hmap, 1)
        activityBinding.svReviewer.setOnDropDownItemSelectedListener(object: CoreSpinnerView.OnItemSelectionChangeListener{
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                // Treats the position as the ReviewerType ordinal and sets both assignment flags
                // to match the chosen option.
                var reviewerType =  ReviewerType.values()[position as Int]
                when (reviewerType) {
                    ReviewerType.Reviewer -> {
                        editViewModel.reviewSectionDetail.value!!.reviewerAssigned = true
                        editViewModel.reviewSectionDetail.value!!.revieweeAssigned = false
                    }
                    ReviewerType.Reviewee -> {
                        editViewModel.reviewSectionDetail.value!!.revieweeAssigned = true
                        editViewModel.reviewSectionDetail.value!!.reviewerAssigned = false
                    }
                    ReviewerType.Both -> {
                        editViewModel.reviewSectionDetail.value!!.reviewerAssigned = true
                        editViewModel.reviewSectionDetail.value!!.revieweeAssigned = true
                    }
                }
            }

        })




    }

    /**
     * Marks the question type selector as required from the start. The watcher keeps the question
     * text layout's required error in step with typing.
     */
    private fun highlightRequiredFieldsOnStart() {
        val viewArray = ArrayList<Any>()
        viewArray.add(findViewById<CoreSpinnerDialogView>(R.id.selectionViewQuestionType)!!)
        viewArray.add(findViewById<CoreSpinnerDialogView>(R.id.selectionViewQuestionType)!!)
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(viewArray), applicationContext)
        findViewById<TextInputEditText>(R.id.etQuestionTextEdit)!!
            .addTextChangedListener(RequiredEditTextWatcher(findViewById<TextInputLayout>(R.id.tilQuestionText),resources.getString(
                R.string.error_field_required)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    /**
     * Up finishes with no result set, so any edits are dropped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.project_save_menu_item) {
            val inputManager = getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (currentFocus == null) {
                inputManager.hideSoftInputFromWindow(View(this).windowToken, 0)
            }
            // The push is started only after validation passes. Finishing happens later in the
            // hasBeenUploaded observer, not here.
            if (editViewModel.validate()) {
                editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
            }
            return true
        }
        // Returning false leaves other menu items to the default handling.
        return false
    }
}
