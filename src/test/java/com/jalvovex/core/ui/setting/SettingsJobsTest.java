package com.jalvovex.core.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.filters.ClientFilterPref;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The gear's settings: a switch stored and shown again, saved filters cleared, help, and the About tab with its bug report. */
public class SettingsJobsTest extends SignedInTest {

    @Test
    public void stayOnTimeEntryAfterSaveIsStoredAndShownAgain() {
        DashBoard dashBoard = signIn();
        boolean before = SharedPrefs.getStayTimeEntryInNewModeAfterSave(app);

        SwitchCompat stay = openSettings(dashBoard);
        assertEquals(before, stay.isChecked());
        stay.performClick();
        assertEquals(!before, SharedPrefs.getStayTimeEntryInNewModeAfterSave(app));

        assertEquals(!before, openSettings(dashBoard).isChecked());
    }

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

        shownFragment(SettingsFragment.class).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.help));

        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().contains("/webapp/help/"));
    }

    @Test
    public void aboutShowsServerVersionAndBugReportGoesToSupport() {
        server.seed("Version", "CoreMaster", "{\"CoreMaster\":\"m7\",\"CoreApi\":{\"ApiVersion\":\"9.4.1\",\"DatabaseVersion\":\"88\"},"
                + "\"HostApi\":{\"ApiVersion\":\"3.2\",\"DatabaseVersion\":\"12\"}}");
        DashBoard dashBoard = signIn();
        openSettings(dashBoard);

        BottomNavigationView tabs = shownFragment(SettingsParentFragment.class).requireView().findViewById(R.id.navigationView);
        tabs.setSelectedItemId(R.id.navigation_about);
        runUntil(() -> shownFragment(SettingsAboutFragment.class) != null && !server.requests("GeneralApi", "version").isEmpty());
        android.view.View about = shownFragment(SettingsAboutFragment.class).requireView();
        assertEquals("Core version : 9.4.1", ((TextView) about.findViewById(R.id.textViewSettingCoreVersion)).getText().toString());

        about.findViewById(R.id.buttonVersionDetail).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("bugreports@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version : "));
    }

    private SwitchCompat openSettings(DashBoard dashBoard) {
        dashBoard.findViewById(R.id.imgSettings).performClick();
        runUntil(() -> shownFragment(SettingsFragment.class) != null);
        SettingsFragment settings = shownFragment(SettingsFragment.class);
        assertNotNull(settings);
        assertTrue(shownFragment(SettingsParentFragment.class) != null);
        return settings.requireView().findViewById(R.id.switchSettingStayOnTEAfterSave);
    }
}
