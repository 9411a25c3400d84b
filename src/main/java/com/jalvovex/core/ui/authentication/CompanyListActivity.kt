/*
 * Shows the companies handed over in the launching intent and signs the user in to the one they
 * pick. The activity builds a CompanyListRecyclerViewAdapter over that list and passes itself as
 * the context, which the adapter casts to its selection listener. A login tap comes back through
 * onCompanySelected, which fills in the shared signInModel, shows a blocking progress dialog and
 * calls UserRepository.signIn. The callback dismisses the dialog and then reports any error or
 * message as a toast.
 */
package com.jalvovex.core.ui.authentication

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.model.SignInModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompanyListActivity : AppCompatActivity(),CompanyListRecyclerViewAdapter.OnCompanyTrialEndListener {

    /**
     * Null until onCreate reads the intent extra; building the adapter list throws if that extra
     * was absent.
     */
    private  var companies: ArrayList<CompanyFileModel>? = null
    private  lateinit var progressDialog: ProgressDialog
    lateinit var signInModel:SignInModel
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_list)
        // Set up the action bar (toolbar)
        setSupportActionBar(findViewById(com.bqecore.R.id.toolbar))
        // Back button for the activity
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Get the company list passed in the intent.
        companies = intent.getParcelableArrayListExtra<CompanyFileModel>("com.jalvovex.core.ui.KEY_MODELS")

        intent.getParcelableExtra<SignInModel>("com.jalvovex.core.ui.key_model")?.let {
            signInModel = it
        } ?: run {
            // Without a passed-in model, starts from one built with two empty strings;
            // onCompanySelected later overwrites its api and company_ID.
            signInModel = SignInModel("","")
        }

        // Set up the recycler view for showing list of all the companies.
        val recyclerView: RecyclerView = findViewById(com.bqecore.R.id.rvCompanyList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // toList copies into a read-only List, so the adapter does not share the activity's
        // ArrayList.
        val list: List<CompanyFileModel> = companies!!.toList()
        recyclerView.adapter = CompanyListRecyclerViewAdapter(this, list)

    }

    override fun onCompanySelected(company: CompanyFileModel) {
        // Perform sign-in for the selected company
        signInModel.api = "/api//Account/ValidateUser/"
        signInModel.company_ID = company.iD
        // The dialog must be shown before signIn, so the lateinit progressDialog is set by the
        // time the callback dismisses it; dismissing earlier would throw.
        showProgressDialog()
        val userRepository = UserRepository(this)
        userRepository.signIn(signInModel) { error: Exception?, message: String? ->
            dismissProgressDialog()
            // An error takes priority: a message is shown only when error is null.
            error?.let {
                if (it is ServerException) {
                    showErrorToast(it.message)
                } else {
                    showErrorToast(it.message)
                }
            } ?: run {
                message?.let {
                    showErrorToast(it)
                }
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Only the up arrow finishes the activity; every item is reported as handled.
        return when {
            //Handle the back button's click listener
            android.R.id.home == item.itemId -> {
                finish()
                true
            }
            else -> true
        }
    }

    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this).apply {
            // Not cancelable, so the user cannot back out while sign-in is running.
            setCancelable(false)
            setMessage(getString(R.string.switch_company_title))
            show()
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    private fun showErrorToast(message: String?, context: Context = this) {
        // The toast goes through the main dispatcher, so this can be called from the sign-in
        // callback whatever thread it runs on; a null message shows nothing.
        CoroutineScope(Dispatchers.Main).launch {
            message?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
