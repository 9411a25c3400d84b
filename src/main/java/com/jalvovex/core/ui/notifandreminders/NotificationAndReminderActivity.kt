/*
 * Shows a two-page pager of notifications and reminders with tabs linked to it. When the activity
 * is opened from a link, it takes a GUID from the link path and fetches email workflow
 * notification details on the IO dispatcher. It maps those details into intent extras, then builds
 * the pager on the main thread, and the notifications page reads those extras in createFragment.
 * Reminder security settings can cut the pager to one page. The tab titles and the custom tab
 * views share the unread-count fields, so getTitleText must run before prepareTabView for each
 * tab.
 */
package com.jalvovex.core.ui.notifandreminders

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.UnreadCountPref
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.reminders.RemindersListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationAndReminderActivity : AppCompatActivity() {

    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    internal lateinit var mViewPager: ViewPager2
    internal lateinit var tabLayout: TabLayout
    private var notificationCount = 0
    private var reminderCount:Int = 0
    private var reminderSecurity: Module? = null
    private var errorText: String? = ""
    private var recordIds = ""
    private var recordId: String? = ""
    private var module: String = ""
    var masterGuidForMoreInfoOnListAndModule: CharSequence? = ""
    private var type: CharSequence? = ""
    /**
     * Number of pages in the pager; it stays 2 unless the reminder security checks in onCreate
     * lower it to 1, which leaves only the notifications page.
     */
    private var totalPageCount = 2

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.notif_reminder_activity);

        var toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar;
        setSupportActionBar(toolbar);

        if (intent != null && intent.data != null){

            // Without a current account the activity closes at once, so no request is made and no
            // pager is built.
            if (LocalAccountAccessor(applicationContext).currentAccount == null) {
                finish()
                return
            } else {
                try {
                    // The GUID is taken from the last 36 characters of the link path, the type from its last character
                    masterGuidForMoreInfoOnListAndModule =
                        intent.data?.encodedPath?.subSequence(intent.data?.encodedPath!!.length-36, intent.data?.encodedPath!!.length)
                    // A path shorter than 36 characters, or a missing path, throws inside this
                    // try; the exception is caught and both fields keep their empty defaults.
                    type = intent.data?.encodedPath?.subSequence(intent.data?.encodedPath!!.length-1, intent?.data?.encodedPath!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        reminderSecurity = DashBoard.securityModuleModel.reminderSecurityModule
        if(reminderSecurity != null) {
            // A module that is accessible (true or null) but not readable gives 1 page, and a
            // module that is explicitly not accessible also gives 1 page; every other case keeps
            // 2.
            if (reminderSecurity!!.module_Security.isAccessible != false && reminderSecurity!!.allow_Read.isAccessible == false){
                totalPageCount = 1
            }else if (reminderSecurity!!.module_Security.isAccessible == false){
                totalPageCount = 1
            }

        }

        val actionBar = supportActionBar;
        actionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setTitle("Notifications & Reminders");

        // Either field being non-blank starts the fetch, but only the GUID is sent in the request.
        if (!masterGuidForMoreInfoOnListAndModule.isNullOrBlank() || !type.isNullOrBlank()){
            CoroutineScope(Dispatchers.IO).launch {
                val deferred = async  {
                    val emailWorkFlowNotificationListItem = getDetailsForUrl(
                        masterGuidForMoreInfoOnListAndModule)
                    // This runs on the IO thread and writes the intent extras before the adapter
                    // exists, so createFragment sees them when it builds page 0.
                    emailWorkFlowNotificationListItem?.let { mapToReminderStyle(it) }

                    // The block yields true whether or not the fetch returned data, so the pager
                    // is still built after a failed request.
                    return@async true
                }

                if (deferred.await()) {
                    withContext(Dispatchers.Main) {
                        setUpSectionAdapter()
                    }
                }
            }
        }else{
            setUpSectionAdapter()
        }

    }

    /**
     * Collects record ids and a module name from the clubbed notifications into fields, then
     * copies them into intent extras. With more than one item, each item adds its entities, or
     * else its entity_ID, to the comma-joined recordIds; for example, items with IDs a and b and
     * no entities give "a,b". With a single item, its entities go to recordIds, otherwise its
     * entity_ID goes to recordId. The module is taken from the last item, and time entries and
     * expense logs become the Reviewer code.
     */
    fun mapToReminderStyle(emailWorkFlowNotificationListItem: EmailNotificationDetail?) {
        if (emailWorkFlowNotificationListItem?.clubbedNotification == null) {
            return
        }
        if (emailWorkFlowNotificationListItem.clubbedNotification?.size!! > 1) {

            emailWorkFlowNotificationListItem?.clubbedNotification?.forEach {
                if (it?.entities != null) {
                    it.entities?.forEach { entity ->
                        val separator = if (recordIds != "") "," else ""
                        recordIds += (separator + entity)

                    }
                } else {
                    val separator = if (recordIds != "") "," else ""

                    recordIds += separator + if (recordIds == "") it?.entity_ID else it?.entity_ID

                }
                module = if (it?.entityType == Enums.ModuleNames.TimeEntry.code) {
                    "${Enums.ModuleNames.Reviewer.code}"
                } else if (it?.entityType == Enums.ModuleNames.ExpenseLog.code) {
                    "${Enums.ModuleNames.Reviewer.code}"
                } else
                    "${it?.entityType}"

            }
        } else {
            emailWorkFlowNotificationListItem?.clubbedNotification?.forEach {
                if (it?.entities != null) {
                    it.entities?.forEach { entity ->
                        val separator = if (recordIds != "") "," else ""
                        recordIds += (separator + entity)

                    }
                } else {
                    recordId = it?.entity_ID

                }
                module = if (it?.entityType == Enums.ModuleNames.TimeEntry.code) {
                    "${Enums.ModuleNames.Reviewer.code}"
                } else if (it?.entityType == Enums.ModuleNames.ExpenseLog.code) {
                    "${Enums.ModuleNames.Reviewer.code}"
                } else
                    "${it?.entityType}"

            }
        }

        // These extras are set only when clubbedNotification is non-null; otherwise the early
        // return leaves them unset and page 0 receives empty strings.
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID",recordId)
        intent.putExtra("com.jalvovex.core.ui.KEY_GUIDS",recordIds)
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE",module)
    }

     /**
      * Sends a GET request for the given GUID through the post helper. It returns null and stores
      * the message in errorText when one of the listed exceptions is thrown; a ServerException
      * supplies its detail instead of its message. Other exceptions propagate to the caller.
      */
     fun getDetailsForUrl(masterGuidForMoreInfoOnListAndModule: CharSequence?): EmailNotificationDetail? {
        errorText = ""
        var response: EmailNotificationDetail? = null
        try {
            val result = CoreNetworkUtils()
                .post(
                    AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/Notification/GetEmailWorkFlowNotificationList/"+masterGuidForMoreInfoOnListAndModule,
                    applicationContext, null,
                    EmailNotificationDetail::class.java,
                    "GET", false, false, null
                )
            // A result of any other type leaves the response null.
            if (result is EmailNotificationDetail)
                response = result


        } catch (e: IOGeneralException) {
            errorText = e.message
        } catch (e: UnauthorizedException) {
            errorText = e.message
        } catch (e: NotFound404Exception) {
            errorText = e.message
        } catch (e: ServerException) {
            errorText = e.detail
        } catch (e: TimeoutException) {
            errorText = e.message
        }

        return response
    }

    companion object {
        /**
         * These flags live in the companion object, so every instance of the activity shares them.
         */
        private var hasReadAllNotifications: Boolean? = false
        private var hasReadAllReminder: Boolean? = true

        /**
         * @return the hasReadAllNotifications
         */
        protected fun getHasReadAllNotifications(): Boolean? {
            return hasReadAllNotifications
        }

        /**
         * @param hasReadAllNotifications the hasReadAllNotifications to set
         */
        protected fun setHasReadAllNotifications(hasReadAllNotifications: Boolean?) {
            this.hasReadAllNotifications = hasReadAllNotifications
        }

        /**
         * @return the hasReadAllReminder
         */
        protected fun getHasReadAllReminder(): Boolean? {
            return hasReadAllReminder
        }

        /**
         * @param hasReadAllReminder the hasReadAllReminder to set
         */
        protected fun setHasReadAllReminder(hasReadAllReminder: Boolean?) {
            this.hasReadAllReminder = hasReadAllReminder
        }
    }

    /**
     * Must run on the main thread. The pager has to hold its adapter before
     * TabLayoutMediator.attach, because attach creates one tab per page and calls getTitleText for
     * each.
     */
    fun setUpSectionAdapter() {
        mSectionsPagerAdapter = SectionsPagerAdapter(this)
        mViewPager = findViewById<View>(R.id.container) as ViewPager2
        mViewPager.adapter = mSectionsPagerAdapter
        tabLayout = findViewById<View>(com.bqecore.R.id.tabs) as TabLayout

        TabLayoutMediator(tabLayout, mViewPager) { tab, position ->
            tab.text = getTitleText(position)

        }.attach()

        // The guard keeps the do-while from calling getTabAt(0) when there are no tabs. Each tab's
        // default view is replaced by a custom view built from the counts that getTitleText just
        // stored.
        var tabCount = tabLayout.tabCount
        if (tabCount > 0) {
            var i = 0
            do {
                tabLayout.getTabAt(i)!!.customView = prepareTabView(i)
                i++
            } while (tabCount>i)
        }


    }

    /**
     * Also stores the unread counts in fields as a side effect, which prepareTabView later reads.
     * For example, 3 unread notifications give "Notifications" followed by the red dot separator,
     * and 0 unread reminders give "Reminders 0". Any other position returns null.
     */
    private fun getTitleText(@IntRange(from = 0, to = 1) position: Int): CharSequence? {
        when (position) {
            0 -> {
                run {
                    notificationCount = UnreadCountPref.getUnreadCountForModule(applicationContext, UnreadCountPref.KEY_NOTIFICATION.toInt())
                    return if (notificationCount > 0) "Notifications ${getString(R.string.dot_sep_red)}" else "Notifications"

                }
            }
            1 -> {
                run {
                    reminderCount = UnreadCountPref.getUnreadCountForModule(applicationContext, UnreadCountPref.KEY_REMINDER.toInt())
                    return "Reminders $reminderCount"
                }
            }
        }
        return null
    }

    /**
     * Shows the count only when it is above zero and hides the count view otherwise. For example,
     * notificationCount 3 gives "NOTIFICATIONS" with "3" beside it.
     */
    private fun prepareTabView(pos: Int): View {
        val view = layoutInflater.inflate(R.layout.custom_tab, null)

        val title = view.findViewById<View>(R.id.tv_title) as TextView
        val count = view.findViewById<View>(R.id.tv_count) as TextView
        if (pos == 0) {
            if (notificationCount > 0) {
                count.text = notificationCount.toString()
            } else {
                count.visibility = View.GONE
            }
            title.text = "NOTIFICATIONS"
        }
        if (pos == 1) {
            if (reminderCount > 0)
                count.text = reminderCount.toString()
            else
                count.visibility = View.GONE
            title.text = "REMINDERS"

        }
        return view
    }

    inner class SectionsPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Page 0 passes the link-derived extras only when both KEY_MODULE and KEY_GUID are
         * present; otherwise it passes empty strings. Page 1 and any other position give the
         * reminders list.
         */
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> {
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE") && intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                        return NotificationsListFragment.newInstance(
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"),
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_GUIDS"),
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_MODULE"))
                    }
                    else{
                        return NotificationsListFragment.newInstance("","","")
                    }
                }
                1 -> return RemindersListFragment.newInstance()
            }
            return RemindersListFragment.newInstance()
        }

        /**
         * This count also sets how many tabs the mediator creates.
         */
        override fun getItemCount(): Int {
            return totalPageCount
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar's up arrow closes this activity instead of going to a parent screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
