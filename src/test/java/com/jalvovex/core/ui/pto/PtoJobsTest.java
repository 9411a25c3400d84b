package com.jalvovex.core.ui.pto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.pto.edit.PtoEditActivity;
import com.jalvovex.core.ui.timeexpense.Connectivity;
import com.jalvovex.core.ui.timeexpense.Rows;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Time off reached from the DashBoard's drawer: request it, and the refusal without an approver. */
public class PtoJobsTest extends SignedInTest {
    private static final String APPROVER = "70000000-0000-4000-8000-000000000001";

    @Test
    public void requestIsPostedToServer() {
        Activity edit = openNewRequest();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPtoEditSubmitTo)).onItemSelected(APPROVER, "Sam Lead", null);
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        runUntil(() -> !server.records("PTORequests").isEmpty());

        List<ObjectNode> stored = server.records("PTORequests");
        assertEquals(String.valueOf(server.requests()), 1, stored.size());
        assertEquals(EMPLOYEE, stored.get(0).path("Employee_ID").asText());
        assertEquals(8.0, stored.get(0).path("TotalHours").asDouble(), 0.001);
        assertEquals(APPROVER, stored.get(0).path("WorkflowState").path(0).path("SentTo_ID").asText());
    }

    @Test
    public void requestWithoutApproverIsRefused() {
        Activity edit = openNewRequest();
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        runUntil(() -> true);

        assertEquals("Required", ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPtoEditSubmitTo)).getError());
        assertEquals(edit, loop.getResumedActivity());
        assertTrue(server.requests("PTO", "PostPTORequest").isEmpty());
    }

    @Test
    public void requestEndingBeforeItStartsIsRefused() {
        Activity edit = openNewRequest();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPtoEditSubmitTo)).onItemSelected(APPROVER, "Sam Lead", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.datePickerPTOEditEndDate)).setDate(new DateTime().plusDays(5).withTimeAtStartOfDay());
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        runUntil(() -> true);

        assertEquals(app.getString(R.string.message_to_from_date_error), ShadowToast.getTextOfLatestToast());
        assertEquals(edit, loop.getResumedActivity());
        assertTrue(server.requests("PTO", "PostPTORequest").isEmpty());
    }

    @Test
    public void listShowsRequestTheServerHolds() {
        server.seed("PTORequests", "PTORequests_ID", "{\"StartDate\":\"" + new DateTime().plusDays(3).toString("yyyy-MM-dd") + "T00:00:00\",\"EndDate\":\""
                + new DateTime().plusDays(3).toString("yyyy-MM-dd") + "T00:00:00\",\"TotalHours\":6,\"RequestMemo\":\"Dentist\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        runUntil(() -> shownRows(dashBoard).contains("Dentist"));

        assertTrue(shownRows(dashBoard), shownRows(dashBoard).contains("Dentist"));
    }

    private static String shownRows(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.pto_list))
            for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) b.append(Rows.texts(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }

    private Activity openNewRequest() {
        signIn();
        openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        Connectivity.deliver(app);
        runUntil(() -> true);
        shownFragment(PtoListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PtoEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof PtoEditActivity);
        Connectivity.deliver(app);
        runUntil(() -> true);
        DateTime day = new DateTime().plusDays(7).withTimeAtStartOfDay();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.datePickerPTOEditStartDate)).setDate(day);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.datePickerPTOEditEndDate)).setDate(day);
        ((EditText) edit.findViewById(R.id.textViewPtoEditHoursRequested)).setText("8");
        return edit;
    }
}
