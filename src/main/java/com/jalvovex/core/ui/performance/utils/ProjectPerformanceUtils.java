/*
 * Turns a ProjectPerformanceModel into chart and table input: percent PieEntry lists for billing,
 * earned value, profitability and utilization, a BarDataSet for billability, three LineDataSet
 * series, and LabelValue rows for margins, contract, budget and retainers. Null-safe getters feed
 * the pie builders, returning 0.0 for any missing widget or amount, and the pie builders replace
 * zero divisors with 1. The billing and earned pies store their percent in static fields read by
 * getPaidPercentage and getEarnedPercentage, and the line builder stores axis labels in
 * x_AxisValue, so readers must run after those builders. Table builders take an Object and cast it
 * to the widget the matching get method returned.
 */
package com.jalvovex.core.ui.performance.utils;

import android.content.Context;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.projectperformance.BillingWidget;
import com.jalvovex.core.model.projectperformance.BudgetAnalysisWidget;
import com.jalvovex.core.model.projectperformance.ContractAnalysisWidget;
import com.jalvovex.core.model.projectperformance.CostVsBillableWidget;
import com.jalvovex.core.model.projectperformance.CostVsBilledWidget;
import com.jalvovex.core.model.projectperformance.EarnedValue;
import com.jalvovex.core.model.projectperformance.EarnedValueWidget;
import com.jalvovex.core.model.projectperformance.PerformanceMarginsWidget;
import com.jalvovex.core.model.projectperformance.ProfitabilityWidget;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.projectperformance.Retainer;
import com.jalvovex.core.model.projectperformance.UtilizationWidget;
import com.jalvovex.core.ui.performance.models.LabelValue;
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

/**
 * Every method here is static and the nested enums are implicitly static, so no instance is ever
 * needed; the only state is the three static fields, shared by every caller in the process.
 */
public class ProjectPerformanceUtils {
    /**
     * Earned percent from the last getEarnedPieChartPercentEntries call, read by
     * getEarnedPercentage; it stays 0.0 until that builder first runs and keeps the previous
     * project's value until it runs again.
     */
    private static Double earnedPercent = 0.0;

    /**
     * Interval labels from the last getProjectEarnedValueEntries call, where index i names the
     * point plotted at x = i; null until that method first runs, and an empty list when the data
     * had fewer than two points.
     */
    public static ArrayList<String> x_AxisValue;

    /**
     * Reads the billing widget's net billed amount, falling back to 0.0 when the model, the widget
     * or the amount is null, so callers never unbox null; a stored zero and a missing value both
     * come back as 0.0 and cannot be told apart. The billing pie uses this as its divisor.
     */
    public static Double getNetBilled(ProjectPerformanceModel mProjectPerformanceModel){
        Double netBilled =0.0;
        if(mProjectPerformanceModel !=null){
            BillingWidget billingWidgetObj= mProjectPerformanceModel.getBillingWidget();
            if(billingWidgetObj !=null){
                if(billingWidgetObj.getNetBilledAmount() !=null)
                    netBilled = billingWidgetObj.getNetBilledAmount();
            }
        }
        return netBilled;
    }

    /**
     * Paid amount from the billing widget with the same three-step null guard, or 0.0; the billing
     * pie divides it by net billed to get the paid slice and paidPercent.
     */
    public static Double getPaid(ProjectPerformanceModel mProjectPerformanceModel){
        Double paid =0.0;
        if(mProjectPerformanceModel !=null){
            BillingWidget billingWidgetObj= mProjectPerformanceModel.getBillingWidget();
            if(billingWidgetObj !=null){
                if(billingWidgetObj.getPaidAmount() !=null)
                    paid = billingWidgetObj.getPaidAmount();
            }
        }
        return paid;
    }

    /**
     * Outstanding balance from the billing widget, or 0.0 when anything on the path is null; the
     * billing pie turns it into the balance slice.
     */
    public static Double getBalance(ProjectPerformanceModel mProjectPerformanceModel){
        Double balance =0.0;
        if(mProjectPerformanceModel !=null){
            BillingWidget billingWidgetObj= mProjectPerformanceModel.getBillingWidget();
            if(billingWidgetObj !=null){
                if(billingWidgetObj.getBalance() !=null)
                    balance = billingWidgetObj.getBalance();
            }
        }
        return balance;
    }


    /**
     * Contract amount from the earned value widget, or 0.0; the earned and profitability pies
     * treat 0.0 as having no contract and fall back to getBilledAmount.
     */
    public static Double getContractAmount(ProjectPerformanceModel mProjectPerformanceModel){
        Double contamount =0.0;
        if(mProjectPerformanceModel !=null){
            EarnedValueWidget earnedValueWidget= mProjectPerformanceModel.getEarnedValueWidget();
            if(earnedValueWidget !=null){
                if(earnedValueWidget.getContractAmount() !=null)
                    contamount = earnedValueWidget.getContractAmount();
            }
        }
        return contamount;
    }

    /**
     * Work in hand from the earned value widget, or 0.0 when the model, widget or value is
     * missing.
     */
    public static Double getWorkInHandAmount(ProjectPerformanceModel mProjectPerformanceModel){
        Double workinhandamt =0.0;
        if(mProjectPerformanceModel !=null){
            EarnedValueWidget earnedValueWidget= mProjectPerformanceModel.getEarnedValueWidget();
            if(earnedValueWidget !=null){
                if(earnedValueWidget.getWorkInHand() !=null)
                    workinhandamt = earnedValueWidget.getWorkInHand();
            }
        }
        return workinhandamt;
    }

    /**
     * Earned value percent as stored on the earned value widget, or 0.0; the earned pie does not
     * use this value but computes its own percent from getEarnedAmount over the contract.
     */
    public static Double getEarnedValuePercentage(ProjectPerformanceModel mProjectPerformanceModel){
        Double earnedValue =0.0;
        if(mProjectPerformanceModel !=null){
            EarnedValueWidget earnedValueWidget= mProjectPerformanceModel.getEarnedValueWidget();
            if(earnedValueWidget !=null){
                if(earnedValueWidget.getEarnedValuePercent() !=null)
                    earnedValue = earnedValueWidget.getEarnedValuePercent();
            }
        }
        return earnedValue;
    }

     /**
      * Billed amount from the profitability widget, not from the billing or earned value widget,
      * or 0.0; it is the divisor of the profitability pie and the fallback base of the earned pie
      * when no contract amount is set.
      */
     public static Double getBilledAmount(ProjectPerformanceModel mProjectPerformanceModel){
        Double billedAmt =0.0;
        if(mProjectPerformanceModel !=null){
            ProfitabilityWidget profitabilityWidget= mProjectPerformanceModel.getProfitabilityWidget();
            if(profitabilityWidget !=null){
                if(profitabilityWidget.getBilledAmount() !=null)
                    billedAmt = profitabilityWidget.getBilledAmount();
            }
        }
        return billedAmt;
    }

    /**
     * Cost amount from the profitability widget, or 0.0; every path returns either 0.0 or a
     * non-null value, so the result is never null.
     */
    public static Double getCostAmount(ProjectPerformanceModel mProjectPerformanceModel){
        Double costAmount =0.0;
        if(mProjectPerformanceModel !=null){
            ProfitabilityWidget profitabilityWidget= mProjectPerformanceModel.getProfitabilityWidget();
            if(profitabilityWidget !=null){
                if(profitabilityWidget.getCostAmount() !=null)
                    costAmount = profitabilityWidget.getCostAmount();
            }
        }
        return costAmount;
    }

    /**
     * Profit amount from the profitability widget, or 0.0; the profitability pie divides it by the
     * billed amount and rounds it to a whole percent.
     */
    public static Double getProfitAmount(ProjectPerformanceModel mProjectPerformanceModel){
        Double profitAmount =0.0;
        if(mProjectPerformanceModel !=null){
            ProfitabilityWidget profitabilityWidget= mProjectPerformanceModel.getProfitabilityWidget();
            if(profitabilityWidget !=null){
                if(profitabilityWidget.getProfit() !=null)
                    profitAmount = profitabilityWidget.getProfit();
            }
        }
        return profitAmount;
    }

