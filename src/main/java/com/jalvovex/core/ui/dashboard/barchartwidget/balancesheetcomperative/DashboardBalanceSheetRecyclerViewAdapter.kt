/*
 * Renders comparative accounting widget rows in a RecyclerView, each either a balance sheet
 * comparison (assets, liabilities, equity) or a profit and loss comparison (income, expense) for a
 * current and a prior period. getItemViewType maps an item's class to an AccountWidget ordinal,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the row
 * to a values setup method. That method first fills the header labels, then moves ConstraintLayout
 * guidelines to draw proportional stacked bars, then fills two horizontal nested lists through
 * DashboardBalanceSheetValuesRecyclerViewAdapter. Header captions come from the widget's saved
 * filter, which DashBoardFilterPref returns for the widget id given at construction. The
 * prior-period half of each row repeats the current-period steps against a second set of views.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import org.joda.time.DateTime

/**
 * Keeps the context used for preferences, strings and nested adapters, the line items, and the
 * widget id that keys the saved filter lookup. The base class gets a separate list made by toList,
 * while item count, view type and binding all read lineItems directly.
 */
class DashboardBalanceSheetRecyclerViewAdapter(
    internal var mContext: Context,
    internal var lineItems: List<Any>,
    private val dashboardWidget_ID: String
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(lineItems.toList()) {

    /**
     * Returns a ViewHolder for the balance sheet ordinal and a ViewHolderPL for the profit and
     * loss ordinal, each over its own layout inflated without attaching to the parent; any other
     * view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AccountWidget.BALANCESHEET.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_accounting_widget_list_item, parent, false)
            ViewHolder(view)
        } else if (viewType == AccountWidget.PROFITANDLOSS.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_accounting_widget_p_l_list_item, parent, false)
            ViewHolderPL(view)
        } else {
            // unknown view type: no layout to inflate
            throw NullPointerException()
        }
    }


    /**
     * The branch is picked from the class of the first item in lineItems, and the holder is cast
     * to the type that branch needs, so the list is expected to hold one kind of item; a first
     * item of any other class leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (lineItems[0] is BalanceSheetComperative) {
            balancesheetValuesSetUp(holder as ViewHolder, position)
        } else if (lineItems[0] is ProfitAndLossComparitiveModel) {
            profitAndLossValuesSetUp(holder as ViewHolderPL, position)
        }
    }

    /**
     * Draws the two P&L bars and fills their values. Negative income or expense is clamped to zero
     * before the shares are taken, so each bar splits only non-negative amounts. For income 300
     * and expense 100 the total is 400, the shares are 75 and 25, the first guideline sits at 0.75
     * and the second at 0.75 + 0.25 = 1.0.
     */
    private fun profitAndLossValuesSetUp(
        holder: ViewHolderPL,
        position: Int
    ) {
        val currentLineItem = lineItems[position] as ProfitAndLossComparitiveModel
        // Header labels and the percent-change badge are filled before the bars and use the
        // unclamped amounts.
        profitAndLossHeaderSetUp(currentLineItem, holder)
        var income = currentLineItem.currentYearPL?.income ?: 0.0
        var expense = currentLineItem.currentYearPL?.expense ?: 0.0
        income = if (income < 0.0) 0.0 else income
        expense = if (expense < 0.0) 0.0 else expense

        // When both amounts are zero this total is zero and the divisions below give NaN; the
        // later checks on totalProfitAndLoss replace those results with 0.0, which puts both
        // guidelines at the start of the bar.
        val totalProfitAndLoss = income + expense
        val incomePercentage = ((income / totalProfitAndLoss) * 100)
        val expensePercentage = ((expense / totalProfitAndLoss) * 100)
        val totalProfitAndLossPercentage: Double =
            incomePercentage + expensePercentage

        // Dividing each share by the sum of shares rescales them so they add up to 100 whenever
        // the total is positive; with clamped inputs that sum is already 100, so the values pass
        // through unchanged.
        val incomeCalculatedPercent: Double =
            if (totalProfitAndLoss > 0.0) ((incomePercentage / Math.abs(totalProfitAndLossPercentage)) * 100) else 0.0
        val expenseCalculatedPercent: Double =
            if (totalProfitAndLoss > 0.0) ((expensePercentage / Math.abs(totalProfitAndLossPercentage)) * 100) else 0.0
        // The guideline's params are edited and then assigned back to the view; the assignment is
        // what makes the layout take up the new guidePercent.
        var guidelineLiabilityPLNet =
            holder.guidelineLiabilityPL.layoutParams as ConstraintLayout.LayoutParams
        guidelineLiabilityPLNet.guidePercent = (incomeCalculatedPercent / 100).toFloat()

        holder.guidelineLiabilityPL.layoutParams = guidelineLiabilityPLNet

        var guidelineEquityPLNet =
            holder.guidelineEquityPL.layoutParams as ConstraintLayout.LayoutParams
        // The second guideline is placed cumulatively after the first, so the expense segment runs
        // from the income boundary to their combined share.
        guidelineEquityPLNet.guidePercent =
            guidelineLiabilityPLNet.guidePercent + ((expenseCalculatedPercent / 100).toFloat())

        holder.guidelineEquityPL.layoutParams = guidelineEquityPLNet

        // Prior-period amounts go through the same clamp and normalisation to place the second
        // pair of guidelines.
        var incomePY = currentLineItem.previousYearPL?.income ?: 0.0
        var expensePY = currentLineItem.previousYearPL?.expense ?: 0.0
        incomePY = if (incomePY < 0.0) 0.0 else incomePY
        expensePY = if (expensePY < 0.0) 0.0 else expensePY

        val totalProfitAndLossPY = incomePY + expensePY
        val incomePercentagePY = ((incomePY / totalProfitAndLossPY) * 100)
        val expensePercentagePY = ((expensePY / totalProfitAndLossPY) * 100)
        val totalProfitAndLossPercentagePY: Double =
            incomePercentagePY + expensePercentagePY

        val incomeCalculatedPercentPY: Double =
            if (totalProfitAndLossPY > 0.0) ((incomePercentagePY / Math.abs(totalProfitAndLossPercentagePY)) * 100) else 0.0
        val expenseCalculatedPercentPY: Double =
            if (totalProfitAndLossPY > 0.0) ((expensePercentagePY / Math.abs(totalProfitAndLossPercentagePY)) * 100) else 0.0

        guidelineLiabilityPLNet =
            holder.guidelineLiability2PL.layoutParams as ConstraintLayout.LayoutParams
        guidelineLiabilityPLNet.guidePercent =
            (incomeCalculatedPercentPY / 100).toFloat()

        holder.guidelineLiability2PL.layoutParams = guidelineLiabilityPLNet

        guidelineEquityPLNet =
            holder.guidelineEquity2PL.layoutParams as ConstraintLayout.LayoutParams
        guidelineEquityPLNet.guidePercent =
            guidelineLiabilityPLNet.guidePercent + ((expenseCalculatedPercentPY / 100).toFloat())

        holder.guidelineEquity2PL.layoutParams = guidelineEquityPLNet

        // The current-period list is built with percent changes, then the prior-period list
        // without them.
        setUpDataCurrentYearPL(holder, currentLineItem)
        setUpDataPreviousYearPL(holder, currentLineItem)
    }

    /**
     * Sets the P&L header: a percent change of net income against the prior period with a trend
     * icon, and two captions that join the period label from the saved filter with net income. The
     * whole body runs inside a try, so a failure at any step prints the stack trace and leaves the
     * rest of the header views with the content they already had.
     */
    private fun profitAndLossHeaderSetUp(
        lineItem: ProfitAndLossComparitiveModel,
        holder: ViewHolderPL
    ) {
        try {

            val list = DashBoardFilterPref.getDashboardSavedWidgetFilter(
                mContext,
                dashboardWidget_ID
            )
            val incomePL = lineItem.currentYearPL?.income ?: 0.0
            val expensePL = lineItem.currentYearPL?.expense ?: 0.0
            // Net income here uses the raw amounts, so negative values from the model are kept,
            // unlike the clamped bar amounts.
            val netincomPL = incomePL - expensePL

            val incomePLPY = lineItem.previousYearPL?.income ?: 0.0
            val expensePLPY = lineItem.previousYearPL?.expense ?: 0.0
            val netincomPLPY = incomePLPY - expensePLPY

            // The change is measured against the absolute prior net income, so its sign follows
            // the direction of movement: current 300 and prior 200 give 50, and current -100 with
            // prior -200 also give 50 because the loss shrank. A prior net income of exactly zero
            // yields null.
            val headerIncPrcChng =
                if (netincomPLPY != 0.0) (((netincomPL - netincomPLPY) / abs(
                    netincomPLPY
                )) * 100.0).roundToInt() else null

            // A change of zero hides the trend icon, a positive change shows the up icon and a
            // negative one the down icon; a null change shows "(N/A)" and hides the icon.
            headerIncPrcChng?.let {

                holder.tvHeaderPLPercent.text = "${it}%"
                if (it == 0) {
                    holder.ivPLTrendPLHeader.visibility = View.GONE
                } else if (it > 0) {
                    holder.ivPLTrendPLHeader.visibility = View.VISIBLE
                    holder.ivPLTrendPLHeader.setImageResource(R.drawable.ic_trending_up_black_24dp)
                } else {
                    holder.ivPLTrendPLHeader.visibility = View.VISIBLE
                    holder.ivPLTrendPLHeader.setImageResource(R.drawable.ic_trending_down_black_24dp)
                }
            } ?: run {
                holder.tvHeaderPLPercent.text = "(N/A)"
                holder.ivPLTrendPLHeader.visibility = View.GONE
            }

            // Amounts are formatted from their absolute value, and the sign comes back below by
            // wrapping negatives in parentheses, so a net loss of 1500 is shown as the formatted
            // 1500 inside brackets.
            val netIncomeCurrentYearPLFormatted =
                CurrencyUtils.minifyLargeNumbers(
                    abs(netincomPL).toString(),
                    mContext, true
                )
            val netIncomePreviousYearPLFormatted =
                CurrencyUtils.minifyLargeNumbers(
                    abs(netincomPLPY).toString(),
                    mContext, true
                )

            var netIncomeCurrentYearPL =
                netIncomeCurrentYearPLFormatted
            var netIncomePreviousYearPL =
                netIncomePreviousYearPLFormatted

            if (netincomPL < 0.0) {
                netIncomeCurrentYearPL = "($netIncomeCurrentYearPL)"
            }
            if (netincomPLPY < 0.0) {
                netIncomePreviousYearPL = "($netIncomePreviousYearPL)"

            }

            // The saved filter is read by position: entry 1 holds the period selection, where
            // selectedModelIds[2].name is the caption and selectedModelIds[1].guid carries a date
            // for dated captions. An index that is not there throws and ends in the outer catch.
            var dateAsOf1: String? = null
            if (list != null && list.isNotEmpty()) {
                // An "As Of" caption, compared ignoring case, puts the selected date and the same
                // date one year earlier into the two labels.
                if (list[1]?.selectedModelIds?.get(2)?.name.equals("As Of", true)) {
                    dateAsOf1 = list[1]?.selectedModelIds?.get(2)?.name
                    var dateAsOf1Format: String? = null
                    // A guid longer than ten characters goes to DateTime as it is; a shorter one
                    // is read as MM/dd/yy and rewritten as yyyy-MM-dd, so "03/15/24" becomes
                    // "2024-03-15" before DateTime parses it. A string that fails the MM/dd/yy
                    // parse throws into the outer catch.
                    if (list[1].selectedModelIds[1].guid.length > 10) {
                        dateAsOf1Format =
                            list[1].selectedModelIds[1].guid
                    } else {
                        val fromFormat = SimpleDateFormat("MM/dd/yy")
                        val toFormat = SimpleDateFormat("yyyy-MM-dd")
                        val date: Date = fromFormat.parse(list[1].selectedModelIds[1].guid)
                        dateAsOf1Format = toFormat.format(date)

                    }
                    holder.tvAccountingWidgetLabelPL.text =
                        "Net Income $dateAsOf1 " + DateUtils.printAsCoreFormattedString(DateTime(dateAsOf1Format)) + ": " + netIncomeCurrentYearPL
                    holder.tvAccountingWidgetLabel2PL.text =
                        "Net Income $dateAsOf1 " + DateUtils.printAsCoreFormattedString(DateTime(dateAsOf1Format).minusYears(1)) + ": " + netIncomePreviousYearPL

                } else if (list[1]?.selectedModelIds?.get(2)?.name.equals("custom", true)) {
                    // A "custom" caption uses the same date handling, but the labels carry the
                    // caption's own text.
                    val guid = list[1].selectedModelIds[1].guid
                    val customName = list[1]?.selectedModelIds?.get(2)?.name
                    var dateAsOf2Format: String? = null
                    if (guid.length > 10) {
                        dateAsOf2Format = guid
                    } else {
                        val fromFormat = SimpleDateFormat("MM/dd/yy")
                        val toFormat = SimpleDateFormat("yyyy-MM-dd")
                        val date: Date = fromFormat.parse(guid)
                        dateAsOf2Format = toFormat.format(date)

                    }

                    holder.tvAccountingWidgetLabelPL.text =
                        "Net Income $customName " + DateUtils.printAsCoreFormattedString(
                            DateTime(
                                dateAsOf2Format
                            )
                        ) + ": " + netIncomeCurrentYearPL
                    holder.tvAccountingWidgetLabel2PL.text =
                        "Net Income $customName " + DateUtils.printAsCoreFormattedString(
                            DateTime(
                                dateAsOf2Format
                            ).minusYears(1)
                        ) + ": " + netIncomePreviousYearPL

                } else {
                    // Any other caption is mapped to a short current and prior label pair by
                    // comparing it with the display names of FilterCaptionForAccountWidget; a
                    // caption that matches none of them is used unchanged.
                    val filterIdSaveModelYP: String?
                    val filterIdSaveModelCP: String?
                    when (list[1]?.selectedModelIds?.get(2)?.name) {
                        FilterCaptionForAccountWidget.THISMONTHTODATE.displayName -> {
                            filterIdSaveModelCP = "Current MTD"
                            filterIdSaveModelYP = "Prior MTD"
                        }
                        FilterCaptionForAccountWidget.ASOFTODAY.displayName -> {
                            filterIdSaveModelCP = "As of Today"
                            filterIdSaveModelYP = "As of Today (PY)"
                        }
                        FilterCaptionForAccountWidget.THISQUARTERTODATE.displayName -> {
                            filterIdSaveModelCP = "Current QTD"
                            filterIdSaveModelYP = "Prior QTD"
                        }
                        FilterCaptionForAccountWidget.THISFISCALQUARTER.displayName -> {
                            filterIdSaveModelCP = "Current FQ"
                            filterIdSaveModelYP = "Prior FQ"
                        }
                        FilterCaptionForAccountWidget.THISYEARTODATE.displayName -> {
                            filterIdSaveModelCP = "Current YTD"
                            filterIdSaveModelYP = "Prior YTD"
                        }
                        FilterCaptionForAccountWidget.THISFISCALYEARTODATE.displayName -> {
                            filterIdSaveModelCP = "Current FYTD"
                            filterIdSaveModelYP = "Prior FYTD"
                        }
                        FilterCaptionForAccountWidget.THISFISCALYEAR.displayName -> {
                            filterIdSaveModelCP = "Current FY"
                            filterIdSaveModelYP = "Prior FY"
                        }
                        FilterCaptionForAccountWidget.THISWEEKTODATE.displayName -> {
                            filterIdSaveModelCP = "Current WTD"
                            filterIdSaveModelYP = "Prior WTD"
                        }
                        FilterCaptionForAccountWidget.THISWEEK.displayName -> {
                            filterIdSaveModelCP = "Current Week"
                            filterIdSaveModelYP = "Prior Week"
                        }
                        FilterCaptionForAccountWidget.THISMONTH.displayName -> {
                            filterIdSaveModelCP = "Current Month"
                            filterIdSaveModelYP = "Prior Month"
                        }
                        FilterCaptionForAccountWidget.THISYEAR.displayName -> {
                            filterIdSaveModelCP = "Current Year"
                            filterIdSaveModelYP = "Prior Year"
                        }
                        FilterCaptionForAccountWidget.THISQUARTER.displayName -> {
                            filterIdSaveModelCP = "Current Quarter"
                            filterIdSaveModelYP = "Prior Quarter"
                        }
                        else -> {
                            // An unmatched caption puts the same text on both labels, with no
                            // prior-period marker.
                            filterIdSaveModelCP = list?.get(1)?.selectedModelIds?.get(2)?.name
                            filterIdSaveModelYP = list?.get(1)?.selectedModelIds?.get(2)?.name

                        }
                    }
                    holder.tvAccountingWidgetLabelPL.text =
                        "Net Income $filterIdSaveModelCP: $netIncomeCurrentYearPL"
                    holder.tvAccountingWidgetLabel2PL.text =
                        "Net Income $filterIdSaveModelYP: $netIncomePreviousYearPL"
                }
            } else {
                // default header
                holder.tvAccountingWidgetLabelPL.text = "Net Income: $netIncomeCurrentYearPL"
                // Without a saved filter, the prior-period label differs from the current one only
                // by the "(PY)" suffix.
                holder.tvAccountingWidgetLabel2PL.text = "Net Income(PY): $netIncomePreviousYearPL"
            }

        } catch (e: Exception) {
            // Errors are only printed, so binding goes on to the bars and value lists even when
            // header setup fails.
            e.printStackTrace()
        }


    }

    /**
     * Fills the two balance-sheet captions from the saved filter of the given adapter's widget; it
     * is called with this adapter, so it reads the same context and widget id as the rest of the
     * class. With no saved filter the captions fall back to the current-year and previous-year
     * string resources.
     */
    private fun balanceSheetHeaderSetUp(adapter: DashboardBalanceSheetRecyclerViewAdapter, holder: ViewHolder) {

        try {
            var dateAsOf1: String? = null
            val list = DashBoardFilterPref.getDashboardSavedWidgetFilter(
                adapter.mContext,
                adapter.dashboardWidget_ID
            )

            // Reads the same positions as the P&L header: entry 1, caption at index 2, date at
            // index 1.
            if (list != null && !list.isNullOrEmpty()) {
                if (list[1]?.selectedModelIds?.get(2)?.name.equals("As Of", true)) {
                    // Unlike the P&L header, a date string of ten characters or fewer that fails
                    // the MM/dd/yy parse is tried again below as raw DateTime input, so the header
                    // is still filled.
                    if (list[1].selectedModelIds[1].guid.length > 10) {
                        holder.tvAccountingWidgetLabel.text =
                            "${list[1]?.selectedModelIds?.get(2)?.name!!} " + DateUtils.printAsCoreFormattedString(
                                DateTime(
                                    list[1].selectedModelIds[1].guid
                                )
                            )
                        holder.tvAccountingWidgetLabel2.text =
                            "${list[1]?.selectedModelIds?.get(2)?.name!!} " + DateUtils.printAsCoreFormattedString(
                                DateTime(
                                    list[1].selectedModelIds[1].guid
                                ).minusYears(1)
                            )
                    } else {
                        val fromFormat = SimpleDateFormat("MM/dd/yy")
                        val toFormat = SimpleDateFormat("yyyy-MM-dd")
                        try {
                            val date: Date = fromFormat.parse(list[1].selectedModelIds[1].guid)
                            dateAsOf1 = toFormat.format(date)

                            holder.tvAccountingWidgetLabel.text =
                                "${list[1]?.selectedModelIds?.get(2)?.name!!} " + DateUtils.printAsCoreFormattedString(
                                    DateTime(
                                        dateAsOf1
                                    )
                                )
                            holder.tvAccountingWidgetLabel2.text =
                                "${list[1]?.selectedModelIds?.get(2)?.name!!} " + DateUtils.printAsCoreFormattedString(
                                    DateTime(
                                        dateAsOf1
                                    ).minusYears(1)
                                )
                        } catch (e: Exception) {
                            // Fallback after a failed MM/dd/yy parse: the raw guid goes to
                            // DateTime, and an error there reaches the outer catch.
                            holder.tvAccountingWidgetLabel.text =
                                "${list[1]?.selectedModelIds?.get(2)?.name!!} " + DateUtils.printAsCoreFormattedString(
                                    DateTime(
                                        list[1].selectedModelIds[1].guid
                                    )
                                )
                            holder.tvAccountingWidgetLabel2.text =
                                "${list[1]?.selectedModelIds?.get(2)?.name!!} " + DateUtils.printAsCoreFormattedString(
                                    DateTime(
                                        list[1].selectedModelIds[1].guid
                                    ).minusYears(1)
                                )
                        }


                    }

                } else {
                    // Captions other than "As Of" are shown as their raw text, with "(PY)" added
                    // for the prior period; the short-label mapping of the P&L header is not
                    // applied here. A null name makes !! throw into the catch.
                    holder.tvAccountingWidgetLabel.text = list[1]?.selectedModelIds?.get(2)?.name!!
                    holder.tvAccountingWidgetLabel2.text = list[1]?.selectedModelIds?.get(2)?.name!! + "(PY)"
                }
            } else {
                holder.tvAccountingWidgetLabel.text = adapter.mContext.getString(R.string.curr_year)
                holder.tvAccountingWidgetLabel2.text =
                    adapter.mContext.getString(R.string.prev_year)
            }
        } catch (e: Exception) {
            // Printing keeps a header failure from stopping the bind, which goes on to the bars
            // and lists.
            e.printStackTrace()
        }
    }

    /**
     * Draws the balance-sheet rows: header captions, then three cumulative guidelines for each
     * period, then the two nested value lists. Negative amounts are clamped to zero for the bars
     * only. For assets 500, liability 300 and equity 200 the total is 1000 and the guidelines land
     * at 0.5, 0.8 and 1.0, in the order assets, liability, equity.
     */
    private fun balancesheetValuesSetUp(
        holder: ViewHolder,
        position: Int
    ) {

        // set Header Data First
        balanceSheetHeaderSetUp(this, holder)

        val currentLineItem = lineItems[position] as BalanceSheetComperative
        var currentAssets = currentLineItem.currentYear?.assets ?: 0.0
        var currentEquity = currentLineItem.currentYear?.equity ?: 0.0
        var currentLiability = currentLineItem.currentYear?.liability ?: 0.0
        currentAssets = if (currentAssets < 0.0) 0.0 else currentAssets
        currentEquity = if (currentEquity < 0.0) 0.0 else currentEquity
        currentLiability = if (currentLiability < 0.0) 0.0 else currentLiability
        // A zero total makes the shares below NaN; the > 0.0 checks that follow replace them with
        // 0.0, which moves every guideline to the start of the bar.
        val totalAssetsLiabilityEquity = currentAssets + currentEquity + currentLiability

        val assetPercent = ((currentAssets / totalAssetsLiabilityEquity) * 100)
        val liabilityPercent = ((currentLiability / totalAssetsLiabilityEquity) * 100)
        val equityPercent = ((currentEquity / totalAssetsLiabilityEquity) * 100)

        val totalAssetsLiabilityEquityPercentage = assetPercent + equityPercent + liabilityPercent
        // Each share is divided by the sum of shares and scaled back to a percent, so the three
        // add up to 100 when the total is positive.
        val assetCalculatedPercent =
            if (totalAssetsLiabilityEquity > 0.0) ((assetPercent / totalAssetsLiabilityEquityPercentage) * 100) else 0.0
        val liabilityCalculatedPercent =
            if (totalAssetsLiabilityEquity > 0.0) ((liabilityPercent / totalAssetsLiabilityEquityPercentage) * 100) else 0.0
        val equityCalculatedPercent =
            if (totalAssetsLiabilityEquity > 0.0) ((equityPercent / totalAssetsLiabilityEquityPercentage) * 100) else 0.0

        var layoutParamsAsset =
            holder.guidelineAssets.layoutParams as ConstraintLayout.LayoutParams

        layoutParamsAsset.guidePercent = (assetCalculatedPercent / 100).toFloat()
        val offsetGuidePercentage =
            layoutParamsAsset.guidePercent //store the percentage here on which our second guideline starts
        holder.guidelineAssets.layoutParams = layoutParamsAsset

        // Liability starts where assets end, so its guideline is the asset offset plus its own
        // fraction; equity then starts from the liability guideline.
        var layoutParamsLiability =
            holder.guidelineLiability.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsLiability.guidePercent =
            offsetGuidePercentage + (liabilityCalculatedPercent / 100).toFloat()
        val offsetGuidePercentage2 =
            layoutParamsLiability.guidePercent // set this percentage to equity second guideline offset so it can start after liability guide
        holder.guidelineLiability.layoutParams = layoutParamsLiability

        var layoutParamsEquity =
            holder.guidelineEquity.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsEquity.guidePercent =
            offsetGuidePercentage2 + (equityCalculatedPercent / 100).toFloat()
        holder.guidelineEquity.layoutParams = layoutParamsEquity

        // Prior-period amounts repeat the clamp, normalisation and cumulative placement on the
        // second set of guidelines.
        var currentAssetsPY = currentLineItem.previousYear?.assets ?: 0.0
        var currentEquityPY = currentLineItem.previousYear?.equity ?: 0.0
        var currentLiabilityPY = currentLineItem.previousYear?.liability ?: 0.0
        currentAssetsPY = if (currentAssetsPY < 0.0) 0.0 else currentAssetsPY
        currentEquityPY = if (currentEquityPY < 0.0) 0.0 else currentEquityPY
        currentLiabilityPY = if (currentLiabilityPY < 0.0) 0.0 else currentLiabilityPY
        val totalAssetsLiabilityEquityPY =
            currentAssetsPY + currentEquityPY + currentLiabilityPY

        val assetPercentPY = ((currentAssetsPY / totalAssetsLiabilityEquityPY) * 100)
        val liabilityPercentPY = ((currentLiabilityPY / totalAssetsLiabilityEquityPY) * 100)
        val equityPercentPY = ((currentEquityPY / totalAssetsLiabilityEquityPY) * 100)

        val totalAssetsLiabilityEquityPercentagePY =
            assetPercentPY + equityPercentPY + liabilityPercentPY
        val assetCalculatedPercentPY =
            if (totalAssetsLiabilityEquityPY > 0.0) ((assetPercentPY / totalAssetsLiabilityEquityPercentagePY) * 100) else 0.0
        val liabilityCalculatedPercentPY =
            if (totalAssetsLiabilityEquityPY > 0.0) ((liabilityPercentPY / totalAssetsLiabilityEquityPercentagePY) * 100) else 0.0
        val equityCalculatedPercentPY =
            if (totalAssetsLiabilityEquityPY > 0.0) ((equityPercentPY / totalAssetsLiabilityEquityPercentagePY) * 100) else 0.0

        layoutParamsAsset =
            holder.guidelineAssets2.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsAsset.guidePercent = (assetCalculatedPercentPY / 100).toFloat()
        val offsetGuidePercentage3 = layoutParamsAsset.guidePercent
        holder.guidelineAssets2.layoutParams = layoutParamsAsset

        layoutParamsLiability =
            holder.guidelineLiability2.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsLiability.guidePercent =
            offsetGuidePercentage3 + (liabilityCalculatedPercentPY / 100).toFloat()
        val offsetGuidePercentage4 = layoutParamsLiability.guidePercent
        holder.guidelineLiability2.layoutParams = layoutParamsLiability

        layoutParamsEquity =
            holder.guidelineEquity2.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsEquity.guidePercent =
            offsetGuidePercentage4 + (equityCalculatedPercentPY / 100).toFloat()
        holder.guidelineEquity2.layoutParams = layoutParamsEquity

        // The value lists get the unclamped model amounts, so a negative figure still appears in
        // the list even though its bar segment is empty.
        setUpDataCurrentYear(holder, currentLineItem)
        setUpDataPreviousYear(holder, currentLineItem)

    }

    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    /**
     * Fills the current-period list with assets, equity and liability in that order, each carrying
     * its rounded percent change against the prior period. A new horizontal LinearLayoutManager
     * and a new nested adapter are set on every bind, so a recycled holder shows only the row it
     * is bound to.
     */
    private fun setUpDataCurrentYear(
        holder: ViewHolder,
        lineItem: BalanceSheetComperative
    ) {

        val layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.rvDashboardAccountWidgetItems.layoutManager = layoutManager
        val linesItems: MutableList<AccountingValues> = mutableListOf()

        // A prior value of exactly zero gives null instead of a change. Otherwise the change is
        // (current - prior) / |prior| * 100, rounded: current 120 and prior 100 give 20, and
        // current -50 with prior -100 give 50. When the prior period or value is null the check is
        // false, the missing value counts as 0.0 and the divisor falls back to 1.0.
        val assetPT = if(lineItem.previousYear?.assets == 0.0) {
            null
        } else {
            (((lineItem.currentYear?.assets
                ?: 0.0) - (lineItem.previousYear?.assets ?: 0.0)) / abs(lineItem.previousYear?.assets
                ?: 1.0) * 100).roundToInt()
        }

        val equityPT = if(lineItem.previousYear?.equity == 0.0) {
            null
        } else {
            (((lineItem.currentYear?.equity
                ?: 0.0) - (lineItem.previousYear?.equity ?: 0.0)) / abs(lineItem.previousYear?.equity
                ?: 1.0) * 100).roundToInt()
        }
        val liabilityPT = if(lineItem.previousYear?.liability == 0.0) {
            null
        } else {
            (((lineItem.currentYear?.liability
                ?: 0.0) - (lineItem.previousYear?.liability ?: 0.0)) / abs(lineItem.previousYear?.liability
                ?: 1.0) * 100).roundToInt()
        }

        // Items appear in the horizontal list in the order they are added here.
        linesItems.add(
            AccountingValues(
                lineItem.currentYear!!.assets!!,
                AccountingWidgetEnum.ASSETS, assetPT, AccountingWidgetValueType.CURRENTYEAR
            )
        )
        linesItems.add(
            AccountingValues(
                lineItem.currentYear!!.equity!!,
                AccountingWidgetEnum.EQUITY, equityPT, AccountingWidgetValueType.CURRENTYEAR
            )
        )
        linesItems.add(
            AccountingValues(
                lineItem.currentYear!!.liability!!,
                AccountingWidgetEnum.LIABILITY, liabilityPT, AccountingWidgetValueType.CURRENTYEAR
            )
        )

        val adapterData =
            DashboardBalanceSheetValuesRecyclerViewAdapter(mContext, linesItems)
        holder.rvDashboardAccountWidgetItems.adapter = adapterData

    }

    /**
     * Fills the prior-period list in the same order as the current one, assets, equity, liability,
     * with null percent changes.
     */
    private fun setUpDataPreviousYear(
        holder: ViewHolder,
        lineItem: BalanceSheetComperative
    ) {
        val layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.rvDashboardAccountWidgetItems2.layoutManager = layoutManager

        val linesItems: MutableList<AccountingValues> = mutableListOf()
        linesItems.add(
            AccountingValues(
                lineItem.previousYear!!.assets!!,
                AccountingWidgetEnum.ASSETS, null, AccountingWidgetValueType.PREVIOUSTEAR
            )
        )
        linesItems.add(
            AccountingValues(
                lineItem.previousYear!!.equity!!,
                AccountingWidgetEnum.EQUITY, null, AccountingWidgetValueType.PREVIOUSTEAR
            )
        )
        linesItems.add(
            AccountingValues(
                lineItem.previousYear!!.liability!!,
                AccountingWidgetEnum.LIABILITY, null, AccountingWidgetValueType.PREVIOUSTEAR
            )
        )

        val adapterData =
            DashboardBalanceSheetValuesRecyclerViewAdapter(mContext, linesItems)
        holder.rvDashboardAccountWidgetItems2.adapter = adapterData

    }


    /**
     * The P&L list for the current period: income then expense, each with a rounded change against
     * the prior period, or null when the prior amount is exactly zero. Current income 150 against
     * prior 200 gives -25.
     */
    private fun setUpDataCurrentYearPL(
        holder: ViewHolderPL,
        lineItem: ProfitAndLossComparitiveModel
    ) {

        val layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.rvDashboardAccountWidgetItemsPL.layoutManager = layoutManager
        val linesItems: MutableList<AccountingValues> = mutableListOf()

        val incomePrcChng = if(lineItem.previousYearPL?.income == 0.0){
            null
        } else {
            (((lineItem?.currentYearPL?.income ?: 0.0 )  - (lineItem?.previousYearPL?.income?: 0.0 ) ) / abs(lineItem?.previousYearPL?.income ?:  1.0)  * 100).roundToInt()
        }

        val expPrcChng = if(lineItem.previousYearPL?.expense == 0.0){
            null
        } else  {
            (((lineItem?.currentYearPL?.expense ?:  0.0 ) - ( lineItem?.previousYearPL?.expense ?: 0.0) ) / abs(lineItem?.previousYearPL?.expense ?: 1.0 ) * 100).roundToInt()
        }

        linesItems.add(
            AccountingValues(
                lineItem.currentYearPL!!.income!!,
                AccountingWidgetEnum.INCOME, incomePrcChng, AccountingWidgetValueType.CURRENTYEAR
            )
        )
        linesItems.add(
            AccountingValues(
                lineItem.currentYearPL!!.expense!!,
                AccountingWidgetEnum.EXPENSE, expPrcChng, AccountingWidgetValueType.CURRENTYEAR
            )
        )

        val adapterData =
            DashboardBalanceSheetValuesRecyclerViewAdapter(mContext, linesItems)
        holder.rvDashboardAccountWidgetItemsPL.adapter = adapterData

    }

    /**
     * The P&L list for the prior period: income then expense with no change values.
     */
    private fun setUpDataPreviousYearPL(
        holder: ViewHolderPL,
        lineItem: ProfitAndLossComparitiveModel
    ) {
        val layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.rvDashboardAccountWidgetItems2PL.layoutManager = layoutManager

        val linesItems: MutableList<AccountingValues> = mutableListOf()
        linesItems.add(
            AccountingValues(
                lineItem.previousYearPL!!.income!!,
                AccountingWidgetEnum.INCOME, null, AccountingWidgetValueType.PREVIOUSTEAR
            )
        )
        linesItems.add(
            AccountingValues(
                lineItem.previousYearPL!!.expense!!,
                AccountingWidgetEnum.EXPENSE, null, AccountingWidgetValueType.PREVIOUSTEAR
            )
        )

        val adapterData =
            DashboardBalanceSheetValuesRecyclerViewAdapter(mContext, linesItems)
        holder.rvDashboardAccountWidgetItems2PL.adapter = adapterData

    }

    /**
     * The count comes from lineItems itself rather than from the list passed to the base class.
     */
    override fun getItemCount(): Int {
        return this.lineItems.size
    }

    /**
     * Maps an item's class to its view type: balance-sheet items and any item of another class get
     * the BALANCESHEET ordinal, and profit and loss items get the PROFITANDLOSS ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        val item = lineItems.get(position)
        if (item is BalanceSheetComperative) {
            return AccountWidget.BALANCESHEET.ordinal
        } else if (item is ProfitAndLossComparitiveModel) {
            return AccountWidget.PROFITANDLOSS.ordinal
        }
        return AccountWidget.BALANCESHEET.ordinal
    }

    /**
     * Holds the balance-sheet row views: two captions, three guidelines for each period's bar and
     * the two nested lists. The casts to Guideline throw while the holder is created if the
     * inflated layout has no Guideline under one of these ids.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvAccountingWidgetLabel: TextView = mView.findViewById(R.id.tvAccountingWidgetLabel)
        var tvAccountingWidgetLabel2: TextView = mView.findViewById(R.id.tvAccountingWidgetLabel2)

        var guidelineLiability = mView.findViewById(R.id.guidelineLiability) as Guideline
        var guidelineEquity = mView.findViewById(R.id.guidelineEquity) as Guideline
        var guidelineAssets = mView.findViewById(R.id.guidelineAssets) as Guideline

        var guidelineLiability2 = mView.findViewById(R.id.guidelineLiability2) as Guideline
        var guidelineEquity2 = mView.findViewById(R.id.guidelineEquity2) as Guideline
        var guidelineAssets2 = mView.findViewById(R.id.guidelineAssets2) as Guideline

        var rvDashboardAccountWidgetItems: RecyclerView =
            mView.findViewById(R.id.rvDashboardAccountWidgetItems)
        var rvDashboardAccountWidgetItems2: RecyclerView =
            mView.findViewById(R.id.rvDashboardAccountWidgetItems2)

    }

    /**
     * Looks up the same label, guideline and list ids as ViewHolder, so the P&L layout has to
     * define them too, along with the header trend icon and the percent text. Only two guidelines
     * are used for each period because a P&L bar has two segments.
     */
    inner class ViewHolderPL(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvAccountingWidgetLabelPL: TextView = mView.findViewById(R.id.tvAccountingWidgetLabel)
        var tvAccountingWidgetLabel2PL: TextView = mView.findViewById(R.id.tvAccountingWidgetLabel2)

        var guidelineLiabilityPL = mView.findViewById(R.id.guidelineLiability) as Guideline
        var guidelineEquityPL = mView.findViewById(R.id.guidelineEquity) as Guideline

        var guidelineLiability2PL = mView.findViewById(R.id.guidelineLiability2) as Guideline
        var guidelineEquity2PL = mView.findViewById(R.id.guidelineEquity2) as Guideline

        var rvDashboardAccountWidgetItemsPL: RecyclerView =
            mView.findViewById(R.id.rvDashboardAccountWidgetItems)
        var rvDashboardAccountWidgetItems2PL: RecyclerView =
            mView.findViewById(R.id.rvDashboardAccountWidgetItems2)

        var ivPLTrendPLHeader: ImageView =
            mView.findViewById(R.id.ivDashAccountWidgetTrendPLHeader)
        var tvHeaderPLPercent: TextView =
            mView.findViewById(R.id.tvAccountingWidgetLabelPLPercent)

    }
}
