/*
 * Tests an employee's HR pages under Robolectric. Each test seeds JSON records on the test server
 * and opens the employee screen for SAM through openHrTab. It then turns the HR ViewPager to one
 * Enums.HrModules page and lists, adds, edits or deletes a record there. Afterwards it checks the
 * server's requests and records, or the local salary store. openAddFromHrPage,
 * openDetailFromHrPage and confirmDelete share the navigation for the add, detail and delete
 * flows. pickBenefit feeds a benefit straight into an editor's selection view. The seed helpers
 * and pickBenefit use the fixed BENEFIT and ASSIGNMENT ids, so usage records, assignments and
 * picked benefits all refer to the same benefit.
 */
package com.jalvovex.core.ui.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.employee.EmployeeActivity;
import com.jalvovex.core.ui.employee.EmployeeListFragment;
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitAssignmentEditActivity;
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitEligibilityDetailFragment;
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitEligibilityListFragment;
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageDetailFragment;
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageEditActivity;
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageListFragment;
import com.jalvovex.core.ui.hr.journals.JournalsListFragment;
import com.jalvovex.core.ui.hr.models.EmployeeBenefit;
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel;
import com.jalvovex.core.ui.hr.quickfilter.EmployeeBenefitFilterDialogFragment;
import com.jalvovex.core.ui.hr.salary_history.SalaryHistoryDetailFragment;
import com.jalvovex.core.ui.hr.salary_history.SalaryHistoryEditActivity;
import com.jalvovex.core.ui.hr.salary_history.SalaryHistoryListFragment;

import org.joda.time.DateTime;
import org.junit.Test;

/** The HR tab of an employee (drawer -> employees -> an employee -> HR) and the lists it holds. */
public class HrTabJobsTest extends SignedInTest {
    /**
     * SAM is the id of the employee openHrTab seeds and opens; the seeded HR records for that
     * employee and the expected Employee_ID values use it.
     */
    private static final String SAM = "d0d0d0d0-0000-4000-8000-000000000001";
    /**
     * BENEFIT and ASSIGNMENT tie records together: seedUsage and pickBenefit refer to the
     * assignment written by seedAssignment and to its benefit.
     */
    private static final String BENEFIT = "b0b0b0b0-0000-4000-8000-000000000001", ASSIGNMENT = "b1b1b1b1-0000-4000-8000-000000000001";

    @Test
    public void salaryHistoryTabShowsTheEmployeesSalaries() {
        seedSalary();
        // A salary for EMPLOYEE, a different id from SAM, is seeded too, so the single row
        // expected below shows that the tab lists only the opened employee's salaries.
        server.seed("EmployeeSalaryHistory", "EmployeeSalaryHistory_ID", "{\"EmployeeSalaryHistory_ID\":\"e1e1e1e1-0000-4000-8000-000000000002\","
                + "\"Employee_ID\":\"" + EMPLOYEE + "\",\"Title\":\"Someone else's\",\"BaseSalary\":\"1\",\"EffectiveDate\":\"2026-01-01T00:00:00\",\"PayPeriod\":5}");
        // The HR tab must be opened after both salaries are seeded, because openHrTab signs in and
        // the list loads from what the server then holds.
        HumanResourceFragment hr = openHrTab();

        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(Enums.HrModules.SalaryHistory.getCode(), false);
        runUntil(() -> shownFragment(SalaryHistoryListFragment.class) != null);
        RecyclerView list = shownFragment(SalaryHistoryListFragment.class).requireView().findViewById(R.id.rvSalaryHistory);
        // The wait is for any rows, and the exact count is asserted after it, so a list showing
        // both salaries fails the check and does not hang the test.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows exist only after measure and layout, so the list is sized before the first row's
        // title is read.
        assertEquals("Senior Engineer", ((TextView) list.getChildAt(0).findViewById(R.id.textViewSalaryHistory)).getText().toString());
    }

