/*
 * Shows one client's record as a seven-tab pager: details, performance, transactions, contacts,
 * documents, to-dos and notes. Before the pager is built, permission flags are loaded from intent
 * extras and from the shared security model on DashBoard. Those flags decide which fragment each
 * tab gets, whether the floating action button is visible on a page, and whether tapping it opens
 * an add screen. The add screens are opened through intents built once in onCreate, each carrying
 * the client's parent id and the client entry type. Connectivity changes arrive through update(),
 * which hides the button offline and restores it using the visibility recorded on the last page
 * change.
 */
package com.jalvovex.core.ui.client;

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
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment;
import com.jalvovex.core.poseidon.sync.uploadsync.ClientSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.client.detail.ClientDetailsViewFragment;
import com.jalvovex.core.ui.client.edit.ClientEditActivity;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Also serves as the yes/no bottom-sheet listener, so a confirmed delete from the dialog is
 * handled here.
 */
public class ClientActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager2 mViewPager;
    TabLayout tabLayout;
    Toolbar toolbar;
    /**
     * Client id read from the launching intent. It is passed to every tab fragment and every add
     * intent, and is null if the extra is absent.
     */
    private String parent_entity_id;
    Intent mIntentEditClient;
    /**
     * Its visibility is set per page by the page-change callback and by update(); its click
     * handler picks the add intent from the selected tab.
     */
    private FloatingActionButton fab;
    Intent addNote;
    Intent addFiles;
    Intent addToDo;
    Intent newContact;

    /**
     * Used as the extra key for the editor mode in the documents and contact add intents.
     */
    public static final String KEY_MODE = "mode";
    public static final String MODE_NEW = "new_mode";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_DETAIL = "detail_mode";

    /**
     * Holds whether the button was showing after the last page change made while online. update()
     * uses it to decide whether to show the button again after a reconnect.
     */
    private boolean fabHideFlag;
    /**
     * Pages 0 to 6. createFragment and getTitleText handle exactly these positions, so a new tab
     * needs all three changed together.
     */
    int totalPageCount = 7;


    /**
     * Every permission flag starts as true and keeps that value when its section of the security
     * model is null or its intent extra is absent.
     */
    Boolean allowNotesTab = true;
    Boolean allowReadNotes = true;
    Boolean allowAddNotes = true;
    Boolean allowClientNotes = true;
    Boolean allowToDoTab = true;
    Boolean allowReadToDo = true;
    Boolean allowAddToDo = true;
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;
    Boolean allowClientUpdate = true;
    Boolean allowClientDelete = true;
    Boolean showPerformance = true;
    Boolean allowClientContactRead = true;
    Boolean allowClientContactAdd = true;

    Boolean allowContactRead = true;
    Boolean allowContactTab = true;
    Boolean allowContactAdd = true;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_activity_client);

        // Starts a group sync each time the screen opens with connectivity; nothing is started
        // offline.
        if (Utils.isInternetAvailablity(getBaseContext())) {
            GroupSync.callSync(getBaseContext());
        }

        toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both security loaders must run before the adapter and the listeners exist, because
        // createFragment and the button handlers read the flags directly.
        setSecurityClient();
        setSecuritySubModules();

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        // Read before setAdapter; the pager creates fragments lazily after this, so every tab sees
        // the id.
        parent_entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");


        addNote = new Intent(this, NoteDetailEditActivity.class);
        // Each editor reads its own mode key, so the note, to-do, document and contact intents
        // each use a different mode extra.
        addNote.putExtra("notes_code_opening_mode_value", "new_mode");
        addNote.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);
        addNote.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Client.getCode()); // Passing int parameter


        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        Bundle bundle = new Bundle();
        // The documents editor receives its mode as a serializable enum inside a bundle rather
        // than as a string.
        bundle.putSerializable(KEY_MODE, LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid",parent_entity_id);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Client.getCode());
        addFiles.putExtras(bundle);



        addToDo = new Intent(this, ToDoDetailEditActivity.class);
        addToDo.putExtra("todo_files_code_opening_mode_value", "new_mode");
        addToDo.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Client.getCode()); // Passing int parameter
        addToDo.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);


        newContact = new Intent(this, ContactEditActivity.class);
        newContact.putExtra(KEY_MODE, ContactEditActivity.Mode.New);
        newContact.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);
        newContact.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Client.getCode()); // Passing int parameter


        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = (TabLayout) findViewById(com.bqecore.R.id.tabs);

        // Tab titles come from getTitleText for the same position, so tab positions and pager
        // positions always match.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position))
        );
        mediator.attach();


        mIntentEditClient = new Intent(this, ClientEditActivity.class);

        // The FAB opens the "add" screen of the selected tab
        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selected tab index equals the pager page index, so the cases below use the
                // same numbering as createFragment.
                int currentPage = tabLayout.getSelectedTabPosition();

                if (isOnline) {

                    // Only pages 3 to 6 have an add screen. A tap on pages 0 to 2 does nothing
                    // while online.
                    switch (currentPage) {
                        case 3:


                            // Adding a contact needs both the client-level contact permission and
                            // the contact module add permission.
                            if (allowClientContactAdd && allowContactAdd) {
                                startActivity(newContact);
                            } else {
                                // Shows the security variant of the snackbar when the user lacks
                                // add permission.
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            }
                            break;
                        case 4:

                            if (allowAddAttachment) {

                                startActivity(addFiles);
                            } else {

                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            }

                            break;
                        case 5:

                            if (allowAddToDo) {
                                startActivity(addToDo);
                            } else {

                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            }
                            break;
                        case 6:

                            if (allowAddNotes && allowClientNotes) {

                                startActivity(addNote);
                            } else {

                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);

                            }

                            break;
                    }

                } else {
                    // Offline taps show a toast instead of opening any editor.
                    Toast.makeText(ClientActivity.this, "you are in offline mode", Toast.LENGTH_SHORT).show();

                }
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // While offline the button stays as update() left it and fabHideFlag is not
                // changed, so the last online value is kept.
                if (isOnline) {
                    switch (position) {

                        case 0: {
                            fab.hide();
                            break;
                        }
                        case 3: {

                            // Page 3 shows the button only when the contact tab can be read and
                            // added to. Pages 4 to 6 test only the tab and read flags. For
                            // example, a user who can read to-dos but not add them sees the button
                            // on page 5, and a tap shows the security snackbar.
                            if (allowClientContactAdd && allowClientContactRead && allowContactRead && allowContactTab) {

                                // show FAB
                                fab.show();
                            } else {
                                fab.hide();
                            }
                        }
                        // The break sits after the case block, so control never falls through into
                        // case 4.
                        break;
                        case 4: {

                            if (allowAttachmentTab && allowReadAttachment) {

                                // show FAB
                                fab.show();

                            } else {

                                fab.hide();
                            }

                        }
                        break;
                        case 5: {
                            if (allowToDoTab && allowReadToDo) {

                                fab.show();

                            } else {

                                fab.hide();
                            }

                        }
                        break;
                        case 6: {
                            if (allowNotesTab && allowReadNotes && allowClientNotes) {

                                fab.show();

                            } else {

                                fab.hide();
                            }

                        }
                        break;
                        case 1:
                            fab.hide();
                            break;

                        case 2:
                            fab.hide();
                            break;

                        default:
                            // Any position outside 0 to 6 shows the button.
                            fab.show();
                            break;
                    }
                    // update() re-shows the FAB on reconnect only where this page shows it.
                    fabHideFlag = fab.isOrWillBeShown();
                }
            }
        });

        // Must run after setSupportActionBar, since it sets the action bar title.
        bindCustomLabels();


    }

    /**
     * Maps a pager position to its tab title. The contacts title is the custom contacts label,
     * pluralised and upper-cased. Positions outside 0 to 6 return null.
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
            default:
                return null;
        }
    }

    /**
     * Overwrites the default true flags from the static security model on DashBoard. A flag
     * changes only when its section is non-null. The notes flags also need the notes module
     * security to be non-null, and the client-notes flag is read from the client module inside
     * that block.
     */
    private void setSecuritySubModules() {
        if (DashBoard.securityModuleModel.getNotesSecurityModule() != null) {
            if (DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security() != null) {
                allowNotesTab = DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security().getIsAccessible();
                allowReadNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Read().getIsAccessible();
                allowAddNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Add_New().getIsAccessible();
                allowClientNotes = DashBoard.securityModuleModel.getClientSecurityModule().getAllow_Access_To_Client_Notes().getIsAccessible();

            }
        }
        if (DashBoard.securityModuleModel.getTodoSecurityModule() != null) {
            // The to-do flags are set only when both the to-do module and its module security are
            // present; otherwise they stay true.
            if (DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security() != null) {

                allowToDoTab = DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security().getIsAccessible();
                allowReadToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Read().getIsAccessible();

                allowAddToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Add_New().getIsAccessible();


            }
        }

        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {

            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();

            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();


        }

        if (DashBoard.securityModuleModel.getClientSecurityModule() != null) {

            // Client-level rules gate contacts and the performance tab. showPerformance false
            // gives page 1 the empty security fragment.
            allowClientContactRead = DashBoard.securityModuleModel.getClientSecurityModule().getAllow_Client_Contact_Read().getIsAccessible();
            allowClientContactAdd = DashBoard.securityModuleModel.getClientSecurityModule().getAllow_Client_Contact_New().getIsAccessible();
            showPerformance = DashBoard.securityModuleModel.getClientSecurityModule().getShow_Performance_Widgets().getIsAccessible();

        }

        if (DashBoard.securityModuleModel.getContactSecurityModule() != null) {

            // The contacts tab needs these contact module flags together with the client-level
            // contact flags above.
            allowContactTab = DashBoard.securityModuleModel.getContactSecurityModule().getModule_Security().getIsAccessible();
            allowContactRead = DashBoard.securityModuleModel.getContactSecurityModule().getAllow_Read().getIsAccessible();
            allowContactAdd = DashBoard.securityModuleModel.getContactSecurityModule().getAllow_Add_New().getIsAccessible();

        }


    }

    /**
     * Client update and delete rights come from the launching intent. Each flag is overwritten
     * only when its extra is present, and the true default passed to getBooleanExtra matches the
     * field's initial value.
     */
    private void setSecurityClient() {

        if (getIntent() != null) {

            if (getIntent().hasExtra("com.jalvovex.core.authority.KEY_UPDATE_SECURITY"))
                allowClientUpdate = getIntent().getBooleanExtra("com.jalvovex.core.authority.KEY_UPDATE_SECURITY", true);
            if (getIntent().hasExtra("com.jalvovex.core.authority.KEY_DELETE_SECURITY"))
                allowClientDelete = getIntent().getBooleanExtra("com.jalvovex.core.authority.KEY_DELETE_SECURITY", true);
        }
    }

    /**
     * Builds the title from the configurable client label followed by " Detail".
     */
    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getApplicationContext());

        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Client) + " Detail");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes the screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Connectivity callback: arg is cast to Boolean and stored in isOnline. Going offline always
     * hides the button. Coming back online shows it only if the page shown at the last online page
     * change had it visible, so a hidden page stays hidden.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;

        if (!isOnline) {
            fab.hide();

        } else {

            if (fabHideFlag) {
                fab.show();
            }

        }
    }

    /**
     * Only the delete action is handled. The single client id is wrapped in a one-item list
     * because the upload service takes a batch delete model.
     */
    @Override
    public void onYesButtonSelectedListener(String parent_id, Enums.Action actionCode) {
        switch (actionCode) {
            case _delete:
                List<String> list = new ArrayList<>();
                list.add(parent_id);
                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(list);
                ClientSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModel);
                break;
        }
    }

    /**
     * Declining needs no action, so this is left empty.
     */
    @Override
    public void onNoButtonSelectedListener() {
    }


    /**
     * Builds each tab's fragment from the flags as they stand when the pager first asks for that
     * position. Tabs without permission get an empty security fragment, so the tab count stays
     * seven.
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int pagerPosition) {


            if (pagerPosition == 0) {

                // The details tab receives the delete and update rights taken from the intent
                // extras.
                return ClientDetailsViewFragment.newInstance(parent_entity_id, allowClientDelete, allowClientUpdate);
            } else if (pagerPosition == 1) {

                if (showPerformance) {
                    return PerformanceFragment.newInstance(parent_entity_id, Enums.ModuleNames.Client);
                } else {
                    // The placeholder is created with two empty arguments whenever a tab is not
                    // permitted.
                    return EmptySecurityFragment.newInstance("", "");
                }


            } else if (pagerPosition == 2) {
                // The transactions tab has no permission check and is always created for the
                // client.
                return TransactionListFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Client);

            } else if (pagerPosition == 3) {

                if (allowClientContactRead && allowContactRead && allowContactTab) {

                    // The contact list also receives the client security module itself, read from
                    // the shared model when the tab is created.
                    return ContactListFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Client.getCode(), DashBoard.securityModuleModel.getClientSecurityModule());
                } else {
                    return EmptySecurityFragment.newInstance("", "");


                }

            } else if (pagerPosition == 4) {
                if (allowAttachmentTab && allowReadAttachment) {
                    // Documents, to-dos and notes are created with the client entry type code plus
                    // null for their remaining arguments.
                    return LinkedFilesListViewFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Client.getCode(), null);
                } else {

                    return EmptySecurityFragment.newInstance("", "");

                }
            } else if (pagerPosition == 5) {

                if (allowToDoTab && allowReadToDo) {
                    return ToDoListViewFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Client.getCode(), null, null);

                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            } else if (pagerPosition == 6) {

                if (allowNotesTab && allowClientNotes && allowReadNotes) {
                    return NotesListFragment.newInstance(parent_entity_id, Enums.ModuleNames.Client.getCode(), null);

                } else {
                    return EmptySecurityFragment.newInstance("", "");
                }
            }
            // Reached only for positions outside 0 to 6; getItemCount keeps the pager within that
            // range.
            return null;
        }

        @Override
        public int getItemCount() {
            // Fixed at seven whatever the permissions are, since denied tabs still exist and show
            // the empty fragment.
            return totalPageCount;
        }


    }

}