    /**
     * Profit percentage as held on the profitability widget, or 0.0; the profitability pie derives
     * its own rounded percent instead of reading this.
     */
    public static Double getProfitPercentage(ProjectPerformanceModel mProjectPerformanceModel){
        Double profitPercentage =0.0;
        if(mProjectPerformanceModel !=null){
            ProfitabilityWidget profitabilityWidget= mProjectPerformanceModel.getProfitabilityWidget();
            if(profitabilityWidget !=null){
                if(profitabilityWidget.getProfitPercentage()!=null)
                    profitPercentage = profitabilityWidget.getProfitPercentage();
            }
        }
        return profitPercentage;
    }

    /**
     * Billable hours from the utilization widget, or 0.0; the utilization pie divides this by
     * getTotalHours.
     */
    public static Double getBillableHours(ProjectPerformanceModel mProjectPerformanceModel){
        Double billableHrs =0.0;
        if(mProjectPerformanceModel !=null){
            UtilizationWidget utilizationWidget = mProjectPerformanceModel.getUtilizationWidget();
            if(utilizationWidget !=null){
                if(utilizationWidget.getBillableHours() !=null)
                    billableHrs = utilizationWidget.getBillableHours();
            }
        }
        return billableHrs;
    }

    /**
     * Non-billable hours from the utilization widget, or 0.0; the utilization pie takes this share
     * of total hours separately from the billable share.
     */
    public static Double getNonBillableHours(ProjectPerformanceModel mProjectPerformanceModel){
        Double nonBillableHrs =0.0;
        if(mProjectPerformanceModel !=null){
            UtilizationWidget utilizationWidget = mProjectPerformanceModel.getUtilizationWidget();
            if(utilizationWidget !=null){
                if(utilizationWidget.getNonBillableHours() !=null)
                    nonBillableHrs = utilizationWidget.getNonBillableHours();
            }
        }
        return nonBillableHrs;
    }

    /**
     * Total hours from the utilization widget, or 0.0; the utilization pie replaces a 0.0 result
     * with 1.0 before dividing.
     */
    public static Double getTotalHours(ProjectPerformanceModel mProjectPerformanceModel){
        Double totalHrs =0.0;
        if(mProjectPerformanceModel !=null){
            UtilizationWidget utilizationWidget = mProjectPerformanceModel.getUtilizationWidget();
            if(utilizationWidget !=null){
                if(utilizationWidget.getTotalHours() !=null)
                    totalHrs = utilizationWidget.getTotalHours();
            }
        }
        return totalHrs;
    }

    /**
     * Billable percentage as held on the utilization widget, or 0.0 when the model, widget or
     * value is null.
     */
    public static Double getBillablePercentage(ProjectPerformanceModel mProjectPerformanceModel){
        Double billablePercent =0.0;
        if(mProjectPerformanceModel !=null){
            UtilizationWidget utilizationWidget = mProjectPerformanceModel.getUtilizationWidget();
            if(utilizationWidget !=null){
                if(utilizationWidget.getBillablePercentage() !=null)
                    billablePercent = utilizationWidget.getBillablePercentage();
            }
        }
        return billablePercent;
    }

    /**
     * Reads getBilledAmount from the earned value widget, not from the profitability widget that
     * getBilledAmount above reads, or 0.0; the earned pie uses it as the earned amount over the
     * contract base.
     */
    public static Double getEarnedAmount(ProjectPerformanceModel mProjectPerformanceModel){
        Double billedAmt =0.0;
        if(mProjectPerformanceModel !=null){
            EarnedValueWidget earnedValueWidget= mProjectPerformanceModel.getEarnedValueWidget();
            if(earnedValueWidget !=null){
                if(earnedValueWidget.getBilledAmount() !=null)
                    billedAmt = earnedValueWidget.getBilledAmount();
            }
        }
        return billedAmt;
    }


    /**
     * Paid percent from the last getBillingPieChartPercentEntries call, read by getPaidPercentage;
     * shared by all callers, so building one project's billing pie overwrites the value any other
     * screen would show.
     */
    private static Double paidPercent = 0.0;
    /**
     * Builds three billing slices in the fixed order balance, paid, filler, each the absolute
     * amount as a percent of net billed. Example: net billed 1000, paid 250, balance 750 gives 75,
     * 25, 0. A zero net billed is divided as 1.0, so the slices become raw amounts times 100. As a
     * side effect it stores the paid percent in paidPercent.
     */
    public static ArrayList<PieEntry> getBillingPieChartPercentEntries(ProjectPerformanceModel mProjectPerformanceModel)
    {
        ArrayList<PieEntry> values = new ArrayList<>();
        Double netBilledAmount = getNetBilled(mProjectPerformanceModel);
        if (netBilledAmount == 0.0)
            netBilledAmount = 1.0d;
        Double balanceAmount = getBalance(mProjectPerformanceModel);
        if (balanceAmount == 0.0)
            balanceAmount = 1.0d;
        Double paidAmount = getPaid(mProjectPerformanceModel);
        // paidPercent is written before the zero check below, so getPaidPercentage reports this
        // computed value even when the slices are replaced.
        paidPercent=Math.abs(paidAmount/ netBilledAmount) * 100;
        // The balance slice is the absolute balance over net billed times 100; with balance 750
        // and net billed 1000 that is 75.0, and a zero balance gives a 0 slice.
        Double balancePercent=Math.abs(getBalance(mProjectPerformanceModel) / netBilledAmount) * 100;
        PieEntry value1=new PieEntry(balancePercent.floatValue());
        PieEntry value2 =new PieEntry(paidPercent.floatValue());
        PieEntry value3 =new PieEntry(0);
        // With nothing paid the chart becomes one full balance slice of 100 in place of the
        // computed balance percent, so an unpaid project draws a full circle whatever its balance.
        if(paidPercent==0.0)
        {
             value1 = new PieEntry(100);
             value2 = new PieEntry(0);
             value3 = new PieEntry(0);

        }
        // Index 0 is balance, 1 is paid and 2 is the filler, which is always 0 in this chart; it
        // keeps the list at three entries like the other pie builders.
        values.add(value1);
        values.add(value2);
        values.add(value3);
        return values;
    }


    /**
     * Builds earned-value slices in the order unbilled, earned, filler. The base is the contract
     * amount, or the profitability billed amount when there is no contract, and a zero base is
     * divided as 1.0. Example: contract 2000, billed 500, earned 800 gives unbilled
     * |2000-500|/2000*100 = 75 and earned 800/2000*100 = 40. Stores the earned percent in
     * earnedPercent for getEarnedPercentage.
     */
    public static ArrayList<PieEntry> getEarnedPieChartPercentEntries(ProjectPerformanceModel mProjectPerformanceModel)
    {
        ArrayList<PieEntry> values =new ArrayList<>();
        Double contractAmount = 0.0;


        // getContractAmount walks the model afresh on each call; a zero contract switches the base
        // to the billed amount from the profitability widget.
        if(getContractAmount(mProjectPerformanceModel) == 0)
        {
             contractAmount=getBilledAmount(mProjectPerformanceModel);
        }
        else
        {
             contractAmount=getContractAmount(mProjectPerformanceModel);
        }
        // contractAmount keeps its zero so the unbilled numerator stays contract minus billed;
        // only the divisor is forced to 1.0.
        Double contractDivisor = contractAmount == 0.0 ? 1.0 : contractAmount;
        Double billedAmount = getBilledAmount(mProjectPerformanceModel);
        // A zero billed amount becomes 1.0 before the subtraction below, so with contract 2000 and
        // nothing billed the unbilled slice is |2000-1|/2000*100 = 99.95.
        if (billedAmount == 0.0)
            billedAmount = 1.0d;
        Double earned_Amount = getEarnedAmount(mProjectPerformanceModel);

        // earnedPercent is written before the zero check, so getEarnedPercentage reports it even
        // when the slices are replaced below.
        earnedPercent= Math.abs(earned_Amount/contractDivisor) * 100;
        Double unbilledPercent=Math.abs((contractAmount - billedAmount)/contractDivisor)*100;
        PieEntry value3 =new PieEntry(earnedPercent.floatValue());
        PieEntry value1=new PieEntry(unbilledPercent.floatValue());
        PieEntry value2 =new PieEntry(0.0f);
        // With zero earned value the chart becomes one filler slice of 100, with the unbilled and
        // earned slices both 0.
        if(earnedPercent==0.0)
        {
             value2=new PieEntry(100);
             value3=new PieEntry(0.0f);
             value1 =new PieEntry(0.0f);
        }
        // Entries go in as unbilled, earned, filler, which is not the order of the variable names
        // value1, value3, value2.
        values.add(value1);
        values.add(value3);
        values.add(value2);

        return values;
    }

