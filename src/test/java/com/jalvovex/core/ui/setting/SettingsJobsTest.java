/*
 * Drives the app's settings screen end to end under Robolectric. Each test signs in through the
 * inherited SignedInTest helpers, opens settings with the gear on the DashBoard, and then uses a
 * switch, tab, button or menu item. It then calls runUntil so the looper and the server can finish
 * before anything is asserted. Results are read from three places: SharedPrefs and
 * NonPersistantPrefs values, requests the server recorded, and activities or intents the app
 * started. Server seeds, failures and security grants are always set before signIn. openSettings
 * is shared by every test and returns the stay-on-entry switch.
 */
package com.jalvovex.core.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.filters.ClientFilterPref;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.movement.LocationOptionsActivity;
import com.jalvovex.core.ui.movement.TripSettingModel;
import com.jalvovex.core.ui.movement.TripsListFragment;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.timeentry.detail.TimeEntryDetailViewFragment;

import com.jalvovex.stubs.server.StandInServer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gear's settings: a switch stored and shown again, a time entry field shown, trip options kept, push
 * notifications turned on and off, calendar sync, saved filters cleared, help, and the About tab with its bug report.
 */
public class SettingsJobsTest extends SignedInTest {
    /**
     * Fixed IDs that tie each setup to its checks. ENTRY is the seeded time entry. PROJECT and
     * EXPENSE are the IDs picked in trip options and expected back in the stored model. DEVICE is
     * the registration ID planted before unregistering, and the DELETE path must end with it.
     */
    private static final String ENTRY = "5e000000-0000-4000-8000-000000000001", PROJECT = "5e000000-0000-4000-8000-000000000002",
            EXPENSE = "5e000000-0000-4000-8000-000000000003", DEVICE = "5e000000-0000-4000-8000-000000000004";

    /**
     * Reads the preference before touching the UI, so the test holds whatever default the app
     * starts with. One click must flip the stored value, and the switch found when settings are
     * opened again must show the flipped value.
     */
    @Test
    public void stayOnTimeEntryAfterSaveIsStoredAndShownAgain() {
        DashBoard dashBoard = signIn();
        boolean before = SharedPrefs.getStayTimeEntryInNewModeAfterSave(app);

        SwitchCompat stay = openSettings(dashBoard);
        assertEquals(before, stay.isChecked());
        stay.performClick();
        assertEquals(!before, SharedPrefs.getStayTimeEntryInNewModeAfterSave(app));

        // Opening settings again through the gear and reading the switch ties what the screen
        // displays to what was stored by the click.
        assertEquals(!before, openSettings(dashBoard).isChecked());
    }

