/*
 * Lets a user create a company. It collects a company name, an industry and a country, and sends
 * them with an auth token through UserRepository. On success it signs the user in again with the
 * username and password from the launching intent, now scoped to the new company's id, and
 * finishes with RESULT_OK. The industry and country lists come from SharedPrefs when cached;
 * otherwise FetchIndustries and FetchCountries load them in the background, preselect a default
 * and write the list back to the cache. A failed load, a back press or the Up action finishes with
 * RESULT_CANCELED.
 */
package com.jalvovex.core.ui.authentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.IndustryTypeModel
import com.jalvovex.core.model.auxilary.auth.CompanyInfoFullModel
import com.jalvovex.core.model.auxilary.auth.CountryInfoModel
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Arrays

class CreateCompanyActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra holding the auth token, read only when no LocalCoreAccount extra is passed.
         */
        const val KEY_AUTH_BUSINESS_TOKEN = "business_token"
    }

    private var selectionViewCreateCompanyCountry: CoreSpinnerDialogView? = null
    /**
     * Filled by FetchCountries on its background step and read in its onPostExecute; stays null
     * when the countries come from the cache.
     */
    private var countriesAsArray: ArrayList<CountryInfoModel>? = null
    /**
     * Filled by FetchIndustries in the same way; stays null when the industries come from the
     * cache.
     */
    private var industryTypeModelsArray: ArrayList<IndustryTypeModel>? = null

    private var checkBoxSerivceAgreement: CheckBox? = null
    /**
     * Mirrors the service agreement checkbox; createCompany refuses to submit while this is false,
     * which is its starting value.
     */
    private var termsAccepted = false
    private var mCompanyName: EditText? = null
    private var tilcompany: TextInputLayout? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned in initViews, so any use before initViews runs throws an uninitialized lateinit
     * error.
     */
    private lateinit var selectionCreateCompanyIndustries: CoreSpinnerDialogView

    internal var localAccount: LocalCoreAccount? = null
    /**
     * Assigned on every path through onCreate, falling back to an empty string when neither source
     * supplies a token.
     */
    lateinit var auth: String
    /**
     * Read with !! when signing in after the company is created, so the username and password
     * extras must both be present for that step to run.
     */
    internal var userName: String? = null
    internal var password: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity_create_company)
        // Must come first: the fetch tasks started below and both listeners dereference the views
        // found here.
        initViews()

        val username = intent.getStringExtra("com.jalvovex.core.ui.KEY_USERNAME")
        val password = intent.getStringExtra("com.jalvovex.core.ui.KEY_PASSWORD")
        userName = username
        this.password = password

        /*Retrieve industries*/
        val industryTypeModels = SharedPrefs.getIndustries(applicationContext)
        // A non-empty cached list skips the network; a null or empty one starts FetchIndustries
        // instead.
        if (industryTypeModels != null && !SharedPrefs.getIndustries(applicationContext).isEmpty()) {
            val industriesarray = SharedPrefs.getIndustries(applicationContext)
            // The default industry is taken from index 11, so the cached list needs at least
            // twelve entries or get throws IndexOutOfBoundsException; FetchIndustries uses the
            // same index.
            val firstIndustryTypeModel = industriesarray?.get(11)
            selectionCreateCompanyIndustries.setSelection(
                firstIndustryTypeModel?.getID(),
                firstIndustryTypeModel?.getSICDescription()
            )
        } else {
            // Runs asynchronously; the industry selector stays disabled until the task's
            // onPostExecute re-enables it.
            FetchIndustries().execute()
        }

        /*Retrieve the countries*/
        val countriesasArray = SharedPrefs.getCountries(applicationContext)
        if (countriesasArray != null && !SharedPrefs.getCountries(applicationContext).isEmpty()) {
            val firstCountries = SharedPrefs.getCountries(applicationContext)
            // The first cached country becomes the default selection.
            val firstCountry = firstCountries?.get(0)
            selectionViewCreateCompanyCountry?.setSelection(firstCountry?.getID(), firstCountry?.getName())
        } else {
            FetchCountries().execute()
        }

        /*First get the LocalCoreAccount passed from the calling activity*/
        localAccount = intent.getParcelableExtra("com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL")
        // The token comes from the LocalCoreAccount when one is passed, otherwise from the
        // business_token extra, otherwise "".
        if (localAccount != null) {
            auth = localAccount!!.authToken
        } else {
            auth = intent.getStringExtra(KEY_AUTH_BUSINESS_TOKEN) ?: ""
        }


        mCompanyName!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Clears the "Required" error that createCompany sets, as soon as the user edits
                // the name.
                tilcompany!!.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })

        checkBoxSerivceAgreement!!.setOnCheckedChangeListener { _, isChecked ->
            termsAccepted = isChecked
        }

    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored and true is always returned, so every menu item counts
        // as handled, but only Up cancels.
        super.onOptionsItemSelected(item)

        val id = item.itemId
        //noinspection SimplifiableIfStatement
        if (android.R.id.home == id) {
            setFailedResultAndFinish()
        }
        return true
    }

    /**
     * set fail result and finish
     */
    private fun setFailedResultAndFinish() {
        // Hands the launching intent back unchanged as the result data.
        setResult(Activity.RESULT_CANCELED, this.intent)
        this.finish()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        setFailedResultAndFinish()
    }

    /**
     * init view
     */
    private fun initViews() {
        /*for company name*/
        mCompanyName = findViewById<View>(R.id.editTextCreateCompanyName) as EditText

        /*for selecting the country*/
        selectionViewCreateCompanyCountry = findViewById<View>(R.id.selectionViewCreateCompanyCountry) as CoreSpinnerDialogView

        /*for entering company name*/
        tilcompany = findViewById<View>(R.id.textInputLayoutAuthActivity) as TextInputLayout

        /*for checkbox TOS*/
        checkBoxSerivceAgreement = findViewById<View>(R.id.checkBoxSerivceAgreement) as CheckBox

        /*for selection Industry*/
        selectionCreateCompanyIndustries = findViewById<View>(R.id.selectionCreateCompanyIndustry) as CoreSpinnerDialogView

        /*for keep entry*/
        selectionCreateCompanyIndustries.setKeepEntry(true)
        selectionViewCreateCompanyCountry!!.setKeepEntry(true)
    }

    /**
     * submit reg info
     */
    private fun submitCreateCompany(company: String) {
        // A null id means no industry has been chosen; the field is marked and focused, and no
        // request is sent.
        val Id = selectionCreateCompanyIndustries.getGuid()
        if (Id == null) {
            selectionCreateCompanyIndustries.setError("Required");
            selectionCreateCompanyIndustries.requestFocus();
            return;
        }

        // The run block returns from submitCreateCompany when no country is chosen, so CountryId
        // is non-null below.
        val CountryId = selectionViewCreateCompanyCountry!!.getGuid() ?: run {
            selectionViewCreateCompanyCountry!!.setError("Required");
            selectionViewCreateCompanyCountry!!.requestFocus();
            return;
        }

        // Connectivity is checked only after both selections pass, so field errors are shown
        // first.
        if (!Utils.isInternetAvailablity(applicationContext)) {
            handleNoInternet();
            return;
        }

        // The dialog cannot be cancelled by the user; it is dismissed first thing in the callback,
        // whatever the outcome.
        showProgressDialog()
        val repository = UserRepository(this@CreateCompanyActivity)

        /*Create a company*/
        repository.createCompany(company, Id.toString(), CountryId.toString(), auth) { error: Exception?, message: String?, companyInfoFullModel: CompanyInfoFullModel? ->
            dismissProgressDialog()

            // Outcomes are checked in order: exception, then server message, then model, else a
            // generic empty-response text. For example, error null and message "Name taken" shows
            // "Name taken" and never reaches sign-in.
            when {
                error != null -> {
                    when (error) {
                        is ServerException -> {
                            // Both exception branches show the exception message, or its toString
                            // when the message is null.
                            showErrorSnackBar(error.message ?: error.toString())
                        }
                        else -> {
                            showErrorSnackBar(error.message ?: error.toString())
                        }
                    }
                }
                message != null -> {
                    showErrorSnackBar(message)
                }
                companyInfoFullModel != null -> {
                    /*Now sign in the user using his username and password previously stored so that it reflects his company */
                    val repository = UserRepository(this@CreateCompanyActivity)
                    // Signs in with the new company's id so the session reflects that company; the
                    // fourth argument is passed as null.
                    val signInModel = AuthRequestBuilder.makeSignInModel(
                        userName!!, password!!, companyInfoFullModel.id, null
                    )
                    // The progress dialog is already dismissed, so this second request runs
                    // without it.
                    repository.signIn(signInModel) { error: Exception?, message: String? ->
                        when {
                            error != null -> {
                                when (error) {
                                    is ServerException -> {
                                        showErrorSnackBar(error.message ?: error.toString())
                                    }
                                    else -> {
                                        showErrorSnackBar(error.message ?: error.toString())
                                    }
                                }
                            }
                            // A message with no exception is treated as a failure and leaves the
                            // activity open.
                            message != null -> {
                                showErrorSnackBar(message)
                            }
                            else -> {
                                // Setting the result and finishing go through runOnUiThread, so
                                // they happen on the main thread whichever thread delivers the
                                // callback.
                                runOnUiThread {
                                    setResult(Activity.RESULT_OK, this@CreateCompanyActivity.intent)
                                    this@CreateCompanyActivity.finish()
                                }

                            }
                        }
                    }
                }
                else -> {
                    showErrorSnackBar(getString(R.string.empty_response_from_server))
                }
            }
        }
    }

    /**
     * use button to create company
     */
    fun createCompany(view: View) {
        // Terms acceptance is checked before the name, so an unchecked box hides a blank-name
        // error.
        if (!termsAccepted) {
            Toast.makeText(this, getString(R.string.terms_service), Toast.LENGTH_SHORT).show()
            return
        }
        // isBlank also rejects whitespace-only names such as "   ".
        if (mCompanyName!!.text.isBlank()) {
            tilcompany!!.isErrorEnabled = true
            tilcompany!!.error = "Required"
            return
        }
        // Trims every leading and trailing character at or below a space, so "  Acme\n" becomes
        // "Acme".
        val companyName = mCompanyName?.text?.toString()?.trim { it <= ' ' }
        if (companyName != null) {
            submitCreateCompany(companyName)
        }
    }

    private fun handleNoInternet() {
        // The action button opens the system wireless settings.
        Snackbar.make(
                findViewById(android.R.id.content), R.string.message_create_company_no_internet, Snackbar.LENGTH_LONG
        ).setActionTextColor(resources.getColor(android.R.color.white)).setAction(R.string.open_settings) {
            val wirelessSettingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            startActivity(wirelessSettingsIntent)
        }.show()
    }

    /**
     * Shows a long Toast, not a Snackbar, despite the name.
     */
    private fun showErrorSnackBar(message: String?, context: Context = this){
        // Posting to Dispatchers.Main lets repository callbacks call this from any thread; a null
        // message shows nothing.
        CoroutineScope(Dispatchers.Main).launch {
            message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
    }

    fun viewTermsOfService(view: View) {
        val urlTOS = getString(R.string.tos)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlTOS))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Tries Chrome first; if no activity handles that package, the package is cleared so any
        // browser can open the link, and that second start is not caught.
        intent.setPackage("com.android.chrome")
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            intent.setPackage(null)
            startActivity(intent) //Package not found, open Browser
        }
    }

    private fun showProgressDialog() {
        // Each call creates a new dialog and replaces the reference, so dismissProgressDialog only
        // reaches the latest one.
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.creating_company))
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        // Does nothing if no dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Loads the country list. onPreExecute locks the selector and shows its progress indicator,
     * the background step fills countriesAsArray, and onPostExecute either selects the first
     * country, unlocks the selector and caches the list, or reports failure and cancels the
     * activity.
     */
    private inner class FetchCountries : ThrowableAsyncTask<Void, Void, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            selectionViewCreateCompanyCountry!!.disable()
            // The arrow drawable is cleared while loading and restored in onPostExecute on both
            // outcomes.
            selectionViewCreateCompanyCountry!!.getProgressCoreSpinner()!!.visibility = View.VISIBLE
            selectionViewCreateCompanyCountry!!.getCoreSpinnerEditText()!!
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        @Throws(
            IOGeneralException::class,
            TimeoutException::class,
            ServerException::class,
            UnauthorizedException::class,
            NotFound404Exception::class,
            DeniedByServerException::class,
            ExpectationFailedException::class
        )
        override fun doInBackgroundWithException(vararg params: Void): Boolean {
            // The base URL comes from getHostBaseUrl, given the result of pinging the first stored
            // host, with the country path appended. The response is parsed as an array of
            // CountryInfoModel.
            val countries = CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(applicationContext, AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(applicationContext))) + "/api/" + "/Country/CountryCompact/",
                    null,
                    null,
                    Array<CountryInfoModel>::class.java,
                    "POST",
                    false,
                    false,
                    null
            ) as? Array<CountryInfoModel>
            // If the response is null or not that array type, the safe cast gives null and !!
            // throws NullPointerException inside this step.
            countriesAsArray = ArrayList(Arrays.asList(*countries!!))
            return true
        }

        override fun onPostExecute(errorString: Exception?, response: Boolean?) {
            // An exception from the background step takes priority: its message is shown and the
            // activity finishes as cancelled.
            if (errorString != null) {
                Toast.makeText(this@CreateCompanyActivity, errorString.message, Toast.LENGTH_SHORT)
                    .show()
                setFailedResultAndFinish()
            } else {
                if (response != null && response) {
                    // get(0) on an empty list throws IndexOutOfBoundsException, so the server must
                    // return at least one country.
                    selectionViewCreateCompanyCountry?.setSelection(
                        countriesAsArray?.get(
                            0
                        )?.getID(), countriesAsArray?.get(0)?.getName()
                    )
                    selectionViewCreateCompanyCountry?.enable()
                    selectionViewCreateCompanyCountry?.getProgressCoreSpinner()?.visibility = View.GONE
                    selectionViewCreateCompanyCountry?.getCoreSpinnerEditText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                    // Caching the list lets the next onCreate skip this request.
                    countriesAsArray?.let { SharedPrefs.setCountries(ArrayList(it), applicationContext) }
                } else {
                    selectionViewCreateCompanyCountry?.getProgressCoreSpinner()?.visibility = View.GONE
                    selectionViewCreateCompanyCountry?.getCoreSpinnerEditText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                    Toast.makeText(this@CreateCompanyActivity, R.string.message_country_list_fetch_failed, Toast.LENGTH_SHORT)
                        .show()
                    setFailedResultAndFinish()
                }
            }
        }
    }

    /**
     * Loads the industry list with the same lock, load, restore sequence as FetchCountries, but
     * fills industryTypeModelsArray and the industry selector.
     */
    private inner class FetchIndustries : ThrowableAsyncTask<Void, Void, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            selectionCreateCompanyIndustries.disable()
            selectionCreateCompanyIndustries.getProgressCoreSpinner()!!.visibility = View.VISIBLE
            selectionCreateCompanyIndustries.getCoreSpinnerEditText()!!
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        @Throws(
            IOGeneralException::class,
            TimeoutException::class,
            ServerException::class,
            UnauthorizedException::class,
            NotFound404Exception::class,
            DeniedByServerException::class,
            ExpectationFailedException::class
        )
        override fun doInBackgroundWithException(vararg params: Void): Boolean {
            // Same URL building and parsing as FetchCountries, with the industry path and
            // IndustryTypeModel array.
            val industries = CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(
                        applicationContext,
                        AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(applicationContext))
                    ) + "/api/" + "/Industry/Industries/",
                    null,
                    null,
                    Array<IndustryTypeModel>::class.java,
                    "POST",
                    false,
                    false,
                    null
                ) as? Array<IndustryTypeModel>
            // A null or mistyped response makes !! throw here, as in FetchCountries.
            industryTypeModelsArray = ArrayList(Arrays.asList(*industries!!))
            return true
        }

        override fun onPostExecute(errorString: Exception?, response: Boolean?) {
            if (errorString != null) {
                Toast.makeText(this@CreateCompanyActivity, errorString.message, Toast.LENGTH_SHORT)
                    .show()
                setFailedResultAndFinish()
            } else {
                if (response != null && response) {
                    // Preselects index 11, so the server list needs at least twelve industries,
                    // matching the cached-list path in onCreate.
                    selectionCreateCompanyIndustries.setSelection(
                        industryTypeModelsArray?.get(
                            11
                        )?.getID(), industryTypeModelsArray?.get(11)?.getSICDescription()
                    )
                    selectionCreateCompanyIndustries.enable()
                    selectionCreateCompanyIndustries.getProgressCoreSpinner()?.visibility = View.GONE
                    selectionCreateCompanyIndustries.getCoreSpinnerEditText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                    // Written to the cache so onCreate can use it next time.
                    industryTypeModelsArray?.let{SharedPrefs.setIndustries(ArrayList(it), applicationContext) }
                } else {
                    selectionCreateCompanyIndustries.getProgressCoreSpinner()?.visibility = View.GONE
                    selectionCreateCompanyIndustries.getCoreSpinnerEditText()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                    Toast.makeText(this@CreateCompanyActivity, getString(R.string.industry_fetch_failure), Toast.LENGTH_SHORT)
                        .show()
                    // A failed industry load cancels the activity; a company cannot be created
                    // without an industry.
                    setFailedResultAndFinish()
                }
            }
        }
    }
}
