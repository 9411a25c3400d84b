package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;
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

/** The sign-in screen's other paths: two-factor code, company file choice, sample data, host setting, an expired subscription. */
public class SignInPathsTest extends SignedInTest {

    @Test
    public void twoFactorCodeCompletesSignIn() {
        server.setSignInAnswer(14, 0);
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof VerificationCodeActivity);
        Activity verify = loop.getResumedActivity();
        assertEquals("A code was sent to " + USER + ".", ((TextView) verify.findViewById(R.id.textView1)).getText().toString());

        ((EditText) verify.findViewById(R.id.editText_login_password)).setText("482913");
        verify.findViewById(R.id.buttonSubmitCode).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "Validate2FAUser");
        assertTrue(sent.get(sent.size() - 1).body, sent.get(sent.size() - 1).body.contains("\"AuthValue\":\"482913\""));
    }

    @Test
    public void chosenCompanyFileSignsIn() {
        server.setSignInAnswer(2, 0);
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof ChooseCompanyFileActivity);
        Activity choose = loop.getResumedActivity();
        ListView list = choose.findViewById(R.id.listView_choose_company);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Stand-in Company", ((TextView) row.findViewById(R.id.textView_row_item_company_choose_name)).getText().toString());

        list.performItemClick(row, 0, 0);
        choose.findViewById(R.id.buttonGetText).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "ValidateUser");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"Company_ID\":\"" + server.companyId() + "\""));
    }

    @Test
    public void sampleDataSignInAsksForTheSampleFile() {
        loop = HostLoop.start();
        Activity signInScreen = loop.getResumedActivity();
        ((EditText) signInScreen.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) signInScreen.findViewById(com.bqecore.R.id.editText_login_password)).setText(PASSWORD);
        shadowOf(signInScreen).clickMenuItem(android.view.Menu.FIRST);
        ListView samples = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        samples.performItemClick(samples.getAdapter().getView(0, null, samples), 0, 0);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        List<StandInServer.Request> sent = server.requests("Account", "ValidateSampleUser");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"CompanyType\":\"BQECore_Architecture\""));
        assertEquals(Enums.SampleFiles.Architectural, SharedPrefs.getUseSample(app));
    }

    @Test
    public void hostSettingPointsSignInAtTypedHost() {
        SharedPrefs.setHostUri1("http://127.0.0.1:9", app);
        SharedPrefs.setHostUri2("http://127.0.0.1:9", app);
        loop = HostLoop.start();
        shadowOf(loop.getResumedActivity()).clickMenuItem(android.view.Menu.FIRST + 1);
        loop.run();
        Activity setting = loop.getResumedActivity();
        assertTrue(String.valueOf(setting), setting instanceof DeveloperSettingActivity);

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

    /** L1: an expired subscription makes no account, whatever the password. */
    @Test
    public void expiredSubscriptionIsRefused() {
        server.setSignInAnswer(11, 0);
        typeAndSignIn(PASSWORD, () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.subscription_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof AuthenticationHomeActivity);
    }
}
