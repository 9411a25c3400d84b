/*
 * Hosts a two-page pager for one to-do: page 0 holds the details fragment and page 1 the
 * linked-files list, titled by a TabLayoutMediator. Permission flags read from
 * DashBoard.securityModuleModel decide whether page 1 shows the file list or an empty security
 * placeholder, and whether the floating button appears. The floating button starts
 * LinkedFilesDetailEditActivity from page 1 when online and when adding attachments is allowed.
 * Connectivity changes arrive in update, which hides the button offline and shows it again on
 * reconnect for page 1.
 */
package com.jalvovex.core.ui.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Observable;

public class ToDoActivity extends InternetProximityAwareAppCompatActivity {

    public static final String MODE_VALUE = "employee_code_opening_mode_value";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_NEW = "new_mode";
    private String entity_id;
    private String mode;
    private int entryType;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager2 mViewPager;

    private Intent addFiles;
    private Intent addToDo;
    private TabLayout tabLayout;
    private FloatingActionButton fab;
    private String parent_entity_guid;
    /**
     * All flags default to true, so any permission whose security module is absent stays allowed.
     */
    Boolean allowReadToDo = true, allowReadAttachment = true, allowAttachmentTab = true, allowToDoTab = true;
    /**
     * Set from the button's visibility after each online page change and recomputed by update.
     */
    private boolean fabHideFlag = false;
    Boolean allowAddToDo = true, allowAddAttachment = true;

    private Enums.NavigationGroup module = null;
    private ToDoModel toDoModel=null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empl_activity_employee);

        // getExtras returns null for an intent with no extras, so the launcher must supply an
        // extras bundle.
        entity_id = getIntent().getExtras().getString("com.jalvovex.core.ui.KEY_GUID");
        // String.valueOf turns a missing mode into the text "null" rather than null.
        mode = String.valueOf(getIntent().getExtras().get(MODE_VALUE));
        entryType = getIntent().getExtras().getInt("com.jalvovex.core.ui.key_entrytype");
        module=(Enums.NavigationGroup)getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
        if(getIntent().hasExtra("com.jalvovex.core.ui.key_model"))
            toDoModel=(ToDoModel) getIntent().getSerializableExtra("com.jalvovex.core.ui.key_model");

        final Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Runs before the adapter exists, so the permission flags are already set by the time
        // createFragment, the button and the page callback read them.
        setSecuritySubModules();

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);
        parent_entity_guid = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        final Bundle datab = new Bundle();
        datab.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        // Uses entity_id when given and otherwise the model's task id; with neither present the
        // model dereference throws.
        datab.putString("com.jalvovex.core.ui.key_parent_guid", entity_id!=null?entity_id:toDoModel.getToDoTask_ID());
        datab.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ToDo.getCode());
        addFiles.putExtras(datab);

        addToDo = new Intent(this, ToDoDetailEditActivity.class);
        // The new to-do intent carries MODE_NEW, the caller's entry type and the parent GUID read
        // above.
        addToDo.putExtra("todo_files_code_opening_mode_value", MODE_NEW);
        addToDo.putExtra("com.jalvovex.core.ui.key_entrytype", entryType);
        addToDo.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_guid);

        mViewPager = (ViewPager2) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = (TabLayout) findViewById(com.bqecore.R.id.tabs);

        // The mediator is attached after setAdapter because attach requires the pager to already
        // have an adapter.
        new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position))
        ).attach();

        fab = (FloatingActionButton) findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // While online only page 1 does anything; offline, every page shows the toast.
                final int selectedTabPosition = tabLayout.getSelectedTabPosition();
                if (isOnline) {
                    if (selectedTabPosition == 1) {
                        if (allowAddAttachment) {
                            startActivity(addFiles);
                        } else {
                            // Adding attachments is forbidden here, so a security snackbar appears
                            // instead of the editor.
                            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                        }
                    }
                } else {
                    Toast.makeText(ToDoActivity.this, "You are in offline mode", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int pos) {
                super.onPageSelected(pos);
                // Offline page changes leave the button alone, since update has already set it to
                // GONE.
                if (isOnline) {
                    switch (pos) {
                        case 0:
                            fab.hide();
                            break;
                        case 1:
                            // Page 1 shows the button only when the attachment module is
                            // accessible and readable, matching what createFragment puts there.
                            if (allowAttachmentTab && allowReadAttachment)
                                fab.show();
                            else
                                fab.hide();
                            break;
                        // getItemCount returns 2, so pages reach this switch only as 0 or 1.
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
     * Uppercased titles for the two pages; any other position gets null.
     */
    private CharSequence getTitleText(final int position) {
        switch (position) {
            case 0:
                return getString(R.string.details).toUpperCase();
            case 1:
                return getString(R.string.documents).toUpperCase();
        }
        return null;
    }

    private void setSecuritySubModules() {
        // To-do flags are read only when both the module and its Module_Security exist; Allow_Read
        // and Allow_Add_New are then dereferenced without checks.
        if(DashBoard.securityModuleModel.getTodoSecurityModule()!=null && DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security()!=null) {
            allowToDoTab = DashBoard.securityModuleModel.getTodoSecurityModule().getModule_Security().getIsAccessible();
            allowReadToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Read().getIsAccessible();
            allowAddToDo = DashBoard.securityModuleModel.getTodoSecurityModule().getAllow_Add_New().getIsAccessible();
        }
        // This block checks only the module itself, so Module_Security, Allow_Read and
        // Allow_Add_New must all be present whenever it exists.
        if(DashBoard.securityModuleModel.getAttachmentSecurityModule()!=null){
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than going through the default back handling.
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(final Observable o, final Object arg) {

        // The observable must pass a Boolean; any other argument fails this cast.
        isOnline = (Boolean) arg;
        if (!isOnline) {
            fab.setVisibility(View.GONE);
        } else {
            // Example: reconnecting on page 0 gives false and the button stays GONE; on page 1
            // with both attachment permissions it becomes VISIBLE.
            fabHideFlag = mViewPager.getCurrentItem() == 1 && allowAttachmentTab && allowReadAttachment;
            if (fabHideFlag)
                fab.setVisibility(View.VISIBLE);
        }
    }


    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(final FragmentActivity fa) {
            super(fa);
        }

        @Override
        public long getItemId(final int position) {
            return super.getItemId(position);
        }

        @NonNull
        @Override
        public Fragment createFragment(final int position) {
            switch (position) {
                case 0:
                    // The details page always opens in MODE_EDIT, whatever mode the intent
                    // carried.
                    return ToDoDetailEditFragment.newInstance(parent_entity_guid, entryType, entity_id, MODE_EDIT,module,toDoModel);
                case 1:
                    // Falls back to EmptySecurityFragment unless the attachment module is both
                    // accessible and readable; the file list uses the same entity_id-or-model id
                    // as addFiles.
                    if (allowAttachmentTab && allowReadAttachment)
                        return (Fragment) LinkedFilesListViewFragment.Companion.newInstance(entity_id!=null?entity_id:toDoModel.getToDoTask_ID(), Enums.ModuleNames.ToDo.getCode(),null);
                    else
                        return (Fragment) EmptySecurityFragment.newInstance("", "");
            }

            // Reached only for positions other than 0 and 1, which the pager does not request
            // because getItemCount returns 2.
            return null;
        }

        @Override
        public int getItemCount() {
            return 2;
        }


    }
}
