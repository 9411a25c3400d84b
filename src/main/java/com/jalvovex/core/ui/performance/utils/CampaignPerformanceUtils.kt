/*
 * Turns campaign performance widget data into two-slice pie chart entries and into label/value
 * rows for horizontal bar widgets. Each pie function reads its widget from the optional model,
 * with zero as the default for each value, and builds the first slice and then the second. When a
 * chosen pair of values match, it overrides both slices with a 100/0 or 0/100 split, and the
 * returned list always holds the first slice followed by the second. The enum maps chart
 * selections to integer codes and back, and generateCampaignTopData picks one labelled value by
 * widget type and margin type.
 */
package com.jalvovex.core.ui.performance.utils

import com.jalvovex.core.crm.models.CampaignPerformanceModel
import com.jalvovex.core.crm.models.TopOpportunitiesWidget
import com.jalvovex.core.crm.models.TopProspectsWidget
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.performance.models.LabelValue
import com.github.mikephil.charting.data.PieEntry
import java.util.ArrayList
import kotlin.math.ceil

object CampaignPerformanceUtils {
    /**
     * Codes 0 to 3 name the charts; any other code and a null selection map to NONE and 4, so the
     * two companion functions round-trip.
     */
    enum class CampaignPerformancePieChartType(private val code: Int) {
        LEAD_CONVERSION(0),
        BUDGET_COMPARISON(1),
        ACTUAL_ROI(2),
        OPPORTUNITY_TURNOVER(3),
        NONE(4);

        companion object {
            @JvmStatic
            fun fromCode(code: Int) = when (code) {
                0 -> LEAD_CONVERSION
                1 -> BUDGET_COMPARISON
                2 -> ACTUAL_ROI
                3 -> OPPORTUNITY_TURNOVER
                else -> NONE
            }

            fun getCode(selection: CampaignPerformancePieChartType?) = when (selection) {
                LEAD_CONVERSION -> 0
                BUDGET_COMPARISON -> 1
                ACTUAL_ROI -> 2
                OPPORTUNITY_TURNOVER -> 3
                else -> 4
            }
        }
    }

    @JvmStatic
    fun getLeadConversionPieChartPercentEntries(campaignPerformanceModel: CampaignPerformanceModel?): ArrayList<PieEntry> {
        val entries = ArrayList<PieEntry>()
        val totalLeads = campaignPerformanceModel?.leadConversionWidget?.totalLead ?: 0
        val unqualifiedLeads = campaignPerformanceModel?.leadConversionWidget?.unqualifiedLead ?: 0
        val convertedLeads = campaignPerformanceModel?.leadConversionWidget?.convertedLead ?: 0
        // A total of zero is divided as one to avoid division by zero; e.g. 2 unqualified of 7
        // leads gives ceil(28.57) = 29, so the slices are 29 and 71.
        val percentageUnqualifiedLeads = ceil(
            unqualifiedLeads.toDouble() / (if (totalLeads == 0) 1 else totalLeads) * 100
        )
        var unqualifiedLeadsPieEntry = PieEntry(percentageUnqualifiedLeads.toFloat())
        var convertedLeadsPieEntry = PieEntry((100 - percentageUnqualifiedLeads).toFloat())

        // With no converted leads the chart shows 100/0, whatever percentage was computed.
        if (convertedLeads == 0) {
            unqualifiedLeadsPieEntry = PieEntry(100f)
            convertedLeadsPieEntry = PieEntry(0f)
        }
        entries.add(unqualifiedLeadsPieEntry)
        entries.add(convertedLeadsPieEntry)
        return entries
    }

    @JvmStatic
    fun getBudgetComparisonPieChartPercentEntries(campaignPerformanceModel: CampaignPerformanceModel?): ArrayList<PieEntry> {
        val entries = ArrayList<PieEntry>()
        val expectedRevenue = campaignPerformanceModel?.budgetComparisonWidget?.expectedRevenue ?: 0.0
        val opportunitiesWonValue = campaignPerformanceModel?.budgetComparisonWidget?.opportunitiesWonValue ?: 0.0
        val difference = campaignPerformanceModel?.budgetComparisonWidget?.difference ?: 0.0

        // These slices hold raw amounts, not percentages; the pie draws each slice in proportion
        // to the sum of both.
        var expectedRevenueEntry = PieEntry(expectedRevenue.toFloat())
        var wonValueEntry = PieEntry(opportunitiesWonValue.toFloat())
        // The first matching branch wins: if difference and expectedRevenue are both 0.0, the
        // chart shows 100/0, not 0/100.
        when (difference) {
            expectedRevenue -> {
                expectedRevenueEntry = PieEntry(100f)
                wonValueEntry = PieEntry(0f)
            }

            0.0 -> {
                expectedRevenueEntry = PieEntry(0f)
                wonValueEntry = PieEntry(100f)
            }
        }
        entries.add(expectedRevenueEntry)
        entries.add(wonValueEntry)
        return entries
    }