    @Test
    public void salaryPullKeepsAnotherEmployeesStoredSalaries() {
        seedSalary();
        HumanResourceFragment hr = openHrTab();
        SalaryHistoryModel earlier = new SalaryHistoryModel(); // stored on this device when the other employee's salaries were shown
        earlier.setEmployeeID(EMPLOYEE);
        // The other employee's salary goes straight into the local store, not onto the server, so
        // only the local store can still hold it after the pull.
        SalaryHistoryCRUD.INSTANCE.insert(app, earlier);
        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(Enums.HrModules.SalaryHistory.getCode(), false);
        runUntil(() -> shownFragment(SalaryHistoryListFragment.class) != null);
        shownFragment(SalaryHistoryListFragment.class).onRefresh(); // a pull on the list
        // At least two salary requests are awaited, so the one made by the pull is included and
        // not only the page's first load.
        runUntil(() -> server.requests("EmployeeSalaryHistory", "EmployeeSalaryHistories").size() >= 2);

        // After the pull, SAM has the one server salary, and EMPLOYEE's locally stored row is
        // still there, so the refresh did not clear another employee's rows.
        assertEquals(1, SalaryHistoryCRUD.INSTANCE.getSalaryHistory(app, SAM).size());
        assertEquals(1, SalaryHistoryCRUD.INSTANCE.getSalaryHistory(app, EMPLOYEE).size());
    }

