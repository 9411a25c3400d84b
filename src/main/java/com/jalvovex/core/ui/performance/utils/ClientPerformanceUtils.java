/*
 * Turns a client performance model into the numbers, pie slices, bar and line data sets and
 * label/value lists that the performance screens draw; two getters read a project performance
 * model instead. Most getters walk from the model to one widget and collapse a null model, null
 * widget or null field to 0.0. The pie builders combine those getters into percentage slices. The
 * billing and work-in-hand pie builders store their percentages in static fields that the label
 * methods read later, and the line chart builder replaces the static x-axis label list, so each
 * builder must run before its label or axis is read. The margin and retainer methods take an
 * untyped object, cast it to the widget they expect, and return fixed-order lists of labelled
 * amounts.
 */
package com.jalvovex.core.ui.performance.utils;

import android.content.Context;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.clientperformance.BillabilityWidget;
import com.jalvovex.core.model.clientperformance.BillingWidget;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.clientperformance.CostVsBillableWidget;
import com.jalvovex.core.model.clientperformance.CostVsBilledWidget;
import com.jalvovex.core.model.clientperformance.EarnedValue;
import com.jalvovex.core.model.clientperformance.EarnedValueWidget;
import com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget;
import com.jalvovex.core.model.clientperformance.ProfitabilityWidget;
import com.jalvovex.core.model.clientperformance.Retainer;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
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
 * Every member is static, so the static fields below are shared by all callers, and one call's
 * results stay visible to the next caller.
 */
public class ClientPerformanceUtils {
    /**
     * Percentages left by the last pie build: paidPercent is set by the billing builder, and
     * completedPercent and balanceWorkPercent by the work-in-hand builder. They start at 0.0, so a
     * label read before any build shows 0%.
     */
    private static Double paidPercent = 0.0, completedPercent = 0.0, balanceWorkPercent = 0.0;

    /**
     * Interval labels of the last earned value line chart, replaced on each call to
     * getClientEarnedValueEntries. It stays null until the first call and is an empty list after a
     * call with fewer than two points.
     */
    public static ArrayList<String> x_AxisValue;

    /***
     * ****************************************************
     * Receivable Amount Details
     * *************************************************
     */
    public static Double getNetBilled(ClientPerformanceModel clientPerformanceModel) {
        // Reads the net billed amount from the billing widget. A null model, a null widget or a
        // null amount all give 0.0, so callers can use the result without a null check; most of
        // the getters below follow the same three-level fallback.
        Double netBilled = 0.0;
        if (clientPerformanceModel != null) {
            BillingWidget receivable = clientPerformanceModel.getBillingWidget();
            if (receivable != null) {
                Double netBilledAmount = receivable.getNetBilledAmount();
                // The int literal 0 meets a Double operand in the conditional, so the result is
                // promoted to double and boxed, giving 0.0 rather than an Integer.
                netBilled = netBilledAmount == null ? 0 : netBilledAmount;
            }
        }
        return netBilled;
    }

    /**
     * Paid amount from the same billing widget as getNetBilled; the billing pie uses it as the
     * numerator of its paid slice.
     */
    public static Double getPaid(ClientPerformanceModel clientPerformanceModel) {
        Double paidAmount = 0.0;
        if (clientPerformanceModel != null) {
            BillingWidget receivable = clientPerformanceModel.getBillingWidget();
            if (receivable != null) {
                Double netReceivableAmount = receivable.getPaidAmount();
                paidAmount = netReceivableAmount == null ? 0 : netReceivableAmount;
            }
        }
        return paidAmount;
    }

    /**
     * Outstanding balance from the billing widget, which the billing pie divides by net billed to
     * size its balance slice.
     */
    public static Double getBillingBalance(ClientPerformanceModel clientPerformanceModel) {
        Double balance = 0.0;
        if (clientPerformanceModel != null) {
            BillingWidget receivable = clientPerformanceModel.getBillingWidget();
            if (receivable != null) {
                Double netReceivableBalance = receivable.getBalance();
                balance = netReceivableBalance == null ? 0 : netReceivableBalance;
            }
        }
        return balance;
    }

    /* get WorkInHand Amount Details*/

    /**
     * calculated as contract amount minus billed amount
     */
    public static Double getWorkInHandBalance(ClientPerformanceModel clientPerformanceModel) {
        // Computes rather than reads its value: the earned value widget's contract amount minus
        // its billed amount, so a contract of 1000.0 with 400.0 billed gives 600.0. A null model
        // or widget still gives 0.0.
        Double balance = 0.0;
        if (clientPerformanceModel != null) {
            EarnedValueWidget earnedValue = clientPerformanceModel.getEarnedValueWidget();
            if (earnedValue != null) {
                Double netReceivableBalance = earnedValue.getContractAmount()
                        - earnedValue.getBilledAmount();
                balance = netReceivableBalance == null ? 0 : netReceivableBalance;
            }
        }
        return balance;
    }

    /**
     * Contract amount from the earned value widget; the work-in-hand pie uses it as the divisor
     * for its completed and balance slices.
     */
    public static Double getContractAmount(ClientPerformanceModel clientPerformanceModel) {
        Double contractAmount = 0.0;
        if (clientPerformanceModel != null) {
            EarnedValueWidget earnedValue = clientPerformanceModel.getEarnedValueWidget();
            if (earnedValue != null) {
                Double netWorkInHandAmount = earnedValue.getContractAmount();
                contractAmount = netWorkInHandAmount == null ? 0 : netWorkInHandAmount;
            }
        }
        return contractAmount;
    }

    /**
     * Work-in-hand value read directly from the earned value widget. The work-in-hand pie does not
     * call this getter and works from the billed amount instead.
     */
    public static Double getWorkInHandAmount(ClientPerformanceModel clientPerformanceModel) {
        Double workInHandAmount = 0.0;
        if (clientPerformanceModel != null) {
            EarnedValueWidget earnedValue = clientPerformanceModel.getEarnedValueWidget();
            if (earnedValue != null) {
                Double netWorkInHand = earnedValue.getWorkInHand();
                workInHandAmount = netWorkInHand == null ? 0 : netWorkInHand;
            }
        }
        return workInHandAmount;
    }

    /**
     * Earned value percentage exactly as stored on the widget, with no scaling to or from a 0 to
     * 100 range.
     */
    public static Double getEarnedValuePercentage(ClientPerformanceModel clientPerformanceModel) {
        Double earnedValuePerc = 0.0;
        if (clientPerformanceModel != null) {
            EarnedValueWidget earnedValue = clientPerformanceModel.getEarnedValueWidget();
            if (earnedValue != null) {
                Double netEarnedValuePerc = earnedValue.getEarnedValuePercent();
                earnedValuePerc = netEarnedValuePerc == null ? 0 : netEarnedValuePerc;
            }
        }
        return earnedValuePerc;
    }

    /**
     * Billed amount from the earned value widget, kept separately from the billed amount on the
     * profitability widget; the work-in-hand pie treats this value as the completed amount.
     */
    public static Double getBilledAmount(ClientPerformanceModel clientPerformanceModel) {
        Double billedAmount = 0.0;
        if (clientPerformanceModel != null) {
            EarnedValueWidget earnedValue = clientPerformanceModel.getEarnedValueWidget();
            if (earnedValue != null) {
                Double netBilledAmt = earnedValue.getBilledAmount();
                billedAmount = netBilledAmt == null ? 0 : netBilledAmt;
            }
        }
        return billedAmount;
    }

    /* Profitability amount details */

