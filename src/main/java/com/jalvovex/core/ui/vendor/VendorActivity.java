/*
 * Shows one vendor as a seven-page tabbed screen. The pages are details, performance,
 * transactions, contacts, documents, to-dos and notes. onCreate first reads the permission flags
 * from DashBoard.securityModuleModel. It then builds the "add" intents for the linked records and
 * wires a ViewPager2, its TabLayout and a floating action button. The page adapter, the
 * page-change callback and the FAB click handler all read the same flags and the inherited
 * isOnline state. update() changes isOnline when connectivity changes and hides or restores the
 * FAB. The yes/no dialog callback hands delete and convert-to-employee requests to
 * VendorSyncUploadIntentService.
 */
package com.jalvovex.core.ui.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.analytics.AnalyticUtils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.poseidon.sync.auxilary.AuxSyncAdapter;
import com.jalvovex.core.poseidon.sync.syncrequest.AuxListsSync;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment;
import com.jalvovex.core.poseidon.sync.uploadsync.VendorSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.contacts.ContactEditActivity;
import com.jalvovex.core.ui.contacts.ContactListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.notes.NoteDetailEditActivity;
import com.jalvovex.core.ui.notes.NotesListFragment;
import com.jalvovex.core.ui.performance.controller.PerformanceFragment;
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity;
import com.jalvovex.core.ui.todo.ToDoListViewFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise;
import com.jalvovex.core.ui.vendor.detail.VendorDetailsViewFragment;
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Implements OnYesNoUserInteraction so a bottom-sheet confirmation can report the user's choice
 * back here, together with the record guid and the requested action.
 */
