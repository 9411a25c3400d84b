/*
 * Hosts a two-tab pager for a single vendor bill, identified by the parent GUID extra. The first
 * tab shows details and the second shows documents, and a floating button opens the linked-file
 * editor in New mode for that bill. Attachment rights are read from the dashboard security model
 * at the start of onCreate. These rights decide whether the documents tab shows files or an empty
 * placeholder, whether the button appears on that tab, and whether pressing it opens the editor. A
 * confirmed delete and any later server prompt both lead to a batch-delete upload request. Prompts
 * gathered in userPrompt are sent along each time, until a new confirmation clears them.
 */
package com.jalvovex.core.ui.vendorbill;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.sync.uploadsync.VendorBillSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.OnUserInteraction;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.vendorbill.detail.VendorBillDetailViewFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class VendorBillActivity extends AppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction, OnUserInteraction {

    /**
     * Built once in onCreate with the bill GUID and its entry type, and reused on every button
     * press.
     */
    Intent addFiles;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager2} that will host the section contents.
     */
    private ViewPager2 mViewPager;
    /**
     * Parent GUID from the launching intent; it is passed to both tab fragments and to the
     * linked-file intent.
     */
    private String entity_id;
    private long id;
    FloatingActionButton fab;
    Intent mNewIntent;
    public enum Mode {
        Edit, Detail, New
    }

    Toolbar toolbar;
    TabLayout tabLayout;
    // Initialize the Security Sub Modules
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;
    /**
     * Server exceptions collected across resends of one batch delete.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoices);

        // Runs before the pager and button are set up, because createFragment and the click and
        // page callbacks read these flags.
        setSecuritySubModules();

        toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        // Title
        LabelStore labelStore = new LabelStore(this);
        // Title joins the custom main label for vendors with the singular bill string.
        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " " + getString(R.string.vendor_bill_bill_part_singular));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
        // Tags the new file with the vendor bill module code, the same code the documents tab is
        // created with.
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.VendorBill.getCode());
        addFiles.putExtras(bundle);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = findViewById(com.bqecore.R.id.tabs);
        tabLayout = findViewById(com.bqecore.R.id.tabs);

        // Tab labels come from getTitleText, whose positions match createFragment.
        new TabLayoutMediator(tabLayout, mViewPager, (tab, position) -> tab.setText(getTitleText(position))).attach();

        // FAB functionality, gated by the add attachment security right
        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time; without the add right, a security snackbar is shown in
                // place of the editor.
                if (allowAddAttachment) {
                    startActivity(addFiles);
                } else {
                    UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                }
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 is details and hides the button; page 1 shows it only when both the tab
                // right and the read right hold, the same test createFragment uses.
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
                        break;
                }
            }
        });
    }

    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0: {
                return getString(R.string.details);
            }
            case 1: {
                return getString(R.string.documents);
            }
        }
        // will never happen
        return null;
    }

    /**
     * The Document security is retrieved
     */
    private void setSecuritySubModules() {
        // The defaults are overwritten only when the module exists; each flag takes
        // getIsAccessible from its matching right.
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNoButtonSelectedListener() {
        //nothing
    }

    @Override
    public void onYesButtonSelectedListener(String guid, Enums.Action action) {
        switch (action) {
            // Wraps the single GUID in a batch-delete model; clearing userPrompt first stops
            // prompts from an earlier delete being sent with this one.
            case _delete:
                List<String> guids = new ArrayList<String>();
                guids.add(guid);
                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(guids);
                userPrompt.clear();
                VendorBillSyncUploadIntentService.startActionBatchDelete(getApplicationContext(),deleteBatchEntityListModel);
                break;
        }
    }

    /**
     * This class is the view pager controller
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the detail view; any other position is the documents list, or an empty
            // security placeholder when a right is missing.
            if (position == 0) {
                return VendorBillDetailViewFragment.newInstance(entity_id);
            } else {
                // documents
                if (allowAttachmentTab && allowReadAttachment) {
                    return LinkedFilesListViewFragment.Companion.newInstance(entity_id, Enums.ModuleNames.VendorBill.getCode(), null);
                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two tabs, so getTitleText and createFragment are asked only for positions 0
            // and 1.
            return 2;
        }
    }

    @Override
    public void onUserInteractionListner(ServerException exceptionDescription, Object entityModel) {
        // Called with the model of a delete the server answered with an exception; a model of any
        // other type fails the cast. The exception is added to the running list, and the whole
        // list is set on that model before the delete is started again.
        DeleteBatchEntityListModel deleteBatchEntityListModel = ((DeleteBatchEntityListModel)entityModel);
        // Add prompt to the entity codes
        userPrompt.add(exceptionDescription);
        deleteBatchEntityListModel.setUserPrompts(userPrompt);
        VendorBillSyncUploadIntentService.startActionBatchDelete(getApplicationContext(),deleteBatchEntityListModel);
    }
}