    public static Double getProfitabilityBilledAmount(ClientPerformanceModel clientPerformanceModel) {
        // Billed amount from the profitability widget, used by the profitability pie as the
        // divisor for both of its slices.
        Double profitabilityBilledAmount = 0.0;
        if (clientPerformanceModel != null) {
            ProfitabilityWidget profitability = clientPerformanceModel.getProfitabilityWidget();
            if (profitability != null) {
                Double _profitabilityBilledAmount = profitability.getBilledAmount();
                profitabilityBilledAmount = _profitabilityBilledAmount == null ? 0 : _profitabilityBilledAmount;
            }
        }
        return profitabilityBilledAmount;
    }

    /**
     * Reads the same profitability cost field as getCostAmount, so both return equal values for
     * the same model.
     */
    public static Double getProfitabilityCostAmount(ClientPerformanceModel clientPerformanceModel) {
        Double profitabilityTotalAmount = 0.0;
        if (clientPerformanceModel != null) {
            ProfitabilityWidget profitability = clientPerformanceModel.getProfitabilityWidget();
            if (profitability != null) {
                Double _profitabilityTotalAmount = profitability.getCostAmount();
                profitabilityTotalAmount = _profitabilityTotalAmount == null ? 0 : _profitabilityTotalAmount;
            }
        }
        return profitabilityTotalAmount;
    }

    /**
     * Profit from the profitability widget; getProfitAmount reads the same field and returns the
     * same value.
     */
    public static Double getProfit(ClientPerformanceModel clientPerformanceModel) {
        Double profit = 0.0;
        if (clientPerformanceModel != null) {
            ProfitabilityWidget profitability = clientPerformanceModel.getProfitabilityWidget();
            if (profitability != null) {
                Double _profit = profitability.getProfit();
                profit = _profit == null ? 0 : _profit;
            }
        }
        return profit;
    }

    /**
     * Cost amount from the profitability widget, identical in result to
     * getProfitabilityCostAmount.
     */
    public static Double getCostAmount(ClientPerformanceModel clientPerformanceModel) {
        Double costAmount = 0.0;
        if (clientPerformanceModel != null) {
            ProfitabilityWidget profitability = clientPerformanceModel.getProfitabilityWidget();
            if (profitability != null) {
                Double _costAmount = profitability.getCostAmount();
                costAmount = _costAmount == null ? 0 : _costAmount;
            }
        }
        return costAmount;
    }

    /**
     * Second accessor for the profitability profit field, returning the same value as getProfit.
     */
    public static Double getProfitAmount(ClientPerformanceModel clientPerformanceModel) {
        Double profitAmount = 0.0;
        if (clientPerformanceModel != null) {
            ProfitabilityWidget profitability = clientPerformanceModel.getProfitabilityWidget();
            if (profitability != null) {
                Double _profitAmount = profitability.getProfit();
                profitAmount = _profitAmount == null ? 0 : _profitAmount;
            }
        }
        return profitAmount;
    }

    /**
     * Profit percentage as supplied by the widget, not recomputed from profit and billed amount,
     * so it can differ from the profit slice that the profitability pie derives.
     */
    public static Double getProfitPercentage(ClientPerformanceModel clientPerformanceModel) {
        Double profitPercentage = 0.0;
        if (clientPerformanceModel != null) {
            ProfitabilityWidget profitability = clientPerformanceModel.getProfitabilityWidget();
            if (profitability != null) {
                Double _profitPercentage = profitability.getProfitPercentage();
                profitPercentage = _profitPercentage == null ? 0 : _profitPercentage;
            }
        }
        return profitPercentage;
    }

    /* Utilization hours of a project */

    public static Double getBillableHours(ProjectPerformanceModel projectPerformanceModel) {
        // Billable hours from a project model's utilization widget rather than from a client
        // model, with the same null-to-0.0 fallbacks as the client getters.
        Double billableHours = 0.0;
        if (projectPerformanceModel != null) {
            UtilizationWidget utilization = projectPerformanceModel.getUtilizationWidget();
            if (utilization != null) {
                Double _billableHours = utilization.getBillableHours();
                billableHours = _billableHours == null ? 0 : _billableHours;
            }
        }
        return billableHours;
    }

    /**
     * Non-billable hours from the project utilization widget, the counterpart of getBillableHours.
     */
    public static Double getNonBillableHours(ProjectPerformanceModel projectPerformanceModel) {
        Double nonBillableHours = 0.0;
        if (projectPerformanceModel != null) {
            UtilizationWidget utilization = projectPerformanceModel.getUtilizationWidget();
            if (utilization != null) {
                Double _nonBillableHours = utilization.getNonBillableHours();
                nonBillableHours = _nonBillableHours == null ? 0 : _nonBillableHours;
            }
        }
        return nonBillableHours;
    }

    /**
     * Billable percentage as stored on the client billability widget. The billability pie computes
     * its own percentages from hours and does not use this value.
     */
    public static Double getBillablePercentage(ClientPerformanceModel clientPerformanceModel) {
        Double billablePercentage = 0.0;
        if (clientPerformanceModel != null) {
            BillabilityWidget widget = clientPerformanceModel.getBillabilityWidget();
            if (widget != null) {
                Double _billablePercentage = widget.getBillablePercentage();
                billablePercentage = _billablePercentage == null ? 0 : _billablePercentage;
            }
        }
        return billablePercentage;
    }


    /**
     * Names the pie charts by an integer code, with none as the fallback for any code outside 0 to
     * 3.
     */
    public enum ClientPerformancePieChartType {
        billing(0),
        workInHand(1),
        profitability(2),
        billablity(3),
        none(4);

        //region Private Property
        private int code;
        //endregion

        //region Constructor
        ClientPerformancePieChartType(int i) {
            // The code is stored here, but fromCode and getCode map values through their own
            // switch statements, so changing a constant's code means changing both switches as
            // well.
            this.code = i;
        }

        //endregion
        //region Static Methods
        public static ClientPerformancePieChartType fromCode(int i) {
            // Maps 0 to 3 to the four charts. Negative numbers and anything from 4 upward fall to
            // default, so fromCode(4) and fromCode(99) both return none.
            switch (i) {
                case 0:
                    return billing;
                case 1:
                    return workInHand;
                case 2:
                    return profitability;
                case 3:
                    return billablity;
                default:
                    return none;
            }
        }

        /**
         * Inverse of fromCode: none gives 4, so codes 0 to 4 survive a round trip. A null
         * selection throws NullPointerException when the switch evaluates it.
         */
        public static int getCode(ClientPerformancePieChartType selection) {
            switch (selection) {
                case billing:
                    return 0;
                case workInHand:
                    return 1;
                case profitability:
                    return 2;
                case billablity:
                    return 3;
                default:
                    return 4;
            }
        }
        //endregion
    }


    /**
     * Bar chart kinds: one real chart, billability analysis, plus none as the fallback.
     */
    public enum ClientPerformanceBarChartType {
        billabilityAnalysis(0),
        none(1);

        //region Private Property
        private int code;
        //endregion
        //region Constructor
        ClientPerformanceBarChartType(int i) {
            this.code = i;
        }

        //endregion
        //region Static Methods
        public static ClientPerformanceBarChartType fromCode(int i) {
            // Only 0 maps to billabilityAnalysis; every other int, negative ones included, maps to
            // none.
            switch (i) {
                case 0:
                    return billabilityAnalysis;
                default:
                    return none;
            }
        }

        /**
         * Returns 0 for billabilityAnalysis and 1 for none, the same codes the constructors
         * receive.
         */
        public static int getCode(ClientPerformanceBarChartType selection) {
            switch (selection) {
                case billabilityAnalysis:
                    return 0;
                default:
                    return 1;
            }
        }
        //endregion
    }


