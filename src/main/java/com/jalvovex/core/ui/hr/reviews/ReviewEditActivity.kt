/*
 * Displays one employee review for editing and sends it back to the server. The activity reads an
 * entity ID from the launching intent, hands it to ReviewEditViewModel and asks it to fetch the
 * entity. When reviewsModel emits, the activity fills the toolbar and builds a
 * ReviewSectionsRecyclerViewAdapter over the review's detail list. Two save menu items show a
 * blocking progress dialog and then push the model with a PUT. The exception LiveData reports
 * failures in a snackbar, and hasBeenUploaded closes the screen on success.
 */
package com.jalvovex.core.ui.hr.reviews

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityReviewEditBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.hr.models.EmployeeReviewDetail
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewEditViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

class ReviewEditActivity : AppCompatActivity() {
    /**
     * Scoped to this activity through ViewModelProviders and created on first access, so the same
     * instance is shared by the binding, the observers and the menu handlers.
     */
    private val editViewModel: ReviewEditViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewEditViewModel::class.java)
    }
    /**
     * Read from the intent extra and copied into the view model before the fetch starts.
     */
    private var entity_ID: String? =null
    /**
     * Assigned only by showProgressDialog; each call replaces the previous dialog, so observers
     * must check isInitialized before dismissing it.
     */
    private lateinit var myLoadingDialog: ProgressDialog
    private lateinit var adapter: ReviewSectionsRecyclerViewAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding: ActivityReviewEditBinding = DataBindingUtil.setContentView(this,R.layout.activity_review_edit)

        binding.lifecycleOwner = this@ReviewEditActivity
        binding.editReviewModel = editViewModel
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

        val temp_recyclerView =
            findViewById<View>(R.id.reviews_recycler_view) as RecyclerView
        // Null when the extra is absent; the value is passed to the view model unchanged.
        entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        editViewModel.entity_ID = entity_ID
        // entity_ID is assigned on the line above so that it is already set when fetchEntity runs.
        editViewModel.fetchEntity(applicationContext)

        editViewModel.reviewsModel.observe(this@ReviewEditActivity, { model ->


            model?.let {
                // The title is the employee ID followed by "'s", so "E42" becomes "E42's".
                findViewById<Toolbar>(R.id.toolbar).title = model.employeeID+"'s"
                findViewById<Toolbar>(R.id.toolbar).subtitle = model.reviewName
                temp_recyclerView.layoutManager =
                    LinearLayoutManager(this@ReviewEditActivity)
                // The safe cast yields null when the detail list is not an ArrayList, and the
                // adapter then receives null.
                adapter = ReviewSectionsRecyclerViewAdapter(
                    this@ReviewEditActivity,
                    model.employeeReviewDetails as? ArrayList<EmployeeReviewDetail>,
                    model.reviewer_ID
                )
                temp_recyclerView.adapter = adapter
                // Every emission sets the local status to InProgress, so a plain save sends
                // InProgress unless the completed path overwrites it first.
                editViewModel.reviewsModel.value?.status = Enums.ReviewStatus.InProgress.code
                findViewById<MaterialTextView>(R.id.textViewInfobar2).text = getString(R.string.review_status)
            }
        })
        editViewModel.exception.observe(
            this@ReviewEditActivity,
            { string ->
                string?.let {
                    // The dialog only exists once a save has been started
                    if (::myLoadingDialog.isInitialized && myLoadingDialog.isShowing) {
                        myLoadingDialog.dismiss()
                    }
                    // LENGTH_INDEFINITE keeps the error visible until the user taps the Dismiss
                    // action.
                    val snackBar = Snackbar.make(
                        findViewById(android.R.id.content),
                        string,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackBar.setAction(
                        "Dismiss"
                    ) { snackBar.dismiss() }.show()
                }
            })
        editViewModel.hasBeenUploaded.observe(this@ReviewEditActivity, { hasBeenUploaded ->
            if (hasBeenUploaded) {
                // myLoadingDialog is not assigned when the upload finishes after the activity is
                // recreated, since only showProgressDialog assigns it.
                if (::myLoadingDialog.isInitialized) {
                    myLoadingDialog.dismiss()
                }
                // Only a true value closes the screen; false is ignored.
                finish()
            }
        })

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.review_activity_save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Connectivity is checked once per selection, even for the home item, which does not use
        // the result.
        val isconnected = Utils.isInternetAvailablity(applicationContext)
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.save_menu_item) {
            // When offline, a snackbar is shown and execution falls through to return false.
            if (isconnected) {
                showProgressDialog("Updating...")
                editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                return true
            }else{
                UIutils.snackBarOfflineMessage(applicationContext,findViewById(android.R.id.content),Enums.SnackBarMessage.offlineSaveEdit)
            }
        } else if (item.itemId == R.id.save_done_menu_item) {
            if (isconnected) {
                // Completed is set only when validateAnswers passes; otherwise the user may save
                // without changing the status.
                if (editViewModel.validateAnswers()) {
                    editViewModel.reviewsModel.value?.status = Enums.ReviewStatus.Completed.code
                    showProgressDialog("Updating...")
                    editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                } else {
                    // The positive button is labelled "No" and only closes the dialog. The
                    // negative "Yes" saves with the current status, normally the InProgress set by
                    // the observer.
                    MaterialAlertDialogBuilder(this@ReviewEditActivity)
                        .setTitle("Confirmation")
                        .setMessage("This review cannot be marked as ‘Completed’ as there are one or more questions that are still unanswered. Would you like to save the progress instead?")
                        .setPositiveButton("No") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .setNegativeButton("Yes") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            showProgressDialog("Updating...")
                            editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                        }
                        .setCancelable(true)
                        .show()
                }
                // Returns true as soon as the dialog is shown, before the user chooses.
                return true
            }else{
                UIutils.snackBarOfflineMessage(applicationContext,findViewById(android.R.id.content),Enums.SnackBarMessage.offlineSaveEdit)
            }
        }
        // Reached for unrecognised items and for offline saves.
        return false
    }

    private fun showProgressDialog(message: String) {
        // Not cancelable, so the screen stays blocked until an upload result or an exception
        // dismisses the dialog.
        myLoadingDialog = ProgressDialog(this@ReviewEditActivity)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage(message)
        myLoadingDialog.show()
    }

}
