/*
 * Exercises the sign-in screen's other branches, setting the server's sign-in answer per test and
 * following each from the typed credentials to the screen it ends on. Most tests set the answer
 * and call typeAndSignIn with a condition naming the screen or message expected next. They then
 * act on that screen and use runUntil until the DashBoard or the sign-in screen is resumed. The
 * checks read both the UI and the requests the server recorded (ValidateUser, Validate2FAUser,
 * ValidateSampleUser) to confirm what the app sent. Two tests start HostLoop themselves to use the
 * sign-in screen's menu before any sign-in. One signs in first and then provokes a 426 answer.
 */
package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.HostLoop;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.authentication.developersetting.DeveloperSettingActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The sign-in screen's other paths: two-factor code, company file choice, sample data, host setting, an expired
 * subscription, and the re-check a database upgrade asks for.
 */
public class SignInPathsTest extends SignedInTest {

    @Test
    public void twoFactorCodeCompletesSignIn() {
        // With this answer the test expects the verification code screen rather than the
        // dashboard, and typeAndSignIn's condition waits for it.
        server.setSignInAnswer(14, 0);
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof VerificationCodeActivity);
        Activity verify = loop.getResumedActivity();
        // The code screen must name the signed-in address, so a lost or changed user name fails
        // here.
        assertEquals("A code was sent to " + USER + ".", ((TextView) verify.findViewById(R.id.textView1)).getText().toString());

