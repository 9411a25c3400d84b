package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.HostLoop;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Sign-in on the stand-in server, reached through the app's host setting. */
@RunWith(RobolectricTestRunner.class)
public class SignInOnServerTest {
    private static final String USER = "pat@example.com", PASSWORD = "secret1", EMPLOYEE = "0b9a8f7e-1111-4222-8333-944455556666",
            PAGER = "5c4d3e2f-aaaa-4bbb-8ccc-0d1e2f3a4b5c";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private HostLoop loop;

    @Before
    public void pointHostAtStandIn() {
        server = StandInServer.start(USER, PASSWORD, EMPLOYEE);
        // An administrator's profile: every right of every module (the packages stay unpaid).
        List<String> rights = new ArrayList<>();
        for (Field f : Module.class.getDeclaredFields()) {
            JsonProperty p = f.getAnnotation(JsonProperty.class);
            if (p != null && f.getType() != String.class && f.getType() != Integer.class) rights.add(p.value());
        }
        Map<Integer, List<String>> grants = new HashMap<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) grants.put(m.getCode(), rights);
        server.setSecurity(grants);
        SharedPrefs.setHostUri1(server.url(), app);
        SharedPrefs.setHostUri2(server.url(), app);
    }

    @After
    public void stopStandIn() throws InterruptedException {
        if (loop != null) loop.finishAll();
        // Calls already sent when the task ended get their answers, so none fails into the next test.
        for (int seen = -1; seen != server.requests().size(); Thread.sleep(500)) seen = server.requests().size();
        server.stop();
    }

    /**
     * Types the user and password into the sign-in screen, taps sign in, and runs the host until done holds
     * (replies come on background threads) and the app has sent nothing new for half a second.
     */
    private void signIn(String password, BooleanSupplier done) throws InterruptedException {
        loop = HostLoop.start();
        Activity activity = loop.getResumedActivity();
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) activity.findViewById(com.bqecore.R.id.editText_login_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        int seen = -1;
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            loop.run();
            if (done.getAsBoolean() && seen == server.requests().size()) break;
            seen = server.requests().size();
            Thread.sleep(500);
        }
    }

    @Test
    public void rightPasswordStoresAccountAndOpensDashboard() throws Exception {
        AccountManager am = AccountManager.get(app);
        signIn(PASSWORD, () -> am.getAccountsByType("sync.core").length > 0);

        Account[] accounts = am.getAccountsByType("sync.core");
        assertEquals(1, accounts.length);
        assertEquals(USER, accounts[0].name);
        assertEquals(server.url(), am.getUserData(accounts[0], "base_url"));
        assertEquals(EMPLOYEE, am.getUserData(accounts[0], "emp_id"));
        assertEquals(server.token(), am.peekAuthToken(accounts[0], "SYNC_TOKEN"));
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void signedInDashboardStoresCommunicationTypesTheServerHolds() throws Exception {
        server.seed("CommunicationType", "CommunicationType_ID", "{\"CommunicationType_ID\":\"" + PAGER + "\",\"Description\":\"Pager\",\"SystemTypeID\":7}");

        signIn(PASSWORD, () -> CommunicationTypeCRUD.get(app, PAGER) != null);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        assertEquals(1, server.requests("CommunicationType", "CommunicationTypes").size());
        CommunicationTypeModel stored = CommunicationTypeCRUD.get(app, PAGER);
        assertNotNull(stored);
        assertEquals("Pager", stored.getDescription());
    }

    @Test
    public void wrongPasswordShowsErrorAndStoresNoAccount() throws Exception {
        signIn("wrong", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
        assertTrue(loop.getResumedActivity() instanceof AuthenticationHomeActivity);
    }
}