    /* PIE CHART ENTRIES */

    /***
     * Billing pie chart entries: balance, paid, and a full placeholder slice when both are empty
     */
    public static ArrayList<PieEntry> getBillingPieChartPercentEntries(ClientPerformanceModel clientPerformanceModel) {
        // Builds three slices in a fixed order: balance, paid and a placeholder. Both real slices
        // are percentages of net billed, and the placeholder fills the chart only when both are
        // zero.
        ArrayList<PieEntry> entiersFinal = new ArrayList<>();
        Double paid = getPaid(clientPerformanceModel);
        Double net_Billed = getNetBilled(clientPerformanceModel);
        Double balance = getBillingBalance(clientPerformanceModel);

        // A net billed of 0.0 is replaced by 1.0 to avoid dividing by zero. The percentages then
        // equal the raw amounts times 100, so a paid amount of 5.0 gives 500.
        net_Billed = (net_Billed == 0.0) ? 1.0 : net_Billed;

        // Stored in the static paidPercent for getPaidPercentage, and overwritten on every call,
        // even for a null model. Math.abs keeps slices non-negative: paid 400.0 of net billed
        // 1000.0 gives 40.0, and a balance of 600.0 gives 60.0.
        paidPercent = (Math.abs(paid / net_Billed)) * 100;
        Double _balancePercent = (Math.abs(balance / net_Billed)) * 100;


        PieEntry pieEntry_1 = new PieEntry(_balancePercent.floatValue());
        PieEntry pieEntry_2 = new PieEntry(paidPercent.floatValue());
        PieEntry pieEntry_3;
        // Both slices are zero when paid and balance are zero, or when the model or widget is
        // missing. The chart then gets a single 100 placeholder slice and two zero slices, so it
        // never renders empty.
        if (_balancePercent == 0 && paidPercent == 0) {
            pieEntry_3 = new PieEntry(100);
            pieEntry_1 = new PieEntry(0);
            pieEntry_2 = new PieEntry(0);
        } else {
            pieEntry_3 = new PieEntry(0);
        }
        // Callers get the slices by position: index 0 is balance, 1 is paid and 2 is the
        // placeholder.
        entiersFinal.add(pieEntry_1);
        entiersFinal.add(pieEntry_2);
        entiersFinal.add(pieEntry_3);
        return entiersFinal;
    }


    /***
     * Profitability pie chart entries: profit, cost, and a placeholder slice
     */

    public static ArrayList<PieEntry> getProfitabilityPieChartPercentEntries(ClientPerformanceModel clientPerformanceModel) {
        // Builds profit, cost and placeholder slices, with cost and profit taken as percentages of
        // the profitability billed amount. For example, billed 500.0, cost 300.0 and profit 200.0
        // give a profit slice of 40.0 and a cost slice of 60.0.
        ArrayList<PieEntry> entiersFinal = new ArrayList<>();
        Double billedAmount = getProfitabilityBilledAmount(clientPerformanceModel);
        Double totalAmount = getProfitabilityCostAmount(clientPerformanceModel);
        Double profitAmount = getProfit(clientPerformanceModel);

        // A billed amount of zero becomes 1.0, so the slices then show raw cost and profit times
        // 100.
        billedAmount = (billedAmount == 0.0) ? 1.0 : billedAmount;

        Double costPercent = (Math.abs(totalAmount / billedAmount)) * 100;
        // Abs is applied after scaling here and before scaling for cost; the result is the same,
        // so a loss of -50.0 on 500.0 billed still gives a slice of 10.0.
        Double profitPercent = Math.abs((profitAmount / billedAmount) * 100);

        PieEntry pieEntry_2 = new PieEntry(profitPercent.floatValue());
        PieEntry pieEntry_1 = new PieEntry(costPercent.floatValue());
        PieEntry pieEntry_3;
        // When both percentages are zero, the placeholder takes the whole chart with 100.
        if (costPercent == 0 && profitPercent == 0) {
            pieEntry_3 = new PieEntry(100);
            pieEntry_2 = new PieEntry(0);
            pieEntry_1 = new PieEntry(0);
        } else {
            pieEntry_3 = new PieEntry(0);
        }


        // Profit is added first even though its entry is created second, so index 0 is profit, 1
        // is cost and 2 is the placeholder.
        entiersFinal.add(pieEntry_2);
        entiersFinal.add(pieEntry_1);
        entiersFinal.add(pieEntry_3);
        return entiersFinal;
    }

    /***
     * Billability pie chart entries: billable, non billable, and a placeholder slice
     */
    public static ArrayList<PieEntry> getBillabilityPieChartPercentEntries(ClientPerformanceModel clientPerformanceModel) {
        // Splits total hours into billable and non-billable slices, with the placeholder at index
        // 2. For example, 40 total hours with 30 billable and 10 non-billable give 75.0 and 25.0.
        ArrayList<PieEntry> entiersFinal = new ArrayList<>();
        Double totalHours = getBillabilityTotalHours(clientPerformanceModel);
        Double billableHours = getBillabilityBillableHours(clientPerformanceModel);
        Double nonBillableHours = getBillabilityNonBillableHours(clientPerformanceModel);


        // Zero total hours becomes 1.0, which leaves the percentages as hours times 100 when hours
        // exist without a total.
        totalHours = totalHours == 0.0 ? 1.0 : totalHours;

        Double billablePercent = (Math.abs(billableHours / totalHours)) * 100;
        Double nonBillablePercent = (Math.abs(nonBillableHours / totalHours)) * 100;

        PieEntry pieEntry_1 = new PieEntry(billablePercent.floatValue());
        PieEntry pieEntry_2 = new PieEntry(nonBillablePercent.floatValue());
        PieEntry pieEntry_3;
        // The placeholder rule matches the billing pie: 100 only when both real slices are zero.
        if (billablePercent == 0 && nonBillablePercent == 0) {
            pieEntry_3 = new PieEntry(100);
            pieEntry_1 = new PieEntry(0);
            pieEntry_2 = new PieEntry(0);
        } else {
            pieEntry_3 = new PieEntry(0);
        }


        entiersFinal.add(pieEntry_1);
        entiersFinal.add(pieEntry_2);
        entiersFinal.add(pieEntry_3);
        return entiersFinal;
    }

    /*
    * get total billability hours
    * */
    public static Double getBillabilityTotalHours(ClientPerformanceModel clientPerformanceModel) {
        // Total hours from the client billability widget, which the billability pie divides by; a
        // null anywhere along the path gives 0.0.
        Double viewObject = 0.0;

        if (clientPerformanceModel != null) {
            BillabilityWidget widget = clientPerformanceModel.getBillabilityWidget();
            if (widget != null) {

                Double _viewObject = widget.getTotalHours();
                viewObject = _viewObject == null ? 0 : _viewObject;
            }
        }
        return viewObject;
    }

    /*
    * get billable billability hours
    * */
    public static Double getBillabilityBillableHours(ClientPerformanceModel clientPerformanceModel) {
        // Billable hours from the client billability widget. This is distinct from
        // getBillableHours, which reads a project utilization widget.
        Double viewObject = 0.0;

        if (clientPerformanceModel != null) {
            BillabilityWidget widget = clientPerformanceModel.getBillabilityWidget();
            if (widget != null) {

                Double _viewObject = widget.getBillableHours();
                viewObject = _viewObject == null ? 0 : _viewObject;
            }
        }
        return viewObject;
    }

