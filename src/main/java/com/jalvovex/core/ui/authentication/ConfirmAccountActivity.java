/*
 * Confirms a new account with a four-character code and lets the user resend the confirmation
 * email. The email and encrypted account ID come from the launch intent extras. Typing the fourth
 * character starts SubmitCodeTask, and the resend button starts SubmitNewConfirmationEmailTask.
 * Each task runs only after a connectivity check and shows a non-cancelable dialog held in the
 * shared progressDialog field. When activation returns a non-empty business token,
 * ChangePasswordActivity is opened for a result, and a successful result is relayed to this
 * activity's caller with RESULT_OK.
 */
package com.jalvovex.core.ui.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount;
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements TextWatcher so the activity itself watches the code field and submits the code
 * without a button press.
 */
public class ConfirmAccountActivity extends AppCompatActivity implements  TextWatcher{


    /**
     * Request code for ChangePasswordActivity; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUEST_CHANGE_PASSWORD = 0;
    /**
     * Extra key for the email, read from the launch intent and also passed on to
     * ChangePasswordActivity.
     */
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ENC_ACCOUNT_ID = "encAccountID";
    /**
     * A fresh task is stored here on every resend, because an AsyncTask instance can be executed
     * only once.
     */
    private SubmitNewConfirmationEmailTask     submitNewConfirmationEmailTask;
    private InputMethodManager imm;

    private TextInputLayout     tilCode;
    private TextInputLayout     tilEmail;

    private EditText            etConfirmAccCode;
    private Button              buttonResendEmail;

    private TextView            etConfirmAccEmail;
    private String              email;

    /**
     * Read from the launch extras and sent with both the activation request and the resend
     * request.
     */
    private String              mEncryptedAccountID;

