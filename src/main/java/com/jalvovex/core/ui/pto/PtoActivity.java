/*
 * Shows one PTO request, whose id comes from the KEY_GUID extra, in three swipeable tabs: details,
 * review-and-approval history and linked documents. Attachment permissions are read from the
 * dashboard's security model before the pager adapter is built. The adapter, the page-change
 * callback and the floating button all consult those flags, so the documents tab falls back to an
 * empty security page and the button hides or refuses when access is denied. Online state arrives
 * through update and gates adding documents. A confirmed delete from the yes/no bottom sheet is
 * queued as a one-item batch for the PTO upload service.
 */
package com.jalvovex.core.ui.pto;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.poseidon.sync.uploadsync.PtoRequestSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.pto.detail.PtoDetailViewFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.workflowhistory.WorkflowHistoryListFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class PtoActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    public static final String KEY_MODE = "pto_opening_mode_value";
    public static final String MODE_NEW = "new_mode";
    public static final String MODE_EDIT = "edit_mode";
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private FloatingActionButton fab;
    private String entity_id;

    /**
     * Attachment permissions default to true, so everything is allowed when the security model has
     * no attachment module; setSecuritySubModules overwrites them.
     */
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pto_pto_activity);
        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //region Security
        setSecuritySubModules();
        //endregion
        sectionsPagerAdapter = new PtoActivity.SectionsPagerAdapter(this);
        // entity_id and the security flags are read only inside createFragment, which ViewPager2
        // calls when pages are laid out, so both are in place before any page is built.
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout = findViewById(com.bqecore.R.id.tabs);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(getTitleText(position)));
        tabLayoutMediator.attach();

        fab = findViewById(com.bqecore.R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                // The button acts only when online and on the documents tab (index 2); offline or
                // on other tabs the click does nothing.
                if (isOnline && selectedTabPosition == 2) {//Attachment Tab
                    if (allowAddAttachment == true) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(PtoActivity.this, LinkedFilesDetailEditActivity.class);
                        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
                        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
                        // The entry type code tells the linked-file editor which module the new
                        // attachment belongs to, paired with the PTO id as its parent.
                        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.PersonalTimeOff.getCode());
                        intent.putExtras(bundle);

                        startActivity(intent);
                    } else {
                        // Online on the documents tab but without add permission, the security
                        // snackbar is shown instead of opening the editor.
                        UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                    }
                }

            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Button visibility follows the selected page: hidden on details and history, and
                // shown on documents only when both tab access and read permission allow it.
                switch (position) {
                    case 0:
                    case 1:
                        fab.hide();
                        break;
                    case 2: //Attachments Tab
                        if (allowAttachmentTab && allowReadAttachment)
                            fab.show();
                        else fab.hide();
                        break;
                    default:
                        fab.show();
                        break;
                }
            }
        });

    }

    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0:
                return "DETAILS";
            case 1:
                return getString(R.string.reviewandapproval);
            case 2:
                return getString(R.string.documents);
        }
        // Positions outside 0 to 2 get null; getItemCount keeps the pager within that range.
        return null;
    }

    private void setSecuritySubModules() {
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            // Each flag takes the isAccessible value of the matching permission in the attachment
            // module; when the module is null the true defaults stay.
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observed connectivity source passes a Boolean, which is stored in the inherited
        // isOnline flag that the floating button checks.
        this.isOnline = (Boolean) arg;
    }

    @Override
    public void onYesButtonSelectedListener(String guid, Enums.Action action) {
        switch (action) {
            // Only delete is handled; the single id is wrapped in a batch model so the upload
            // service's batch delete can process it.
            case _delete:
                List<String> guidList = new ArrayList<>();
                guidList.add(guid);
                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(guidList);
                PtoRequestSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModel);
                break;
        }
    }

    @Override
    public void onNoButtonSelectedListener() {

    }


    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return PtoDetailViewFragment.newInstance(entity_id);
                case 1:
                    return WorkflowHistoryListFragment.newInstance(entity_id, Enums.ModuleNames.PersonalTimeOff);
                case 2:
                    // Without tab access or read permission the documents page is replaced by an
                    // empty security fragment, so attachments are never listed.
                    if (allowAttachmentTab && allowReadAttachment) {
                        return LinkedFilesListViewFragment.Companion.newInstance(entity_id, Enums.ModuleNames.PersonalTimeOff.getCode(), null);
                    } else {
                        return EmptySecurityFragment.newInstance("", "");
                    }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