    /*
    * get non billable billability hours
    * */
    public static Double getBillabilityNonBillableHours(ClientPerformanceModel clientPerformanceModel) {
        // Non-billable hours from the client billability widget, with the same null fallbacks as
        // the two getters above.
        Double viewObject = 0.0;

        if (clientPerformanceModel != null) {
            BillabilityWidget widget = clientPerformanceModel.getBillabilityWidget();
            if (widget != null) {

                Double _viewObject = widget.getNonBillableHours();
                viewObject = _viewObject == null ? 0 : _viewObject;
            }
        }
        return viewObject;
    }

    /***
     * Work in hand pie chart entries: balance work, completed, and a placeholder slice
     */
    public static ArrayList<PieEntry> getWorkInHandPieChartPercentEntries(ClientPerformanceModel clientPerformanceModel) {
        // Builds balance-work, completed and placeholder slices from the contract amount and the
        // earned value billed amount. Both percentages are also stored in static fields, and
        // getCompeletePercentage reads completedPercent.
        ArrayList<PieEntry> entiersFinal = new ArrayList<>();
        Double contractAmount = getContractAmount(clientPerformanceModel);
        Double billedAmount = 0.0;
        Double workInHandAmount = 0.0;

        // workInHandAmount receives the earned value billed amount, which is then copied into
        // billedAmount; getWorkInHandAmount is not called.
        workInHandAmount = getBilledAmount(clientPerformanceModel);
        //Completed amount represents billedAmount
        billedAmount = workInHandAmount;


        // A zero contract first falls back to the billed amount, then to 1.0 when billed is also
        // zero. For example, contract 0.0 with 500.0 billed makes the divisor 500.0, so completed
        // is 100.0 and balance work is 0.0.
        contractAmount = (contractAmount == 0.0) ? billedAmount : contractAmount;
        contractAmount = (contractAmount == 0.0) ? 1.0 : contractAmount;


        // With contract 1000.0 and billed 250.0, completed is 25.0 and balance work is 75.0. If
        // billed exceeds the contract, say 1200.0, completed is 120.0 and abs turns balance work
        // into 20.0.
        completedPercent = (Math.abs(billedAmount / contractAmount)) * 100;
        balanceWorkPercent = (Math.abs(((contractAmount - billedAmount) / contractAmount))) * 100;

        PieEntry pieEntry_1 = new PieEntry(balanceWorkPercent.floatValue());
        PieEntry pieEntry_2 = new PieEntry(completedPercent.floatValue());
        PieEntry pieEntry_3;

        // Here the placeholder depends on completedPercent alone. Contract 1000.0 with nothing
        // billed gives balance work of 100.0, yet both real slices are set to zero and the
        // placeholder shows 100.
        if (completedPercent == 0) {
            pieEntry_3 = new PieEntry(100);
            pieEntry_1 = new PieEntry(0);
            pieEntry_2 = new PieEntry(0);
        } else {
            pieEntry_3 = new PieEntry(0);
        }
        entiersFinal.add(pieEntry_1);
        entiersFinal.add(pieEntry_2);
        entiersFinal.add(pieEntry_3);
        return entiersFinal;
    }

    /**
     * Formats the paid percentage left by the last getBillingPieChartPercentEntries call as a
     * whole number, a percent sign, a line break and the word PAID; for example, 39.6 becomes 40%
     * over PAID.
     */
    public static String getPaidPercentage(Context mContext) {
        if (paidPercent == null)
            paidPercent = 0.00;
        // Math.round on the unboxed Double returns a long, so the text never shows decimals, and
        // halves round up, so 12.5 shows as 13.
        return Math.round(paidPercent) + "%\nPAID";
    }

    /**
     * Uses the same format for the completed percentage stored by
     * getWorkInHandPieChartPercentEntries, with COMPLETED as the word; it shows 0% until that
     * builder has run.
     */
    public static String getCompeletePercentage(Context mContext) {
        if (completedPercent == null)
            completedPercent = 0.00;
        return Math.round(completedPercent) + "%\nCOMPLETED";
    }

    // Bar chart

