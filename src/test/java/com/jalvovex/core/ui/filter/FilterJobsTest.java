package com.jalvovex.core.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.TimeEntryFilterPref;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.client.ClientListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.filtertype.FilterChooserActivity;
import com.jalvovex.core.ui.filter.add.filtertype.text.FilterTypeTextFragment;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.filter.view.FilterViewFragment;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment;
import com.jalvovex.stubs.server.StandInServer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A filter added on the time-entry list (and on the client list) from its filter menu, kept and sent with the list request, and edited in place; a list's sort kept when filters apply; and the rules they rest on. */
public class FilterJobsTest extends SignedInTest {

    /**
     * Seeds a filter option whose column option is the Memo field, so a value saved through it
     * puts "Memo" into the list request body, which filteredListRequest looks for.
     */
    private void seedMemoFilterOption() {
        server.seed("ScreenFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556601\",\"FilterBank_ID\":\"6d1c0b2a-1111-4222-8333-444455556602\","
                + "\"ModuleID\":8,\"FilterName\":\"Memo\",\"Type\":12,\"Conjunction\":1,\"Operator\":0,\"IsCustomField\":false,"
                + "\"ColumnOptions\":[{\"FieldCaption\":\"Memo\",\"FieldName\":\"Memo\",\"SearchFieldName\":\"Memo\",\"IsDefault\":true,\"Type\":12}]}");
    }

