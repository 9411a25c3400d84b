package com.jalvovex.core.ui.authentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R
import com.jalvovex.core.databinding.AuthSignInActivityBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.URLUtils
import com.jalvovex.core.ui.authentication.developersetting.DeveloperSettingActivity
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Sign-in screen opened by InitActivity when there is no account, by DashBoard after sign-out
 * ("prefill_email") and by the home-screen widgets. Signs in with the typed user, or with a
 * sample data file, and leads on to sign-up, forgot password and the host setting.
 */
class AuthenticationHomeActivity : AppCompatActivity() {
    private lateinit var binding: AuthSignInActivityBinding
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthSignInActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        intent.getStringExtra("prefill_email")?.let { binding.editTextLoginUsername.setText(it) }

        binding.buttonLogin.setOnClickListener { attemptSignIn(null) }
        binding.button2.text = "Sign up"
        binding.button2.setOnClickListener { startActivity(Intent(this, SignUpActivity::class.java)) }
        binding.materialTextView.text = "Forgot password?"
        binding.materialTextView.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java).putExtra(
                ForgotPasswordActivity.KEY_PREFILLED_EMAIL, binding.editTextLoginUsername.text.toString()))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_SAMPLE_DATA, Menu.NONE, "Sign in with sample data")
        menu.add(Menu.NONE, MENU_HOST_SETTING, Menu.NONE, "Host setting")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SAMPLE_DATA -> {
                val samples = Enums.SampleFiles.values().filter { it != Enums.SampleFiles.None }
                MaterialAlertDialogBuilder(this)
                    .setTitle("Sample data")
                    .setItems(samples.map { it.name }.toTypedArray()) { _, which -> attemptSignIn(samples[which]) }
                    .show()
            }
            MENU_HOST_SETTING -> startActivity(Intent(this, DeveloperSettingActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Checks the fields and shows the first fault on its own field; only then, and only with a
     * host set (or its fetch started), sends the sign-in. A null sample signs in to the user's
     * own company.
     */
    private fun attemptSignIn(sample: Enums.SampleFiles?) {
        val email = binding.editTextLoginUsername.text.toString().trim()
        val password = binding.editTextLoginPassword.text.toString()
        binding.textInputLayoutLoginUsername.error = null
        binding.textInputLayoutLoginPassword.error = null
        when {
            TextUtils.isEmpty(email) ->
                binding.textInputLayoutLoginUsername.error = getString(R.string.error_field_required)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                binding.textInputLayoutLoginUsername.error = getString(R.string.error_invalid_email)
            TextUtils.isEmpty(password) ->
                binding.textInputLayoutLoginPassword.error = getString(R.string.enter_a_password)
            URLUtils.checkIfHostUrlPresent(this) -> {
                // Kept so that DatabaseUpgradeActivity signs in again with the same sample file.
                SharedPrefs.setUseSample((sample ?: Enums.SampleFiles.None).code, applicationContext)
                val signInModel = AuthRequestBuilder.makeSignInModel(email, password, null, sample)
                signInModel.sampleType = sample
                progressDialog = ProgressDialog(this).apply {
                    setCancelable(false)
                    setMessage("Signing in")
                    show()
                }
                // The callback comes on a background thread. Both values null means the account
                // is made (or the next screen is open), so this screen is done.
                UserRepository(this).signIn(signInModel) { error, message ->
                    runOnUiThread {
                        progressDialog?.dismiss()
                        when {
                            error != null -> Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
                            message != null -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                            else -> {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    companion object {
        private const val MENU_SAMPLE_DATA = Menu.FIRST
        private const val MENU_HOST_SETTING = Menu.FIRST + 1
    }
}
