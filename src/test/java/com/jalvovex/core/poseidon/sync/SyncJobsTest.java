/*
 * Signs in against the seeded server and checks what the sync stores locally or sends up. The
 * first test waits for a seeded timer to appear in local storage. Three tests share a setup that
 * cuts the network and inserts a timer marked New on the device. They then either bring the
 * network back through a connectivity broadcast, broadcast that there is none, or make the server
 * refuse timers, and check how many PostTimer calls arrive and what state the timer keeps. The
 * last test stores a group through the bulk store without calling signIn.
 */
package com.jalvovex.core.poseidon.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.model.auxilary.GroupModel;
import com.jalvovex.core.poseidon.storage.BulkCRUDS;
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The first sync after sign-in, and timers changed offline that go up when the network returns. */
public class SyncJobsTest extends SignedInTest {
    private static final String TIMER = "3f2e1d0c-5555-4666-8777-a1b2c3d4e5f6";

    @Test
    public void firstSyncAfterSignInStoresTheServersTimers() {
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Memo\":\"Design review\",\"Status\":2}");

        signIn();
        // Polls until the sync has written the timer; the assertions read it only after that.
        runUntil(() -> TimerCRUD.get(app, TIMER) != null);

        // The message is the server's request log, so a failure shows which calls were made.
        assertNotNull(String.valueOf(server.requests()), TimerCRUD.get(app, TIMER));
        assertEquals("Design review", TimerCRUD.get(app, TIMER).getMemo());
    }

    @Test
    public void timerAddedOfflineIsPostedWhenTheNetworkComesBack() {
        ShadowConnectivityManager network = signInAndAddTimerOffline();

        networkReturns(network);
        // Waits until the server holds a record under the timer's id, which only the upload can
        // put there.
        runUntil(() -> server.record(TIMER) != null);

        // Exactly one PostTimer, so the offline timer was sent once.
        assertEquals(1, server.requests("Timer", "PostTimer").size());
        assertEquals("Written offline", server.record(TIMER).path("Memo").asText());
    }

    @Test
    public void lostConnectionUploadsNothing() {
        signInAndAddTimerOffline();

        // The broadcast carries the no-connectivity flag instead of a connected NetworkInfo, and
        // the active network is still null from the setup.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // The condition holds at the first check, so this only lets runUntil take its step before
        // checking; it does not wait for an upload, which should never come.
        runUntil(() -> true);

        assertTrue(server.requests("Timer", "PostTimer").isEmpty());
        assertNull(server.record(TIMER));
    }

    @Test
    public void timerTheServerRefusesStaysPendingForTheNextUpload() {
        ShadowConnectivityManager network = signInAndAddTimerOffline();
        // From here on, the server refuses Timer calls: after the offline insert and before the
        // network returns.
        server.deny("Timer");

        networkReturns(network);
        // Waits only for the attempt, since a refused upload leaves no record to wait for.
        runUntil(() -> !server.requests("Timer", "PostTimer").isEmpty());

        assertEquals(1, server.requests("Timer", "PostTimer").size());
        assertNull(server.record(TIMER));
        // The timer keeps the New state it was inserted with, so the refusal did not mark it as
        // sent.
        assertEquals(Integer.valueOf(Enums.MyState.getCode(Enums.MyState.New)), TimerCRUD.get(app, TIMER).getMyState());
    }

    /** Signs in, loses the network and keeps a new timer on the device, as the timer screens do offline. */
    private ShadowConnectivityManager signInAndAddTimerOffline() {
        signIn();
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // A null active network makes the device look offline before the insert, so the insert
        // does not upload.
        network.setActiveNetworkInfo(null);
        TimerModel offline = new TimerModel();
        offline.setTimer_ID(TIMER);
        offline.setMemo("Written offline");
        offline.setStatus(Enums.TimerStatus.Stop.getCode());
        offline.setMyState(Enums.MyState.getCode(Enums.MyState.New));
        TimerCRUD.insert(app, offline);
        // Nothing went up while offline, so any PostTimer counted later comes from the network's
        // return.
        assertTrue(server.requests("Timer", "PostTimer").isEmpty());
        return network;
    }

    private void networkReturns(ShadowConnectivityManager network) {
        // A connected Wi-Fi NetworkInfo; the same object is set as active and sent in the
        // broadcast, so code reading either one sees the network up.
        NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Set before the broadcast, so a receiver that asks ConnectivityManager while handling it
        // finds the device connected.
        network.setActiveNetworkInfo(up);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, up));
    }

    /** A fetched page of groups is stored through the sync's bulk store, as its other tables are. */
    @Test
    public void fetchedGroupsAreStored() {
        GroupModel group = new GroupModel();
        group.setGroup_ID("6a6a0000-0000-4000-8000-000000000001");
        group.setGroupID("Partners");

        // The table name "Groups" chooses where the bulk store writes; the array holds one model.
        BulkCRUDS.bulkInsert(app, "Groups", new GroupModel[]{group});

        assertNotNull(GroupCRUD.get(app, "6a6a0000-0000-4000-8000-000000000001"));
        assertEquals("Partners", GroupCRUD.get(app, "6a6a0000-0000-4000-8000-000000000001").getGroupID());
    }
}
