package com.jalvovex.core.ui.connectivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment;

import org.junit.Test;

/** DashBoard swaps the no-connection screen in for a drawer choice while offline before the first sync is done. */
public class NoConnectionTest extends SignedInTest {

    @Test
    public void offlineBeforeTheFirstSyncShowsNoConnectionForADrawerItem() {
        signIn();
        SharedPrefs.setIsSyncDone(false, app);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        openDrawerItem(Enums.ModuleNames.TimeEntry);

        assertNotNull(shownFragment(NoConnectionAvailable.class));
        assertNull(shownFragment(TimeEntryPageContainerFragment.class));
    }

    @Test
    public void offlineAfterTheFirstSyncStillOpensTheModule() {
        signIn();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        openDrawerItem(Enums.ModuleNames.TimeEntry);

        assertNull(shownFragment(NoConnectionAvailable.class));
        assertNotNull(shownFragment(TimeEntryPageContainerFragment.class));
    }
}