        ((EditText) verify.findViewById(R.id.editText_login_password)).setText("482913");
        verify.findViewById(R.id.buttonSubmitCode).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "Validate2FAUser");
        // More than one Validate2FAUser request can be recorded, so only the last is checked. It
        // must carry the typed code as AuthValue.
        assertTrue(sent.get(sent.size() - 1).body, sent.get(sent.size() - 1).body.contains("\"AuthValue\":\"482913\""));
    }

    @Test
    public void chosenCompanyFileSignsIn() {
        server.setSignInAnswer(2, 0);
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof ChooseCompanyFileActivity);
        Activity choose = loop.getResumedActivity();
        ListView list = choose.findViewById(R.id.listView_choose_company);
        // Asking the adapter for row 0 gives the first company's view directly. Its name must be
        // the server's default company.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Stand-in Company", ((TextView) row.findViewById(R.id.textView_row_item_company_choose_name)).getText().toString());

        // The row is selected before the button is pressed, and the single ValidateUser request
        // checked below must carry that company's ID.
        list.performItemClick(row, 0, 0);
        choose.findViewById(R.id.buttonGetText).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "ValidateUser");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"Company_ID\":\"" + server.companyId() + "\""));
    }

    @Test
    public void userWithoutCompanyOpensTheTermsFromCreateCompany() {
        server.setSignInAnswer(1, 0); // NoCompanyFound
        // One country and twelve industry records are seeded before the create-company screen
        // opens.
        server.seed("Country", "ID", "{\"Name\":\"Canada\",\"Code\":\"CA\",\"CultureCode\":\"en-CA\"}");
        for (int i = 1; i <= 12; i++) server.seed("Industry", "ID", "{\"SICDescription\":\"Industry " + i + "\"}");
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof CreateCompanyActivity);
        Activity company = loop.getResumedActivity();
        assertTrue(String.valueOf(company), company instanceof CreateCompanyActivity);

        company.findViewById(R.id.textViewCreateCompanyTermsOfService).performClick();

        // The terms link starts an ACTION_VIEW intent for the tos string rather than a screen of
        // the app. The Robolectric shadow hands back that intent.
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(app.getString(R.string.tos), terms.getDataString());
    }

    @Test
    public void sampleDataSignInAsksForTheSampleFile() {
        // Starts its own loop, because the sample choice is made from the sign-in screen's menu
        // before any sign-in.
        loop = HostLoop.start();
        Activity signInScreen = loop.getResumedActivity();
        ((EditText) signInScreen.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) signInScreen.findViewById(com.bqecore.R.id.editText_login_password)).setText(PASSWORD);
        // The first menu item is expected to open a list dialog of sample files, and its first
        // entry is picked.
        shadowOf(signInScreen).clickMenuItem(android.view.Menu.FIRST);
        ListView samples = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        samples.performItemClick(samples.getAdapter().getView(0, null, samples), 0, 0);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "ValidateSampleUser");
        assertEquals(1, sent.size());
        // That first entry must map both to the architecture company type in the request and to
        // Enums.SampleFiles.Architectural in SharedPrefs.
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"CompanyType\":\"BQECore_Architecture\""));
        assertEquals(Enums.SampleFiles.Architectural, SharedPrefs.getUseSample(app));
    }

    @Test
    public void hostSettingPointsSignInAtTypedHost() {
        // Both host settings point at a loopback port other than the server's before the loop
        // starts. A sign-in that succeeds afterwards therefore shows the typed host was used.
        SharedPrefs.setHostUri1("http://127.0.0.1:9", app);
        SharedPrefs.setHostUri2("http://127.0.0.1:9", app);
        loop = HostLoop.start();
        // The second menu item is expected to open the host setting screen. loop.run is called
        // before that screen is read.
        shadowOf(loop.getResumedActivity()).clickMenuItem(android.view.Menu.FIRST + 1);
        loop.run();
        Activity setting = loop.getResumedActivity();
        assertTrue(String.valueOf(setting), setting instanceof DeveloperSettingActivity);
        StringBuilder rows = new StringBuilder();
        // Only rows laid out with a height above zero are appended, with their first child's text.
        // The expected string thus checks both which server rows are visible and their order.
        for (int row : new int[]{R.id.developerServer, R.id.hotfixServer, R.id.mdcServer, R.id.productionServer, R.id.sandBoxServer, R.id.sandboxFeature, R.id.sxrServer})
            if (setting.findViewById(row).getHeight() > 0) rows.append(((TextView) ((ViewGroup) setting.findViewById(row)).getChildAt(0)).getText()).append("; ");
        assertEquals("Developer server; Hotfix server; Mdc server; Production server; Sandbox server; Sandbox feature; Sxr server; ", rows.toString());

        // Choosing the developer row, typing the server URL and saving from the menu must store
        // that URL as the first host URI.
        setting.findViewById(R.id.developerServer).performClick();
        ((EditText) setting.findViewById(R.id.editTextCustomUrl)).setText(server.url());
        shadowOf(setting).clickMenuItem(R.id.client_save_menu_item);
        loop.run();

        assertEquals(server.url(), SharedPrefs.getHostUri1(app));
        Activity signInScreen = loop.getResumedActivity();
        ((EditText) signInScreen.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) signInScreen.findViewById(com.bqecore.R.id.editText_login_password)).setText(PASSWORD);
        signInScreen.findViewById(R.id.button_login).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void resentCodeBySmsBringsBackTheCodeScreen() {
        server.setSignInAnswer(14, 0);
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof VerificationCodeActivity);
        Activity verify = loop.getResumedActivity();

        // The resend link opens a separate screen. Choosing SMS there and pressing resend must
        // close it and bring back a code screen.
        verify.findViewById(R.id.textViewResendCode).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ResendVerificationCodeActivity);
        Activity resend = loop.getResumedActivity();
        resend.findViewById(R.id.rbSms).performClick();
        resend.findViewById(R.id.buttonResendCode).performClick();
        // Both parts are needed, so the wait does not end while the resend screen is still closing
        // over the old code screen.
        runUntil(() -> resend.isDestroyed() && loop.getResumedActivity() instanceof VerificationCodeActivity);

        // The resumed code screen must be a new instance, not the one shown before the resend.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof VerificationCodeActivity && loop.getResumedActivity() != verify);
        List<StandInServer.Request> sent = server.requests("Account", "Validate2FAUser");
        assertEquals(2, sent.size());
        // Of the two Validate2FAUser requests, the second is the resend. It must name SMS as
        // AuthType and carry no AuthValue.
        assertTrue(sent.get(1).body, sent.get(1).body.contains("\"AuthType\":" + Enums.AuthType.SMS.getCode()) && !sent.get(1).body.contains("\"AuthValue\":\""));
    }

    @Test
    public void answeredSecurityQuestionsCompleteSignIn() {
        // One active security question is seeded, and the question page must show its text.
        server.seed("UsersSecurityQuestions", "ID", "{\"QuestionKey\":\"pet\",\"Question\":\"Name of your first pet?\",\"IsActive\":true}");
        server.setSignInAnswer(14, 0);
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof VerificationCodeActivity);

        loop.getResumedActivity().findViewById(R.id.textViewSecurityQuestions).performClick();
        // Waits for both the activity and its SecurityQuestionFragment, because the page view is
        // read from the fragment.
        runUntil(() -> loop.getResumedActivity() instanceof SecurityQuestionsActivity && shownFragment(SecurityQuestionFragment.class) != null);
        Activity questions = loop.getResumedActivity();
        android.view.View page = shownFragment(SecurityQuestionFragment.class).requireView();
        assertEquals("Name of your first pet?", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        questions.findViewById(R.id.buttonNext).performClick();
        // This condition holds at once. The single request counted next is the one recorded before
        // the questions screen opened.
        runUntil(() -> true);
        assertTrue(server.requests("Account", "Validate2FAUser").size() == 1); // unanswered: nothing sent
        ((EditText) page.findViewById(R.id.editText_answer)).setText("Rex");
        // Next is pressed again after the answer is typed into the same page view read earlier.
        questions.findViewById(R.id.buttonNext).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "Validate2FAUser");
        String last = sent.get(sent.size() - 1).body;
        // The last request must name the security-question AuthType and contain the typed answer.
        assertTrue(last, last.contains("\"AuthType\":" + Enums.AuthType.SecurityQuestion.getCode()) && last.contains("Rex"));
    }

    /** An expired subscription makes no account, whatever the password. */
    @Test
    public void expiredSubscriptionIsRefused() {
        // With this answer a toast is the only expected result, so typeAndSignIn waits for one.
        server.setSignInAnswer(11, 0);
        typeAndSignIn(PASSWORD, () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.subscription_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof AuthenticationHomeActivity);
    }

    /**
     * An expired trial with several company files: the refusal's "Details" lists them; the company whose trial has expired
     * offers no login, an active one signs in.
     */
    @Test
    public void expiredTrialListsCompaniesWhereAnActiveOneSignsIn() {
        // A second company file is added and its ID kept, so the final ValidateUser can be checked
        // against it.
        String branch = server.addCompanyFile("Branch Office", 0);
        server.setSignInAnswer(6, 3); // TrialExpired; the default company's status TrialExpired
        // The refusal shows a snackbar, and the wait ends once its action view can be found.
        typeAndSignIn(PASSWORD, () -> snackbarAction() != null);
        // The same refusal shows the trial-expired toast, and no account is stored yet.
        assertEquals(app.getString(R.string.trial_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);

        snackbarAction().performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CompanyListActivity);
        Activity companies = loop.getResumedActivity();
        assertTrue(String.valueOf(companies), companies instanceof CompanyListActivity);
        // Rows.of is given the company RecyclerView. Of the two views it returns, the default
        // company comes first and the added one second.
        List<View> rows = com.jalvovex.core.ui.timeexpense.Rows.of((androidx.recyclerview.widget.RecyclerView) companies.findViewById(com.bqecore.R.id.rvCompanyList));
        assertEquals(2, rows.size());
        assertEquals("Stand-in Company", ((TextView) rows.get(0).findViewById(R.id.tvCompanyName)).getText().toString());
        // The default company's login button is GONE, so only the added company can sign in from
        // this list.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.companyLoginButton).getVisibility());
        rows.get(1).findViewById(R.id.companyLoginButton).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "ValidateUser");
        // The last ValidateUser must name the added company, and the stored account's company_name
        // must be its name.
        assertTrue(sent.get(sent.size() - 1).body, sent.get(sent.size() - 1).body.contains("\"Company_ID\":\"" + branch + "\""));
        AccountManager accounts = AccountManager.get(app);
        assertEquals("Branch Office", accounts.getUserData(accounts.getAccountsByType("sync.core")[0], "company_name"));
    }

    /** The action of the snackbar the resumed screen shows, or null. */
    private View snackbarAction() {
        // Returns null while no activity is resumed, so it can be polled as a wait condition.
        return loop.getResumedActivity() == null ? null
                : loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
    }

    /** A database-upgrade answer (426) makes the app sign in again; an expired subscription then leaves only signing out. */
    @Test
    public void databaseUpgradeRecheckWithExpiredSubscriptionOnlyOffersSignOut() {
        // Signs in with the default answer first. The expired answer set next applies only to the
        // re-check.
        signIn();
        server.setSignInAnswer(11, 0);
        // The inbox list request will answer 426 with this message, and opening the Message module
        // sends it.
        server.fail("Message", "GetInboxList", 426, "Your database is being upgraded.");
        openDrawerItem(Enums.ModuleNames.Message);
        // Waits until a ValidateUser request has been sent and DatabaseUpgradeActivity is no
        // longer resumed.
        runUntil(() -> !server.requests("Account", "ValidateUser").isEmpty() && !(loop.getResumedActivity() instanceof DatabaseUpgradeActivity));

        assertTrue(server.requests("Account", "ValidateUser").get(0).body.contains(USER));
        assertEquals(app.getString(R.string.subscription_expired), ShadowToast.getTextOfLatestToast());
        AlertDialog signOutOnly = null;
        // Scans every shown dialog and keeps the last AlertDialog that is still showing.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) signOutOnly = (AlertDialog) d;
        assertTrue("no sign-out dialog", signOutOnly != null);
        assertEquals(app.getString(R.string.sign_out), signOutOnly.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The dialog cannot be cancelled, so its sign-out button is the only way out. Pressing it
        // must remove the account and return to the sign-in screen.
        assertFalse(shadowOf(signOutOnly).isCancelable());
        signOutOnly.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AuthenticationHomeActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof AuthenticationHomeActivity);
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
    }
}
