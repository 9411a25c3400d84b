/*
 * Holds what every page of a date-paged time or expense list shares: the cursor adapter, the list
 * and refresh views, the page's date strings and the contextual selection bar. Subclasses create
 * mCustomAdapter and the views, start the loader, and implement the sync and bulk-submit hooks.
 * This base reads the arguments in onCreate, clears the cursor on loader reset, and drives the
 * selection bar's title and menu.
 */
package com.jalvovex.core.ui.timeexpense;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;

import java.util.Observer;

import org.joda.time.DateTime;

/**
 * Base for one page of a paged time or expense list: a cursor-backed ListView over the page's
 * date range (the "startDate" and "endDate" arguments) with multi-choice selection.
 */
public abstract class PageFragment extends Fragment implements AbsListView.MultiChoiceModeListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor>, Observer {

    /**
     * Created by subclasses and null until then, which is why onLoaderReset checks for null.
     */
    protected SimpleCursorAdapter mCustomAdapter;
    protected ListView listView;
    protected SwipeRefreshLayout swipeListView;
    protected AppCompatCheckBox selectAllCheckBox;
    protected String startDate;
    protected String endDate;
    protected Context context;
    /**
     * Starts as online; subclasses change it from their Observer update callback.
     */
    protected boolean isOnline = true;
    protected Intent intentSubmit;

    /**
     * Subclasses start the page's sync for the given range here; the time entry page calls it from
     * pull to refresh.
     */
    protected abstract void callSync(DateTime startDate, DateTime endDate);

    /**
     * Implementations may return null, as the time entry page does.
     */
    protected abstract long[] bulkSubmitCheckedEntries(WorkflowStateModel submitWorkflowState, long[] ids);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Without arguments both date strings stay null.
        if (getArguments() != null) {
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Dropping the cursor here keeps the adapter from reading a cursor the loader is about to
        // close.
        if (mCustomAdapter != null) mCustomAdapter.swapCursor(null);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The bar's title is the number of checked rows, for example "3" after three rows are
        // checked.
        mode.setTitle(String.valueOf(listView.getCheckedItemCount()));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.te_el_list_cab, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    /**
     * Returns true when the base handled the item; subclasses handle the rest.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The base handles no item, so this always returns false, and a subclass that calls it
        // first goes on to its own handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
