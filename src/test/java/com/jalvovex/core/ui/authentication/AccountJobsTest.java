package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.host.HostLoop;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs beside sign-in: sign-out from the DashBoard, forgot password from the sign-in screen. */
public class AccountJobsTest extends SignedInTest {

    @Test
    public void signOutRemovesAccountAndOpensSignInWithEmail() {
        DashBoard dashBoard = signIn();

        dashBoard.findViewById(R.id.signOutTextView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AuthenticationHomeActivity);

        Activity top = loop.getResumedActivity();
        assertTrue(String.valueOf(top), top instanceof AuthenticationHomeActivity);
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
        assertEquals(USER, ((EditText) top.findViewById(R.id.editText_login_username)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsResetMailForTypedEmail() {
        ForgotPasswordActivity forgot = openForgotPassword(USER);

        forgot.findViewById(R.id.buttonConfirmAccountResendEmail).performClick();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(forgot.getString(R.string.message_new_password_sent, USER), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests("Account", "ForgotPassword").size());
    }

    @Test
    public void forgotPasswordForUnknownEmailSaysNotRegistered() {
        ForgotPasswordActivity forgot = openForgotPassword("nobody@example.com");

        forgot.findViewById(R.id.buttonConfirmAccountResendEmail).performClick();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(forgot.getString(R.string.email_not_registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpCreatesAccountAndOpensConfirmation() {
        server.seed("Country", "ID", "{\"Name\":\"Canada\",\"Code\":\"CA\",\"CultureCode\":\"en-CA\"}");
        loop = HostLoop.start();
        loop.getResumedActivity().findViewById(R.id.button2).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof SignUpActivity && !server.requests("Country", "CountryCompact").isEmpty());
        Activity signUp = loop.getResumedActivity();

        ((EditText) signUp.findViewById(R.id.editTextSignUpName)).setText("Ann Lee");
        ((EditText) signUp.findViewById(R.id.editTextSignUpEmail)).setText("ann@example.com");
        ((EditText) signUp.findViewById(R.id.editTextSignUpPhone)).setText("5551234");
        signUp.findViewById(R.id.button3).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ConfirmAccountActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ConfirmAccountActivity);
        assertEquals(1, server.records("Account").size());
        assertEquals("ann@example.com", server.records("Account").get(0).path("Email").asText());
        assertEquals("Lee", server.records("Account").get(0).path("LastName").asText());
    }

    @Test
    public void signUpWithoutLastNameIsRefusedAndSendsNothing() {
        loop = HostLoop.start();
        loop.getResumedActivity().findViewById(R.id.button2).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof SignUpActivity);
        Activity signUp = loop.getResumedActivity();

        ((EditText) signUp.findViewById(R.id.editTextSignUpName)).setText("Ann");
        ((EditText) signUp.findViewById(R.id.editTextSignUpEmail)).setText("ann@example.com");
        ((EditText) signUp.findViewById(R.id.editTextSignUpPhone)).setText("5551234");
        signUp.findViewById(R.id.button3).performClick();
        runUntil(() -> true);

        assertEquals("Last Name Required.", String.valueOf(((TextInputLayout) signUp.findViewById(R.id.textInputLayoutSignUpName)).getError()));
        assertTrue(server.requests("Account", "SignUp").isEmpty());
        assertSame(signUp, loop.getResumedActivity());
    }

    /** Types the e-mail on the sign-in screen and taps its "Forgot password?" link. */
    private ForgotPasswordActivity openForgotPassword(String email) {
        loop = HostLoop.start();
        Activity signInScreen = loop.getResumedActivity();
        ((EditText) signInScreen.findViewById(R.id.editText_login_username)).setText(email);
        signInScreen.findViewById(R.id.materialTextView).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ForgotPasswordActivity);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) loop.getResumedActivity();
        assertEquals(email, ((EditText) forgot.findViewById(R.id.textViewForgotAccountEmail)).getText().toString());
        return forgot;
    }
}
