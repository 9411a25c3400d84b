/*
 * Opens a drawer item on the DashBoard and checks which fragment is shown in place of the chosen
 * module. Each test signs in and sets one condition: a cleared sync flag, no active network, or a
 * module denied on the server. It then opens Time Entry and asserts that the replacement screen is
 * present and the module's container is absent, or the reverse.
 */
package com.jalvovex.core.ui.connectivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment;

import org.junit.Test;

/**
 * The screens DashBoard swaps in for a drawer choice: no connection while offline before the first sync is done,
 * and subscription-not-active for a module the server denies, which stays in force.
 */
public class SwappedInScreensTest extends SignedInTest {

    @Test
    public void offlineBeforeTheFirstSyncShowsNoConnectionForADrawerItem() {
        signIn();
        // Set after signIn, so this is the value in force when the drawer item is opened.
        SharedPrefs.setIsSyncDone(false, app);
        // A null active network info is how the Robolectric connectivity shadow reports that there
        // is no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        openDrawerItem(Enums.ModuleNames.TimeEntry);

        assertNotNull(shownFragment(NoConnectionAvailable.class));
        assertNull(shownFragment(TimeEntryPageContainerFragment.class));
    }

    @Test
    public void offlineAfterTheFirstSyncStillOpensTheModule() {
        signIn();
        // The sync flag is left as signIn leaves it, so only the missing network differs from the
        // first test.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        openDrawerItem(Enums.ModuleNames.TimeEntry);

        assertNull(shownFragment(NoConnectionAvailable.class));
        assertNotNull(shownFragment(TimeEntryPageContainerFragment.class));
    }

    @Test
    public void moduleTheServerDeniesShowsSubscriptionNotActive() {
        // The denial is registered before signIn, so it is already in place when the app first
        // talks to the server.
        server.deny("TimeEntry");
        signIn();

        openDrawerItem(Enums.ModuleNames.TimeEntry);
        // The subscription screen does not appear at once, so the test waits for it before
        // asserting.
        runUntil(() -> shownFragment(SubscriptionNotActiveFragment.class) != null);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(TimeEntryPageContainerFragment.class));
    }
}
