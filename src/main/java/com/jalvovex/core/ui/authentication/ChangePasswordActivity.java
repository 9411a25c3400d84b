/*
 * Lets a user set a new password, using a business token and a code passed in the launching
 * intent. Text watchers and editor-action listeners on the two password fields check strength
 * rules on each edit and show errors in the TextInputLayouts. They enable the submit button and
 * show the tick mark only when every rule passes. On submit, matching non-empty passwords go to a
 * background task that posts them to the change-password endpoint behind a non-cancelable progress
 * dialog. Success returns RESULT_OK with a LocalCoreAccount, the email and the new password, while
 * cancel, back and a missing extras bundle return RESULT_CANCELED.
 */
package com.jalvovex.core.ui.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.DeniedByServerException;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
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
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Intent extra keys under which the caller passes the auth token and the password code;
     * getDataFromIntent reads both.
     */
    public static final String KEY_BUSINESS_TOKEN = "businessToken";
    public static final String KEY_CODE_PASSWORD = "passwordCode";
    /**
     * Token sent with the change-password request, read from the KEY_BUSINESS_TOKEN extra.
     */
    private String auth;
    /**
     * Value from the KEY_CODE_PASSWORD extra, sent as the first of the two passwords in the
     * request body.
     */
    private String code;
    /**
     * Read from the email extra and returned as the username on success.
     */
    private String email;

    private ProgressDialog progressDialog;
    private SubmitNewPassTask submitNewPassTask;
    private EditText etPassword;
    private EditText etConfirmedPassword;
    private AppCompatButton btnChangePasswordActivateAccount;
    private AppCompatButton btnChanegPasswordCancel;
    private TextInputLayout tilChangePassword;
    private TextInputLayout tilReEnterPassword;
    private ImageView ivStrongPasswordTickMark;
    /**
     * Written by the background task from its second parameter and read in onPostExecute to build
     * the result.
     */
    private String newPassword;

    /**
     * Returns true whenever the intent carries an extras bundle, even if neither key is present,
     * in which case auth and code stay null.
     */
    private boolean getDataFromIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                auth = extras.getString(KEY_BUSINESS_TOKEN);
                code = extras.getString(KEY_CODE_PASSWORD);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_change_password);
        // Unlike auth and code, the email is read directly and plays no part in the failure check
        // below.
        email = getIntent().getStringExtra("email");


        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        initViews();

        // Without extras the activity shows a failure toast and finishes with RESULT_CANCELED.
        if (!getDataFromIntent(getIntent())) {
            Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
            cancel(null);
        }
        etConfirmedPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the confirm field while the password field is empty flags the password
                // field instead.
                if (etPassword.getText() != null && etPassword.getText().toString().equalsIgnoreCase("")) {
                    tilChangePassword.setError(getString(R.string.enter_a_password));
                }
            }
        });
        btnChangePasswordActivateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password only shows the required error and clears any confirm-field
                // error; anything else goes through activateAccount, which does the match check.
                if (etPassword.getText().toString().equalsIgnoreCase("")) {
                    tilChangePassword.setErrorEnabled(true);
                    tilChangePassword.setError(getString(R.string.required));
                    tilReEnterPassword.setErrorEnabled(false);
                    tilReEnterPassword.setError(null);
                } else {
                    activateAccount(null);
                }
            }
        });

        btnChanegPasswordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(null);
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every password edit drops the confirm-field error and re-runs the strength
                // check, which sets the button state and the tick mark.
                tilReEnterPassword.setErrorEnabled(false);
                tilReEnterPassword.setError(null);
                validateStrongPassword();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Editor action id 5 on the password field moves focus on only when the tick mark
                // shows, meaning every strength rule passed; returning true consumes the action in
                // all three cases, so otherwise focus stays on the password field.
                if (i == 5) {
                    if (ivStrongPasswordTickMark.getVisibility() == View.VISIBLE) {
                        etConfirmedPassword.requestFocus();
                        tilReEnterPassword.setErrorEnabled(true);
                        tilReEnterPassword.setError(getString(R.string.confirm_your_password));

                        // Attaches a RequiredEditTextWatcher bound to the confirm layout.
                        etConfirmedPassword.addTextChangedListener(new RequiredEditTextWatcher(tilReEnterPassword, ""));
                        return true;
                    } else if (etPassword.getText().toString().matches("")) {
                        tilChangePassword.setError(getString(R.string.enter_a_password));
                        return true;
                    } else {
                        etPassword.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        etConfirmedPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Editor action id 6 on the confirm field submits when the password is strong.
                // With a weak password that matches the confirmation, it sends focus back to the
                // password field; otherwise activateAccount runs its own match check. Returning
                // false leaves the default action handling in place.
                if (i == 6) {
                    if (ivStrongPasswordTickMark.getVisibility() == View.VISIBLE) {
                        activateAccount(textView);
                    } else if (ivStrongPasswordTickMark.getVisibility() == View.INVISIBLE && etPassword.getText().toString().equals(etConfirmedPassword.getText().toString())) {
                        etPassword.requestFocus();
                    } else {
                        activateAccount(textView);
                    }
                }
                return false;
            }
        });
        etConfirmedPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies the confirm field's transformation method to the password field before
                // each confirm edit, so both fields mask or reveal text the same way.
                etPassword.setTransformationMethod(etConfirmedPassword.getTransformationMethod());

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void initViews() {
        etPassword = findViewById(R.id.editTextChangePassword);
        etConfirmedPassword = findViewById(R.id.editTextChangeReEnterPassword);
        btnChangePasswordActivateAccount = findViewById(R.id.buttonChangePasswordActivateAccount);
        btnChanegPasswordCancel = findViewById(R.id.buttonChanegPasswordCancel);
        tilChangePassword = findViewById(R.id.textInputLayoutChangePasswordPassword);
        tilReEnterPassword = findViewById(R.id.textInputLayoutChangePasswordReEnterPassword);
        ivStrongPasswordTickMark = findViewById(R.id.imageViewChangePasswordTickMark);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel(null);
    }

    /**
     * Strength rules, each applied to the current password text; hasLength needs at least 8
     * characters.
     */
    private boolean hasLength(CharSequence data) {
        return String.valueOf(data).length() >= 8;
    }

    /**
     * Any character outside ASCII letters, digits and space counts as a symbol, so accented
     * letters and punctuation both pass; an empty string fails.
     */
    private boolean hasSymbol(CharSequence data) {
        return !String.valueOf(data).matches("[A-Za-z0-9 ]*");
    }

    /**
     * True when lowercasing changes the text, so it holds at least one uppercase letter: Ab1!
     * lowers to ab1!, which differs. hasLowerCase mirrors this with toUpperCase.
     */
    private boolean hasUpperCase(CharSequence data) {
        String temp = String.valueOf(data);
        return !temp.equals(temp.toLowerCase());
    }

    private boolean hasLowerCase(CharSequence data) {
        String temp = String.valueOf(data);
        return !temp.equals(temp.toUpperCase());
    }

    private boolean hasNumber(CharSequence data) {
        String temp = String.valueOf(data);
        // find looks for a digit anywhere in the text; the pattern is compiled again on every
        // call.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(temp);
        return m.find();
    }

    /**
     * Disables the button first and re-enables it only if every rule passes. The message doubles
     * as state: while it still equals the bare prefix no rule has failed yet, so the next failure
     * is appended without a leading comma. For abc, length fails, lower case passes, and upper
     * case, symbol and number fail, giving the prefix followed by 8 characters, one upper case,
     * one symbol, one number. An empty password fails all five rules.
     */
    private void validateStrongPassword() {
        btnChangePasswordActivateAccount.setEnabled(false);
        btnChangePasswordActivateAccount.setTextColor(Color.parseColor("#c3c3c3"));
        String message = "Needs at least ";
        if (!hasLength(etPassword.getText())) {
            message += " 8 characters";
        }
        if (!hasLowerCase(etPassword.getText())) {
            if (message.equals("Needs at least ")) {
                message += " one lower case";
            } else {
                message += ", one lower case";
            }

        }
        if (!hasUpperCase(etPassword.getText())) {
            if (message.equals("Needs at least ")) {
                message += " one upper case";
            } else {
                message += ", one upper case";
            }
        }
        if (!hasSymbol(etPassword.getText())) {
            if (message.equals("Needs at least ")) {
                message += " one symbol";
            } else {
                message += ", one symbol";
            }
        }
        if (!hasNumber(etPassword.getText())) {
            if (message.equals("Needs at least ")) {
                message += " one number";
            } else {
                message += ", one number";
            }
        }
        // Nothing appended means all rules passed: clear the error, show the tick mark that the
        // editor listeners check, and enable the button.
        if (message.equalsIgnoreCase("Needs at least ")) {
            tilChangePassword.setErrorEnabled(false);
            tilChangePassword.setError(null);
            ivStrongPasswordTickMark.setVisibility(View.VISIBLE);
            btnChangePasswordActivateAccount.setEnabled(true);
            btnChangePasswordActivateAccount.setTextColor(Color.parseColor("#2c99f0"));
        } else {
            tilChangePassword.setErrorEnabled(true);
            tilChangePassword.setError(message);
            // The tick mark becomes INVISIBLE rather than GONE, which the confirm-field listener
            // compares against.
            ivStrongPasswordTickMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A new task object is made on every submission; without connectivity no request is sent and a
     * snackbar is shown instead.
     */
    private void submitNewUserPassword(final String currentPassword, final String newPassword) {
        submitNewPassTask = new SubmitNewPassTask();
        if (Utils.isInternetAvailablity(getApplicationContext())) {
            submitNewPassTask.execute(currentPassword, newPassword);
        } else {
            handleNoInternet();
        }
    }

    public void activateAccount(View view) {
        // Submits only when the password is non-empty and equals the confirmation exactly, case
        // included.
        if (etPassword.getText() != null && etConfirmedPassword.getText() != null && !etPassword.getText().toString().equalsIgnoreCase("") &&
                etPassword.getText().toString().equals(etConfirmedPassword.getText().toString())) {
                // The code from the intent goes in as the first task argument, ahead of the typed
                // password.
                submitNewUserPassword(code, String.valueOf(etPassword.getText()));
        } else {
            // Clearing the fields fires the password watcher, which wipes the confirm error, and
            // the confirm watcher, which may set a password error. The lines after run later, so
            // the mismatch error survives and the password error ends up cleared.
            etPassword.setText(null);
            etConfirmedPassword.setText(null);
            tilChangePassword.setErrorEnabled(false);
            tilChangePassword.setError(null);
            tilReEnterPassword.setErrorEnabled(true);
            tilReEnterPassword.setError(getString(R.string.passwords_didnt_match));
            etPassword.requestFocus();
        }

        // Runs on both branches, attaching another RequiredEditTextWatcher to the confirm field on
        // each call.
        etConfirmedPassword.addTextChangedListener(new RequiredEditTextWatcher(tilReEnterPassword, ""));
    }

    /**
     * Returns the launching intent with RESULT_CANCELED and closes the activity; the cancel
     * button, back press and the missing-extras path all come here.
     */
    public void cancel(View view) {
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
    }

    private void handleNoInternet() {
        // The action button opens the system wireless settings so the user can reconnect.
        Snackbar.make(
                findViewById(android.R.id.content),
                R.string.password_enable_internet,
                Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(android.R.color.white))
                .setAction(
                        R.string.open_settings,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                            }
                        })
                .show();
    }

    /**
     * Runs the change-password request off the main thread; failures reach onPostExecute as an
     * exception argument instead of being thrown.
     */
    private class SubmitNewPassTask extends ThrowableAsyncTask<String, Void, SignInResponseModel> {

        @Override
        protected SignInResponseModel doInBackgroundWithException(String... params)
                throws IOGeneralException, TimeoutException,
                ServerException, UnauthorizedException, NotFound404Exception,
                DeniedByServerException, ExpectationFailedException {
            // Kept in the activity field so onPostExecute can put the same password into the
            // result.
            newPassword = params[1];
            // The base URL comes from pinging the host stored in SharedPrefs; the body is built
            // from the code and the new password, and auth is sent as the token.
            return new CoreNetworkUtils().post(
                    AuthenticationUtils.INSTANCE.getHostBaseUrl(getApplicationContext(), AuthenticationUtils.INSTANCE.pingHost(SharedPrefs.getHostUri1(getApplicationContext()))) + "/api//Account/ChangePassword/",
                    auth,
                    AuthRequestBuilder.makeSignupConfirmNewPasswordBody(params[0], params[1]),
                    SignInResponseModel.class,
                    "POST",
                    false,
                    false,
                    null);
        }

        @Override
        protected void onPostExecute(Exception exception, SignInResponseModel signinResponse) {
            // The dialog from onPreExecute is dismissed on both outcomes before reporting.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (exception != null) {
                // On failure the activity stays open with the exception message in a toast, so the
                // user can retry.
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            } else {

                // On success the account carries the new password and the business token from the
                // response; the caller receives it along with the email as username and the
                // password.
                LocalCoreAccount localCoreAccount = new LocalCoreAccount.Builder()
                        .withAccountPassword(newPassword)
                        .withAuthToken(signinResponse.getBusinessToken())
                        .build();
                setResult(RESULT_OK, new Intent().putExtra("com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL", (localCoreAccount))
                        .putExtra("com.jalvovex.core.ui.KEY_USERNAME", email).putExtra("com.jalvovex.core.ui.KEY_PASSWORD", newPassword));
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ChangePasswordActivity.this);
            // Non-cancelable, so the form cannot be used until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.contacting_server_message));
            progressDialog.show();
        }
    }
}
