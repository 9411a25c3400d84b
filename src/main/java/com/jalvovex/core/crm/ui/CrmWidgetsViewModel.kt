/*
 * Backs the CRM dashboard widgets with one LiveData list per widget, plus shared flags for errors,
 * refreshing, paging, the "view by" filter and filter download status. Each public fetch method
 * only launches a coroutine and hands its context, widget and paging values to a helper function
 * or dispatch object. The get*GraphModel methods turn widget results into HorizontalGraphModel
 * rows whose bar length is a whole-number percentage. Their output depends on viewByFilter, and
 * for the amount-based views also on percentagefactor or prospectsPercentagefactor, so those
 * should be set before a graph is built.
 */
package com.jalvovex.core.crm.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CampaignRoi
import com.jalvovex.core.crm.models.CurrentOpportunitiesModelItem
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.crm.models.SalesFunnel
import com.jalvovex.core.crm.models.SalesGoalPerformance
import com.jalvovex.core.crm.models.SalesVelocityModelItem
import com.jalvovex.core.crm.models.TopOpportunitiesWidget
import com.jalvovex.core.crm.models.TopProspectsWidget
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.barchartwidget.submittals.SubmittalsModelItem
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.jalvovex.core.crm.ui.fetchCampaignRoi as loadCampaignRoi
import com.jalvovex.core.crm.ui.fetchCurrentOpportunities as loadCurrentOpportunities
import com.jalvovex.core.crm.ui.fetchFollowUp as loadFollowUp

/**
 * Application-scoped ViewModel, so helpers can reach the Application context through it without
 * holding an Activity.
 */
