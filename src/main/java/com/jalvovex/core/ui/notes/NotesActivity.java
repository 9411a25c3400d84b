/*
 * Shows one note on a two-tab screen. Tab 0 holds the note detail fragment, and tab 1 holds its
 * linked files, or an empty security placeholder when attachment access is denied. onCreate reads
 * the note id and entry type from the launching Intent and sets the attachment permission flags
 * before the pager creates any fragment. The floating button is shown or hidden by tab and
 * connectivity. A confirmed delete shows a blocking progress dialog and starts a delete through
 * NotesSyncUploadIntentService. Its success and error callbacks both post to mHandler, which
 * dismisses the dialog and closes the activity.
 */
package com.jalvovex.core.ui.notes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.uploadsync.NotesSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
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

public class NotesActivity extends InternetProximityAwareAppCompatActivity
        implements BottomSheetYesNoHelperDialog.OnYesNoUserInteraction,
        NotesSyncUploadIntentService.OnErrorListener, NotesSyncUploadIntentService.OnSucessListener {

    public static final String MODE_VALUE = "notes_opening_mode_value";
    public static final String MODE_NEW = "new_mode";
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_EDIT = "edit_mode";
    /**
     * Built in onCreate to open NoteDetailEditActivity.
     */
    Intent mNotesNewIntent;
    Intent addFiles;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager2 mViewPager;
    private FloatingActionButton fab;
    TabLayout tabLayout;
    private ProgressDialog myLoadingDialog;
    private String entity_id;
    private int entryType;

    /**
     * Defaults to true, so attachments stay allowed when no attachment security module is present.
     */
    Boolean allowAttachmentTab = true;
    Boolean allowAddAttachment = true;
    Boolean allowReadAttachment = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_activity_activity);
        // A group sync starts at creation only when a connection is available.
        if (Utils.isInternetAvailablity(getBaseContext())) {
            GroupSync.callSync(getBaseContext());
        }
        // Runs before the pager gets its adapter, so createFragment and the page-change callback
        // see the final permission flags.
        setSecuritySubModules();
        mNotesNewIntent = new Intent(this, NoteDetailEditActivity.class);
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        // entity_id is null if the extra is missing, and entryType falls back to 0.
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        entryType = getIntent().getIntExtra("com.jalvovex.core.ui.key_entrytype", 0);

        // Built ahead of time with mode New, this note's id as parent and the Notes module code,
        // so the button on tab 1 opens the linked-file editor attached to this note.
        addFiles = new Intent(NotesActivity.this, LinkedFilesDetailEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Notes.getCode());
        addFiles.putExtras(bundle);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout = findViewById(com.bqecore.R.id.tabs);

        // attach is called after the adapter is set, because TabLayoutMediator needs a pager
        // adapter to build tabs from getTitleText.
        new TabLayoutMediator(tabLayout, mViewPager, (tab, position) ->
                tab.setText(getTitleText(position))).attach();

        fab = findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only tab 1 acts; tapping the button on tab 0 while online does nothing.
                int currentTab = tabLayout.getSelectedTabPosition();
                if (isOnline) {
                    switch (currentTab) {
                        case 1:
                            // Without add permission, a security snackbar shows instead of the
                            // editor.
                            if (allowAddAttachment)
                                startActivity(addFiles);
                            else
                                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);

                            break;
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);
                }
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // When offline the button is left as update set it, which is hidden.
                if (isOnline) {
                    switch (position) {
                        case 0:
                            fab.hide();
                            break;
                        case 1:
                            // Tab 1 shows the button only when both the attachment tab and
                            // attachment read permissions hold.
                            if (allowAttachmentTab && allowReadAttachment)
                                fab.show();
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
     * Titles match the two pages, and any other position gets null.
     */
    private CharSequence getTitleText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.details).toUpperCase();
            case 1:
                return getString(R.string.documents).toUpperCase();
            default:
                return null;
        }
    }


    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until mHandler dismisses it after the delete callback.
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Deleting.");
        myLoadingDialog.show();

    }

    private class SectionsPagerAdapter extends FragmentStateAdapter {

        public SectionsPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return NotesDetailViewFragment.newInstance(entity_id, entryType);
                default:
                    // With two pages, this branch serves only position 1.
                    if (allowAttachmentTab && allowReadAttachment)
                        return LinkedFilesListViewFragment.Companion.newInstance(entity_id, Enums.ModuleNames.Notes.getCode(), null);
                    else
                        return EmptySecurityFragment.newInstance("", "");
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two to match getTitleText.
            return 2;
        }

    }

    private void setSecuritySubModules() {
        // If there is no attachment module, all three flags keep their true defaults.
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().getModule_Security().getIsAccessible();
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Read().getIsAccessible();
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().getAllow_Add_New().getIsAccessible();

        }

    }

    /**
     * Handles success (what 1) and error (what -1) the same way: it dismisses the dialog and
     * finishes, and does not read the bundled text. Returning false also lets the Handler's own
     * handleMessage run.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            myLoadingDialog.dismiss();
            finish();
            return false;
        }
    });


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity instead of going to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getApplicationContext());
        // The title is the label store's name for Notes followed by the localized "detail" string.
        getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Notes) + " " + getString(R.string.detail));
    }

    @Override
    public void update(Observable observable, Object data) {
        // The stored value ends up as the result of a fresh connectivity check, not the value
        // passed in.
        isOnline = (Boolean) data;
        isOnline = Utils.isInternetAvailablity(getApplicationContext());
        // When online, the button shows on any tab other than 0.
        if (!isOnline)
            fab.hide();
        else if (mViewPager.getCurrentItem() != 0)
            fab.show();
    }


    @Override
    public void onYesButtonSelectedListener(String guid, Enums.Action action) {
        switch (action) {
            // Only _delete acts. The dialog is shown before the service starts, so it already
            // exists when a callback reaches mHandler.
            case _delete:
                showProgressDialog();
                NotesSyncUploadIntentService.startActionDelete(this, guid,
                        null, null, this);
                break;
        }
    }

    @Override
    public void onNoButtonSelectedListener() {

    }

    @Override
    public void onErrorOccurred(String exceptionMessage) {

        // Routed through mHandler so that dismissing the dialog and finishing run on the thread
        // that owns the handler.
        Message errorMessage = mHandler.obtainMessage();
        errorMessage.what = -1;
        Bundle bundle = new Bundle();
        bundle.putString("msg_err", exceptionMessage);
        errorMessage.setData(bundle);
        errorMessage.sendToTarget();
    }

    @Override
    public void onSucessOccurred(String s) {

        // The message text is bundled but the handler only dismisses and finishes.
        Message successMessage = mHandler.obtainMessage();
        successMessage.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("msg", s);
        successMessage.setData(bundle);
        successMessage.sendToTarget();
    }

}