    /** Fields: a time entry field turned on in the Fields tab is shown on the entry's detail. */
    @Test
    public void timeEntryFieldTurnedOnInSettingsIsShownOnTheEntry() {
        // Seeds one entry dated today at midnight for the signed-in EMPLOYEE. Its Description text
        // is what the time entry list is later awaited to contain.
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\","
                + "\"DisplayProject\":\"P-210\",\"ActivityID\":\"Review\",\"Description\":\"Seeded entry\",\"ActualHours\":\"1.5\","
                + "\"BillableHours\":\"1.5\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);
        ((BottomNavigationView) shownFragment(SettingsParentFragment.class).requireView().findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_fields);
        runUntil(() -> shownFragment(SettingsFieldFragment.class) != null);
        // The first section of rv_fields must be headed Time & Expenses, and the first row inside
        // its own list opens TimeEntrySettingFieldsActivity.
        View section = Rows.of((RecyclerView) shownFragment(SettingsFieldFragment.class).requireView().findViewById(R.id.rv_fields)).get(0);
        assertEquals("Time & Expenses", ((TextView) section.findViewById(R.id.textViewHeading)).getText().toString());
        Rows.of((RecyclerView) section.findViewById(R.id.rv_settingsField)).get(0).performClick(); // the time entries row
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntrySettingFieldsActivity);
        Activity fields = loop.getResumedActivity();
        SwitchCompat memo = fields.findViewById(R.id.switchTEMemoSetting);
        // The memo field starts off, so the click turns it on. Going back must keep that choice,
        // because the entry's detail later has to show vgTEDetailMemo as visible.
        assertFalse(memo.isChecked());
        memo.performClick();
        fields.onBackPressed();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        Activity list = openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> Rows.shown(list, R.id.listViewTimeEntryListPage).contains("Seeded entry"));
        // More than one ListView in the window can carry this id, so the first one holding rows is
        // used. Its first row is then clicked with the adapter's item id, as a tap on the row
        // would pass it.
        ListView entries = Rows.<ListView>withId(list.getWindow().getDecorView(), R.id.listViewTimeEntryListPage).stream()
                .filter(l -> l.getCount() > 0).findFirst().orElseThrow();
        entries.performItemClick(Rows.of(entries).get(0), 0, entries.getAdapter().getItemId(0));
        runUntil(() -> shownFragment(TimeEntryDetailViewFragment.class) != null);
        assertEquals(View.VISIBLE, shownFragment(TimeEntryDetailViewFragment.class).requireView().findViewById(R.id.vgTEDetailMemo).getVisibility());
    }

    /** Tracking options: the trip options opened from settings keep the project and expense code chosen for tracked trips. */
    @Test
    public void tripOptionsChosenFromSettingsAreKept() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION); // granted earlier by the user
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);

        // The tracking miles option button opens LocationOptionsActivity; the instance and title
        // checks confirm the trip options screen is the resumed one.
        shownFragment(SettingsFragment.class).requireView().findViewById(R.id.buttonSettingTrackingMilesOption).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof LocationOptionsActivity);
        Activity options = loop.getResumedActivity();
        assertTrue(String.valueOf(options), options instanceof LocationOptionsActivity);
        assertEquals("Trip Options", String.valueOf(((LocationOptionsActivity) options).getSupportActionBar().getTitle()));
        // Chooses project P-100 and expense code Mileage, each with its ID, through the inherited
        // pick helper. The action bar's home item then leaves the screen and returns to the
        // DashBoard.
        pick(options, R.id.selectionViewTripProjectType, PROJECT, "P-100", null);
        pick(options, R.id.selectionViewExpenseLogEditExpenseType, EXPENSE, "Mileage", null);
        shadowOf(options).clickMenuItem(android.R.id.home);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        // what the screen stored; read leniently, as Parcelable.getStability() (which a device hides from Jackson) is
        // written under Robolectric and NonPersistantPrefs' strict reading refuses it
        String stored = app.getSharedPreferences("com.jalvovex.core.global.non_persistant_app_settings", android.content.Context.MODE_PRIVATE)
                .getString("com.jalvovex.core.global.KEY_TRIP_SETTINGS", "");
        // Parses the raw JSON kept under the trip settings key into TripSettingModel, ignoring
        // unknown properties. If nothing was stored, the empty default has no content to map and
        // Jackson throws, so the test fails there.
        TripSettingModel kept = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(stored, TripSettingModel.class);
        assertEquals(PROJECT, kept.getProject_id());
        assertEquals(EXPENSE, kept.getExpense_id());
        assertNotNull(shownFragment(TripsListFragment.class)); // the trips list the options were opened over
    }

    /** Notification settings: push notifications turned on register this device, with its push token, on the server. */
    @Test
    public void pushNotificationsTurnedOnRegisterTheDevice() throws Exception {
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);
        SwitchCompat push = shownFragment(SettingsFragment.class).requireView().findViewById(R.id.switchSettingPushNotifications);
        // Push starts unchecked after a plain sign-in, so the click below turns it on.
        assertFalse(push.isChecked());

        push.performClick();
        // Waits until the RegisterDevice call is recorded and a non-empty DeviceInfo id is stored;
        // both must hold before the asserts read them.
        runUntil(() -> !server.requests("DeviceInfo", "RegisterDevice").isEmpty() && !NonPersistantPrefs.getDeviceInfoId(app).isEmpty());

        // Exactly one registration is sent. Its body names the signed-in EMPLOYEE, carries a
        // non-empty DeviceID, and has a DeviceInfo_ID equal to the id kept on the device. The push
        // preference must end up on.
        assertEquals(1, server.requests("DeviceInfo", "RegisterDevice").size());
        JsonNode device = new ObjectMapper().readTree(server.requests("DeviceInfo", "RegisterDevice").get(0).body);
        assertEquals(EMPLOYEE, device.path("User_ID").asText());
        assertFalse(device.toString(), device.path("DeviceID").asText().isEmpty()); // the push service's token
        assertEquals(device.path("DeviceInfo_ID").asText(), NonPersistantPrefs.getDeviceInfoId(app));
        assertTrue(SharedPrefs.shouldReceivePush(app));
    }

    /** Notification settings: push notifications turned off unregister this device from the server and forget its registration. */
    @Test
    public void pushNotificationsTurnedOffUnregisterTheDevice() {
        DashBoard dashBoard = signIn();
        // Sets both preferences directly so the switch opens checked and a known DEVICE id is
        // there to unregister.
        SharedPrefs.setShouldReceivePush(true, app); // opted in, and this device registered, earlier in the session
        NonPersistantPrefs.setDeviceInfoId(DEVICE, app);
        openSettings(dashBoard);
        SwitchCompat push = shownFragment(SettingsFragment.class).requireView().findViewById(R.id.switchSettingPushNotifications);
        assertTrue(push.isChecked());

        push.performClick();
        // The loop ends once the UnRegisterDevice request is recorded and the stored device id has
        // been emptied.
        runUntil(() -> !server.requests("DeviceInfo", "UnRegisterDevice").isEmpty() && NonPersistantPrefs.getDeviceInfoId(app).isEmpty());

        // The unregister call must use DELETE with a path ending in /DEVICE. Afterwards the push
        // preference is off and the stored id is the empty string.
        StandInServer.Request sent = server.requests("DeviceInfo", "UnRegisterDevice").get(0);
        assertEquals("DELETE", sent.method);
        assertTrue(sent.path, sent.path.endsWith("/" + DEVICE));
        assertFalse(SharedPrefs.shouldReceivePush(app));
        assertEquals("", NonPersistantPrefs.getDeviceInfoId(app));
    }

    /** Calendar sync turned on writes the user's events into the device calendar; signing out removes them. */
    @Test
    public void calendarSyncTurnedOnWritesEventsToDeviceCalendarAndSignOutRemovesThem() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR); // granted earlier by the user
        // Tomorrow's date, formatted yyyy-MM-dd. The seeded event uses it for a one-off timed slot
        // from 10:00 to 11:00.
        String day = new DateTime().plusDays(1).toString("yyyy-MM-dd");
        server.seed("Event", "Event_ID", "{\"Name\":\"Design review\",\"EventDate\":\"" + day + "T10:00:00\",\"StartDateTime\":\"" + day
                + "T10:00:00\",\"EndDateTime\":\"" + day + "T11:00:00\",\"IsRecurringEvent\":false,\"AllDayEvent\":false}");
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);

        // Turning calendar sync on must write the seeded event into CalendarContract. Comparing
        // the list's toString with [Design review] proves it is the only event there.
        shownFragment(SettingsFragment.class).requireView().findViewById(R.id.switchSettingCalSync).performClick();
        runUntil(() -> deviceEvents().contains("Design review"));
        assertEquals("[Design review]", deviceEvents().toString());

        // Signing out shows a confirmation dialog whose positive button is pressed. The wait then
        // needs both the authentication screen resumed and the device calendar empty.
        dashBoard.findViewById(R.id.signOutTextView).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof com.jalvovex.core.ui.authentication.AuthenticationHomeActivity && deviceEvents().isEmpty());
        assertEquals("[]", deviceEvents().toString());
    }

    /** The titles of the events in the device's calendar. */
    private java.util.List<String> deviceEvents() {
        // Queries only the TITLE column of every event through the app's content resolver. The
        // try-with-resources closes the cursor after the rows are copied into the list.
        java.util.List<String> titles = new java.util.ArrayList<>();
        try (android.database.Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    /**
     * Turns on filter use for the client list first, so there is a flag to reset. Confirming the
     * dialog must send exactly one ClearAllScreenFilters request and set the flag back to false.
     */
    @Test
    public void clearSavedFiltersClearsThemOnServerAndDevice() {
        DashBoard dashBoard = signIn();
        ClientFilterPref.setShouldUseFiltersForClientList(true, app);
        openSettings(dashBoard);

        shownFragment(SettingsFragment.class).requireView().findViewById(R.id.resetFilterSetting).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> !server.requests("GeneralApi", "ClearAllScreenFilters").isEmpty());

        assertEquals(1, server.requests("GeneralApi", "ClearAllScreenFilters").size());
        assertEquals(false, ClientFilterPref.getShouldUseFiltersForClientList(app));
    }

    @Test
    public void helpOpensTheHelpPage() {
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);

        // Calls onOptionsItemSelected directly with a RoboMenuItem carrying the help id, instead
        // of opening the menu. The next started activity must be ACTION_VIEW with data containing
        // /webapp/help/.
        shownFragment(SettingsFragment.class).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.help));

        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().contains("/webapp/help/"));
    }

    @Test
    public void aboutShowsServerVersionAndBugReportGoesToSupport() {
        // Seeds version data with separate CoreApi and HostApi parts. The About tab must show the
        // CoreApi ApiVersion as Core version : 9.4.1, not HostApi's 3.2.
        server.seed("Version", "CoreMaster", "{\"CoreMaster\":\"m7\",\"CoreApi\":{\"ApiVersion\":\"9.4.1\",\"DatabaseVersion\":\"88\"},"
                + "\"HostApi\":{\"ApiVersion\":\"3.2\",\"DatabaseVersion\":\"12\"}}");
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);

        BottomNavigationView tabs = shownFragment(SettingsParentFragment.class).requireView().findViewById(R.id.navigationView);
        tabs.setSelectedItemId(R.id.navigation_about);
        // The wait needs the About fragment shown and the version request recorded, so the core
        // version text is read only after the request was made.
        runUntil(() -> shownFragment(SettingsAboutFragment.class) != null && !server.requests("GeneralApi", "version").isEmpty());
        android.view.View about = shownFragment(SettingsAboutFragment.class).requireView();
        assertEquals("Core version : 9.4.1", ((TextView) about.findViewById(R.id.textViewSettingCoreVersion)).getText().toString());

        // The version detail button starts a chooser wrapping an ACTION_SEND intent. Its first
        // recipient is the support address, and its body includes an App version : line.
        about.findViewById(R.id.buttonVersionDetail).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("bugreports@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version : "));
    }

    /** About: the server's version call fails and no version was stored earlier; a long press on the core version keeps the screen. */
    @Test
    public void aboutCoreVersionLongPressedWithoutAStoredVersionKeepsTheScreen() {
        // Makes the version call fail before sign-in, so the About tab has no version to show or
        // store.
        server.fail("GeneralApi", "version", "The version is not available.");
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);

        BottomNavigationView tabs = shownFragment(SettingsParentFragment.class).requireView().findViewById(R.id.navigationView);
        tabs.setSelectedItemId(R.id.navigation_about);
        runUntil(() -> shownFragment(SettingsAboutFragment.class) != null && !server.requests("GeneralApi", "version").isEmpty());
        android.view.View about = shownFragment(SettingsAboutFragment.class).requireView();
        // A long press on the core version, after a failed lookup, must leave the detail text
        // empty and keep the DashBoard as the resumed activity.
        about.findViewById(R.id.textViewSettingCoreVersion).performLongClick();
        runUntil(() -> true);

        assertEquals("", ((TextView) about.findViewById(R.id.textViewSettingCoreVersionDetail)).getText().toString());
        assertEquals(dashBoard, loop.getResumedActivity());
    }

    /** Options: a profile without a client module; the client info bar switch is stored like the others. */
    @Test
    public void clientInfoBarSwitchedWithoutAClientModuleIsStored() {
        // Grants allRights to every module except Client, so the signed-in profile has no client
        // module.
        java.util.Map<Integer, java.util.List<String>> grants = new java.util.HashMap<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) if (m != Enums.ModuleNames.Client) grants.put(m.getCode(), allRights());
        server.setSecurity(grants);
        DashBoard dashBoard = signIn();
        boolean before = SharedPrefs.getClientInfoBarOnOFF(app);
        openSettings(dashBoard);

        // The client info bar switch is clicked without a client module; the stored flag must
        // still flip and the DashBoard must stay resumed.
        shownFragment(SettingsFragment.class).requireView().findViewById(R.id.switchSettingShowClientInfoBarOnList).performClick();
        runUntil(() -> true);

        assertEquals(!before, SharedPrefs.getClientInfoBarOnOFF(app));
        assertEquals(dashBoard, loop.getResumedActivity());
    }

    /**
     * Clicks the gear, waits for SettingsFragment, and asserts that both it and
     * SettingsParentFragment are shown. It returns the stay-on-entry switch, which only the first
     * test uses; the other tests call it just to reach the settings screen.
     */
    private SwitchCompat openSettings(DashBoard dashBoard) {
        dashBoard.findViewById(R.id.imgSettings).performClick();
        runUntil(() -> shownFragment(SettingsFragment.class) != null);
        SettingsFragment settings = shownFragment(SettingsFragment.class);
        assertNotNull(settings);
        assertTrue(shownFragment(SettingsParentFragment.class) != null);
        return settings.requireView().findViewById(R.id.switchSettingStayOnTEAfterSave);
    }
}
