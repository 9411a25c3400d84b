/*
 * Shows one employee's record as a seven-page tabbed screen (details, performance, human
 * resources, contacts, documents, to-dos and notes), with each page built for the employee guid
 * read from the launching intent. onCreate first loads per-module access flags from the
 * dashboard's shared security model. It then prepares reusable intents for adding a note, file,
 * to-do or contact, and wires a TabLayoutMediator, the floating action button and a page-change
 * callback. Those flags decide whether each page gets a real fragment or an empty placeholder, and
 * whether the button shows. Connectivity changes arrive through update, and confirmations from a
 * yes/no bottom sheet start a batch delete or a vendor conversion through the employee upload
 * service.
 */
package com.jalvovex.core.ui.employee;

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
import com.jalvovex.core.global.analytics.AnalyticUtils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.EmployeeSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.contacts.ContactEditActivity;
import com.jalvovex.core.ui.contacts.ContactListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.employee.details.EmployeeDetailsViewFragment;
import com.jalvovex.core.ui.employee.edit.EmployeeEditActivity;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.hr.HumanResourceFragment;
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

public class EmployeeActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    public static final String MODE_VALUE = "employee_code_opening_mode_value";
    public static final String MODE_NEW = "new_mode";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_DELETE = "delete_mode";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager2} that will host the section contents.
     */
    private ViewPager2 mViewPager;
    /**
     * Guid of the shown employee, taken from the launching intent; it is handed to each real page
     * fragment and to every add intent as the parent guid.
     */
    private String parent_entity_guid;
    /**
     * Built once in onCreate and reused on every button tap, so extras added at tap time stay on
     * the same intent object.
     */
    private Intent mEmployeeNewIntent, addNote, addFiles, addToDo;
    private Intent newContact;
    private TabLayout tabLayout;
    /**
     * Access flags default to true and stay true for any module whose security entry is absent;
     * setSecuritySubModules overwrites them before any page is created.
     */
    Boolean allowNotesTab = true, allowReadNotes = true, allowReadToDo = true, allowReadAttachment = true;
    Boolean allowAttachmentTab = true, allowToDoTab = true;
    private FloatingActionButton fab;
    /**
     * Holds the button state chosen by the last page change made while online, which update
     * consults when connectivity returns.
     */
    private boolean fabHideFlag = false;
    Boolean allowAddNotes = true, allowEmployeeNotes = true;
    Boolean allowAddToDo = true, allowAddAttachment = true;
    Boolean allowEmployeeUpdate = true, allowEmployeeDelete = true;
    Boolean allowContactRead = true, allowContactTab = true, allowContactAdd = true, allowEmployeeContactRead = true;
    /**
     * Decides whether page 1 gets the performance fragment or a placeholder.
     */
    private Boolean showPerformance = true;
    /**
     * Supplies the configurable employee label used in the toolbar title on each page change.
     */
    private LabelStore labelStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empl_activity_employee);
        labelStore = new LabelStore(getApplicationContext());
        mEmployeeNewIntent = new Intent(this, EmployeeEditActivity.class);
        setSupportActionBar((Toolbar) findViewById(com.bqecore.R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the pager builds pages, because createFragment reads these flags to
        // choose between a real fragment and a placeholder.
        setSecuritySubModules();
        // Create the adapter that will return a fragment for each of the seven
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

// Read the incoming guid of employee,
        final Intent intent = getIntent();
        // The same parent-guid key is used to pass this value on to the note, file, to-do and
        // contact intents below.
        parent_entity_guid = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid");

//Setting intent for add note activity
        addNote = new Intent(this,NoteDetailEditActivity.class);
        addNote.putExtra("notes_code_opening_mode_value","new_mode");
        addNote.putExtra("com.jalvovex.core.ui.key_entrytype",Enums.ModuleNames.Employee.getCode());
        addNote.putExtra("com.jalvovex.core.ui.key_parent_guid",parent_entity_guid);

//Setting Intent for add file activity
        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        Bundle addFilesBundle = new Bundle();
        // The file editor receives its mode as a serializable enum inside a bundle, while the note
        // and to-do editors take a plain mode string.
        addFilesBundle.putSerializable("mode",LinkedFilesDetailEditActivity.Mode.New);
        addFilesBundle.putString("com.jalvovex.core.ui.key_parent_guid",parent_entity_guid);
        addFilesBundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Employee.getCode());
        addFiles.putExtras(addFilesBundle);

//Setting Intent For ADD To do activity
        addToDo  = new Intent(this,ToDoDetailEditActivity.class);
        addToDo.putExtra("todo_files_code_opening_mode_value","new_mode");
        addToDo.putExtra("com.jalvovex.core.ui.key_entrytype",Enums.ModuleNames.Employee.getCode());
        addToDo.putExtra("com.jalvovex.core.ui.key_parent_guid",parent_entity_guid);

        // To add contact of an employee
        newContact = new Intent(this, ContactEditActivity.class);
        newContact.putExtra("mode", ContactEditActivity.Mode.New);
        newContact.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_guid);
        newContact.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Employee.getCode());


        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout = findViewById(com.bqecore.R.id.tabs);
        // The mediator asks getTitleText for each tab's label by position, so tab order must match
        // the adapter's page order.
        new TabLayoutMediator(tabLayout, mViewPager, (tab, position) -> tab.setText(getTitleText(position))).attach();
        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab index equals the pager page, so cases 3 to 6 map to contacts,
                // documents, to-dos and notes; tabs 0 to 2 have no add action, and a tap there
                // does nothing.
                int position = tabLayout.getSelectedTabPosition();
                // Offline taps only show a toast; nothing is launched.
                if (isOnline) {
                    switch (position) {
                        case 3:
                            // Whether the button shows depends on read rights, but launching
                            // depends on the add right; without it a security snackbar appears
                            // instead.
                            if (allowContactAdd) {
                                startActivity(newContact);
                            } else
                                UIutils.snackBarOfflineMessage(getApplicationContext(),
                                        findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                        case 4:
                            if (allowAddAttachment) {
                                startActivity(addFiles);
                            } else
                                UIutils.snackBarOfflineMessage(getApplicationContext(),
                                        findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                        case 5:
                            if (allowAddToDo) {
                                // The guid is also put under a second key on each tap, overwriting
                                // the same extra on the reused intent.
                                addToDo.putExtra("com.jalvovex.core.ui.KEY_GUID",parent_entity_guid);
                                startActivity(addToDo);
                            } else
                                UIutils.snackBarOfflineMessage(getApplicationContext(),
                                        findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                        case 6:
                            // Notes need both the general add-notes right and the employee-notes
                            // right.
                            if (allowAddNotes && allowEmployeeNotes) {
                                addNote.putExtra("com.jalvovex.core.ui.KEY_GUID",parent_entity_guid);
                                startActivity(addNote);

                            } else
                                UIutils.snackBarOfflineMessage(getApplicationContext(),
                                        findViewById(android.R.id.content), Enums.SnackBarMessage.security);

                            break;
                    }
                }
                else Toast.makeText(EmployeeActivity.this, "you are in offline mode",Toast.LENGTH_SHORT).show();
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The title is reset on every page change, whether online or not.
                getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Employee) + " Detail");

                // Offline, the button keeps whatever state update gave it, because the switch only
                // runs while online.
                if (isOnline) {
                    switch (position) {
                        case 3:

                            // Contacts need the same three rights that createFragment checks, so
                            // the button only appears over a real contact list and not over a
                            // placeholder.
                            if (allowContactRead && allowContactTab && allowEmployeeContactRead) {
                                fab.show();

                            } else {
                                fab.hide();
                            }
                            break;
                        case 4:

                            if (allowAttachmentTab && allowReadAttachment) {
                                fab.show();
                            } else fab.hide();
                            break;
                        case 5:

                            if (allowToDoTab && allowReadToDo) {
                                fab.show();
                            } else fab.hide();
                            break;
                        case 6:

                            if (allowNotesTab && allowReadNotes && allowEmployeeNotes) {
                                fab.show();
                            } else fab.hide();
                            break;
                        // The details, performance and human resources pages never show the
                        // button.
                        case 0:
                            fab.hide();
                            break;
                        case 1:
                            fab.hide();
                            break;
                        case 2:
                            fab.hide();
                            break;
                        // Not reached while the adapter reports seven pages.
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
     * Gives each tab's label from string resources, except the contacts tab, which pluralises the
     * configurable contacts label; positions outside 0 to 6 return null.
     */
    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.details).toUpperCase();
            case 1:
                return getString(R.string.performance_title).toUpperCase();
            case 2:
                return getString(R.string.human_resources).toUpperCase();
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
     * Copies access rights from the dashboard's static security model into this activity's flags.
     * Each module is read only when its entry is present. The notes and to-do modules also need a
     * non-null module security entry, so a missing entry leaves that module's flags at their true
     * defaults.
     */
    private void setSecuritySubModules() {
        if (DashBoard.securityModuleModel.getNotesSecurityModule() != null)
            if (DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security() != null) {
                allowNotesTab = DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security().getIsAccessible();
                allowReadNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Read().getIsAccessible();
                allowAddNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Add_New().getIsAccessible();
                // The employee-notes right is read only when the notes and employee modules are
                // present. Otherwise it stays true.
                if (DashBoard.securityModuleModel.getEmployeeSecurityModule() != null)
                    allowEmployeeNotes = DashBoard.securityModuleModel.getEmployeeSecurityModule().getAllow_Access_To_Employee_Notes().getIsAccessible();

            }

        if (DashBoard.securityModuleModel.getTodoSecurityModule() != null)
            if (DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security() != null) {
                allowToDoTab = DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security().getIsAccessible();
                allowReadToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Read().getIsAccessible();
                allowAddToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Add_New().getIsAccessible();
            }

        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }

        if (DashBoard.securityModuleModel.getContactSecurityModule() != null) {
            allowContactTab = DashBoard.securityModuleModel.getContactSecurityModule().getModule_Security().getIsAccessible();
            allowContactRead = DashBoard.securityModuleModel.getContactSecurityModule().getAllow_Read().getIsAccessible();
            allowContactAdd = DashBoard.securityModuleModel.getContactSecurityModule().getAllow_Add_New().getIsAccessible();
        }

        // The employee module supplies the employee-contact read right and the performance-page
        // switch.
        if (DashBoard.securityModuleModel.getEmployeeSecurityModule()!= null){
            allowEmployeeContactRead = DashBoard.securityModuleModel.getEmployeeSecurityModule().getAllow_employee_contact_read().getIsAccessible();
            showPerformance = DashBoard.securityModuleModel.getEmployeeSecurityModule().getShow_Performance_Widgets().getIsAccessible();
        }

    }

    /**
     * Back finishes this screen directly instead of using the default handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * The toolbar up arrow finishes the activity and consumes the event; other items go to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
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
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Each checked page chooses between its real fragment and an EmptySecurityFragment using
         * the flags set by setSecuritySubModules; details and human resources are built without
         * any check.
         */
        @Override
        public Fragment createFragment(int position) {
            // createFragment is called to instantiate the fragment for the given page.
            if (position == 0) {
                return EmployeeDetailsViewFragment.newInstance(parent_entity_guid);
            } else if (position == 1) {
                if (showPerformance) {
                    return PerformanceFragment.newInstance(parent_entity_guid, Enums.ModuleNames.Employee);
                } else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 2) {
                return HumanResourceFragment.Companion.newInstance(parent_entity_guid);
            } else if (position == 3) {
                if (allowContactRead && allowContactTab && allowEmployeeContactRead) {
                    // Besides the parent guid and module code, the contact list also receives the
                    // employee security module itself.
                    return ContactListFragment.Companion.newInstance(parent_entity_guid, Enums.ModuleNames.Employee.getCode(),
                            DashBoard.securityModuleModel.getEmployeeSecurityModule());
                } else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 4) {
                if (allowAttachmentTab && allowReadAttachment) {
                    return  LinkedFilesListViewFragment.Companion.newInstance(parent_entity_guid, Enums.ModuleNames.Employee.getCode(), null);
                }
                else return EmptySecurityFragment.newInstance("", "");
            } else if (position == 5) {
                if(allowToDoTab && allowReadToDo){
                    return ToDoListViewFragment.Companion.newInstance(parent_entity_guid, Enums.ModuleNames.Employee.getCode(), null, null);
                }
                else return EmptySecurityFragment.newInstance("", "");

            } else if (position == 6) {
                if(allowNotesTab && allowEmployeeNotes && allowReadNotes){
                    return NotesListFragment.newInstance(parent_entity_guid, Enums.ModuleNames.Employee.getCode(), null);
                }
                else return EmptySecurityFragment.newInstance("", "");
            } else {
                // Unreachable while getItemCount returns 7.
                return null;
            }
        }

        @Override
        public int getItemCount() {
            // Show 7 total pages.
            return 7;
        }

    }


    /**
     * Receives connectivity changes as a Boolean and stores it in the shared isOnline flag that
     * the button click and the page callback both check. Going offline removes the button from
     * layout. Coming back online restores it only when the last online page decision had shown it;
     * for example, being online on page 6 with all notes rights sets the flag, so a reconnect
     * there shows the button again.
     */
    @Override
    public void update(Observable observable, Object o) {
        isOnline = (Boolean) o;
        if (!isOnline) {
            fab.setVisibility(View.GONE);
        } else {
            if (fabHideFlag) fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onYesButtonSelectedListener(String mGuid, Enums.Action action) {
        switch (action) {
            case _delete: {
                List<String> entityList = new ArrayList<>();
                entityList.add(mGuid);
                DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                deleteBatchEntityListModel.setEntityList(entityList);
                EmployeeSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModel);
                break;
            }
            case _convertToVendorEmployee:
                AnalyticUtils.INSTANCE.logEvent("create employee from vendor","core_record",Enums.ModuleNames.Employee.name(),getApplicationContext());
                EmployeeSyncUploadIntentService.startActionConvertToVendor(this, EmployeeCRUD.get(this, mGuid));
                break;
        }
    }

    /**
     * Declining needs no action on this screen.
     */
    @Override
    public void onNoButtonSelectedListener() {

    }

}
