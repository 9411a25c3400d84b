package com.jalvovex.core.ui.authentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.analytics.Analytics
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.model.SignInModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerificationCodeActivity : AppCompatActivity() {
    private var progressDialog: ProgressDialog? = null
    private var signInModel: SignInModel? = null
    /**
     * Identifies only the result of the security-questions screen in onActivityResult.
     */
    private val REQUEST_SUCCESS: Int = 542

    /**
     * Override method to initialize the activity.
     * - Sets the content view to the activity layout
     * - Retrieves the SignInModel from the intent
     * - Sets up the toolbar
     * - Logs an event for 2FA login
     * - Sets the visibility and text of the resend code button and text view based on the authentication channel
     * - Sets up a click listener for the submit code button
     * - Sets up a click listener for the resend code button
     * - Sets up a click listener for the security questions text view
     *
     * @param savedInstanceState Bundle object containing the activity's previous state, if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_code)

        // Extras must be present or this throws. The same key is used for the model passed to the
        // resend and security-questions screens.
        signInModel = intent.extras!!.getParcelable("com.jalvovex.core.ui.key_model")

        setSupportActionBar(findViewById<Toolbar>(com.bqecore.R.id.toolbar))
        /*Showing the up button*/
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        AnalyticUtils.logEvent(
            Analytics.Action.Authentication.twoFaLogin, "user_interface", "Authentication", this
        )

        // A null or unlisted channel keeps the layout's default text and leaves the resend button
        // visible.
        when (signInModel?.authChannel) {
            Enums.Channel.authenticatorapp.code -> {
                findViewById<MaterialButton>(R.id.textViewResendCode).visibility = View.GONE
                findViewById<MaterialTextView>(R.id.textView1).text =
                    "Please open your Authenticator App and enter the code in the field below."
            }
            Enums.Channel.sms.code -> {
                findViewById<MaterialTextView>(R.id.textView1).text =
                    signInModel!!.displayMessage
            }
            Enums.Channel.call.code -> {
                findViewById<MaterialTextView>(R.id.textView1).text =
                    signInModel!!.displayMessage
            }
            Enums.Channel.email.code -> {
                findViewById<MaterialTextView>(R.id.textView1).text =
                    signInModel!!.displayMessage
            }
        }

        findViewById<MaterialButton>(R.id.buttonSubmitCode).setOnClickListener {
            signInModel!!.authValue =
                findViewById<TextInputEditText>(R.id.editText_login_password).text.toString()
            // Blank or whitespace-only input is rejected before any request. authValue itself is
            // stored untrimmed.
            if (signInModel!!.authValue.trim() == "") {
                showErrorToast("Please enter Code")
            } else {
                showProgressDialog()
                val userRepository = UserRepository(this)
                // An error takes precedence over successResult. A non-null successResult is only
                // toasted and keeps this screen open. The activity finishes only when both are
                // null.
                userRepository.signIn(signInModel!!) { error, successResult ->
                    dismissProgressDialog()
                    when {
                        error != null -> {
                            when (error) {
                                is ServerException -> {
                                    showErrorToast(error.message)
                                }
                                else -> {
                                    showErrorToast(error.message)
                                }
                            }
                        }
                        successResult != null -> {
                            showErrorToast(successResult)
                        }
                        else -> {
                            finish()
                        }
                    }
                }
            }
        }

        findViewById<MaterialButton>(R.id.textViewResendCode).setOnClickListener {
            val intent = Intent(this, ResendVerificationCodeActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_model", signInModel as Parcelable)
            startActivity(intent)
        }

        findViewById<MaterialTextView>(R.id.textViewSecurityQuestions).setOnClickListener {
            val intent = Intent(this, SecurityQuestionsActivity::class.java)
            // Cleared so a code typed here is not forwarded to the security-questions screen.
            signInModel?.authValue = null
            intent.putExtra("com.jalvovex.core.ui.key_model", signInModel as Parcelable)
            startActivityForResult(intent, REQUEST_SUCCESS)
        }

    }

    /**
     * Overrides onActivityResult and checks if the resultCode is OK
     * @param requestCode int requestCode
     * @param resultCode int resultCode
     * @param data Intent data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result from the security-questions screen closes this one too. Any other result
        // leaves the user here to enter a code.
        if (requestCode == REQUEST_SUCCESS && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Handles the click on the toolbar's items
     * If the user clicks on the "home" button, the activity will finish
     * @param item the menu item that was clicked
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the progress dialog
     */
    private fun showProgressDialog() {
        // Each call creates a new dialog and replaces the stored reference. It is not cancelable,
        // so the user cannot dismiss it while sign-in is pending.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.please_wait))
        progressDialog?.show()
    }

    /**
     * Dismiss the progress dialog if it is currently showing
     */
    fun dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Shows an error toast with the given message and context
     * @param message The error message to be displayed
     * @param context The context to use for the toast. Default is the current activity context
     */
    private fun showErrorToast(message: String?, context: Context = this) {
        // Posted to the main dispatcher so the toast is shown on the UI thread whichever thread
        // calls this. Null messages are dropped silently.
        CoroutineScope(Dispatchers.Main).launch {
            if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called when a new intent is sent to this activity.
     * It checks the intent extras for sign in model and updates the UI elements accordingly.
     *
     * @param intent new intent passed to this activity
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Every new intent must carry extras or this throws. The branch below repeats the onCreate
        // text setup for the new model.
        signInModel = intent?.extras!!.getParcelable("com.jalvovex.core.ui.key_model")

        when (signInModel?.authChannel) {
            Enums.Channel.authenticatorapp.code -> {
                findViewById<MaterialButton>(R.id.textViewResendCode).visibility = View.GONE
                findViewById<MaterialTextView>(R.id.textView1).text =
                    "Please open your Authenticator App and enter the code in the field below."
            }
            Enums.Channel.sms.code -> {
                findViewById<MaterialTextView>(R.id.textView1).text =
                    signInModel!!.displayMessage
            }
            Enums.Channel.call.code -> {
                findViewById<MaterialTextView>(R.id.textView1).text =
                    signInModel!!.displayMessage
            }
            Enums.Channel.email.code -> {
                findViewById<MaterialTextView>(R.id.textView1).text =
                    signInModel!!.displayMessage
            }
        }
    }

}
