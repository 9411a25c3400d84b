/*
 * Lets the user set a new password with a temporary code, and returns the sign-in result to the
 * calling activity. The business token and email come from the launching intent's extras. As the
 * password is typed, validateStrongPassword checks five rules, shows one combined error, and sets
 * both the tick mark and the reset button. The keyboard action handlers then use the tick mark's
 * visibility to decide what to do. resetPasswordClicked requires non-empty matching fields before
 * submitResetPassword checks connectivity and runs SubmitNewPasswordTask. That task finds the host
 * URL and posts the change off the main thread, then finishes with RESULT_OK or shows the error.
 */
package com.jalvovex.core.ui.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.DeniedByServerException;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.Utils;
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

/**
 * On success the result intent carries "signInModel", "password_reset_email" and "new_password".
 */
public class ResetPasswordActivity extends AppCompatActivity {

    /**
     * Extra keys: the token is read once in onCreate, and the email is read again on each submit.
     */
    public static final String KEY_BUSINESS_TOKEN = "businessToken";
    public static final String KEY_EMAIL = "email";

    private EditText etTempCode;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnReset, btnCancel;
    private TextInputLayout tilChangePassword, tilReEnterPassword;
    private ImageView imageViewStrongPasswordTickMark;


    /**
     * Created in submitResetPassword just before the task runs; SubmitNewPasswordTask.onPreExecute
     * shows it and onPostExecute dismisses it.
     */
    private ProgressDialog progressDialog;
    private SubmitNewPasswordTask submitNewPasswordTask;
    private String bussinessToken;
    private InputMethodManager imm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalvovex.core.R.layout.auth_activity_reset_password);
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must run after setContentView and before any listener below is attached, because the
        // listeners dereference these view fields.
        initViews();
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before each edit of the confirm field, the password field copies its
                // transformation method, so both fields are masked the same way.
                etPassword.setTransformationMethod(etConfirmPassword.getTransformationMethod());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPasswordClicked(null);

            }
        });

        // Null if the extra is missing; it is passed unchanged to the change-password request.
        bussinessToken = getIntent().getStringExtra(KEY_BUSINESS_TOKEN);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each password edit clears the confirm-field error and re-runs validation, so
                    // the tick mark and the button always reflect the current text.
                    tilReEnterPassword.setErrorEnabled(false);
                    tilReEnterPassword.setError(null);
                    validateStrongPassword();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // On Next, a strong password moves focus to the confirm field and marks it as
                // required; an empty one gets an error; any other weak password keeps focus.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (imageViewStrongPasswordTickMark.getVisibility() == View.VISIBLE) {
                        etConfirmPassword.requestFocus();
                        tilReEnterPassword.setErrorEnabled(true);
                        tilReEnterPassword.setError("Confirm your password");
                        etConfirmPassword.addTextChangedListener(new RequiredEditTextWatcher(tilReEnterPassword, ""));
                    }else if (etPassword.getText().toString().matches("")) {
                        tilChangePassword.setError("Enter a password");
                    }else {
                        etPassword.requestFocus();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        etConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // On Done: a strong password attempts a submit; a weak one that equals the confirm
                // text sends focus back; otherwise resetPasswordClicked runs and, if the fields
                // differ, clears both.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (imageViewStrongPasswordTickMark.getVisibility() == View.VISIBLE) {
                        resetPasswordClicked(v);
                    } else if (imageViewStrongPasswordTickMark.getVisibility() == View.INVISIBLE && etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                        etPassword.requestFocus();
                    } else {
                        resetPasswordClicked(v);
                    }

                }
                // handled is never set to true, so the editor action is not reported as consumed.
                return handled;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain finish() leaves the default RESULT_CANCELED with no data, unlike
                // cancel(View), which also hands back the launching intent.
                finish();
            }
        });

    }

    public void cancel(View view){

        // Returns the original launching intent as the result data.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    public void initViews() {
        etTempCode = (EditText) findViewById(com.jalvovex.core.R.id.editTextTemporarycode);
        etPassword = (EditText) findViewById(com.jalvovex.core.R.id.editTextChangePassword);
        etConfirmPassword = (EditText) findViewById(R.id.editTextChangeReEnterPassword);
        btnReset = (Button) findViewById(com.jalvovex.core.R.id.buttonResetPassword);
        btnCancel = (Button) findViewById(com.jalvovex.core.R.id.buttonChanegPasswordCancel);
        tilChangePassword = (TextInputLayout) findViewById(com.jalvovex.core.R.id.textInputLayoutChangePasswordPassword);
        tilReEnterPassword = (TextInputLayout) findViewById(com.jalvovex.core.R.id.textInputLayoutChangePasswordReEnterPassword);
        imageViewStrongPasswordTickMark = (ImageView) findViewById(R.id.imageViewChangePasswordTickMark);
    }


    private boolean hasLength(CharSequence data) {

        final String emailPattern = String.valueOf(data);
        // True for 8 or more chars, so "abcdefgh" passes and "abcdefg" fails.
        return emailPattern.length() >= 8;

    }

    private boolean hasSymbol(CharSequence data) {

        final String emailPattern = String.valueOf(data);
        // True when any character falls outside ASCII letters, digits and space: "abc!" is true,
        // "ab c1" is false, and a non-ASCII letter such as "é" counts as a symbol.
        return !emailPattern.matches("[A-Za-z0-9 ]*");

    }

    private boolean hasUpperCase(CharSequence data) {

        final String emailPattern = String.valueOf(data);
        // A string with an upper-case letter differs from its lower-case copy: "aBc" is true,
        // while "abc" and "123" are false.
        return !emailPattern.equals(emailPattern.toLowerCase());

    }

    private boolean hasLowerCase(CharSequence data) {

        final String emailPattern = String.valueOf(data);
        // Mirror of hasUpperCase: "ABC" and "123" are false, "ABc" is true.
        return !emailPattern.equals(emailPattern.toUpperCase());

    }

    private boolean hasNumber(CharSequence data) {

        String emailPattern = String.valueOf(data);

        // Without UNICODE_CHARACTER_CLASS, \d matches only ASCII 0-9, and find() needs just one
        // such digit anywhere.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(emailPattern); // get a matcher object

        return m.find();

    }

    /**
     * Builds one message from five checks. "abc" gives "Needs at least  8 characters, one upper
     * case, one symbol, one number", and "abcdefgh1" gives "Needs at least  one upper case, one
     * symbol".
     */
    private void validateStrongPassword() {
        String errorMessage = "";
        // The button starts disabled and grey on every call, and only the all-pass branch below
        // turns it back on.
        btnReset.setEnabled(false);
        btnReset.setTextColor(Color.parseColor("#c3c3c3"));
        if (!hasLength(etPassword.getText())) {
            errorMessage += ("Needs at least " + " 8 characters");
        }else{
            // When the length passes, the bare prefix is a marker: the first missing rule is added
            // without a leading comma.
            errorMessage +="Needs at least ";
        }
        if (!hasLowerCase(etPassword.getText())) {
            if(errorMessage.equals("Needs at least ")){
                errorMessage += (" one lower case");
            }else {
                errorMessage += (", one lower case");
            }
        }
        if (!hasUpperCase(etPassword.getText())) {
            if(errorMessage.equals("Needs at least ")){
                errorMessage += (" one upper case");
            }else {
                errorMessage += (", one upper case");
            }
        }
        if (!hasSymbol(etPassword.getText())) {
            if(errorMessage.equals("Needs at least ")){
                errorMessage += (" one symbol");
            }else {
                errorMessage += (", one symbol");
            }
        }
        if (!hasNumber(etPassword.getText())) {
            if(errorMessage.equals("Needs at least ")){
                errorMessage += (" one number");
            }else {
                errorMessage += (", one number");
            }
        }
        // Only the bare prefix is left when all five checks passed.
        if (errorMessage.equalsIgnoreCase("Needs at least ")) {
            tilChangePassword.setErrorEnabled(false);
            tilChangePassword.setError(null);
            imageViewStrongPasswordTickMark.setVisibility(View.VISIBLE);
            btnReset.setEnabled(true);
            btnReset.setTextColor(Color.parseColor("#2c99f0"));
        } else {
            tilChangePassword.setErrorEnabled(true);
            tilChangePassword.setError(errorMessage);
            imageViewStrongPasswordTickMark.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Does not check strength itself: it submits when the password is non-empty and exactly equals
     * the confirm text, case-sensitively. The view argument is unused, and the button passes null.
     */
    public void resetPasswordClicked(View view) {

        if (etPassword.getText() != null && etConfirmPassword.getText() != null && !etPassword.getText().toString().equalsIgnoreCase("") && etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            submitResetPassword(etPassword.getText().toString(), etTempCode.getText().toString());
        } else {
            // Clearing the password fires its watcher, which re-validates and sets a length error;
            // the next two lines then remove that error. The mismatch error is set after the
            // watcher has cleared the confirm field.
            etPassword.setText(null);
            etConfirmPassword.setText(null);
            tilChangePassword.setErrorEnabled(false);
            tilChangePassword.setError(null);
            tilReEnterPassword.setErrorEnabled(true);
            tilReEnterPassword.setError("Passwords don't match");
            etPassword.requestFocus();
        }
        // Runs on both branches, adding a RequiredEditTextWatcher to the confirm field on each
        // call.
        etConfirmPassword.addTextChangedListener(new RequiredEditTextWatcher(tilReEnterPassword, ""));
    }

    /**
     * The second argument is the temporary code, and the argument order sets the params indices
     * read by doInBackgroundWithException.
     */
    private void submitResetPassword(String newpassword, String oldpassword) {
        // Show a progress dialog, and kick off a background task to
        // change the password.
        submitNewPasswordTask = new SubmitNewPasswordTask();
        // A new task is built on each call, as an AsyncTask can run only once, but it is executed
        // only when the connection check passes.
        if (Utils.isInternetAvailablity(getApplicationContext())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            String email = getIntent().getStringExtra(KEY_EMAIL);
            progressDialog.setMessage("Changing password for " + email);
            submitNewPasswordTask.execute(newpassword, oldpassword, bussinessToken, email);
        } else {
            handleNoInternet();
        }
    }

    /**
     * Offers an action that opens the system wireless settings screen.
     */
    private void handleNoInternet() {

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), "Please enable your internet connection before trying to SignUp", Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
        snackbar.setAction("Open Settings", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        snackbar.show();
    }

    /**
     * Submits the new password together with the temporary code in the background.
     */
    private class SubmitNewPasswordTask extends ThrowableAsyncTask<String, Void, SignInResponseModel> {

        /**
         * Set on the background thread and read in onPostExecute. AsyncTask makes values written
         * in doInBackground visible there.
         */
        String newPassword, email;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideSoftKeyBoard();
            progressDialog.show();
        }

        @Override
        protected SignInResponseModel doInBackgroundWithException(String... params) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {

            // params are [new password, temporary code, business token, email].
            newPassword = params[0];
            email = params[3];
            CoreNetworkUtils timeSheetUtils = new CoreNetworkUtils();

            //Ping host to get base url
            String hostUrl = AuthenticationUtils.INSTANCE.getHostBaseUrl(getApplicationContext(), AuthenticationUtils.INSTANCE.pingHost(SharedPrefs.getHostUri1(getApplicationContext())));

            // Posts with the business token and a body built from the temporary code and new
            // password. Checked errors from the network helpers surface through ThrowableAsyncTask
            // as the exception argument.
            SignInResponseModel user = (SignInResponseModel) timeSheetUtils.post(hostUrl + "/api//Account/ChangePassword/", params[2],
                    AuthRequestBuilder.makeSignupConfirmNewPasswordBody(params[1], params[0]), SignInResponseModel.class, "POST", false, false, null);

            return user;

        }

        @Override
        protected void onPostExecute(Exception e, SignInResponseModel user) {
            // Guarded because onPostExecute may find the dialog already closed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A stored exception takes precedence; a null result without an exception is reported
            // as an empty response.
            if (e != null) {
                showErrorSnackBar(e.getMessage());

            } else if (user == null) {
                showErrorSnackBar("Empty Response from server");
            } else {
                Toast.makeText(ResetPasswordActivity.this, "Password changed successfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("signInModel", user);
                intent.putExtra("password_reset_email", email);
                intent.putExtra("new_password", newPassword);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showErrorSnackBar(String errorMessage) {
        // Despite the method name, the message is shown as a short Toast.
        Toast errorToast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
        errorToast.show();
    }

}
