/*
 * Shows one review item as three swipeable tabs: details, linked documents, and review and
 * approval history. onCreate reads a Long or String "key_id" from the intent and loads the stored
 * ReviewerModel. For time entries and expense logs, it also fetches the full entry on a background
 * coroutine and inserts it into local storage. Attachment permissions are read from the dashboard
 * security model before the pager is built. SectionsPagerAdapter reads those flags, the ids and
 * revModel each time it creates a page.
 */
package com.jalvovex.core.ui.timeexpense.reviewer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.ReviewerModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment
import com.jalvovex.core.ui.timeexpense.reviewer.detail.ReviewerDetailViewFragment
import com.jalvovex.core.ui.workflowhistory.WorkflowHistoryListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviewerActivity : AppCompatActivity() {

    /**
     * Loaded once in onCreate; the pager adapter later reads entryType and entry_ID from it.
     */
    private var revModel: ReviewerModel? = null
    /**
     * At most one of _id and entity_id is set, depending on whether key_id arrives as a Long or a
     * String.
     */
    private var _id: Long? = null
    private var entity_id: String? = null
    private var labelStore: LabelStore? = null
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    private var mViewPager: ViewPager2? = null
    internal lateinit var toolbar: Toolbar
    internal lateinit var tabLayout: TabLayout
    /**
     * Defaults to true; setSecuritySubModules replaces all three flags only when the attachment
     * module and its module_Security are present.
     */
    internal var allowAttachmentTab: Boolean? = true
    internal var allowAddAttachment: Boolean? = true
    internal var allowReadAttachment: Boolean? = true

    enum class Mode {
        Edit, Detail, New, ToDo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.te_activity_time_entry)
        // Runs before the adapter exists, so the permission flags are final before any page is
        // created.
        setSecuritySubModules()
        toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mSectionsPagerAdapter = this.SectionsPagerAdapter(this)
        labelStore = LabelStore(applicationContext)

        // Checks for a Long first and then for a String; if key_id is neither, both ids stay null
        // and the String lookup gets null.
        if (intent?.extras?.get("key_id") is Long) _id = intent?.extras?.get("key_id") as? Long
        else if (intent!!.extras?.getString("key_id") != null) {
            entity_id = intent?.extras?.getString("key_id")
        }

        revModel = if (_id != null) {
            ReviewerCRUD.get(applicationContext, _id!!)
        } else
            ReviewerCRUD.get(applicationContext, entity_id)

        // The !! throws if no reviewer row was found for the given id.
        val entryType = revModel!!.entryType
        val names = Enums.ModuleNames.fromCode(entryType)
        // Only TimeEntry and ExpenseLog reviews trigger the network fetch; other entry types show
        // only the locally stored data.
        if (listOf<Enums.ModuleNames>(
                Enums.ModuleNames.TimeEntry,
                Enums.ModuleNames.ExpenseLog
            ).contains(names)
        ) {
            // Fetch the full entry from the server and store it locally
            lifecycleScope.launchWhenStarted {
                // launchWhenStarted waits until the activity is STARTED, and withContext moves the
                // request and database insert off the main thread.
                withContext(Dispatchers.IO) {
                    val clazz: Class<*>
                    val path: String
                    // The model class and the URL path are chosen together, so a TimeEntry review
                    // requests base URL + path + entry_ID and parses the reply as TimeEntryModel.
                    if (names == Enums.ModuleNames.TimeEntry) {
                        clazz = TimeEntryModel::class.java
                        path = "/api//TimeEntry/GetTimeEntry/"
                    } else {
                        clazz = ExpenseLogModel::class.java
                        path =
                            "/api//ExpenseLog/GetExpenseLog/"
                    }

                    val teModel: Any?
                    try {
                        // The verb "GET" and the chosen model class are passed in; the result is
                        // cast back to that class below.
                        teModel = CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                                    + path + revModel?.entry_ID,
                            AuthenticationUtils.getAuthTokenIfAny(applicationContext),
                            null, clazz as Class<Any>, "GET", false, false, null
                        )
                    } catch (e: Exception) {
                        // Any request failure ends the block, so no row is
                        // inserted.
                        return@withContext
                    }
                    // Repeats the same names test as above, so each cast matches the class that
                    // was requested.
                    if (names == Enums.ModuleNames.TimeEntry)
                        TimeEntryCRUD.insert(applicationContext, teModel as TimeEntryModel)
                    else
                        ExpenseLogCRUD.insert(applicationContext, teModel as ExpenseLogModel)
                }
            }
        }

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById<View>(R.id.container) as ViewPager2
        // The adapter must be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        mViewPager?.adapter = mSectionsPagerAdapter

        tabLayout = findViewById<View>(com.bqecore.R.id.tabs) as TabLayout
        val tabLayoutMediator =
            TabLayoutMediator(this.tabLayout, this.mViewPager!!) { tab, position ->
                tab.text = getTitleText(position)
            }

        tabLayoutMediator.attach()
        // Hides the floating action button from the shared layout on this screen.
        findViewById<View>(com.bqecore.R.id.fab)?.visibility = View.GONE
        bindCustomLabels()
    }

    /**
     * Positions match createFragment: 0 is details, 1 is documents and 2 is workflow history; any
     * other position gets no title.
     */
    private fun getTitleText(position: Int) = when (position) {
        0 -> getString(R.string.details)
        1 -> getString(R.string.documents)
        2 -> getString(R.string.reviewandapproval)
        else -> null
    }

    private fun setSecuritySubModules() {
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab =
                DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }

    private fun bindCustomLabels() {
        // The title is the TimeEntry main label followed by " Detail"; the !! throws if the store
        // returns null.
        supportActionBar!!.title = labelStore!!.getMainLabelFor(Enums.ModuleNames.TimeEntry)!! + " Detail"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Declared inner so createFragment can read the activity's ids, revModel and permission flags
     * at the time each page is built.
     */
    inner class SectionsPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            if (position == 0) {
                // Passes both ids; whichever one key_id did not supply is null.
                return ReviewerDetailViewFragment.newInstance(entity_id ,_id)
            } else if (position == 2) {
                // History is keyed by entity_id only, so it receives null when the activity was
                // opened with a Long id.
                return WorkflowHistoryListFragment.newInstance(entity_id,
                    Enums.ModuleNames.fromCode(revModel!!.entryType))
            } else { // 1
                // Shows documents only when both tab access and read permission are granted;
                // otherwise an EmptySecurityFragment is built with empty arguments.
                if (allowAttachmentTab!! && allowReadAttachment!!) {
                    // Only an exact TimeEntry code selects TimeEntry files; every other entry type
                    // is queried as ExpenseLog.
                    val layoutView = if (revModel?.entryType == Enums.ModuleNames.TimeEntry.code)
                        LinkedFilesListViewFragment.newInstance(revModel?.entry_ID,
                            Enums.ModuleNames.TimeEntry.code,
                            null, true)
                    else {
                        LinkedFilesListViewFragment.newInstance(revModel?.entry_ID,
                            Enums.ModuleNames.ExpenseLog.code,
                            null, true)
                    }
                    return layoutView
                }
                return EmptySecurityFragment.newInstance("", "")
            }
        }

        /**
         * The fixed count of 3 must stay in step with getTitleText and the branches in
         * createFragment.
         */
        override fun getItemCount(): Int {
            // Show 3 total pages.
            return 3
        }
    }
}