    @Test
    public void journalsTabLoadsTheNextPageAtTheListsEnd() {
        // The ids end in 10 + i, so i = 1 gives ...0011 and i = 26 gives ...0036; the ids stay
        // distinct and of the same length.
        for (int i = 1; i <= 26; i++)
            server.seed("Journal", "Journal_ID", "{\"Journal_ID\":\"a0a0a0a0-0000-4000-8000-0000000000" + (10 + i) + "\",\"Employee_ID\":\"" + SAM
                    + "\",\"JournalTypeName\":\"Commendation\",\"StatusName\":\"Open\",\"RecordDate\":\"2026-03-10T00:00:00\",\"Description\":\"Note " + i + "\"}");
        HumanResourceFragment hr = openHrTab();
        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(Enums.HrModules.Journals.getCode(), false);
        runUntil(() -> shownFragment(JournalsListFragment.class) != null);
        RecyclerView list = shownFragment(JournalsListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        // The wait is for 25 rows out of 26 seeded, so the 26th can only appear through a second
        // page.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 25);
        // The list is 400 pixels high, so the first page overflows it and a scroll can reach its
        // end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        // Scrolling far past the content lands on the last row, which is where the next-page load
        // awaited below is expected to start.
        list.scrollBy(0, 100000);
        runUntil(() -> list.getAdapter().getItemCount() == 26);

        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void benefitAssignedOnTheHrTabIsSavedForTheEmployee() {
        Activity edit = openAddFromHrPage(Enums.HrModules.BenefitEligibility, BenefitEligibilityListFragment.class,
                BenefitAssignmentEditActivity.class);
        // The benefit is set on the editor before saving, since the saved record must carry
        // BENEFIT.
        pickBenefit(edit);
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("EmployeeBenefit").size());
        ObjectNode saved = server.records("EmployeeBenefit").get(0);
        assertEquals(SAM, saved.path("Employee_ID").asText());
        assertEquals(BENEFIT, saved.path("Benefit_ID").asText());
        // Only the date prefix of StartDate is compared, so any time part the app writes is
        // allowed.
        assertTrue(saved.path("StartDate").asText().startsWith("2026-01-01"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void benefitUsageOnTheHrTabIsSavedForTheEmployee() {
        Activity edit = openAddFromHrPage(Enums.HrModules.BenefitUsage, BenefitUsageListFragment.class, BenefitUsageEditActivity.class);
        pickBenefit(edit);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.startDateHrBenefitUsage)).onDateSet(new DatePicker(edit), 2026, 1, 9);
        EditText hours = edit.findViewById(R.id.etHrBenefitUsageTotalTimeOff);
        // Focus comes before the text, in the same order as a user typing into the hours field.
        hours.requestFocus();
        hours.setText("8");
        ((EditText) edit.findViewById(R.id.etHrBenefitUsageEditDescription)).setText("Dentist");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("EmployeeBenefitUsage").size());
        ObjectNode saved = server.records("EmployeeBenefitUsage").get(0);
        assertEquals(SAM, saved.path("Employee_ID").asText());
        assertEquals(BENEFIT, saved.path("Benefit_ID").asText());
        assertEquals("Dentist", saved.path("Description").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void benefitUsageWithoutDescriptionIsNotSent() {
        // Same setup as the test above, but no description is typed.
        Activity edit = openAddFromHrPage(Enums.HrModules.BenefitUsage, BenefitUsageListFragment.class, BenefitUsageEditActivity.class);
        pickBenefit(edit);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.startDateHrBenefitUsage)).onDateSet(new DatePicker(edit), 2026, 1, 9);
        EditText hours = edit.findViewById(R.id.etHrBenefitUsageTotalTimeOff);
        hours.requestFocus();
        hours.setText("8");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        // No finish is awaited here, because a refused save keeps the editor open.
        runUntil(() -> true);

        assertTrue(server.requests("EmployeeBenefitUsage", "PostEmployeeBenefitUsage").isEmpty());
        // The description field shows an error and the editor stays open: the two signs that the
        // save was refused.
        assertTrue(((TextInputLayout) edit.findViewById(R.id.tilHrBenefitUsageEditDescription)).isErrorEnabled());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void benefitUsageTabShowsTheEmployeesAccruedTime() {
        // The expected info bar texts below match the sums of the seeded values: 40 + 8 earned
        // gives 48, 8 used, and 32 + 8 available gives 40.
        server.seed("BenefitsAccrued", "BenefitsAccrued_ID", "{\"VacEarned\":40,\"SickEarned\":8,\"VacUsed\":8,\"VacAvailable\":32,\"SickAvailable\":8}");
        HumanResourceFragment hr = openHrTab();
        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(Enums.HrModules.BenefitUsage.getCode(), false);
        // The accrued totals are requested when the page opens, so that request is awaited before
        // the info bar is read.
        runUntil(() -> !server.requests("EmployeeBenefitUsage", "BenefitsAccrued").isEmpty());
        View usage = shownFragment(BenefitUsageListFragment.class).requireView();

        // The accrued request must name SAM in its body, so the totals are for the opened
        // employee.
        assertTrue(server.requests("EmployeeBenefitUsage", "BenefitsAccrued").get(0).body.contains(SAM));
        // The expected text goes through CurrencyUtils.minifyLargeNumbersForBenefits, so the
        // assertion sets no number format of its own.
        assertEquals(CurrencyUtils.minifyLargeNumbersForBenefits("48.0", app, false), ((TextView) usage.findViewById(R.id.textViewInfobar1)).getText().toString());
        assertEquals(CurrencyUtils.minifyLargeNumbersForBenefits("8.0", app, false), ((TextView) usage.findViewById(R.id.textViewInfobar2)).getText().toString());
        assertEquals(CurrencyUtils.minifyLargeNumbersForBenefits("40.0", app, false), ((TextView) usage.findViewById(R.id.textViewInfobar3)).getText().toString());
    }

    @Test
    public void benefitUsageYearToDateFilterSendsItsRangeAsIsoDates() {
        HumanResourceFragment hr = openHrTab();
        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(Enums.HrModules.BenefitUsage.getCode(), false);
        runUntil(() -> !server.requests("EmployeeBenefitUsage", "BenefitsAccrued").isEmpty());
        // Tapping the period text opens the benefit filter dialog.
        shownFragment(BenefitUsageListFragment.class).requireView().findViewById(com.bqecore.R.id.textViewPeriod).performClick();
        runUntil(() -> shownFragment(EmployeeBenefitFilterDialogFragment.class) != null);
        // The request count is taken before Apply, so the request at index asked is the one Apply
        // sends.
        int asked = server.requests("EmployeeBenefitUsage", "BenefitsAccrued").size();
        // Apply is tapped without changing the choice, so the range sent is the dialog's starting
        // one, checked below as year to date.
        shownFragment(EmployeeBenefitFilterDialogFragment.class).requireView().findViewById(R.id.buttonEmployeeBenefitFilterApply).performClick();
        runUntil(() -> server.requests("EmployeeBenefitUsage", "BenefitsAccrued").size() > asked);

        String sent = server.requests("EmployeeBenefitUsage", "BenefitsAccrued").get(asked).body;
        // The range must start on the first day of the current year at midnight, written as ISO
        // text right after a quote.
        assertTrue(sent, sent.contains("\"" + new DateTime().toString("yyyy") + "-01-01T00:00:00"));
        // The end must carry today's date followed by a time part; only the date is compared, so
        // the check does not depend on the time of day.
        assertTrue(sent, sent.contains("\"" + new DateTime().toString("yyyy-MM-dd") + "T"));
    }

    @Test
    public void salaryAddedOnTheHrTabStartsFromTheLastOneAndIsSaved() {
        seedSalary();
        Activity edit = openAddFromHrPage(Enums.HrModules.SalaryHistory, SalaryHistoryListFragment.class, SalaryHistoryEditActivity.class);
        // The new salary form starts with the title of SAM's seeded salary.
        assertEquals("Senior Engineer", ((EditText) edit.findViewById(R.id.editTextTitle)).getText().toString());
        EditText base = edit.findViewById(R.id.textViewEmployeeBaseSalary);
        base.requestFocus();
        base.setText("95000");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // Two records are expected: the seeded one at index 0 and the new one at index 1, with the
        // copied title and the typed 95000.
        assertEquals(2, server.records("EmployeeSalaryHistory").size());
        ObjectNode saved = server.records("EmployeeSalaryHistory").get(1);
        assertEquals(SAM, saved.path("Employee_ID").asText());
        assertEquals("Senior Engineer", saved.path("Title").asText());
        assertEquals(95000, saved.path("BaseSalary").asDouble(), 0);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void salaryEditedFromItsDetailIsPut() {
        seedSalary();
        // The salary list has its own list id, rvSalaryHistory, which is passed to
        // openDetailFromHrPage.
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.SalaryHistory, SalaryHistoryListFragment.class, R.id.rvSalaryHistory, SalaryHistoryDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof SalaryHistoryEditActivity);
        Activity edit = loop.getResumedActivity();
        EditText base = edit.findViewById(R.id.textViewEmployeeBaseSalary);
        base.requestFocus();
        base.setText("97000");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // One PutEmployeeSalaryHistory request and still one stored salary show the 90000 seed was
        // updated to 97000 in place.
        assertEquals(1, server.requests("EmployeeSalaryHistory", "PutEmployeeSalaryHistory").size());
        assertEquals(1, server.records("EmployeeSalaryHistory").size());
        assertEquals(97000, server.records("EmployeeSalaryHistory").get(0).path("BaseSalary").asDouble(), 0);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void salaryDeletedFromItsDetailLeavesTheServer() {
        seedSalary();
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.SalaryHistory, SalaryHistoryListFragment.class, R.id.rvSalaryHistory, SalaryHistoryDetailFragment.class);
        confirmDelete(detail);

        // One DeleteEmployeeSalaryHistory request and an empty store show the seeded salary was
        // removed.
        assertEquals(1, server.requests("EmployeeSalaryHistory", "DeleteEmployeeSalaryHistory").size());
        assertTrue(server.records("EmployeeSalaryHistory").isEmpty());
    }

    @Test
    public void benefitUsageEditedFromItsDetailIsPut() {
        seedUsage();
        // The usage page's list id is rv_hr_benefit_usage.
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.BenefitUsage, BenefitUsageListFragment.class, R.id.rv_hr_benefit_usage, BenefitUsageDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof BenefitUsageEditActivity);
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.etHrBenefitUsageEditDescription)).setText("Dentist and optician");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // One PutEmployeeBenefitUsage request and one stored usage show the description was
        // changed on the seeded record.
        assertEquals(1, server.requests("EmployeeBenefitUsage", "PutEmployeeBenefitUsage").size());
        assertEquals(1, server.records("EmployeeBenefitUsage").size());
        assertEquals("Dentist and optician", server.records("EmployeeBenefitUsage").get(0).path("Description").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void benefitUsageDeletedFromItsDetailLeavesTheServer() {
        seedUsage();
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.BenefitUsage, BenefitUsageListFragment.class, R.id.rv_hr_benefit_usage, BenefitUsageDetailFragment.class);
        confirmDelete(detail);

        assertEquals(1, server.requests("EmployeeBenefitUsage", "DeleteEmployeeBenefitUsage").size());
        assertTrue(server.records("EmployeeBenefitUsage").isEmpty());
    }