    /**
     * Shared by both tasks. Each submit method replaces it with a configured dialog before
     * execute, so onPreExecute shows the current one.
     */
    private ProgressDialog      progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_confirm_account);

        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created up front so the field is not null before any submit method replaces it.
        progressDialog = new ProgressDialog(this);
        // Must run before the listeners below are attached, because they dereference the view
        // fields.
        initViews();


        // Listeners are attached only when an extras bundle exists; otherwise the screen stays
        // inert and only a toast appears.
        if (getDataFromIntent(getIntent())) {
            etConfirmAccEmail.setText(email);
            etConfirmAccCode.addTextChangedListener(this);
            buttonResendEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes null because resendEmailClicked ignores its view argument.
                    resendEmailClicked(null);
                }
            });
        } else {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true whenever an extras bundle exists, even if a key is missing; the matching field
     * is then null. Returns false for a null intent or no extras.
     */
    private boolean getDataFromIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                mEncryptedAccountID = bundle.getString(KEY_ENC_ACCOUNT_ID);
                this.email = bundle.getString(KEY_EMAIL);
                return true;
            }
        }
        return false;
    }

    private void submitNewConfirmationEmail(final String email, final String encryptedAccountID) {
        submitNewConfirmationEmailTask = new ConfirmAccountActivity.SubmitNewConfirmationEmailTask();

        // The task is built even when offline, but it is executed only when a connection is
        // available; otherwise the no-internet snackbar is shown instead.
        if (Utils.isInternetAvailablity(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(String.format(getString(R.string.sending_activation_code), email));

            submitNewConfirmationEmailTask.execute(email, encryptedAccountID);

        } else {
            handleNoInternet();
        }

    }
    /**
     * The task uses code for the request body and codeEntered for the passwordCode extra.
     * onTextChanged passes the same text for both.
     */
    private void submitConfirmationCode(final String code, final String encryptedAccountID, final String codeEntered) {
        SubmitCodeTask submitCodeTask = new SubmitCodeTask();

        if (Utils.isInternetAvailablity(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.confirming_with_server));

            submitCodeTask.execute(code, encryptedAccountID, codeEntered);

        } else {
            handleNoInternet();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence codeEntered, int start, int before, int count) {
        // The code is submitted automatically once all 4 characters are entered
        if (codeEntered.length() == 4) {
            // This fires on every change that leaves exactly 4 characters. Typing a fifth
            // character sends nothing, while deleting back to 4 sends again.
            submitConfirmationCode(codeEntered.toString(), mEncryptedAccountID, String.valueOf(codeEntered));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void initViews() {

        tilCode = (TextInputLayout) findViewById(R.id.textInputLayoutConfirmAccountCode);
        tilEmail = (TextInputLayout) findViewById(R.id.textInputLayoutConfirmAccountEmail);

        etConfirmAccEmail = (TextView) findViewById(R.id.editTextConfirmAccountEmail);
        etConfirmAccCode = (EditText) findViewById(R.id.textViewConfirmAccountCode);

        buttonResendEmail = (Button) findViewById(R.id.buttonConfirmAccountResendEmail);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
       cancelConfirmAccount(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, data must be non-null, because its extras are read without a check.
        if (requestCode == REQUEST_CHANGE_PASSWORD) {
            if (resultCode == Activity.RESULT_OK) {
                LocalCoreAccount model = data.getParcelableExtra("com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL");
                // Forwards only the account model, username and password to the caller, under the
                // same keys.
                Intent intent = new Intent();
                intent.putExtra("com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL", model);
                intent.putExtra("com.jalvovex.core.ui.KEY_USERNAME", data.getStringExtra("com.jalvovex.core.ui.KEY_USERNAME"));
                intent.putExtra("com.jalvovex.core.ui.KEY_PASSWORD", data.getStringExtra("com.jalvovex.core.ui.KEY_PASSWORD"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // On any other result the user stays here and can enter the code again.
                Toast.makeText(this, R.string.message_change_password_cancelled, Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void resendEmailClicked(View view) {
        // Sends the email as displayed in the text view, not the email field read from the intent.
        submitNewConfirmationEmail(String.valueOf(etConfirmAccEmail.getText()), mEncryptedAccountID);
    }

    public void cancelConfirmAccount(View view) {
        // Hands the launch intent back as result data, so the caller receives its own extras
        // again.
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
    }

    private void handleNoInternet()  {
        Snackbar snackBarNoInternet =
                Snackbar.make(findViewById(android.R.id.content), R.string.messae_signup_no_internet, Snackbar.LENGTH_LONG);
        snackBarNoInternet.setActionTextColor(getResources().getColor(android.R.color.white));
        snackBarNoInternet.setAction(R.string.open_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar action opens the system wireless settings screen.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        }).show();

    }


    /**
     * AsyncTask to submit new confirmation email
     */
    private class SubmitNewConfirmationEmailTask extends ThrowableAsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the keyboard, then shows the dialog that the submit method configured just
            // before execute.
            hideSoftKeyBoard();
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackgroundWithException(String... params) throws IOGeneralException, TimeoutException, ServerException,
                UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
            CoreNetworkUtils networkUtil = new CoreNetworkUtils();
            // The base URL is resolved on every run from the host stored in SharedPrefs, then the
            // resend path is appended. This runs off the main thread because it does network work.
            String urlToHit = AuthenticationUtils.INSTANCE.getHostBaseUrl(getApplicationContext(),
                    AuthenticationUtils.INSTANCE.pingHost(SharedPrefs.getHostUri1(getApplicationContext()))) + "/api//Account/ReSendNewSignUpMail/";
            // The reply is read as text. Boolean.valueOf yields true only for "true" in any case,
            // so a null reply or other text such as "1" counts as failure.
            return Boolean.valueOf((String) networkUtil.post(urlToHit,
                    null, AuthRequestBuilder.makeSignupResendemailRequestBody(params[0], params[1]), String.class, "POST", false, false, null));

        }

        @Override
        protected void onPostExecute(Exception ex, Boolean isReSendMailSuccessful) {
            // The dialog is dismissed before any message, both on error and on success.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (ex != null) {
                showToastMessage(ex.getMessage());
            } else {
                // Never null when ex is null, because Boolean.valueOf(String) always returns TRUE
                // or FALSE.
                if (isReSendMailSuccessful) {
                    showToastMessage(getString(R.string.message_activation_code_success));
                } else {
                    showToastMessage(getString(R.string.message_activation_code_failed));
                }

            }
        }
    }

    /**
     * AsyncTask to submit confirmation code
     */
    private class SubmitCodeTask extends ThrowableAsyncTask<String, Void, SignInResponseModel> {

        /**
         * These fields are set in the background step and read later in onPostExecute.
         */
        String code;
        String encryptedAccountID;
        String codeEntered;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideSoftKeyBoard();
            progressDialog.show();
        }

        @Override
        protected SignInResponseModel doInBackgroundWithException(String... params) throws IOGeneralException, TimeoutException, ServerException,
                UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
            // Parameter order matches submitConfirmationCode: code, encrypted account ID, entered
            // code.
            code = params[0];
            encryptedAccountID = params[1];
            codeEntered = params[2];
            CoreNetworkUtils networkUtil = new CoreNetworkUtils();

            String urlToHit = AuthenticationUtils.INSTANCE.getHostBaseUrl(getApplicationContext(),
                    AuthenticationUtils.INSTANCE.pingHost(SharedPrefs.getHostUri1(getApplicationContext()))) + "/api//Account/ActivateAccount/";
            // The request body is built from the code and account ID only, and the reply is mapped
            // to SignInResponseModel.
            return (SignInResponseModel) networkUtil.post(urlToHit,
                    null, AuthRequestBuilder.makeSignupConfirmCodeRequestBody(code, encryptedAccountID),
                    SignInResponseModel.class, "POST", false, false, null);

        }

        @Override
        protected void onPostExecute(Exception ex, SignInResponseModel signInResponseModel) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (ex != null) {
                showToastMessage(ex.getMessage());
            } else {
                // An empty reply is treated as a wrong code.
                if (signInResponseModel == null){
                    showToastMessage(getString(R.string.incorrect_code));
                } else if (signInResponseModel.getBusinessToken() != null && !signInResponseModel.getBusinessToken().equalsIgnoreCase("")) {
                    Intent intent = new Intent(ConfirmAccountActivity.this, ChangePasswordActivity.class);
                    intent.putExtra("businessToken", signInResponseModel.getBusinessToken());
                    intent.putExtra("passwordCode", codeEntered);
                    intent.putExtra(KEY_EMAIL, email);
                    startActivityForResult(intent, REQUEST_CHANGE_PASSWORD);
                } else {
                    // If the token is null or empty, the server's own message is shown.
                    showToastMessage(signInResponseModel.getMessage());
                }

            }
        }
    }

    private void showToastMessage(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * helper to hide the keyboard
     */
    private void hideSoftKeyBoard() {
        // Does nothing when no view has focus, because no window token is available to hide from.
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
