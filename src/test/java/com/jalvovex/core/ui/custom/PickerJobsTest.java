package com.jalvovex.core.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.expensecode.ExpenseCodeListFragment;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.custom.selectiondialog.GroupSelectionListDialogFragment;

import org.junit.Test;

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
        list.requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseCodeEditActivity);
        AppCompatActivity edit = (AppCompatActivity) loop.getResumedActivity();
        GroupMultiSelectionView groups = edit.findViewById(R.id.multiSelectionViewExpenseEditGroups);

        groups.performClick();
        runUntil(() -> picker(edit) != null && rows(edit) != null && rows(edit).getAdapter() != null && rows(edit).getAdapter().getCount() > 0);
        ListView rows = rows(edit);
        assertFalse(server.requests("Group", "Groups").isEmpty());
        assertTrue(rows.getAdapter().getCount() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        Toolbar toolbar = picker(edit).requireView().findViewById(R.id.toolbarSelectionList);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_multi_selection_list_save, 0);
        runUntil(() -> true);

        assertEquals("Design, ", ((TextView) groups.findViewById(R.id.textViewSelectionViewTextValue)).getText().toString());
        assertEquals(DESIGN, groups.getGuids().get(0));
    }

    private static GroupSelectionListDialogFragment picker(AppCompatActivity edit) {
        return (GroupSelectionListDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("GroupSelectionListDialogFragment");
    }

    private static ListView rows(AppCompatActivity edit) {
        return picker(edit).getView() == null ? null : picker(edit).requireView().findViewById(R.id.listViewSelectionList);
    }
}
