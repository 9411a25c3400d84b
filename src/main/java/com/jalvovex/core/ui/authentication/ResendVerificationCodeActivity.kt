/*
 * Lets the user pick SMS, call or email and sends the sign-in request again through
 * UserRepository, using the SignInModel passed in the launching intent. On create, the model's
 * authValue is cleared once. Each button press then sets authType from the radio group, shows a
 * blocking progress dialog and calls signIn. The callback closes the dialog, then shows a toast on
 * error or closes the activity on success.
 */
package com.jalvovex.core.ui.authentication

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.model.SignInModel
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResendVerificationCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resend_verification_code)
        setSupportActionBar(findViewById<Toolbar>(com.bqecore.R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The launching intent must carry extras and a SignInModel under this key; otherwise the
        // !! operators throw and the activity fails in onCreate.
        val bundle = intent.extras!!
        val model = bundle.getParcelable<SignInModel>("com.jalvovex.core.ui.key_model")
        // Cleared only here, so every resend from this screen is sent with a null authValue.
        model!!.authValue = null

        findViewById<MaterialButton>(R.id.buttonResendCode).setOnClickListener {
            showProgressDialog()

            // Retrieve auth type from the selected verification method
            findViewById<RadioGroup>(R.id.rg_verificationMethod)?.let {
                // If no button is checked, no branch matches and authType keeps whatever value the
                // model already had.
                when (it.checkedRadioButtonId) {
                    R.id.rbSms -> model.authType = Enums.AuthType.SMS.code
                    R.id.rbCall -> model.authType = Enums.AuthType.Call.code
                    R.id.rbEmail -> model.authType = Enums.AuthType.Email.code
                }
            }

            // A non-null response counts as an error and its message is shown. If response is
            // null, a non-null errMessage is shown instead. Only when both are null does the
            // activity finish.
            UserRepository(this@ResendVerificationCodeActivity)
                .signIn(model, callback = { response, errMessage ->
                    dismissProgressDialog()
                    when {
                        response != null -> {
                            if (response is ServerException)
                                showErrorToast(response.message)
                            else
                                showErrorToast(response.message)
                        }

                        errMessage != null -> showErrorToast(errMessage)

                        else -> finish()
                    }
                })


        }
    }

    /**
     * Launched on Dispatchers.Main so the toast is shown on the main thread from any caller. A
     * null message shows nothing.
     */
    private fun showErrorToast(message: String?, context: Context = this) {
        CoroutineScope(Dispatchers.Main).launch {
            message
                ?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT)
                        .show()
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each showProgressDialog call builds a new dialog and replaces this reference.
     */
    private lateinit var progressDialog: ProgressDialog
    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this).apply {
            // Not cancelable, so the user cannot dismiss it; only dismissProgressDialog closes it,
            // from the signIn callback.
            setCancelable(false)
        }
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        // The isInitialized check stops an access of the lateinit field before any dialog was
        // shown from throwing.
        if (::progressDialog.isInitialized && progressDialog.isShowing) progressDialog.dismiss()
    }
}
