/*
 * Shows one payment in a two-page tabbed pager: a details page and a linked-files page. On
 * creation it reads the attachment permission flags from the dashboard's security model and takes
 * the payment and client ids from the launching intent. It then prepares an add-file intent and
 * wires the pager, the tab titles and the floating button. The pager adapter, the page-change
 * callback and the button click all read the same flags, so those flags must be set before the
 * adapter and callbacks run.
 */
package com.jalvovex.core.ui.payments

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
import com.jalvovex.core.model.payment.PaymentLineDetailModel
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment
import com.jalvovex.core.ui.payments.adapter.OpenInvoicesListRecyclerViewAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PaymentActivity : AppCompatActivity(), OpenInvoicesListRecyclerViewAdapter.AvailableInvoiceItemClick {
    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    internal lateinit var fab: FloatingActionButton
    private lateinit var mViewPager: ViewPager2
    private var paymentId: String? = null
    private var clientId: String? = null
    internal lateinit var tabLayout: TabLayout
    internal lateinit var addFiles: Intent
    internal lateinit var toolbar: Toolbar
    /**
     * These three flags start as true and stay true when the dashboard has no attachment security
     * module, because setSecuritySubModules only overwrites them when that module exists.
     */
    internal var allowAttachmentTab: Boolean? = true
    internal var allowAddAttachment: Boolean? = true
    internal var allowReadAttachment: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invoice_activity_invoices)
        // This runs before the adapter and the page callback are created, so the first page they
        // build already sees the real permissions.
        setSecuritySubModules()
        toolbar = findViewById(com.bqecore.R.id.toolbar)
        this.setSupportActionBar(toolbar)
        val labels = LabelStore(this)
        this.supportActionBar!!.title =
            labels.getMainLabelFor(Enums.ModuleNames.Payment)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The ids are read only when the parent-guid extra is present. Page 0 in createFragment
        // requires paymentId to be non-null.
        if (intent.hasExtra("com.jalvovex.core.ui.key_parent_guid")) {
            paymentId = intent.extras!!.getString("com.jalvovex.core.ui.key_parent_guid")
            clientId = intent.extras!!.getString("com.jalvovex.core.ui.KEY_GUID")
        }
        mSectionsPagerAdapter = SectionsPagerAdapter(this)
        addFiles = Intent(this, LinkedFilesDetailEditActivity::class.java)
        // The add-file intent is built once here, so it carries the paymentId read just above. It
        // opens the editor in New mode with this payment as parent and the payment module code as
        // entry type.
        val bundle: Bundle = Bundle()
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", paymentId)
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Payment.code)
        addFiles.putExtras(bundle)
        mViewPager = findViewById(R.id.container)
        mViewPager.adapter = mSectionsPagerAdapter

        tabLayout = findViewById(com.bqecore.R.id.tabs)
        // Each tab takes its title from getTitleText, so tab 0 reads as details and tab 1 as
        // documents.
        TabLayoutMediator(tabLayout, mViewPager, { tab, position ->
            tab.text = getTitleText(position)
        }).attach()

        fab = findViewById(com.bqecore.R.id.fab)
        fab.setOnClickListener {
            // Adding a file needs only the add permission. When it is denied, a security snackbar
            // is shown on the content view instead of opening the editor.
            if (allowAddAttachment!!) {
                startActivity(addFiles)
            } else UIutils.snackBarOfflineMessage(applicationContext, findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
        }

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 1 shows the button only when both the tab and read permissions allow it.
                // For example, with the tab allowed but read denied, the button is hidden,
                // matching the placeholder page that createFragment builds in that case.
                when (position) {
                    0 -> {
                        fab.hide()
                    }
                    1 -> {
                        if (allowAttachmentTab!!) {
                            if (allowReadAttachment!!) {
                                fab.show()
                            } else fab.hide()
                        } else fab.hide()
                    }
                    else -> {
                        fab.show()
                    }
                }

            }
        })
    }

    /**
     * Positions other than 0 and 1 get a null title.
     */
    private fun getTitleText(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                getString(R.string.details)
            }
            1 -> {
                getString(R.string.documents)
            }
            else -> {
                null
            }
        }

    }

    /**
     * The adapter interface requires this callback, but it does nothing here.
     */
    override fun onAvailableInvoiceItemClick(paymentLineDetailModel: PaymentLineDetailModel) {}

    /**
     * All three flags come from the same attachment module. The null check keeps their defaults
     * when that module is absent.
     */
    private fun setSecuritySubModules() {
        if (DashBoard.securityModuleModel.getAttachmentSecurityModule() != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.getAttachmentSecurityModule().module_Security.isAccessible
            allowReadAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().allow_Read.isAccessible
            allowAddAttachment = DashBoard.securityModuleModel.getAttachmentSecurityModule().allow_Add_New.isAccessible
        }
    }

    /**
     * As an inner class, the adapter reads the activity's ids and flags when it builds each page.
     */
    inner class SectionsPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            when (position) {
                0 -> {
                    fragment = PaymentDetailViewFragment.newInstance(paymentId!!, clientId)
                }
                else -> {
                    // Files tab falls back to an empty placeholder without attachment access
                    if ((allowAttachmentTab!!)) {
                        if (allowReadAttachment!!) {
                            fragment = LinkedFilesListViewFragment.newInstance(paymentId, Enums.ModuleNames.Payment.code, null)
                        } else fragment = EmptySecurityFragment.newInstance("", "")
                    } else fragment = EmptySecurityFragment.newInstance("", "")
                }
            }

            return fragment
        }

        /**
         * The count is fixed at two, matching the two titles and the two cases in createFragment.
         */
        override fun getItemCount(): Int {
            return 2
        }
    }

/**
 * The toolbar's up arrow finishes this activity. Every other item goes to the default handling.
 */
override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }



}