    /**
     * Builds profitability slices in the order cost, profit, filler, each rounded to a whole
     * percent of the profitability billed amount. Example: billed 1000, cost 600, profit 400 gives
     * 60, 40, 0. A zero billed amount is divided as 1.0. Unlike the billing and earned pies, this
     * builder writes no static field.
     */
    public static ArrayList<PieEntry> getProfitabilityPieChartPercentEntries(ProjectPerformanceModel mProjectPerformanceModel)
    {

        ArrayList<PieEntry> values =new ArrayList<>();
        Double contractAmount = 0.0;


        // The contract amount falls back to billed as in the earned pie and a zero result becomes
        // 1.0, while the percents below divide by billedAmount.
        if(getContractAmount(mProjectPerformanceModel) == 0)
        {
            contractAmount=getBilledAmount(mProjectPerformanceModel);
        }
        else
        {
            contractAmount=getContractAmount(mProjectPerformanceModel);
        }
        if (contractAmount == 0.0)
            contractAmount = 1.0;
        Double billedAmount = getBilledAmount(mProjectPerformanceModel);
        if (billedAmount == 0.0)
            billedAmount = 1.0d;
        // Each getter is called twice, once for the null test and once for the value; both return
        // non-null values.
        Double costAmount = getCostAmount(mProjectPerformanceModel) != null ? getCostAmount(mProjectPerformanceModel) : 0 ;
        Double profitAmount =  getProfitAmount(mProjectPerformanceModel) !=null ? getProfitAmount(mProjectPerformanceModel) : 0 ;
        // Math.round rounds half up to a long before the cast back to double, so 59.5 becomes 60
        // and -40.5 becomes -40; the sign is dropped only later when the slices are built.
        final Double costPercent = (double) Math.round((costAmount / billedAmount)* 100 );
        final Double profitPercent = (double) Math.round((profitAmount / billedAmount)* 100 );

        // Math.abs turns a negative rounded percent into a positive slice, so a profit percent of
        // -40 is drawn as 40.
        PieEntry value3 =new PieEntry(Math.abs(costPercent.floatValue()));
        PieEntry value1 =new PieEntry(Math.abs(profitPercent.floatValue()));
        PieEntry value2 =new PieEntry(0.0f);
        // When cost and profit both round to zero, the filler slot is set to 100 and the cost and
        // profit slots to zero.
        if(costPercent==0.0 && profitPercent==0.0)
        {
            value3=new PieEntry(0.0f);
            value1 =new PieEntry(0.0f);
            value2 =new PieEntry(100);
        }
        // Order is cost, profit, filler; the filler is 0 unless both percents rounded to zero.
        values.add(value3);
        values.add(value1);
        values.add(value2);

        return values;

    }

    /**
     * Builds utilization slices in the order billable, non-billable, filler as percents of total
     * hours. Example: total 40, billable 30, non-billable 10 gives 75, 25, 0. A zero total is
     * divided as 1.0, so the slices become raw hours times 100. This builder writes no static
     * field.
     */
    public static ArrayList<PieEntry> getUtilizationPieChartPercentEntries(ProjectPerformanceModel mProjectPerformanceModel)
    {
        ArrayList<PieEntry> values =new ArrayList<>();
        Double totalHours = getTotalHours(mProjectPerformanceModel);
        if (totalHours == 0.0) {
            totalHours = 1.0d;
        }
        // Each getter runs twice, once for the null test and once for the value.
        Double billableHours = getBillableHours(mProjectPerformanceModel) !=null ? getBillableHours(mProjectPerformanceModel) : 0;
        Double nonBillableHours = getNonBillableHours(mProjectPerformanceModel) !=null ? getNonBillableHours(mProjectPerformanceModel) : 0;
        // Each share is taken against total hours on its own, so the two slices sum to 100 only
        // when billable plus non-billable equals the total.
        Double billabePercent = Math.abs(billableHours / totalHours ) * 100;
        Double nonBillablePercent =Math.abs(nonBillableHours / totalHours ) * 100;
        PieEntry value3 = new PieEntry(Math.abs(billabePercent.floatValue()));
        PieEntry value1 = new PieEntry(Math.abs(nonBillablePercent.floatValue()));
        PieEntry value2 =new PieEntry(0.0f);
        // With no billable hours the chart is one filler slice of 100, and any non-billable share
        // is set to 0 as well.
        if(billabePercent==0.0)
        {
            value2=new PieEntry(100);
            value3 =new PieEntry(0.0f);
            value1 =new PieEntry(0.0f);
        }
        // Order is billable, non-billable, filler, matching the profitability pie's cost, profit,
        // filler layout.
        values.add(value3);
        values.add(value1);
        values.add(value2);

        return values;
    }



    /**
     * Formats the paidPercent left by the last getBillingPieChartPercentEntries call as a rounded
     * percent over a PAID line; for 24.6 it returns "25%\nPAID". Call it after building the
     * billing pie, or it shows 0 or another project's value.
     */
    public static String getPaidPercentage(Context mContext){
        if(paidPercent == null)
            paidPercent = 0.0;
        return Math.round(paidPercent)+"%\nPAID";
    }

    /**
     * Formats the earnedPercent left by getEarnedPieChartPercentEntries the same way; 39.5 rounds
     * half up to "40%\nEARNED VALUE", and the same call-order rule applies.
     */
    public static String getEarnedPercentage(Context mContext){
        if(earnedPercent == null)
            earnedPercent = 0.0;
        return Math.round(earnedPercent)+"%\nEARNED VALUE";
    }

