/*
 * Shows the user's messages as three swipeable lists (inbox, sent, trash) with a floating button
 * that opens the compose screen. On creation it reads the messages permissions and registers a
 * local broadcast receiver, then starts an employee download; the receiver keeps the delivered
 * employee list, and the compose button forwards that list to the edit activity. When the view is
 * built, and again whenever a tab is selected, it clears the cached messages for that category and
 * asks the sync service for the first page of 25, or shows an offline snackbar when there is no
 * internet. Connectivity changes delivered to update show or hide the compose button and set the
 * inherited isOnline flag that the button checks.
 */
package com.jalvovex.core.ui.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.MessagesPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.EmployeeSearchSyncIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.messages.edit.MessageEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Observable;

public class MessagesFragment extends BaseDetailViewFragment {

    public static final String KEY_MODE = "messageListType";
    public static final String KEY_ID = "id";
    public static final String MESSAGES_DETAIL = "MessagesDetailViewFragment";
    public static final String MESSAGES_EDIT = "MessagesEditView";
    private static int currentMessageList;
    /**
     * Starts empty and is replaced as a whole when the employee broadcast arrives, so a compose
     * opened before then receives an empty list.
     */
    ArrayList<EmployeeCompactModel> employeeCompactModels = new ArrayList<EmployeeCompactModel>();
    /**
     * Created with the fragment so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    MessageListBroadcastReceiver messageListBroadcastReceiver = new MessageListBroadcastReceiver();
    TabLayout tabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private FloatingActionButton fab;
    private View contentView;
    /**
     * Both default to true and stay that way when the dashboard has no messages security module.
     */
    private Boolean allowAddNew = true, allowRead = true;

    public MessagesFragment() {
    }

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getsecurity();

        // The receiver is registered before the download starts so that the completion broadcast
        // cannot arrive before anyone is listening.
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED");
        IntentFilter filter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageListBroadcastReceiver, filter);
        // Its result comes back only through the broadcast action registered above.
        EmployeeSearchSyncIntentService.startActionDownloadMessagesAutoCompleteEmployeeSet(getContext(), 1000, 0);
    }

    /**
     * Overwrites both permission flags with the accessibility of the send and read entries from
     * the dashboard's static security model.
     */
    private void getsecurity() {

        com.jalvovex.core.model.security.Module costFormModule;
        costFormModule = DashBoard.securityModuleModel.getMessagesSecurityModule();
        if (costFormModule != null) {
            allowAddNew = costFormModule.getAllow_send_messages().getIsAccessible();
            allowRead = costFormModule.getAllow_Read().getIsAccessible();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the instance registered in onCreate, so later downloads no longer replace
        // the employee list once the fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageListBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.message_fragment_message_content, container, false);
        contentView = view;
        setHasOptionsMenu(true);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle and not
        // to the activity's.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager = view.findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout = view.findViewById(com.bqecore.R.id.tabs);
        // The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ends any action mode still open, because it is held statically on
                // MessageListFragment and would otherwise carry over from the previous tab.
                if (MessageListFragment.mode != null)
                    MessageListFragment.mode.finish();
                if (Utils.isInternetAvailablity(getContext())) {
                    // The tab position picks both the category to clear and the list the service
                    // fetches, so stale rows are removed before the fresh first page (offset 0,
                    // size 25) arrives.
                    MessagesCRUD.removeAllInCategory(getContext(), Enums.MessageListType.fromCode(position));
                    MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, 0, position);
                } else
                    Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the page it starts on, so the first tab is
        // loaded here.
        if (Utils.isInternetAvailablity(getContext())) {
            MessagesCRUD.removeAllInCategory(getContext(), Enums.MessageListType.fromCode(0));
            MessagesPageSyncIntentService.startActionGetPage(getContext(), 25, 0, 0);
        } else
            Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG).show();

        fab = view.findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Permission is checked before connectivity: without send rights the security
                // message appears even when online, and the offline message appears only when
                // sending is allowed.
                if (isOnline && allowAddNew) {

                    Intent intent = new Intent(getActivity(), MessageEditActivity.class);
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", employeeCompactModels);
                    startActivity(intent);
                } else if (!allowAddNew) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; returning false leaves the selection to the activity or
        // other fragments.
        switch (item.getItemId()) {

        }
        return false;
    }

    @Override
    public void update(Observable observable, Object isOnline) {
        // The observed value is expected to be a Boolean connectivity flag, so the compose button
        // is hidden while offline and shown again when back online.
        this.isOnline = (Boolean) isOnline;
        if (!this.isOnline) {
            Snackbar.make(contentView, getString(R.string.internet_offline_status), Snackbar.LENGTH_LONG).show();
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies a fixed set of three tabs; FragmentPagerAdapter calls getItem only when the child
     * manager has no fragment yet for that position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0)
                return MessageListFragment.newInstance(Enums.MessageListType.Inbox);
            else if (position == 1)
                return MessageListFragment.newInstance(Enums.MessageListType.Sent);
            else if (position == 2)
                return MessageListFragment.newInstance(Enums.MessageListType.Trash);
            return null;
        }

        @Override
        public int getCount() {
            // Must match the positions 0 to 2 handled by getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "INBOX";
                case 1:
                    return "SENT";
                case 2:
                    return "TRASH";
            }
            return null;
        }
    }

    /**
     * Handles only the employee download action and replaces the fragment's list with the
     * parcelable list carried in the broadcast.
     */
    public class MessageListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED":
                    employeeCompactModels = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    break;
            }
        }
    }

}