    @Test
    public void benefitAssignmentEditedFromItsDetailIsPut() {
        seedAssignment();
        // The eligibility page uses the same rv_hr_benefit_usage list id as the usage page.
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.BenefitEligibility, BenefitEligibilityListFragment.class, R.id.rv_hr_benefit_usage, BenefitEligibilityDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof BenefitAssignmentEditActivity);
        Activity edit = loop.getResumedActivity();
        runUntil(() -> true); // the stored assignment is shown before the user changes it
        ((CoreSpinnerDialogView) edit.findViewById(R.id.endDateHRHrBenefitEligibilitySickTime)).onDateSet(new DatePicker(edit), 2026, 11, 31);
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.requests("EmployeeBenefit", "PutEmployeeBenefit").size());
        assertEquals(1, server.records("EmployeeBenefit").size());
        assertTrue(server.records("EmployeeBenefit").get(0).path("EndDate").asText().startsWith("2026-12-31"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void benefitAssignmentDeletedFromItsDetailLeavesTheServer() {
        seedAssignment();
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.BenefitEligibility, BenefitEligibilityListFragment.class, R.id.rv_hr_benefit_usage, BenefitEligibilityDetailFragment.class);
        confirmDelete(detail);

        // One DeleteEmployeeBenefit request and an empty store show the seeded assignment was
        // removed.
        assertEquals(1, server.requests("EmployeeBenefit", "DeleteEmployeeBenefit").size());
        assertTrue(server.records("EmployeeBenefit").isEmpty());
    }

    @Test
    public void benefitAssignmentDetailStopsRefreshingWhenTheServerSendsNoAssignment() {
        seedAssignment();
        server.fail("EmployeeBenefit", "GetEmployeeBenefit", 204, ""); // no content: the assignment is gone from the server
        FragmentActivity detail = openDetailFromHrPage(Enums.HrModules.BenefitEligibility, BenefitEligibilityListFragment.class, R.id.rv_hr_benefit_usage, BenefitEligibilityDetailFragment.class);
        runUntil(() -> !server.requests("EmployeeBenefit", "GetEmployeeBenefit").isEmpty());

        // Once the empty reply has been handled, the detail must not be left in the refreshing
        // state.
        assertFalse(((SwipeRefreshLayout) detail.findViewById(R.id.swipeRefreshLayoutDetail)).isRefreshing());
    }

    private void seedUsage() {
        // The usage points at BENEFIT and at the ASSIGNMENT id, and its TimeOff is sent as a
        // string; its Description of Dentist is what the edit test extends.
        server.seed("EmployeeBenefitUsage", "EmployeeBenefitUsage_ID", "{\"EmployeeBenefitUsage_ID\":\"b3b3b3b3-0000-4000-8000-000000000001\",\"Employee_ID\":\"" + SAM
                + "\",\"Benefit_ID\":\"" + BENEFIT + "\",\"BenefitName\":\"Vacation\",\"EmployeeBenefit_ID\":\"" + ASSIGNMENT
                + "\",\"StartDate\":\"2026-02-09T00:00:00\",\"EndDate\":\"2026-02-09T00:00:00\",\"TimeOff\":\"8\",\"Description\":\"Dentist\"}");
    }

    private void seedAssignment() {
        // The assignment has a StartDate but no EndDate, which the edit test then sets.
        server.seed("EmployeeBenefit", "EmployeeBenefit_ID", "{\"EmployeeBenefit_ID\":\"" + ASSIGNMENT + "\",\"Employee_ID\":\"" + SAM + "\",\"Benefit_ID\":\""
                + BENEFIT + "\",\"BenefitName\":\"Vacation\",\"BenefitType\":1,\"StartDate\":\"2026-01-01T00:00:00\"}");
    }

    /** Opens the employee's HR tab, turns to page and taps the first row of its list, which opens the record's detail. */
    private FragmentActivity openDetailFromHrPage(Enums.HrModules page, Class<? extends Fragment> listType, int listId, Class<? extends Fragment> detailType) {
        HumanResourceFragment hr = openHrTab();
        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(page.getCode(), false);
        runUntil(() -> shownFragment(listType) != null);
        RecyclerView list = shownFragment(listType).requireView().findViewById(listId);
        // Any row count is accepted here, and the first row is tapped, so each test seeds the
        // record it wants as the only one of its kind.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Rows exist only after measure and layout, so the list is sized before getChildAt(0) is
        // used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        runUntil(() -> shownFragment(detailType) != null);
        return (FragmentActivity) loop.getResumedActivity();
    }

    /** Taps delete on the detail's menu and yes on the confirmation, and waits for the detail to close. */
    private void confirmDelete(FragmentActivity detail) {
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        // The confirmation is found by its fragment tag, not by its type, and the wait ends as
        // soon as that tagged fragment is added.
        runUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("BottomSheetYesNoHelperDialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("BottomSheetYesNoHelperDialog")).requireView().findViewById(R.id.button2).performClick();
        runUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }

    /** SAM's salary on the server, and one of another employee's. */
    private void seedSalary() {
        // BaseSalary is seeded as the string 90000; the add and edit tests compare against it and
        // replace it.
        server.seed("EmployeeSalaryHistory", "EmployeeSalaryHistory_ID", "{\"EmployeeSalaryHistory_ID\":\"e1e1e1e1-0000-4000-8000-000000000001\","
                + "\"Employee_ID\":\"" + SAM + "\",\"Title\":\"Senior Engineer\",\"BaseSalary\":\"90000\",\"EffectiveDate\":\"2026-01-01T00:00:00\",\"PayPeriod\":5}");
    }

    /** What the benefit picker does when the user picks the employee's benefit. */
    private static void pickBenefit(Activity edit) {
        // The EmployeeBenefit gets the BENEFIT and ASSIGNMENT ids, a name and a start date; the
        // assignment test expects that date back as StartDate.
        EmployeeBenefit benefit = new EmployeeBenefit();
        benefit.setBenefit_ID(BENEFIT);
        benefit.setEmployeeBenefit_ID(ASSIGNMENT);
        benefit.setBenefitName("Vacation");
        benefit.setStartDate("2026-01-01T00:00:00");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewBenefit)).onItemSelected(BENEFIT, "Vacation", benefit);
    }

    /** Opens the employee's HR tab, turns to page and taps its add button. */
    private Activity openAddFromHrPage(Enums.HrModules page, Class<? extends Fragment> list, Class<? extends Activity> editor) {
        HumanResourceFragment hr = openHrTab();
        ((ViewPager) hr.requireView().findViewById(com.bqecore.R.id.containerViewPager)).setCurrentItem(page.getCode(), false);
        runUntil(() -> shownFragment(list) != null);
        shownFragment(list).requireView().findViewById(R.id.fab).performClick();
        // The editor is matched by class, because the add button starts a separate activity rather
        // than a fragment.
        runUntil(() -> editor.isInstance(loop.getResumedActivity()));
        return loop.getResumedActivity();
    }

    /** Signs in, opens the employee list from the drawer, the seeded employee's screen and its HR tab. */
    private HumanResourceFragment openHrTab() {
        // The employee is seeded before signIn, so it is on the server when the employee list
        // first loads.
        server.seed("Employee", "Employee_ID", "{\"Employee_ID\":\"" + SAM + "\",\"EmployeeID\":\"SPark\",\"FirstName\":\"Sam\","
                + "\"LastName\":\"Park\",\"Title\":\"Engineer\",\"Role\":0,\"Gender\":0,\"SubmitTo\":0,\"CompTimeFrequency\":0,\"Status\":1,\"MyState\":1}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Employee);
        ListView employees = shownFragment(EmployeeListFragment.class).requireView().findViewById(R.id.employee_list);
        // -1 means no matching row yet; the assertion below fails the test with a message instead
        // of a click on a bad position.
        int row = -1;
        for (int i = 0; i < employees.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no convertView, because the ListView is not
            // laid out and has no child views to read.
            TextView name = employees.getAdapter().getView(i, null, employees).findViewById(R.id.textViewEmployeeListItemDisplayAs);
            // Rows without the display view are skipped, and when several rows match, the last one
            // wins.
            if (name != null && "SPark".contentEquals(name.getText())) row = i;
        }
        assertTrue("the list shows no SPark", row >= 0);
        // performItemClick gets the row view, position and adapter id, the same values a real tap
        // passes to the list's listener.
        employees.performItemClick(employees.getAdapter().getView(row, null, employees), row, employees.getAdapter().getItemId(row));
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeActivity);
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(2, false);
        // The wait for HumanResourceFragment confirms that page index 2 of the employee pager
        // holds the HR tab.
        runUntil(() -> shownFragment(HumanResourceFragment.class) != null);
        HumanResourceFragment hr = shownFragment(HumanResourceFragment.class);
        assertNotNull("the HR tab is not shown", hr);
        return hr;
    }
}
