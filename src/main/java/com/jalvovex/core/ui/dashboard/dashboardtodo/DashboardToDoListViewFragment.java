/*
 * Shows the dashboard to-do entries from a content provider through a cursor loader, with a custom
 * view binder turning raw columns into readable row text. The list is filled by paging and search
 * sync services that this fragment starts on resume, on refresh, on scroll to the footer, on
 * filter change and on search submit. Local broadcasts from those services drive the refresh
 * spinner, a progress dialog, prompt dialogs and batch-delete result dialogs. A network observer
 * sets isOnline, which gates the create button, deletes and callSync. Receivers and the observer
 * are registered in onResume and removed in onPause, and loader id 10 is used for every init and
 * restart.
 */
package com.jalvovex.core.ui.dashboard.dashboardtodo;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.security.Allow_Add_New;
import com.jalvovex.core.model.security.Allow_Delete;
import com.jalvovex.core.model.security.Allow_Read;
import com.jalvovex.core.model.security.Allow_Update;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.DashboardToDoCRUD;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.dashboardtodo.DashboardToDoProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.DashboardToDoPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.DashboardToDoSearchSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.dashboard.dashboardtodo.adapter.DashboardTodoListAdapter;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.todo.ToDoActivity;
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DashboardToDoListViewFragment extends Fragment implements
	LoaderManager.LoaderCallbacks<Cursor>, AbsListView.MultiChoiceModeListener,
	AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, View.OnClickListener, Observer {

    /**
     * Matching cursor/resource columns.
     */
    public static final String[] fromColumns = new String[] {
	    "Subject",
	    "AssignedToID",
	    "Priority",
	    "Status",
	    "PercentComplete",
	    "EntryTypeValue" };

    /**
     * Row view ids parallel to fromColumns; for example index 1 pairs "AssignedToID" with the
     * assigned-by/to/due view, which the binder fills with a full sentence rather than the raw id.
     */
    private static final int[] toViews = new int[] {
	    R.id.textViewDashBoardToDoSubject,
	    R.id.textViewDashBoardToDoAssignedByToDate,
	    R.id.textViewDashBoardToDoPriority,
	    R.id.textViewDashBoardToDoStatus,
	    R.id.textViewDashBoardToDoPercentComplete,
	    R.id.textViewDashBoardToDoTypeValue };

    /**
     * Created in onCreate with a null cursor; it only gets data through swapCursor in
     * onLoadFinished and onLoaderReset.
     */
    private SimpleCursorAdapter simpleCursorAdapter;
    private ListView listView;
    private Context context;
    private SwipeRefreshLayout swipeListView;
    private View footer;
    /**
     * Row count of the last cursor delivered to onLoadFinished; a new load with the same count
     * means no new page arrived, so the loading footer is hidden.
     */
    int prevListItem;

    private static final String KEY_QUERY_STRING = "q";
    /**
     * Property sent to the search sync service; the local filter in onCreateLoader uses the same
     * Subject column.
     */
    private final String SEARCH_PROPERTY = "Subject";
    /**
     * Double-brace initialization makes an anonymous ArrayList subclass holding just "Subject";
     * the list is passed with every search request.
     */
    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {
	{
	    add("Subject");
	}
    };

    /**
     * Read from the arguments in onCreate and forwarded with entryType to every page request;
     * without arguments it stays null.
     */
    private String parent_entity_id;
    private int entryType;

    /**
     * The same instance must be passed to register in onResume and unregister in onPause, or
     * unregistering fails.
     */
    DownloadTodoListBroadcastReceiver downloadtodoListBroadcastReceiver = new DownloadTodoListBroadcastReceiver();
    /**
     * Answers the user gave to server prompts during the current batch delete; cleared when a new
     * batch starts and appended to on each answer.
     */
    List<ServerException> userPrompt = new ArrayList<>();

    private View contentView;
    private FloatingActionButton fab;
    /**
     * Set only by update() from the network observable; it starts false, so callSync and the
     * create button do nothing until the first notification arrives.
     */
    private boolean isOnline = false;
    private ProgressDialog myLoadingDialog;
    /**
     * Current search text; the empty string means no search, which selects the unfiltered loader
     * and the paging service instead of the search service.
     */
    private String searchPropertyValue = "";
    private SearchView searchView;
    NetworkChangeReceiver networkReceiver;
    private MaterialAlertDialogBuilder dialogBuilder;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;

	/**
	 * Host activity, cast in onAttach and cleared in onDetach; the search-open and close handlers
	 * call it.
	 */
	OnSearchClickedListener listener;

    /**
     * Replaced in onCreate by the module held on DashBoard, not by the one passed to newInstance.
     */
    private Module securityModuleToDo = new Module();
    /**
     * Permission flags default to true and are overwritten by setToDoSecurity only where the
     * module supplies a value.
     */
    private Boolean allowAddBooleanToDo = true;
    private Boolean allowDeleteBooleanToDo = true;
    private Boolean allowReadBooleanToDo = true;
    private Boolean allowUpdateBooleanToDo = true;
    private MaterialAlertDialogBuilder userInteraction;

    /**
     * Packs the parent id, entry type and security module into the argument bundle; onCreate reads
     * back the id and type, so they survive the fragment being recreated.
     */
    public static DashboardToDoListViewFragment newInstance(String entityID, int entryType, Module securityModuleToDo) {
	DashboardToDoListViewFragment fragment = new DashboardToDoListViewFragment();
	Bundle args = new Bundle();
	args.putString("com.jalvovex.core.ui.key_parent_guid", entityID);
	args.putInt("com.jalvovex.core.ui.key_entrytype", entryType);
	args.putParcelable("com.jalvovex.core.authority.KEY_TODO_SECURITY", securityModuleToDo);
	fragment.setArguments(args);
	return fragment;
    }

    /**
     * The framework recreates fragments through this constructor, so any state must travel in the
     * bundle set by newInstance.
     */
    public DashboardToDoListViewFragment() {
	// required empty constructor
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
	// Sets up dialog builders, security flags, arguments and the adapter with its binder; context
	// is assigned before the adapter is built because the adapter constructor takes it.
	super.onCreate(savedInstanceState);

    dialogBuilder = new MaterialAlertDialogBuilder(getContext());

	confirmationDialogBuilder = new MaterialAlertDialogBuilder (getContext());

    // setToDoSecurity reads this field, so the assignment must come first.
    securityModuleToDo = DashBoard.securityModuleModel.getTodoSecurityModule();
	setToDoSecurity();


	context = getContext();
	// When there are no arguments, parent_entity_id stays null and entryType stays 0, and those
	// values are still sent to the sync services.
	if (getArguments() != null) {
	    parent_entity_id = getArguments().getString("com.jalvovex.core.ui.key_parent_guid");
	    entryType = getArguments().getInt("com.jalvovex.core.ui.key_entrytype");
	}

	//
	// Initialize the adapter. Note that we pass a 'null' Cursor as the
	// third argument. We will pass the adapter a Cursor only
	// when the data has finished loading for the first time (i.e.
	// when the LoaderManager delivers the data to onLoadFinished).
	simpleCursorAdapter = new DashboardTodoListAdapter(context,
			R.layout.dash_todo_list_item, null, // Pass in the cursor to
			// bind to.
			fromColumns, // Array of cursor columns bind to.
			toViews, // Parallel array of which template objects to bind
			// to those columns.
			0);

	// Each branch matches a column by comparing columnIndex with getColumnIndex of its name and
	// returns true after setting the text itself; returning false lets SimpleCursorAdapter bind
	// the value as plain text.
	SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {

	    @Override
	    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

		// bind status
		if (columnIndex == cursor
			.getColumnIndex("Status")) {
		    TextView tvValue = (TextView) view;
			String status;
			status = getResources().getStringArray(R.array.todo_status_array)[cursor.getInt(columnIndex)];
			tvValue.setText(status);
		    return true;
		}

		// Assigned by / to / due column
		if (columnIndex == cursor
				.getColumnIndex("AssignedToID")) {
			TextView tv = (TextView) view;

			// Builds "Assigned by <OwnerID> to <AssignedToID> - Due <EndDate>"; OwnerID and
			// EndDate are not in fromColumns but are read from the cursor, which carries every
			// column because the loader passes a null projection.
			String dashboardAassignedBy = "Assigned by "
					+ cursor.getString(cursor.getColumnIndex("OwnerID"))
					+ " to ";
			String dashboardAassignedTo = cursor.getString(cursor
					.getColumnIndex("AssignedToID"))
					+ " - Due ";
			String dashboardDue = DateUtils.parseAndFormatAsLongDate(
					cursor.getString(cursor
							.getColumnIndex("EndDate")),
					getContext());

			String dashboardAssignedDue = dashboardAassignedBy
					+ dashboardAassignedTo + dashboardDue;

			tv.setText(dashboardAssignedDue);
			return true;
		}

		// Priority Values
		if (columnIndex == cursor
				.getColumnIndex("Priority")) {
			TextView tvValue = (TextView) view;
			String priority;

			priority = getResources().getStringArray(R.array.todo_priority_array)[cursor.getInt(columnIndex)];
			tvValue.setText(priority);
			return true;
		}

		// Type Values
		if (columnIndex == cursor
				.getColumnIndex("EntryTypeValue")) {
			TextView tv = (TextView) view;

			// Produces "Relate to <EntryTypeValue> <RecordID>", reading RecordID straight from the
			// cursor.
			String dashboardAassignedBy = "Relate to "
					+ cursor.getString(cursor.getColumnIndex("EntryTypeValue"))
					+ " ";
			String dashboardAassignedTo = cursor.getString(cursor
					.getColumnIndex("RecordID"));

			String dashboardAssignedDue = dashboardAassignedBy
					+ dashboardAassignedTo;

			tv.setText(dashboardAssignedDue);
			return true;
		}

		// Subject Values
		if (columnIndex == cursor
				.getColumnIndex("Subject")) {
			TextView tv = (TextView) view;
			String strToDoSubject = "";
			strToDoSubject = cursor.getString(cursor
					.getColumnIndex("Subject"));

			// strike through completed to-dos
			if (!cursor.isNull(cursor
					.getColumnIndex("Status"))) {
				if (cursor.getInt(cursor.getColumnIndex("Status")) == Enums.ToDoStatus.complete
						.getCode()) {
					tv.setText(strToDoSubject);
					tv.setPaintFlags(tv.getPaintFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG);

				} else {
					tv.setText(
							strToDoSubject);
					tv.setPaintFlags(tv.getPaintFlags()
							& (~Paint.STRIKE_THRU_TEXT_FLAG));

				}
			}
		    return true;
		}

		// percentage column
		if (columnIndex == cursor
				.getColumnIndex("PercentComplete")) {
			TextView tv = (TextView) view;

		    // A null percentage shows "0" rather than an empty field.
		    if (!cursor.isNull(cursor
			    .getColumnIndex("PercentComplete"))) {
			tv.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("PercentComplete"))));

		    }
		    else {
			tv.setText("0");
		    }

		    return true;
		}

		// Columns with no branch above fall back to default binding.
		return false;
	    }
	};

	// Assign the ViewBinder to the CursorAdapter
	simpleCursorAdapter.setViewBinder(viewBinder);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// Inflates the list screen, wires the create button, swipe refresh, empty view and click and
	// selection callbacks, starts the loader, then adds the paging footer and scroll listener.
	View mainView = inflater.inflate(R.layout.dashboard_todo_fragment_todos_list,
		container, false);

		fab = mainView.findViewById(com.bqecore.R.id.fab);
		// Clicks reach onClick, which checks the view id before acting.
		fab.setOnClickListener(this);

		contentView = mainView;
		// Tells the system that this fragment would like to contribute menuitems
		// to the options menu.
		setHasOptionsMenu(true);

	listView = (ListView) mainView.findViewById(R.id.listViewToDoList);

	// The contextual action bar is driven by the ListView's
	// MultiChoiceModeListener.
	listView.setMultiChoiceModeListener(this);
	// Row taps open the to-do; long presses start the multi-choice action mode handled by the
	// callbacks below.
	listView.setOnItemClickListener(this);

	swipeListView = (SwipeRefreshLayout) mainView
		.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget);
	swipeListView.setOnRefreshListener(this);

	listView.setAdapter(simpleCursorAdapter);

	listView.setEmptyView(mainView
		.findViewById(com.bqecore.R.id.emptyLayoutGeneralList));

	//set the default layout which is defined in screeen
	((LinearLayout) listView.getEmptyView().findViewById(R.id.permissionSection)).setVisibility(View.GONE);
	((TextView) listView.getEmptyView().findViewById(R.id.textViewEmptyList)).setVisibility(View.VISIBLE);
	((ImageView) listView.getEmptyView().findViewById(R.id.imageViewEmptyList)).setVisibility(View.VISIBLE);

	// Id 10 is reused by every restartLoader call; using a different id would create a second,
	// separate loader.
	getLoaderManager().initLoader(
			10, null, this);

	footer = inflater.inflate(R.layout.listview_loading_footer, null);
	// Added as not selectable, so taps on the footer do not reach onItemClick.
	listView.addFooterView(footer, null, false);

	// load the next page when the list is scrolled to the footer
	listView.setOnScrollListener(new AbsListView.OnScrollListener() {
	    private int scrollState;
	    int previousTotalItemCount;

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;

	    }

	    @Override
	    public void onScroll(AbsListView absListView, int firstVisibleItem,
		    int visibleItemCount, int totalItemCount) {

		// While the first row is still visible nothing is requested, so a list short enough to
		// show its first row does not page.
		if (firstVisibleItem != 0) {

		    // Fires only when the last item is visible and the footer's bottom lines up with the
		    // list's height, meaning the list is scrolled fully to the end.
		    if ((firstVisibleItem + visibleItemCount) == totalItemCount
			    && listView.getHeight() == footer.getBottom()) {

			if (totalItemCount < previousTotalItemCount)
			    previousTotalItemCount = totalItemCount;

			// Because of how the || groups, a fling is enough on its own; a touch scroll also
			// needs the end of the list to be visible.
			if (((firstVisibleItem + visibleItemCount) >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL)
				|| scrollState == SCROLL_STATE_FLING) {
			    footer.setVisibility(View.VISIBLE);

			    // With no search text the next page of the plain list is fetched; otherwise the
			    // next page of search results, with the same page arithmetic.
			    if (searchPropertyValue.equalsIgnoreCase("")) {
				DashboardToDoPageSyncIntentService.startActionGetPage(
						getContext(), 25,
						Math.abs(totalItemCount / 25),
						parent_entity_id, entryType);
			    }
			    else {
				DashboardToDoSearchSyncIntentService.startActionSearch(
						getContext(), SEARCH_PROPERTY,
						searchPropertyValue, 25,
						Math.abs(totalItemCount / 25),
						SEARCH_PROPERTIES, parent_entity_id);
			    }
			}
		    }
		}
	    }
	});

	return mainView;
    }

	/**
	 * The host activity must implement this; onAttach casts the context to it, which throws
	 * ClassCastException if it does not.
	 */
	public interface OnSearchClickedListener {

		public void onSearchListener();

		public void onSearchCloseListener();
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (OnSearchClickedListener) context;
	}


	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

    /**
     * Copies isAccessible from each permission object the module supplies; with a null module, or
     * a missing permission, the flag keeps its default of true.
     */
    private void setToDoSecurity() {
    	if (securityModuleToDo != null) {
			Allow_Add_New allowAdd = securityModuleToDo.getAllow_Add_New();
			if (allowAdd != null)
			allowAddBooleanToDo = allowAdd.getIsAccessible();


			Allow_Delete allowDelete = securityModuleToDo.getAllow_Delete();
			if (allowDelete != null)
				allowDeleteBooleanToDo = allowDelete.getIsAccessible();


			Allow_Read allowRead = securityModuleToDo.getAllow_Read();
			if (allowRead != null)
				allowReadBooleanToDo = allowRead.getIsAccessible();


			Allow_Update allowUpdate = securityModuleToDo.getAllow_Update();
			if (allowUpdate != null)
				allowUpdateBooleanToDo = allowUpdate.getIsAccessible();
		}
		
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		super.onPrepareOptionsMenu(menu);

		SharedPrefs.getSelectedToDoFilterWidget(getContext());

	}

	/**
	 * Marks the menu item for the filter stored in preferences as checked; fromCode maps the
	 * stored code back to an enum value, and a value with no case leaves every filter item
	 * unchecked.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Add the fragment-specific menu items.
		inflater.inflate(R.menu.dashboard_todo_list_menu, menu);
		SharedPrefs.getSelectedToDoFilterWidget(getContext());
		switch (Enums.ToDoStatus.fromCode(SharedPrefs
				.getSelectedToDoFilterWidget(getContext()))) {

			case active:
				menu.findItem(R.id.list_filter_active).setCheckable(true);
				menu.findItem(R.id.list_filter_active).setChecked(true);
				break;

			case complete:
				menu.findItem(R.id.list_filter_completed).setCheckable(true);
				menu.findItem(R.id.list_filter_completed).setChecked(true);
				break;
			case incomplete:
				menu.findItem(R.id.list_filter_incomplete).setCheckable(true);
				menu.findItem(R.id.list_filter_incomplete).setChecked(true);
				break;
			case hold:
				menu.findItem(R.id.list_filter_hold).setCheckable(true);
				menu.findItem(R.id.list_filter_hold).setChecked(true);
				break;
			case inActive:
				menu.findItem(R.id.list_filter_inactive).setCheckable(true);
				menu.findItem(R.id.list_filter_inactive).setChecked(true);
				break;
			default:
				break;
		}

			// The second setOnSearchClickListener call replaces the first, so opening search
			// notifies the host listener and does not reach this fragment's onClick.
			searchView = (SearchView) menu.findItem(R.id.list_search)
					.getActionView();
			searchView.setOnQueryTextListener(this);
			searchView.setOnSearchClickListener(this);

			searchView.setOnSearchClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onSearchListener();
				}
			});


			ImageView closeButton = (ImageView) searchView
					.findViewById(R.id.search_close_btn);
			// Collapses the search view and notifies the host, then clears the search text and
			// restarts the loader so the list shows every local row again.
			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (!searchView.isIconified()){
						searchView.setIconified(true);
						listener.onSearchCloseListener();
					}
					searchPropertyValue = "";
					getLoaderManager().restartLoader(
							10, null,
							DashboardToDoListViewFragment.this);
				}
			});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each filter stores its status code, empties the local dashboard table so rows from the
		// previous filter do not stay mixed in, and requests page 0 again.
		switch (item.getItemId()) {
			case R.id.list_filter_active:
				SharedPrefs.setSelectedToDoFilterWidget(Enums.ToDoStatus.active
						.getCode(), getContext());

				DashboardToDoCRUD.removeAll(getContext());
				DashboardToDoPageSyncIntentService.startActionGetPage(getContext(), 25, 0, parent_entity_id, entryType);
				break;

			case R.id.list_filter_completed:
				SharedPrefs.setSelectedToDoFilterWidget(
						Enums.ToDoStatus.complete.getCode(), getContext());

				DashboardToDoCRUD.removeAll(getContext());
				DashboardToDoPageSyncIntentService.startActionGetPage(getContext(), 25, 0, parent_entity_id, entryType);
				break;
			case R.id.list_filter_hold:
				SharedPrefs.setSelectedToDoFilterWidget(
						Enums.ToDoStatus.hold.getCode(), getContext());

				DashboardToDoCRUD.removeAll(getContext());
				DashboardToDoPageSyncIntentService.startActionGetPage(getContext(), 25, 0, parent_entity_id, entryType);
				break;
			case R.id.list_filter_inactive:
				SharedPrefs.setSelectedToDoFilterWidget(
						Enums.ToDoStatus.inActive.getCode(), getContext());
				DashboardToDoCRUD.removeAll(getContext());
				DashboardToDoPageSyncIntentService.startActionGetPage(getContext(), 25, 0, parent_entity_id, entryType);
				break;
			case R.id.list_filter_incomplete:
				SharedPrefs.setSelectedToDoFilterWidget(
						Enums.ToDoStatus.incomplete.getCode(), getContext());

				DashboardToDoCRUD.removeAll(getContext());
				DashboardToDoPageSyncIntentService.startActionGetPage(getContext(), 25, 0, parent_entity_id, entryType);
				break;
		}

		// Rebuilding the menu reruns onCreateOptionsMenu, which checks the item for the newly
		// stored filter.
		getActivity().invalidateOptionsMenu();
		return super.onOptionsItemSelected(item);
	}

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

	// This is called when a new Loader needs to be created. There is
	// only one Loader, so the ID is not checked.
	// Filter by subject when a search is active.

	if (!searchPropertyValue.equalsIgnoreCase("")) {
	    return new CursorLoader(getActivity(),
		    DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI, null,
		    "Subject LIKE ? ",
		    new String[] { "%" + searchPropertyValue + "%" }, null);
	}

	// Without a search, the loader returns every row of the dashboard table.
	return new CursorLoader(context, DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI, null,
		null, null, null);
    }

    @Override
    public void onResume() {
	// Setting up intents to register with the broadcast manager
	ArrayList<String> mListIntents = new ArrayList<>();
	mListIntents.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_STARTED_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI");

	mListIntents.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION");
	mListIntents.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION");

	IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(mListIntents);

	LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
			downloadtodoListBroadcastReceiver, intentFilter);


	// When the device has a connection, the local table is emptied before page 0 is fetched, so
	// the list restarts from the first page.
	if (Utils.isInternetAvailablity(getContext())) {
	    // delete all previous values
	    DashboardToDoCRUD.removeAll(getContext());

		DashboardToDoPageSyncIntentService.startActionGetPage(
				getContext(), 25, 0, parent_entity_id, entryType);
	}

	// register for network change broadcast listener
	networkReceiver = new NetworkChangeReceiver();
	// The system connectivity receiver and the observer registration must stay paired with the
	// removals in onPause.
	getActivity().registerReceiver(networkReceiver,
		new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

	// Observe network changes; the observer is removed in onPause()
	NetworkChangeReceiver.getObservable().addObserver(this);

		// Also asks for page 0, but only when isOnline is already true.
		callSync();


		// Restarting reloads the cursor so the list reflects the emptied or refreshed table.
		getLoaderManager().restartLoader(
			10, null, this);


	super.onResume();
    }

    @Override
    public void onPause() {
	// Removes the receivers and observer registered in onResume, so broadcasts arriving while
	// paused are not handled.
	super.onPause();

	// unregister the receivers and the network observer
	LocalBroadcastManager.getInstance(getActivity())
		.unregisterReceiver(downloadtodoListBroadcastReceiver);
	getActivity().unregisterReceiver(networkReceiver);
	NetworkChangeReceiver.getObservable().deleteObserver(this);
    }

    /**
     * swapCursor does not close the old cursor, which is right here because the loader owns its
     * cursors.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor newData) {
	// This is called when a previously created loader has finished loading.
	// Use the new Cursor as the adapter's data.
		simpleCursorAdapter.swapCursor(newData);

	// Offline, no sync response will arrive, so the spinner and footer are cleared here.
	if (!Utils.isInternetAvailablity(getContext())) {
	    swipeListView.setRefreshing(false);
	    footer.setVisibility(View.GONE);
	}

	if (swipeListView.isRefreshing()) {
	    swipeListView.setRefreshing(false);
	}

	// For example, a previous count of 25 followed by 50 stores 50 and keeps the footer, while 25
	// followed by 25 hides the footer because no new rows came.
	if (prevListItem != newData.getCount())
	    prevListItem = newData.getCount();
	else if (prevListItem == newData.getCount())
	    footer.setVisibility(View.GONE);
    }

    /**
     * Detaching the cursor keeps the adapter from using one the loader is about to close.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
	// This is called when the last Cursor provided to onLoadFinished() above
	// is about to be closed. Replace the adapter's data with null so the
	// Cursor can be released.

		simpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
	if (Utils.isInternetAvailablity(context)) {

		callSync();
	    swipeListView.setRefreshing(true);


	} else {
	    Snackbar
		    .make(getActivity().findViewById(android.R.id.content),
			    getResources().getString(R.string.offline_message),
			    Snackbar.LENGTH_SHORT).show();
	    swipeListView.setRefreshing(false);
	}

    }

    /**
     * Requests page 0 of the list only when the network observer last reported online.
     */
    private void callSync(){
	if(isOnline){
		DashboardToDoPageSyncIntentService
					.startActionGetPage(this.getContext(), 25, 0, parent_entity_id, entryType);
	}
	}

    @Override
    public boolean onQueryTextSubmit(String query) {

	searchPropertyValue = query;

	DashboardToDoSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY,
		searchPropertyValue, 25, 0, SEARCH_PROPERTIES, parent_entity_id);

	getLoaderManager().restartLoader(
		10, null, this);
	return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

	if (newText != null && newText.equalsIgnoreCase("")) {
	    searchPropertyValue = "";

	    getLoaderManager().restartLoader(
		    10, null, this);
	}
	return true;
    }

	@Override
	public void onClick(View view) {
		if (view.getId() == com.bqecore.R.id.fab) {
			if (isOnline) {
				Intent createNewToDoIntent = new Intent(getActivity(), ToDoDetailEditActivity.class);
				createNewToDoIntent.putExtra("todo_files_code_opening_mode_value", "new_mode");
				startActivity(createNewToDoIntent);
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		isOnline = (boolean) data;

		if (!isOnline) {
			fab.hide();
			Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();

		} else {
			fab.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, final View view, int position, long id) {
		if(Utils.isInternetAvailablity(getContext())){

			final String valueGuid = String.valueOf(view
					.getTag(R.id.key_guid));
			String valueType = String.valueOf(view.getTag(R.id.key_value));
			String valuePercent = String.valueOf(view
					.getTag(R.id.key_percent));

			Intent intentViewTodo = new Intent(getActivity(), ToDoActivity.class);
			intentViewTodo.putExtra("com.jalvovex.core.ui.key_entrytype", entryType);
			intentViewTodo.putExtra("com.jalvovex.core.ui.KEY_GUID", valueGuid);
			intentViewTodo.putExtra("todo_files_code_opening_mode_value", "edit_mode");

			intentViewTodo.putExtra("com.jalvovex.core.authority.KEY_TODO_SECURITY", securityModuleToDo);

			startActivity(intentViewTodo);
		}
		else{
			UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
		}
	}

    @Override
    public void onItemCheckedStateChanged(android.view.ActionMode mode,
	    int position, long id, boolean checked) {
	mode.setTitle(String.valueOf(listView.getCheckedItemCount()) + " " +
			getResources().getString(R.string.selected_item_count));

    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
	// Supplies the delete action for the contextual bar.
	mode.getMenuInflater().inflate(R.menu.list_cab, menu);
	return true;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
	return false;
    }

	@Override
    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {

			case R.id.list_delete:



				if(isOnline){

					// The ids are read before mode.finish() runs, because ending the action mode
					// clears the list's checked items; getCheckedItemIds relies on the cursor
					// adapter's stable row ids.
					final long[] toBeDeletedIds = listView.getCheckedItemIds();

					confirmationDialogBuilder
						.setTitle(R.string.delete_confirmation)
						.setMessage(String.format(getContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

										deleteCheckedEntries(toBeDeletedIds);

									}
								})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
				}
				else if(!isOnline){
					UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
				}
				// The mode closes right away, while the confirmation dialog is still open.
				mode.finish(); // Action picked, so close the CAB
			return true;
		default:
			return false;
		}
    }

	private void showProgressDialog()
	{

		myLoadingDialog = new ProgressDialog(getContext());
		myLoadingDialog.setIndeterminate(true);
		myLoadingDialog.setCancelable(false);
		myLoadingDialog.setMessage("Please wait...");
		myLoadingDialog.show();
	}

	/**
	 * Maps each local row id to its to-do task id through the dashboard table, clears earlier
	 * prompt answers so a new batch starts fresh, and starts the batch delete; a null array does
	 * nothing.
	 */
	private void deleteCheckedEntries(long[] toBeDeletedIds) {
		List<String> deleteBatch = new ArrayList<>();
		if (toBeDeletedIds != null) {
			for (long id : toBeDeletedIds) {
				deleteBatch.add(DashboardToDoCRUD.get(getContext(), id).getToDoTask_ID());
			}

			DeleteBatchEntityListModel deleteBatchEntityListModel  = new DeleteBatchEntityListModel();
			deleteBatchEntityListModel.setEntityList(deleteBatch);
			userPrompt.clear();
			ToDoSyncUploadIntentService.startActionBatchDelete(this.getContext(), deleteBatchEntityListModel);
		}

	}

	@Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
    }

    /**
     * Receives the to-do download, update and batch delete broadcasts and updates the UI
     */
    public class DownloadTodoListBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, final Intent intent) {
	    // Each case handles one of the actions registered in onResume.
	    final String action = intent.getAction();
	    String errorModelMessage;
		switch (action) {
			case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_STARTED_ACTION":
				// A page request has started, so the spinner is shown until success or failure
				// arrives.
				swipeListView.setRefreshing(true);

				break;

			case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION":
				showProgressDialog();
				break;

			// The server needs an answer before the batch can go on; each button records the
			// choice on the error, adds it to userPrompt, attaches the whole list to the model and
			// sends the batch again.
			case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI":
				final DeleteBatchEntityListModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
				final ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");

				userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());

				// These calls set the static flags read just below, so they must run before the
				// checks.
				UserInteractionUtils.udpateFlagsForButtons(errorModel);
				UserInteractionUtils.udpatePromptAndTitle(errorModel);

				if (UserInteractionUtils.isYesAndNo) {
					if (UserInteractionUtils.isYes) {
						// Yes and Ok use the negative button slot, and No and Cancel use the
						// positive slot.
						userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
								// userPrompt grows with each answer to this batch, so every resend
								// carries its earlier answers.
								userPrompt.add(errorModel);
								model.setUserPrompts(userPrompt);
								ToDoSyncUploadIntentService.startActionBatchDelete(getContext(), model);

								// Resets the shared state so the next prompt starts from clean
								// flags.
								UserInteractionUtils.destroy();
							}
						});

					}

					if (UserInteractionUtils.isNo) {
						userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
								userPrompt.add(errorModel);
								model.setUserPrompts(userPrompt);
								ToDoSyncUploadIntentService.startActionBatchDelete(getContext(), model);

								UserInteractionUtils.destroy();
							}
						});
					}
				}
				// OK and Cancel are set when the OK/Cancel flag is true.
				if (UserInteractionUtils.isOkAndCancel) {
					if (UserInteractionUtils.isOk) {
						userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
								userPrompt.add(errorModel);
								model.setUserPrompts(userPrompt);
								ToDoSyncUploadIntentService.startActionBatchDelete(getContext(), model);
								UserInteractionUtils.destroy();
							}
						});
					}

					if (UserInteractionUtils.isCancel) {
						userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
								userPrompt.add(errorModel);
								model.setUserPrompts(userPrompt);
								ToDoSyncUploadIntentService.startActionBatchDelete(getContext(), model);
								UserInteractionUtils.destroy();
							}
						});
					}
				}
				// Not cancelable, so the prompt can only be closed through one of its buttons.
				userInteraction.setCancelable(false).show();
				break;

			case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION":
				// Each result without an error removes the entity from both local tables; each
				// failure is kept as subject mapped to message, so two failures with the same
				// subject show as one line.
				if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
					myLoadingDialog.dismiss();
				}
				final List<DeleteBatchEntitiesResponseModel> results = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
				Map<String, String> resultsUnform = new HashMap<>();

				// remove deleted entries locally, collect the failures by subject
				for (DeleteBatchEntitiesResponseModel bemodel : results) {

					if (bemodel.getError() == null) {
						DashboardToDoCRUD.remove(getContext(), bemodel.getEntity().getEntity_ID());
						ToDoCRUD.remove(getContext(), bemodel.getEntity().getEntity_ID());
					}
					else {
						// The subject is read from the dashboard table, which still holds the
						// failed entity because only successful deletes are removed.
						String subject = DashboardToDoCRUD.get(getContext(), bemodel.getEntity().getEntity_ID()).getSubject();
						String errorMessage = bemodel.getError().getMessage();
						resultsUnform.put(subject, errorMessage);
					}
				}

				String formattedString = "";
				Iterator<String> iterator = resultsUnform.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					formattedString += ActivitiesListFragment.Companion.formatAsHtml(key, resultsUnform.get(key));
				}

				// The reference comparison holds when no failures were collected, because
				// formattedString then still refers to the same literal.
				if (formattedString == "")
				{
					showSavedDialog("Deleted successfully");

				}
				else
				{
					// The message is shown as HTML, so the formatted failure lines keep their
					// layout.
					showSavedDialog(formattedString);
				}
				break;
			case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION":
				String resultMessage;
				// A page arrived, so the spinner stops; the rows themselves reach the list through
				// the loader.
				swipeListView.setRefreshing(false);
				resultMessage = intent
						.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
				break;

			case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION":
				// Clears any progress dialog and the spinner, then shows the service's message in
				// a toast.
				if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
					myLoadingDialog.dismiss();
				}
				swipeListView.setRefreshing(false);
				resultMessage = intent
						.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
				Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();
				break;


			case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION":
				// An upload has begun; the success and failure cases below dismiss this dialog.
				showProgressDialog();
				break;
			case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION":
				// Relies on the started broadcast having created myLoadingDialog first; after the
				// update, page 0 is reloaded when online.
				myLoadingDialog.dismiss();
				callSync();
				break;
			case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION":

				// Same reliance on the started broadcast; the server's message is shown in a
				// status dialog.
				myLoadingDialog.dismiss();
				errorModelMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
				showMarkreadStatus(errorModelMessage);
				break;
			case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION":

				// Dismisses the dialog only if one was ever created, then shows the message.
				if (myLoadingDialog != null) {
					myLoadingDialog.dismiss();
				}
				errorModelMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
				showSavedDialog(errorModelMessage);
				break;

		}

	}
    }

	/**
	 * Reuses the shared dialogBuilder and parses the message as HTML; the dismiss button has an
	 * empty listener because the dialog closes on any button press.
	 */
	private void showSavedDialog(String errorModelMessage)
	{
		dialogBuilder.setCancelable(true).setTitle(R.string.batch_delete_alert_title)
				.setNegativeButton(R.string.dismiss,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int which) {
							}
						})
				.setMessage(Html.fromHtml(errorModelMessage)).show();
	}

	/**
	 * Same as showSavedDialog but titled "Status"; used for update failures.
	 */
	private void showMarkreadStatus(String errorModelMessage)
	{
		dialogBuilder.setCancelable(true).setTitle("Status")
				.setNegativeButton(R.string.dismiss,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int which) {
							}
						})
				.setMessage(Html.fromHtml(errorModelMessage)).show();
	}

}
