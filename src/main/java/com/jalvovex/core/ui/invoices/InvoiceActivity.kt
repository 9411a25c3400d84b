/*
 * Shows one invoice in a three-tab pager (details, documents, notes) and gates the documents and
 * notes tabs by security flags. The flags are copied from DashBoard.securityModuleModel before the
 * adapter is built. onCreate reads the parent guid and approval flag from the intent, then wires
 * the adapter, the TabLayoutMediator and a page callback that shows or hides the floating button
 * for each tab. The button opens a new-file or new-note editor for the current tab, but only when
 * online and permitted. Delete confirmations and server-error answers both go to
 * InvoiceSyncUploadIntentService as a batch delete.
 */
package com.jalvovex.core.ui.invoices

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.CompanyLabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.sync.uploadsync.InvoiceSyncUploadIntentService
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.OnUserInteraction
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment
import com.jalvovex.core.ui.invoices.detail.InvoicesDetailViewFragment
import com.jalvovex.core.ui.notes.NoteDetailEditActivity
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Acts as the yes/no listener for delete confirmation and as the listener for server-error prompts
 * raised during a batch delete.
 */
class InvoiceActivity : AppCompatActivity(), BottomSheetYesNoHelperDialog.OnYesNoUserInteraction, OnUserInteraction {
    /**
     * The [FragmentStateAdapter] that will provide
     * fragments for each of the sections.
     */
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null

    /**
     * The [ViewPager2] that will host the section contents.
     */
    private var mViewPager: ViewPager2? = null
    /**
     * Guid of the invoice being shown, taken from the key_parent_guid extra and passed to every
     * tab fragment and editor intent; it stays null if the extra is absent.
     */
    private var entity_id: String? = null
    private var companyLabelStore: CompanyLabelStore? = null
    internal lateinit var tabLayout: TabLayout
    private var fab: FloatingActionButton? = null
    /**
     * Built once in onCreate and reused on every notes-tab tap, so extras put on it persist
     * between launches.
     */
    private var addNote: Intent? = null

    // region handling user interactions for server error messages
    internal var userPrompt: MutableList<ServerException> = ArrayList()
    /**
     * Runs after the user answers a server error for a batch delete; model must be a
     * DeleteBatchEntityListModel or the cast throws ClassCastException. userPrompt is not cleared
     * here, so answers from repeated prompts accumulate and the whole list is resent with the
     * retried model.
     */
    override fun onUserInteractionListner(exception: ServerException?, model: Any?) {
        val model1 = model as DeleteBatchEntityListModel
        // A null exception becomes ServerException("Unknown"), so the list never holds null.
        userPrompt.add(exception ?: ServerException("Unknown"))
        model1.userPrompts = userPrompt
        InvoiceSyncUploadIntentService.startActionBatchDelete(applicationContext, model1)
    }


    // endregion
    override fun onNoButtonSelectedListener() {

    }

    /**
     * Only _delete does anything, and guid must be non-null or the !! throws. Each confirmation
     * starts a fresh one-entity batch and clears userPrompt so answers from an earlier batch are
     * not sent with it.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        when (action) {
            Enums.Action._delete -> {
                val enentityListToBeDeleted: MutableList<String> = ArrayList()
                enentityListToBeDeleted.add(guid!!)
                val deleteBatchEntityListModel = DeleteBatchEntityListModel()
                deleteBatchEntityListModel.entityList = enentityListToBeDeleted
                userPrompt.clear()
                InvoiceSyncUploadIntentService.startActionBatchDelete(applicationContext, deleteBatchEntityListModel)
            }
            else -> {
            }
        }
    }

    /**
     * Stays false when the intent lacks key_isapproved; only the details fragment receives it.
     */
    internal var isApprovedObtainedFromList: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invoice_activity_invoices)
        // Must run before the adapter and page callback are created, because createFragment,
        // onPageSelected and the button click all read the allow flags it sets.
        setSecuritySubModules()
        companyLabelStore = CompanyLabelStore(this)
        val toolbar: Toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = companyLabelStore!!.getCustomLabel("Invoice")

        entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        if (intent.hasExtra("com.jalvovex.core.ui.key_isapproved")) {
            isApprovedObtainedFromList = intent.getBooleanExtra("com.jalvovex.core.ui.key_isapproved", false)
        }

    // Create the adapter that will return a fragment for each of the three
    // primary sections of the activity.
    mSectionsPagerAdapter = SectionsPagerAdapter(this)

    // Set up the ViewPager with the sections adapter.
    mViewPager = findViewById(R.id.container)
    mViewPager!!.adapter = mSectionsPagerAdapter

    tabLayout = findViewById(com.bqecore.R.id.tabs)
    // The adapter is set on the pager first because TabLayoutMediator.attach throws
    // IllegalStateException when the pager has no adapter; tab labels come from getTitleText.
    TabLayoutMediator(tabLayout, mViewPager!!) { tab, position -> tab.text = getTitleText(position) }.attach()

    fab = findViewById(com.bqecore.R.id.fab)
    addNote = Intent(this, NoteDetailEditActivity::class.java)
    addNote!!.putExtra("notes_code_opening_mode_value", "new_mode")
    addNote!!.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Invoice.code)
    addNote!!.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id)
    // The internet check comes before any permission check, so an offline tap always shows the
    // offline message, even on a tab where adding is denied.
    fab!!.setOnClickListener { _ ->
        val position = tabLayout.selectedTabPosition
        if (Utils.isInternetAvailablity(applicationContext)) {
            when (position) {
                // Nothing to add on the details tab; the page callback also hides the button
                // there.
                0 -> {
                }
                1 -> {

                    // Seeing the button only needs tab and read access; adding a file is checked
                    // separately here, and a denial shows the security snackbar instead.
                    if (allowAddAttachment!!) {
                        val intent = Intent(this@InvoiceActivity, LinkedFilesDetailEditActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)
                        bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id)
                        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Invoice.code)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.security)
                }
                2 -> {
                    if (allowAddNotes) {
                        // KEY_GUID is re-put on each tap because addNote is shared across taps.
                        addNote!!.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                        startActivity(addNote)
                    } else
                        UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.security)

                }
            }
        } else
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offline)

    }

    // Repeats createFragment's checks so the button is visible only where the real list fragment
    // is shown. For example, with allowNotesTab true but allowReadNotes false, tab 2 shows
    // EmptySecurityFragment and the button is hidden.
    mViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    fab!!.hide()
                }
                1 -> {
                    if (allowAttachmentTab!!) {
                        if (allowReadAttachment!!) {
                            fab!!.show()
                        } else
                            fab!!.hide()
                    } else
                        fab!!.hide()

                }
                2 -> {
                    if (allowNotesTab!!) {
                        if (allowReadNotes!!) {
                            fab!!.show()
                        } else
                            fab!!.hide()
                    } else
                        fab!!.hide()
                }
                else -> {
                    fab!!.show()
                }
            }
        }
    })

}