public class CrmWidgetsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Rows for the top opportunities or prospects graph; starts as an empty list so observers
     * never receive null first.
     */
    var list: MutableLiveData<ArrayList<HorizontalGraphModel>> = MutableLiveData<ArrayList<HorizontalGraphModel>>().apply {
        value = ArrayList()
    }

    var salesVelocitylist: MutableLiveData<ArrayList<SalesVelocityModelItem>> = MutableLiveData<ArrayList<SalesVelocityModelItem>>().apply {
        value = ArrayList()
    }
    var submittalslist: MutableLiveData<ArrayList<SubmittalsModelItem>> = MutableLiveData<ArrayList<SubmittalsModelItem>>().apply {
        value = ArrayList()
    }
    var currentOpportunityylist: MutableLiveData<ArrayList<CurrentOpportunitiesModelItem>> = MutableLiveData<ArrayList<CurrentOpportunitiesModelItem>>().apply {
        value = ArrayList()
    }
    var salesGoallist: MutableLiveData<ArrayList<SalesGoalPerformance>> = MutableLiveData<ArrayList<SalesGoalPerformance>>().apply {
        value = ArrayList()
    }
    var campaignRolist: MutableLiveData<ArrayList<CampaignRoi>> = MutableLiveData<ArrayList<CampaignRoi>>().apply {
        value = ArrayList()
    }
    var salesFunnelList: MutableLiveData<ArrayList<SalesFunnel>> = MutableLiveData<ArrayList<SalesFunnel>>().apply {
        value = ArrayList()
    }
    var followUpList: MutableLiveData<ArrayList<FollowUpModel>> = MutableLiveData<ArrayList<FollowUpModel>>().apply {
        value = ArrayList()
    }
    /**
     * Holds the latest error text; null means no error to show.
     */
    var exception: MutableLiveData<String?> = MutableLiveData<String?>()

    /**
     * LiveData.setValue must run on the main thread, so this init block, like the next one,
     * requires the ViewModel to be constructed there.
     */
    init {
        exception.value = null
    }

    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        isRefreshing.value = false
    }

    /**
     * Unlike the widget lists, these start with a null value; a null viewByFilter matches no
     * branch in the graph builders, which then return an empty list.
     */
    var currentpageNum: MutableLiveData<Int> = MutableLiveData<Int>()
    var viewByFilter: MutableLiveData<Int> = MutableLiveData<Int>()
    var filtersDownloaded: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Reference item whose amounts serve as the 100% denominator for opportunity bars; it is
     * lateinit, so reading it before assignment throws, which the graph builders catch inside
     * their try blocks, leaving the bar at 0.
     */
    lateinit var percentagefactor: TopOpportunitiesWidget
    lateinit var prospectsPercentagefactor: TopProspectsWidget
    var opportunityStages: MutableLiveData<ArrayList<OpportunityStageModel>> = MutableLiveData<ArrayList<OpportunityStageModel>>()

    /**
     * A fresh, empty ObjectRef is passed on every call, so nothing carries over between calls.
     */
    fun handleActionFilterOptions(context: Context, guid: String) {
        viewModelScope.launch { handleActionFilterOptionsFetch(Ref.ObjectRef(), context, guid) }
    }

    /**
     * The dispatch object receives this ViewModel along with the paging values; viewModelScope
     * cancels the work when the ViewModel is cleared.
     */
    fun fetchTotalOpportunities(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { TotalOpportunitiesDispatch(mContext, widget, this@CrmWidgetsViewModel, pageSize, pageNumber).run() }
    }

    fun fetchTotalProspects(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { TotalProspectsDispatch(mContext, widget, this@CrmWidgetsViewModel, pageSize, pageNumber).run() }
    }

    /**
     * Requests only the OpportunityStageID column and uses the user's dropdown-search setting when
     * building the filter.
     */
    fun fetchStageListFromServer(context: Context) {
        val selectedColumns = arrayOf("OpportunityStageID")
        val dropdownSearch = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        val serviceFilter = CoreSyncFilterUtil.buildFilterForIndustries(
            Enums.ModuleNames.OpportunityStage, 1000, 0, "", selectedColumns, dropdownSearch, "OpportunityStageID", null, null
        )
        val apiUrl = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/OpportunityStage/GetOpportunityStages"

        // Runs in a standalone IO scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel it, and any exception is swallowed without reaching the exception LiveData.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Resolves to the three-argument overload taking the URL and filter, not to this
                // method, so there is no recursion.
                fetchStageListFromServer(context, apiUrl, serviceFilter)
            } catch (ex: Exception) {
                // Failures are ignored
            }
        }
    }

    fun fetchSalesVelocity(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { fetchSalesVelocityff(mContext, widget, pageSize, pageNumber) }
    }

    fun fetchSubmittals(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { fetchSubmittalsff(mContext, widget, pageSize, pageNumber) }
    }

    fun fetchCurrentOpportunities(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { loadCurrentOpportunities(mContext, widget, pageSize, pageNumber) }
    }

    /**
     * Starts on Dispatchers.IO, whereas most sibling fetches start on viewModelScope's default
     * main dispatcher.
     */
    fun fetchSalesGoal(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch(Dispatchers.IO) { loadSalesGoalPage(mContext, widget, pageSize, pageNumber) }
    }

    fun fetchCampaignRoi(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { loadCampaignRoi(mContext, widget, pageSize, pageNumber) }
    }

    /**
     * Also starts on Dispatchers.IO, like fetchSalesGoal.
     */
    fun fetchSalesFunnel(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch(Dispatchers.IO) { loadSalesFunnelPage(mContext, widget, pageSize, pageNumber) }
    }

    /**
     * viewByFilter selects the measure. 0 uses probability directly as the bar length. 1 uses
     * closedAmount and 2 uses foreCastAmt, each scaled against percentagefactor. For example,
     * closedAmount 2500 against a factor of 10000 gives 25. Any other value, including null,
     * yields an empty list.
     */
    internal fun getHorizontalGraphModel(topOpportunities: ArrayList<TopOpportunitiesWidget>, context: Context): ArrayList<HorizontalGraphModel> {

        val models = ArrayList<HorizontalGraphModel>()
        when (viewByFilter.value) {
            0 -> {

                topOpportunities.forEach {
                    // This branch has no try block, so every item here needs a non-null
                    // probability.
                    var probability: Double = it.probability!!
                    // Non-zero values below 1 are raised to 1 so they still draw a visible bar.
                    // toInt() then truncates, so 37.9 becomes 37. The label keeps the raw value,
                    // so 0.4 shows as "0.4 %" with a bar of 1.
                    if (probability > 0 && probability < 1)
                        probability = 1.0
                    models.add(HorizontalGraphModel(R.drawable.progress_pie_blue, null, null, null, null, "", it.opportunityID, null, "", "${it.probability} %", "", probability.toInt(), Enums.ModuleNames.Opportunity.code, it.opportunity_ID))
                }
            }
            1 -> {

                topOpportunities.forEach {

                    var percentage: Double = 0.0
                    try {
                        // The catch covers a null amount or an unassigned percentagefactor; in
                        // either case the percentage stays 0 and the row is still added.
                        percentage = (it.closedAmount!! / percentagefactor.closedAmount!!) * 100
                    } catch (e: Exception) {

                    }
                    if (percentage > 0 && percentage < 1)
                        percentage = 1.0
                    models.add(HorizontalGraphModel(R.drawable.progress_pie_blue, null, null, null, null, "", it.opportunityID, null, "", CurrencyUtils.formatCurrencyBasedOnLocale(it.closedAmount.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true), "", percentage.toInt(), Enums.ModuleNames.Opportunity.code, it.opportunity_ID))
                }

            }
            2 -> {
                topOpportunities.forEach {
                    var percentage: Double = 0.0
                    try {

                        percentage = (it.foreCastAmt!! / percentagefactor.foreCastAmt!!) * 100
                    } catch (e: Exception) {

                    }

                    if (percentage > 0 && percentage < 1)
                        percentage = 1.0
                    models.add(HorizontalGraphModel(R.drawable.progress_pie_blue, null, null, null, null, "", it.opportunityID, null, "", CurrencyUtils.formatCurrencyBasedOnLocale(it.foreCastAmt.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true), "", percentage.toInt(), Enums.ModuleNames.Opportunity.code, it.opportunity_ID))
                }

            }
        }

        return models
    }

    /**
     * Same scheme for prospects, but the modes differ: 0 scales expectedRevenue and 1 scales
     * closedAmount, both against prospectsPercentagefactor. There is no mode 2, so 2 or null
     * returns an empty list.
     */
    internal fun getProspectsHorizontalGraphModel(topOpportunities: ArrayList<TopProspectsWidget>, context: Context): ArrayList<HorizontalGraphModel> {

        val models = ArrayList<HorizontalGraphModel>()
        when (viewByFilter.value) {
            1 -> {

                topOpportunities.forEach {

                    var percentage: Double = 0.0
                    try {
                        percentage = (it.closedAmount!! / prospectsPercentagefactor.closedAmount!!) * 100
                    } catch (e: Exception) {

                    }
                    if (percentage > 0 && percentage < 1)
                        percentage = 1.0
                    models.add(HorizontalGraphModel(R.drawable.progress_pie_blue, null, null, null, null, "", it.prospectID, null, "", CurrencyUtils.formatCurrencyBasedOnLocale(it.closedAmount.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true), "", percentage.toInt(), Enums.ModuleNames.Prospect.code, it.prospect_ID))
                }

            }
            0 -> {
                topOpportunities.forEach {
                    var percentage: Double = 0.0
                    try {

                        percentage = (it.expectedRevenue!! / prospectsPercentagefactor.expectedRevenue!!) * 100
                    } catch (e: Exception) {
                        // Only this branch logs the caught exception; the others drop it silently.
                        e.printStackTrace()

                    }

                    if (percentage > 0 && percentage < 1)
                        percentage = 1.0
                    models.add(HorizontalGraphModel(R.drawable.progress_pie_blue, null, null, null, null, "", it.prospectID, null, "", CurrencyUtils.formatCurrencyBasedOnLocale(it.expectedRevenue.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true), "", percentage.toInt(), Enums.ModuleNames.Prospect.code, it.prospect_ID))
                }

            }
        }
        return models
    }

    /**
     * Each bar is a stage's count relative to the first stage, and each title is the conversion
     * from the previous stage. For counts 200, 50, 10, the bars are 100, 25, 5 and the titles are
     * "", "25 %", "20 %". The list must be non-empty and every opportunityCount non-null, because
     * results[0] and the !! reads throw otherwise.
     */
    internal fun getSalesFunnelGraphModel(results: ArrayList<SalesFunnel>, context: Context): ArrayList<HorizontalGraphModel> {
        val finalList = ArrayList<HorizontalGraphModel>()
        val baseFigure = results[0].opportunityCount
        results.forEachIndexed { index, salesFunnel ->
            val title: String
            if (index == 0) {

                title = ""
            } else {
                // Conversion from the previous stage
                val previousCount = results[index - 1].opportunityCount!!.toDouble()
                // A previous stage with zero opportunities gives a 0 % title instead of dividing
                // by zero.
                val conversionRatio = if (previousCount == 0.0) 0.0 else ((salesFunnel.opportunityCount!!.toDouble() / previousCount) * 100)
                title = "${conversionRatio.toInt()} %"
            }

            // If the first stage count is 0, every bar is 0. The same below-1 rounding up and
            // truncation as the other builders applies here.
            var percentage = if (baseFigure!!.toDouble() == 0.0) 0.0 else (salesFunnel.opportunityCount!!.toDouble() / baseFigure.toDouble()) * 100
            if (percentage > 0 && percentage < 1)
                percentage = 1.0
            finalList.add(HorizontalGraphModel(R.drawable.progress_pie_sales_funnel, null, "Stage", salesFunnel.stageID, salesFunnel.opportunityCount.toString(), "RECONCILED  Bal", "", title, "BALANCE", "", "", percentage.toInt(), null, null))
        }

        return finalList
    }

    /**
     * Positions 1 to 10 each map to a fixed colour; 0, negatives and anything above 10 fall back
     * to the grey default.
     */
    internal fun generateHex(pos: Int): String {
        val color: String
        when (pos) {
            1 -> color = "#88c542"
            2 -> color = "#27bbd6"
            3 -> color = "#2C99F0"
            4 -> color = "#1d9787"
            5 -> color = "#3c4fb9"
            6 -> color = "#47af4a"
            7 -> color = "#fdc202"
            8 -> color = "#ec1461"
            9 -> color = "#fb5607"
            10 -> color = "#9d1cb1"
            else -> color = "#dee0e2"
        }

        return color
    }

    /**
     * Launched on viewModelScope's default dispatcher, like the other non-IO fetches.
     */
    fun fetchFollowUp(mContext: Context, widget: Widget, pageSize: Int, pageNumber: Int) {
        viewModelScope.launch { loadFollowUp(mContext, widget, pageSize, pageNumber) }
    }


}
