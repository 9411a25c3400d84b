/*
 * Drives two selection dialogs opened from edit screens and checks what they list and what they
 * return. The group test opens the expense-code edit screen and clicks the group multi-selection
 * view. It taps the first row and saves through the dialog's toolbar menu, then reads the joined
 * text and the id list back from the view. The client test seeds two clients and opens the client
 * spinner on the project edit screen. It searches for one client, then clears the query, checking
 * the listed companies each time. The static helpers find each dialog by its fragment tag and read
 * its rows.
 */
package com.jalvovex.core.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.expensecode.ExpenseCodeListFragment;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.custom.selectiondialog.GroupSelectionListDialogFragment;
import com.jalvovex.core.ui.project.ProjectListFragment;
import com.jalvovex.core.ui.project.edit.ProjectEditActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The group picker of the expense-code edit screen: its provider answers from the server, and a tapped group is picked. */
public class PickerJobsTest extends SignedInTest {
    private static final String DESIGN = "9a8b7c6d-1111-4222-8333-444455556601";

    @Test
    public void groupPickerListsTheServersGroupsAndPicksTheTappedOne() {
        server.seed("Group", "Group_ID", "{\"Group_ID\":\"" + DESIGN + "\",\"GroupID\":\"Design\",\"Description\":\"Design work\",\"IsActive\":true,\"IsSystem\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.ExpenseCode);
        ExpenseCodeListFragment list = shownFragment(ExpenseCodeListFragment.class);
        assertNotNull(list);
        // The fab id is taken from a different R class than the other ids in this file.
        list.requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseCodeEditActivity);
        AppCompatActivity edit = (AppCompatActivity) loop.getResumedActivity();
        GroupMultiSelectionView groups = edit.findViewById(R.id.multiSelectionViewExpenseEditGroups);

        groups.performClick();
        // picker is checked first because rows dereferences it without a null check; the order of
        // the && terms keeps the poll from throwing before the dialog is added.
        runUntil(() -> picker(edit) != null && rows(edit) != null && rows(edit).getAdapter() != null && rows(edit).getAdapter().getCount() > 0);
        ListView rows = rows(edit);
        // The rows must be preceded by a Groups request to the server.
        assertFalse(server.requests("Group", "Groups").isEmpty());
        assertTrue(rows.getAdapter().getCount() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        Toolbar toolbar = picker(edit).requireView().findViewById(R.id.toolbarSelectionList);
        // The selection is applied by the toolbar's save action, which is invoked directly through
        // the menu.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_multi_selection_list_save, 0);
        runUntil(() -> true);

        // The view writes each picked group followed by a comma and a space, so a single pick
        // leaves a trailing separator.
        assertEquals("Design, ", ((TextView) groups.findViewById(R.id.textViewSelectionViewTextValue)).getText().toString());
        assertEquals(DESIGN, groups.getGuids().get(0));
    }

    @Test
    public void clientPickerListsEveryClientAgainWhenItsSearchIsCleared() {
        // Two active clients, in the order the list is expected to show them.
        for (String[] client : new String[][]{{"c1e00000-0000-4000-8000-000000000001", "ACME", "Acme"}, {"c1e00000-0000-4000-8000-000000000002", "BETA", "Beta"}}) {
            server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + client[0] + "\",\"ClientID\":\"" + client[1] + "\",\"Company\":\"" + client[2]
                    + "\",\"FirstName\":\"\",\"LastName\":\"\",\"Status\":" + Enums.ClientStatus.Active.getCode() + "}");
        }
        signIn();
        openDrawerItem(Enums.ModuleNames.Project);
        shownFragment(ProjectListFragment.class).requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ProjectEditActivity);
        AppCompatActivity edit = (AppCompatActivity) loop.getResumedActivity();
        CoreSpinnerDialogView client = edit.findViewById(R.id.selectionViewProjectEditClient);
        client.getCoreSpinnerEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Waits for both companies, in order, before the search view is fetched.
        runUntil(() -> clients(edit).equals(List.of("Acme", "Beta")));
        // The SearchView is the action view of the search item on the dialog's toolbar.
        SearchView search = (SearchView) ((Toolbar) clientPicker(edit).requireView().findViewById(R.id.toolbarSelectionList)).getMenu()
                .findItem(R.id.menu_item_selection_list_search).getActionView();

        // Submitting "Beta" narrows the list to that one client.
        search.setQuery("Beta", true);
        runUntil(() -> clients(edit).equals(List.of("Beta")));
        assertEquals(List.of("Beta"), clients(edit));
        // The query is cleared without submitting, and every client must still come back.
        search.setQuery("", false);
        runUntil(() -> clients(edit).equals(List.of("Acme", "Beta")));

        assertEquals(List.of("Acme", "Beta"), clients(edit));
    }

    /** The company of every row the client picker shows, in order. */
    private static List<String> clients(AppCompatActivity edit) {
        List<String> out = new ArrayList<>();
        androidx.fragment.app.Fragment picker = clientPicker(edit);
        ListView rows = picker == null || picker.getView() == null ? null : picker.requireView().findViewById(R.id.listViewSelectionList);
        Adapter adapter = rows == null ? null : rows.getAdapter();
        // The adapter null check in the loop condition turns a missing dialog, view or adapter
        // into an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built from the adapter, and rows without the company field are skipped.
            TextView company = adapter.getView(i, null, rows).findViewById(R.id.textViewClientSelectionListItemCompany);
            if (company != null) out.add(company.getText().toString());
        }
        return out;
    }

    private static androidx.fragment.app.Fragment clientPicker(AppCompatActivity edit) {
        // Returned as a plain Fragment, since only its view is read.
        return edit.getSupportFragmentManager().findFragmentByTag("ClientSelectionListDialogFragment");
    }

    private static GroupSelectionListDialogFragment picker(AppCompatActivity edit) {
        return (GroupSelectionListDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("GroupSelectionListDialogFragment");
    }

    private static ListView rows(AppCompatActivity edit) {
        // There is no null check on the picker here, so callers must check picker(edit) first.
        return picker(edit).getView() == null ? null : picker(edit).requireView().findViewById(R.id.listViewSelectionList);
    }
}
