/*
 * Shows a paged, pull-to-refresh list of EmployeeBenefit records for the entity whose ID comes in
 * the arguments, plus an info bar of earned, used and available totals. List pages come from
 * BenefitEligibilityListViewModel as LiveData; the observer removes already-seen IDs through
 * hashSet before handing the growing models list to the adapter. The info bar is fetched
 * separately by UpdateInfoBar, a POST that is re-run on resume, on a unit change in the Hours/Days
 * spinner and on each OK result from the filter dialog. filterObjectModel and
 * employeeBenefitInfobar are shared between those paths, and the bottom sheet uses both.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility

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
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.apifilter.ApiFilter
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
import com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityListViewModel
import com.jalvovex.core.ui.hr.models.EmployeeBenefit
import com.jalvovex.core.ui.hr.models.EmployeeBenefitInfobar
import com.jalvovex.core.ui.hr.quickfilter.EmployeeBenefitFilterDialogFragment
import com.jalvovex.core.ui.pto.PtoTotalHoursMenuSheetView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import org.joda.time.DateTime

class BenefitEligibilityListFragment : Fragment() , OnPageScrolled, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set in onCreateView. It reports scrolling to this fragment through onPageNext and gets a
     * fresh adapter on every resetAdapter.
     */
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    /**
     * Created once in onActivityCreated and reattached by each resetAdapter call, so resetAdapter
     * must not run before it exists.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Only one dialog is kept. Each UpdateInfoBar run dismisses the previous one before showing
     * its own, and onDestroyView dismisses whatever is left.
     */
    private var progressDialog: ProgressDialog? = null
    private var adapter: BenefitEligibilityRecyclerViewAdapter? = null
    private var entity_ID: String? = null

    private var imageViewExpandInfobar: ImageView? = null
    private var textViewPtoInfobarHoursValue: TextView? = null
    private var imageViewPtoInfoBarTotalHoursDetail: ImageView? = null

    private var bottomSheetLayout: BottomSheetLayout? = null
    /**
     * Stays null until the first successful info bar fetch. Until then the expand icon cannot open
     * the sheet.
     */
    private var employeeBenefitInfobar: EmployeeBenefitInfobar? = null
    private var textViewPeriod: TextView? = null
    /**
     * Null until the filter dialog returns RESULT_OK. After that it replaces the default filter in
     * info bar requests and supplies the period for the bottom sheet.
     */
    var filterObjectModel: ApiFilter? = null
    private var allowAddBenefitEligibility = true

    private val benefitEligibilityListViewModel: BenefitEligibilityListViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitEligibilityListViewModel::class.java)
    }

    /**
     * Holds the employeeBenefit_IDs already in models. Its add result decides whether an incoming
     * item is appended, and it is cleared together with models in resetAdapter.
     */
    var hashSet: LinkedHashSet<String> = LinkedHashSet()
    /**
     * The accumulated, de-duplicated list passed whole to adapter.updateNextPage on every LiveData
     * emission.
     */
    var models = java.util.ArrayList<EmployeeBenefit>()

    lateinit var spinner: CoreSpinnerView
    private var swipeListView: SwipeRefreshLayout? = null

    /**
     * Only the page size and number are forwarded. The thousands count and showProgress are
     * ignored, and false is passed as the last argument just as on the first load.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        benefitEligibilityListViewModel.fetchPage(pageSize, pageNumber, requireContext(), false)
    }

    companion object {

        /**
         * allowBenefitEligibilityAdd is unwrapped with !!, so passing null throws when the
         * fragment is created rather than later.
         */
        fun newInstance(entity_id: String, allowBenefitEligibilityAdd: Boolean? ): BenefitEligibilityListFragment =
                BenefitEligibilityListFragment().apply {
                    arguments = Bundle().apply {
                        putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                        putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowBenefitEligibilityAdd!!)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used by the info bar request and the filter dialog. The view model gets its own copy in
        // onCreateView.
        entity_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    override fun onResume() {
        super.onResume()
        // Restores the saved unit position before the info bar is refetched, so the request and
        // the spinner show the same unit.
        spinner.setSelection(SharedPrefs.getHRInfoBarUnit(context))
        UpdateInfoBar().execute()
        val models2 = models.filter { it.employeeBenefit_ID == guid }.toList()
        if (models2.isNotEmpty()) {
            // the entry matching the shared guid is removed from all sources
            benefitEligibilityListViewModel.benefitEligibilityList.value!!.remove(models2[0])
            models.remove(models2[0])
            hashSet.remove(guid)
            adapter?.remove(models2[0])
            if (adapter?.itemCount == 0) handleEmptyList(false)
        }
    }

    private fun findNearestHighMultipleOfNumber(number: Int): Int {
        return (number / 25 * 25) + 25
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_benefit_eligibility_list, container, false)

        // String template of the raw bundle value. A missing key would become the text "null"
        // rather than a Kotlin null.
        benefitEligibilityListViewModel.entity_ID = "${requireArguments().get("com.jalvovex.core.ui.KEY_GUID")}"
        allowAddBenefitEligibility = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")

        recyclerView = view.findViewById<View>(R.id.rv_hr_benefit_usage) as GilgameshEndlessRecyclerView2

        swipeListView = view.findViewById<SwipeRefreshLayout>(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)


        bottomSheetLayout = view.findViewById<View>(R.id.bottomsheet) as BottomSheetLayout

        textViewPeriod = view.findViewById<View>(com.bqecore.R.id.textViewPeriod) as TextView
        imageViewExpandInfobar = view.findViewById<View>(R.id.imageViewExpandInfobar) as ImageView

        if (textViewPeriod != null)
            // Initial label matches the default filter: the this-year-to-date name followed by
            // today's date, for example "<label>: <short date>".
            textViewPeriod!!.setText(Enums.FilterTimePeriod.fromCodeString(Enums.FilterTimePeriod.thisYeartoDate.code) + ": " + DateUtils.parseAndFormatAsShortDate(DateTime().toString(), context))

        bottomSheetLayout!!.setPeekOnDismiss(true)
        // Opens the filter dialog with this fragment as its first argument. Its choice comes back
        // through onActivityResult.
        textViewPeriod!!.setOnClickListener {
            (EmployeeBenefitFilterDialogFragment.newInstance(this@BenefitEligibilityListFragment, null, entity_ID, false, Enums.ModuleNames.Employee, true)).show(requireFragmentManager(), "EmployeeBenefitFilterDialogFragment")
        }
        // Acts as a toggle: it closes an open sheet, and otherwise opens the list sheet only once
        // info bar data has loaded.
        imageViewExpandInfobar!!.setOnClickListener {
            if (bottomSheetLayout!!.isSheetShowing)
                bottomSheetLayout!!.dismissSheet()
            else if (employeeBenefitInfobar != null)
                showMenuSheet(PtoTotalHoursMenuSheetView.MenuType.LIST)
        }

        spinner = view.findViewById(R.id.hrInfoSpinner)
        spinner.editTextSpinner?.background = null // Remove underline
        spinner.editTextSpinner?.setTypeface(null, Typeface.BOLD) // Text Bold
        spinner.editTextSpinner?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0) // Right arrow
        spinner.editTextSpinner?.compoundDrawablePadding = 6

        // Positions 0 and 1 here are saved as is and later compared to HR_INFO_BAR_UNIT ordinals,
        // so this order must stay in step with that enum.
        spinner.setAdapter(arrayOf("Hours", "Days"), "Hours")
        spinner.setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                // Persists the chosen position first, because UpdateInfoBar reads the unit back
                // from SharedPrefs rather than from the spinner.
                SharedPrefs.setHRInfoBarUnit(position as Int, context)
                UpdateInfoBar().execute()
            }
        })

        setHasOptionsMenu(true)
        if (recyclerView != null)
            recyclerView!!.addPagingListener(this)

        if (swipeListView != null) {
            swipeListView!!.setOnRefreshListener(this)
        }

        return view
    }

    override fun onRefresh() {
        // When offline, nothing is cleared and the refresh indicator is turned off at once. When
        // online, the list is emptied and page 0 is requested with true as the last argument.
        if (Utils.isInternetAvailablity(context)) {
            resetAdapter()
            benefitEligibilityListViewModel.fetchPage(25, 0, requireContext(), true)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            if (swipeListView != null)
                swipeListView!!.isRefreshing = false
        }
    }

    internal var getMenu: Menu? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            // Stored before the when block because every branch reads filterItemList[1], so the
            // returned filter must hold at least two items.
            filterObjectModel = data?.getParcelableExtra<ApiFilter>("com.jalvovex.core.ui.key_model") as? ApiFilter

            // A missing mode extra casts null to a non-null enum and throws. Modes not listed
            // leave the period label unchanged but still refetch the info bar.
            when (data?.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as Enums.FilterTimePeriod) {
                Enums.FilterTimePeriod.asOf -> {
                    // For example, an end value on the first of a month gives "As of" followed by
                    // that date in short form.
                    textViewPeriod!!.setText("As of " + DateUtils.parseAndFormatAsShortDate(filterObjectModel!!.filterItemList[1].endValue, context))
                }
                Enums.FilterTimePeriod.thisYeartoDate -> {
                    textViewPeriod!!.setText("" + Enums.FilterTimePeriod.fromCodeString(Enums.FilterTimePeriod.thisYeartoDate.code) + ": " + DateUtils.parseAndFormatAsShortDate(filterObjectModel!!.filterItemList[1].endValue, context))
                }
                Enums.FilterTimePeriod.asOfToday -> {
                    textViewPeriod!!.setText(Enums.FilterTimePeriod.fromCodeString(Enums.FilterTimePeriod.asOfToday.code))
                }
                else -> {
                }
            }
            UpdateInfoBar().execute()

        }
    }

    private fun showMenuSheet(menuType: PtoTotalHoursMenuSheetView.MenuType) {
        // Passes the period from the second filter item, converted with toInt. When no filter or
        // period exists, it falls back to the this-year-to-date ordinal. employeeBenefitInfobar!!
        // relies on the caller's null check.
        val view = PtoTotalHoursMenuSheetView(
                context, menuType, employeeBenefitInfobar!!, bottomSheetLayout,
                if (filterObjectModel != null && filterObjectModel?.filterItemList != null && filterObjectModel?.filterItemList!![1] != null && filterObjectModel?.filterItemList!![1]?.timePeriod != null)
                    filterObjectModel?.filterItemList!![1]?.timePeriod!!.toInt()
                else Enums.FilterTimePeriod.thisYeartoDate.ordinal // default value is allocated here
        )
        bottomSheetLayout!!.showWithSheetView(view)
    }

    override fun onDestroyView() {
        // Dismissing here keeps a dialog from staying attached to a window whose view is gone.
        // Nulling it lets the next UpdateInfoBar start clean.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These static fields outlive the fragment. Resetting them to now and 0 means a later
        // filter dialog does not start from this screen's last choice.
        EmployeeBenefitFilterDialogFragment.selectedDateToRemember = DateTime()
        EmployeeBenefitFilterDialogFragment.selectedItemToremembeRemember = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        layoutManager = LinearLayoutManager(context)

        with(benefitEligibilityListViewModel) {
            // The fetch is requested before the adapter exists, but results reach the observer
            // only on the main thread after this block. By then resetAdapter has created the
            // adapter that the observer dereferences with !!.
            fetchPage(25, 0, requireContext(), false)
            resetAdapter()
            // This is an observer for livedata
            benefitEligibilityList.observe(viewLifecycleOwner, {
                // An empty emission swaps in a new empty models list, so the adapter receives an
                // empty list and the empty-state widget is shown.
                if (it!!.size == 0) {
                    models = ArrayList()
                }

                // Add only benefits whose ID has not been seen yet
                for (employeeBenefit in it) {
                    // For example, if an emission of A,B follows an earlier A,B, nothing is added.
                    // A later A,B,C appends only C, giving models A,B,C.
                    if (hashSet.add(employeeBenefit.employeeBenefit_ID)) { // returns boolean
                        models.add(employeeBenefit)
                    }
                }

                // The whole accumulated list is passed each time, not just the new items.
                adapter!!.updateNextPage(models)

                if (models.size > 0)
                    handleEmptyList(true)
                else
                    handleEmptyList(false)
            })

            isRefreshing.observe(viewLifecycleOwner, {
                if (swipeListView != null)
                    swipeListView!!.isRefreshing = it
            })
            exception.observe(viewLifecycleOwner, {
                // Only a non-empty message is shown, as a long snackbar with a Dismiss action.
                if (it + "" != "")
                    UIutils.showSnackbarInFragment(view, "Dismiss", it, Snackbar.LENGTH_LONG, true)
            })
        }


        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // Allowed users open the edit activity in New mode for the current entity. Otherwise a
            // security snackbar is shown instead.
            if (allowAddBenefitEligibility)
                startActivity(
                        Intent(context, BenefitAssignmentEditActivity::class.java)
                                .putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
                                .putExtra("com.jalvovex.core.ui.KEY_GUID", benefitEligibilityListViewModel.entity_ID)
                )
            else
                UIutils.snackBarOfflineMessage(this@BenefitEligibilityListFragment.context, this@BenefitEligibilityListFragment.view, Enums.SnackBarMessage.security)
        }
    }

    /**
     * Clears models and hashSet together so de-duplication starts from nothing. It then installs a
     * new empty adapter, which later emissions fill.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()

        adapter = BenefitEligibilityRecyclerViewAdapter(requireContext(), java.util.ArrayList())
        if (recyclerView != null)
            recyclerView!!.layoutManager = layoutManager
        if (recyclerView != null)
            recyclerView!!.adapter = adapter
    }

    /**
     * true shows the list and hides the empty widget. false does the reverse and fills the widget
     * with the benefits icon and placeholder text. Each lookup is null-checked because the
     * fragment view may already be gone.
     */
    private fun handleEmptyList(process: Boolean) {
        if (process) {
            if (recyclerView != null)
                recyclerView!!.visibility = View.VISIBLE
            var llEmptyDashboardWidget = view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            if (llEmptyDashboardWidget != null)
                llEmptyDashboardWidget!!.visibility = View.GONE
        } else {
            if (recyclerView != null)
                recyclerView!!.visibility = View.GONE
            var llEmptyDashboardWidget = view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            if (llEmptyDashboardWidget != null)
                llEmptyDashboardWidget.visibility = View.VISIBLE
            var imageViewEmptyDashboardWidget = view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
            if (imageViewEmptyDashboardWidget != null)
                imageViewEmptyDashboardWidget.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_benefits))
            var textViewEmptyDashboardWidget = view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)
            if (textViewEmptyDashboardWidget != null)
                textViewEmptyDashboardWidget.text = "Your assigned benefits will live here"
        }
    }

    private fun infoBarCalculation() {

        // Missing values count as zero
        val totalEarned: Double = (employeeBenefitInfobar?.compTimeEarned ?: 0.0) + (employeeBenefitInfobar?.sickEarned ?: 0.0) + (employeeBenefitInfobar?.vacEarned ?: 0.0)
        // Each total adds the vacation, sick and comp-time figures. For example, vacEarned 40.0,
        // sickEarned null and compTimeEarned 8.0 give totalEarned 48.0.
        val totalUsed: Double = (employeeBenefitInfobar?.vacUsed ?: 0.0) + (employeeBenefitInfobar?.sickUsed ?: 0.0) + (employeeBenefitInfobar?.compTimeUsed ?: 0.0)
        val availabe: Double = (employeeBenefitInfobar?.vacAvailable ?: 0.0) + (employeeBenefitInfobar?.sickAvailable ?: 0.0) + (employeeBenefitInfobar?.compTimeAvailable ?: 0.0)

        // Only devices below Android O get the fixed 20f size on the three values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar1)?.setTextSize(20f)
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar2)?.setTextSize(20f)
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar3)?.setTextSize(20f)
        }


        // The Double string form, such as "48.0", is what gets minified. A failure here is printed
        // and skipped, so the labels below are still updated.
        try {
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar1)?.setText(CurrencyUtils.minifyLargeNumbersForBenefits(totalEarned.toString(), context, false))
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar2)?.setText(CurrencyUtils.minifyLargeNumbersForBenefits(totalUsed.toString(), context, false))
            view?.findViewById<MaterialTextView>(R.id.textViewInfobar3)?.setText(CurrencyUtils.minifyLargeNumbersForBenefits(availabe.toString(), context, false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the third label changes with the unit. A stored value matching neither ordinal
        // leaves all three labels as they were.
        val hrInfoBarUnit = SharedPrefs.getHRInfoBarUnit(context)
        if (hrInfoBarUnit == HR_INFO_BAR_UNIT.HOURS.ordinal) {
            requireView().findViewById<TextView>(R.id.infobarDescription1).text = "Earned"
            requireView().findViewById<TextView>(R.id.infobarDescription2).text = "Used"
            requireView().findViewById<TextView>(R.id.infobarDescription3).text = "Hours Available"
        } else if (hrInfoBarUnit == HR_INFO_BAR_UNIT.DAYS.ordinal) {
            requireView().findViewById<TextView>(R.id.infobarDescription1).text = "Earned"
            requireView().findViewById<TextView>(R.id.infobarDescription2).text = "Used"
            requireView().findViewById<TextView>(R.id.infobarDescription3).text = "Days Available"
        }

    }

    /**
     * Fetches the info bar totals off the main thread while a non-cancelable dialog blocks the
     * screen. Several instances can be started back to back, and the fields they write are shared
     * with the fragment.
     */
    inner class UpdateInfoBar : AsyncTask<Void, Void, EmployeeBenefitInfobar?>() {

        protected override fun onPreExecute() {
            super.onPreExecute()
            // Any dialog still showing from an earlier run is dismissed before a new one replaces
            // it in the shared field.
            if (progressDialog != null) progressDialog?.dismiss()
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage("Fetching info bar values...")
            progressDialog?.show()
        }

        override fun doInBackground(vararg voids: Void): EmployeeBenefitInfobar? {
            val associatedRecordGUID = entity_ID
            var networkUtils: CoreNetworkUtils = CoreNetworkUtils()

            var unit: String
            if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.HOURS.ordinal)
                // Turns the enum name into the request unit, for example HOURS becomes "Hours".
                unit = HR_INFO_BAR_UNIT.HOURS.name.toLowerCase().capitalize()
            else
                unit = HR_INFO_BAR_UNIT.DAYS.name.toLowerCase().capitalize()

            var json: String? = null
            // With no filter chosen, a default filter is built from the entity ID. Otherwise the
            // chosen filter gets the unit set on it and its string form is sent as the body.
            if (filterObjectModel == null) {
                json = CoreSyncFilterUtil.buildFilterForEmployeeBenefitInfobar(associatedRecordGUID!!, requireContext(), unit)
            } else {
                filterObjectModel?.setDataType(unit)
                json = "${filterObjectModel}"
            }
            return try {

                // The request is sent to the base URL followed by "/api/" and
                // "/EmployeeBenefitUsage/BenefitsAccrued/", and its result is cast to
                // EmployeeBenefitInfobar.
                networkUtils.post("${AuthenticationUtils.getCoreBaseUrl(requireContext(), false)}" + "/api/" + "/EmployeeBenefitUsage/BenefitsAccrued/",
                        context, json, EmployeeBenefitInfobar::class.java, "POST", false, false, null) as EmployeeBenefitInfobar

            } catch (e: IOGeneralException) {
                // Each of the seven listed exception types is printed and turned into null, which
                // onPostExecute handles as a failure. Other exceptions are not caught here.
                e.printStackTrace()
                null
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
                null
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
                null
            } catch (e: ServerException) {
                e.printStackTrace()
                null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                null
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
                null
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(result: EmployeeBenefitInfobar?) {
            // The dialog is dismissed first so it never outlives a task whose results are dropped.
            if (progressDialog != null && progressDialog?.isShowing == true) progressDialog?.dismiss()
            // If the fragment view is gone, no views are touched and the stored unit is left
            // alone.
            if (view == null) return
            if (result != null) {
                // Stored in the shared field so that both the bottom sheet and infoBarCalculation
                // read this result.
                employeeBenefitInfobar = result!!
                infoBarCalculation()
            } else {
                // On failure the stored info bar unit is switched to the other one
                when (SharedPrefs.getHRInfoBarUnit(context)) {
                    HR_INFO_BAR_UNIT.HOURS.ordinal -> SharedPrefs.setHRInfoBarUnit(HR_INFO_BAR_UNIT.DAYS.ordinal, context)
                    HR_INFO_BAR_UNIT.DAYS.ordinal -> SharedPrefs.setHRInfoBarUnit(HR_INFO_BAR_UNIT.HOURS.ordinal, context)
                }

            }
        }
    }
}