    /** Drawer -> Time entries -> filter menu: the filter screen, once the server's filter options are in. */
    private FilterActivity openTimeEntryFilters() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        TimeEntryPageContainerFragment list = shownFragment(TimeEntryPageContainerFragment.class);
        assertNotNull(list);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_te_list_filter));
        runUntil(() -> loop.getResumedActivity() instanceof FilterActivity
                && loop.getResumedActivity().findViewById(com.bqecore.R.id.fab).getVisibility() == View.VISIBLE);
        // The resumed activity is the failure message, so a failed check shows which screen was up
        // instead.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof FilterActivity);
        return (FilterActivity) loop.getResumedActivity();
    }

    /** FAB -> add filter -> "filter by" chooser -> the first option: the editor for that option's type. */
    private FilterAddEditActivity chooseFirstFilterOption(FilterActivity filters) {
        filters.findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof FilterAddEditActivity);
        FilterAddEditActivity add = (FilterAddEditActivity) loop.getResumedActivity();
        add.findViewById(R.id.choose_filter_by).performClick();
        runUntil(() -> true);
        // The chooser is a DialogFragment found by its tag, and its list lives in the dialog's
        // window rather than the activity, hence getDialog().findViewById.
        DialogFragment chooser = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("FilterByChooserDialogFragment");
        RecyclerView options = chooser.getDialog().findViewById(R.id.listFilterBy);
        // A RecyclerView creates no view holders until it is measured and laid out, and nothing
        // here lays it out, so a fixed 1000 by 1000 pass is forced; without it
        // findViewHolderForAdapterPosition(0) returns null.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        runUntil(() -> true);
        return add;
    }

    /** The time-entry list request that carries the memo filter. */
    private StandInServer.Request filteredListRequest() {
        // Scans the whole recorded history, not just requests after some point: any TimeEntry
        // request whose body names the Memo field and holds "Site visit" counts, so null means no
        // such request was ever recorded.
        for (StandInServer.Request r : server.requests())
            if (r.controller.equalsIgnoreCase("TimeEntry") && r.body.contains("\"Memo\"") && r.body.contains("Site visit")) return r;
        return null;
    }

    /** Filter screen -> add a memo filter "Site visit" and save it: back on the filter screen. */
    private FilterActivity addMemoFilter() {
        seedMemoFilterOption();
        FilterActivity filters = openTimeEntryFilters();
        FilterAddEditActivity add = chooseFirstFilterOption(filters);
        // A text option's editor is found under the tag "FilterTypeFragment"; the cast fails if
        // the first chooser option is not a text option.
        FilterTypeTextFragment editor = (FilterTypeTextFragment) add.getSupportFragmentManager().findFragmentByTag("FilterTypeFragment");
        ((EditText) editor.requireView().findViewById(R.id.editTextFilterSingleTextOptionValue)).setText("Site visit");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> loop.getResumedActivity() == filters);
        // Checked here so each caller goes on with exactly one saved filter in the pref store.
        assertEquals(1, TimeEntryFilterPref.getTESavedFilter(app, false).size());
        return filters;
    }

    @Test
    public void memoFilterAddedOnTimeEntryListIsKeptAndSentWithTheListRequest() {
        // Two entries dated by the current clock, one matching the memo filter and one not, so the
        // filter's effect shows as a missing row.
        for (String[] e : new String[][]{{"Site visit", "Surveyed the site"}, {"Office", "Filed the papers"}})
            server.seed("TimeEntry", "TimeEntry_ID", "{\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-200\",\"Memo\":\"" + e[0]
                    + "\",\"Description\":\"" + e[1] + "\",\"ActualHours\":\"3\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        FilterActivity filters = addMemoFilter();

        ((SwitchMaterial) filters.findViewById(R.id.switchMasterUseFilter)).setChecked(true);
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        // All three conditions are awaited because the list can still show rows from an unfiltered
        // load: the filtered request alone does not mean the shown rows have caught up.
        runUntil(() -> filteredListRequest() != null && loop.getResumedActivity() instanceof DashBoard
                && !Rows.shown(loop.getResumedActivity(), R.id.listViewTimeEntryListPage).contains("Filed the papers"));
        String shown = Rows.shown(loop.getResumedActivity(), R.id.listViewTimeEntryListPage);
        assertTrue(shown, shown.contains("Surveyed the site") && !shown.contains("Filed the papers"));

        StandInServer.Request sent = filteredListRequest();
        assertNotNull(String.valueOf(server.requests()), sent);
        assertEquals("TimeEntry", sent.controller);
        // Applying with the switch on must also leave the use-filters flag set in the pref store.
        assertTrue(TimeEntryFilterPref.getShouldUseFiltersForTEList(app));
    }

    @Test
    public void savedFilterTappedOnTheFilterScreenIsEditedInPlace() {
        FilterActivity filters = addMemoFilter();
        // The FilterViewFragment's root view is itself the RecyclerView of saved filters, so it is
        // cast directly and laid out by hand like the chooser list.
        RecyclerView saved = (RecyclerView) shownFragment(FilterViewFragment.class).requireView();
        saved.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        saved.layout(0, 0, 1000, 1000);
        // Tapping the saved row opens the add/edit screen again, and the assertion below needs it
        // pre-filled with the saved value.
        saved.findViewHolderForAdapterPosition(0).itemView.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof FilterAddEditActivity);
        FilterAddEditActivity edit = (FilterAddEditActivity) loop.getResumedActivity();
        FilterTypeTextFragment editor = (FilterTypeTextFragment) edit.getSupportFragmentManager().findFragmentByTag("FilterTypeFragment");
        EditText value = editor.requireView().findViewById(R.id.editTextFilterSingleTextOptionValue);
        assertEquals("Site visit", value.getText().toString());
        value.setText("Site survey");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> loop.getResumedActivity() == filters);
        ((SwitchMaterial) filters.findViewById(R.id.switchMasterUseFilter)).setChecked(true);
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        runUntil(() -> listRequestHolding("Site survey") != null);

        assertNotNull(String.valueOf(server.requests()), listRequestHolding("Site survey"));
        // filteredListRequest searches every recorded request, so this also relies on "Site visit"
        // never having been applied before the edit.
        assertNull(filteredListRequest()); // the old value is sent no more
        assertEquals(1, TimeEntryFilterPref.getTESavedFilter(app, false).size());
        // The text value is kept as the GUID of the first selected model id; the edit must replace
        // it there rather than add a second filter, which the size of one confirms.
        assertEquals("Site survey", TimeEntryFilterPref.getTESavedFilter(app, false).get(0).getSelectedModelIds().get(0).getGuid());
    }

    @Test
    public void sortChosenOnTheClientListIsKeptWhenTheFilterScreenApplies() {
        // Two clients whose names sort apart, so the first row tells A-to-Z from Z-to-A.
        for (String name : new String[]{"Acme", "Zenith"})
            server.seed("Client", "Client_ID", "{\"ClientID\":\"" + name + "\",\"Company\":\"" + name + " Ltd\",\"Status\":1,\"PaymentServices\":null,\"MyState\":1}");
        DashBoard dash = signIn();
        openDrawerItem(Enums.ModuleNames.Client);
        ListView rows = shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list);
        // ListView counts footer views in getCount, so they are subtracted; 2 means both seeded
        // clients have loaded.
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 2);
        shadowOf(dash).clickMenuItem(R.id.sort_za);
        runUntil(() -> firstClient(rows).equals("Zenith"));
        shadowOf(dash).clickMenuItem(R.id.menu_item_client_list_filter);
        runUntil(() -> loop.getResumedActivity() instanceof FilterActivity
                && loop.getResumedActivity().findViewById(com.bqecore.R.id.fab).getVisibility() == View.VISIBLE);
        FilterActivity filters = (FilterActivity) loop.getResumedActivity();
        // The request count so far, so clientListRequestAfter looks only at what applying sends.
        int before = server.requests().size();
        // Applied with no filter saved and the switch untouched, so only the chosen sort can shape
        // the new request.
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        runUntil(() -> loop.getResumedActivity() == dash && clientListRequestAfter(before) != null && rows.getCount() - rows.getFooterViewsCount() == 2);

        String sent = clientListRequestAfter(before).body;
        assertTrue(sent, sent.contains("\"OrderType\":\"1\"")); // Z to A
        assertEquals("Zenith", firstClient(rows));
    }

    @Test
    public void companyFilterAddedOnTheClientListShowsOnlyThatClient() {
        // The module ID comes from Enums.ModuleNames.Client, so the option belongs to the client
        // list rather than the time-entry list.
        server.seed("ScreenFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556631\",\"FilterBank_ID\":\"6d1c0b2a-1111-4222-8333-444455556632\","
                + "\"ModuleID\":" + Enums.ModuleNames.Client.getCode() + ",\"FilterName\":\"Company\",\"Type\":12,\"Conjunction\":1,\"Operator\":0,\"IsCustomField\":false,"
                + "\"ColumnOptions\":[{\"FieldCaption\":\"Company\",\"FieldName\":\"Company\",\"SearchFieldName\":\"Company\",\"IsDefault\":true,\"Type\":12}]}");
        for (String name : new String[]{"Acme", "Zenith"})
            server.seed("Client", "Client_ID", "{\"ClientID\":\"" + name + "\",\"Company\":\"" + name + " Ltd\",\"Status\":1,\"PaymentServices\":null,\"MyState\":1}");
        DashBoard dash = signIn();
        openDrawerItem(Enums.ModuleNames.Client);
        ListView rows = shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 2);
        shadowOf(dash).clickMenuItem(R.id.menu_item_client_list_filter);
        runUntil(() -> loop.getResumedActivity() instanceof FilterActivity
                && loop.getResumedActivity().findViewById(com.bqecore.R.id.fab).getVisibility() == View.VISIBLE);
        FilterActivity filters = (FilterActivity) loop.getResumedActivity();
        FilterAddEditActivity add = chooseFirstFilterOption(filters);
        FilterTypeTextFragment editor = (FilterTypeTextFragment) add.getSupportFragmentManager().findFragmentByTag("FilterTypeFragment");
        ((EditText) editor.requireView().findViewById(R.id.editTextFilterSingleTextOptionValue)).setText("Zenith Ltd");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> loop.getResumedActivity() == filters);
        ((SwitchMaterial) filters.findViewById(R.id.switchMasterUseFilter)).setChecked(true);
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        runUntil(() -> loop.getResumedActivity() == dash && rows.getCount() - rows.getFooterViewsCount() == 1);

        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        assertEquals("Zenith", firstClient(rows));
    }

    /**
     * Looks only at requests from index before onward; the "PageInfo" body text picks the paged
     * list request out of other Client calls.
     */
    private StandInServer.Request clientListRequestAfter(int before) {
        List<StandInServer.Request> all = server.requests();
        for (StandInServer.Request r : all.subList(before, all.size()))
            if (r.controller.equalsIgnoreCase("Client") && r.body.contains("PageInfo")) return r;
        return null;
    }

    private static String firstClient(ListView rows) {
        // Returns "" instead of failing while the adapter is missing or holds only footers, so
        // runUntil conditions can poll it early.
        if (rows.getAdapter() == null || rows.getCount() - rows.getFooterViewsCount() == 0) return "";
        // Builds a fresh view for position 0 from the adapter rather than reading an on-screen
        // child, so it works even if the list was never laid out.
        return ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_client_list_item_clientid)).getText().toString();
    }

    @Test
    public void projectPickedInTheFilterChooserIsSentAsTheFilterValue() {
        String project = "7d000000-0000-4000-8000-000000000031";
        // The option has two column options: ProjectID, shown, and Project_ID, the default and
        // hidden. The test expects the request to carry the project's Project_ID and the saved
        // pick to be named by its ProjectID, "P-100".
        server.seed("ScreenFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556611\",\"FilterBank_ID\":\"6d1c0b2a-1111-4222-8333-444455556612\","
                + "\"ModuleID\":8,\"FilterName\":\"Project\",\"Type\":0,\"Conjunction\":1,\"Operator\":10,\"IsCustomField\":false,\"APIName\":\"api/Project/ProjectCompact\","
                + "\"ColumnOptions\":[{\"FieldName\":\"ProjectID\",\"SearchFieldName\":\"ProjectID\",\"FieldCaption\":\"Project\",\"IsDefault\":false,\"IsVisible\":true,"
                + "\"IsDisplay\":true,\"IsDefaultDiscrete\":false,\"SortOrder\":1,\"Type\":0},{\"FieldName\":\"Project_ID\",\"SearchFieldName\":\"Project_ID\",\"FieldCaption\":\"Project\","
                + "\"IsDefault\":true,\"IsVisible\":false,\"IsDisplay\":false,\"IsDefaultDiscrete\":true,\"SortOrder\":2,\"Type\":0}]}");
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + project + "\",\"ProjectID\":\"P-100\"}");
        FilterActivity filters = openTimeEntryFilters();
        FilterAddEditActivity add = chooseFirstFilterOption(filters);

        add.findViewById(R.id.textViewFilterSingleOption).performClick();
        // Waits until the chooser's list exists and has an adapter before measuring it, since its
        // rows arrive after the activity resumes.
        runUntil(() -> loop.getResumedActivity() instanceof FilterChooserActivity && chooserRows() != null && chooserRows().getAdapter() != null);
        RecyclerView rows = chooserRows();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        FilterChooserActivity chooser = (FilterChooserActivity) loop.getResumedActivity();
        // The list_choose item on the chooser's container fragment confirms the tapped row and
        // returns to the add screen.
        chooser.getSupportFragmentManager().findFragmentById(R.id.filterChooserContainer).onOptionsItemSelected(new RoboMenuItem(R.id.list_choose));
        runUntil(() -> loop.getResumedActivity() == add);
        // A pick-from-list option is saved through the editor tagged "FilterSingleOptionFragment",
        // not the text editor.
        add.getSupportFragmentManager().findFragmentByTag("FilterSingleOptionFragment").onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> loop.getResumedActivity() == filters);
        ((SwitchMaterial) filters.findViewById(R.id.switchMasterUseFilter)).setChecked(true);
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        runUntil(() -> listRequestHolding(project) != null);

        assertNotNull(String.valueOf(server.requests()), listRequestHolding(project));
        assertEquals("P-100", TimeEntryFilterPref.getTESavedFilter(app, false).get(0).getSelectedModelIds().get(0).getName());
    }

    private RecyclerView chooserRows() {
        return loop.getResumedActivity().findViewById(R.id.rVSelectionList);
    }

    /**
     * Any TimeEntry request in the whole history whose body contains value; unlike
     * filteredListRequest it does not need the "Memo" field name.
     */
    private StandInServer.Request listRequestHolding(String value) {
        for (StandInServer.Request r : server.requests())
            if (r.controller.equalsIgnoreCase("TimeEntry") && r.body.contains(value)) return r;
        return null;
    }

    @Test
    public void savedFilterLeftSwitchedOffIsNotSent() {
        FilterActivity filters = addMemoFilter();
        // The request count so far, so listRequestAfter finds only what applying sends.
        int before = server.requests().size();

        // Applied with the master switch never turned on, so a list request must go out without
        // the saved filter.
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        runUntil(() -> listRequestAfter(before) != null);

        assertNotNull(String.valueOf(server.requests()), listRequestAfter(before));
        // Over the whole history, so no request may ever have carried the memo filter.
        assertNull(filteredListRequest());
    }

    @Test
    public void savedFilterRowShownAgainForAnotherFilterKeepsTheFirstOneOn() {
        // Seeds a second text option, so a second saved filter can be added beside the memo one.
        server.seed("ScreenFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556621\",\"FilterBank_ID\":\"6d1c0b2a-1111-4222-8333-444455556622\","
                + "\"ModuleID\":8,\"FilterName\":\"Description\",\"Type\":12,\"Conjunction\":1,\"Operator\":0,\"IsCustomField\":false,"
                + "\"ColumnOptions\":[{\"FieldCaption\":\"Description\",\"FieldName\":\"Description\",\"SearchFieldName\":\"Description\",\"IsDefault\":true,\"Type\":12}]}");
        FilterActivity filters = addMemoFilter();
        // Adds a second text filter, valued "Office", from whichever option the chooser lists
        // first.
        FilterTypeTextFragment editor = (FilterTypeTextFragment) chooseFirstFilterOption(filters).getSupportFragmentManager().findFragmentByTag("FilterTypeFragment");
        ((EditText) editor.requireView().findViewById(R.id.editTextFilterSingleTextOptionValue)).setText("Office");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> loop.getResumedActivity() == filters);
        RecyclerView saved = (RecyclerView) shownFragment(FilterViewFragment.class).requireView();
        // Waits until both saved filters are rows in the adapter.
        runUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter rows = saved.getAdapter();
        // Holders are created and bound by hand, bypassing layout, to act out recycling: row 1 is
        // bound and switched off, then a holder first bound to row 0 is rebound to row 1.
        RecyclerView.ViewHolder secondRow = rows.createViewHolder(saved, rows.getItemViewType(1));
        rows.bindViewHolder(secondRow, 1);
        ((SwitchMaterial) secondRow.itemView.findViewById(R.id.switchUseFilter)).setChecked(false);

        RecyclerView.ViewHolder firstRow = rows.createViewHolder(saved, rows.getItemViewType(0));
        rows.bindViewHolder(firstRow, 0);
        rows.bindViewHolder(firstRow, 1); // the first row's view shows the second filter, as after a scroll

        // Rebinding sets the holder's switch to the second filter's off state; the first filter
        // must still read as on, so that change must not be written back to the filter the holder
        // showed before.
        assertTrue(TimeEntryFilterPref.getTESavedFilter(app, false).get(0).getUseFilter());
        assertFalse(TimeEntryFilterPref.getTESavedFilter(app, false).get(1).getUseFilter());
    }

    /**
     * The TimeEntry counterpart of clientListRequestAfter: from index before onward, the first
     * request whose body holds "PageInfo".
     */
    private StandInServer.Request listRequestAfter(int before) {
        List<StandInServer.Request> all = server.requests();
        for (StandInServer.Request r : all.subList(before, all.size()))
            if (r.controller.equalsIgnoreCase("TimeEntry") && r.body.contains("PageInfo")) return r;
        return null;
    }

    @Test
    public void textFilterWithNoValueIsRefused() {
        seedMemoFilterOption();
        FilterActivity filters = openTimeEntryFilters();

        FilterAddEditActivity add = chooseFirstFilterOption(filters);
        FilterTypeTextFragment editor = (FilterTypeTextFragment) add.getSupportFragmentManager().findFragmentByTag("FilterTypeFragment");
        // Saves without typing any value into the editor.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> true);

        assertEquals("please enter the value", ShadowToast.getTextOfLatestToast());
        assertTrue(loop.getResumedActivity() instanceof FilterAddEditActivity);
        // Before any filter is saved the pref store may give null, so either null or empty passes.
        assertTrue(TimeEntryFilterPref.getTESavedFilter(app, false) == null || TimeEntryFilterPref.getTESavedFilter(app, false).isEmpty());
    }
}
