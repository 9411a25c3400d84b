/*
 * Provides the shared skeleton for full-screen selection dialogs that list cursor rows and report
 * the user's pick. onCreate reads the title, module, employee type and UI type from the arguments.
 * onCreateView wires the toolbar, swipe layout, list and button, attaches the adapter a subclass
 * must already have created, and starts the list loader, whose cursors are then swapped into that
 * adapter. While resumed, the fragment registers a connectivity receiver and observes
 * NetworkChangeReceiver's observable, restarting the loader on each notification; onPause undoes
 * both. Subclasses supply the query, refresh and item-click behaviour by overriding the hooks.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.ui.custom.OnEntityChoosedListener;
import com.jalvovex.core.ui.custom.OnItemSelectedListener;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Observable;
import java.util.Observer;

/**
 * Base fragment to show a selectable list
 */
public abstract class BaseSelectionListDialogFragment extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, AdapterView.OnItemClickListener, Observer {
    // config the loader here
    protected static final int LOADER_ID_LIST = 0;

    // argument keys
    protected static final String KEY_ITEM_TITLE = "com.jalvovex.core.ui.custom.selectiondialog.title";

    /**
     * These argument keys are shared with subclasses; onCreate reads only the title, module and
     * employee-type keys, and reads the UI type under its own literal key.
     */
    protected static final String KEY_EMPLOYEE_TYPE = "com.jalvovex.core.ui.custom.selectiondialog.key_employee_type";

    protected static final String KEY_FROM_MODULE = "com.jalvovex.core.ui.custom.selectiondialog.key_from_module";

    protected static final String KEY_PROJECT_ID = "com.jalvovex.core.ui.custom.selectiondialog.key_project_id";

    protected static final String KEY_BILLINGCONTACT_ID = "com.jalvovex.core.ui.custom.selectiondialog.key_billingcontact_id";

    protected static final String KEY_ACCOUNT_TYPE = "com.jalvovex.core.ui.custom.selectiondialog.key_account_type";

    protected static final String KEY_INVOICE_ID = "com.jalvovex.core.ui.custom.selectiondialog.key_invoice_id";

    protected static final String KEY_QUERY_STRING = "com.jalvovex.core.ui.custom.selectiondialog.q";

    protected FloatingActionButton fab;

    protected SwipeRefreshLayout swipeListView;

    protected ListView listView;

    /**
     * Must be assigned by a subclass before onCreateView runs, because that method hands it to the
     * list and both loader callbacks swap cursors into it.
     */
    protected CoreSelectionListAdapter simpleCursorAdapter;

    protected Toolbar toolbar;

    protected String titleItem;

    protected OnEntityChoosedListener onEntityChoosedListenerListener;

    protected OnEntityChoosedCloseListener onEntityChoosedCloseListenerListener;

    /**
     * Optional; back navigation reports onNothingSelected to it only when it has been set.
     */
    protected OnItemSelectedListener onItemSelectedListener = null;

    protected Enums.ModuleNames fromModule;

    protected Enums.EmployeeType employeeType;

    protected Enums.CoreSpinnerType uiType;

    protected Enums.SortOrder sortOrder = Enums.SortOrder.az;

    /**
     * Created afresh in every onResume and unregistered in onPause, so it is registered only while
     * the fragment is resumed.
     */
    NetworkChangeReceiver networkReceiver;
    public boolean isOnline = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog);
        // Without arguments every field stays null, and onViewCreated then leaves the toolbar
        // title unset.
        if (getArguments() != null) {
            titleItem = getArguments().getString(KEY_ITEM_TITLE);
            // getSerializable returns null for a missing key, so fromModule, employeeType and
            // uiType may each be null.
            fromModule = (Enums.ModuleNames) getArguments().getSerializable(KEY_FROM_MODULE);
            employeeType = (Enums.EmployeeType) getArguments().getSerializable(KEY_EMPLOYEE_TYPE);
            uiType = (Enums.CoreSpinnerType) getArguments().getSerializable("com.jalvovex.core.ui.KEY_UI_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_fragment_selection_list, container, false);
        // Views are looked up before the loader starts below, since initLoader can call a
        // subclass's onCreateLoader that already uses swipeListView.
        swipeListView = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayoutSelection);
        listView = (ListView) view.findViewById(R.id.listViewSelectionList);
        toolbar = (Toolbar) view.findViewById(R.id.toolbarSelectionList);

        fab = (FloatingActionButton) view.findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(this);

        swipeListView.setOnRefreshListener(this);
        swipeListView.setDistanceToTriggerSync(9989);

        listView.setAdapter(simpleCursorAdapter);
        listView.setOnItemClickListener(this);

        setHasOptionsMenu(true);

        // The empty view is chosen once, from connectivity at inflation time: online uses the
        // general empty layout and hides the no-internet one, offline does the reverse; later
        // network changes only restart the loader.
        if (Utils.isInternetAvailablity(getContext())) {
            listView.setEmptyView(view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList));
            view.findViewById(R.id.internetNonAvailabilityLayout).setVisibility(View.GONE);
        } else {
            view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList).setVisibility(View.GONE);
            listView.setEmptyView(view.findViewById(R.id.internetNonAvailabilityLayout));
        }
        // initLoader calls onCreateLoader right away when no loader with this ID exists yet; any
        // exception is printed and the view is still returned.
        try {
            getLoaderManager().initLoader(LOADER_ID_LIST, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // filter menu in toolbar
        toolbar.inflateMenu(R.menu.menu_selection_list_menu);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp);
        // Back navigation closes the dialog and, when a listener is set, reports that nothing was
        // chosen with two empty strings and -1.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemSelectedListener != null)
                    onItemSelectedListener.onNothingSelected("", "", -1);
            }
        });
        // By the time this returns the toolbar menu is inflated, so subclasses can look up its
        // items after calling super.
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example a titleItem of "Benefit" gives "Choose Benefit"; a null title leaves the
        // title for subclasses to set.
        if (titleItem != null)
            toolbar.setTitle("Choose " + titleItem);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns no loader; subclasses override this to supply the list query.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Each finished load replaces the adapter's cursor with the new one.
        simpleCursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference when the loader resets, so no cursor the loader releases
        // stays bound to the list.
        simpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void setOnEntityChoosedListenerListener(OnEntityChoosedListener onEntityChoosedListenerListener) {
        this.onEntityChoosedListenerListener = onEntityChoosedListenerListener;
    }

    public void setOnEntityChoosedCloseListenerListener(OnEntityChoosedCloseListener onEntityChoosedCloseListenerListener) {
        this.onEntityChoosedCloseListenerListener = onEntityChoosedCloseListenerListener;
    }

    public void setonItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification from NetworkChangeReceiver's observable reruns the list query with no
        // arguments.
        getLoaderManager().restartLoader(LOADER_ID_LIST, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        networkReceiver = new NetworkChangeReceiver();
        // Registration here and unregistration in onPause must stay paired, because unregistering
        // a receiver that is not registered throws.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Added here and removed in onPause, so update only fires while the dialog is resumed.
        NetworkChangeReceiver.getObservable().addObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkReceiver);

        NetworkChangeReceiver.getObservable().deleteObserver(this);
    }
}
