package com.jalvovex.core.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvovex.core.R;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;

/** The gear's settings: a switch the user turns is stored and shown again on the next visit. */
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

    private SwitchCompat openSettings(DashBoard dashBoard) {
        dashBoard.findViewById(R.id.imgSettings).performClick();
        runUntil(() -> shownFragment(SettingsFragment.class) != null);
        SettingsFragment settings = shownFragment(SettingsFragment.class);
        assertNotNull(settings);
        assertTrue(shownFragment(SettingsParentFragment.class) != null);
        return settings.requireView().findViewById(R.id.switchSettingStayOnTEAfterSave);
    }
}