    @JvmStatic
    fun getActualROI(campaignPerformanceModel: CampaignPerformanceModel?): ArrayList<PieEntry> {
        val entries = ArrayList<PieEntry>()
        val opportunitiesWonValue = campaignPerformanceModel?.actualRoiWidget?.opportunitiesWonValue ?: 0.0
        val actualCost = campaignPerformanceModel?.actualRoiWidget?.actualCost ?: 0.0
        val profit = campaignPerformanceModel?.actualRoiWidget?.profit ?: 0.0

        var opportunitiesWonValueEntry = PieEntry(opportunitiesWonValue.toFloat())
        var profitEntry = PieEntry(profit.toFloat())
        // When actualCost equals the won value the split is 100/0, and when it is 0.0 the split is
        // 0/100; with both zero the first branch applies.
        when (actualCost) {
            opportunitiesWonValue -> {
                opportunitiesWonValueEntry = PieEntry(100f)
                profitEntry = PieEntry(0f)
            }

            0.0 -> {
                opportunitiesWonValueEntry = PieEntry(0f)
                profitEntry = PieEntry(100f)
            }
        }
        entries.add(opportunitiesWonValueEntry)
        entries.add(profitEntry)
        return entries
    }

    @JvmStatic
    fun getOpportunitiesTurnOver(campaignPerformanceModel: CampaignPerformanceModel?): ArrayList<PieEntry> {
        val entries = ArrayList<PieEntry>()
        val opportunitiesCreated =
            campaignPerformanceModel?.opportunityTurnoverWidget?.opportunitiesCreated ?: 0
        val opportunitiesWon =
            campaignPerformanceModel?.opportunityTurnoverWidget?.opportunitiesWon ?: 0
        val opportunitiesOnGoing =
            campaignPerformanceModel?.opportunityTurnoverWidget?.opportunitiesOnGoing ?: 0
        val opportunitiesLost =
            campaignPerformanceModel?.opportunityTurnoverWidget?.opportunitiesLost ?:
            0

        // The first slice is created minus won and the second is the won count; e.g. 10 created
        // and 4 won give slices of 6 and 4.
        var opportunitiesOnGoingEntry = PieEntry((opportunitiesCreated - opportunitiesWon).toFloat())
        var opportunitiesLostEntry = PieEntry(opportunitiesWon.toFloat())
        // Created equal to ongoing forces 100/0 and created equal to won forces 0/100; when all
        // three are equal, such as all zero, the first branch applies.
        when (opportunitiesCreated) {
            opportunitiesOnGoing -> {
                opportunitiesOnGoingEntry = PieEntry(100f)
                opportunitiesLostEntry = PieEntry(0f)
            }

            opportunitiesWon -> {
                opportunitiesOnGoingEntry = PieEntry(0f)
                opportunitiesLostEntry = PieEntry(100f)
            }
        }
        entries.add(opportunitiesOnGoingEntry)
        entries.add(opportunitiesLostEntry)
        return entries
    }

    /**
     * Returns at most one row. The cast throws ClassCastException if obj does not match the widget
     * type, and an unlisted marginType or widget type yields an empty list.
     */
    @JvmStatic
    fun generateCampaignTopData(
        obj: Any,
        marginType: Int,
        moduleNames: Enums.PerformanceProjectHorizontalBarWidgetType,
    ): ArrayList<LabelValue> {
        val topData: ArrayList<LabelValue> = arrayListOf()
        when (moduleNames) {
            Enums.PerformanceProjectHorizontalBarWidgetType.topProspects -> {
                obj as TopProspectsWidget
                if (marginType == 0) {
                    topData.add(LabelValue("Expected Revenue", obj.expectedRevenue))
                } else if (marginType == 1) {
                    topData.add(LabelValue("Closed Amount", obj.closedAmount))
                }
            }

            Enums.PerformanceProjectHorizontalBarWidgetType.topOpportunities -> {
                obj as TopOpportunitiesWidget
                // For opportunities, margin type 2 adds the forecast amount under the ongoing
                // label.
                if (marginType == 0) {
                    topData.add(LabelValue("Probability", obj.probability))
                } else if (marginType == 1) {
                    topData.add(LabelValue("Opportunities Closed", obj.closedAmount))
                } else if (marginType == 2) {
                    topData.add(LabelValue("Opportunities Ongoing", obj.foreCastAmt))
                }
            }

            else -> {}
        }
        return topData
    }
}
