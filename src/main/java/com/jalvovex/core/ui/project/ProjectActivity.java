/*
 * Shows one project as a seven-tab ViewPager2 screen with a floating add button whose action
 * depends on the selected tab. onCreate loads permission flags from the static
 * DashBoard.securityModuleModel, reads the parent project guid and prepares the add intents. It
 * then wires the toolbar, pager adapter and tab titles, which read those same flags and that guid
 * later. The inherited isOnline flag gates every button action, and update() hides or restores the
 * button on connectivity changes. Confirming a delete queues a batch delete through the upload
 * service.
 */
package com.jalvovex.core.ui.project;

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
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.syncrequest.FeeScheduleSync;
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment;
import com.jalvovex.core.poseidon.sync.uploadsync.ProjectSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.notes.NoteDetailEditActivity;
import com.jalvovex.core.ui.notes.NotesListFragment;
import com.jalvovex.core.ui.performance.controller.PerformanceFragment;
import com.jalvovex.core.ui.project.assignment.AssignmentParentFragment;
import com.jalvovex.core.ui.project.details.ProjectDetailsViewFragment;
import com.jalvovex.core.ui.project.edit.ProjectEditActivity;
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity;
import com.jalvovex.core.ui.todo.ToDoListViewFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Project Activity: Main Screen for project. All Tabs such as details, notes,
 * performance, etc is linked here
 */
