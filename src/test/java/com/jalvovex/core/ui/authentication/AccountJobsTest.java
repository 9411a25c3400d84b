/*
 * Runs account flows from the sign-in screen and the DashBoard against a seeded server. Each test
 * checks the screens reached, the toasts and dialogs shown, the requests made and the account left
 * in AccountManager. Sign-up and forgot password begin from HostLoop.start instead of signIn.
 * signUpAs takes sign-up as far as the confirmation screen, from which the code, password and
 * company screens follow. Refusals are set with server.fail and must leave the user on the same
 * screen; the switcher test adds two company files and checks which are offered and what the
 * account holds after the switch.
 */
package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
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

import java.util.List;

/**
 * Account jobs beside sign-in: sign-out from the DashBoard, forgot password from the sign-in screen, sign-up and its
 * confirmation, password and first company.
 */
public class AccountJobsTest extends SignedInTest {

    @Test
    public void signOutRemovesAccountAndOpensSignInWithEmail() {
        DashBoard dashBoard = signIn();

        dashBoard.findViewById(R.id.signOutTextView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AuthenticationHomeActivity);

        Activity top = loop.getResumedActivity();
        assertTrue(String.valueOf(top), top instanceof AuthenticationHomeActivity);
        // Sign-out removed the account, so none of type sync.core is left.
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
        // The sign-in screen comes back with the signed-out user's email already in the username
        // field.
        assertEquals(USER, ((EditText) top.findViewById(R.id.editText_login_username)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsResetMailForTypedEmail() {
        ForgotPasswordActivity forgot = openForgotPassword(USER);

        forgot.findViewById(R.id.buttonConfirmAccountResendEmail).performClick();
        // Waits for any toast; its text is checked afterwards.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The expected toast is the screen's own string resource with the typed email filled in.
        assertEquals(forgot.getString(R.string.message_new_password_sent, USER), ShadowToast.getTextOfLatestToast());
        // Exactly one ForgotPassword request was sent.
        assertEquals(1, server.requests("Account", "ForgotPassword").size());
    }

    @Test
    public void forgotPasswordForUnknownEmailSaysNotRegistered() {
        // The server does not know this email, so its answer leads to the not-registered toast
        // instead of the reset message.
        ForgotPasswordActivity forgot = openForgotPassword("nobody@example.com");

        forgot.findViewById(R.id.buttonConfirmAccountResendEmail).performClick();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(forgot.getString(R.string.email_not_registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpCreatesAccountAndOpensConfirmation() {
        // The sign-up screen requests countries, and the wait below needs that CountryCompact
        // request to have been made.
        server.seed("Country", "ID", "{\"Name\":\"Canada\",\"Code\":\"CA\",\"CultureCode\":\"en-CA\"}");
        // HostLoop.start opens the app signed out on the sign-in screen, where button2 leads to
        // sign-up.
        loop = HostLoop.start();
        loop.getResumedActivity().findViewById(R.id.button2).performClick();
        // Waits for the country request too, so the form is filled in only after the country list
        // has loaded.
        runUntil(() -> loop.getResumedActivity() instanceof SignUpActivity && !server.requests("Country", "CountryCompact").isEmpty());
        Activity signUp = loop.getResumedActivity();

        ((EditText) signUp.findViewById(R.id.editTextSignUpName)).setText("Ann Lee");
        ((EditText) signUp.findViewById(R.id.editTextSignUpEmail)).setText("ann@example.com");
        ((EditText) signUp.findViewById(R.id.editTextSignUpPhone)).setText("5551234");
        // button3 submits the sign-up form.
        signUp.findViewById(R.id.button3).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ConfirmAccountActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ConfirmAccountActivity);
        assertEquals(1, server.records("Account").size());
        assertEquals("ann@example.com", server.records("Account").get(0).path("Email").asText());
        // The name "Ann Lee" is split at the space, so the posted account has the last name Lee.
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
        // The condition holds at the first check, so this only lets runUntil take its step;
        // nothing is expected to be sent.
        runUntil(() -> true);

        // A one-word name has no last name, so the name field shows this error.
        assertEquals("Last Name Required.", String.valueOf(((TextInputLayout) signUp.findViewById(R.id.textInputLayoutSignUpName)).getError()));
        assertTrue(server.requests("Account", "SignUp").isEmpty());
        // The same sign-up screen is still resumed, so the refusal did not navigate away.
        assertSame(signUp, loop.getResumedActivity());
    }

    @Test
    public void signUpConfirmSetPasswordAndCreateCompanyEndsSignedIn() {
        ConfirmAccountActivity confirm = signUpAs(USER);

        ((EditText) confirm.findViewById(R.id.textViewConfirmAccountCode)).setText("4821");
        // Typing the code alone moves on to the password screen; no button is tapped.
        runUntil(() -> loop.getResumedActivity() instanceof ChangePasswordActivity);
        Activity password = loop.getResumedActivity();
        assertTrue(String.valueOf(password), password instanceof ChangePasswordActivity);
        EditText first = password.findViewById(R.id.editTextChangePassword), again = password.findViewById(R.id.editTextChangeReEnterPassword);
        first.setText("weakpass");
        assertFalse(password.findViewById(R.id.buttonChangePasswordActivateAccount).isEnabled()); // no upper case, symbol or number
        // N3w#Secret has an upper-case letter, a digit and a symbol, which the weak password
        // lacked.
        first.setText("N3w#Secret");
        again.setText("N3w#Secret");
        password.findViewById(R.id.buttonChangePasswordActivateAccount).performClick();
        // Waits for the industries request too, so the company form has loaded its list before it
        // is filled.
        runUntil(() -> loop.getResumedActivity() instanceof CreateCompanyActivity && !server.requests("Industry", "Industries").isEmpty());
        Activity company = loop.getResumedActivity();
        assertTrue(String.valueOf(company), company instanceof CreateCompanyActivity);

        ((EditText) company.findViewById(R.id.editTextCreateCompanyName)).setText("Doe Design");
        ((CheckBox) company.findViewById(R.id.checkBoxSerivceAgreement)).setChecked(true);
        // With a name and the agreement box checked, creating the company leads into the
        // DashBoard, signed in.
        company.findViewById(R.id.buttonCreateCompany).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        assertEquals("Doe Design", server.records("Company").get(0).path("Name").asText());
        // The new password was sent in the ChangePassword body.
        assertTrue(server.requests("Account", "ChangePassword").get(0).body.contains("\"Password\":\"N3w#Secret\""));
        List<com.jalvovex.stubs.server.StandInServer.Request> signIns = server.requests("Account", "Validate2FAUser");
        // The last 2FA validation is the sign-in after company creation, and it must carry both
        // the new company's id and the new password.
        String last = signIns.get(signIns.size() - 1).body;
        assertTrue(last, last.contains(server.records("Company").get(0).path("ID").asText()) && last.contains("N3w#Secret"));
    }

    @Test
    public void confirmationCodeRefusedByServerKeepsConfirmScreen() {
        ConfirmAccountActivity confirm = signUpAs("ann@example.com");
        // The failure is set after signUpAs, so sign-up went through and only activation is
        // refused.
        server.fail("Account", "ActivateAccount", "The code has expired.");

        ((EditText) confirm.findViewById(R.id.textViewConfirmAccountCode)).setText("4821");
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // Checked with contains, so only the server's message is required to appear in the toast.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("The code has expired."));
        assertSame(confirm, loop.getResumedActivity());
        // No password change was sent, so the flow stopped at activation.
        assertTrue(server.requests("Account", "ChangePassword").isEmpty());
    }

    @Test
    public void companyRefusedByServerKeepsCreateCompanyScreen() {
        server.setSignInAnswer(1, 0); // NoCompanyFound: sign-in opens the create-company screen
        server.seed("Country", "ID", "{\"Name\":\"Canada\",\"Code\":\"CA\",\"CultureCode\":\"en-CA\"}");
        // Industries are seeded because the create-company screen requests them, and the sign-in
        // wait below needs that request.
        for (int i = 1; i <= 12; i++) server.seed("Industry", "ID", "{\"SICDescription\":\"Industry " + i + "\"}");
        // The condition replaces the usual wait, since this sign-in ends on the create-company
        // screen rather than the DashBoard.
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof CreateCompanyActivity && !server.requests("Industry", "Industries").isEmpty());
        Activity company = loop.getResumedActivity();
        assertTrue(String.valueOf(company), company instanceof CreateCompanyActivity);
        // The refusal is set once the screen is up, so sign-in itself is unaffected.
        server.fail("Company", "PostCompany", "Company name is taken.");

        ((EditText) company.findViewById(R.id.editTextCreateCompanyName)).setText("Doe Design");
        ((CheckBox) company.findViewById(R.id.checkBoxSerivceAgreement)).setChecked(true);
        company.findViewById(R.id.buttonCreateCompany).performClick();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Company name is taken."));
        assertSame(company, loop.getResumedActivity());
        // No company was stored on the server.
        assertTrue(server.records("Company").isEmpty());
    }

    /**
     * Switch company from the DashBoard's company list: the chosen company is asked of the host and the account now
     * holds it, with the password it was signed in with. A company whose trial has expired is not offered.
     */
    @Test
    public void companySwitcherOffersActiveCompaniesAndSwitchesToTheChosenOne() {
        // addCompanyFile returns the new company's id, which is used below to check the switch
        // request.
        String branch = server.addCompanyFile("Branch Office", 0);
        server.addCompanyFile("Old Trial", 3); // CompanyStatus.TrialExpired
        DashBoard dashBoard = signIn();
        // Waits until the switcher icon is visible before tapping it.
        runUntil(() -> dashBoard.findViewById(R.id.ImageViewMutipleCompany).getVisibility() == android.view.View.VISIBLE);
        dashBoard.findViewById(R.id.ImageViewMutipleCompany).performClick();

        java.util.Map<String, com.jalvovex.core.ui.NavigationModel> offered = new java.util.HashMap<>();
        // Reads the companies offered under Switch_Company from the DashBoard's view model, keyed
        // by their shown name.
        for (com.jalvovex.core.ui.NavigationModel m : new androidx.lifecycle.ViewModelProvider(dashBoard).get(com.jalvovex.core.DashboardViewModel.class)
                .getNavigationCompanies().getValue().get(com.jalvovex.core.global.Enums.NavigationGroup.Switch_Company)) offered.put(m.getCustomName(), m);
        // Only the signed-in company and Branch Office are offered; the trial-expired file is left
        // out.
        assertEquals(java.util.Set.of("Stand-in Company", "Branch Office"), offered.keySet());
        // Calls the DashBoard's navigation handler directly with the Branch Office item.
        dashBoard.onNavigationItemClicked(offered.get("Branch Office"));
        runUntil(() -> !server.requests("Account", "SwitchCompany").isEmpty() && loop.getResumedActivity() instanceof DashBoard);

        // The switch request body holds only the chosen company's id as JSON.
        assertEquals("{\"id\":\"" + branch + "\"}", server.requests("Account", "SwitchCompany").get(0).body);
        assertEquals("Company switched successfully", ShadowToast.getTextOfLatestToast());
        AccountManager accounts = AccountManager.get(app);
        // The account's company_name user data now names the chosen company.
        assertEquals("Branch Office", accounts.getUserData(accounts.getAccountsByType("sync.core")[0], "company_name"));
        // The account still stores the password it was signed in with after the switch.
        assertEquals(PASSWORD, accounts.getPassword(accounts.getAccountsByType("sync.core")[0]));
    }

    /** Opens sign-up from the sign-in screen, fills it in for email and submits it; returns the confirmation screen. */
    private ConfirmAccountActivity signUpAs(String email) {
        // Countries and industries are seeded for the sign-up screen and for the company screen
        // that comes later in the flow.
        server.seed("Country", "ID", "{\"Name\":\"Canada\",\"Code\":\"CA\",\"CultureCode\":\"en-CA\"}");
        for (int i = 1; i <= 12; i++) server.seed("Industry", "ID", "{\"SICDescription\":\"Industry " + i + "\"}");
        loop = HostLoop.start();
        loop.getResumedActivity().findViewById(R.id.button2).performClick();
        // Waits for the country request too, so the form is filled in only after the countries
        // have loaded.
        runUntil(() -> loop.getResumedActivity() instanceof SignUpActivity && !server.requests("Country", "CountryCompact").isEmpty());
        Activity signUp = loop.getResumedActivity();
        ((EditText) signUp.findViewById(R.id.editTextSignUpName)).setText("Pat Doe");
        ((EditText) signUp.findViewById(R.id.editTextSignUpEmail)).setText(email);
        ((EditText) signUp.findViewById(R.id.editTextSignUpPhone)).setText("5551234");
        signUp.findViewById(R.id.button3).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ConfirmAccountActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ConfirmAccountActivity);
        return (ConfirmAccountActivity) loop.getResumedActivity();
    }

    /** Types the e-mail on the sign-in screen and taps its "Forgot password?" link. */
    private ForgotPasswordActivity openForgotPassword(String email) {
        loop = HostLoop.start();
        Activity signInScreen = loop.getResumedActivity();
        ((EditText) signInScreen.findViewById(R.id.editText_login_username)).setText(email);
        // materialTextView is the sign-in screen's forgot-password link.
        signInScreen.findViewById(R.id.materialTextView).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ForgotPasswordActivity);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) loop.getResumedActivity();
        // The forgot-password screen comes up with the email typed on the sign-in screen.
        assertEquals(email, ((EditText) forgot.findViewById(R.id.textViewForgotAccountEmail)).getText().toString());
        return forgot;
    }
}