    /**
     * Builds one BarDataSet of four bars at x 0 to 3: billable, billed, unbilled and non-billable
     * amounts from the billability widget. There are no null checks, so a null model, widget or
     * amount throws NullPointerException on the call or on floatValue. Values are drawn at text
     * size 12 and formatted as currency with no decimal places through CurrencyUtils.
     */
    public static BarDataSet getBillabilityAnalysisEntries(ProjectPerformanceModel mProjectPerformanceModel,final Context mContext){

        Double billable = mProjectPerformanceModel.getBillabilityAnalysisWidget().getBillableAmount();
        Double billed = mProjectPerformanceModel.getBillabilityAnalysisWidget().getBilledAmount();
        Double unbilled = mProjectPerformanceModel.getBillabilityAnalysisWidget().getUnBilledAmount();
        Double nonbillable = mProjectPerformanceModel.getBillabilityAnalysisWidget().getNonBillableAmount();

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // The x index fixes each bar's position, so any axis labels for this chart must follow the
        // same billable, billed, unbilled, non-billable order.
        yVals1.add(new BarEntry(0, billable.floatValue()));
        yVals1.add(new BarEntry(1, billed.floatValue()));
        yVals1.add(new BarEntry(2, unbilled.floatValue()));
        yVals1.add(new BarEntry(3, nonbillable.floatValue()));

        BarDataSet set1;
            // The label is empty, so the legend entry for this set shows no text.
            set1 = new BarDataSet(yVals1, "");
            // Both overrides produce currency text with no decimal places; the four-argument form
            // formats the entry's y rather than the value passed in, and the Context captured here
            // is used for locale formatting on every draw.
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(value),mContext,true,false,null,Enums.GlobalSettingDecimalPlaces.None,true);
                }

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(entry.getY()),mContext,true,false,null,Enums.GlobalSettingDecimalPlaces.None,true);

                }
            });
            set1.setValueTextSize(12f);

            return set1;

    }

    /**
     * Converts the cumulative earned value points into three line series: Billable from
     * getEarnedValueActual in blue, Billed from getEarnedValue in green and Cost from
     * getActualCost in orange, returned in that order. Point i sits at x = i. It also replaces
     * x_AxisValue with the interval labels. The model, widget, list and each point's amounts must
     * be non-null or a NullPointerException is thrown.
     */
    public static List<ILineDataSet> getProjectEarnedValueEntries(ProjectPerformanceModel mProjectPerformanceModel,final Context mContext){
        List<EarnedValue> earnedValue = mProjectPerformanceModel.getCumulativeEarnedValueWidget().getEarnedValue();

        ArrayList<Entry> yVal_cc = new ArrayList<>();
        ArrayList<Entry> yVal_cb = new ArrayList<>();
        ArrayList<Entry> yVal_eva = new ArrayList<>();
        ArrayList<String> intervals = new ArrayList<>();

        // Two or more points are plotted as given, each adding its interval label, so x_AxisValue
        // holds one label per x position.
        if(earnedValue.size() > 1) {
            int count = 0;
            for (EarnedValue earnedValues : earnedValue) {
                float xVal = count;
                yVal_cc.add(new Entry(xVal, earnedValues.getActualCost().floatValue()));
                yVal_cb.add(new Entry(xVal, earnedValues.getEarnedValue().floatValue()));
                yVal_eva.add(new Entry(xVal, earnedValues.getEarnedValueActual().floatValue()));
                intervals.add(earnedValues.getDataInterval());
                count++;
            }
        } else if (earnedValue.size() == 1){

                yVal_cc.add(new Entry(0f, 0f));
                yVal_cb.add(new Entry(0f, 0f));
                yVal_eva.add(new Entry(0f, 0f));

                yVal_cc.add(new Entry(1f, earnedValue.get(0).getActualCost().floatValue()));
                yVal_cb.add(new Entry(1f, earnedValue.get(0).getEarnedValue().floatValue()));
                yVal_eva.add(new Entry(1f, earnedValue.get(0).getEarnedValueActual().floatValue()));

        } else{
            float xVal = 0;
            yVal_cc.add(new Entry(xVal, 0f));
            yVal_cb.add(new Entry(xVal, 0f));
            yVal_eva.add(new Entry(xVal, 0f));
        }
        // Assigned after the branches on every call, so the previous call's labels are always
        // replaced, even by an empty list.
        x_AxisValue = intervals;
        List<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet LineDataSets_eva = new LineDataSet(yVal_eva, "Billable");
        // setColors with a Context resolves the color resource ids itself, whereas the circle
        // colors below are resolved here through getResources().
        LineDataSets_eva.setColors(new int[]{R.color.pie_blue}, mContext);
        LineDataSets_eva.setLineWidth(3f);
        LineDataSets_eva.setDrawValues(false); //to hide Numbers on Graphs
        LineDataSets_eva.setCircleColor(mContext.getResources().getColor(R.color.pie_blue));
        LineDataSets_eva.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_blue));
        // Highlighting is enabled on each of the three series, so a selected x position can mark
        // points on all of them.
        LineDataSets_eva.setHighlightEnabled(true);


        LineDataSet LineDataSets_cb = new LineDataSet(yVal_cb, "Billed");
        LineDataSets_cb.setColors(new int[]{R.color.pie_green_color}, mContext);
        LineDataSets_cb.setLineWidth(3f);
        LineDataSets_cb.setDrawValues(false); //to hide Numbers on Graphs
        LineDataSets_cb.setCircleColor(mContext.getResources().getColor(R.color.pie_green_color));
        LineDataSets_cb.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_green_color));
        LineDataSets_cb.setHighlightEnabled(true);

        LineDataSet LineDataSets_cc = new LineDataSet(yVal_cc, "Cost");
        LineDataSets_cc.setColors(new int[]{R.color.pie_orange}, mContext);
        LineDataSets_cc.setLineWidth(3f);
        LineDataSets_cc.setDrawValues(false); //to hide Numbers on Graphs
        LineDataSets_cc.setCircleColor(mContext.getResources().getColor(R.color.pie_orange));
        LineDataSets_cc.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_orange));
        LineDataSets_cc.setHighlightEnabled(true);


        dataSets.add(LineDataSets_eva);
        dataSets.add(LineDataSets_cb);
        dataSets.add(LineDataSets_cc);

        return dataSets;
    }

    /**
     * Returns the contract analysis widget as an Object for the contract builders to cast back; a
     * null model throws NullPointerException.
     */
    public static Object getContractAnalysisEntries(ProjectPerformanceModel mProjectPerformanceModel,Context mContext){
        ContractAnalysisWidget contractAnalysisWidget = mProjectPerformanceModel.getContractAnalysisWidget();

        return contractAnalysisWidget;
    }

    /**
     * Returns the budget analysis widget as an Object for the budget builders to cast back; a null
     * model throws NullPointerException.
     */
    public static Object getBudgetAnalysisEntries(ProjectPerformanceModel mProjectPerformanceModel,Context mContext){
        BudgetAnalysisWidget budgetAnalysisWidget =mProjectPerformanceModel.getBudgetAnalysisWidget();

        return budgetAnalysisWidget;
    }

    /**
     * Returns the retainer as an Object for the retainer builders to cast back; a null model
     * throws NullPointerException.
     */
    public static Object getRetainersEntries(ProjectPerformanceModel mProjectPerformanceModel,Context mContext){
        Retainer retainer=mProjectPerformanceModel.getRetainer();

        return retainer;
    }

    /**
     * Returns the margins widget typed as its own class; the margin builders take it as Object and
     * cast it back. A null model throws NullPointerException.
     */
    public static PerformanceMarginsWidget getPerformanceMargins(ProjectPerformanceModel mProjectPerformanceModel,Context mContext){
        PerformanceMarginsWidget performanceMarginsWidget= mProjectPerformanceModel.getPerformanceMarginsWidget();

        return performanceMarginsWidget;
    }

    /**
     * Service margin rows against billable: Billable, Cost, Margin and a Service Percent of cost
     * over billable. Amounts are rounded to whole units first, so billable 1000.4 and cost 750.6
     * give 1000, 751, margin 249 and 75.1 percent. A zero billable divides by 1, giving cost times
     * 100. The argument must be a PerformanceMarginsWidget or the cast throws ClassCastException.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginServices(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double serviceBillableAmount = Math.round(costVsBillableWidget.getServiceBillableAmount());
        double serviceCostAmount = Math.round(costVsBillableWidget.getServiceCostAmount());
        double serviceMarginAmount = serviceBillableAmount - serviceCostAmount;
        // The zero test uses the rounded billable, so a billable of 0.4 rounds to 0 and takes the
        // divide-by-1 branch.
        double servicePercent = serviceBillableAmount == 0 ? serviceCostAmount/1 *100: serviceCostAmount/serviceBillableAmount *100;

        ArrayList<LabelValue> ServicesReportDataValuesList = new ArrayList<>();
        ServicesReportDataValuesList.add(new LabelValue("Billable",serviceBillableAmount));
        ServicesReportDataValuesList.add(new LabelValue("Cost",serviceCostAmount));
        ServicesReportDataValuesList.add(new LabelValue("Margin",serviceMarginAmount));
        ServicesReportDataValuesList.add(new LabelValue("Service Percent",servicePercent));
        return ServicesReportDataValuesList;

    }

    /**
     * Same rows as the billable service builder but from the CostVsBilledWidget billed figures,
     * with the first row labelled Billed and the percent taken as cost over billed.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginServices(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double serviceBilletAmount = Math.round(costVsBilledWidget.getServiceBilledAmount());
        double serviceCostAmount = Math.round(costVsBilledWidget.getServiceCostAmount());
        double serviceMarginAmount = serviceBilletAmount - serviceCostAmount;
        double servicePercent = serviceBilletAmount == 0 ? serviceCostAmount/1 *100: serviceCostAmount/serviceBilletAmount *100;

        ArrayList<LabelValue> ServicesReportDataValuesList = new ArrayList<>();
        ServicesReportDataValuesList.add(new LabelValue("Billed",serviceBilletAmount));
        ServicesReportDataValuesList.add(new LabelValue("Cost",serviceCostAmount));
        ServicesReportDataValuesList.add(new LabelValue("Margin",serviceMarginAmount));
        ServicesReportDataValuesList.add(new LabelValue("Service Percent",servicePercent));
        return ServicesReportDataValuesList;
    }

    /**
     * Extra service rows against billable. These amounts are not rounded, and the percent is cost
     * over billable plus cost rather than over billable: billable 300 and cost 100 give margin 200
     * and 100/400*100 = 25. When both are zero the divisor is 1 and the percent is 0.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginExtraServices(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double extraServiceBillableAmount = costVsBillableWidget.getExtraServiceBillableAmount();
        double extraServiceCostAmount = costVsBillableWidget.getExtraServiceCostAmount();
        double extraServiceMarginAmount = extraServiceBillableAmount - extraServiceCostAmount;
        double extraServiceTotal = extraServiceBillableAmount + extraServiceCostAmount;
        double extraServicePercent = extraServiceCostAmount/(extraServiceTotal == 0 ? 1 : extraServiceTotal) * 100;

        ArrayList<LabelValue> extraServicesReportDataValuesList = new ArrayList<>();
        extraServicesReportDataValuesList.add(new LabelValue("Billable",extraServiceBillableAmount));
        extraServicesReportDataValuesList.add(new LabelValue("Cost",extraServiceCostAmount));
        extraServicesReportDataValuesList.add(new LabelValue("Margin",extraServiceMarginAmount));
        extraServicesReportDataValuesList.add(new LabelValue("Extra Service Percent",extraServicePercent));
        return extraServicesReportDataValuesList;

    }

    /**
     * Billed counterpart of the extra service rows, with the same unrounded amounts and the same
     * cost over billed plus cost percent.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginExtraServices(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double extraServiceBilledAmount = costVsBilledWidget.getExtraServiceBilledAmount();
        double extraServiceCostAmount = costVsBilledWidget.getExtraServiceCostAmount();
        double extraServiceMarginAmount = extraServiceBilledAmount - extraServiceCostAmount;
        double extraServiceTotal = extraServiceBilledAmount + extraServiceCostAmount;
        double extraServicePercent = extraServiceCostAmount/(extraServiceTotal == 0 ? 1 : extraServiceTotal) * 100;

        ArrayList<LabelValue> extraServicesReportDataValuesList = new ArrayList<>();

        extraServicesReportDataValuesList.add(new LabelValue("Billed",extraServiceBilledAmount));
        extraServicesReportDataValuesList.add(new LabelValue("Cost",extraServiceCostAmount));
        extraServicesReportDataValuesList.add(new LabelValue("Margin",extraServiceMarginAmount));
        extraServicesReportDataValuesList.add(new LabelValue("Extra Service Percent",extraServicePercent));
        return extraServicesReportDataValuesList;
    }

    /**
     * Expense rows against billable, with rounded amounts and a percent of cost over billable plus
     * cost, as for extra services. Example: billable 800, cost 200 gives margin 600 and 20
     * percent. When both rounded amounts are zero the cost is 0 too, so the percent is 0.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginExpenses(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double expenseBillableAmount = Math.round(costVsBillableWidget.getExpenseBillableAmount());
        double expenseCostAmount = Math.round(costVsBillableWidget.getExpenseCostAmount());
        double expenseMarginAmount = expenseBillableAmount - expenseCostAmount;
        double expensePercent = (expenseBillableAmount + expenseCostAmount) == 0 ?  expenseCostAmount/1 * 100 : expenseCostAmount/(expenseBillableAmount + expenseCostAmount) * 100;

        ArrayList<LabelValue> expensesReportDataValuesList = new ArrayList<>();

        expensesReportDataValuesList.add(new LabelValue("Billable",expenseBillableAmount));
        expensesReportDataValuesList.add(new LabelValue("Cost",expenseCostAmount));
        expensesReportDataValuesList.add(new LabelValue("Margin",expenseMarginAmount));
        expensesReportDataValuesList.add(new LabelValue("Expense Percent",expensePercent));
        return expensesReportDataValuesList;
    }

    /**
     * Billed counterpart of the expense rows; the variable named extraServicePercent holds the
     * expense percent, which goes out under the Expense Percent label.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginExpenses(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double expenseBilledAmount = Math.round(costVsBilledWidget.getExpenseBilledAmount());
        double expenseCostAmount = Math.round(costVsBilledWidget.getExpenseCostAmount());
        double expenseMarginAmount = expenseBilledAmount - expenseCostAmount;
        double extraServicePercent = (expenseBilledAmount + expenseCostAmount) == 0 ? expenseCostAmount/1 * 100 : expenseCostAmount/(expenseBilledAmount + expenseCostAmount) * 100;

        ArrayList<LabelValue> expensesReportDataValuesList = new ArrayList<>();

        expensesReportDataValuesList.add(new LabelValue("Billed",expenseBilledAmount));
        expensesReportDataValuesList.add(new LabelValue("Cost",expenseCostAmount));
        expensesReportDataValuesList.add(new LabelValue("Margin",expenseMarginAmount));
        expensesReportDataValuesList.add(new LabelValue("Expense Percent",extraServicePercent));
        return expensesReportDataValuesList;
    }

    /**
     * Extra expense rows against billable, rounded, with the percent of cost over billable alone,
     * as for services and unlike extra services. Example: billable 400, cost 100 gives margin 300
     * and 25 percent; a zero billable gives cost times 100, so cost 3 with no billable shows 300.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginExtraExpenses(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double extraExpenseBillableAmount= Math.round(costVsBillableWidget.getExtraExpenseBillableAmount());
        double extraExpenseCostAmount= Math.round(costVsBillableWidget.getExtraExpenseCostAmount());
        double extraExpenseMarginAmount=  extraExpenseBillableAmount - extraExpenseCostAmount;
        double extraExpensePercent=  extraExpenseBillableAmount == 0 ? extraExpenseCostAmount/1 * 100 : extraExpenseCostAmount/extraExpenseBillableAmount * 100;

        ArrayList<LabelValue> extraErxpensesReportDataValuesList = new ArrayList<>();

        extraErxpensesReportDataValuesList.add(new LabelValue("Billable",extraExpenseBillableAmount));
        extraErxpensesReportDataValuesList.add(new LabelValue("Cost",extraExpenseCostAmount));
        extraErxpensesReportDataValuesList.add(new LabelValue("Margin",extraExpenseMarginAmount));
        extraErxpensesReportDataValuesList.add(new LabelValue("Extra Expense Percent",extraExpensePercent));
        return extraErxpensesReportDataValuesList;
    }

    /**
     * Billed counterpart of the extra expense rows, with the same rounding and the same cost over
     * billed percent rule.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginExtraExpenses(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double extraExpenseBilledAmount= Math.round(costVsBilledWidget.getExtraExpenseBilledAmount());
        double extraExpenseCostAmount= Math.round(costVsBilledWidget.getExtraExpenseCostAmount());
        double extraExpenseMarginAmount=  extraExpenseBilledAmount - extraExpenseCostAmount;
        double extraExpensePercent=  extraExpenseBilledAmount == 0 ? extraExpenseCostAmount/1 * 100 : extraExpenseCostAmount/extraExpenseBilledAmount * 100;

        ArrayList<LabelValue> extraErxpensesReportDataValuesList = new ArrayList<>();
        extraErxpensesReportDataValuesList.add(new LabelValue("Billed",extraExpenseBilledAmount));
        extraErxpensesReportDataValuesList.add(new LabelValue("Cost",extraExpenseCostAmount));
        extraErxpensesReportDataValuesList.add(new LabelValue("Margin",extraExpenseMarginAmount));
        extraErxpensesReportDataValuesList.add(new LabelValue("Extra Expense Percent",extraExpensePercent));
        return extraErxpensesReportDataValuesList;
    }

    /**
     * Sums services and extra services into Billable, Cost and Margin rows, with no percent row.
     * Service amounts are rounded and extra service amounts are not, so any fraction in the sums
     * comes from the extra part. The margin row always equals the billable total minus the cost
     * total.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginServicesPlusExtraServices(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double serviceBillableAmount = Math.round(costVsBillableWidget.getServiceBillableAmount());
        double serviceCostAmount = Math.round(costVsBillableWidget.getServiceCostAmount());
        double serviceMarginAmount = serviceBillableAmount - serviceCostAmount;

        double extraServiceBillableAmount = costVsBillableWidget.getExtraServiceBillableAmount();
        double extraServiceCostAmount = costVsBillableWidget.getExtraServiceCostAmount();
        double extraServiceMarginAmount = extraServiceBillableAmount - extraServiceCostAmount;


        ArrayList<LabelValue> servicePlusExtraservicesReportDataValuesList = new ArrayList<>();
        servicePlusExtraservicesReportDataValuesList.add(new LabelValue("Billable", serviceBillableAmount + extraServiceBillableAmount  ));
        servicePlusExtraservicesReportDataValuesList.add(new LabelValue("Cost",  serviceCostAmount + extraServiceCostAmount ));
        servicePlusExtraservicesReportDataValuesList.add(new LabelValue("Margin", serviceMarginAmount + extraServiceMarginAmount));

        return servicePlusExtraservicesReportDataValuesList;

    }

    /**
     * Billed counterpart of the service plus extra service totals, taking the same rounded service
     * and unrounded extra service amounts from the CostVsBilledWidget.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginServicesPlusExtraServices(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double serviceBilledAmount = Math.round(costVsBilledWidget.getServiceBilledAmount());
        double serviceCostAmount = Math.round(costVsBilledWidget.getServiceCostAmount());
        double serviceMarginAmount = serviceBilledAmount - serviceCostAmount;

        double extraServiceBilledAmount = costVsBilledWidget.getExtraServiceBilledAmount();
        double extraServiceCostAmount = costVsBilledWidget.getExtraServiceCostAmount();
        double extraServiceMarginAmount = extraServiceBilledAmount - extraServiceCostAmount;

        ArrayList<LabelValue> servicePlusExtraservicesReportDataValuesList = new ArrayList<>();
        servicePlusExtraservicesReportDataValuesList.add(new LabelValue("Billed", serviceBilledAmount + extraServiceBilledAmount  ));
        servicePlusExtraservicesReportDataValuesList.add(new LabelValue("Cost",  serviceCostAmount + extraServiceCostAmount  ));
        servicePlusExtraservicesReportDataValuesList.add(new LabelValue("Margin", serviceMarginAmount + extraServiceMarginAmount ));
        return servicePlusExtraservicesReportDataValuesList;
    }

    /**
     * Sums expenses and extra expenses into Billable, Cost and Margin rows; all four amounts here
     * are rounded, unlike the service sums. Example: expense 800 and 200 with extra 400 and 100
     * give 1200, 300 and margin 900.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginExpensesPlusExtraExpenses(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double expenseBillableAmount = Math.round(costVsBillableWidget.getExpenseBillableAmount());
        double expenseCostAmount = Math.round(costVsBillableWidget.getExpenseCostAmount());
        double expenseMarginAmount = expenseBillableAmount - expenseCostAmount;

        double extraExpenseBillableAmount = Math.round(costVsBillableWidget.getExtraExpenseBillableAmount());
        double extraExpenseCostAmount = Math.round(costVsBillableWidget.getExtraExpenseCostAmount());
        double extraExpenseMarginAmount = extraExpenseBillableAmount - extraExpenseCostAmount;

        ArrayList<LabelValue> expensePlusExtraexpensesReportDataValuesList = new ArrayList<>();
        expensePlusExtraexpensesReportDataValuesList.add(new LabelValue("Billable", (expenseBillableAmount + extraExpenseBillableAmount) ));
        expensePlusExtraexpensesReportDataValuesList.add(new LabelValue("Cost", (expenseCostAmount + extraExpenseCostAmount) ));
        expensePlusExtraexpensesReportDataValuesList.add(new LabelValue("Margin", (expenseMarginAmount + extraExpenseMarginAmount) ));

        return expensePlusExtraexpensesReportDataValuesList;
    }

    /**
     * Billed counterpart of the expense totals, rounding all four amounts the same way.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginExpensesPlusExtraExpenses(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double expenseBilledAmount = Math.round(costVsBilledWidget.getExpenseBilledAmount());
        double expenseCostAmount = Math.round(costVsBilledWidget.getExpenseCostAmount());
        double expenseMarginAmount = expenseBilledAmount - expenseCostAmount;

        double extraExpenseBilledAmount = Math.round(costVsBilledWidget.getExtraExpenseBilledAmount());
        double extraExpenseCostAmount = Math.round(costVsBilledWidget.getExtraExpenseCostAmount());
        double extraExpenseMarginAmount = extraExpenseBilledAmount - extraExpenseCostAmount;

        ArrayList<LabelValue> expensePlusExtraexpensesReportDataValuesList = new ArrayList<>();
        expensePlusExtraexpensesReportDataValuesList.add(new LabelValue("Billed", (expenseBilledAmount + extraExpenseBilledAmount) ));
        expensePlusExtraexpensesReportDataValuesList.add(new LabelValue("Cost", (expenseCostAmount + extraExpenseCostAmount) ));
        expensePlusExtraexpensesReportDataValuesList.add(new LabelValue("Margin", (expenseMarginAmount + extraExpenseMarginAmount) ));

        return expensePlusExtraexpensesReportDataValuesList;
    }

    /**
     * Grand total across services, extra services, expenses and extra expenses against billable,
     * as three rows without a percent. Extra service amounts are the only unrounded ones, matching
     * the per-category builders, so each row equals the sum of the matching rows those builders
     * return.
     */
    public static ArrayList<LabelValue> generateProjectBillableMarginGeneralTotal(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBillableWidget costVsBillableWidget= performanceMarginsWidget.getCostVsBillableWidget();
        double serviceBillableAmount = Math.round(costVsBillableWidget.getServiceBillableAmount());
        double serviceCostAmount = Math.round(costVsBillableWidget.getServiceCostAmount());
        double serviceMarginAmount = serviceBillableAmount - serviceCostAmount;

        double extraServiceBillableAmount = costVsBillableWidget.getExtraServiceBillableAmount();
        double extraServiceCostAmount = costVsBillableWidget.getExtraServiceCostAmount();
        double extraServiceMarginAmount = extraServiceBillableAmount - extraServiceCostAmount;

        double expenseBillableAmount = Math.round(costVsBillableWidget.getExpenseBillableAmount());
        double expenseCostAmount = Math.round(costVsBillableWidget.getExpenseCostAmount());
        double expenseMarginAmount = expenseBillableAmount - expenseCostAmount;

        double extraExpenseBillableAmount = Math.round(costVsBillableWidget.getExtraExpenseBillableAmount());
        double extraExpenseCostAmount = Math.round(costVsBillableWidget.getExtraExpenseCostAmount());
        double extraExpenseMarginAmount = extraExpenseBillableAmount - extraExpenseCostAmount;

        ArrayList<LabelValue> billableMarginGeneralTotalList = new ArrayList<>();
        billableMarginGeneralTotalList.add(new LabelValue("Billable", (serviceBillableAmount + extraServiceBillableAmount + expenseBillableAmount + extraExpenseBillableAmount)));
        billableMarginGeneralTotalList.add(new LabelValue("Cost",  (serviceCostAmount + extraServiceCostAmount + expenseCostAmount + extraExpenseCostAmount)));
        billableMarginGeneralTotalList.add(new LabelValue("Margin", (serviceMarginAmount + extraServiceMarginAmount + expenseMarginAmount + extraExpenseMarginAmount) ));

        return billableMarginGeneralTotalList;
    }

    /**
     * Billed counterpart of the grand total, built from the CostVsBilledWidget; the list keeps the
     * billable-named variable but holds billed rows.
     */
    public static ArrayList<LabelValue> generateProjectBilledMarginGeneralTotal(Object object){

        PerformanceMarginsWidget performanceMarginsWidget= (PerformanceMarginsWidget) object;
        CostVsBilledWidget costVsBilledWidget= performanceMarginsWidget.getCostVsBilledWidget();
        double serviceBillletAmount = Math.round(costVsBilledWidget.getServiceBilledAmount());
        double serviceCostAmount = Math.round(costVsBilledWidget.getServiceCostAmount());
        double serviceMarginAmount = serviceBillletAmount - serviceCostAmount;

        double extraServiceBilledAmount = costVsBilledWidget.getExtraServiceBilledAmount();
        double extraServiceCostAmount = costVsBilledWidget.getExtraServiceCostAmount();
        double extraServiceMarginAmount = extraServiceBilledAmount - extraServiceCostAmount;

        double expenseBilledAmount = Math.round(costVsBilledWidget.getExpenseBilledAmount());
        double expenseCostAmount = Math.round(costVsBilledWidget.getExpenseCostAmount());
        double expenseMarginAmount = expenseBilledAmount - expenseCostAmount;

        double extraExpenseBilledAmount = Math.round(costVsBilledWidget.getExtraExpenseBilledAmount());
        double extraExpenseCostAmount = Math.round(costVsBilledWidget.getExtraExpenseCostAmount());
        double extraExpenseMarginAmount = extraExpenseBilledAmount - extraExpenseCostAmount;

        ArrayList<LabelValue> billableMarginGeneralTotalList = new ArrayList<>();
        billableMarginGeneralTotalList.add(new LabelValue("Billed", (serviceBillletAmount + extraServiceBilledAmount + expenseBilledAmount + extraExpenseBilledAmount) ));
        billableMarginGeneralTotalList.add(new LabelValue("Cost", (serviceCostAmount + extraServiceCostAmount + expenseCostAmount + extraExpenseCostAmount ) ));
        billableMarginGeneralTotalList.add(new LabelValue("Margin", (serviceMarginAmount + extraServiceMarginAmount + expenseMarginAmount + extraExpenseMarginAmount ) ));

        return billableMarginGeneralTotalList;
    }

    /**
     * Service rows of contract analysis: Limit is the service contract, Used and Balance come
     * straight from the widget, and Percent is used over contract times 100. A zero contract is
     * replaced by 1 before dividing, so the percent is then used times 100. Balance is read, not
     * computed, so it need not equal limit minus used.
     */
    public static ArrayList<LabelValue> generateProjectServicesContractAnalysis(Object object){

        ContractAnalysisWidget contractAnalysisWidget= (ContractAnalysisWidget) object;
        double contract = contractAnalysisWidget.getServiceContract();
        double used = contractAnalysisWidget.getServicesUsed();
        double balance = contractAnalysisWidget.getServicesRemaining();
        // Example: a service contract of 5000 with 1250 used gives 1250/5000*100 = 25.0.
        double percentage = (contractAnalysisWidget.getServiceContract() == 0 ? 1 : contractAnalysisWidget.getServiceContract()) != 0 ? contractAnalysisWidget.getServicesUsed()/(contractAnalysisWidget.getServiceContract() == 0 ? 1 : contractAnalysisWidget.getServiceContract()) *100 : 0.00;

        ArrayList<LabelValue> expensesContractAnalysisList  = new ArrayList<>();
        expensesContractAnalysisList.add(new LabelValue("Limit", contract));
        expensesContractAnalysisList.add(new LabelValue("Used", used));
        expensesContractAnalysisList.add(new LabelValue("Balance",balance));
        expensesContractAnalysisList.add(new LabelValue("Percent", percentage));

        return expensesContractAnalysisList;
    }

    /**
     * Expense rows of contract analysis, built the same way from the expense contract, used and
     * remaining values.
     */
    public static ArrayList<LabelValue> generateProjectExpensesContractAnalysis(Object object){

        ContractAnalysisWidget contractAnalysisWidget= (ContractAnalysisWidget) object;
        double contract = contractAnalysisWidget.getExpenseContract();
        double used = contractAnalysisWidget.getExpensesUsed();
        double balance = contractAnalysisWidget.getExpenseRemaining();
        // Example: an expense contract of 0 with 40 used gives 40/1*100 = 4000.
        double percentage = (contractAnalysisWidget.getExpenseContract() == 0 ? 1 : contractAnalysisWidget.getExpenseContract())  != 0 ? contractAnalysisWidget.getExpensesUsed()/(contractAnalysisWidget.getExpenseContract() == 0 ? 1 : contractAnalysisWidget.getExpenseContract()) *100 : 0.00;

        ArrayList<LabelValue> expensesContractAnalysisList  = new ArrayList<>();
        expensesContractAnalysisList.add(new LabelValue("Limit", contract));
        expensesContractAnalysisList.add(new LabelValue("Used", used));
        expensesContractAnalysisList.add(new LabelValue("Balance",balance));
        expensesContractAnalysisList.add(new LabelValue("Percent", percentage));

        return expensesContractAnalysisList;
    }

    /**
     * Combined contract rows: Limit and Used sum services and expenses, and Balance is computed as
     * limit minus used instead of read from the widget's remaining values; no percent row.
     * Example: 5000 + 1000 limit and 1250 + 250 used give 6000, 1500, 4500.
     */
    public static ArrayList<LabelValue> generateProjectTotalContractAnalysis(Object object){

        ContractAnalysisWidget contractAnalysisWidget= (ContractAnalysisWidget) object;
        double servicesContract = contractAnalysisWidget.getServiceContract();
        double servicesUsed = contractAnalysisWidget.getServicesUsed();
        double servicesBalance = contractAnalysisWidget.getServicesRemaining();
        double expensesContract = contractAnalysisWidget.getExpenseContract();
        double expensesUsed = contractAnalysisWidget.getExpensesUsed();
        double expensesBalance = contractAnalysisWidget.getExpenseRemaining();

        double totalLimit = servicesContract + expensesContract;
        double totalUsed = servicesUsed + expensesUsed;

        ArrayList<LabelValue> TotalContractAnalysisList  = new ArrayList<>();
        TotalContractAnalysisList.add(new LabelValue("Limit", totalLimit));
        TotalContractAnalysisList.add(new LabelValue("Used", totalUsed));
        TotalContractAnalysisList.add(new LabelValue("Balance", totalLimit - totalUsed));


        return TotalContractAnalysisList;
    }

    /**
     * Service rows of budget analysis: Limit is the service budget, Used and Balance come from the
     * widget as they are, and Percent is used over budget times 100 with a zero budget divided as
     * 1. Example: budget 2000 with 500 used gives 25.
     */
    public static ArrayList<LabelValue> generateProjectServicesBudgetAnalysis(Object object){

        BudgetAnalysisWidget budgetAnalysisWidget= (BudgetAnalysisWidget) object;
        double limit =  budgetAnalysisWidget.getServiceBudget();
        double used =  budgetAnalysisWidget.getServicesUsed();
        double balance =  budgetAnalysisWidget.getServicesRemaining();
        double percent = (budgetAnalysisWidget.getServiceBudget() == 0 ? 1 : budgetAnalysisWidget.getServiceBudget())  != 0 ? budgetAnalysisWidget.getServicesUsed() / (budgetAnalysisWidget.getServiceBudget() == 0 ? 1 : budgetAnalysisWidget.getServiceBudget()) * 100 : 0.00;

        double expenseBudget =  budgetAnalysisWidget.getExpenseBudget();
        double expenseused =  budgetAnalysisWidget.getExpensesUsed();
        double expenseBalance =  budgetAnalysisWidget.getExpenseRemaining();

        ArrayList<LabelValue> expensesContractAnalysisList  = new ArrayList<>();
        expensesContractAnalysisList.add(new LabelValue("Limit", limit));
        expensesContractAnalysisList.add(new LabelValue("Used", used));
        expensesContractAnalysisList.add(new LabelValue("Balance",balance));
        expensesContractAnalysisList.add(new LabelValue("Percent",percent));

        return expensesContractAnalysisList;
    }

    /**
     * Expense rows of budget analysis with the percent in one expression: used over budget, or
     * over 1 when the budget is zero, times 100; budget 400 with 100 used gives 25.
     */
    public static ArrayList<LabelValue> generateProjectExpensesBudgetAnalysis(Object object){

        BudgetAnalysisWidget budgetAnalysisWidget= (BudgetAnalysisWidget) object;
        double limit =  budgetAnalysisWidget.getExpenseBudget();
        double used =  budgetAnalysisWidget.getExpensesUsed();
        double balance =  budgetAnalysisWidget.getExpenseRemaining();
        double percent = budgetAnalysisWidget.getExpensesUsed() / (budgetAnalysisWidget.getExpenseBudget() == 0 ? 1 : budgetAnalysisWidget.getExpenseBudget()) * 100;

        ArrayList<LabelValue> expensesContractAnalysisList  = new ArrayList<>();
        expensesContractAnalysisList.add(new LabelValue("Limit", limit));
        expensesContractAnalysisList.add(new LabelValue("Used", used));
        expensesContractAnalysisList.add(new LabelValue("Balance",balance));
        expensesContractAnalysisList.add(new LabelValue("Percent",percent));

        return expensesContractAnalysisList;
    }

    /**
     * Combined budget rows summing services and expenses, with Balance computed as limit minus
     * used and no percent row.
     */
    public static ArrayList<LabelValue> generateProjectTotalBudgetAnalysis(Object object){

        BudgetAnalysisWidget budgetAnalysisWidget= (BudgetAnalysisWidget) object;
        double servicesBudget =  budgetAnalysisWidget.getServiceBudget();
        double servicesUsed =  budgetAnalysisWidget.getServicesUsed();
        double expenseBudget =  budgetAnalysisWidget.getExpenseBudget();
        double expensesUsed =  budgetAnalysisWidget.getExpensesUsed();

        double totalLimit = servicesBudget + expenseBudget;
        double totalUsed = servicesUsed + expensesUsed;

        ArrayList<LabelValue> TotalbudgetAnalysisList  = new ArrayList<>();
        TotalbudgetAnalysisList .add(new LabelValue("Limit", totalLimit));
        TotalbudgetAnalysisList .add(new LabelValue("Used", totalUsed));
        TotalbudgetAnalysisList .add(new LabelValue("Balance", totalLimit - totalUsed));

        return TotalbudgetAnalysisList ;
    }

    /**
     * Engagement retainer rows: Received adds the project and parent project retainers, Used adds
     * their used amounts, Balance adds their available amounts, and Percent is used over received
     * times 100. Example: project 500 and parent 300 received with 200 used gives 25. Balance
     * comes from the available values, not from received minus used.
     */
    public static ArrayList<LabelValue> generateProjectRetainerEngagement(Object object){

        Retainer retainer= (Retainer) object;
        double parentProjectRetainer =  retainer.getParentProjectRetainerAvailable();
        double parentProjectRetainerUsed =  retainer.getParentProjectRetainerUsed();
        double projectRetainer =  retainer.getProjectRetainerAvailable();
        double projectRetainerUsed =  retainer.getProjectRetainerUsed();

        double projectRetainerReceived =  retainer.getProjectRetainer() + retainer.getParentProjectRetainer();
        double projectRetainerBalance =  parentProjectRetainer + projectRetainer;
        double projectRUsedebalance = parentProjectRetainerUsed + projectRetainerUsed;

        double clientRetainerReceived =  retainer.getClientRetainer();
        double clientRetainerBalance =  retainer.getClientRetainerAvailable();
        double clientRetainerUsed =  retainer.getClientRetainerUsed();

        // A zero received total divides by 1, so the percent becomes the used total times 100.
        double percentage = (projectRetainerReceived == 0 ? 1 : projectRetainerReceived) != 0 ? (parentProjectRetainerUsed + projectRetainerUsed) / (projectRetainerReceived == 0 ? 1 : projectRetainerReceived) * 100 : 0;

        ArrayList<LabelValue> projectRetainerList  = new ArrayList<>();
        projectRetainerList.add(new LabelValue("Received", projectRetainerReceived));
        projectRetainerList.add(new LabelValue("Used", projectRUsedebalance));
        projectRetainerList.add(new LabelValue("Balance",projectRetainerBalance));
        projectRetainerList.add(new LabelValue("Percent",percentage));

        return projectRetainerList;
    }

    /**
     * Client retainer rows: received, used and available straight from the retainer, with Percent
     * as the absolute ratio of used to received times 100; a zero received divides by 1. Example:
     * received 1000 with 400 used gives 40.
     */
    public static ArrayList<LabelValue> generateProjectRetainerClient(Object object){

        Retainer retainer= (Retainer) object;
        double clientRetainerReceived =  retainer.getClientRetainer();
        double clientRetainerBalance =  retainer.getClientRetainerAvailable();
        double clientRetainerUsed =  retainer.getClientRetainerUsed();
        double percentage = Math.abs(clientRetainerUsed / (clientRetainerReceived == 0 ? 1 : clientRetainerReceived)) * 100 ;

        ArrayList<LabelValue> clientRetainerList  = new ArrayList<>();
        clientRetainerList.add(new LabelValue("Received", clientRetainerReceived));
        clientRetainerList.add(new LabelValue("Used", clientRetainerUsed));
        clientRetainerList.add(new LabelValue("Balance",clientRetainerBalance));
        clientRetainerList.add(new LabelValue("Percent",percentage));

        return clientRetainerList;
    }

    /**
     * Total retainer rows combining project, parent project and client: Received and Used are
     * sums, and Balance is received minus used, computed here rather than from the available
     * values, so it can differ from adding the balances shown by the other retainer builders.
     */
    public static ArrayList<LabelValue> generateProjectRetainerTotal(Object object){


        Retainer retainer= (Retainer) object;
        double parentProjectRUsed =  retainer.getParentProjectRetainerUsed();
        double projectRetainerUsed =  retainer.getProjectRetainerUsed();

        double projectRReceived =  retainer.getProjectRetainer() + retainer.getParentProjectRetainer();
        double clientRetainerReceived =  retainer.getClientRetainer();
        double clientRetainerUsed =  retainer.getClientRetainerUsed();
        double totalRetainerReceived = projectRReceived + clientRetainerReceived;

        ArrayList<LabelValue> totalReceivedList  = new ArrayList<>();
        totalReceivedList.add(new LabelValue("Received", totalRetainerReceived));
        totalReceivedList.add(new LabelValue("Used", parentProjectRUsed + projectRetainerUsed + clientRetainerUsed));
        totalReceivedList.add(new LabelValue("Balance",totalRetainerReceived - (parentProjectRUsed + projectRetainerUsed + clientRetainerUsed)));
        return totalReceivedList;
    }

