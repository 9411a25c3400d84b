/*
 * Shows one expense code in a two-tab pager: a details tab and a linked documents tab. The
 * documents tab, and the floating button that adds files, depend on attachment security flags read
 * from DashBoard and on the inherited isOnline flag. onCreate wires the pieces in order: security
 * flags, entity id, the prepared add-file Intent, the pager and tabs, then the button and page
 * listeners that show or hide the button. A confirmed delete from the yes/no bottom sheet sends
 * the entity id to the expense upload service as a one-item batch delete.
 */
package com.jalvovex.core.ui.expensecode;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.ExpenseLabelStore;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.expensecode.detail.ExpenseCodeDetailViewFragment;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ExpenseCodeActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    /**
     * The mode constants and this key name intent extras for opening expense code screens.
     */
    public static final String KEY = "expense_code_id_per_entry";
    public static final String MODE_VALUE = "expense_code_opening_mode_value";
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_NEW = "new_mode";
    /**
     * Id of the expense code on display, taken from the launching Intent; the detail fragment, the
     * documents fragment and the add-file Intent all use it.
     */
    private String entity_id;

    private ExpenseLabelStore labelStore;

    Intent mExpenseNewIntent, addFiles;
    /**
     * update shows the floating button again only when this is true.
     */
    private boolean fabHideFlag = false;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager2 mViewPager;
    private FloatingActionButton fab;
    TabLayout tabLayout;

    /**
     * Attachment permissions stay true unless DashBoard supplies an attachment security module.
     */
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exp_expense_code_activity_code);
        // A group sync is started only when a connection is reported at creation time.
        if (Utils.isInternetAvailablity(getBaseContext()))
            GroupSync.callSync(getBaseContext());

        // Must run before the pager adapter is made, since createFragment reads these flags to
        // pick the documents page.
        setSecuritySubModules();

        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        mExpenseNewIntent = new Intent(this, ExpenseCodeEditActivity.class);

        labelStore = new ExpenseLabelStore(getApplicationContext());

        // The toolbar, tabs and fab ids come from another module's R class.
        setSupportActionBar((Toolbar) findViewById(com.bqecore.R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the configurable main label with " Detail" added.
        getSupportActionBar().setTitle(labelStore.getMainLabel() + " Detail");



        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        //intent for add attachment button

        addFiles = new Intent(ExpenseCodeActivity.this, LinkedFilesDetailEditActivity.class);
        Bundle mData = new Bundle();
        // Prepares a New-mode file editor Intent tied to this expense code and module code;
        // entity_id is already read here, so the Intent carries the right parent id.
        mData.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        mData.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
        mData.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseCode.getCode());
        addFiles.putExtras(mData);




        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);


        tabLayout = (TabLayout) findViewById(com.bqecore.R.id.tabs);
        // Tab titles come from getTitleText by page position.
        new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position))
        ).attach();

        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                int currentTabPosition = tabLayout.getSelectedTabPosition();
                // The button acts only on the documents tab (position 1), and only when online and
                // adding attachments is allowed; otherwise a security snackbar or an offline toast
                // is shown.
                if (isOnline) {
                    if (currentTabPosition == 1) {
                        if (allowAddAttachment) {
                            startActivity(addFiles);
                        } else {
                            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                        }
                    }
                } else {
                    Toast.makeText(ExpenseCodeActivity.this, "you are in offline mode", Toast.LENGTH_SHORT).show();

                }
            }
        });


        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // When offline the button is left as it is on page changes. Page 0 hides it, page
                // 1 shows it only when the attachment tab and read access are both allowed, and
                // any other page shows it.
                if (isOnline) {
                    switch (position) {
                        case 0:
                            fab.hide();
                            break;
                        case 1:
                            if (allowAttachmentTab && allowReadAttachment) {
                                fab.show();
                            } else {
                                fab.hide();
                            }
                            break;
                        default:
                            fab.show();
                    }
                }
            }

        });
    }
    /**
     * Returns upper-cased "details" and "documents" strings for the two pages and null for any
     * other position.
     */
    private CharSequence getTitleText(int position) {
        switch (position){
            case 0:
                return getString(R.string.details).toUpperCase();
            case 1:
                return getString(R.string.documents).toUpperCase();
        }
        return null;
    }

    private void setSecuritySubModules(){
        // setting attachment security; the defaults stay when it is missing
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null){
            // All three flags come from the same attachment module: tab access, read access and
            // add access.
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observable's argument is taken as the new connection state and cast to Boolean; a
        // non-Boolean argument would throw here.
        isOnline = (Boolean) arg;
        if (isOnline && fabHideFlag)
            fab.setVisibility(View.VISIBLE);
    }


    /**
     * A {@link FragmentStateAdapter} that returns a Main fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Page 0 is the detail view. Every other position, which is only page 1 while the
            // count is 2, is the documents list, or a placeholder when attachment access or read
            // access is denied.
            switch (position) {
                case 0:
                    return ExpenseCodeDetailViewFragment.newInstance(entity_id);
                default:
                    if (allowAttachmentTab && allowReadAttachment){
                        return LinkedFilesListViewFragment.Companion.newInstance(entity_id, Enums.ModuleNames.ExpenseCode.getCode(), null);
                    }else{
                        return EmptySecurityFragment.newInstance("","");
                    }

            }
        }

        @Override
        public int getItemCount() {
            // Show 2 total pages.
            return 2;
        }
    }

    /**
     * Only the delete action is handled; the single guid is wrapped in a batch list and uploaded
     * by the sync service. Other actions are ignored.
     */
    public void onYesButtonSelectedListener(String guid, Enums.Action action) {
        switch (action) {
            case _delete:
                List<String> keyList = new ArrayList<>();
                keyList.add(guid);
                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(keyList);
                ExpenseSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModel);
                break;
        }
    }

    /**
     * Declining the bottom sheet needs no action here.
     */
    public void onNoButtonSelectedListener() {
    }
}
