/*
 * Shows one expense log, identified by the GUID in the launching intent, as three ViewPager2 tabs:
 * details, linked documents and review-and-approval history. Attachment permissions are read from
 * DashBoard.securityModuleModel first in onCreate. Those flags then decide whether the documents
 * tab shows its list or an empty security page, and whether the floating button is visible. The
 * button opens LinkedFilesDetailEditActivity to add a file to this log. A confirmed delete from
 * the yes/no bottom sheet queues a batch delete of the one GUID through
 * ExpenseLogSyncUploadIntentService.
 */
package com.jalvovex.core.ui.timeexpense.expenselog;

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
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.timeexpense.expenselog.detail.ExpenseLogDetailFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.workflowhistory.WorkflowHistoryListFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class ExpenseLogActivity extends AppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {
    public static final String KEY_MODE = "mode";
    Intent addFiles;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private String entity_id;
    private LabelStore labelStore;
    Toolbar toolbar;

    TabLayout tabLayout;
    private ViewPager2 mViewPager;
    /**
     * All three attachment flags default to true and keep that value when the security model has
     * no attachment module.
     */
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expl_activity_expense_log);
        // This must run before the adapter and the page callback are set up, because both read the
        // attachment flags.
        setSecuritySubModules();

        toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra yields null when the extra is absent; this value is passed to every tab
        // and to the add-file intent.
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);
        labelStore = new LabelStore(getApplicationContext());
        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseLog) + " Detail");


        // The intent is built once here, so the add-file screen opens in New mode with this log as
        // parent and the ExpenseLog module code as entry type.
        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODE, LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog.getCode());
        addFiles.putExtras(bundle);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);


        tabLayout = findViewById(com.bqecore.R.id.tabs);
        // Tab labels come from getTitleText, which has text for positions 0 to 2 only.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position)));
        mediator.attach();
        final FloatingActionButton fab = findViewById(R.id.fabExpenseLogActivity);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is checked separately from visibility: a visible button still refuses and
                // shows the security snackbar when adding is not allowed.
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

                // The button shows on the details and documents tabs only when both the tab and
                // read permissions allow it, and it always hides on the history tab.
                switch (position) {
                    case 0:
                        if (allowAttachmentTab && allowReadAttachment) {
                            fab.show();
                        } else {
                            fab.hide();
                        }
                        break;
                    case 1:
                        if (allowAttachmentTab && allowReadAttachment) {
                            fab.show();
                        } else {
                            fab.hide();
                        }
                        break;
                    case 2:
                        fab.hide();
                        break;
                    default:
                        fab.show();
                        break;
                }

            }

        });
        // Applies the same visibility rule right away, hiding the button when either the
        // attachment tab or read permission is denied.
        if (!allowAttachmentTab) {
            fab.hide();
        } else if (!allowReadAttachment) {
            fab.hide();
        }

    }

    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.details);
            case 1:
                return getString(R.string.documents);
            case 2:
                return getString(R.string.reviewandapproval);
            default:
                return null;
        }
    }

    private void setSecuritySubModules() {
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onYesButtonSelectedListener(String guid, Enums.Action action) {
        switch (action) {
            // Only a delete is handled; the single GUID is wrapped in a list because the upload
            // service takes a batch model.
            case _delete:
                List<String> guids = new ArrayList<>();
                guids.add(guid);
                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(guids);
                ExpenseLogSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModel);
                break;
        }
    }

    /**
     * Declining the prompt needs no action.
     */
    @Override
    public void onNoButtonSelectedListener() {

    }

    private class SectionsPagerAdapter extends FragmentStateAdapter {


        public SectionsPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {

            // Positions 0 and 2 are fixed; any other position, in practice 1, becomes the
            // documents tab.
            if (position == 0) {
                return ExpenseLogDetailFragment.newInstance(entity_id);
            }
            if (position == 2) {
                return WorkflowHistoryListFragment.newInstance(entity_id, Enums.ModuleNames.ExpenseLog);
            }

            // The linked-file list is shown only when both attachment flags allow it; otherwise an
            // empty security fragment takes the tab's place.
            if (allowAttachmentTab && allowReadAttachment)
                return LinkedFilesListViewFragment.Companion.newInstance(entity_id, Enums.ModuleNames.ExpenseLog.getCode(), null);
            else
                return EmptySecurityFragment.newInstance("", "");

        }

        @Override
        public int getItemCount() {
            // The tab count is fixed at three, matching the titles and the page-change handling
            // above.
            return 3;
        }
    }

    public enum Mode {
        Edit,
        Detail,
        New,
        Ocr,
        MileageTrack

    }
}
