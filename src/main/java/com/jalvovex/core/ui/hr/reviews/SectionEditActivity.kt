/*
 * Lets the user edit one review template section, meaning its title and an ordered, draggable list
 * of questions, and hands the edited section back to the calling screen. onCreate reads the
 * section and the edit mode from the intent, asks the view model to load the section, and rebuilds
 * the list each time the view model publishes it. Questions are added from scratch through
 * QuestionEditActivity or chosen from a list dialog, and edited questions come back through
 * onActivityResult. Save writes the adapter's list into the view model's section and returns
 * RESULT_OK. Deleting the section returns result code 45. The models list and the adapter's lists
 * are shared state, and the isselected flag on a question is how a returned edit finds the entry
 * it replaces.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivitySectionEditBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.custom.selectiondialog.QuestionsListDialogFragment
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.SimpleItemTouchHelperCallback
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.hr.models.ReviewTemplateDetail
import com.jalvovex.core.ui.hr.reviews.viewmodels.TemplateSectionEditViewModel
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils

/**
 * Acts as the listener for taps on adapter items, drag starts, picks from the question list dialog
 * and answers from the yes/no sheet.
 */
class SectionEditActivity : AppCompatActivity(),
    ReviewTemplateSectionDetailsListRecyclerViewAdapter.OnItemIteraction,
    OnStartDragListener,
    QuestionsListDialogFragment.OnListFragmentInteractionListener,
    BottomSheetYesNoHelperDialog.OnYesNoUserInteraction{
    private lateinit var adapter: ReviewTemplateSectionDetailsListRecyclerViewAdapter
    /**
     * Working list of questions. When the loaded section has questions, it becomes that same list
     * object, and onActivityResult searches it for the selected entry.
     */
    private var models: ArrayList<ReviewSectionDetail> = arrayListOf()
    /**
     * Created only in the observer, so onStartDrag does nothing until the first section has been
     * published.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var model: ReviewTemplateDetail? = null
    /**
     * onActivityResult never checks request codes. It picks a branch from the result code and the
     * returned mode only.
     */
    private val REQUEST_ADD_QUESTION = 4656
    private lateinit var binding: ActivitySectionEditBinding
    /**
     * These getters read through binding, so they may only be used after onCreate has assigned it.
     */
    private val toolbar get() = binding.toolbar
    private val buttonAddQuestionScratch get() = binding.buttonAddQuestionScratch
    private val buttonAddExistingQuestion get() = binding.buttonAddExistingQuestion
    private val buttonDeleteSection get() = binding.buttonDeleteSection
    private val tilSectionEditTitle get() = binding.tilSectionEditTitle
    private val etSectionEditTitle get() = binding.etSectionEditTitle
    private val emptyView get() = binding.emptyView
    private val questions_recycler_view get() = binding.questionsRecyclerView
    /**
     * Built on first access. Because ViewModelProviders scopes it to this activity, it survives
     * configuration changes.
     */
    private val editViewModel: TemplateSectionEditViewModel by lazy {
        ViewModelProviders.of(this).get(TemplateSectionEditViewModel::class.java)
    }

    /**
     * Confirms deletion of the section. A section still in the New state keeps that state, and any
     * other section is marked Deleted. The section is then returned under result code 45. The view
     * model's section must already be loaded, or the !! throws.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        if (editViewModel.reviewTemplateDetail.value!!.myState != Enums.MyState.New.ordinal)
            editViewModel.reviewTemplateDetail.value!!.myState = Enums.MyState.Deleted.ordinal
        val data = Intent()
        data.putExtra("com.jalvovex.core.ui.KEY_MODE", editViewModel.editMode.value)
        val detailModels = ArrayList<ReviewTemplateDetail>()
        detailModels.add(editViewModel.reviewTemplateDetail.value!!)
        data.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", detailModels)
        // result code 45 signals a deleted section
        setResult(45, data)
        finish()
    }

    /**
     * The request code here is 1212. The returned question is matched back to the list entry whose
     * isselected is true.
     */
    override fun onItemEdit(reviewSectionDetail: ReviewSectionDetail) {
        val intent = Intent(this, QuestionEditActivity::class.java).apply {
            putExtra("com.jalvovex.core.ui.key_model", reviewSectionDetail)
            putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
        }

        startActivityForResult(intent, 1212)
    }

    /**
     * Appends the picked questions to models and to adapter.items, but decides whether to show the
     * empty view from adapter.mItems.
     */
    override fun onMultipleListItemsSelected(questionModels: ArrayList<ReviewSectionDetail>) {
        this.models.addAll(questionModels)
        adapter.items!!.addAll(questionModels)
        adapter.notifyDataSetChanged()
        if (adapter.mItems!!.size == 0)
            emptyView.visibility = View.VISIBLE
        else emptyView.visibility = View.GONE
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper?.startDrag(viewHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before any view getter below is used.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_section_edit)

        highlightRequiredFieldsOnStart()
        binding.lifecycleOwner = this
        binding.editSectionModel = editViewModel
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

        buttonAddQuestionScratch.setOnClickListener {
            val intent = Intent(this, QuestionEditActivity::class.java).apply {
                putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
            }
            startActivityForResult(intent, REQUEST_ADD_QUESTION)
        }

        buttonAddExistingQuestion.setOnClickListener {
            val fragment = QuestionsListDialogFragment.newInstance()
            fragment.show(supportFragmentManager, fragment.tag)
        }


        buttonDeleteSection.setOnClickListener {
            showDeleteConfirmationDialog()
        }

        // May be null. It is passed unchanged to fetchEntity.
        model = intent.getParcelableExtra(
            "com.jalvovex.core.ui.key_model"
        )

        // The safe cast yields null when the extra is missing or is not an EditMode, so the New
        // setup below is skipped.
        editViewModel.editMode.value = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode

        // A new section starts with an empty title, so the required-field error is shown at once
        // and the delete button is hidden.
        if (editViewModel.editMode.value == Enums.EditMode.New) {
            editViewModel.reviewTemplate_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            supportActionBar!!.title = "Add Section"
            buttonDeleteSection.visibility = View.GONE
            tilSectionEditTitle.isErrorEnabled=true
            tilSectionEditTitle.error = resources.getString(R.string.error_field_required)
        }
        editViewModel.fetchEntity(applicationContext, model)
        // Each time the section is published, this rebuilds the layout manager, the adapter and
        // the drag helper around the current models.
        editViewModel.reviewTemplateDetail.observe(this, Observer {
            it?.run {
                // A null or empty question list is replaced with an empty list on the section, and
                // models is left as it was.
                if (reviewSectionDetails.isNullOrEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    it.reviewSectionDetails = arrayListOf()
                } else {
                    emptyView.visibility = View.GONE
                    // The cast throws ClassCastException if the section's list is not an
                    // ArrayList. After it, models and the section share one list.
                    models = it.reviewSectionDetails as ArrayList<ReviewSectionDetail>
                }
                questions_recycler_view.layoutManager = LinearLayoutManager(this@SectionEditActivity)
                adapter = ReviewTemplateSectionDetailsListRecyclerViewAdapter(
                    this@SectionEditActivity,
                    models,
                    true, this@SectionEditActivity
                )
                questions_recycler_view.adapter = adapter
                // Drag-to-reorder is handled by this callback, which wraps the adapter.
                val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
                mItemTouchHelper = ItemTouchHelper(callback)
                mItemTouchHelper!!.attachToRecyclerView(questions_recycler_view)
            }
        })
    }

    private fun showDeleteConfirmationDialog() {
        // Passes this activity as listener with the delete action. Answering No does nothing.
        BottomSheetYesNoHelperDialog.newInstance(
            "The selected section will be deleted",
            "",
            Enums.Action._delete,
            this,
            "Review"
        ).show(supportFragmentManager, "BottomSheetYesNoHelperDialog")
    }

    private fun highlightRequiredFieldsOnStart() {
        // The watcher updates the title field's required-field error as the text changes.
        etSectionEditTitle.addTextChangedListener(
            RequiredEditTextWatcher(
                tilSectionEditTitle,
                resources.getString(R.string.error_field_required)
            )
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Checked before any menu item is handled. While offline, even the Up button does not
        // close the screen: a snackbar is shown and false is returned.
        if (Utils.isInternetAvailablity(applicationContext)) {
            when {
                item.itemId == android.R.id.home -> {
                    finish()
                    return true
                }
                item.itemId == R.id.project_save_menu_item -> {
                    // Hides the keyboard. When nothing has focus, a fresh View is used, and its
                    // window token is null.
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        (currentFocus ?: View(this)).getWindowToken(),
                        0
                    )

                    // If validation fails the screen stays open, but the menu item is still
                    // reported as handled.
                    if (editViewModel.validate()) {
                        val data = Intent()
                        data.putExtra("com.jalvovex.core.ui.KEY_MODE", editViewModel.editMode.value)
                        val detailModels = ArrayList<ReviewTemplateDetail>()
                        // Copies the adapter's list, including any reordering and additions, into
                        // the section before returning it.
                        editViewModel.reviewTemplateDetail.value!!.reviewSectionDetails =
                            adapter.items!!
                        detailModels.add(editViewModel.reviewTemplateDetail.value!!)
                        data.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", detailModels)
                        setResult(RESULT_OK, data)
                        finish()
                    }

                    return true
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext, findViewById(android.R.id.content),
                Enums.SnackBarMessage.offlineSaveEdit
            )
        }
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK covers a new, edited or unknown-mode question. Code 45 is a question the
        // editor deleted.
        when (resultCode) {
            RESULT_OK -> {
                val detailModels =
                    data?.getParcelableArrayListExtra<ReviewSectionDetail>("com.jalvovex.core.ui.KEY_MODELS")
                // Edit mode. The returned question takes the IDs of the selected entry and
                // replaces it in both adapter lists. Example: with models [A, B], where B is
                // selected, the returned question gets B's IDs and goes in at B's index in each
                // list. If no entry is selected, [0] throws.
                if (data?.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") == Enums.EditMode.Edit) {
                    detailModels?.get(0)?.reviewSectionDetail_ID =
                        models.filter { it.isselected == true }[0].reviewSectionDetail_ID
                    detailModels?.get(0)?.reviewTemplateDetail_ID =
                        models.filter { it.isselected == true }[0].reviewTemplateDetail_ID
                    adapter.items!![adapter.items!!.indexOf(models.filter { it.isselected == true }[0])] =
                        detailModels!![0]
                    adapter.mItems!![adapter.mItems!!.indexOf(models.filter { it.isselected == true }[0])] =
                        detailModels[0]
                } else if (data?.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") == Enums.EditMode.Unknown) {
                    detailModels?.get(0)?.myState = Enums.MyState.New.ordinal
                    detailModels?.get(0)?.reviewSectionDetail_ID =
                        models.filter { it.isselected == true }[0].reviewSectionDetail_ID
                    detailModels?.get(0)?.reviewTemplateDetail_ID =
                        models.filter { it.isselected == true }[0].reviewTemplateDetail_ID
                    adapter.items!![adapter.items!!.indexOf(models.filter { it.isselected == true }[0])] =
                        detailModels!![0]
                    adapter.mItems!![adapter.mItems!!.indexOf(models.filter { it.isselected == true }[0])] =
                        detailModels[0]
                } else {
                    // Any other mode appends the returned questions. A missing extra makes the !!
                    // throw.
                    models.addAll(detailModels!!)
                    adapter.items!!.addAll(detailModels)
                }
            }
            // a question was deleted
            45 -> {
                val detailModels =
                    data?.getParcelableArrayListExtra<ReviewSectionDetail>("com.jalvovex.core.ui.KEY_MODELS")
                // A New question is removed from adapter.items by matching question_ID. Otherwise
                // it replaces the selected entry in adapter.items, keeping its returned state.
                if (detailModels!![0].myState == Enums.MyState.New.ordinal)
                    adapter.items!!.removeAt(adapter.items!!.indexOf(models.filter { detailModels[0].question_ID == it.question_ID }[0]))
                else
                    adapter.items!![adapter.items!!.indexOf(models.filter { it.isselected == true }[0])] = detailModels[0]
                // In both cases the question is removed from adapter.mItems by question_ID, and
                // indexOf returns -1 if the entry is not in that list.
                adapter.mItems!!.removeAt(adapter.mItems!!.indexOf(models.filter { detailModels[0].question_ID == it.question_ID }[0]))
            }
        }

        // This also runs after a cancelled or unmatched result, and it decides emptiness from
        // adapter.mItems.
        if (adapter.mItems!!.size == 0)
            emptyView.visibility = View.VISIBLE
        else emptyView.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun onNoButtonSelectedListener() {}

}