/**
 * Pie chart kinds with codes 0 to 4; fromCode and getCode translate with switches rather than
 * through the stored code field, so a new constant needs a case in both switches.
 */
public enum ProjectPerformancePieChartType {
        projectBilling(0),projectEarnedValue(1),projectProfitability(2),projectutilization(3),none(4);
    private int code;
   ProjectPerformancePieChartType(int code) {
                this.code = code;
            }
    /**
     * Any code outside 0 to 3, negatives included, maps to none.
     */
    public static ProjectPerformancePieChartType fromCode(int code) {
        switch (code) {
            case 0:
                return projectBilling;
            case 1:
                return projectEarnedValue;
            case 2:
                return projectProfitability;
            case 3:
                return projectutilization;
            default:
                return none;
        }
    }
    /**
     * Returns the same numbers as the constructor codes, with none and any unlisted constant
     * giving 4; a null argument throws NullPointerException because switching on a null enum does.
     */
    public static int getCode(ProjectPerformancePieChartType selection) {
        switch (selection) {
            case projectBilling:
                return 0;
            case projectEarnedValue:
                return 1;
            case projectProfitability:
                return 2;
            case projectutilization:
                return 3;
            default:
                return 4;
        }
    }
    }
    /**
     * Progress bar chart kinds with codes 0 to 3; fromCode sends every code other than 0, 1 and 2
     * to none.
     */
    public enum ProjectPerformanceProgressBarChartType {
        contractAnalysis(0),budgetAnalysis(1),retainers(2),none(3);
        private int code;
        ProjectPerformanceProgressBarChartType(int code) {
            this.code = code;
        }
        public static ProjectPerformanceProgressBarChartType fromCode(int code) {
            switch (code) {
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
         * Takes a ProjectPerformanceBarChartType, not this enum, and returns 0 for
         * billabilityAnalysis and 1 otherwise, the same results as
         * ProjectPerformanceBarChartType.getCode.
         */
        public static int getCode(ProjectPerformanceBarChartType selection) {
            switch (selection) {
                case billabilityAnalysis:
                    return 0;
                default:
                    return 1;
            }
        }

    }
    /**
     * Bar chart kinds: billabilityAnalysis is 0 and none is 1, and fromCode maps every other code
     * to none.
     */
    public enum ProjectPerformanceBarChartType {
        billabilityAnalysis(0),none(1);


        private int code;
        ProjectPerformanceBarChartType(int code) {
            this.code = code;
        }
        public static ProjectPerformanceBarChartType fromCode(int code) {
            switch (code) {
                case 0:
                    return billabilityAnalysis;
                default:
                    return none;
        }
    }




        /**
         * Mirrors fromCode: 0 for billabilityAnalysis and 1 for none; a null argument throws
         * NullPointerException.
         */
        public static int getCode(ProjectPerformanceBarChartType selection) {
            switch (selection) {
                case billabilityAnalysis:
                    return 0;
                default:
                    return 1;
            }
        }

    }
}
