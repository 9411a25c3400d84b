/*
 * Requests a password reset email for an address the user types, which may be prefilled from the
 * launch intent. Pressing Done on the keyboard, or calling forgotEmailClicked, first checks that
 * the field is non-empty and shaped like an email. SubmitNewForgotEmailTask then runs only if a
 * connection is available. The task sends a GET with the encoded email and hands the reply text to
 * onPostExecute. A reply of "0" gives a not-registered message, and "1" gives a dialog that either
 * returns to InitActivity or sends the request again.
 */
package com.jalvovex.core.ui.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.InitActivity;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements the editor action listener so the keyboard's Done key can submit the form.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements TextView.OnEditorActionListener {

    /**
     * Replaced on each submit, because an AsyncTask instance can be executed only once.
     */
    private SubmitNewForgotEmailTask submitNewForgotEmailTask;
    private InputMethodManager      imm;

    private TextInputLayout         tilForgotpassword;
    private EditText                etForgotAccEmail;
    private Button                  buttonSendEmail;
    private Button                  buttonCancel;

    private ProgressDialog          progressDialog;

    /**
     * Optional extra; when present, its value fills the email field in onCreate.
     */
    public static final String      KEY_PREFILLED_EMAIL = "prefilled_email";

    // The request code that identifies this request when the corresponding activity with results get callback
    public static final int         REQUEST_CODE_RESET_PASSWORD = 0;
    public static final String      KEY_NEW_RESET_PASSWORD = "new_password";            // reset password code
    public static final String      KEY_RESET_EMAIL = "password_reset_email";           // key of the email user entered in textfield to reset password
    public static final String      KEY_SIGN_IN_MODEL = "signInModel";                  // Bundle key for SignInResponseModel


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Used by hideSoftKeyBoard when a task starts.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // Must precede the listener setup below, because those lines dereference the view fields.
        initViews();

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with RESULT_CANCELED and no data intent.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        // If intent has prefilled email, display it
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_PREFILLED_EMAIL))
        etForgotAccEmail.setText(getIntent().getStringExtra(KEY_PREFILLED_EMAIL));

        // Attached after the prefill, so setting the prefilled text does not reach this watcher.
        etForgotAccEmail.addTextChangedListener(new RequiredEditTextWatcher(tilForgotpassword, ""));
    }

    private void initViews() {
        etForgotAccEmail = (EditText) findViewById(R.id.textViewForgotAccountEmail);
        buttonSendEmail = (Button) findViewById(R.id.buttonConfirmAccountResendEmail);
        buttonCancel = (Button) findViewById(R.id.cancel);
        tilForgotpassword = (TextInputLayout) findViewById(R.id.textInputLayoutForgotPassword);
        // Registers this activity for editor actions on the email field.
        etForgotAccEmail.setOnEditorActionListener(this);
    }

    /**
     * On click on 'Ok' from keyboard, call on clicked function

     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE submits; the default case falls into the empty PREVIOUS and NEXT
        // cases.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                forgotEmailClicked(null);
                break;
            default:
            case EditorInfo.IME_ACTION_PREVIOUS:
            case EditorInfo.IME_ACTION_NEXT:
                break;
        }
        // Returns false in every case, so the action is reported as not consumed.
        return false;
    }

    /**
     * What to do when user clicked on the forgot password button
     */
    public void forgotEmailClicked(View view) {

        // validate if empty
        if (TextUtils.isEmpty(etForgotAccEmail.getText().toString())) {
            // Enables the error before setting its text on the layout. The emptiness check runs
            // first, so an empty field gets the required-field message, not the invalid-email one.
            tilForgotpassword.setErrorEnabled(true);
            tilForgotpassword.setError(getString(R.string.error_field_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etForgotAccEmail.getText().toString()).matches()) {
            // validate if it's a valid email address
            tilForgotpassword.setErrorEnabled(true);
            tilForgotpassword.setError(getString(R.string.error_invalid_email));
        } else {
            // The text is sent as typed, without trimming.
            submitForgotEmail(String.valueOf(etForgotAccEmail.getText()));
        }

    }


    private void submitForgotEmail(final String email) {
        submitNewForgotEmailTask = new ForgotPasswordActivity.SubmitNewForgotEmailTask();

        // The dialog is configured and the task executed only when online; otherwise the snackbar
        // offers the wireless settings.
        if (Utils.isInternetAvailablity(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            // The email is concatenated into a fixed message, not taken from a string resource.
            progressDialog.setMessage("Sending reset password link to " + email);

            submitNewForgotEmailTask.execute(email);

        } else {
            handleNoInternet();
        }

    }

    private void handleNoInternet() {
        Snackbar snackBarNoInternet =
                Snackbar.make(findViewById(android.R.id.content), R.string.messae_signup_no_internet, Snackbar.LENGTH_LONG);
        snackBarNoInternet.setActionTextColor(getResources().getColor(android.R.color.white));
        snackBarNoInternet.setAction(R.string.open_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        }).show();

    }

    /**
     * AsyncTask to request a password reset email
     */
    private class SubmitNewForgotEmailTask extends ThrowableAsyncTask<String, Void, String> {


        /**
         * Saved in the background step so the success message in onPostExecute can name the
         * address.
         */
        String email;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideSoftKeyBoard();
            // Shows the dialog that submitForgotEmail configured just before execute.
            progressDialog.show();
        }

        @Override
        protected String doInBackgroundWithException(String... params) throws IOGeneralException, TimeoutException, ServerException,
                UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
            email = params[0];
            CoreNetworkUtils networkUtil = new CoreNetworkUtils();
            // Uri.encode escapes characters such as '@' and '+' as %40 and %2B, so the address
            // survives in the query string.
            String urlToHit = AuthenticationUtils.INSTANCE.getHostBaseUrl(getApplicationContext(),
                    AuthenticationUtils.INSTANCE.pingHost(SharedPrefs.getHostUri1(getApplicationContext()))) + "/api//Account/ForgotPassword?Email=" + Uri.encode(params[0]);
            // GET with no body. The cast picks String.valueOf(Object) (the generic reply would
            // otherwise be cast to char[]). String.valueOf turns a null reply into "null", which matches
            // neither "0" nor "1", so no message is shown.
            return String.valueOf((Object) networkUtil.post(urlToHit, null, null, null, "GET", true, false, null));

        }

        /**
         * Despite its name, signInModel holds the raw reply text.
         */
        @Override
        protected void onPostExecute(Exception ex, String signInModel) {
            // The dialog is dismissed before any message is shown.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (ex != null) {
                // showGenericSnackBar displays a Toast, not a snackbar.
                showGenericSnackBar(ex.getMessage());
            } else {
                // The server answers "0" for an unknown email and "1" when the reset mail was sent
                if (signInModel.equalsIgnoreCase("0")) {
                    showGenericSnackBar(getString(R.string.email_not_registered));
                } else if (signInModel.equalsIgnoreCase("1")) {
                    // The formatted message uses the email captured in the background step.
                    showGenericSnackBar(String.format(getString(R.string.message_new_password_sent), email));

                    // The dialog is non-cancelable, so the user must pick Ok or Retry.
                    new MaterialAlertDialogBuilder(ForgotPasswordActivity.this)
                            .setTitle("Please check your email")
                            .setMessage("We have sent you an email, please visit your mailbox.")
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Ok starts InitActivity and finishes this screen.
                                    startActivity(new Intent(ForgotPasswordActivity.this, InitActivity.class));
                                    finish();
                                }
                            })
                            .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Retry relabels the send button, then reruns validation and
                                    // the request with the field's current text.
                                    buttonSendEmail.setText("RETRY");
                                    forgotEmailClicked(null);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }

            }
        }
    }

    /**
     * helper to hide the keyboard
     */
    private void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showGenericSnackBar(final String message) {
        // Uses a short Toast, and any message is shown as given.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


}
