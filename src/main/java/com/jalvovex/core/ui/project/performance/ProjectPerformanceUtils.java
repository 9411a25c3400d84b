/*
 * Turns a ProjectPerformanceModel into numbers and chart data for the project performance screens.
 * Null-safe getters read one value from the billing, earned value, profitability or utilization
 * widget and give 0.0 when anything on the path is null. The pie chart builders combine these
 * getters into three-slice percentage lists, and the bar and line builders read the billability
 * and cumulative earned value widgets directly. The billing and earned pie builders also store
 * their main percentage in static fields, which getPaidPercentage and getEarnedPercentage read
 * later. getEarnedValueEntries stores the x-axis labels in x_AxisValue, so a chart must be built
 * before its label or axis text is read.
 */
package com.jalvovex.core.ui.project.performance;

import android.content.Context;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.projectperformance.EarnedValue;
import com.jalvovex.core.model.projectperformance.PerformanceMarginsWidget;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class ProjectPerformanceUtils {
    /**
     * X-axis labels from the last call to getEarnedValueEntries, one data interval per point, in
     * the same order as the entry x indexes. The single-point and empty cases leave it empty. The
     * value is shared by every caller because it is static.
     */
    public static ArrayList<String> x_AxisValue;

    /**
     * Each getter from here to getEarnedAmount follows one pattern. It starts at 0.0 and only
     * replaces that with the widget value when the model and widget are non-null. It then resets a
     * null value back to 0.0, so callers can compare the result with 0 without a null check.
     */
    public static Double getNetBilled(ProjectPerformanceModel model) {
        Double netbilled = 0.0;
        if (model != null) {
            if (model.getBillingWidget() != null) {
                netbilled = model.getBillingWidget().getNetBilledAmount();
                if (netbilled == null) {
                    netbilled = 0.0;
                }
            }
        }
        return netbilled;
    }

    /**
     * Paid amount from the billing widget, or 0.0 if it is missing.
     */
    public static Double getPaid(ProjectPerformanceModel model) {
        Double paid = 0.0;
        if (model != null) {
            if (model.getBillingWidget() != null) {
                paid = model.getBillingWidget().getPaidAmount();
                if (paid == null) {
                    paid = 0.0;
                }
            }
        }
        return paid;
    }

    /**
     * Outstanding balance from the billing widget, or 0.0 if it is missing.
     */
    public static Double getBalance(ProjectPerformanceModel model) {
        Double balance = 0.0;
        if (model != null) {
            if (model.getBillingWidget() != null) {
                balance = model.getBillingWidget().getBalance();
                if (balance == null) {
                    balance = 0.0;
                }
            }
        }
        return balance;
    }

    /**
     * Contract amount comes from the earned value widget, not the profitability widget.
     */
    public static Double getContractAmount(ProjectPerformanceModel model) {
        Double amount = 0.0;
        if (model != null) {
            if (model.getEarnedValueWidget() != null) {
                amount = model.getEarnedValueWidget().getContractAmount();
                if (amount == null) {
                    amount = 0.0;
                }
            }
        }
        return amount;
    }

    public static Double getWorkInHandAmount(ProjectPerformanceModel model) {
        Double amount = 0.0;
        if (model != null) {
            if (model.getEarnedValueWidget() != null) {
                amount = model.getEarnedValueWidget().getWorkInHand();
                if (amount == null) {
                    amount = 0.0;
                }
            }
        }
        return amount;
    }

    /**
     * Percentage as already computed by the earned value widget. The pie builders do not use it
     * and compute their own.
     */
    public static Double getEarnedValuePercentage(ProjectPerformanceModel model) {
        Double percent = 0.0;
        if (model != null) {
            if (model.getEarnedValueWidget() != null) {
                percent = model.getEarnedValueWidget().getEarnedValuePercent();
                if (percent == null) {
                    percent = 0.0;
                }
            }
        }
        return percent;
    }

    /**
     * Billed amount from the profitability widget. The earned and profitability pies use this one,
     * not getEarnedAmount.
     */
    public static Double getBilledAmount(ProjectPerformanceModel model) {
        Double billedAmount = 0.0;
        if (model != null) {
            if (model.getProfitabilityWidget() != null) {
                billedAmount = model.getProfitabilityWidget().getBilledAmount();
                if (billedAmount == null) {
                    billedAmount = 0.0;
                }
            }
        }
        return billedAmount;
    }

    public static Double getCostAmount(ProjectPerformanceModel model) {
        Double costAmount = 0.0;
        if (model != null) {
            if (model.getProfitabilityWidget() != null) {
                costAmount = model.getProfitabilityWidget().getCostAmount();
                if (costAmount == null) {
                    costAmount = 0.0;
                }
            }
        }
        return costAmount;
    }

    public static Double getProfitAmount(ProjectPerformanceModel model) {
        Double profitAmount = 0.0;
        if (model != null) {
            if (model.getProfitabilityWidget() != null) {
                profitAmount = model.getProfitabilityWidget().getProfit();
                if (profitAmount == null) {
                    profitAmount = 0.0;
                }
            }
        }
        return profitAmount;
    }

    public static Double getProfitPercentage(ProjectPerformanceModel model) {
        Double percent = 0.0;
        if (model != null) {
            if (model.getProfitabilityWidget() != null) {
                percent = model.getProfitabilityWidget().getProfitPercentage();
                if (percent == null) {
                    percent = 0.0;
                }
            }
        }
        return percent;
    }

    /**
     * The four utilization getters read the utilization widget. The utilization pie uses
     * getTotalHours as its divisor.
     */
    public static Double getBillableHours(ProjectPerformanceModel model) {
        Double hours = 0.0;
        if (model != null) {
            if (model.getUtilizationWidget() != null) {
                hours = model.getUtilizationWidget().getBillableHours();
                if (hours == null) {
                    hours = 0.0;
                }
            }
        }
        return hours;
    }

    public static Double getNonBillableHours(ProjectPerformanceModel model) {
        Double hours = 0.0;
        if (model != null) {
            if (model.getUtilizationWidget() != null) {
                hours = model.getUtilizationWidget().getNonBillableHours();
                if (hours == null) {
                    hours = 0.0;
                }
            }
        }
        return hours;
    }

    public static Double getTotalHours(ProjectPerformanceModel model) {
        Double hours = 0.0;
        if (model != null) {
            if (model.getUtilizationWidget() != null) {
                hours = model.getUtilizationWidget().getTotalHours();
                if (hours == null) {
                    hours = 0.0;
                }
            }
        }
        return hours;
    }

    public static Double getBillablePercentage(ProjectPerformanceModel model) {
        Double percentage = 0.0;
        if (model != null) {
            if (model.getUtilizationWidget() != null) {
                percentage = model.getUtilizationWidget().getBillablePercentage();
                if (percentage == null) {
                    percentage = 0.0;
                }
            }
        }
        return percentage;
    }

    /**
     * Reads the billed amount of the earned value widget, which is a different source from
     * getBilledAmount.
     */
    public static Double getEarnedAmount(ProjectPerformanceModel model) {
        Double earnedAmount = 0.0;
        if (model != null) {
            if (model.getEarnedValueWidget() != null) {
                earnedAmount = model.getEarnedValueWidget().getBilledAmount();
                if (earnedAmount == null) {
                    earnedAmount = 0.0;
                }
            }
        }
        return earnedAmount;
    }


    /**
     * Last paid percentage computed by getBillingPieChartPercentEntries, kept for
     * getPaidPercentage.
     */
    private static Double paidPercent = 0.00;

    /**
     * Builds three pie slices in the order paid, balance, filler. Each share is taken against net
     * billed and made non-negative with Math.abs. With net billed 1000, paid 400 and balance 600,
     * the slices are 40, 60 and 0. It also overwrites paidPercent as a side effect.
     */
    public static ArrayList<PieEntry> getBillingPieChartPercentEntries(ProjectPerformanceModel model) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        Double netBilledValue;
        // A zero net billed is replaced by 1.0 so the divisions below cannot divide by zero. The
        // shares are then the raw amounts times 100.
        if (getNetBilled(model) == 0)
            netBilledValue = 1.0;
        else
            netBilledValue = getNetBilled(model);


        Double balanceValue;
        if (getBalance(model) == 0)
            balanceValue = 1.0;
        else
            balanceValue = getBalance(model);

        // The result is written to the static field, so getPaidPercentage only reflects this call
        // once it has run.
        paidPercent = Math.abs(getPaid(model) / netBilledValue) * 100;
        Double balanceValuePercent = Math.abs(getBalance(model) / netBilledValue) * 100;

        PieEntry entryPercent1 = new PieEntry(paidPercent.floatValue());
        PieEntry entryPercent2 = new PieEntry(balanceValuePercent.floatValue());
        PieEntry entryPercent3;

        // Nothing paid: only the third, full slice is shown
        if (paidPercent == 0) {
            entryPercent1 = new PieEntry(0);
            entryPercent2 = new PieEntry(0);
            entryPercent3 = new PieEntry(100);
        } else {
            entryPercent3 = new PieEntry(0);
        }

        entries.add(entryPercent1);
        entries.add(entryPercent2);
        entries.add(entryPercent3);

        return entries;
    }


    /**
     * Last earned percentage computed by getEarnedPieChartPercentEntries, kept for
     * getEarnedPercentage.
     */
    private static Double earnedPercent = 0.00;

    /**
     * Builds slices in the order remaining, earned, filler, which is a different order from the
     * other pies. The earned share is billed divided by contract. With contract 2000 and billed
     * 500, the slices are 75, 25 and 0.
     */
    public static ArrayList<PieEntry> getEarnedPieChartPercentEntries(ProjectPerformanceModel model) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        Double actualContractValue;
        Double netBilledValue = 1.0;

        // Without a contract amount the billed amount is used as the whole
        if (getContractAmount(model) == 0)
            actualContractValue = getBilledAmount(model);
        else
            actualContractValue = getContractAmount(model);

        // When both contract and billed are zero, the divisor becomes 1.0. Billed is then 0, so
        // earnedPercent is 0 and the pie falls to the full filler slice.
        if (actualContractValue == 0)
            actualContractValue = 1.0;

        // netBilledValue keeps 1.0 when billed is zero. The remaining share then becomes (contract
        // - 1) / contract rather than 100 percent, although the earned-zero branch below hides it
        // anyway.
        if (getBilledAmount(model) != 0) {
            netBilledValue = getBilledAmount(model);
        }


        // When the contract amount is zero, the divisor is the billed amount itself. Any non-zero
        // billed then gives an earned share of 100 and a remaining share of 0.
        earnedPercent = Math.abs(getBilledAmount(model) / actualContractValue) * 100;
        Double earnedValuePercent = Math.abs((actualContractValue - netBilledValue) / actualContractValue) * 100;


        PieEntry entryPercent1 = new PieEntry(earnedPercent.floatValue());
        PieEntry entryPercent2 = new PieEntry(earnedValuePercent.floatValue());
        PieEntry entryPercent3;

        // Nothing earned: both real slices are cleared and only the filler slice of 100 is drawn.
        if (earnedPercent == 0) {
            entryPercent1 = new PieEntry(0);
            entryPercent2 = new PieEntry(0);
            entryPercent3 = new PieEntry(100);
        } else {
            entryPercent3 = new PieEntry(0);
        }

        entries.add(entryPercent2);
        entries.add(entryPercent1);
        entries.add(entryPercent3);

        return entries;
    }

    /**
     * Builds slices in the order profit, cost, filler, each as a rounded whole-number share of the
     * billed amount. With billed 1000, cost 700 and profit 300, the slices are 30, 70 and 0.
     */
    public static ArrayList<PieEntry> getProfitabilityPieChartPercentEntries(ProjectPerformanceModel model) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        Double actualContractValue;
        Double billedAmount = 0.0;
        Double costAmount = 0.0;
        Double profitAmount;

        if (getContractAmount(model) == 0)
            actualContractValue = getBilledAmount(model);
        else
            actualContractValue = getContractAmount(model);

        actualContractValue = (actualContractValue == 0) ? 1.0 : actualContractValue;

        if (getBilledAmount(model) != 0)
            billedAmount = getBilledAmount(model);

        if (getCostAmount(model) != null)
            costAmount = getCostAmount(model);

        if (getProfitAmount(model) != null)
            profitAmount = getProfitAmount(model);
        else
            profitAmount = 0.0;


        // Zero billed becomes 1.0 to avoid division by zero, so the shares become the raw cost and
        // profit times 100.
        billedAmount = (billedAmount == 0) ? 1.0 : billedAmount;

        // costAmount is reused here to hold the cost percentage. Math.round gives whole percents,
        // so 66.6 becomes 67.
        costAmount = (double) Math.round(costAmount / billedAmount * 100);
        Double profitable = (double) Math.round(profitAmount / billedAmount * 100);

        // Math.abs keeps slices non-negative, so a loss of 300 on 1000 billed still draws a slice
        // of 30.
        PieEntry entryPercent1 = new PieEntry(Math.abs(profitable.floatValue()));
        PieEntry entryPercent2 = new PieEntry(Math.abs(costAmount.floatValue()));
        PieEntry entryPercent3;

        // Zero profit, including a profit that rounds to 0, clears both real slices and shows only
        // the filler slice.
        if (profitable == 0) {
            entryPercent1 = new PieEntry(0);
            entryPercent2 = new PieEntry(0);
            entryPercent3 = new PieEntry(100);
        } else {
            entryPercent3 = new PieEntry(0);
        }

        entries.add(entryPercent1);
        entries.add(entryPercent2);
        entries.add(entryPercent3);

        return entries;
    }


    /**
     * Builds slices in the order billable, non-billable, filler as shares of total hours. With 40
     * total, 30 billable and 10 non-billable hours, the slices are 75, 25 and 0. Zero total hours
     * becomes a divisor of 1.0.
     */
    public static ArrayList<PieEntry> getUtilizationPieChartPercentEntries(ProjectPerformanceModel model) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        Double actualTotalWorkHoursValue;
        Double billedHours = 0.0;
        Double nonBilledHours = 0.0;

        if (getTotalHours(model) == 0)
            actualTotalWorkHoursValue = 1.0;
        else
            actualTotalWorkHoursValue = getTotalHours(model);

        if (getBillableHours(model) != null)
            billedHours = getBillableHours(model);

        if (getNonBillableHours(model) != null)
            nonBilledHours = getNonBillableHours(model);

        Double billedPercentage = Math.abs(billedHours / actualTotalWorkHoursValue) * 100;
        Double nonBillPercentage = Math.abs(nonBilledHours / actualTotalWorkHoursValue) * 100;

        PieEntry entryPercent1 = new PieEntry(Math.abs(billedPercentage.floatValue()));
        PieEntry entryPercent2 = new PieEntry(Math.abs(nonBillPercentage.floatValue()));
        PieEntry entryPercent3;

        // Zero billable hours clears both real slices, even when non-billable hours exist, and
        // shows only the filler slice of 100.
        if (billedPercentage == 0) {
            entryPercent1 = new PieEntry(0);
            entryPercent2 = new PieEntry(0);
            entryPercent3 = new PieEntry(100);
        } else {
            entryPercent3 = new PieEntry(0);
        }

        entries.add(entryPercent1);
        entries.add(entryPercent2);
        entries.add(entryPercent3);

        return entries;
    }


    /**
     * Formats the paidPercent stored by the last billing pie build as a rounded value over a
     * label. For example, 37.6 gives "38%\nPAID". Before any build it gives "0%\nPAID".
     */
    public static String getPaidPercentage(Context mContext) {
        if (paidPercent == null) {
            paidPercent = 0.00;
        }
        return Math.round(paidPercent) + "%\nPAID";
    }


    /**
     * Same as getPaidPercentage, but reads the earnedPercent stored by
     * getEarnedPieChartPercentEntries.
     */
    public static String getEarnedPercentage(Context mContext) {
        if (earnedPercent == null) {
            earnedPercent = 0.00;
        }
        return Math.round(earnedPercent) + "%\nEARNED VALUE";
    }

    /**
     * Builds one bar data set with four bars at x 0 to 3: billable, billed, unbilled and
     * non-billable. The model, its billability widget and all four values must be non-null,
     * because floatValue is called on each.
     */
    public static BarDataSet getBillabilityAnalysisEntries(final ProjectPerformanceModel model, final Context mContext) {

        Double billableAmount = model.getBillabilityAnalysisWidget().getBillableAmount();
        Double billedAmount = model.getBillabilityAnalysisWidget().getBilledAmount();
        Double unBilledAmount = model.getBillabilityAnalysisWidget().getUnBilledAmount();
        Double nonBillableAmount = model.getBillabilityAnalysisWidget().getNonBillableAmount();

        ArrayList<BarEntry> entry = new ArrayList<>();
        BarEntry entry1 = new BarEntry(0, billableAmount.floatValue());
        BarEntry entry2 = new BarEntry(1, billedAmount.floatValue());
        BarEntry entry3 = new BarEntry(2, unBilledAmount.floatValue());
        BarEntry entry4 = new BarEntry(3, nonBillableAmount.floatValue());

        entry.add(entry1);
        entry.add(entry2);
        entry.add(entry3);
        entry.add(entry4);

        BarDataSet dataSet = new BarDataSet(entry, "");

        // Both formatter overloads print bar values as locale currency with no decimal places. The
        // second overload formats the entry's y value instead of the value passed in.
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(value), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true);
            }

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(entry.getY()), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true);
            }
        };

        dataSet.setValueFormatter(valueFormatter);


        return dataSet;
    }


    /**
     * Builds three line series from the cumulative earned value points, using the list position as
     * x. A series for Billable (earned value actual), one for Billed (earned value) and one for
     * Cost (actual cost) are returned in that order. It also replaces x_AxisValue with the
     * interval labels.
     */
    public static List<ILineDataSet> getEarnedValueEntries(ProjectPerformanceModel model, final Context mContext) {
        List<EarnedValue> earnedValueWidget = model.getCumulativeEarnedValueWidget().getEarnedValue();
        ArrayList<Entry> actualCostEntries = new ArrayList<>();
        ArrayList<Entry> billedEntries = new ArrayList<>();
        ArrayList<Entry> billableEntries = new ArrayList<>();
        ArrayList<String> x_AxisDataInterval = new ArrayList<>();
        int i = 0;

        // With two or more points, each point becomes x 0, 1, 2 and so on in list order, and its
        // interval label is added at the same index.
        if (earnedValueWidget.size() > 1) {
            for (EarnedValue en : earnedValueWidget) {
                actualCostEntries.add(new Entry(i, en.getActualCost().floatValue()));
                billedEntries.add(new Entry(i, en.getEarnedValue().floatValue()));
                billableEntries.add(new Entry(i, en.getEarnedValueActual().floatValue()));
                x_AxisDataInterval.add(en.getDataInterval());
                i++;
            }
        } else if (earnedValueWidget.size() == 1) {
            // A single point is drawn as a line starting from zero
            actualCostEntries.add(new Entry(0, 0));
            billedEntries.add(new Entry(0, 0));
            billableEntries.add(new Entry(0, 0));
            actualCostEntries.add(new Entry(1, earnedValueWidget.get(0).getActualCost().floatValue()));
            billedEntries.add(new Entry(1, earnedValueWidget.get(0).getEarnedValue().floatValue()));
            billableEntries.add(new Entry(1, earnedValueWidget.get(0).getEarnedValueActual().floatValue()));
        } else {
            // With no points, each series gets one zero point at x 0 so the chart still has data.
            actualCostEntries.add(new Entry(i, 0));
            billedEntries.add(new Entry(i, 0));
            billableEntries.add(new Entry(i, 0));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        x_AxisValue = x_AxisDataInterval;

        LineDataSet lineDataSet0 = new LineDataSet(billableEntries, "Billable");
        // setColors with a Context resolves the color resource IDs itself. The circle colors below
        // are resolved by hand through getResources.
        lineDataSet0.setColors(new int[]{R.color.pie_orange}, mContext);
        lineDataSet0.setLineWidth(3);
        lineDataSet0.setDrawValues(false);

        lineDataSet0.setCircleColor(mContext.getResources().getColor(R.color.pie_orange));
        lineDataSet0.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_orange));
        lineDataSet0.setHighlightEnabled(true);

        LineDataSet lineDataSet1 = new LineDataSet(billedEntries, "Billed");
        lineDataSet1.setColors(new int[]{R.color.pie_green_color}, mContext);
        lineDataSet1.setLineWidth(3);
        lineDataSet1.setDrawValues(false);

        lineDataSet1.setCircleColor(mContext.getResources().getColor(R.color.pie_green_color));
        lineDataSet1.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_green_color));
        lineDataSet1.setHighlightEnabled(true);


        LineDataSet lineDataSet2 = new LineDataSet(actualCostEntries, "Cost");
        lineDataSet2.setColors(new int[]{R.color.pie_blue}, mContext);
        lineDataSet2.setLineWidth(3);
        lineDataSet2.setDrawValues(false);

        lineDataSet2.setCircleColor(mContext.getResources().getColor(R.color.pie_blue));
        lineDataSet2.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_blue));
        lineDataSet2.setHighlightEnabled(true);

        dataSets.add(lineDataSet0);
        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet2);

        return dataSets;
    }


    /**
     * Returns the contract analysis widget unchanged for the caller to use. The model must be
     * non-null.
     */
    public static Object getContractAnalysisEntries(final ProjectPerformanceModel model, final Context mContext) {
        return model.getContractAnalysisWidget();
    }


    /**
     * Returns the budget analysis widget unchanged. The model must be non-null.
     */
    public static Object getBudgetAnalysisEntries(final ProjectPerformanceModel model, final Context mContext) {
        return model.getBudgetAnalysisWidget();
    }


    /**
     * Returns the retainer data unchanged. The model must be non-null.
     */
    public static Object getRetainersEntries(final ProjectPerformanceModel model, final Context mContext) {
        return model.getRetainer();
    }

    public static PerformanceMarginsWidget getPerformanceMargins(final ProjectPerformanceModel model, final Context mContext) {
        return model.getPerformanceMarginsWidget();
    }

    /**
     * Pie chart kinds with integer codes 0 to 3. Code 4, and any other unknown code, maps to none.
     */
    public enum ProjectPerformancePieChartType {
        billing(0),
        earnedValue(1),
        profitability(2),
        utilization(3),
        none(4);

        private int _value;

        ProjectPerformancePieChartType(int Value) {
            this._value = Value;
        }

        /**
         * The switch maps codes directly rather than reading _value. For example, 2 gives
         * profitability, and 7 or -1 give none.
         */
        public static ProjectPerformancePieChartType fromCode(int i) {
            switch (i) {
                case 0:
                    return billing;
                case 1:
                    return earnedValue;
                case 2:
                    return profitability;
                case 3:
                    return utilization;
                default:
                    return none;
            }
        }

        /**
         * Inverse of fromCode. Only none, the default case, returns 4.
         */
        public static int getCode(ProjectPerformancePieChartType chartType) {
            switch (chartType) {
                case billing:
                    return 0;
                case earnedValue:
                    return 1;
                case profitability:
                    return 2;
                case utilization:
                    return 3;
                default:
                    return 4;
            }
        }
    }

    /**
     * Bar chart kinds: only billabilityAnalysis has code 0, and every other code maps to none.
     */
    public enum ProjectPerformanceBarChartType {
        billabilityAnalysis(0),
        none(1);

        private int _value;

        ProjectPerformanceBarChartType(int Value) {
            this._value = Value;
        }

        public static ProjectPerformanceBarChartType fromCode(int i) {
            switch (i) {
                case 0:
                    return billabilityAnalysis;
                default:
                    return none;
            }
        }

        public static int getCode(ProjectPerformanceBarChartType chartType) {
            switch (chartType) {
                case billabilityAnalysis:
                    return 0;
                default:
                    return 1;
            }
        }
    }

    /**
     * Progress bar chart kinds with codes 0 to 2. Any other code maps to none.
     */
    public enum ProjectPerformanceProgressBarChartType {
        contractAnalysis(0),
        budgetAnalysis(1),
        retainers(2),
        none(3);

        private int _value;

        ProjectPerformanceProgressBarChartType(int Value) {
            this._value = Value;
        }

        public static ProjectPerformanceProgressBarChartType fromCode(int i) {
            switch (i) {
                case 0:
                    return contractAnalysis;
                case 1:
                    return budgetAnalysis;
                case 2:
                    return retainers;
                default:
                    return none;
            }
        }

        /**
         * Takes a ProjectPerformanceBarChartType and returns the same codes as that enum's
         * getCode: 0 for billabilityAnalysis, 1 otherwise.
         */
        public static int getCode(ProjectPerformanceBarChartType chartType) {
            switch (chartType) {
                case billabilityAnalysis:
                    return 0;
                default:
                    return 1;
            }
        }
    }
}
