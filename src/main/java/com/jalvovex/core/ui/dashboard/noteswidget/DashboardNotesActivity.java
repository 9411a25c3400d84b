/*
 * Shows one note in a two-page swiper: page 0 holds the note's details and page 1 its linked
 * files, or an empty placeholder when attachment permissions deny access. The note arrives as a
 * parcelable intent extra, and its ID is both handed to the files page and packed into a prepared
 * intent for adding a new file. Attachment permission flags are read from the dashboard's shared
 * security model before any page or button logic uses them. The floating add button is shown or
 * hidden from the selected page, the connectivity flag and those permissions, and a click opens
 * the file editor only on page 1 while online.
 */
package com.jalvovex.core.ui.dashboard.noteswidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.auxilary.NoteModel;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.notes.NoteDetailEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Observable;

public class DashboardNotesActivity extends InternetProximityAwareAppCompatActivity {

    public static final String MODE_VALUE = "notes_opening_mode_value";
    public static final String MODE_DETAIL =  "detail_mode";
    public static final String MODE_EDIT =  "edit_mode";
    public static final String MODE_NEW =  "new_mode";

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager2 mViewPager;
    private FloatingActionButton fab;
    Intent mNotesNewIntent;
    Intent addFiles;
    private NoteModel noteModel;
    TabLayout tabLayout;
    /**
     * Attachment permission flags start as true, so every attachment feature stays allowed unless
     * setSecuritySubModules finds an attachment security module that overrides them.
     */
    Boolean allowAttachmentTab= true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;

    private String entity_id;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_activity_activity);
        // Must run before the adapter and listeners below are created, since they read the
        // permission flags it sets.
        setSecuritySubModules();
        // Precondition: the launching intent must carry this note, because getNote_ID is called on
        // it a few lines below.
        noteModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
        mNotesNewIntent = new Intent(this, NoteDetailEditActivity.class);

        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
		setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);
        entity_id = noteModel.getNote_ID();
        // Built once here and reused by every FAB click: it opens the linked-files editor in New
        // mode, with this note's ID as parent and the Notes module code as entry type.
        addFiles = new Intent(this, LinkedFilesDetailEditActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
		args.putString("com.jalvovex.core.ui.key_parent_guid",entity_id);
		args.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Notes.getCode());
        addFiles.putExtras(args);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = findViewById(com.bqecore.R.id.tabs);
        // Each tab's label comes from getTitleText for its position, so the tabs show the
        // upper-cased details and documents strings.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(getTitleText(position)));
        mediator.attach();

        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentTab = tabLayout.getSelectedTabPosition(); // Get the current tab position
                // Offline clicks only show the offline snackbar. Online, only page 1 reacts,
                // opening the file editor if adding is allowed and otherwise showing the security
                // snackbar.
                if(! isOnline) {
                    //show message offline
                    UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);
                }else{
                    switch (currentTab) {
                        case 1:
                            if(allowAddAttachment)
                                startActivity(addFiles);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                            break;
                    }
                }

            }
        });


        // While online, page 0 hides the FAB, and page 1 shows it only when both the attachment
        // tab and read permissions are granted. Offline, nothing changes here and update decides
        // visibility.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(isOnline) {
                    switch (position) {
                        case 0:
                            fab.hide();
                            break;

                        case 1:
                            if(allowAttachmentTab) {
                                if(allowReadAttachment)
                                    fab.show();
                                else
                                    fab.hide();
                            }
                            else
                                fab.hide();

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
     * Returns null for any position past 1, which the two-page adapter never asks for.
     */
    private CharSequence getTitleText(int position) {
        switch (position)
        {
            case 0: return getString(R.string.details).toUpperCase();
            case 1: return getString(R.string.documents).toUpperCase();
            default: return null;
        }
    }

    /**
     * Overwrites the defaults only when the dashboard's security model has an attachment module.
     * Each flag then takes the isAccessible value of the matching permission entry.
     */
    private void setSecuritySubModules() {
        if(DashBoard.securityModuleModel.getAttachmentSecurityModule()!= null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow just finishes this activity rather than navigating to a parent
        // screen.
        if (id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindCustomLabels(){
        //Custom label binding
        LabelStore mLabelStore = new LabelStore(getApplicationContext());
        ActionBar ab = getSupportActionBar();
        // Joins the custom label for the Notes module and the detail string with a single space
        // between them.
        ab.setTitle(mLabelStore.getMainLabelFor(Enums.ModuleNames.Notes) + " " +getString(R.string.detail));
    }

    @Override
    public void update(Observable observable, Object o) {
        // The value passed in is replaced at once by a fresh check from Utils, so visibility rests
        // on that check. Offline always hides the FAB; online shows it on any page but 0, without
        // rechecking attachment permissions.
        isOnline = (Boolean) o;
        isOnline = Utils.isInternetAvailablity(getApplicationContext());
        if(!isOnline)
            fab.hide();
        else {
            if (mViewPager.getCurrentItem() != 0)
                fab.show();
        }
    }

    /**
     * A [FragmentStateAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private class SectionsPagerAdapter extends FragmentStateAdapter {
        public SectionsPagerAdapter(@NonNull FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Page 0 gets the note's detail fragment. Every other position gets the linked-files
            // list for this note, or an empty security fragment when either the attachment tab or
            // the read permission is denied.
            switch (position) {
                case 0:
                    return DashboardNotesDetailViewFragment.newInstance(noteModel);

                case 1:
                default:
                    if(allowAttachmentTab) {
                        if (allowReadAttachment) {
                            return LinkedFilesListViewFragment.Companion.newInstance(noteModel.getNote_ID(), Enums.ModuleNames.Notes.getCode(),null);
                        } else
                            return EmptySecurityFragment.newInstance("", "");
                    }
                    else
                        return EmptySecurityFragment.newInstance("", "");
            }
        }

        /**
         * Fixed at two, matching the two tab titles and the two cases handled in createFragment.
         */
        @Override
        public int getItemCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
