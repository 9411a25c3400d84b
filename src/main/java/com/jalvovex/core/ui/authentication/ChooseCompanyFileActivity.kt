/*
 * Shows the company files carried in a sign-in response and signs the user in again against the
 * one they pick. onCreate reads the response, username, password and optional sample-file module
 * from the launching intent. It copies each company file into a MatrixCursor row, which the inner
 * CursorAdapter binds to the list. Tapping a row stores the company ID kept in the name view's
 * tag, and the button sends a sign-in request with that ID and the response's business token to
 * UserRepository. Success finishes the activity, while back, home and cancel first set
 * RESULT_CANCELED.
 */
package com.jalvovex.core.ui.authentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.model.SignInModel
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChooseCompanyFileActivity : AppCompatActivity() {

    private var chooseCompanyListView: ListView? = null
    private var mAdapter: ChooseCompanyFileAdapter? = null
    private lateinit var signInModel: SignInModel
    private var samplefile: Enums.SampleFiles? = null
    /**
     * Holds the name TextView of the last tapped row, and the button treats a non-null value as
     * proof that a company was chosen.
     */
    var t: TextView? = null
    private var buttonGetText: AppCompatButton? = null
    /**
     * Set in the same click listener as t, from that row's tag, so it is non-null whenever t is.
     */
    private var selectedTenantId: String? = null
    /**
     * Created only in showProgressDialog, and dismissProgressDialog reads it from the sign-in
     * callback, which starts after that call.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity_multiple_database)

        chooseCompanyListView = findViewById<View>(R.id.listView_choose_company) as ListView
        buttonGetText = findViewById<View>(R.id.buttonGetText) as AppCompatButton
        val actionBarToolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(actionBarToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val model = intent
            .getParcelableExtra<SignInResponseModel>("com.jalvovex.core.ui.key_model")
        // A missing model or a null list gives an empty list, so the list view shows no rows.
        val companyfile = model?.companyFiles ?: arrayListOf()
        var userName = intent.getStringExtra("com.jalvovex.core.ui.KEY_USERNAME")
        var password = intent.getStringExtra("com.jalvovex.core.ui.KEY_PASSWORD")
        // When the extra is absent, samplefile stays null and that null is passed on to
        // makeSignInModel.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {


            val bundle = intent
            samplefile = bundle
                .getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.SampleFiles
        }

        val COMAPNY_NAME = "Company"
        val COMAPNYID = "CompanyID"
        val SUBSCRIPTION_END_ON = "SubscriptionEndOn"
        val CREATEDON = "CreatedOn"
        val ROLE = "Role"
        val _ID = "_id"
        // CursorAdapter needs a column named "_id", and the loop fills it with running numbers, so
        // two company files get rows with _id 1 and 2.
        val columnNames = arrayOf(_ID, COMAPNY_NAME, COMAPNYID, CREATEDON, ROLE, SUBSCRIPTION_END_ON)
        val cursor = MatrixCursor(columnNames)
        // Ties the cursor's lifecycle to this activity.
        startManagingCursor(cursor)
        var i = 1
        for (companyfileModels in companyfile) {
            // The role string is parsed with toInt and mapped through Enums.CompanyRole.fromCode.
            // bindView reads it back with getString, so the row shows that value's string form.
            cursor.addRow(arrayOf((i++) as Any, companyfileModels.name as Any, companyfileModels.iD as Any, companyfileModels.createdOn as Any,
                    Enums.CompanyRole.fromCode(companyfileModels.role!!.toInt()) as Any, companyfileModels.subscriptionEndOn as Any))
        }
        mAdapter = ChooseCompanyFileAdapter(this@ChooseCompanyFileActivity, cursor,
                true)
        chooseCompanyListView!!.adapter = mAdapter

        // The tag read here is the CompanyID that bindView stored. isSelected only marks the
        // tapped row visually.
        chooseCompanyListView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            t = view.findViewById<View>(R.id.textView_row_item_company_choose_name) as TextView
            selectedTenantId = t!!.tag.toString()

            view.isSelected = true

        }

        buttonGetText!!.setOnClickListener(View.OnClickListener {
            if (t != null) {
                val userid1 = userName
                val Pass = password
                val tentantId = selectedTenantId!!
                // The !! operators rely on the launching intent having supplied both the username
                // and password extras.
                signInModel = AuthRequestBuilder.makeSignInModel(userid1!!, Pass!!, tentantId, samplefile)
                // Passes the business token from the earlier response on as the two-factor
                // intermediate token.
                signInModel.twoFAIntermediateToken = model?.businessToken
                signInModel.api = "/api//Account/ValidateUser/"
                showProgressDialog()

                val repository = UserRepository(this@ChooseCompanyFileActivity)

                // Each callback path clears the dialog first. An exception shows its message, and
                // a non-null response is treated as an error text. Both being null means success,
                // so the activity finishes.
                repository.signIn(signInModel!!) { exception, response ->

                    dismissProgressDialog()

                    when {
                        exception != null -> {
                            if (exception is ServerException) {
                                showErrorToast(exception.message)
                            } else {
                                showErrorToast(exception.message)
                            }
                        }

                        response != null -> showErrorToast(response)

                        else -> {
                            // User signed in
                            finish()
                        }
                    }
                }


            } else {
                Toast.makeText(applicationContext,
                        "Please select the company file first.",
                        Toast.LENGTH_SHORT).show()
            }
        })


    }

    /**
     * Returns true for every item, but only the home button acts, cancelling the same way as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> setFailedResultAndFinish()
            else -> {
            }
        }

        return true
    }

    private fun setFailedResultAndFinish() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * After the default back handling runs, sets a cancelled result carrying the original intent
     * and finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setFailedResultAndFinish()
    }

    /**
     * Takes a View so it can serve as a click handler, and cancels exactly like back and home.
     */
    fun cancel(view: View) {
        setFailedResultAndFinish()
    }

    /*
     * Adapter for the Company Names
     *
     * */
    inner class ChooseCompanyFileAdapter(context: Context,
            c: Cursor,
            autoRequery: Boolean) : CursorAdapter(context, c, autoRequery) {

        /**
         * Every row uses the same auth_row_item_company layout, so one view type is reported.
         */
        override fun getViewTypeCount(): Int {
            super.getViewTypeCount()

            return 1
        }

        override fun getItem(position: Int): Any {
            return super.getItem(position)

        }

        /**
         * Inflates the row without attaching it to the parent, and bindView fills it, including
         * when a view is reused for another position.
         */
        override fun newView(context: Context, cursor: Cursor,
                parent: ViewGroup): View {

            val v = LayoutInflater.from(context).inflate(
                    R.layout.auth_row_item_company, parent, false)

            return v

        }

        override fun bindView(v: View, context: Context, cursor: Cursor) {

            val company_role_row = v
                    .findViewById<View>(R.id.textView_row_item_company_choose_role) as TextView

            val company_name_row = v
                    .findViewById<View>(R.id.textView_row_item_company_choose_name) as TextView


            val company_sub_row = v
                    .findViewById<View>(R.id.textView_row_item_company_choose_subscription) as TextView



            val COMAPNY_NAME_FIELD = "Company"
            val COMAPNYID_FIELD = "CompanyID"
            val ROLE_FIELD = "Role"
            val SUB_FIELD = "SubscriptionEndOn"


            company_name_row.text = cursor.getString(cursor.getColumnIndex(COMAPNY_NAME_FIELD))

            // The CompanyID goes into the tag rather than the text, and the item click listener
            // reads it back as the tenant ID.
            company_name_row.tag = cursor.getString(cursor.getColumnIndex(COMAPNYID_FIELD)).toString()
            company_role_row.text = cursor.getString(cursor.getColumnIndex(ROLE_FIELD))
            company_sub_row.text = cursor.getString(cursor.getColumnIndex(SUB_FIELD))
        }

    }

    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.switch_company_title))
        progressDialog.show()
    }

    internal fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Posts the toast on the Main dispatcher so it can be called from the repository callback
     * whatever thread that uses, and a null message shows nothing.
     */
    private fun showErrorToast(message: String?, context: Context = this) {
        CoroutineScope(Dispatchers.Main).launch {
            if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The column names match the strings built locally in onCreate and read in bindView.
     */
    companion object {

        const val KEY_COMPANY_MODELS = "company_models"

        private const val COMAPNY_NAME = "Company"
        private const val COMAPNYID = "CompanyID"
        private const val _ID = "_id"
        private const val SUBSCRIPTION_END_ON = "SubscriptionEndOn"
        private const val CREATEDON = "CreatedOn"
        private const val ROLE = "Role"
    }

}