public class VendorActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    /**
     * Opening-mode names: MODE_VALUE and MODE_EDIT read as extra keys, and MODE_DETAIL and
     * MODE_NEW as their values.
     */
    public static final String MODE_EDIT = "com.jalvovex.core.ui.vendor.edit_mode";
    public static final String MODE_VALUE = "vend_code_opening_mode_value";
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_NEW = "new_mode";
    Toolbar toolbar;
    Intent addNote;
    Intent addFiles;
    Intent addToDo;
    Intent newContact;
    Intent mVendorNewIntent;

    TabLayout tabLayout;

    /**
     * Guid of the vendor being shown, read from the launching intent. It is passed to every page
     * fragment and to every add-intent so that new records are linked to this vendor. It is null
     * if the launcher did not supply the extra.
     */
    private String parent_entity_id;

    private ViewPager2 mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private FloatingActionButton fab;
    /**
     * Permission flags all start true and are overwritten in setSecuritySubModules only when the
     * matching security module is present, so an absent module leaves its flags true.
     */
    private Boolean allowVendorContactRead = true;
    /**
     * Despite its name, true means the FAB was shown on the currently selected page; update() uses
     * it to decide whether to bring the FAB back after reconnecting.
     */
    private boolean fabHideFlag = false;

    Boolean allowReadNotes = true,  allowReadToDo = true, allowReadAttachment = true;
    Boolean allowNotesTab = true, allowAttachmentTab = true, allowToDoTab = true;
    Boolean allowAddNotes = true, allowVendorNotes = true, allowAddToDo = true, allowAddAttachment = true;

    private Boolean showPerformance = true;
    private Boolean allowContactTab = true, allowContactRead = true, allowContactAdd = true;

    @Override
    public void onBackPressed() {
        // Closes the activity directly with finish(), the same as the toolbar up arrow.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vend_activity_vendor);

        // Group, department and title lists are refreshed only when a connection exists at
        // startup; offline, the screen works from whatever is already stored.
        if (Utils.isInternetAvailablity(getBaseContext())) {
            GroupSync.callSync(getBaseContext());
            AuxListsSync.callSync(getBaseContext(), AuxSyncAdapter.AuxList.DepartmentList);
            AuxListsSync.callSync(getBaseContext(), AuxSyncAdapter.AuxList.TitleList);
        }

        // Must run before the adapter and listeners below are created, because createFragment,
        // onPageSelected and the FAB handler all branch on the flags it sets.
        setSecuritySubModules();

        mVendorNewIntent = new Intent(this, VendorEditActivity.class);

        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LabelStore labelStore = new LabelStore(this);
        // Title is the configurable vendor label followed by " Detail", so a renamed module shows
        // its custom name.
        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " Detail");

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        parent_entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        // Same text as MODE_NEW; the note and to-do editors receive it so they open empty for a
        // new record.
        String entityType = "new_mode";

        // Each add-intent is built once here and reused on every FAB tap. Each carries the parent
        // guid and the Vendor entry-type code so the new record is attached to this vendor.
        addNote = new Intent(this, NoteDetailEditActivity.class);
        addNote.putExtra("notes_code_opening_mode_value", entityType);
        addNote.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Vendor.getCode());
        addNote.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);

        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        // The file editor reads its arguments from a Bundle, with the mode passed as a
        // Serializable enum rather than a string.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Vendor.getCode());
        addFiles.putExtras(bundle);

        addToDo = new Intent(this, ToDoDetailEditActivity.class);
        addToDo.putExtra("todo_files_code_opening_mode_value", entityType);
        addToDo.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Vendor.getCode());
        addToDo.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);

        newContact = new Intent(this, ContactEditActivity.class);
        newContact.putExtra("mode", ContactEditActivity.Mode.New);
        newContact.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);
        newContact.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Vendor.getCode());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        // The adapter must be set before the TabLayoutMediator below is attached, because attach()
        // needs a pager that already has an adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = findViewById(com.bqecore.R.id.tabs);
        // Keeps the tabs and pages in step, so the selected tab index is also the page index, and
        // takes each tab's text from getTitleText.
        new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position))
        ).attach();

        fab = (FloatingActionButton) findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab equals the current page because of the mediator. Only positions
                // 3 to 6 have an add action; a tap on any other position falls through the switch
                // and does nothing.
                int position = tabLayout.getSelectedTabPosition();

                // Tabs: 3 contacts, 4 documents, 5 to-dos, 6 notes
                if (isOnline) {
                    switch (position) {
                        case 3:
                            if (allowContactAdd)
                                startActivity(newContact);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                        case 4:
                            if (allowAddAttachment)
                                startActivity(addFiles);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                        case 5:
                            if (allowAddToDo)
                                startActivity(addToDo);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                        case 6:
                            // A note needs both the general add-note right and vendor-notes
                            // access. For example, allowAddNotes true with allowVendorNotes false
                            // shows the security snackbar.
                            if (allowAddNotes && allowVendorNotes)
                                startActivity(addNote);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                    }
                } else {
                    // When offline, no add screen opens, whatever the permissions.
                    Toast.makeText(VendorActivity.this, "you are in offline mode", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Works only while online. When offline, update() has already hidden the FAB, and
                // fabHideFlag keeps the value from the last page selected while online.
                if (isOnline) {
                    switch (position) {
                        // Details, performance and transactions offer nothing to add, so the FAB
                        // is hidden there.
                        case 0:
                            fab.hide();
                            break;
                        case 1:
                        case 2:
                            fab.hide();
                            break;
                        case 3:
                            // The contacts FAB needs all three contact-related flags, the same
                            // test that createFragment uses to show the real contact list.
                            if (allowVendorContactRead && allowContactTab && allowContactRead)
                                fab.show();
                            else
                                fab.hide();
                            break;
                        case 4:
                            if (allowAttachmentTab && allowReadAttachment)
                                fab.show();
                            else
                                fab.hide();
                            break;
                        case 5:
                            if (allowToDoTab && allowReadToDo)
                                fab.show();
                            else
                                fab.hide();
                            break;
                        case 6:
                            // For example, with allowNotesTab, allowReadNotes and allowVendorNotes
                            // all true, the FAB shows and fabHideFlag becomes true.
                            if (allowNotesTab && allowReadNotes && allowVendorNotes)
                                fab.show();
                            else
                                fab.hide();
                            break;
                        default:
                            fab.show();
                            break;
                    }
                    // update() re-shows the FAB on reconnect only where this page shows it.
                    fabHideFlag = fab.isOrWillBeShown();
                }
            }
        });
    }

    /**
     * Returns the tab text for a page index. Position 3 pluralises the configurable contacts
     * label, so a custom label follows the rename. Any position outside 0 to 6 gets null.
     */
    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.details).toUpperCase();
            case 1:
                return getString(R.string.performance_title).toUpperCase();
            case 2:
                return getString(R.string.transactions).toUpperCase();
            case 3:
                return WordPluralise.pluraliseWord(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.contacts)).toUpperCase();
            case 4:
                return getString(R.string.documents).toUpperCase();
            case 5:
                return getString(R.string.to_dos);
            case 6:
                return getString(R.string.notes).toUpperCase();
        }
        return null;
    }

    /**
     * Creates each page's fragment on demand by position. Pages that the user has no right to view
     * get an EmptySecurityFragment with empty arguments instead of the real list.
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {
        public SectionsPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                // The details page is always created and passes the vendor guid with the Vendor
                // entry-type code.
                return VendorDetailsViewFragment.newInstance(parent_entity_id, Enums.ModuleNames.Vendor.getCode());
            } else if (position == 1) {
                // Performance widgets appear only when the vendor module allows them; otherwise
                // the placeholder fragment is shown.
                if (showPerformance) {
                    return PerformanceFragment.newInstance(parent_entity_id, Enums.ModuleNames.Vendor);
                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            }  else if (position == 2) {
                // The transactions page has no permission check here.
                return TransactionListFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Vendor);

            } else if (position == 3) {
                if (allowContactRead && allowContactTab && allowVendorContactRead) {
                    // The contact list also receives the vendor security module, read from
                    // DashBoard at page-creation time.
                    return ContactListFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Vendor.getCode(), DashBoard.securityModuleModel.getVendorSecurityModule());
                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            } else if (position == 4) {
                if (allowAttachmentTab && allowReadAttachment) {
                    return LinkedFilesListViewFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Vendor.getCode(), null);
                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            } else if (position == 5) {
                if (allowToDoTab && allowReadToDo) {
                    return ToDoListViewFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Vendor.getCode(), null, null);
                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            } else if (position == 6) {
                // Uses the same three notes flags as the FAB visibility test for position 6.
                if (allowNotesTab && allowVendorNotes && allowReadNotes) {
                    return NotesListFragment.newInstance(parent_entity_id, Enums.ModuleNames.Vendor.getCode(), null);
                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // The count of seven must agree with the positions handled in createFragment,
            // getTitleText and both FAB switches.
            return 7;
        }
    }

    /**
     * Copies access rights from the shared DashBoard.securityModuleModel into this activity's
     * flags; that model must be non-null when onCreate runs. Notes and to-do are read only when
     * their Module_Security entry is present. Attachment and contact modules are read as soon as
     * the module itself exists.
     */
    private void setSecuritySubModules() {

        if (DashBoard.securityModuleModel.getNotesSecurityModule() != null) {
            if (DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security() != null) {
                allowNotesTab = DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security().getIsAccessible();
                allowReadNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Read().getIsAccessible();
                allowAddNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Add_New().getIsAccessible();
                // allowVendorNotes is read only inside the notes block, so it stays true whenever
                // the notes module or its Module_Security entry is absent, even if the vendor
                // module exists.
                if (DashBoard.securityModuleModel.getVendorSecurityModule() != null)
                    allowVendorNotes = DashBoard.securityModuleModel.getVendorSecurityModule().getAllow_Access_To_Vendor_Notes().getIsAccessible();
            }
        }

        if (DashBoard.securityModuleModel.getTodoSecurityModule() != null) {
            if (DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security() != null) {
                allowToDoTab = DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security().getIsAccessible();
                allowReadToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Read().getIsAccessible();
                allowAddToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Add_New().getIsAccessible();
            }
        }

        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            // No Module_Security null check here, unlike the notes and to-do blocks above.
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }

        if (DashBoard.securityModuleModel.getContactSecurityModule() != null) {
            allowContactTab = DashBoard.securityModuleModel.getContactSecurityModule().getModule_Security().getIsAccessible();
            allowContactRead = DashBoard.securityModuleModel.getContactSecurityModule().getAllow_Read().getIsAccessible();
            allowContactAdd = DashBoard.securityModuleModel.getContactSecurityModule().getAllow_Add_New().getIsAccessible();
        }

        if (DashBoard.securityModuleModel.getVendorSecurityModule() != null) {
            // The vendor module controls whether vendor contacts may be read and whether
            // performance widgets are shown.
            allowVendorContactRead = DashBoard.securityModuleModel.getVendorSecurityModule().getAllow_vendor_contact_read().getIsAccessible();
            showPerformance = DashBoard.securityModuleModel.getVendorSecurityModule().getShow_Performance_Widgets().getIsAccessible();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen instead of going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable o, Object arg) {
        isOnline = ((Boolean) arg).booleanValue();
        if (isOnline == false) {
            fab.setVisibility(View.GONE);
        } else {
            if (fabHideFlag)
                fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onYesButtonSelectedListener(String guid, Enums.Action action) {
        switch (action) {
            case _delete:
                List<String> guids = new ArrayList<>();
                guids.add(guid);

                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(guids);

                VendorSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModel);
                break;
            case _convertToVendorEmployee:
                AnalyticUtils.INSTANCE.logEvent("create employee from vendor", "core_record", Enums.ModuleNames.Employee.name(), getApplicationContext());
                VendorSyncUploadIntentService.startActionConvertToEmployee(this, VendorCRUD.get(this, guid));
                break;
        }
    }

    @Override
    public void onNoButtonSelectedListener() {
    }
}
