/*
 * Shows one Activity record in two swipeable tabs, details and linked documents, keyed by the GUID
 * in the launching intent. onCreate starts a sync when online, reads attachment permissions from
 * DashBoard.securityModuleModel, and wires a ViewPager2 to SectionsPagerAdapter and a
 * TabLayoutMediator. The floating button adds a linked file from the documents tab. Its visibility
 * follows both the selected page and the isOnline flag, which the inherited connectivity observer
 * updates. A confirmed delete from the yes/no bottom sheet is queued as a batch delete upload.
 */
package com.jalvovex.core.ui.activitycode;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.uploadsync.ActivitySyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.activitycode.detail.ActivityCodeDetailViewFragment;
import com.jalvovex.core.ui.activitycode.edit.ActivityCodeEditActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Shows the details of an Activity.
 */

public class ActivityCodeActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    public static final String MODE_NEW = "new_mode";
    public static final String MODE_VALUE = "time_entry_opening_mode_value";
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_EDIT = "edit_mode";
    /**
     * These start as true, so when no attachment security module exists, every attachment feature
     * stays allowed.
     */
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;
    Intent mActivityNewIntent;
    TabLayout tabLayout;
    /**
     * Built once in onCreate and launched by the floating button on the documents tab.
     */
    Intent addFiles;
    private ViewPager2 mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private FloatingActionButton fab;
    private String entity_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_activity_activity);

        // The sync is started only when the device is online at creation time.
        if (Utils.isInternetAvailablity(getBaseContext())) {
            GroupSync.callSync(getBaseContext());
        }
        // Runs before the adapter and the page callback are set up, since both read the permission
        // flags it sets.
        setSecuritySubModules();

        mActivityNewIntent = new Intent(this, ActivityCodeEditActivity.class);
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        // Read before the addFiles bundle and the fragments use it; it is null if the launching
        // intent lacks the extra.
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        Bundle bundle = new Bundle();
        // New mode, the parent GUID and the module code tell the editor to create a file attached
        // to this Activity.
        bundle.putSerializable("mode",
                LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Activity.getCode());
        addFiles.putExtras(bundle);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = findViewById(com.bqecore.R.id.tabs);


        // attach() links tabs to pages and takes each tab's title from getTitleText by position.
        new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position))
        ).attach();


        fab = findViewById(com.bqecore.R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 1 is the documents tab; a click on the details tab while online does
                // nothing.
                int currentIndex = tabLayout.getSelectedTabPosition();
                // isOnline is false until the first update() call, so before any connectivity
                // notice a click only shows the offline message.
                if (isOnline) {
                    if (currentIndex == 1) {
                        if (allowAddAttachment) {
                            startActivity(addFiles);
                        } else {
                            Enums.SnackBarMessage message = Enums.SnackBarMessage.security;
                            UIutils.snackBarOfflineMessage(getApplicationContext(),
                                    findViewById(android.R.id.content), message);
                        }
                    }
                } else {
                    Enums.SnackBarMessage message = Enums.SnackBarMessage.offline;
                    UIutils.snackBarOfflineMessage(getApplicationContext(),
                            findViewById(android.R.id.content), message);
                }
            }
        });


        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // When offline, page changes leave the button as it is; update() is what hides it.
                if (isOnline) {
                    switch (position) {
                        case 0:
                            fab.hide();
                            break;
                        case 1:
                            // This is the same condition createFragment uses, so the button
                            // appears only when the real documents list is shown, not the security
                            // placeholder.
                            if (allowAttachmentTab && allowReadAttachment) {
                                fab.show();
                            } else {
                                fab.hide();
                            }
                            break;
                        default:
                            fab.show();
                            break;
                    }
                }

            }
        });

        bindCustomLabels();


    }

    /**
     * Positions other than 0 and 1 get a null title.
     */
    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.details).toUpperCase();
            case 1:
                return getString(R.string.documents).toUpperCase();
        }
        return null;
    }


    private void setSecuritySubModules() {
        // If the attachment module is absent, the defaults of true are kept; the nested getters
        // are used without their own null checks.
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getApplicationContext());
        // The title is the custom module label, a space, then the "detail" string, for example
        // "Task Detail" when the label is "Task".
        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Activity) + " " + getString(R.string.detail));

    }

    @Override
    public void update(final Observable o, final Object arg) {
        // arg must be a Boolean or the cast throws; the value is then replaced by a direct
        // connectivity check.
        isOnline = (Boolean) arg;
        isOnline = Utils.isInternetAvailablity(getApplicationContext());
        // Offline hides the button; online on the details tab leaves it alone; online on any other
        // tab shows it.
        if (!isOnline) {
            fab.hide();
        } else if (mViewPager.getCurrentItem() == 0) {
            //Doesn't do anything on DETAIL tab

        } else {
            fab.show();
        }
    }

    @Override
    public void onYesButtonSelectedListener(String entityGuid, Enums.Action action) {
        switch (action) {
            // Only _delete is handled and other actions are ignored; the single GUID goes in a
            // list because the upload service takes a batch.
            case _delete:
                List<String> guidList = new ArrayList<>();
                guidList.add(entityGuid);
                DeleteBatchEntityListModel deleteListUpload = new DeleteBatchEntityListModel();
                deleteListUpload.setEntityList(guidList);
                ActivitySyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteListUpload);
                break;
        }
    }

    @Override
    public void onNoButtonSelectedListener() {

    }

    /**
     * A {@link FragmentStateAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {


        public SectionsPagerAdapter(FragmentActivity fa) {
            super(fa);
        }


        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the detail view; any other position shows linked files, or
            // EmptySecurityFragment when attachment access or read permission is denied.
            switch (position) {
                case 0:
                    return ActivityCodeDetailViewFragment.newInstance(entity_id);
                default:
                    if (allowAttachmentTab && allowReadAttachment) {
                        return LinkedFilesListViewFragment.Companion.newInstance(entity_id, Enums.ModuleNames.Activity.getCode(), null);
                    }
                    return EmptySecurityFragment.newInstance("", "");
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two titles in getTitleText and the index 1 that the
            // button logic treats as documents.
            return 2;
        }
    }

}
