package com.jalvovex.core.ui.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.benefits.BenefitEditActivity;
import com.jalvovex.core.ui.hr.benefits.BenefitsListFragment;
import com.jalvovex.core.ui.hr.incidents.IncidentEditActivity;
import com.jalvovex.core.ui.hr.incidents.IncidentsListFragment;
import com.jalvovex.core.ui.hr.journals.JournalEditActivity;
import com.jalvovex.core.ui.hr.journals.JournalsListFragment;
import com.jalvovex.core.ui.hr.models.IncidentTypeCompactModel;
import com.jalvovex.core.ui.hr.models.JournalStatusModel;
import com.jalvovex.core.ui.hr.models.JournalTypeCompact;
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel;
import com.jalvovex.core.ui.hr.reviews.ReviewAddActivity;
import com.jalvovex.core.ui.hr.reviews.ReviewsListFragment;

import org.junit.Test;

/** Human resources jobs, reached from the DashBoard's drawer. */
public class HrJobsTest extends SignedInTest {
    private static final String STAFF = "3c4d5e6f-0000-4111-8222-933344445555";
    /**
     * TYPE serves as the ID of a journal type, an incident type and a review template alike; each
     * test checks only its own field.
     */
    private static final String TYPE = "4d5e6f70-0000-4111-8222-933344445555", STATUS = "5e6f7081-0000-4111-8222-933344445555";

    @Test
    public void addJournalSavesIt() {
        Activity edit = fillNewJournal();
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("Journal").size());
        ObjectNode saved = server.records("Journal").get(0);
        assertEquals(STAFF, saved.path("Employee_ID").asText());
        assertEquals(TYPE, saved.path("JournalType_ID").asText());
        assertEquals("Helped the new hire", saved.path("Description").asText());
        // The date is compared by prefix, so any time part after it does not matter.
        assertTrue(saved.path("RecordDate").asText().startsWith("2026-03-10"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void journalRefusedByServerStaysOpenWithItsMessage() {
        // Makes the server refuse PostJournal with this message; the form must show it in a
        // snackbar, store nothing and stay open.
        server.fail("Journal", "PostJournal", "Journal type is inactive.");
        Activity edit = fillNewJournal();
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> edit.findViewById(com.google.android.material.R.id.snackbar_text) != null);

        assertEquals("Journal type is inactive.", ((TextView) edit.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(server.records("Journal").isEmpty());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void journalWithoutTypeStatusOrDateIsNotSent() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Journal);
        shownFragment(JournalsListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof JournalEditActivity);
        Activity edit = loop.getResumedActivity();

        // Only the employee and the note are set; type, status and date stay empty, so no POST may
        // go out and the form stays open.
        pick(edit, R.id.employeeSelectionViewEmployee, STAFF, "Sam Lee", null);
        ((EditText) edit.findViewById(R.id.etHrJournalEditNote)).setText("Helped the new hire");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> true);

        assertTrue(server.requests("Journal", "PostJournal").isEmpty());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addIncidentSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeIncident);
        shownFragment(IncidentsListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof IncidentEditActivity);
        Activity edit = loop.getResumedActivity();

        pick(edit, R.id.employeeSelectionViewEmployee, STAFF, "Sam Lee", null);
        pick(edit, R.id.employeeSelectionViewReportedBy, EMPLOYEE, "Pat", null);
        // The incident type model carries the same ID and name given to pick, and the saved
        // IncidentType_ID is checked against it.
        pick(edit, R.id.selectionViewIncidentType, TYPE, "Slip", new IncidentTypeCompactModel(TYPE, "Slip"));
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewIncidentDate)).onDateSet(new DatePicker(edit), 2026, 2, 11);
        ((EditText) edit.findViewById(R.id.editTextLocation)).setText("Lobby");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("EmployeeIncident").size());
        ObjectNode saved = server.records("EmployeeIncident").get(0);
        assertEquals(STAFF, saved.path("Employee_ID").asText());
        assertEquals(TYPE, saved.path("IncidentType_ID").asText());
        assertEquals("Lobby", saved.path("Location").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addBenefitSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Benefit);
        shownFragment(BenefitsListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof BenefitEditActivity);
        Activity edit = loop.getResumedActivity();

        ((EditText) edit.findViewById(R.id.etBenefitProfileName)).setText("Vacation 2026");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // A benefit needs only its name here; it is stored as BenefitName.
        assertEquals(1, server.records("Benefit").size());
        assertEquals("Vacation 2026", server.records("Benefit").get(0).path("BenefitName").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addEmployeeReviewSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        shownFragment(ReviewsListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReviewAddActivity);
        Activity edit = loop.getResumedActivity();

        // The review template model is built with setters, its ID and name matching the values
        // passed to pick.
        ReviewTemplateCompactModel template = new ReviewTemplateCompactModel();
        template.setReviewTemplate_ID(TYPE);
        template.setTemplateName("Annual");
        pick(edit, R.id.employeeSelectionViewEmployee, STAFF, "Sam Lee", null);
        pick(edit, R.id.employeeSelectionViewReviewedBy, EMPLOYEE, "Pat", null);
        pick(edit, R.id.selectionViewReviewTemplate, TYPE, "Annual", template);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewReviewStartDate)).onDateSet(new DatePicker(edit), 2026, 5, 1);
        ((EditText) edit.findViewById(R.id.etHrEditReviewName)).setText("2026 annual review");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("EmployeeReview").size());
        ObjectNode saved = server.records("EmployeeReview").get(0);
        assertEquals(STAFF, saved.path("Employee_ID").asText());
        assertEquals(TYPE, saved.path("ReviewTemplate_ID").asText());
        assertEquals("2026 annual review", saved.path("ReviewName").asText());
        assertTrue(edit.isFinishing());
    }

    /** Signs in, opens a new journal from the drawer and fills every field the journal needs. */
    private Activity fillNewJournal() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Journal);
        shownFragment(JournalsListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof JournalEditActivity);
        Activity edit = loop.getResumedActivity();
        pick(edit, R.id.employeeSelectionViewEmployee, STAFF, "Sam Lee", null);
        pick(edit, R.id.employeeSelectionViewReportedBy, EMPLOYEE, "Pat", null);
        // The journal type and status models carry the same ID and name as their pick calls.
        pick(edit, R.id.selectionViewJournalType, TYPE, "Commendation", new JournalTypeCompact(null, true, false, TYPE, "Commendation"));
        pick(edit, R.id.selectionViewJournalStatus, STATUS, "Open", new JournalStatusModel(null, true, false, STATUS, "Open"));
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewJournalDate)).onDateSet(new DatePicker(edit), 2026, 2, 10);
        ((EditText) edit.findViewById(R.id.etHrJournalEditNote)).setText("Helped the new hire");
        return edit;
    }
}
