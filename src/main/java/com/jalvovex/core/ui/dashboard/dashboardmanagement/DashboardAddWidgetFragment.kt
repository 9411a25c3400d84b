/*
 * Shows a progress dialog when attached, then listens on a local broadcast manager for the widget
 * and widget-type download results. A successful all-widgets download stores the widget models and
 * starts the widget-type download through the intent service. When the types arrive, it builds a
 * tab per type, with a leading "All" tab, backed by a pager adapter that filters the stored models
 * by type code. Failures dismiss the dialog, and a failed all-widgets download also shows its
 * message in a toast. The models must arrive before the types, because the adapter reads the
 * lateinit models array.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.jalvovex.core.R
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardDownloadWidgetsAndTypesIntentService
import com.google.android.material.tabs.TabLayout

class DashboardAddWidgetFragment : Fragment() {
    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    /**
     * Created in onAttach. The receiver dereferences it with !!, so it relies on onAttach having
     * run before any broadcast arrives.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Set only by the all-widgets success broadcast. Reading it before then throws
     * UninitializedPropertyAccessException, which is why the widget-type request is started only
     * after this is assigned.
     */
    private lateinit var dashboardWidgetCategoriesModels: Array<DashboardWidgetCategoriesModel>
    private val dashBoardWidgetCategoriesBroadcastReceiver =
        DashBoardWidgetCategoriesBroadcastReceiver()

    /**
     * The receiver registered here is unregistered in onDestroy, so it stays active for the whole
     * fragment lifetime, not just while the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.title = "Add Widget"
        // Listen for the widget and widget type download broadcasts
        val intentFilter: ArrayList<String> = ArrayList()
        // Six actions are registered, but the receiver has no branch for
        // ALL_WIDGET_DOWNLOAD_STARTED, so that broadcast does nothing.
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_STARTED_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_SUCCESS_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_FAILURE_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_STARTED_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION")
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(
                dashBoardWidgetCategoriesBroadcastReceiver,
                BroadcastUtils.buildIntentFilter(intentFilter)
            )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dashboard_add_widget, container, false)
    }

    /**
     * Handles each download broadcast on the main thread and drives both the tab setup and the
     * dialog dismissal.
     */
    inner class DashBoardWidgetCategoriesBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_STARTED_ACTION" -> {}
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_SUCCESS_ACTION" -> {
                    val widgetTypeList = ArrayList<WidgetType>()
                    // The synthetic first entry has the value "All", which getItem matches to show
                    // every model unfiltered.
                    widgetTypeList.add(WidgetType("All", "All"))
                    val widgetTypes =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as Array<WidgetType>
                    for (wt in widgetTypes) {
                        widgetTypeList.add(wt)
                    }
                    // The size is above 1 only if the service returned at least one real type. For
                    // example, three types give four tabs, while an empty array skips the pager
                    // setup and only dismisses the dialog.
                    if (widgetTypeList.size > 1) {
                        for (wt in widgetTypeList) {
                            val tabLayout: TabLayout = requireView().findViewById(R.id.tabs)
                            tabLayout.addTab(tabLayout.newTab().setText(wt.text))
                        }

                        // Create the adapter that will return a fragment for each widget type.
                        mSectionsPagerAdapter =
                            SectionsPagerAdapter(childFragmentManager, widgetTypeList)

                        // Set up the ViewPager with the sections adapter.
                        val mViewPager = requireView().findViewById<ViewPager>(R.id.containerViewPager)
                        // Each page fragment comes from childFragmentManager, so the pages are
                        // owned by this fragment.
                        mViewPager.setAdapter(mSectionsPagerAdapter)
                        val tabLayout:TabLayout = requireView().findViewById(R.id.tabs)
                        // Once linked, the tab titles come from the adapter's getPageTitle, so
                        // they follow widgetTypeList order.
                        tabLayout.setupWithViewPager(requireView().findViewById(R.id.containerViewPager))

                    }
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION" -> {
                    // Store the models before requesting the types, so the types handler can build
                    // pages from them.
                    dashboardWidgetCategoriesModels =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as Array<DashboardWidgetCategoriesModel>
                    DashboardDownloadWidgetsAndTypesIntentService.startActionGetDashboardWidgetTypes(
                        context
                    )
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION" -> {
                    // Falls back to an empty string when the extra is absent, so the toast call
                    // never receives null.
                    val erroStr = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: ""
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    Toast.makeText(context, erroStr, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(
        fm: FragmentManager,
        private var widgetTypeList: ArrayList<WidgetType>
    ) : FragmentPagerAdapter(fm) {
        /**
         * For a typed page, the value is parsed as an integer and the models are filtered on
         * widgetType. For example, value "2" keeps only the models whose widgetType is 2. A null
         * value becomes 0, and a non-numeric value throws NumberFormatException.
         */
        override fun getItem(position: Int): DashboardWidgetListFragment {
            // getItem is called to instantiate the fragment for the given page.
            return if (widgetTypeList[position].value == "All") {
                DashboardWidgetListFragment.newInstance(
                    DashboardAction.ADD_DASHBOARD_ELEMENT, dashboardWidgetCategoriesModels
                )
            } else {
                val key = widgetTypeList[position].value
                val wtCode = Integer.parseInt(key ?: "0")
                val items: MutableCollection<DashboardWidgetCategoriesModel> =
                    ArrayList<DashboardWidgetCategoriesModel>()
                // A linear scan keeps the server order within each tab, and a type with no
                // matching models yields an empty page.
                for (wc in dashboardWidgetCategoriesModels) {
                    if (wc.widgetType == wtCode) {
                        items.add(wc)
                    }
                }
                DashboardWidgetListFragment.newInstance(
                    DashboardAction.ADD_DASHBOARD_ELEMENT,
                    items.toTypedArray()
                )
            }
        }

        override fun getCount(): Int {
            // One page per list entry, including the leading "All" entry.
            return widgetTypeList.size
        }

        override fun getPageTitle(position: Int): String? {
            return widgetTypeList[position].text
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. It uses context!!, which assumes the fragment
        // is still attached when it is destroyed.
        LocalBroadcastManager.getInstance(context!!)
            .unregisterReceiver(dashBoardWidgetCategoriesBroadcastReceiver)
    }

    /**
     * Replaces any earlier dialog reference. The dialog is indeterminate and cancelable, so the
     * user can dismiss it before any broadcast arrives.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(true)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog is shown on every attach, before onCreate registers the receiver, so it
        // exists before any result can dismiss it.
        showProgressDialog()
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the download broadcasts.
         */
        fun newInstance(): DashboardAddWidgetFragment {
            return DashboardAddWidgetFragment()
        }
    }
}
