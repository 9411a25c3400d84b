/*
 * Shows an employee's benefit-usage records as a paged, pull-to-refresh list, with an info bar
 * above it that totals earned, used and available benefit time. Paging and refresh requests go to
 * BenefitUsageListViewModel, and its LiveData feeds a deduplicated local list that the adapter
 * displays. The info bar is loaded separately by the UpdateInfoBar AsyncTask, which posts a filter
 * to the server. That filter comes from a default builder or from the ApiFilter returned by the
 * filter dialog, and the fetch reruns on resume, on a unit change and on a filter result. The
 * unit, hours or days, is kept in SharedPrefs and read by both the fetch and the labels.
 */
package com.jalvovex.core.ui.hr.benefit_usage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.FilterTimePeriod
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.benefit_eligibility.HR_INFO_BAR_UNIT
import com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageListViewModel
import com.jalvovex.core.ui.hr.models.EmployeeBenefitInfobar
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage
import com.jalvovex.core.ui.hr.quickfilter.EmployeeBenefitFilterDialogFragment
import com.jalvovex.core.ui.pto.PtoTotalHoursMenuSheetView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import java.util.Locale
import org.joda.time.DateTime

class BenefitUsageListFragment : Fragment(), OnPageScrolled, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The caller must pass a non-null allowBenefitUsageAdd, because the !! throws
         * NullPointerException on null. The entity ID and the flag are stored under the same keys
         * that onCreate and onCreateView read back.
         */
        fun newInstance(
            entity_id: String,
            allowBenefitUsageAdd: Boolean?
        ): BenefitUsageListFragment {
            val fragment = BenefitUsageListFragment()
            val args = Bundle()
            args.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowBenefitUsageAdd!!)
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.arguments = args
            return fragment
        }
    }


    private var adapter: BenefitUsageRecyclerViewAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var bottomSheetLayout: BottomSheetLayout? = null
    private var progressDialog: ProgressDialog? = null
    private var imageViewExpandInfobar: ImageView? = null
    private var imageViewPtoInfoBarTotalHoursDetail: ImageView? = null
    private var textViewPtoInfobarHoursValue: TextView? = null
    /**
     * Stays null until the filter dialog returns a result. While it is null, UpdateInfoBar builds
     * a default filter, and showMenuSheet falls back to the this-year-to-date period.
     */
    var filterObjectModel: ApiFilter? = null
    internal var getMenu: Menu? = null
    private var textViewPeriod: TextView? = null
    lateinit var spinner: CoreSpinnerView
    private var entity_ID: String? = null
    /**
     * Holds the last successful info bar response. It is null until the first fetch succeeds, and
     * while it is null the expand button does nothing.
     */
    private var employeeBenefitInfobar: EmployeeBenefitInfobar? = null

    /**
     * Holds the IDs of rows already in models, so a row delivered again by the view model updates
     * its entry instead of being added twice.
     */
    var hashSet: LinkedHashSet<String> = LinkedHashSet()
    /**
     * The deduplicated rows in arrival order. This whole list is handed to the adapter after each
     * LiveData update.
     */
    var models: ArrayList<EmployeeBenefitUsage> = ArrayList()

    var allowBenefitUsageAdd: Boolean = true

    private val benefitUsageListViewModel: BenefitUsageListViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitUsageListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    /**
     * Only pageSize and pageNumber are forwarded. The last argument is false here, while onRefresh
     * passes true.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        benefitUsageListViewModel.fetchPage(pageSize, pageNumber, requireContext(), false)

    }

    /**
     * When offline, the spinner is stopped at once, because no fetch will run to clear it through
     * the isRefreshing observer.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            // Clears models and hashSet before reloading page 0 with 25 rows, so rows from the old
            // list cannot block the reloaded ones through the ID set.
            resetAdapter()
            benefitUsageListViewModel.fetchPage(25, 0, requireContext(), true)
        }else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), com.jalvovex.core.R.string.offline_message, Snackbar.LENGTH_SHORT).show()
                swipeListView?.isRefreshing = false
        }
    }

    /**
     * Rounds up to the next multiple of 25 strictly above the input, using integer division: 30
     * gives 25 + 25 = 50, 50 gives 75, and 0 gives 25.
     */
    private fun findNearestHighMultipleOfNumber(number: Int): Int {
        var tmpNumber = number
        tmpNumber = (tmpNumber / 25) * 25 + 25
        return tmpNumber
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_benefit_eligibility_list, container, false)
        // Uses get().toString() rather than getString(), so the view model receives a String even
        // when the value is stored under another type.
        benefitUsageListViewModel.entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        allowBenefitUsageAdd = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        recyclerView = view.findViewById(R.id.rv_hr_benefit_usage)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewExpandInfobar = view.findViewById(R.id.imageViewExpandInfobar)
        textViewPeriod = view.findViewById(com.bqecore.R.id.textViewPeriod)
        // The initial label is the this-year-to-date period name followed by today's date as a
        // short date, which matches the default used when no filter is set.
        textViewPeriod?.text =
            FilterTimePeriod.fromCodeString(FilterTimePeriod.thisYeartoDate.code).toString() + ": " +
                    DateUtils.parseAndFormatAsShortDate(
                        DateTime().toString(),
                        context
                    )
        bottomSheetLayout = view.findViewById(R.id.bottomsheet)
        bottomSheetLayout!!.setPeekOnDismiss(true)


        textViewPeriod!!.setOnClickListener { v ->
            EmployeeBenefitFilterDialogFragment.newInstance(
                null,
                this@BenefitUsageListFragment,
                entity_ID,
                false,
                ModuleNames.Employee,
                true
            )
                .show(requireFragmentManager(), "EmployeeBenefitFilterDialogFragment")
        }

        // Toggles the bottom sheet. It opens only when info bar data has loaded, because the sheet
        // view is built from employeeBenefitInfobar.
        imageViewExpandInfobar!!.setOnClickListener { v ->
            if (bottomSheetLayout!!.isSheetShowing) {
                bottomSheetLayout!!.dismissSheet()
            } else {
                if (employeeBenefitInfobar != null) {
                    showMenuSheet(PtoTotalHoursMenuSheetView.MenuType.LIST)
                }
            }
        }

        spinner = view.findViewById(R.id.hrInfoSpinner)
        spinner.getEditTextSpinner()?.setBackground(null)
        spinner.getEditTextSpinner()?.setTypeface(null, Typeface.BOLD)
        spinner.getEditTextSpinner()?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            com.jalvovex.core.R.drawable.ic_keyboard_arrow_right_black_24dp,
            0
        )
        spinner.getEditTextSpinner()?.setCompoundDrawablePadding(6)
        // The index the listener receives is saved as the info bar unit and later compared against
        // HR_INFO_BAR_UNIT ordinals, so the order of this array must match that enum's order.
        spinner.setAdapter(arrayOf("Hours", "Days"), "Hours")
        spinner.setOnDropDownItemSelectedListener(object :
            CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(
                position: Any,
                fieldValue: String
            ) {
                SharedPrefs.setHRInfoBarUnit(
                    position as Int,
                    context
                )
                // A new unit means a new request, because the unit is sent inside the filter and
                // is not converted on the device.
                UpdateInfoBar().execute()
            }
        })




        setHasOptionsMenu(true)


        recyclerView?.addPagingListener(this)
        swipeListView?.setOnRefreshListener(this)

        return view
    }

    /**
     * Only RESULT_OK is handled. The filter's second item, at index 1, supplies the end date shown
     * in the period label, so the returned filter must have at least two items.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            filterObjectModel = data?.getParcelableExtra("com.jalvovex.core.ui.key_model")
            val filterTimePeriod = data?.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as FilterTimePeriod

            when (filterTimePeriod) {
                FilterTimePeriod.asOf -> {
                    textViewPeriod!!.text =
                        "As of " + DateUtils.parseAndFormatAsShortDate(
                            (filterObjectModel!!.filterItemList.get(1) as FilterItem).endValue,
                            context
                        )
                }
                FilterTimePeriod.thisYeartoDate -> {
                    textViewPeriod!!.text = FilterTimePeriod.fromCodeString(
                        FilterTimePeriod.thisYeartoDate.code
                    ).toString() + ": " +
                            DateUtils.parseAndFormatAsShortDate(
                                (filterObjectModel!!.filterItemList.get(1) as FilterItem).endValue,
                                context
                            )
                }
                FilterTimePeriod.asOfToday -> {
                    // The asOfToday case shows only the period name with no date, unlike the other
                    // two cases.
                    textViewPeriod!!.text =
                        FilterTimePeriod.fromCodeString(FilterTimePeriod.asOfToday.code)
                }
                else -> {}
            }

            // Runs even for time periods that match no branch, so the info bar still reloads with
            // the new filter.
            UpdateInfoBar().execute()
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from staying attached to a window after the fragment's
        // view is gone.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These static fields belong to the filter dialog and outlive this fragment. Resetting
        // them makes the next dialog open on today's date and the first item.
        EmployeeBenefitFilterDialogFragment.selectedDateToRemember = DateTime()
        EmployeeBenefitFilterDialogFragment.selectedItemToremembeRemember = 0
    }

    override fun onResume() {
        super.onResume()
        // Restores the unit before the info bar fetch, so the spinner and the request use the same
        // stored value.
        spinner.setSelection(SharedPrefs.getHRInfoBarUnit(context))
        UpdateInfoBar().execute()
        // Drops the row whose ID matches guid from all four holders: the view model list, models,
        // the ID set and the adapter. Removing it from only some of them would let it come back on
        // the next LiveData update. The !! requires the view model list to have a value by this
        // point.
        val list = models.filter { (it.employeeBenefitUsage_ID == guid) }

        if (list.isNotEmpty()) {


            benefitUsageListViewModel.benefitUsageList.value!!.remove(list[0])
            models.remove(list[0])
            hashSet.remove(guid)
            adapter?.remove(list[0])

            // Shows the empty-state view if that removal emptied the list.
            if (adapter?.itemCount==0){
                handleEmptyList(false)
            }

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout manager must exist before resetAdapter, which attaches it to the
        // RecyclerView. Later resets reuse this same instance.
        layoutManager = LinearLayoutManager(context)

        // The fetch is started before the observer is registered. This still works because
        // LiveData delivers its latest value to a new observer.
        benefitUsageListViewModel.fetchPage(25, 0, requireContext(), false)
        resetAdapter()
        benefitUsageListViewModel.benefitUsageList.observe(viewLifecycleOwner) { response ->
            for (benefitUsageModel in response) {
                // add returns false for an ID already in the set, which routes repeats to the
                // replace branch. Example: with A and B already shown, a response of A, B, C
                // replaces A and B in place and appends C.
                if (hashSet.add(benefitUsageModel.employeeBenefitUsage_ID!!)) {
                    models.add(benefitUsageModel)
                } else {
                    // The row with the same ID in models is replaced. The copy keeps models from
                    // sharing the instance held in the view model's list.
                    val i = models.indexOfFirst { m -> m.employeeBenefitUsage_ID == benefitUsageModel.employeeBenefitUsage_ID }
                    if (i >= 0) models[i] = benefitUsageModel.copy() else models.add(benefitUsageModel.copy())
                }
            }
            // The adapter receives the full merged list each time, not just the new page.
            adapter!!.updateNextPage(models)
            if (models.size > 0) {
                handleEmptyList(true)
            } else {
                handleEmptyList(false)
            }

        }
        benefitUsageListViewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            swipeListView?.isRefreshing = isRefreshing
        }
        // Each non-empty message is shown as a long snackbar with a Dismiss action.
        benefitUsageListViewModel.exception.observe(viewLifecycleOwner) { exception ->
            if ("$exception" != "")
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    exception,
                    Snackbar.LENGTH_LONG,
                    true
                )
        }
        val fab: FloatingActionButton = view!!.findViewById(R.id.fab)
        fab.setOnClickListener {
            // When adding is not allowed, the button stays visible but shows the security snackbar
            // instead of opening the editor.
            if (allowBenefitUsageAdd) {
                startActivity(
                    Intent(context, BenefitUsageEditActivity::class.java).putExtra(
                        "com.jalvovex.core.ui.KEY_MODE",
                        EditMode.New
                    ).putExtra(
                        "com.jalvovex.core.ui.KEY_GUID", benefitUsageListViewModel.entity_ID
                    )
                )
            } else {
                UIutils.snackBarOfflineMessage(
                    context,
                    view, Enums.SnackBarMessage.security
                )
            }
        }
    }

    /**
     * Builds a new empty adapter rather than clearing the old one. It relies on layoutManager
     * having been set in onActivityCreated.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()
        adapter =
            BenefitUsageRecyclerViewAdapter(
                requireContext(),
                ArrayList()
            )
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    private fun showMenuSheet(menuType: PtoTotalHoursMenuSheetView.MenuType) {
        // The period passed to the sheet is the timePeriod of the filter's second item, or the
        // this-year-to-date ordinal when there is no filter or that value is missing.
        val menuSheetView = PtoTotalHoursMenuSheetView(
            context,
            menuType,
            employeeBenefitInfobar,
            bottomSheetLayout,
            filterObjectModel?.filterItemList?.get(1)?.timePeriod?.toInt()
                ?: FilterTimePeriod.thisYeartoDate.ordinal
        )
        bottomSheetLayout!!.showWithSheetView(menuSheetView)
    }

    @SuppressLint("SetTextI18n")
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            recyclerView?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout?>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.GONE
        } else {
            recyclerView?.visibility = View.GONE
            view?.findViewById<LinearLayout?>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(
                requireContext().resources.getDrawable(R.drawable.ic_benefits_used)
            )
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                "Your  benefit usage will live here"

        }
    }

    inner class UpdateInfoBar : AsyncTask<Void?, Void?, EmployeeBenefitInfobar>() {
        /**
         * Any dialog still open from an earlier run is dismissed before the new one is created, so
         * overlapping runs do not stack dialogs.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            if (progressDialog != null) {
                progressDialog?.dismiss()
            }
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage("Fetching info bar values...")
            progressDialog?.show()
        }

        override fun doInBackground(vararg voids: Void?): EmployeeBenefitInfobar? {

            val entity_id = entity_ID
            val coreHttpCall = CoreNetworkUtils()
            // The enum name is turned into the capitalized word the request expects: HOURS becomes
            // hours, then Hours.
            val hr_info_bar_unit: String =
                if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.HOURS.ordinal) {
                    HR_INFO_BAR_UNIT.HOURS.name.lowercase(Locale.getDefault()).capitalize()
                } else {
                    HR_INFO_BAR_UNIT.DAYS.name.lowercase(Locale.getDefault()).capitalize()
                }
            val filterModelString =
                if (filterObjectModel == null) {
                    CoreSyncFilterUtil.buildFilterForEmployeeBenefitInfobar(
                        entity_id!!,
                        requireContext(),
                        hr_info_bar_unit
                    )
                } else {
                    // This writes the unit into the shared filter object itself, so the next
                    // period label and menu sheet use the same object with the updated dataType.
                    filterObjectModel?.dataType = hr_info_bar_unit
                    "$filterObjectModel"
                }
            try {
                // Each of the listed exceptions is logged and mapped to null, which onPostExecute
                // treats as a failure. Exceptions of any other type are not caught here.
                return coreHttpCall.post(
                    AuthenticationUtils.getCoreBaseUrl(
                        requireContext(),
                        false
                    ) + "/api//EmployeeBenefitUsage/BenefitsAccrued/",
                    context,
                    filterModelString,
                    EmployeeBenefitInfobar::class.java,
                    "POST",
                    false,
                    false,
                    null
                ) as EmployeeBenefitInfobar
            } catch (e: IOGeneralException) {
                e.printStackTrace()
                return null
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
                return null
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
                return null
            } catch (e: ServerException) {
                e.printStackTrace()
                return null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                return null
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
                return null
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
                return null
            }

        }

        override fun onPostExecute(result: EmployeeBenefitInfobar?) {

            if (progressDialog != null && progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            // The task can finish after the fragment's view is destroyed. Returning here skips
            // every view update in that case.
            if (view == null) {
                return
            }
            if (result != null) {
                employeeBenefitInfobar = result
                infoBarCalculation()
            } else {
                // On failure, switch the stored unit to the other one
                if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.HOURS.ordinal) {
                    SharedPrefs.setHRInfoBarUnit(
                        HR_INFO_BAR_UNIT.DAYS.ordinal,
                        context
                    )
                } else if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.DAYS.ordinal) {
                    SharedPrefs.setHRInfoBarUnit(
                        HR_INFO_BAR_UNIT.HOURS.ordinal,
                        context
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun infoBarCalculation() {

        // Each total sums vacation, sick and comp time, with a missing value counted as 0. For
        // example, vacEarned 40, sickEarned 16 and compTimeEarned null give 56.0.
        val value1: Double =
            (employeeBenefitInfobar?.compTimeEarned
                ?: 0.0) + (employeeBenefitInfobar?.sickEarned ?: 0.0) + (employeeBenefitInfobar?.vacEarned
                ?: 0.0)
        val value2: Double =
            (employeeBenefitInfobar?.vacUsed ?: 0.0) + (employeeBenefitInfobar?.sickUsed
                ?: 0.0) + (employeeBenefitInfobar?.compTimeUsed ?: 0.0)
        val value3: Double =
            (employeeBenefitInfobar?.vacAvailable ?: 0.0) + (employeeBenefitInfobar?.sickAvailable
                ?: 0.0) + (employeeBenefitInfobar?.compTimeAvailable ?: 0.0)

        // Below API 26 the first value is given a fixed 20sp text size. On newer versions the size
        // is left as it is.
        if (Build.VERSION.SDK_INT < 26) {
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar1)?.textSize = 20f
        }
        try {
            // Each total is passed to the formatter as its Double string, such as 56.0. The try
            // block keeps a formatting failure from stopping the label updates below.
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar1)?.text =
                CurrencyUtils.minifyLargeNumbersForBenefits(
                    value1.toString(),
                    context,
                    false
                )
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar2)?.text =
                CurrencyUtils.minifyLargeNumbersForBenefits(
                    value2.toString(),
                    context,
                    false
                )
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar3)?.text =
                CurrencyUtils.minifyLargeNumbersForBenefits(
                    value3.toString(),
                    context,
                    false
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The first two labels are the same for both units. Only the third label shows whether the
        // totals are hours or days.
        if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.HOURS.ordinal) {
            view!!.findViewById<TextView>(R.id.infobarDescription1).text = "Earned"
            view!!.findViewById<TextView>(R.id.infobarDescription2).text = "Used"
            view!!.findViewById<TextView>(R.id.infobarDescription3).text = "Hours Available"
        } else if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.DAYS.ordinal) {
            view!!.findViewById<TextView>(R.id.infobarDescription1).text = "Earned"
            view!!.findViewById<TextView>(R.id.infobarDescription2).text = "Used"
            view!!.findViewById<TextView>(R.id.infobarDescription3).text = "Days Available"
        }
    }


}