/**
 * Maps pager positions 0–2 to tab labels and gives null for any other position.
 */
private fun getTitleText(position: Int): CharSequence? {
    return when (position) {
        0 -> {
            getString(R.string.details)
        }
        1 -> {
            getString(R.string.documents)
        }
        2 -> {
            getString(R.string.notes)
        }
        else -> null
    }
}

override fun onResume() {
    super.onResume()
}

/**
 * The allow flags start as true and keep that value when DashBoard holds no matching security
 * module.
 */
internal var allowAttachmentTab: Boolean? = true
internal var allowAddAttachment: Boolean? = true
internal var allowReadAttachment: Boolean? = true
private var allowAddNotes = true
private var allowReadNotes: Boolean? = true
private var allowNotesTab: Boolean? = true

/**
 * The attachment flags are copied only when both the module and its module_Security are non-null.
 * The notes flags need only a non-null module.
 */
private fun setSecuritySubModules() {
    if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
        allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
        allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
        allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
    }
    if (DashBoard.securityModuleModel.notesSecurityModule != null) {
        // allowAddNotes is a non-nullable Boolean, so the value is unwrapped with !!; a null
        // isAccessible throws here.
        allowAddNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible!!

        allowReadNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
        allowNotesTab = DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible
    }
}

/**
 * Back walks the pager one tab to the left and leaves the screen only from the first tab. For
 * example, from notes (2), back goes to documents (1), then details (0), then exits.
 */
override fun onBackPressed() {
    if (mViewPager!!.currentItem == 0) super.onBackPressed() else mViewPager!!.currentItem = mViewPager!!.currentItem - 1
}

/**
 * Unlike back, the toolbar up arrow finishes at once from any tab.
 */
override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
        finish()
        return true
    }
    return super.onOptionsItemSelected(item)
}

/**
 * A [FragmentStateAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
inner class SectionsPagerAdapter(fm: FragmentActivity?) : FragmentStateAdapter(fm!!) {
    /**
     * Fragments are created lazily by FragmentStateAdapter, so each tab uses the flag values
     * current when it is first shown. Denied or unknown positions get an EmptySecurityFragment
     * with empty arguments.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                InvoicesDetailViewFragment.newInstance(entity_id, isApprovedObtainedFromList)
            }
            1 -> {
                if (allowAttachmentTab!!) {
                    if (allowReadAttachment!!) {
                        LinkedFilesListViewFragment.newInstance(entity_id, Enums.ModuleNames.Invoice.code, null)
                    } else {
                        EmptySecurityFragment.newInstance("", "")
                    }
                } else {
                    EmptySecurityFragment.newInstance("", "")
                }
            }
            2 -> {
                if (allowNotesTab!!) {
                    if (allowReadNotes!!) {
                        NotesListFragment.newInstance(entity_id, Enums.ModuleNames.Invoice.code, null)
                    } else {
                        EmptySecurityFragment.newInstance("", "")
                    }
                } else {
                    EmptySecurityFragment.newInstance("", "")
                }
            }
            else -> EmptySecurityFragment.newInstance("", "")
        }
    }


    /**
     * Must match the three positions handled in createFragment, getTitleText, onPageSelected and
     * the button click.
     */
    override fun getItemCount(): Int {
        return 3
    }

}
}