public class ProjectActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_NEW = "new_mode";
    public static final String PHASE_NEW = "new_phase_mode";
    /**
     * Extra key under which the editor receives its opening mode; the add-phase intent stores
     * PHASE_NEW under it.
     */
    public static final String MODE_VALUE = "proj_code_opening_mode_value";
    private Intent addNote;
    private Intent addFiles;
    private Intent addToDo;
    private LabelStore labelStore;
    private Boolean allowViewNotes, allowAccessProjectNotes = true, allowAccessToTransaction = true;
    /**
     * Records whether the current page left the button shown. It is set after every online page
     * change and returned by shouldShowFab for pages without a permission rule.
     */
    private boolean fabHideFlag = false;
    private FloatingActionButton fab;
    /**
     * Permission flags start as true and are overwritten only by setSecuritySubModules, so an
     * absent security module leaves its tabs and add actions allowed.
     */
    Boolean allowReadNotes = true, allowReadToDo = true
            , allowReadAttachment = true, allowNotesTab = true
            , allowAttachmentTab = true, allowToDoTab = true
            , allowAddNotes = true, allowAddToDo = true
            , allowAddAttachment = true;
    private Boolean showPerformance = true;
    private Toolbar toolbar;
    private String parent_entity_id;
    private Intent mIntentAddProjectPhase;
    /**
     * The {@link FragmentStateAdapter} that provides the fragment for each of the tabs.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager2} that will host the section contents.
     */
    private ViewPager2 mViewPager;


    /**
     * Back closes the screen directly instead of going through the default handling.
     */
    @Override
    public void onBackPressed() {
        finish(); // finish activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.proj_activity_project);

        // The fee schedule sync is started only when a connection is detected at creation; an
        // offline opening skips it.
        if (Utils.isInternetAvailablity(getBaseContext())) {
            FeeScheduleSync.callSync(this);
        }
        // Must run before the adapter is built below, since createFragment reads these flags when
        // each page is first created.
        setSecuritySubModules();

        labelStore = new LabelStore(getApplicationContext());


        // This is the project guid that every add intent and tab fragment is keyed to. It is read
        // once and captured by the intents built next.
        parent_entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        addNote = new Intent(ProjectActivity.this, NoteDetailEditActivity.class);
        addNote.putExtra("notes_code_opening_mode_value", "new_mode");
        addNote.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Project.getCode());
        addNote.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);

        // The files editor takes its arguments as a Bundle, with the mode passed as a Serializable
        // enum rather than a string extra.
        addFiles = new Intent(ProjectActivity.this, LinkedFilesDetailEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Project.getCode());
        addFiles.putExtras(bundle);

        addToDo = new Intent(ProjectActivity.this, ToDoDetailEditActivity.class);
        addToDo.putExtra("todo_files_code_opening_mode_value", "new_mode");
        addToDo.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Project.getCode());
        addToDo.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);

        toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the configured project label followed by " Detail".
        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Project) + " Detail");

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        final TabLayout tabLayout = findViewById(com.bqecore.R.id.tabs);
        // Tab labels come from getTitleText, so its cases must cover every position up to
        // getItemCount.
        new TabLayoutMediator(tabLayout, mViewPager, (tab, position) -> {
            tab.setText(getTitleText(position));
        }).attach();


        // One intent is reused for every add-phase click; its extras are rewritten on each click
        // before starting.
        mIntentAddProjectPhase = new Intent(ProjectActivity.this, ProjectEditActivity.class);
        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // TabLayoutMediator keeps the selected tab in step with the pager, so this is the
                // visible page index.
                int tabSelected = tabLayout.getSelectedTabPosition();

                // While offline the click does nothing. Tabs 1, 2 and 6 have no case, so a click
                // there also does nothing.
                if (isOnline)
                    switch (tabSelected) {

                        // The details tab adds a child phase. The parent is loaded from storage on
                        // every click, and when its level is 3 a toast is shown instead of opening
                        // the editor.
                        case 0:

                            // Phases can't be added below a project at level 3
                            if (ProjectCRUD.get(getApplicationContext(), parent_entity_id).getProjectLevel().intValue() == 3) {
                                Toast.makeText(ProjectActivity.this, "You can't add phase(s) beyond fourth level.", Toast.LENGTH_SHORT).show();
                            } else {
                                // These three extras tell the editor which project is the parent,
                                // that it opens in new-phase mode and that the record is a phase.
                                mIntentAddProjectPhase.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);
                                mIntentAddProjectPhase.putExtra(MODE_VALUE, PHASE_NEW);
                                mIntentAddProjectPhase.putExtra("com.jalvovex.core.ui.KEY_IM_PHASE", true);
                                startActivity(mIntentAddProjectPhase);
                            }
                            break;

                        case 3:

                            // Without add-attachment permission a security snackbar is shown
                            // instead of the editor.
                            if (allowAddAttachment)
                                startActivity(addFiles);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);

                            break;
                        case 4:

                            if (allowAddToDo)
                                startActivity(addToDo);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);

                            break;
                        case 5:

                            // Adding notes needs both the add-notes permission and project notes
                            // access. The parent guid is also sent as KEY_GUID on every click.
                            if (allowAddNotes && allowAccessProjectNotes) {
                                addNote.putExtra("com.jalvovex.core.ui.KEY_GUID", parent_entity_id);
                                startActivity(addNote);
                            } else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;

                    }
            }
        });

        // Page changes adjust the button only while online. Offline, update() has already set it
        // to gone and it stays that way here.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (isOnline) {
                    switch (position) {
                        case 0:
                            fab.show();
                            break;
                        case 1:
                            fab.hide();
                            break;
                        case 2:
                            fab.hide();
                            break;
                        case 3:
                        case 4:
                        case 5:
                            // The document, to-do and notes pages show the button only when the
                            // user can both open the tab and read its items, matching the checks
                            // in createFragment.
                            if (shouldShowFab(position))
                                fab.show();
                            else
                                fab.hide();
                            break;
                        case 6:
                            fab.hide();
                            break;
                        // Not reached while the adapter has seven pages, all cased above.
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
     * Maps a page to its tab label; positions outside 0..6 yield null.
     */
    private CharSequence getTitleText(int position) {
        String valueString = null;
        switch (position) {
            case 0:
                valueString = "DETAILS";
                break;
            case 1:
                valueString = "PERFORMANCE";
                break;
            case 2:
                valueString = "TRANSACTIONS";
                break;
            case 3:
                valueString = getString(R.string.tab_label_documents);
                break;
            case 4:
                valueString = getString(R.string.to_dos);
                break;
            case 5:
                valueString = "NOTES";
                break;
            case 6:
                valueString = "ASSIGNMENTS";
                break;
        }
        return valueString;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies permissions from the static DashBoard.securityModuleModel, which must be non-null
     * here. Each group is overwritten only when its module and its Module_Security entry exist;
     * otherwise the defaults of true stay. Within a present group, the Allow_Read and
     * Allow_Add_New entries are expected to be present as well.
     */
    private void setSecuritySubModules() {

        if (DashBoard.securityModuleModel.getNotesSecurityModule() != null &&
                DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security() != null) {
            allowNotesTab = DashBoard.securityModuleModel.getNotesSecurityModule().getModule_Security().getIsAccessible();
            allowReadNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Read().getIsAccessible();
            allowAddNotes = DashBoard.securityModuleModel.getNotesSecurityModule().getAllow_Add_New().getIsAccessible();
            // Project notes access is read only when the notes module is present, even though the
            // value comes from the project module.
            if (DashBoard.securityModuleModel.getProjectSecurityModule() != null)
                allowAccessProjectNotes = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Access_To_Project_Notes().getIsAccessible();
        }
        if (DashBoard.securityModuleModel.getTodoSecurityModule() != null &&
                DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security() != null) {
            allowToDoTab = DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security().getIsAccessible();
            allowReadToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Read().getIsAccessible();
            allowAddToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Add_New().getIsAccessible();
        }
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null &&
                DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
        // The transaction history and performance flags decide whether tabs 2 and 1 get their real
        // fragment or the empty security one.
        if (DashBoard.securityModuleModel.getProjectSecurityModule() != null) {
            allowAccessToTransaction = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Access_to_Transaction_History().getIsAccessible();
            showPerformance = DashBoard.securityModuleModel.getProjectSecurityModule().getShow_Performance_Widgets().getIsAccessible();
        }
    }

    /**
     * Connectivity callback: o carries the new online state as a Boolean and becomes the inherited
     * isOnline used by the click and page handlers.
     */
    @Override
    public void update(Observable observable, Object o) {

        isOnline = (Boolean) o;

        // Going offline removes the fab. Coming back online re-shows it only when the current tab
        // shows it.
        if (!isOnline)
            fab.setVisibility(View.GONE);
        else if (shouldShowFab(mViewPager.getCurrentItem())) {
            // When the current page does not allow the button, coming online leaves its visibility
            // unchanged, so it stays gone after an offline spell.
            fab.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tab 0 always shows the button, tabs 3 to 5 follow their permissions, and any other page
     * returns the last recorded fabHideFlag. For example, moving to page 1 while online hides the
     * button and sets the flag to false, so a reconnect on page 1 keeps it hidden.
     */
    private boolean shouldShowFab(int position) {
        switch (position) {
            case 0:
                return true;
            case 3:
                return allowAttachmentTab && allowReadAttachment;
            case 4:
                return allowToDoTab && allowReadToDo;
            case 5:
                return allowNotesTab && allowReadNotes && allowAccessProjectNotes;
            default:
                return fabHideFlag;
        }
    }

    /**
     * Only the delete action is handled: the confirmed code is wrapped in a one-item list and
     * passed to the project upload service as a batch delete. Other actions are ignored.
     */
    @Override
    public void onYesButtonSelectedListener(String code, Enums.Action action) {

        switch (action) {

            case _delete: //DELETE
                List<String> list = new ArrayList<String>();
                list.add(code);

                DeleteBatchEntityListModel deleteBatchEntityListModelObj = new DeleteBatchEntityListModel();
                deleteBatchEntityListModelObj.setEntityList(list);

                ProjectSyncUploadIntentService.startActionBatchDelete(getApplicationContext(), deleteBatchEntityListModelObj);

                break;
        }

    }

    /**
     * Declining needs no action.
     */
    @Override
    public void onNoButtonSelectedListener() {

    }

    /**
     * A {@link FragmentStateAdapter} that returns a fragment corresponding to one of the sections/tabs/pages.
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(FragmentActivity fa) {
            super(fa);
        }


        /**
         * ViewPager2 calls this lazily for each page, so the flags are read when a page is first
         * built. A denied tab gets an EmptySecurityFragment with empty arguments instead of its
         * list. Position 0 passes the launching intent's KEY_IM_PHASE, false when absent, and
         * position 6 has no permission check.
         */
        @Override
        public Fragment createFragment(int position) {

            if (position == 0) {
                return ProjectDetailsViewFragment.newInstance(parent_entity_id,
                        getIntent().getBooleanExtra("com.jalvovex.core.ui.KEY_IM_PHASE", false));
            } else if (position == 1) {

                if (showPerformance)
                    return PerformanceFragment.newInstance(parent_entity_id, Enums.ModuleNames.Project);
                else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 2) {
                if (allowAccessToTransaction)
                    return TransactionListFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Project);
                else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 3) {
                if (allowAttachmentTab && allowReadAttachment)
                    return LinkedFilesListViewFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Project.getCode(), null);
                else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 4) {
                if (allowToDoTab && allowReadToDo)
                    return ToDoListViewFragment.Companion.newInstance(parent_entity_id, Enums.ModuleNames.Project.getCode(), null, null);
                else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 5) {
                if (allowNotesTab && allowReadNotes && allowAccessProjectNotes)
                    return NotesListFragment.newInstance(parent_entity_id, Enums.ModuleNames.Project.getCode(), null);
                else
                    return EmptySecurityFragment.newInstance("", "");
            } else if (position == 6)
                return AssignmentParentFragment.Companion.newInstance(parent_entity_id);

            // Only reachable for positions outside the seven counted pages.
            return null;
        }

        @Override
        public int getItemCount() {
            // Must match the seven cases in getTitleText and createFragment.
            return 7;
        }


    }
}