    /***
     * get Bar Entries for Billability Analysis Bar Chart
     */
    public static BarDataSet getBillabilityAnalysisEntries(ClientPerformanceModel clientPerformanceModel, final Context mContext) {
        // Builds four bars from the billability analysis widget: the billable, billed,
        // getUnBilledAmount and non-billable amounts. The model, the widget and each amount must
        // be non-null, because they are called and unboxed without checks.
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        Double billableAmount = clientPerformanceModel.getBillabilityAnalysisWidget().getBillableAmount();
        Double billedAmount = clientPerformanceModel.getBillabilityAnalysisWidget().getBilledAmount();
        Double unBillableAmount = clientPerformanceModel.getBillabilityAnalysisWidget().getUnBilledAmount();
        Double nonBillableAmount = clientPerformanceModel.getBillabilityAnalysisWidget().getNonBillableAmount();

        // The x positions 0f to 3f follow the read order above, which places the bars left to
        // right in that order.
        barEntries.add(new BarEntry(0f, billableAmount.floatValue()));
        barEntries.add(new BarEntry(1f, billedAmount.floatValue()));
        barEntries.add(new BarEntry(2f, unBillableAmount.floatValue()));
        barEntries.add(new BarEntry(3f, nonBillableAmount.floatValue()));

        // The data set gets an empty label, so it carries no legend name.
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        // Both overloads pass the value text through the locale currency formatter with identical
        // arguments, so bar labels carry the same currency formatting whichever overload the chart
        // library calls.
        barDataSet.setValueFormatter(new ValueFormatter() {
            //below overriden method is used to make values as string to show with currency sign from ValueFormatter
            @Override
            public String getFormattedValue(float value) {
                return CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(value), mContext,
                        true, false, null, Enums.GlobalSettingDecimalPlaces.None,
                        true);
            }

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // This overload formats the entry's y value as text from String.valueOf, so 1250.0
                // is passed to the formatter as the string 1250.0.
                String _value = String.valueOf(entry.getY());
                String roundValue = CurrencyUtils.formatCurrencyBasedOnLocale(_value, mContext,
                        true, false, null, Enums.GlobalSettingDecimalPlaces.None,
                        true);
                return roundValue;
            }
        });

        // Value labels above the bars are drawn at a text size of 12 dp.
        barDataSet.setValueTextSize(12f);
        return barDataSet;
    }

    //line chart methods
    public static List<ILineDataSet> getClientEarnedValueEntries(ClientPerformanceModel clientPerformanceModel,
                                                                 final Context mContext) {

        // Turns the cumulative earned value points into three line series and refreshes the static
        // x-axis labels. The model, its cumulative widget, the list and each point's three amounts
        // must be non-null, because they are used without checks.
        List<EarnedValue> earnedValue = clientPerformanceModel.getCumulativeEarnedValueWidget().getEarnedValue();

        //billable,billed,cost
        ArrayList<Entry> chartEntries_1 = new ArrayList<>(), chartEntries_2 = new ArrayList<>(), chartEntries_3 = new ArrayList<>();
        ArrayList<String> _x_AxisValue = new ArrayList<>();


        // With two or more points, point i becomes x = i in all three series and adds its interval
        // text as label i, so three points give x values 0, 1 and 2 and three labels.
        if (earnedValue.size() > 1) {
            int idx = 0;
            for (EarnedValue object : earnedValue) {
                chartEntries_1.add(new Entry(idx, object.getActualCost().floatValue()));
                chartEntries_2.add(new Entry(idx, object.getEarnedValue().floatValue()));
                chartEntries_3.add(new Entry(idx, object.getEarnedValueActual().floatValue()));
                _x_AxisValue.add(object.getDataInterval());

                idx++;
            }

        } else if (earnedValue.size() == 1) {
            // A single point is drawn as a line from a zero point at x 0 to the real values at x
            // 1, because one point cannot form a segment; no interval label is added in this case.
            chartEntries_1.add(new Entry(0, 0f));
            chartEntries_2.add(new Entry(0, 0f));
            chartEntries_3.add(new Entry(0, 0f));

            chartEntries_1.add(new Entry(1, earnedValue.get(0).getActualCost().floatValue()));
            chartEntries_2.add(new Entry(1, earnedValue.get(0).getEarnedValue().floatValue()));
            chartEntries_3.add(new Entry(1, earnedValue.get(0).getEarnedValueActual().floatValue()));
        } else {
            // An empty list yields one zero point per series, so each data set still has an entry
            // to draw.
            chartEntries_1.add(new Entry(0, 0f));
            chartEntries_2.add(new Entry(0, 0f));
            chartEntries_3.add(new Entry(0, 0f));

        }
        // The static list is replaced even for empty or single-point input, and is left empty in
        // those cases.
        x_AxisValue = _x_AxisValue;

        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // actualCost feeds chartEntries_1, earnedValue feeds chartEntries_2 and earnedValueActual
        // feeds chartEntries_3. The three data set variable names differ from their legend labels,
        // so go by the entry list each one wraps.
        LineDataSet billed_line = new LineDataSet(chartEntries_3, "Billable");
        // setColors with a Context resolves the color resource ids, and the circle calls below
        // resolve the same id through getResources().getColor, so the line, circle and hole share
        // one color.
        billed_line.setColors(new int[]{R.color.pie_orange}, mContext);
        billed_line.setLineWidth(3f);
        billed_line.setDrawValues(false);//values on point
        billed_line.setCircleColor(mContext.getResources().getColor(R.color.pie_orange));
        billed_line.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_orange));

        billed_line.setHighlightEnabled(true);

        LineDataSet cost_line = new LineDataSet(chartEntries_2, "Billed");
        cost_line.setColors(new int[]{R.color.pie_green_color}, mContext);
        cost_line.setLineWidth(3f);
        cost_line.setDrawValues(false);
        cost_line.setCircleColor(mContext.getResources().getColor(R.color.pie_green_color));
        cost_line.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_green_color));

        cost_line.setHighlightEnabled(true);

        // The Cost series wraps chartEntries_1, the actual cost values, and is drawn in blue.
        LineDataSet billable_line = new LineDataSet(chartEntries_1, "Cost");

        billable_line.setColors(new int[]{R.color.pie_blue}, mContext);
        billable_line.setLineWidth(3f);
        billable_line.setDrawValues(false);
        billable_line.setCircleColor(mContext.getResources().getColor(R.color.pie_blue));
        billable_line.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_blue));
        billable_line.setHighlightEnabled(true);

        // The series are returned in the order chartEntries_3 (legend "Billable"), chartEntries_2
        // ("Billed"), chartEntries_1 ("Cost").
        lineDataSets.add(billed_line);
        lineDataSets.add(cost_line);
        lineDataSets.add(billable_line);
        return lineDataSets;
    }


    /**
     * Returns the model's retainer as an untyped Object; the generateProjectRetainer methods below
     * cast it back to Retainer.
     */
    public static Object getRetainersEntries(ClientPerformanceModel clientPerformanceModel,
                                             final Context mContext) {
        return clientPerformanceModel.getRetainer();
    }

    //For Performance Margin client wise
    public static PerformanceMarginsWidget getPerformanceMargins(ClientPerformanceModel clientPerformanceModel,
                                                                 final Context mContext) {
        // Returns the model's margins widget. The margin methods below accept it as Object and
        // cast it, so passing any other type throws ClassCastException.
        return clientPerformanceModel.getPerformanceMarginsWidget();
    }

    // For Cost vs Billable (services)
    public static ArrayList<LabelValue> generateCleintBillableMarginServices(Object obj) {
        // Expects a PerformanceMarginsWidget with a non-null cost-vs-billable widget. Another type
        // fails the cast, and a null obj fails on the getter call.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double costAmount = 0.0, billableAmount = 0.0, marginAmount = 0.0, servicePercentage = 0.0;

        //For get Billable
        costAmount = costBillableWidget.getServiceBillableAmount();
        // costAmount holds the service billable amount and billableAmount holds the service cost,
        // each rounded to a whole number by Math.round. The labels below follow what the variables
        // hold, not their names.
        costAmount = Math.round(costAmount);

        //For get Cost
        billableAmount = costBillableWidget.getServiceCostAmount();
        billableAmount = Math.round(billableAmount);

        //calculated Margins
        marginAmount = costAmount - billableAmount;

        //calculate Percentage - 100 * ( Cost / Billable )
        servicePercentage = (costAmount == 0) ? (billableAmount / 1) : (billableAmount / costAmount);
        // The percentage is cost over billable, times 100. For example, billable 200.4 and cost
        // 149.6 round to 200 and 150, so the margin is 50 and the percent is 75.0. When billable
        // rounds to 0 the divisor becomes 1, so the percent is the cost times 100.
        servicePercentage = servicePercentage * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", costAmount));
        performanceMargin.add(new LabelValue("Cost", billableAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        performanceMargin.add(new LabelValue("Service Percent", servicePercentage));
        return performanceMargin;
    }

    // For Cost vs Billed (services)
    public static ArrayList<LabelValue> generateClientBilledMarginServices(Object obj) {
        // Billed-side twin of the method above, with the same rounding, the same variable roles
        // and the same cost-over-billed percentage, using 1 as the divisor when billed rounds to
        // 0. For example, billed 0.4 rounds to 0, and a cost of 3.0 then gives 300.0.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double costAmount = 0.0, billedAmount = 0.0, marginAmount = 0.0, servicePercentage = 0.0;

        //For get Billed
        costAmount = costBilledWidget.getServiceBilledAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billedAmount = costBilledWidget.getServiceCostAmount();
        billedAmount = Math.round(billedAmount);

        //calculated Margins
        marginAmount = costAmount - billedAmount;

        //calculate Percentage 100 * ( Cost / Billed )
        servicePercentage = (costAmount == 0) ? (billedAmount / 1) : (billedAmount / costAmount);
        servicePercentage = servicePercentage * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", costAmount));
        performanceMargin.add(new LabelValue("Cost", billedAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        performanceMargin.add(new LabelValue("Service Percent", servicePercentage));
        return performanceMargin;
    }

    // For Cost vs Billable (extra services)
    public static ArrayList<LabelValue> generateClientBillableMarginExtraServices(Object obj) {
        // Extra service amounts are not rounded, unlike the service figures. The percentage is
        // cost as a share of billable plus cost, not of billable alone: billable 300.0 and cost
        // 100.0 give 25.0, with a margin of 200.0.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double supportBillableAmount = 0.0, supportCostAmount = 0.0,
                extraServicePercentage = 0.0, totalBillableAmount = 0.0;

        supportBillableAmount = costBillableWidget.getExtraServiceBillableAmount();
        supportCostAmount = costBillableWidget.getExtraServiceCostAmount();

        //sum of billable and cost to get percentage total
        totalBillableAmount = supportBillableAmount + supportCostAmount;

        //check totalBillableAmount is zero or not
        if (totalBillableAmount != 0) {
            // When billable plus cost is 0, the percentage stays at its initial 0.0 rather than
            // using a fallback divisor.
            extraServicePercentage = ((supportCostAmount) / (totalBillableAmount)) * 100;
        }

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", supportBillableAmount));
        performanceMargin.add(new LabelValue("Cost", supportCostAmount));
        performanceMargin.add(new LabelValue("Margin", supportBillableAmount - supportCostAmount));
        performanceMargin.add(new LabelValue("Extra Service Percent", extraServicePercentage));
        return performanceMargin;
    }

    // For Cost vs Billed (extra services)
    public static ArrayList<LabelValue> generateCleintBilledMarginExtraServices(Object obj) {
        // Applies the same sums and share to the billed side's extra services: billed 150.0 and
        // cost 50.0 give 25.0 and a margin of 100.0, and a zero total leaves the percent at 0.0.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double supportBilledAmount = 0.0, supportCostAmount = 0.0,
                extraServicePercentage = 0.0, totalBilledAmount = 0.0;

        supportBilledAmount = costBilledWidget.getExtraServiceBilledAmount();
        supportCostAmount = costBilledWidget.getExtraServiceCostAmount();

        //sum of billed and cost to get percentage total
        totalBilledAmount = supportBilledAmount + supportCostAmount;
        //check totalBilledAmount is zero or not
        if (totalBilledAmount != 0) {
            extraServicePercentage = ((supportCostAmount) / (totalBilledAmount)) * 100;
        }

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", supportBilledAmount));
        performanceMargin.add(new LabelValue("Cost", supportCostAmount));
        performanceMargin.add(new LabelValue("Margin", supportBilledAmount - supportCostAmount));
        performanceMargin.add(new LabelValue("Extra Service Percent", extraServicePercentage));
        return performanceMargin;
    }

    // For Cost vs Billable (Expenses)
    public static ArrayList<LabelValue> generateClientBillableMarginExpenses(Object obj) {
        // Expenses are rounded, and the percentage is cost over billable plus cost. For example,
        // billable 80.0 and cost 20.0 give a margin of 60.0 and a percent of 20.0.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double costAmount = 0.0, billableAmount = 0.0, marginAmount = 0.0, expensePercentage = 0.0;

        //For get Billable
        costAmount = costBillableWidget.getExpenseBillableAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billableAmount = costBillableWidget.getExpenseCostAmount();
        billableAmount = Math.round(billableAmount);

        //calculated Margin
        marginAmount = costAmount - billableAmount;

        //calculate Percentage 100 * ( Cost / (Billable + Cost) )
        double percent = costAmount + billableAmount;
        // A zero sum swaps in 1 as the divisor, so the result is the rounded cost times 100, which
        // is 0 when both amounts round to 0.
        expensePercentage = (percent == 0) ? (billableAmount / 1) : (billableAmount / percent);
        expensePercentage = expensePercentage * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", costAmount));
        performanceMargin.add(new LabelValue("Cost", billableAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        performanceMargin.add(new LabelValue("Expense Percent", expensePercentage));
        return performanceMargin;
    }

    // For Cost vs Billed (Expenses)
    public static ArrayList<LabelValue> generateClientBilledMarginExpenses(Object obj) {
        // Billed-side expenses use the same rounding and the same cost-over-billed-plus-cost
        // share. For example, billed 99.6 and cost 0.4 round to 100 and 0, giving a margin of 100
        // and a percent of 0.0.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double costAmount = 0.0, billedAmount = 0.0, marginAmount = 0.0, expensePercentage = 0.0;

        //For get Billed
        costAmount = costBilledWidget.getExpenseBilledAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billedAmount = costBilledWidget.getExpenseCostAmount();
        billedAmount = Math.round(billedAmount);

        //calculated Margin
        marginAmount = costAmount - billedAmount;

        //calculate Percentage 100 * ( Cost / (Billed + Cost) )
        double percent = costAmount + billedAmount;
        expensePercentage = (percent == 0) ? (billedAmount / 1) : (billedAmount / percent);
        expensePercentage = expensePercentage * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", costAmount));
        performanceMargin.add(new LabelValue("Cost", billedAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        performanceMargin.add(new LabelValue("Expense Percent", expensePercentage));
        return performanceMargin;
    }

    // For Cost vs Billable (extra Expense)
    public static ArrayList<LabelValue> generateClientBillableMarginExtraExpenses(Object obj) {
        // Extra expenses are rounded here, unlike extra services, and the percentage is again cost
        // over billable. For example, billable 400.0 and cost 100.0 give a margin of 300.0 and a
        // percent of 25.0; a billable of 0 makes the percent the cost times 100.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double costAmount = 0.0, billableAmount = 0.0, marginAmount = 0.0, extraExpensePercentage = 0.0;

        //For get Billable
        costAmount = costBillableWidget.getExtraExpenseBillableAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billableAmount = costBillableWidget.getExtraExpenseCostAmount();
        billableAmount = Math.round(billableAmount);

        //calculated Margin
        marginAmount = costAmount - billableAmount;

        //calculate Percentage 100 * ( Cost / Billable )
        extraExpensePercentage = (costAmount == 0) ? (billableAmount / 1) : (billableAmount / costAmount);
        extraExpensePercentage = extraExpensePercentage * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", costAmount));
        performanceMargin.add(new LabelValue("Cost", billableAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        performanceMargin.add(new LabelValue("Extra Expense Percent", extraExpensePercentage));
        return performanceMargin;
    }

    // For Cost vs Billed (extra Expense)
    public static ArrayList<LabelValue> generateClientBilledMarginExtraExpenses(Object obj) {
        // Billed-side extra expenses are rounded, and the percent is cost over billed times 100,
        // with 1 as the divisor for zero billed. For example, billed 250 and cost 50 give a margin
        // of 200 and a percent of 20.0.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double costAmount = 0.0, billedAmount = 0.0, marginAmount = 0.0, extraExpensePercentage = 0.0;

        //For get Billed
        costAmount = costBilledWidget.getExtraExpenseBilledAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billedAmount = costBilledWidget.getExtraExpenseCostAmount();
        billedAmount = Math.round(billedAmount);

        //calculated Margin
        marginAmount = costAmount - billedAmount;

        //calculate Percentage 100 * ( Cost / Billed )
        extraExpensePercentage = (costAmount == 0) ? (billedAmount / 1) : (billedAmount / costAmount);
        extraExpensePercentage = extraExpensePercentage * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", costAmount));
        performanceMargin.add(new LabelValue("Cost", billedAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        performanceMargin.add(new LabelValue("Extra Expense Percent", extraExpensePercentage));
        return performanceMargin;
    }

    // For Cost vs Billable Services (+) added Extra Services
    public static ArrayList<LabelValue> generateClientBillableMarginServicesPlusExtraServices(Object obj) {
        // Adds extra services to services on the billable side. Only the service amounts are
        // rounded, so the totals can keep fractions from the extras: services 1000 and 600 with
        // extras 100.5 and 50.25 give billable 1100.5, cost 650.25 and margin 450.25. No
        // percentage is returned.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double costAmount = 0.0, billableAmount = 0.0, marginAmount = 0.0;
        double costAmountExtraServices = 0.0, billableAmountExtraServices = 0.0;

        //For get Billable
        costAmount = costBillableWidget.getServiceBillableAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billableAmount = costBillableWidget.getServiceCostAmount();
        billableAmount = Math.round(billableAmount);

        costAmountExtraServices = costBillableWidget.getExtraServiceBillableAmount();
        billableAmountExtraServices = costBillableWidget.getExtraServiceCostAmount();

        //calculated Margin
        marginAmount = (costAmount - billableAmount) + (costAmountExtraServices - billableAmountExtraServices);

        // The margin is computed before these reassignments from the separate parts, and it equals
        // the new billable total minus the new cost total.
        costAmount = costAmount + costAmountExtraServices;
        billableAmount = billableAmount + billableAmountExtraServices;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", costAmount));
        performanceMargin.add(new LabelValue("Cost", billableAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        return performanceMargin;
    }

    // For Cost vs Billed Services (+) added Extra Services
    public static ArrayList<LabelValue> generateClientBilledMarginServicesPlusExtraServices(Object obj) {
        // Billed-side equivalent: the service amounts are rounded, the extra services are added
        // unrounded, and the margin covers both parts in a three-entry list with no percentage.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double costAmount = 0.0, billedAmount = 0.0, marginAmount = 0.0;
        double costAmountExtraServices = 0.0, billedAmountExtraServices = 0.0;

        //For get Billed
        costAmount = costBilledWidget.getServiceBilledAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billedAmount = costBilledWidget.getServiceCostAmount();
        billedAmount = Math.round(billedAmount);

        costAmountExtraServices = costBilledWidget.getExtraServiceBilledAmount();
        billedAmountExtraServices = costBilledWidget.getExtraServiceCostAmount();

        //calculated Margin
        marginAmount = (costAmount - billedAmount) + (costAmountExtraServices - billedAmountExtraServices);

        costAmount = costAmount + costAmountExtraServices;
        billedAmount = billedAmount + billedAmountExtraServices;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", costAmount));
        performanceMargin.add(new LabelValue("Cost", billedAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        return performanceMargin;
    }

    // For Cost vs Billable Expenses (+) added Extra Expenses
    public static ArrayList<LabelValue> generateClientBillableMarginExpensesPlusExtraExpenses(Object obj) {
        // Combines expenses and extra expenses on the billable side, rounding all four amounts
        // before summing, so every output is a whole number. For example, 80.4, 20.6, 10.5 and 5.0
        // round to 80, 21, 11 and 5, giving billable 91, cost 26 and margin 65.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double costAmount = 0.0, billableAmount = 0.0, marginAmount = 0.0;
        double costAmountExtraExpenses = 0.0, billableAmountExtraExpenses = 0.0;

        //For get Billable
        costAmount = costBillableWidget.getExpenseBillableAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billableAmount = costBillableWidget.getExpenseCostAmount();
        billableAmount = Math.round(billableAmount);

        //For get Billable Extra Expenses
        costAmountExtraExpenses = costBillableWidget.getExtraExpenseBillableAmount();
        costAmountExtraExpenses = Math.round(costAmountExtraExpenses);

        //For get Cost Extra Expenses
        billableAmountExtraExpenses = costBillableWidget.getExtraExpenseCostAmount();
        billableAmountExtraExpenses = Math.round(billableAmountExtraExpenses);

        //calculated Margin
        marginAmount = (costAmount - billableAmount) + (costAmountExtraExpenses - billableAmountExtraExpenses);

        costAmount = costAmount + costAmountExtraExpenses;
        billableAmount = billableAmount + billableAmountExtraExpenses;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", costAmount));
        performanceMargin.add(new LabelValue("Cost", billableAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        return performanceMargin;
    }

    // For Cost vs Billed Expenses (+) added Extra Expenses
    public static ArrayList<LabelValue> generateClientBilledMarginExpensesPlusExtraExpenses(Object obj) {
        // Billed-side equivalent, with all four amounts rounded; the margin equals the summed
        // billed amount minus the summed cost.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double costAmount = 0.0, billedAmount = 0.0, marginAmount = 0.0;
        double costAmountExtraExpenses = 0.0, billedAmountExtraExpenses = 0.0;

        //For get Billed
        costAmount = costBilledWidget.getExpenseBilledAmount();
        costAmount = Math.round(costAmount);

        //For get Cost
        billedAmount = costBilledWidget.getExpenseCostAmount();
        billedAmount = Math.round(billedAmount);

        //For get Billed Extra Expenses
        costAmountExtraExpenses = costBilledWidget.getExtraExpenseBilledAmount();
        costAmountExtraExpenses = Math.round(costAmountExtraExpenses);

        //For get Cost Extra Expenses
        billedAmountExtraExpenses = costBilledWidget.getExtraExpenseCostAmount();
        billedAmountExtraExpenses = Math.round(billedAmountExtraExpenses);

        //calculated Margin
        marginAmount = (costAmount - billedAmount) + (costAmountExtraExpenses - billedAmountExtraExpenses);

        costAmount = costAmount + costAmountExtraExpenses;
        billedAmount = billedAmount + billedAmountExtraExpenses;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", costAmount));
        performanceMargin.add(new LabelValue("Cost", billedAmount));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        return performanceMargin;
    }

    // For Cost vs Billable 4 widgets total = generalTotal
    public static ArrayList<LabelValue> generateClientBillableMarginGeneralTotal(Object obj) {
        // Grand total over services, extra services, expenses and extra expenses on the billable
        // side. Services and both expense kinds are rounded while extra services are not, the same
        // treatment as the two combined methods above, so these totals equal the sum of those two
        // lists.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBillableWidget costBillableWidget = performanceMarginRootWidget.getCostVsBillableWidget();

        double totalBillableServices = 0.0, totalCostServices = 0.0,
                totalBillableExtraServices = 0.0, totalCostExtraServices = 0.0,
                totalBillableEpenses = 0.0, totalCostEpenses = 0.0,
                totalBillableExtraEpenses = 0.0, totalCostExtraEpenses = 0.0;

        //For get Billable Services
        totalBillableServices = costBillableWidget.getServiceBillableAmount();
        totalBillableServices = Math.round(totalBillableServices);

        //For get Cost Services
        totalCostServices = costBillableWidget.getServiceCostAmount();
        totalCostServices = Math.round(totalCostServices);

        //For get Billable and Cost Extra Services
        totalBillableExtraServices = costBillableWidget.getExtraServiceBillableAmount();
        totalCostExtraServices = costBillableWidget.getExtraServiceCostAmount();

        //For get Billable Epenses
        totalBillableEpenses = costBillableWidget.getExpenseBillableAmount();
        totalBillableEpenses = Math.round(totalBillableEpenses);

        //For get Cost Epenses
        totalCostEpenses = costBillableWidget.getExpenseCostAmount();
        totalCostEpenses = Math.round(totalCostEpenses);

        //For get Billable and Cost Extra Epenses
        totalBillableExtraEpenses = costBillableWidget.getExtraExpenseBillableAmount();
        totalCostExtraEpenses = costBillableWidget.getExtraExpenseCostAmount();
        totalBillableExtraEpenses = Math.round(totalBillableExtraEpenses);
        totalCostExtraEpenses = Math.round(totalCostExtraEpenses);

        //calculated Margins
        double marginBillable = totalBillableServices + totalBillableExtraServices + totalBillableEpenses + totalBillableExtraEpenses;
        double marginCost = totalCostServices + totalCostExtraServices + totalCostEpenses + totalCostExtraEpenses;
        // The margin adds the four per-group differences, which equals marginBillable minus
        // marginCost. For example, billable groups of 100, 10, 50 and 5 against costs of 60, 4, 30
        // and 1 give 165, 95 and a margin of 70.
        double marginAmount = (totalBillableServices - totalCostServices)
                + (totalBillableExtraServices - totalCostExtraServices)
                + (totalBillableEpenses - totalCostEpenses)
                + (totalBillableExtraEpenses - totalCostExtraEpenses);

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billable", marginBillable));
        performanceMargin.add(new LabelValue("Cost", marginCost));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        return performanceMargin;
    }

    // For Cost vs Billed 4 widgets total = generalTotal
    public static ArrayList<LabelValue> generateClientBilledMarginGeneralTotal(Object obj) {
        // Billed-side grand total, with the same per-group rounding and the same three entries.
        PerformanceMarginsWidget performanceMarginRootWidget = (PerformanceMarginsWidget) obj;
        CostVsBilledWidget costBilledWidget = performanceMarginRootWidget.getCostVsBilledWidget();

        double totalBilledServices = 0.0, totalCostServices = 0.0,
                totalBilledExtraServices = 0.0, totalCostExtraServices = 0.0,
                totalBilledEpenses = 0.0, totalCostEpenses = 0.0,
                totalBilledExtraEpenses = 0.0, totalCostExtraEpenses = 0.0;

        //For get Billed Services
        totalBilledServices = costBilledWidget.getServiceBilledAmount();
        totalBilledServices = Math.round(totalBilledServices);

        //For get Cost Services
        totalCostServices = costBilledWidget.getServiceCostAmount();
        totalCostServices = Math.round(totalCostServices);

        //For get Billed and Cost Extra Services
        totalBilledExtraServices = costBilledWidget.getExtraServiceBilledAmount();
        totalCostExtraServices = costBilledWidget.getExtraServiceCostAmount();

        //For get Billed Expenses
        totalBilledEpenses = costBilledWidget.getExpenseBilledAmount();
        totalBilledEpenses = Math.round(totalBilledEpenses);

        //For get Cost Expenses
        totalCostEpenses = costBilledWidget.getExpenseCostAmount();
        totalCostEpenses = Math.round(totalCostEpenses);

        //For get Billed and Cost Extra Epenses
        totalBilledExtraEpenses = costBilledWidget.getExtraExpenseBilledAmount();
        totalCostExtraEpenses = costBilledWidget.getExtraExpenseCostAmount();
        totalBilledExtraEpenses = Math.round(totalBilledExtraEpenses);
        totalCostExtraEpenses = Math.round(totalCostExtraEpenses);

        //calculated Margins
        double marginBilled = totalBilledServices + totalBilledExtraServices + totalBilledEpenses + totalBilledExtraEpenses;
        double marginCost = totalCostServices + totalCostExtraServices + totalCostEpenses + totalCostExtraEpenses;
        double marginAmount = (totalBilledServices - totalCostServices)
                + (totalBilledExtraServices - totalCostExtraServices)
                + (totalBilledEpenses - totalCostEpenses)
                + (totalBilledExtraEpenses - totalCostExtraEpenses);

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Billed", marginBilled));
        performanceMargin.add(new LabelValue("Cost", marginCost));
        performanceMargin.add(new LabelValue("Margin", marginAmount));
        return performanceMargin;
    }

    // For Project Retainer Engagement (Client Projects)
    public static ArrayList<LabelValue> generateProjectRetainerEngagement(Object obj) {
        // Combines the parent and child project retainers. Received adds both retainer amounts,
        // used adds both used amounts, and balance adds both available amounts as read from the
        // widget rather than computing received minus used.
        Retainer retainerWidget = (Retainer) obj;

        double parentRetainerAvailable = 0.0, parentRetainerUsed = 0.0,
                childRetainerAvailable = 0.0, childRetainerUsed = 0.0, totalRetainerAmount = 0.0,
                childRetainerAmount = 0.0, parentRetainerAmount = 0.0;

        // For Parent Project Retainer
        parentRetainerAvailable = retainerWidget.getParentProjectRetainerAvailable();
        parentRetainerUsed = retainerWidget.getParentProjectRetainerUsed();

        // For Child Project Retainer
        childRetainerAvailable = retainerWidget.getProjectRetainerAvailable();
        childRetainerUsed = retainerWidget.getProjectRetainerUsed();
        childRetainerAmount = retainerWidget.getProjectRetainer();
        parentRetainerAmount = retainerWidget.getParentProjectRetainer();

        Double received = 0.0, used = 0.0, balance = 0.0, percent = 0.0;
        // These three are boxed Doubles: the sums are computed in double and boxed, and received
        // is unboxed again for the percentage.
        received = childRetainerAmount + parentRetainerAmount;
        used = parentRetainerUsed + childRetainerUsed;
        balance = childRetainerAvailable + parentRetainerAvailable;
        totalRetainerAmount = retainerWidget.getClientRetainer();

        double availableRetainerAmount = retainerWidget.getClientRetainerAvailable();

        double usedRetainerAmount = retainerWidget.getClientRetainerUsed();

        //percent = 100 * (total used / total received)
        percent = used / (received == 0 ? 1 : received);
        // A received total of 0 divides by 1, so the percent becomes the used amount times 100.
        // For example, received 1000.0 with used 250.0 gives 25.0.
        percent = percent * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Received", received));
        performanceMargin.add(new LabelValue("Used", used));
        performanceMargin.add(new LabelValue("Balance", balance));
        performanceMargin.add(new LabelValue("Percent", percent));
        return performanceMargin;
    }

    // For Project Retainer Client (Client Projects)
    public static ArrayList<LabelValue> generateProjectRetainerClient(Object obj) {
        // Client-level retainer: received is the client retainer, used is its used part, and
        // balance is the available amount taken straight from the widget. For example, 2000.0
        // received with 500.0 used gives 25.0, whatever balance the widget reports.
        Retainer retainerWidget = (Retainer) obj;

        double retainerUsed = 0.0, totalRetainerAmount = 0.0,
                balance = 0.0, received, used, percent;

        totalRetainerAmount = retainerWidget.getClientRetainer();
        balance = retainerWidget.getClientRetainerAvailable();
        retainerUsed = retainerWidget.getClientRetainerUsed();

        received = totalRetainerAmount;
        used = retainerUsed;

        //percent = 100 * (total used / total received)
        percent = used / (received == 0 ? 1 : received);
        percent = percent * 100;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Received", received));
        performanceMargin.add(new LabelValue("Used", used));
        performanceMargin.add(new LabelValue("Balance", balance));
        performanceMargin.add(new LabelValue("Percent", percent));
        return performanceMargin;
    }

    // For Project Retainer Total (Client Projects)
    public static ArrayList<LabelValue> generateProjectRetainerTotal(Object obj) {
        // Totals the parent, child and client retainers. Unlike the other two retainer lists,
        // balance is derived as received minus used, and no percent is returned.
        Retainer retainerWidget = (Retainer) obj;

        double parentRetainerTotal = 0.0, parentRetainerUsed = 0.0,
                balance = 0.0, received, used, childRetainerTotal = 0.0, childRetainerUsed = 0.0,
                ClientRetainerTotal = 0.0, ClientRetainerUsed = 0.0;

        // For Parent Project Retainer
        parentRetainerUsed = retainerWidget.getParentProjectRetainerUsed();

        // For Child Project Retainer
        childRetainerUsed = retainerWidget.getProjectRetainerUsed();
        childRetainerTotal = retainerWidget.getProjectRetainer();
        parentRetainerTotal = retainerWidget.getParentProjectRetainer();

        // For Client Retainer
        ClientRetainerTotal = retainerWidget.getClientRetainer();
        ClientRetainerUsed = retainerWidget.getClientRetainerUsed();

        // For example, parent 500, child 300 and client 1200 give received 2000, and used amounts
        // of 100, 50 and 350 give 500, so the balance is 1500.
        received = (parentRetainerTotal + childRetainerTotal) + ClientRetainerTotal;
        used = (parentRetainerUsed + childRetainerUsed) + ClientRetainerUsed;

        balance = received - used;

        ArrayList<LabelValue> performanceMargin = new ArrayList<>();
        performanceMargin.add(new LabelValue("Received", received));
        performanceMargin.add(new LabelValue("Used", used));
        performanceMargin.add(new LabelValue("Balance", balance));
        return performanceMargin;
    }
}
