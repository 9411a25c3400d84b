/*
 * Runs the account sign-up screen: it collects a full name, email, phone number and country,
 * checks them, and posts them to the server. onCreate binds the views, attaches the field watchers
 * and, when online, starts DownloadLocalesTask to fill the country picker. attemptSignUp checks
 * the fields in a fixed order and stops at the first failure. Only a full pass reaches
 * initiateSignUp and SignUpTask. A returned account id opens ConfirmAccountActivity for a result,
 * and a LocalCoreAccount in that result opens CreateCompanyActivity. The progress dialog field is
 * shared by SignUpTask and onDestroy.
 */
package com.jalvovex.core.ui.authentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalvovex.core.R
import com.jalvovex.core.global.PhoneNumberUtils
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.analytics.Analytics
import com.jalvovex.core.model.auxilary.SignUpModel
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
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

import java.util.Arrays

/**
 * onEditorAction below starts a sign-up attempt on IME_NULL or IME_ACTION_DONE. The email field
 * has its own listener, which reacts to Done only.
 */
class SignUpActivity : AppCompatActivity(), TextView.OnEditorActionListener {


    /**
     * Every view field stays null until initViews runs in onCreate. Later code dereferences them
     * with !!, so nothing may touch them before that call.
     */
    private var editTextSignUpPhone: EditText? = null
    private var selectionViewSignUpCountries: CoreSpinnerDialogView? = null
    /**
     * A new dialog is created on each SignUpTask run. It is dismissed in the task's onPostExecute,
     * and again in onDestroy if the activity goes away first.
     */
    private var conatctingGalaxyProgressDialog: ProgressDialog? = null
    /**
     * This is set in onCreate. hideSoftKeyBoard dereferences it with !!, so that method is only
     * valid after onCreate.
     */
    private var imm: InputMethodManager? = null
    private var tilSignUpName: TextInputLayout? = null
    private var tilSignUpEmail: TextInputLayout? = null
    private var editTextName: EditText? = null
    private var editTextEmail: EditText? = null
    private var textInputLayoutSignUpPhone: TextInputLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.auth_sign_up_activity)

        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)






        // This must run before the listener setup below, because each listener call dereferences a
        // view field with !!.
        initViews()

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // The email and name fields each get two watchers: this required-field watcher, and a
        // later one that clears the layout's error state whenever the text changes.
        editTextEmail!!.addTextChangedListener(RequiredEditTextWatcher(tilSignUpEmail, "Email Required."))
        editTextName!!.addTextChangedListener(RequiredEditTextWatcher(tilSignUpName, "First Name and Last Name Required."))
        // Pressing Done on the email keyboard submits the form. Returning false leaves the key
        // event unconsumed, so the default IME handling still runs.
        editTextEmail!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptSignUp(v)
                }
                return false
            }
        })



        // The country list is needed before the country check in attemptSignUp can pass. Without a
        // connection the activity finishes, but finish() does not end onCreate, so the watchers
        // below are still attached.
        if (Utils.isInternetAvailablity(this@SignUpActivity)) {
            DownloadLocalesTask().execute()
        } else {
            Toast.makeText(this@SignUpActivity, "We need an internet connection", Toast.LENGTH_SHORT).show()
            finish()
        }

        // Any edit disables the name error, so a message set by attemptSignUp disappears as soon
        // as the user types.
        editTextName!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (tilSignUpName!!.isErrorEnabled) {
                    tilSignUpName!!.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        editTextEmail!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (tilSignUpEmail!!.isErrorEnabled) {
                    tilSignUpEmail!!.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Reformats the phone number as the user types, using PhoneNumberUtils.formatNumber.
        editTextSignUpPhone!!.addTextChangedListener(object : TextWatcher {
            // This holds the 'after' count from beforeTextChanged, which is the number of
            // characters inserted. Typing one digit gives 1, and a pure backspace gives 0.
            var mAfter: Int? = 0
            // s.clear() and s.append() fire afterTextChanged again on this same watcher. The flag
            // makes that nested call skip, so the formatting does not recurse.
            var mFormatting: Boolean = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
                mAfter = after
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    if (!mFormatting) {
                        mFormatting = true
                        // Only reformat when characters were added
                        if (mAfter != 0) {
                            val number = s.toString()
                            val formattedNumber = PhoneNumberUtils.formatNumber(
                                    number)
                            // A null result from formatNumber leaves the typed text as it is.
                            if (formattedNumber != null) {
                                s.clear()
                                s.append(formattedNumber)
                                Log.i("Number:", formattedNumber)
                            }
                        }
                        mFormatting = false
                    }
                } catch (e: Exception) {
                }

            }
        })
    }

    /**
     * The fade is applied after super.onBackPressed. Both the toolbar Up button and cancelSignUp
     * route here, so they get the same transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

    }

    /**
     * Nothing happens when no view holds focus, because there is no window token to pass.
     */
    private fun hideSoftKeyBoard() {
        val view = currentFocus
        if (view != null) {
            imm!!.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Checks run in this order: name, email, phone, country. Each failure sets the error on that
     * field, focuses it and returns. Only when every check passes does it log the analytics event
     * and call initiateSignUp.
     */
    fun attemptSignUp(v: View) {


        // Reset errors.
        editTextEmail!!.error = null
        editTextName!!.error = null

        // Store values at the time of the sign-up attempt.
        val email = editTextEmail!!.text.toString().trim { it <= ' ' }

        // isBlank treats whitespace-only text the same as empty text.
        val name = editTextName!!.text

        if (name.isBlank()) {
            tilSignUpName!!.isErrorEnabled = true
            tilSignUpName!!.error = "First Name and Last Name Required."
            editTextName!!.requestFocus()
            return
        }


        // Example: "  Ab  Cd Ef " is trimmed, its spaces are collapsed, and it splits into [Ab,
        // Cd, Ef]. Every non-word character also splits, so "Ab-Cd" gives [Ab, Cd]. dropLastWhile
        // removes trailing empties, so "Ab." gives [Ab].
        val names = editTextName!!.text.toString().trim { it <= ' ' }.replace("\\s+".toRegex(), " ").split("\\W+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Text made only of punctuation, such as "...", splits into empty strings. dropLastWhile
        // removes all of them, so the array is empty.
        if (names.isEmpty()) {
            tilSignUpName!!.isErrorEnabled = true
            tilSignUpName!!.error = "Enter valid name."
            editTextName!!.requestFocus()
            return

        } else if (names.size == 1) {
            editTextName!!.setText(names[0])
            tilSignUpName!!.isErrorEnabled = true
            tilSignUpName!!.error = "Last Name Required."
            editTextName!!.requestFocus()
            return
        }

        // This ends up holding the first word plus the remaining words joined by single spaces. It
        // is the value passed to initiateSignUp as the name.
        var lastName: String? = null

        if (names.size > 1) {
            // A leading non-word character gives an empty first element, for example "-Ab Cd"
            // splits into ["", Ab, Cd]. That case is rejected here.
            if (names[0].isBlank()) {
                tilSignUpName!!.isErrorEnabled = true
                tilSignUpName!!.error = "Enter valid name."
                editTextName!!.requestFocus()
                return
            }

            val firstName = names[0]

            // The loop skips index 0 and appends each later word with a trailing space, and trim
            // then drops the last space. [Ab, Cd, Ef] gives "Cd Ef ", so lastName becomes "Ab Cd
            // Ef".
            val sb = StringBuilder()
            var i = 0
            val len = names.size - 1
            while (i <= len) {
                if (i != 0) {
                    sb.append(names[i] + " ")
                }
                i++
            }

            lastName = firstName + " " + sb.toString().trim { it <= ' ' }


        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(editTextEmail!!.text) || !UIutils.validateEmail(editTextEmail!!.text.toString())) {

            tilSignUpEmail?.isErrorEnabled = true
            tilSignUpEmail?.error = "Email Required."
            editTextEmail?.requestFocus()
            return
        }


        if (TextUtils.isEmpty(editTextSignUpPhone!!.text)) {
            textInputLayoutSignUpPhone?.isErrorEnabled = true
            textInputLayoutSignUpPhone?.error = "Phone Required."
            editTextSignUpPhone?.requestFocus()
            return
        }

        // The phone is sent exactly as displayed, including any separators the formatting watcher
        // inserted.
        val phone = editTextSignUpPhone!!.text.toString()


        // Input passes if it is 3 to 15 plain digits, or otherwise if it matches Patterns.PHONE,
        // which also accepts characters such as spaces, dashes, parentheses and '+'.
        if (!isPhoneNumber(phone)) {
            if (!Patterns.PHONE.matcher(phone).matches()) {
                textInputLayoutSignUpPhone?.isErrorEnabled = true
                textInputLayoutSignUpPhone?.error = "Specify valid Phone number."
                editTextSignUpPhone?.requestFocus()
                return
            }
        }



        // A null guid from the picker means no country is selected.
        if (selectionViewSignUpCountries?.getGuid() == null) {
            selectionViewSignUpCountries?.error = "Required"
            selectionViewSignUpCountries?.requestFocus()
            return
        }

        val countryId = selectionViewSignUpCountries?.getGuid().toString()



        val googleAnalyticUtil = AnalyticUtils
        googleAnalyticUtil.logEvent(Analytics.Action.Authentication.signUp, "user_interface", "Authentication", this)
        // The keyboard is hidden before SignUpTask shows its progress dialog.
        hideSoftKeyBoard()

        initiateSignUp(lastName, email, countryId, phone)

    }

    /**
     * Accepts lengths from 3 to 15 inclusive, with every character a digit by Character.isDigit.
     * For example, "12" fails on length, "5551234" passes and "555-1234" fails on the dash.
     */
    private fun isPhoneNumber(phone: String): Boolean {
        return if (phone.length >= 3 && phone.length <= 15) {
            for (i in 0 until phone.length) {
                if (!Character.isDigit(phone[i])) {
                    return false
                }
            }
            true

        } else {
            false
        }
    }


    /**
     * Each cast throws ClassCastException in onCreate if the layout gives a view of a different
     * type for that id.
     */
    private fun initViews() {
        editTextEmail = findViewById<View>(R.id.editTextSignUpEmail) as EditText
        editTextSignUpPhone = findViewById<View>(R.id.editTextSignUpPhone) as EditText

        editTextName = findViewById<View>(R.id.editTextSignUpName) as EditText
        tilSignUpName = findViewById<View>(R.id.textInputLayoutSignUpName) as TextInputLayout
        tilSignUpEmail = findViewById<View>(R.id.textInputLayoutSignUpEmail) as TextInputLayout
        textInputLayoutSignUpPhone = findViewById<View>(R.id.textInputLayoutSignUpPhone) as TextInputLayout

        selectionViewSignUpCountries = findViewById<View>(R.id.selectionViewSignUpCountry) as CoreSpinnerDialogView
        selectionViewSignUpCountries?.setKeepEntry(true)

    }

    /**
     * Connectivity is checked again at submit time. When offline, the snackbar with a settings
     * action is shown and no request is made.
     */
    private fun initiateSignUp(name: String?, email: String?, countryId: String?, phone: String?) {


        val signUpTask = SignUpTask()
        if (Utils.isInternetAvailablity(applicationContext)) {
            signUpTask.execute(name, email, countryId, phone)
        } else {
            handleNoInternet()
        }
    }


    /**
     * The background step may throw. onPostExecute then receives either that exception or the
     * result. The fields keep the inputs so onPostExecute can forward the email.
     */
    private inner class SignUpTask : ThrowableAsyncTask<String, Void, SignUpModel?>() {

        private var name: String? = null
        private var email: String? = null
        private var countryId: String? = null
        private var phone: String? = null


        override fun onPreExecute() {
            super.onPreExecute()

            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            conatctingGalaxyProgressDialog = ProgressDialog(this@SignUpActivity)
            conatctingGalaxyProgressDialog?.setCancelable(false)
            conatctingGalaxyProgressDialog?.setMessage(getString(R.string.signing_up))
            conatctingGalaxyProgressDialog?.show()



        }

        @Throws(IOGeneralException::class, TimeoutException::class, ServerException::class, UnauthorizedException::class, NotFound404Exception::class, DeniedByServerException::class, ExpectationFailedException::class)
        override fun doInBackgroundWithException(vararg params: String): SignUpModel? {
            // The order of the parameters must match the execute(name, email, countryId, phone)
            // call in initiateSignUp.
            name = params[0]
            email = params[1]
            countryId = params[2]
            phone = params[3]

            val networkUtils = CoreNetworkUtils()


            // The base URL comes from AuthenticationUtils after pinging the host stored in
            // SharedPrefs. The endpoint path is appended to it.
            val url = AuthenticationUtils.getHostBaseUrl(this@SignUpActivity.applicationContext, AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(this@SignUpActivity.applicationContext))) + "/api//Account/SignUp/"

            // The as? cast turns any response that is not a SignUpModel into null, which
            // onPostExecute reports as "Please try again later."
            return networkUtils.post(url, null, AuthRequestBuilder.makeSignUpRequestBody(name!!, email, countryId, phone), SignUpModel::class.java, "POST", false, false, null) as? SignUpModel
        }

        /**
         * Outcomes are checked in order: an exception, then a null model, then a present account
         * id (which opens the confirm screen), otherwise an incomplete-response message.
         */
        override fun onPostExecute(exception: Exception?, signUpModel: SignUpModel?) {
            if (conatctingGalaxyProgressDialog!!.isShowing) {

                conatctingGalaxyProgressDialog!!.dismiss()
            }


            if (exception != null) {
                showErrorSnackBar(exception.message!!)
            } else if (signUpModel == null) {
                showErrorSnackBar("Please try again later.")
            } else if (signUpModel.account_ID != null) {
                val confirmAccountIntent = Intent(this@SignUpActivity, ConfirmAccountActivity::class.java)
                // The confirm screen receives the server's account id under "encAccountID", along
                // with the email captured by this task.
                confirmAccountIntent.putExtra("encAccountID", signUpModel.account_ID)
                confirmAccountIntent.putExtra("email", email)

                // The result comes back to onActivityResult under request code 0.
                startActivityForResult(confirmAccountIntent, REQUEST_CODE_CONFIRM_ACCOUNT)


            } else {
                showErrorSnackBar("Incomplete response from server")
            }
        }
    }


    /**
     * Cancelling goes through onBackPressed, so it finishes with the same fade as the back key.
     */
    fun cancelSignUp(view: View) {
        onBackPressed()
    }


    /**
     * IME_NULL also covers a hardware Enter key. Both branches return false, so the event is never
     * consumed here.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {

        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
            attemptSignUp(v)
            return false
        }
        return false


    }

    /**
     * While the download runs, the picker shows its progress indicator, is disabled and has its
     * arrow icon removed. onPostExecute reverses all three.
     */
    private inner class DownloadLocalesTask : ThrowableAsyncTask<String, Void, Array<CountryInfoModel>?>() {


        override fun onPreExecute() {
            super.onPreExecute()


            selectionViewSignUpCountries?.progressCoreSpinner?.visibility = View.VISIBLE
            selectionViewSignUpCountries?.disable()
            selectionViewSignUpCountries?.coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        @Throws(IOGeneralException::class, TimeoutException::class, ServerException::class, UnauthorizedException::class, NotFound404Exception::class, DeniedByServerException::class, ExpectationFailedException::class)
        override fun doInBackgroundWithException(vararg params: String): Array<CountryInfoModel>? {
            val networkUtils = CoreNetworkUtils()

            val url = AuthenticationUtils.getHostBaseUrl(this@SignUpActivity.applicationContext, AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(this@SignUpActivity.applicationContext))) + "/api//Country/CountryCompact/"
            // The request is a POST with no body. A response that is not a country array becomes
            // null through as?.
            return networkUtils.post(url, null, null, Array<CountryInfoModel>::class.java, "POST", false, false, null) as? Array<CountryInfoModel>

        }

        override fun onPostExecute(exception: Exception?, countryInfoModels: Array<CountryInfoModel>?) {

            // This runs before the outcome checks. On success it preselects the first country. On
            // an exception, a null result or an empty array, getOrNull yields nulls and
            // setSelection(null, null) is called.
            selectionViewSignUpCountries?.setSelection(countryInfoModels?.getOrNull(0)?.id, countryInfoModels?.getOrNull(0)?.name)

            selectionViewSignUpCountries?.progressCoreSpinner?.visibility = View.GONE
            selectionViewSignUpCountries?.enable()
            selectionViewSignUpCountries?.coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)




            // The error branches hide the progress indicator and restore the arrow again, which
            // the lines above already did. The exception path also sets RESULT_CANCELED for the
            // caller without finishing.
            if (exception != null) {

                selectionViewSignUpCountries?.progressCoreSpinner?.visibility = View.GONE
                selectionViewSignUpCountries?.coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                showErrorSnackBar(exception.message!!)
                setResult(Activity.RESULT_CANCELED)
            } else if (countryInfoModels == null) {

                selectionViewSignUpCountries?.progressCoreSpinner?.visibility = View.GONE
                selectionViewSignUpCountries?.coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                showErrorSnackBar("Empty Response from server")

            } else {
                // The downloaded array is copied into an ArrayList and stored through SharedPrefs.
                SharedPrefs.setCountries(ArrayList(Arrays.asList(*countryInfoModels)), this@SignUpActivity.applicationContext)

            }

        }
    }

    /**
     * The snackbar action opens the system wireless settings through the
     * "android.settings.WIRELESS_SETTINGS" intent action.
     */
    private fun handleNoInternet() {
        Snackbar.make(findViewById(android.R.id.content), "Please Enable your internet connection before trying to SignUp", Snackbar.LENGTH_LONG)
                .setActionTextColor(this.resources
                        .getColor(android.R.color.white))
                .setAction("Open Settings") { startActivity(Intent("android.settings.WIRELESS_SETTINGS")) }.show()
    }


    /**
     * This only reacts to the confirm-account request when data is present. A missing
     * LocalCoreAccount extra ends the flow silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_CONFIRM_ACCOUNT && data != null) {
            val businessToken = data.getParcelableExtra<LocalCoreAccount>("com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL")
            if (businessToken != null) {
                createCompany(businessToken, data)
            }
        }
    }


    /**
     * The confirmed account, username and password are forwarded unchanged from the confirm
     * screen's result to CreateCompanyActivity.
     */
    fun createCompany(businessToken: LocalCoreAccount, data: Intent) {


        val intent = Intent(this@SignUpActivity, CreateCompanyActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL", businessToken)
        intent.putExtra("com.jalvovex.core.ui.KEY_USERNAME", data.getStringExtra("com.jalvovex.core.ui.KEY_USERNAME"))
        intent.putExtra("com.jalvovex.core.ui.KEY_PASSWORD", data.getStringExtra("com.jalvovex.core.ui.KEY_PASSWORD"))

        startActivityForResult(intent, REQUEST_CODE_CREATE_COMPANY_FROM_SIGNUP)

    }


    /**
     * Despite its name, this shows a short Toast, not a Snackbar.
     */
    private fun showErrorSnackBar(message: String) {

        Toast.makeText(this@SignUpActivity, message, Toast.LENGTH_SHORT).show()


    }


    /**
     * Dismissing here keeps the dialog from outliving the activity when it is destroyed while
     * SignUpTask is still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (conatctingGalaxyProgressDialog != null) {
            conatctingGalaxyProgressDialog?.dismiss()
        }
    }



    companion object {

        /**
         * This is the request code for ConfirmAccountActivity, matched in onActivityResult.
         */
        val REQUEST_CODE_CONFIRM_ACCOUNT = 0
        private const val REQUEST_CODE_CREATE_COMPANY_FROM_SIGNUP = 5412
    }

}
