/*
 * Lets the user pick purchase orders, time entries or expense entries for one vendor and turns the
 * picks into vendor bill line items. The tabs shown depend on the module type in the launching
 * intent. Each tab's fragment reports its picks through one of three callbacks, and each callback
 * replaces one of the activity's guid lists. When online, a menu action sends those lists to an
 * intent service. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * waits for the result, passes the VendorBillModel back to the caller, and shows any failure
 * message in a snackbar.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.vendorbill.VendorBillModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillFromParametersIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.vendorbill.lineitemhelper.models.VBReceiveItemsType
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import java.util.Observable

class VendorBillLineItemHelperActivity : InternetProximityAwareAppCompatActivity(), VendorPOReceiveItemsFragment.PoSelection, VendorTeReceiveItemsFragment.TeSelection, VendorElReceiveItemsFragment.ElSelection {

    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    private var mViewPager: ViewPager? = null
    internal lateinit var vendorId: String
    internal lateinit var tabLayout: TabLayout
    /**
     * The three selection lists start empty and are replaced whole by the fragment callbacks,
     * never appended to, so each holds only the latest selection its fragment reported.
     */
    private var poGuidList: List<String> = ArrayList()
    private var teGuidList: List<String> = ArrayList()
    private var elGuidList: List<String> = ArrayList()
    internal lateinit var listType: VBReceiveItemsType
    /**
     * A single receiver instance is kept so that the same object passed to registerReceiver in
     * onCreate can be passed to unregisterReceiver in onDestroy.
     */
    var vendorLineItemsFromParametersBroadcastReceiver = VendorLineItemsFromParametersBroadcastReceiver()

    internal lateinit var toolbar: Toolbar
    private var progressDialog: ProgressDialog? = null
    private var vbLineItemModels: VendorBillModel? = null

    override fun SelectedPoList(poGuidList: List<String>) {
        this.poGuidList = poGuidList
    }

    /**
     * Only teGuidList is taken from this callback; a null argument keeps the previous list rather
     * than clearing it.
     */
    override fun SelectedTeElList(teGuidList: List<String>?, elGuidList: List<String>?) {
        if (teGuidList != null)
            this.teGuidList = teGuidList
    }

    /**
     * Only elGuidList is taken from this callback; a null argument leaves the earlier selection in
     * place.
     */
    override fun SelectedElList(teGuidList: List<String>?, elGuidList: List<String>?) {
        if (elGuidList != null)
            this.elGuidList = elGuidList
    }


    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vb_activity_received_item_helper)

        // Registration happens before any request can be sent, so the service's started, success
        // and failure broadcasts all reach the receiver. These action strings must match the
        // branches in VendorLineItemsFromParametersBroadcastReceiver.onReceive.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(vendorLineItemsFromParametersBroadcastReceiver, BroadcastUtils.buildIntentFilter(arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_FAILURE_ACTION")))


        toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        // listType must be set before the adapter is attached to the pager, because getCount and
        // getItem read this lateinit field as soon as the ViewPager uses the adapter.
        listType = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as VBReceiveItemsType

        // A missing vendor guid becomes an empty string, which is then passed unchanged to every
        // fragment and to the service.
        vendorId = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID") ?: ""

        mViewPager = findViewById(R.id.container)
        mViewPager!!.adapter = mSectionsPagerAdapter
        tabLayout = findViewById(com.bqecore.R.id.tabs)
        tabLayout.setupWithViewPager(mViewPager)

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        // isOnline is inherited state that update keeps current from connectivity notifications.
        if (isOnline) {

            // Any non-home menu item reaches this check. For example, 2 purchase orders, 0 time
            // entries and 1 expense entry give a total of 3, which starts the service; a total of
            // 0 shows the prompt instead.
            if (poGuidList.size + elGuidList.size + teGuidList.size > 0) {
                VendorBillFromParametersIntentService.startActionGenerateLineItem(applicationContext, vendorId, poGuidList as ArrayList<String>, teGuidList as ArrayList<String>, elGuidList as ArrayList<String>)
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Please select at least one item.", Snackbar.LENGTH_SHORT).show()
            }
        } else {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offline)
        }
        // The superclass result is returned even after the service has been started, so the click
        // is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * This is the observer callback for connectivity. arg is cast directly to Boolean, and the
     * offline snackbar appears only when the new state is offline.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offline)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_dashboard_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The shared menu layout includes a search item, which this screen hides every time the
        // menu is prepared.
        menu?.findItem(R.id.list_search)?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching an inner receiver
        // whose activity is being torn down.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(vendorLineItemsFromParametersBroadcastReceiver)
        super.onDestroy()
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            return when (position) {
                // Page 0 holds time entries for BOTH and TE, expense entries for EL, and purchase
                // orders for any other type. Page 1 exists only for BOTH and always holds expense
                // entries.
                0 -> if (listType == VBReceiveItemsType.BOTH_TE_EL_RECEIVE_ITEMS) {
                    VendorTeReceiveItemsFragment.newInstance(vendorId)
                } else if (listType == VBReceiveItemsType.TE_RECEIVE_ITEMS) {
                    VendorTeReceiveItemsFragment.newInstance(vendorId)
                } else if (listType == VBReceiveItemsType.EL_RECEIVE_ITEMS) {
                    VendorElReceiveItemsFragment.newInstance(vendorId)
                } else {
                    VendorPOReceiveItemsFragment.newInstance(vendorId)
                }

                1 -> VendorElReceiveItemsFragment.newInstance(vendorId)
                else -> VendorPOReceiveItemsFragment.newInstance(vendorId)
            }
        }

        override fun getCount(): Int {
            // Only BOTH_TE_EL_RECEIVE_ITEMS produces two tabs; every other type produces a single
            // tab.
            return if (listType == VBReceiveItemsType.BOTH_TE_EL_RECEIVE_ITEMS) {
                2
            } else if (listType == VBReceiveItemsType.TE_RECEIVE_ITEMS) {
                1
            } else if (listType == VBReceiveItemsType.EL_RECEIVE_ITEMS) {
                1
            } else {
                1
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                // Titles follow the same mapping as getItem. For example, EL gives one tab titled
                // "Expense Entries", and BOTH gives "Time Entries" then "Expense Entries".
                0 -> if (listType == VBReceiveItemsType.BOTH_TE_EL_RECEIVE_ITEMS) {
                    "Time Entries"
                } else if (listType == VBReceiveItemsType.TE_RECEIVE_ITEMS) {
                    "Time Entries"
                } else if (listType == VBReceiveItemsType.EL_RECEIVE_ITEMS) {
                    "Expense Entries"
                } else if (listType == VBReceiveItemsType.PO_RECEIVE_ITEMS) {
                    "Un-billed Purchase Orders"
                } else {
                    "Expense Entries"
                }

                1 -> "Expense Entries"
                else -> null
            }
        }
    }

    inner class VendorLineItemsFromParametersBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_STARTED_ACTION" -> {
                    // Nothing is done when the download starts.
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_FAILURE_ACTION" -> {
                    // The dialog is dismissed only when it exists and is showing, so dismiss is
                    // never called on a null or hidden dialog.
                    if (progressDialog != null && progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    // A missing message yields an empty indefinite snackbar, which stays visible
                    // until the user taps DISMISS.
                    val msg = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: ""
                    val snackBar = Snackbar
                            .make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE)
                    snackBar.setAction("DISMISS") { snackBar.dismiss() }
                    snackBar.show()

                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_SUCCESS_ACTION" -> {
                    if (progressDialog != null && progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }

                    // When the extra is absent, vbLineItemModels keeps its earlier value, which
                    // starts as null.
                    if (intent.hasExtra("com.jalvovex.core.ui.key_model"))
                        vbLineItemModels = intent.getParcelableExtra("com.jalvovex.core.ui.key_model") as VendorBillModel?
                    if (vbLineItemModels != null) {
                        // The model is put back onto the intent that launched this activity, and
                        // that intent is returned as the RESULT_OK data, so the caller reads it
                        // under the same key.
                        this@VendorBillLineItemHelperActivity.setResult(Activity.RESULT_OK, this@VendorBillLineItemHelperActivity.intent.putExtra("com.jalvovex.core.ui.key_model", vbLineItemModels))
                        finish()
                    } else {
                        // A success broadcast with no model still closes the screen, but it
                        // reports RESULT_CANCELED with no data.
                        this@VendorBillLineItemHelperActivity.setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }

        }
    }
}
