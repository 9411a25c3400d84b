/*
 * Shows one mailbox (inbox, sent or trash) as a swipe-to-refresh list backed by a CursorLoader
 * over the message content provider, and drives paging, search, mark-as-read and batch delete
 * through background sync services. The loader with id 11 is the single data path: it is created
 * in onCreateView and restarted after searches, refreshes and resume, and each finished cursor is
 * swapped into the adapter. Sync services report progress by local broadcasts, which the inner
 * receiver turns into refresh-spinner and progress-dialog changes. Connectivity reaches the
 * fragment through an Observable whose update() sets isOnline, and delete and mark-read check that
 * flag first. Receivers and the observer are registered in onResume and removed in onPause.
 */
package com.jalvovex.core.ui.messages;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.MessageDeleteModel;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.messaging.MessageProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.MessagesPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.MessageSearchSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.MessagesSyncUploadIntentService;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.detailedfetchservice.MarkMessageAsReadService;
import com.jalvovex.core.ui.messages.adapter.MessageListAdapter;
import com.jalvovex.core.ui.messages.detail.MessagesDetailActivity;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own loader callback, list click and multi-choice listener, refresh listener, upload
 * listener and connectivity observer, so every one of these callbacks runs against the fields of
 * this one instance.
 */
public class MessageListFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        AbsListView.MultiChoiceModeListener, MessagesSyncUploadIntentService.OnUploadListener,
        Observer {


    /**
     * Argument key for the list type; newInstance writes it and onCreate reads it back.
     */
    private static final String KEY_MESSAGE_TYPE = "message_type";
    /**
     * Set in onCreateActionMode to the latest contextual action mode; being static, it is shared
     * by every instance and outlives any single fragment.
     */
    public static ActionMode mode;
    /**
     * MessageFromID appears twice so that the sender column feeds both the initial-letter view and
     * the sender-name view; entries pair by position with toViews, and the view binder tells the
     * two apart by view id.
     */
    public static String[] fromColumns = {
            "MessageFromID",
            "MessageFromID",
            "Subject",
    };
    public static int[] toViews = {
            R.id.textViewMessagesListItemChar,
            R.id.textViewMessagesFrom,
            R.id.textViewMessagesListItemSubject
    };
    private SwipeRefreshLayout swipeListView;
    private ListView listView;
    private ProgressDialog myLoadingDialog;
    int prevListItem;
    private View footer;
    private Intent mIntentDetail;
    private OnFragmentInteractionListener mListener;
    private Enums.MessageListType messageListType;
    private SimpleCursorAdapter simpleCursorAdapter;
    int pageSize;
    private SearchView searchView;
    /**
     * Both the property list and the single property below are passed unchanged to the server-side
     * search started on query submit.
     */
    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {{
        add("MessageBody");
        add("Subject");
    }};
    private String SEARCH_PROPERTY = "Subject";
    /**
     * Starts false and changes only when update() receives a connectivity value, so delete and
     * mark-read are refused as offline until the first notification arrives.
     */
    private boolean isOnline = false;
    DownloadMessageListBroadcastReceiver messageListBroadcastReceiver = new DownloadMessageListBroadcastReceiver();
    // Handle the UI updates in main thread
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each posted message, whatever its what code or data, just closes the loading dialog;
            // returning false lets the Handler run its own handleMessage as well.
            myLoadingDialog.dismiss();
            return false;
        }
    });

    NetworkChangeReceiver networkReceiver;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    /**
     * These stay true when no messages security module exists; only allowDelete is consulted by
     * the shown actions.
     */
    private Boolean allowAddNew = true, allowDelete = true, allowRead = true, allowUpdate = true;

    public MessageListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the bare constructor, because onCreate reads the list type from the
     * arguments and fails on a fragment that has none.
     */
    public static MessageListFragment newInstance(Enums.MessageListType param) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MESSAGE_TYPE, param);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_messages, menu);

        // Kept in a field because the close-button and query listeners below need it.
        searchView = (SearchView) menu.findItem(R.id.messages_search).getActionView();

        // searchListener
        ((ImageView) searchView.findViewById(R.id.search_close_btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapses the search field if it is expanded, then restarts the loader
                        // with no arguments, which drops the search filter and shows the full
                        // mailbox again.
                        if (!searchView.isIconified()) {
                            searchView.setIconified(true);
                        }
                        getLoaderManager().restartLoader(11, null, MessageListFragment.this);
                    }
                });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // On submit, asks the server for the first 25 matches at offset 0, then filters
                // the local list by the same text so results already stored show at once.
                MessageSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY, s, 25, 0, SEARCH_PROPERTIES, messageListType.getCode());

                Bundle bundle = new Bundle();
                bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s);
                getLoaderManager().restartLoader(11, bundle, MessageListFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing only refilters locally; no server search runs until the query is
                // submitted.
                Bundle bundle = new Bundle();
                bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s);
                getLoaderManager().restartLoader(11, bundle, MessageListFragment.this);
                return true;
            }
        });
    }

    public void onPrepareOptionsMenu(Menu menu) {
        // This list has no use for the reopen item from the inflated menu, so it is hidden each
        // time the menu is prepared.
        menu.findItem(R.id.reopen).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.list_select_all_messages) {
            // Once a footer is added, the list's adapter count includes the loading-footer row, so
            // stopping one short checks every message row and leaves the footer unchecked.
            for (int i = 0; i < listView.getAdapter().getCount() - 1; i++) {
                listView.setItemChecked(i, true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog builder is made once and reused for each delete confirmation.
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());

        messageListType = (Enums.MessageListType) getArguments().getSerializable(KEY_MESSAGE_TYPE);
        mIntentDetail = new Intent(getActivity(), MessagesDetailActivity.class);
        // Starts with no cursor; onLoadFinished swaps the loaded one in.
        simpleCursorAdapter = new MessageListAdapter(getContext(), R.layout.mesg_message_list_item, null, fromColumns, toViews, 0);
        SimpleCursorAdapter.ViewBinder viewBinder;
        viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                // Subject text is bound here so its weight can follow STATUS: "0" gives bold and
                // "1" normal, and markCheckedEntriesAsRead sets STATUS to 1 locally.
                if (columnIndex == cursor.getColumnIndex("Subject")) {
                    TextView textView = (TextView) view;
                    textView.setText(cursor.getString(cursor.getColumnIndex("Subject")));
                    // A null STATUS or any value other than "0" or "1" leaves the typeface as it
                    // already is on the view.
                    if (cursor.getString(cursor.getColumnIndex("STATUS")) != null &&
                            cursor.getString(cursor.getColumnIndex("STATUS")).equalsIgnoreCase("0")) {
                        textView.setTypeface(null, Typeface.BOLD);
                    } else if (cursor.getString(cursor.getColumnIndex("STATUS")) != null &&
                            cursor.getString(cursor.getColumnIndex("STATUS")).equalsIgnoreCase("1")) {
                        textView.setTypeface(null, Typeface.NORMAL);
                    }

                    return true;
                }

                // The same sender column arrives twice; the view id picks whether the first
                // character or the full value is shown.
                if (columnIndex == cursor.getColumnIndex("MessageFromID")) {
                    TextView textView = (TextView) view;
                    if (textView.getId() == R.id.textViewMessagesListItemChar) {
                        // Shows only the first character of the sender value, e.g. "jdoe" gives
                        // "j".
                        textView.setText(String.valueOf(cursor.getString(columnIndex).charAt(0)));
                    } else {
                        textView.setText(String.valueOf(cursor.getString(columnIndex)));
                    }
                    return true;
                }

                // Returning false lets the adapter bind every other column its default way.
                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mesg_fragment_message_list, container, false);
        // Needed so onCreateOptionsMenu is called and the search menu is built.
        setHasOptionsMenu(true);

        // Permissions are loaded before the list is wired up, so the action handlers see them from
        // the start.
        setMessageSecurity();

        contentView = view;

        swipeListView = view.findViewById(R.id.messages_swipe_to_refresh_list);
        listView = view.findViewById(R.id.messages_list);

        swipeListView.setOnRefreshListener(this);
        listView.setMultiChoiceModeListener(this);


        listView.setAdapter(simpleCursorAdapter);
        listView.setOnItemClickListener(this);
        // The shared empty layout is adjusted here: the permission section is hidden and the empty
        // message and image are shown.
        listView.setEmptyView(view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList));
        ((LinearLayout) listView.getEmptyView().findViewById(R.id.permissionSection)).setVisibility(View.GONE);
        TextView textViewEmptyList = ((TextView) listView.getEmptyView().findViewById(R.id.textViewEmptyList));
        textViewEmptyList.setVisibility(View.VISIBLE);
        textViewEmptyList.setText("Your messages will live here.");
        ((ImageView) listView.getEmptyView().findViewById(R.id.imageViewEmptyList)).setVisibility(View.VISIBLE);

        //add footer
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is not selectable; its visibility is set by the scroll listener and by
        // onLoadFinished.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Holds the last scroll state so onScroll can tell a touch scroll or fling from a
            // layout pass.
            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing loads while the first row is showing, which also skips the onScroll
                // calls made during initial layout.
                if (firstVisibleItem == 0) {
                    return;
                }

                // Acts only when the last item is visible and the footer's bottom lines up with
                // the list's bottom edge, i.e. the list is scrolled fully down.
                if (firstVisibleItem + visibleItemCount == totalItemCount && listView.getHeight() == footer.getBottom()) {

                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }

                    // Because && binds tighter than ||, this is true either when the end is
                    // reached during a touch scroll or whenever the list is flinging.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                        footer.setVisibility(View.VISIBLE);

                        // totalItemCount includes the footer row. With 50 items the remainder is 0
                        // and page 50/25+1 = 3 is asked for; with 26 (25 messages plus footer)
                        // page 26/25 = 1 is asked for.
                        if (totalItemCount % 25 == 0) {
                            MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, Math.abs(totalItemCount / 25) + 1, messageListType.getCode());
                        } else {
                            MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, Math.abs(totalItemCount / 25), messageListType.getCode());
                        }


                    }


                }


            }
        });


        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(11, null, this);

        return view;
    }


    private void setMessageSecurity() {
        // Reads the messages module from the dashboard's static security model; when it is null
        // the defaults of true remain.
        Module module = DashBoard.securityModuleModel.getMessagesSecurityModule();
        if (module != null) {
            allowAddNew = module.getAllow_Add_New().getIsAccessible();
            allowDelete = module.getAllow_Delete().getIsAccessible();
            allowRead = module.getAllow_Read().getIsAccessible();
            allowUpdate = module.getAllow_Update().getIsAccessible();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Sync events this fragment reacts to; a receiver is registered only while the fragment is
        // resumed.
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_FAILURE_ACTION");

        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION");

        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(messageListBroadcastReceiver, intentFilter);


        // A new connectivity receiver is made on each resume, and this fragment observes its
        // Observable so update() keeps isOnline current.
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        networkReceiver.getObservable().addObserver(this);
        // Restarting with no arguments reloads the list and drops any search filter that was
        // active before the pause.
        getLoaderManager().restartLoader(11, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes each registration made in onResume; the connectivity receiver must be
        // unregistered here because a new one is made on the next resume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageListBroadcastReceiver);
        // The delete result cannot be received while paused, so the blocking dialog is closed here.
        hideProgressDialog();
        getActivity().unregisterReceiver(networkReceiver);
        networkReceiver.getObservable().deleteObserver(this);
        MessagesSyncUploadIntentService.startActionStop();
    }


    // This is called when a new Loader needs to be created.
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Each list type maps to its store flag column; the same flag is ANDed into the search
        // query.
        String selection = null;
        switch (messageListType) {

            case Inbox:
                selection = "store_inbox = 1";
                break;
            case Sent:
                selection = "store_sent = 1";
                break;
            case Trash:
                selection = "store_trash = 1";
                break;
        }
        String searchText = "";
        // Search text is trimmed, so whitespace-only input counts as no search.
        if (args != null && args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE") != null) {
            //Query given
            searchText = args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE").toString().trim();
        }

        // A non-empty search wraps the text in % on both sides and binds it twice, e.g. "inv"
        // becomes "%inv%" and matches subject or body; the search uses MessageProv's CONTENT_URI,
        // while the plain list is queried on BASE_CONTENT_URI.
        if (!searchText.equalsIgnoreCase("")) {
            return new CursorLoader(getActivity(), MessageProviderContract.MessageProv.CONTENT_URI
                    , null
                    , "(Subject LIKE ?  OR MessageBody LIKE ? ) AND " + selection
                    , new String[]{"%" + searchText + "%", "%" + searchText + "%"}, null);
        } else {
            // Now create and return a CursorLoader that will take care of
            // creating a Cursor for the data being displayed.
            return new CursorLoader(getActivity(), MessageProviderContract.BASE_CONTENT_URI, null, selection, null, null);
        }

    }


    // This is called when a previously created loader has finished its load.
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves closing the old cursor to the loader, which owns it.
        simpleCursorAdapter.swapCursor(data);
        // When a reload returns the same row count as the last one, no new page arrived, so the
        // loading footer is hidden.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }

        // Fewer than 25 rows means less than one full page, so there is nothing more to page in
        // and the footer is hidden.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
    }

    // This is called when a previously created loader is reset, making the data unavailable
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        simpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle mBundle = new Bundle();
        // The single detail intent made in onCreate is reused; each click overwrites the GUID
        // extra with the clicked view's tag and opens the detail screen in Edit mode.
        mIntentDetail.putExtra("com.jalvovex.core.ui.KEY_GUID", String.valueOf(view.getTag()));
        mBundle.putSerializable("mode", MessagesDetailActivity.Mode.Edit);
        mIntentDetail.putExtras(mBundle);
        startActivity(mIntentDetail);
    }

    //This event is fired when swipe-to-refresh widget is pulled
    @Override
    public void onRefresh() {
        // Offline, only a snackbar is shown and the spinner is stopped at once; online, page 0 is
        // requested and the loader restarted, and the spinner is later stopped by the download
        // success or failure broadcast.
        if (!Utils.isInternetAvailablity(getContext())) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_LONG)
                    .setActionTextColor(getResources().getColor(android.R.color.white))
                    .show();
            swipeListView.setRefreshing(false);
        } else {
            MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, 0, messageListType.getCode());
            getLoaderManager().restartLoader(11, null, this);
        }
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {
        // The title shows the current checked count followed by the selected-item label, e.g. "3
        // selected".
        actionMode.setTitle(String.valueOf(listView.getCheckedItemCount()) + " " + getResources().getString(R.string.selected_item_count));
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        //i.e. now multi-selection mode between list items is set
        actionMode.getMenuInflater().inflate(R.menu.message_list_cab, menu);
        // Publishes the action mode through the static field.
        mode = actionMode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Mark-as-read is offered only in the inbox.
        if (messageListType != Enums.MessageListType.Inbox)
            menu.removeItem(R.id.list_mark_read);
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            case R.id.list_delete:
                // The ids are read before actionMode.finish(), because ending the multi-choice
                // mode clears the list's checked items while the confirmation dialog may still be
                // open.
                final long[] toBeDeletedIds = listView.getCheckedItemIds();
                // Delete needs both the delete permission and connectivity; when offline, the
                // offline message is shown even if the permission is missing too.
                if (allowDelete && isOnline) {
                    confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                            .setMessage(String.format(getContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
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
                            }).show();
                } else {
                    if (!isOnline) {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                    } else {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                    }
                }
                // The action mode ends right away whatever the choice, so the dialog outlives the
                // selection and works only from the captured ids.
                actionMode.finish();
                handled = true;
                break;


            case R.id.list_mark_read:
                // Mark-as-read needs connectivity but checks no permission.
                final long[] toBeReadIds = listView.getCheckedItemIds();
                if (isOnline) {
                    markCheckedEntriesAsRead(toBeReadIds);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                actionMode.finish();
                handled = true;
                break;
            default:
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    private long[] markCheckedEntriesAsRead(long[] checkedIds) {
        // For each checked row, the model is loaded by its list id and its message id collected;
        // STATUS is set to 1 in the local row, if one is found for that message id, so the subject
        // stops being bold; then all ids go to the read service in one call. A null array does
        // nothing, and the return value is always null.
        List<String> messageIds = new ArrayList<>();
        if (checkedIds != null) {
            for (long id : checkedIds) {
                MessageModel i = MessagesCRUD.get(getContext(), id);
                messageIds.add(i.getMessage_ID());
                Long sqLiteId = MessagesCRUD.getSqlite_ID(getContext(), i.getMessage_ID());
                if (sqLiteId != null) {
                    MessagesCRUD.updateColumn(getContext(), "STATUS", 1, sqLiteId);

                }
            }
            MarkMessageAsReadService.markAsRead(getContext(), messageIds);
        }
        return null;
    }

    private long[] deleteCheckedEntries(long[] checkedIds) {

        // Builds one delete model per checked row, removes that row locally right away, then
        // starts a single batch delete upload; a null array does nothing and the result is always
        // null.
        ArrayList<MessageDeleteModel> messageDeleteModels = new ArrayList<>();
        if (checkedIds != null) {
            for (long id : checkedIds) {
                MessageDeleteModel msgDeleteModel = new MessageDeleteModel();
                MessageModel msg = MessagesCRUD.get(getContext(), id);
                msgDeleteModel.setMessage_ID(msg.getMessage_ID());
                // Status 0 or 1 maps to type 0, and status 4 on a sent message maps to type 1; a
                // row matching no branch keeps whatever type the new model starts with.
                if (msg.getStatus() != null && (msg.getStatus() == 0 || msg.getStatus() == 1)) {
                    msgDeleteModel.setMessageType(0);
                } else if (msg.getStatus() != null && msg.getStatus() == 4 && msg.getStoresent()) {
                    msgDeleteModel.setMessageType(1);
                } else if (Boolean.TRUE.equals(msg.getStoretrash())) {
                    Enums.MessageListType trashListType;
                    if (msg.getTrashType() == 0) {
                        // The delete type is derived from this trashed message's own trash type.
                        trashListType = Enums.MessageListType.fromCode(0);

                    } else {
                        trashListType = Enums.MessageListType.fromCode(1);
                    }
                    msgDeleteModel.setMessageType(trashListType.getCode());
                    // Removes the text "TRASH_TYPE" plus the trash type from the id sent to the
                    // server, while the local row is still removed by its full id.
                    msgDeleteModel.setMessage_ID(msgDeleteModel.getMessage_ID().replace("TRASH_TYPE" + msg.getTrashType(), ""));
                }
                messageDeleteModels.add(msgDeleteModel);
                // Local removal does not wait for the server; the list updates from the provider
                // while the batch upload runs.
                MessagesCRUD.remove(getContext(), msg.getMessage_ID());
            }

            MessagesSyncUploadIntentService.startActionBatchDelete(getContext(), messageDeleteModels);
        }
        return null;

    }


    private void showProgressDialog() {
        // Any open dialog is dismissed first so only one is shown and the field points at it; the
        // new one cannot be cancelled by the user.
        hideProgressDialog();
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Please wait...");

        myLoadingDialog.show();
    }

    @Override
    public void onUploadErrorOccurred(String err) {
        // Upload callbacks post to mHandler so the dialog is closed on the thread that created the
        // handler; the what code and the bundle are not read by the handler.
        Message message = mHandler.obtainMessage();
        message.what = -1;
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.coreONUPLOADERROROCCURRED", err);
        message.setData(bundle);
        message.sendToTarget();
    }

    @Override
    public void onUploadSuccessOccurred(String s) {
        Message message = mHandler.obtainMessage();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.coreONUPLOADSUCCESSOCCURRED", s);
        message.setData(bundle);
        message.sendToTarget();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The observable's argument is cast to boolean, so it must be a non-null Boolean.
        isOnline = (boolean) o;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Routes sync broadcasts to the UI: download events drive the refresh spinner, and batch
     * delete events drive the progress dialog and result messages.
     */
    public class DownloadMessageListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_STARTED_ACTION":
                    // Download start and end toggle the spinner, and a failure only stops it.
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);

                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    break;


                ///listener for batch delete started
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_STARTED_ACTION":
                    // When a batch delete starts, page 0 is requested again and input is blocked
                    // by the progress dialog.
                    MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, 0, messageListType.getCode());
                    showProgressDialog();
                    break;
                ///listener for batch delete success
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_SUCCESS_ACTION":
                    // On success page 0 is fetched again, the dialog is closed and the result
                    // message is shown if present.
                    MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, 0, messageListType.getCode());
                    hideProgressDialog();
                    showSnackBar(intent);
                    break;
                ///listener for batch delete failure
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION":
                    // The failure action is matched under the uploadsync prefix, and its result
                    // message is shown as both a snackbar and a toast.
                    hideProgressDialog();
                    showSnackBar(intent);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void showSnackBar(Intent intent) {
        // Only shows a snackbar when the intent carries a result message.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG)
                    .setActionTextColor(getResources().getColor(android.R.color.white))
                    .show();
        }
    }

    private void hideProgressDialog() {
        // Safe to call when no dialog was ever made or it is already closed; it is called from
        // onPause, the delete broadcasts and showProgressDialog.
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
    }


}
