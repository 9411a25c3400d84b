/*
 * Drives the sign-in screen against the test server and checks what each attempt leaves behind.
 * With the right password there must be one sync.core account holding the user, API URL, employee
 * ID and token, with the DashBoard in front. A communication type seeded on the server must be
 * fetched once and stored locally. With a wrong password there must be an error toast, no account,
 * and the sign-in screen still resumed.
 */
package com.jalvovex.core.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign-in on the stand-in server, reached through the app's host setting. */
public class SignInOnServerTest extends SignedInTest {
    /**
     * Fixed record ID used both as the seeded row's key and for the local lookup, which ties the
     * stored row to what the server held.
     */
    private static final String PAGER = "5c4d3e2f-aaaa-4bbb-8ccc-0d1e2f3a4b5c";

    @Test
    public void rightPasswordStoresAccountAndOpensDashboard() throws Exception {
        AccountManager am = AccountManager.get(app);
        // The condition passed with the password is that a sync.core account exists. The asserts
        // then require exactly one, with the expected user data and token.
        typeAndSignIn(PASSWORD, () -> am.getAccountsByType("sync.core").length > 0);

        Account[] accounts = am.getAccountsByType("sync.core");
        assertEquals(1, accounts.length);
        assertEquals(USER, accounts[0].name);
        assertEquals(server.apiUrl(), am.getUserData(accounts[0], "base_url"));
        assertEquals(EMPLOYEE, am.getUserData(accounts[0], "emp_id"));
        assertEquals(server.token(), am.peekAuthToken(accounts[0], "SYNC_TOKEN"));
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void signedInDashboardStoresCommunicationTypesTheServerHolds() throws Exception {
        server.seed("CommunicationType", "CommunicationType_ID", "{\"CommunicationType_ID\":\"" + PAGER + "\",\"Description\":\"Pager\",\"SystemTypeID\":7}");

        typeAndSignIn(PASSWORD, () -> CommunicationTypeCRUD.get(app, PAGER) != null);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        // Exactly one CommunicationTypes request is allowed, so the dashboard fetches this table
        // once per sign-in.
        assertEquals(1, server.requests("CommunicationType", "CommunicationTypes").size());
        CommunicationTypeModel stored = CommunicationTypeCRUD.get(app, PAGER);
        assertNotNull(stored);
        assertEquals("Pager", stored.getDescription());
    }

    @Test
    public void wrongPasswordShowsErrorAndStoresNoAccount() throws Exception {
        // A wrong password changes no screen and stores no account, so the condition is that some
        // toast has been shown.
        typeAndSignIn("wrong", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
        assertTrue(loop.getResumedActivity() instanceof AuthenticationHomeActivity);
    }
}
