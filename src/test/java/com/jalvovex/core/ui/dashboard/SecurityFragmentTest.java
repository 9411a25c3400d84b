/*
 * Builds a security profile in which every right of every module is granted except the time entry
 * module's simple time card right, and signs in with it. The test then opens the Time Card drawer
 * item and checks that SecurityFragment, showing the denied message, appears in place of
 * TimeCardParentFragment.
 */
package com.jalvovex.core.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;

import org.junit.Test;

import java.util.StringJoiner;
import java.util.TreeSet;

/** The no-permission screen: a module the user's profile does not allow shows SecurityFragment in its place. */
public class SecurityFragmentTest extends SignedInTest {

    @Test
    public void timeCardWithoutSimpleTimeCardRightShowsNoPermission() {
        // every right of every module granted, but the time entry module's simple time card right refused
        StringJoiner modules = new StringJoiner(",");
        TreeSet<Integer> codes = new TreeSet<>();
        // The codes go into a TreeSet, so a code that several ModuleNames share gives one module
        // entry, and modules are listed in ascending code order.
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) codes.add(m.getCode());
        for (int code : codes) {
            StringJoiner module = new StringJoiner(",", "{", "}").add("\"ModuleID\":" + code);
            for (String right : allRights()) {
                boolean refused = code == Enums.ModuleNames.TimeEntry.getCode() && right.equals("Allow_Access_To_Simple_Time_Card");
                module.add("\"" + right + "\":{\"IsAccessible\":" + !refused + ",\"DisplayAS\":\"" + right + "\"}");
            }
            modules.add(module.toString());
        }
        server.setSecurityProfile("{\"Profile_ID\":\"6c5b4a39-0000-4111-8222-933344445555\",\"Name\":\"Staff\",\"User_ID\":\""
                + EMPLOYEE + "\",\"Modules\":[" + modules + "]}");
        signIn();
        // The drawer is opened only once the parsed profile holds a time entry module, so the
        // refused right is in place when TimeCard is chosen.
        runUntil(() -> DashBoard.securityModuleModel.timeEntrySecurityModule != null);
        openDrawerItem(Enums.ModuleNames.TimeCard);
        runUntil(() -> shownFragment(SecurityFragment.class) != null);
        SecurityFragment shown = shownFragment(SecurityFragment.class);
        assertNotNull(shown);
        // The check runs both ways: the no-permission screen is shown, and the time card screen is
        // not.
        assertNull(shownFragment(TimeCardParentFragment.class));
        assertEquals(app.getString(R.string.permission_page_denied_message),
                ((TextView) shown.requireView().findViewById(R.id.textViewPermission)).getText().toString());
    }
}
