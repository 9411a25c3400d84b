/*
 * Shows one time entry as a three-tab pager (details, linked documents, review and approval
 * history) under a toolbar titled from the label store, plus a floating button that opens the
 * add-file screen. onCreate reads the attachment permissions from the dashboard's security model
 * first, because those flags decide whether the documents tab holds the file list or an empty
 * security page, and whether the button shows. The entry's guid comes from the launching intent
 * and is passed to the tab fragments and to the add-file intent. Confirming a delete in the yes/no
 * bottom sheet queues a batch delete of that guid through the upload sync service.
 */
package com.jalvovex.core.ui.timeexpense.timeentry

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.poseidon.sync.uploadsync.TimeEntrySyncUploadIntentService
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment
import com.jalvovex.core.ui.timeexpense.timeentry.detail.TimeEntryDetailViewFragment
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.workflowhistory.WorkflowHistoryListFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TimeEntryActivity : AppCompatActivity(), BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    private var labelStore: LabelStore? = null
    private var mViewPager: ViewPager2? = null
    /**
     * The attachment permission flags start as true. Only setSecuritySubModules lowers them, and
     * only when the dashboard security model holds an attachment module.
     */
    var allowAttachmentTab = true
    var allowAddAttachment = true
    var allowReadAttachment = true
    /**
     * Guid of the shown entry, read from the KEY_GUID extra. It is null if the launching intent
     * lacks that extra.
     */
    private var entity_id: String? = null
    var mNewIntent: Intent? = null
    private var id: Long = 0
    var tabLayout: TabLayout? = null
    var addFiles: Intent? = null
    var toolbar: Toolbar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.te_activity_time_entry)
        // Must run before the adapter and the button listener are built, because both read the
        // attachment flags.
        setSecuritySubModules()
        mNewIntent = Intent(this, TimeEntryEditActivity::class.java)

        //Navigation
        toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = SectionsPagerAdapter(this)
        labelStore = LabelStore(applicationContext)
        entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // Opens the linked-file editor in New mode with this entry's guid as parent and the time
        // entry module code, so a new file is attached to this entry.
        addFiles = Intent(this@TimeEntryActivity, LinkedFilesDetailEditActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(KEY_MODE, LinkedFilesDetailEditActivity.Mode.New)
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id)
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.TimeEntry.getCode())
        addFiles!!.putExtras(bundle)
        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container)
        mViewPager!!.setAdapter(mSectionsPagerAdapter)
        tabLayout = findViewById(com.bqecore.R.id.tabs)
        // Each tab's title comes from getTitleText for its position.
        TabLayoutMediator(tabLayout!!, mViewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = getTitleText(position) }).attach()
        val fab = findViewById<FloatingActionButton>(com.bqecore.R.id.fab)
        fab.setOnClickListener(View.OnClickListener {
            // When adding is not allowed, the button may still be visible, but a tap shows a
            // security snackbar instead of opening the editor.
            if (allowAddAttachment) {
                startActivity(addFiles)
            } else {
                UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.security)
            }
        })

        //listener to operate on page selection
        bindCustomLabels()
        mViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Tabs 0 and 1 show the button only when attachments are both accessible and
                // readable, and the history tab at 2 always hides it. The else branch shows it for
                // any other position, though the adapter only has three.
                when (position) {
                    0 -> if (allowAttachmentTab && allowReadAttachment) {
                        fab.show()
                    } else {
                        fab.hide()
                    }
                    1 -> if (allowAttachmentTab && allowReadAttachment) {
                        fab.show()
                    } else {
                        fab.hide()
                    }
                    2 -> fab.hide()
                    else -> fab.show()
                }
            }
        })
        // Applies the same rule to the starting state, so the button is hidden from the start when
        // attachments are not accessible or not readable.
        if (!allowAttachmentTab || !allowReadAttachment) fab.hide()
    }

    private fun bindCustomLabels() {
        supportActionBar!!.title = labelStore!!.getMainLabelFor(Enums.ModuleNames.TimeEntry)
    }

    /**
     * Returns null for any position other than the three tabs, which leaves that tab with no text.
     */
    private fun getTitleText(position: Int): CharSequence? {
        when (position) {
            0 -> return getString(R.string.details)
            1 -> return getString(R.string.documents)
            2 -> return getString(R.string.reviewandapproval)
        }
        return null
    }

    private fun setSecuritySubModules() {
        // All three flags keep their true defaults when the attachment module or its
        // module_Security is null. Once module_Security is present, allow_Read and allow_Add_New
        // are read without their own null check.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }

    /**
     * A [FragmentStateAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private inner class SectionsPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Position 1 falls to the last two branches. It gets the linked file list only when
         * attachments are both accessible and readable. For example, allowAttachmentTab true and
         * allowReadAttachment false give EmptySecurityFragment at position 1.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                TimeEntryDetailViewFragment.newInstance(entity_id)
            } else if (position == 2) {
                WorkflowHistoryListFragment.newInstance(entity_id, Enums.ModuleNames.TimeEntry)
            } else if (allowAttachmentTab && allowReadAttachment) {
                LinkedFilesListViewFragment.newInstance(entity_id, Enums.ModuleNames.TimeEntry.getCode(), null)
            } else {
                EmptySecurityFragment.newInstance("", "")
            }
        }

        /**
         * Fixed at three, which matches the three titles in getTitleText and the three cases in
         * createFragment.
         */
        override fun getItemCount(): Int {
            return 3
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes this activity instead of navigating to a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the _delete action does anything. The single guid is wrapped in a one-element list
     * because the sync service takes a batch model. Any other action is ignored.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        when (action) {
            Enums.Action._delete -> {
                val guids = ArrayList<String?>()
                guids.add(guid)
                val deleteBatchEntityListModel = DeleteBatchEntityListModel().apply {
                    setEntityList(guids)
                }
                TimeEntrySyncUploadIntentService.startActionBatchDelete(applicationContext, deleteBatchEntityListModel)
            }
            else -> {}
        }
    }

    /**
     * Declining the bottom sheet needs no action here.
     */
    override fun onNoButtonSelectedListener() {}
    enum class Mode {
        Edit, Detail, New, ToDo, Visit, TimeCard, Event
    }

    companion object {
        /**
         * Bundle key for a screen mode. onCreate uses it to put the linked-file editor's New mode
         * on the add-file intent.
         */
        const val KEY_MODE = "mode"
    }
}
