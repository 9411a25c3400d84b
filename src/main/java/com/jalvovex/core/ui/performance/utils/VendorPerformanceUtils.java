/*
 * Turns a vendor performance model, plus a few client and project models, into numbers for pie
 * charts and short percentage labels. The single-value getters walk the model's nested summaries
 * and fall back to 0.0 when the model, the summary or the value is null. Each chart method builds
 * a list of PieEntry slices from one summary and, as a side effect, stores one or two percentages
 * in static fields. The matching label method then rounds the stored value into text such as
 * "25%\nPAID", so a chart method must run before its label, and the label reflects whichever call
 * ran last among all callers in the process. Two enums map chart selections to and from integer
 * codes.
 */
package com.jalvovex.core.ui.performance.utils;

import android.content.Context;

import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.clientperformance.EarnedValueWidget;
import com.jalvovex.core.model.clientperformance.ProfitabilityWidget;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.projectperformance.UtilizationWidget;
import com.jalvovex.core.model.vendorperformance.CostSummary;
import com.jalvovex.core.model.vendorperformance.CreditSummary;
import com.jalvovex.core.model.vendorperformance.ProfitSummary;
import com.jalvovex.core.model.vendorperformance.PurchaseOrderSummary;
import com.jalvovex.core.model.vendorperformance.RevenueSummary;
import com.jalvovex.core.model.vendorperformance.VendorBillSummary;
import com.jalvovex.core.model.vendorperformance.VendorPerformanceModel;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/**
 * A utility class to store common shared methods
 */
public class VendorPerformanceUtils {

    /**
     * Maps the chart a vendor screen shows to an int code and back; codes 0 to 3 name the four
     * charts and 4 stands for no selection.
     */
    public static enum VendorPerformancePieChartType {
        bills(0),
        purchaseorder(1),
        cost(2),
        credits(3),
        none(4);

        private int code;

        VendorPerformancePieChartType(int code) {
            this.code = code;
        }

        /**
         * Any code outside 0 to 3, negatives included, comes back as none, so an unknown stored
         * code decodes without throwing.
         */
        public static VendorPerformancePieChartType fromCode(int code) {
            switch (code) {
                case 0:
                    return bills;
                case 1:
                    return purchaseorder;
                case 2:
                    return cost;
                case 3:
                    return credits;
                default:
                    return none;
            }
        }

        /**
         * Inverse of fromCode for the four charts; none falls out of the switch and gets 4. A null
         * selection makes the switch on an enum throw NullPointerException.
         */
        public static int getCode(VendorPerformancePieChartType selection) {
            switch (selection) {
                case bills:
                    return 0;
                case purchaseorder:
                    return 1;
                case cost:
                    return 2;
                case credits:
                    return 3;
            }
            return 4;
        }

    }


    /**
     * Unpaid amount from the bill summary. Each level of the chain is null-checked and any gap
     * gives 0.0, so callers can format the result without checks of their own; the getters below
     * follow the same pattern.
     */
    public static Double getUnpaidBills(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getVendorBillSummary() != null) {
                if (mVendorPerformanceModel.getVendorBillSummary().getUnpaidBills() != null) {
                    return mVendorPerformanceModel.getVendorBillSummary().getUnpaidBills();
                }
            }
        }
        return 0.0;
    }

    /**
     * Returns the purchase order summary's received amount, or 0.0 if the model, the summary or
     * the value is null.
     */
    public static Double getReceivedBills(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getPurchaseOrderSummary() != null) {
                if (mVendorPerformanceModel.getPurchaseOrderSummary().getPOReceivedAmount() != null) {
                    return mVendorPerformanceModel.getPurchaseOrderSummary().getPOReceivedAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Received amount as a percent of the total purchase order amount, written by
     * getPurchaseOrderChartsPercentEntries and read by getPurchaseOrderPercentage; being static,
     * it holds the result of the last purchase order chart built by any caller.
     */
    private static Double pOReceivedAmountPercent = 0.0;

    /**
     * Pending purchase order amount, with the same 0.0 fallback.
     */
    public static Double getNotReceivedBills(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getPurchaseOrderSummary() != null) {
                if (mVendorPerformanceModel.getPurchaseOrderSummary().getPOPendingAmount() != null) {
                    return mVendorPerformanceModel.getPurchaseOrderSummary().getPOPendingAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total service costs from the cost summary, 0.0 when any link is null.
     */
    public static Double getServices(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getCostSummary() != null) {
                if (mVendorPerformanceModel.getCostSummary().getTotalServiceCosts() != null) {
                    return mVendorPerformanceModel.getCostSummary().getTotalServiceCosts();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total expense costs from the cost summary, 0.0 when any link is null.
     */
    public static Double getExpenses(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getCostSummary() != null) {
                if (mVendorPerformanceModel.getCostSummary().getTotalExpenseCosts() != null) {
                    return mVendorPerformanceModel.getCostSummary().getTotalExpenseCosts();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total cost from the cost summary; getProfitTotalCost reads a separate total from the profit
     * summary, and nothing here ties the two together.
     */
    public static Double getTotalCost(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getCostSummary() != null) {
                if (mVendorPerformanceModel.getCostSummary().getTotalCosts() != null) {
                    return mVendorPerformanceModel.getCostSummary().getTotalCosts();
                }
            }
        }
        return 0.0;
    }

    /**
     * Credits issued from the credit summary; this is the divisor the credits chart uses.
     */
    public static Double getIssued(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {

            if (mVendorPerformanceModel.getCreditSummary() != null) {
                if (mVendorPerformanceModel.getCreditSummary().getCreditsIssued() != null) {
                    return mVendorPerformanceModel.getCreditSummary().getCreditsIssued();
                }
            }

        }
        return 0.0;
    }

    /**
     * Credits used from the credit summary, 0.0 when any link is null.
     */
    public static Double getUsed(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {

            if (mVendorPerformanceModel.getCreditSummary() != null) {
                if (mVendorPerformanceModel.getCreditSummary().getCreditsUsed() != null) {
                    return mVendorPerformanceModel.getCreditSummary().getCreditsUsed();
                }
            }

        }
        return 0.0;
    }

    /**
     * Remaining credit balance from the credit summary, 0.0 when any link is null.
     */
    public static Double getCreditBalance(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {

            if (mVendorPerformanceModel.getCreditSummary() != null) {
                if (mVendorPerformanceModel.getCreditSummary().getCreditBalance() != null) {
                    return mVendorPerformanceModel.getCreditSummary().getCreditBalance();
                }
            }

        }
        return 0.0;
    }

    /**
     * Returns the total purchase order amount, the whole against which received and pending are
     * measured in the purchase order chart.
     */
    public static Double getTotalPurchaseReceivedBills(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getPurchaseOrderSummary() != null) {
                if (mVendorPerformanceModel.getPurchaseOrderSummary().getTotalPOAmount() != null) {
                    return mVendorPerformanceModel.getPurchaseOrderSummary().getTotalPOAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Paid bill amount from the bill summary, 0.0 when any link is null.
     */
    public static Double getPaidBills(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getVendorBillSummary() != null) {
                if (mVendorPerformanceModel.getVendorBillSummary().getPaidBills() != null) {
                    return mVendorPerformanceModel.getVendorBillSummary().getPaidBills();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total bill amount from the bill summary; the bills chart divides by this value.
     */
    public static Double getTotalBills(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getVendorBillSummary() != null) {
                if (mVendorPerformanceModel.getVendorBillSummary().getTotalBills() != null) {
                    return mVendorPerformanceModel.getVendorBillSummary().getTotalBills();
                }
            }
        }
        return 0.0;
    }

    /**
     * Takes a client model rather than a vendor model and reads the contract amount from its
     * earned value widget.
     */
    public static Double getContractAmount(ClientPerformanceModel mClientPerformanceModel) {
        if (mClientPerformanceModel != null) {
            if (mClientPerformanceModel.getEarnedValueWidget() != null) {
                if (mClientPerformanceModel.getEarnedValueWidget().getContractAmount() != null) {
                    return mClientPerformanceModel.getEarnedValueWidget().getContractAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total billed from the profit summary; getRevenuneBilled reads a separate field, the billed
     * amount in the revenue summary.
     */
    public static Double getBilledAmount(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getProfitSummary() != null) {
                if (mVendorPerformanceModel.getProfitSummary().getTotalBilled() != null) {
                    return mVendorPerformanceModel.getProfitSummary().getTotalBilled();
                }
            }
        }
        return 0.0;
    }

    /**
     * Billed amount from the revenue summary, the value getRevenueChartsPercentEntries draws as
     * its first slice.
     */
    public static Double getRevenuneBilled(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getRevenueSummary() != null) {
                if (mVendorPerformanceModel.getRevenueSummary().getBilledAmount() != null) {
                    return mVendorPerformanceModel.getRevenueSummary().getBilledAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Non-billable amount from the revenue summary, 0.0 when any link is null.
     */
    public static Double getRevenuneNonBillable(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getRevenueSummary() != null) {
                if (mVendorPerformanceModel.getRevenueSummary().getNonBillableAmount() != null) {
                    return mVendorPerformanceModel.getRevenueSummary().getNonBillableAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Billable but not yet billed amount from the revenue summary, 0.0 when any link is null.
     */
    public static Double getRevenuneBillableUnbilled(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getRevenueSummary() != null) {
                if (mVendorPerformanceModel.getRevenueSummary().getBillableUnbilled() != null) {
                    return mVendorPerformanceModel.getRevenueSummary().getBillableUnbilled();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total revenue as stored in the revenue summary, not a sum of the three revenue parts.
     */
    public static Double getRevenuneTotalRevenue(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getRevenueSummary() != null) {
                if (mVendorPerformanceModel.getRevenueSummary().getTotalRevenue() != null) {
                    return mVendorPerformanceModel.getRevenueSummary().getTotalRevenue();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total cost from the profit summary, 0.0 when any link is null.
     */
    public static Double getProfitTotalCost(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getProfitSummary() != null) {
                if (mVendorPerformanceModel.getProfitSummary().getTotalCosts() != null) {
                    return mVendorPerformanceModel.getProfitSummary().getTotalCosts();
                }
            }
        }
        return 0.0;
    }

    /**
     * Total margin from the profit summary; the profit label divides this by total billed.
     */
    public static Double getProfitTotalMargin(VendorPerformanceModel mVendorPerformanceModel) {
        if (mVendorPerformanceModel != null) {
            if (mVendorPerformanceModel.getProfitSummary() != null) {
                if (mVendorPerformanceModel.getProfitSummary().getTotalMargin() != null) {
                    return mVendorPerformanceModel.getProfitSummary().getTotalMargin();
                }
            }
        }
        return 0.0;
    }


    /**
     * Takes a client model and reads the cost amount from its profitability widget, 0.0 when any
     * link is null.
     */
    public static Double getCostAmount(ClientPerformanceModel mProjectPerformanceModel) {
        if (mProjectPerformanceModel != null) {
            if (mProjectPerformanceModel.getProfitabilityWidget() != null) {
                if (mProjectPerformanceModel.getProfitabilityWidget().getCostAmount() != null) {
                    return mProjectPerformanceModel.getProfitabilityWidget().getCostAmount();
                }
            }
        }
        return 0.0;
    }

    /**
     * Takes a project model and reads billable hours from its utilization widget, 0.0 when any
     * link is null.
     */
    public static Double getBillableHours(ProjectPerformanceModel mProjectPerformanceModel) {
        if (mProjectPerformanceModel != null) {
            if (mProjectPerformanceModel.getUtilizationWidget() != null) {
                if (mProjectPerformanceModel.getUtilizationWidget().getBillableHours() != null) {
                    return mProjectPerformanceModel.getUtilizationWidget().getBillableHours();
                }
            }
        }
        return 0.0;
    }

    /**
     * Non-billable hours from the project model's utilization widget, with the same 0.0 fallback.
     */
    public static Double getNonBillableHours(ProjectPerformanceModel mProjectPerformanceModel) {
        if (mProjectPerformanceModel != null) {
            if (mProjectPerformanceModel.getUtilizationWidget() != null) {
                if (mProjectPerformanceModel.getUtilizationWidget().getNonBillableHours() != null) {
                    return mProjectPerformanceModel.getUtilizationWidget().getNonBillableHours();
                }
            }
        }
        return 0.0;
    }

    /**
     * Paid and unpaid bill amounts as percentages of total bills, set by
     * getBillsChartPercentEntries; getPaidPercentage reads only paidPercent.
     */
    private static Double paidPercent = 0.0;
    private static Double unPaidBillsPercent = 0.0;

    /**
     * Builds three slices from the bill summary: paid percent, unpaid percent, and a filler slice
     * that is 100 only when there is nothing else to show. The model and its bill summary must be
     * non-null, as neither is checked here. Example: total 200, paid 150, unpaid 50 gives slices
     * 75, 25 and 0, and leaves 75 in paidPercent.
     */
    public static ArrayList<PieEntry> getBillsChartPercentEntries(VendorPerformanceModel mVendorPerformanceModel) {


        ArrayList<PieEntry> mChartData = new ArrayList<>();

        VendorBillSummary summary = mVendorPerformanceModel.getVendorBillSummary();
        Double totalBills = 0.0;
        Double paidBills = 0.0;
        Double unPaidBills = 0.0;
        // Each missing amount counts as 0, so the arithmetic below never unboxes a null.
        if (summary.getTotalBills() != null)
            totalBills = summary.getTotalBills().doubleValue();
        if (summary.getPaidBills() != null)
            paidBills = summary.getPaidBills().doubleValue();
        if (summary.getUnpaidBills() != null)
            unPaidBills = summary.getUnpaidBills().doubleValue();
        // Divide by 1 instead of 0 when there are no bills
        Double divisor = (totalBills == 0) ? 1 : totalBills;
        // Math.abs turns a negative amount into a positive share, e.g. paid -30 of 120 stores 25.
        paidPercent = Math.abs(((paidBills.doubleValue()) / divisor.doubleValue()) * (100));
        unPaidBillsPercent = Math.abs((unPaidBills.doubleValue()) / (divisor.doubleValue()) * (100));

        PieEntry chartEntryPara1;
        PieEntry chartEntryPara2;
        PieEntry chartEntryPara3;

        // With zero total bills the slices are 0, 0 and 100 whatever the paid and unpaid amounts
        // are.
        if (totalBills != 0) {
            chartEntryPara1 = new PieEntry(paidPercent.floatValue());
            chartEntryPara2 = new PieEntry(unPaidBillsPercent.floatValue());
            // A non-zero total whose paid and unpaid shares are both zero still switches to the
            // filler slice, so the list never holds only zero values.
            if (unPaidBillsPercent.doubleValue() == 0 && paidPercent.doubleValue() == 0) {
                chartEntryPara3 = new PieEntry(100.0f);
                chartEntryPara1 = new PieEntry(0.0f);
                chartEntryPara2 = new PieEntry(0.0f);
            } else {
                chartEntryPara3 = new PieEntry(0f);
            }
        } else {
            chartEntryPara1 = new PieEntry(0f);
            chartEntryPara2 = new PieEntry(0f);
            chartEntryPara3 = new PieEntry(100f);
        }

        // In every branch the order is paid, unpaid, filler, and the list always has three
        // entries.
        mChartData.add(chartEntryPara1);
        mChartData.add(chartEntryPara2);
        mChartData.add(chartEntryPara3);
        return mChartData;

    }

    /**
     * Pending share of the total purchase order amount, set alongside pOReceivedAmountPercent.
     */
    private static Double pOPendingAmountPercent = 0.0;

    /**
     * Builds received, pending and filler slices from the purchase order summary, with the bill
     * chart's null and all-zero rules except that the total itself is replaced by 1 when zero.
     * Example: total 400, received 100, pending 300 gives 25, 75 and 0. The model and its summary
     * must be non-null.
     */
    public static ArrayList<PieEntry> getPurchaseOrderChartsPercentEntries(VendorPerformanceModel mVendorPerformanceModel) {

        ArrayList<PieEntry> mChartData = new ArrayList<>();

        PurchaseOrderSummary summary = mVendorPerformanceModel.getPurchaseOrderSummary();
        Double purchaseOrderTotalAmount = 0.0;
        Double pOReceivedAmount = 0.0;
        Double pOPendingAmount = 0.0;
        if (summary.getTotalPOAmount() != null)
            purchaseOrderTotalAmount = summary.getTotalPOAmount().doubleValue();
        if (summary.getPOReceivedAmount() != null)
            pOReceivedAmount = summary.getPOReceivedAmount().doubleValue();
        if (summary.getPOPendingAmount() != null)
            pOPendingAmount = summary.getPOPendingAmount().doubleValue();

        // A zero total becomes 1 so the division below cannot produce infinity or NaN; the amounts
        // are then taken as shares of 1.
        purchaseOrderTotalAmount = (purchaseOrderTotalAmount == 0) ? 1 : purchaseOrderTotalAmount;

        // After the substitution only a negative total fails this test; then the list comes back
        // empty and both stored percentages keep their previous values.
        if (purchaseOrderTotalAmount > 0) {
            pOReceivedAmountPercent = Math.abs(((pOReceivedAmount.doubleValue()) / purchaseOrderTotalAmount.doubleValue()) * (100));
            pOPendingAmountPercent = Math.abs(((pOPendingAmount.doubleValue()) / purchaseOrderTotalAmount.doubleValue()) * (100));

            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            PieEntry chartEntryPara3;

            chartEntryPara1 = new PieEntry(pOReceivedAmountPercent.floatValue());
            chartEntryPara2 = new PieEntry(pOPendingAmountPercent.floatValue());
            // When both shares are exactly zero, the filler slice alone is shown at 100.
            if (pOReceivedAmountPercent.doubleValue() == 0 && pOPendingAmountPercent.doubleValue() == 0) {
                chartEntryPara3 = new PieEntry(100.0f);
                chartEntryPara1 = new PieEntry(0.0f);
                chartEntryPara2 = new PieEntry(0.0f);
            } else {
                chartEntryPara3 = new PieEntry(0f);
            }

            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara2);
            mChartData.add(chartEntryPara3);

        }

        return mChartData;

    }

    /**
     * Billed amount as a percent of total revenue, read by getRevenueBilledPercentage.
     */
    private static Double pOBilledAmountPercent = 0.0;

    /**
     * Unlike the other charts, the slices here are raw amounts, not percentages: billed,
     * non-billable, billable-unbilled, then a filler. Example: 60, 30 and 150 give slices 60, 30,
     * 150 and 0, while a total revenue of 240 stores 25 for the label. The model and its revenue
     * summary must be non-null.
     */
    public static ArrayList<PieEntry> getRevenueChartsPercentEntries(VendorPerformanceModel mVendorPerformanceModel) {

        ArrayList<PieEntry> mChartData = new ArrayList<>();

        RevenueSummary summary = mVendorPerformanceModel.getRevenueSummary();
        Double pOBilledAmount = 0.0;
        Double nonBillableAmount = 0.0;
        Double billableUnbilled = 0.0;
        Double totalRevenue = 0.0;
        if (summary.getBilledAmount() != null)
            pOBilledAmount = summary.getBilledAmount().doubleValue();
        if (summary.getNonBillableAmount() != null)
            nonBillableAmount = summary.getNonBillableAmount().doubleValue();
        if (summary.getBillableUnbilled() != null)
            billableUnbilled = summary.getBillableUnbilled().doubleValue();


        if (summary.getTotalRevenue() != null)
            totalRevenue = summary.getTotalRevenue().doubleValue();
        // A total revenue of zero stores 0 instead of dividing; the total comes from the summary
        // and is not recomputed from the three parts, so the label and the slices can disagree.
        pOBilledAmountPercent = (totalRevenue == 0) ? 0.0 : Math.abs(((pOBilledAmount.doubleValue() / totalRevenue) * 100));

        // Only a positive sum of the three parts draws them; a zero or negative sum falls back to
        // three zero slices and a filler of 100, so the list always has four entries.
        if (pOBilledAmount + nonBillableAmount + billableUnbilled > 0) {
            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            PieEntry chartEntryPara3;
            PieEntry chartEntryPara4;
            // Amounts are narrowed to float for PieEntry, which keeps roughly seven significant
            // digits.
            chartEntryPara1 = new PieEntry(pOBilledAmount.floatValue());
            chartEntryPara2 = new PieEntry(nonBillableAmount.floatValue());

            chartEntryPara3 = new PieEntry(billableUnbilled.floatValue());

            chartEntryPara4 = new PieEntry(0f);

            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara2);
            mChartData.add(chartEntryPara3);
            mChartData.add(chartEntryPara4);
        } else {
            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            PieEntry chartEntryPara3;
            PieEntry chartEntryPara4;
            chartEntryPara1 = new PieEntry(0f);
            chartEntryPara2 = new PieEntry(0f);
            chartEntryPara3 = new PieEntry(0f);
            chartEntryPara4 = new PieEntry(100f);
            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara2);
            mChartData.add(chartEntryPara3);
            mChartData.add(chartEntryPara4);
        }
        return mChartData;
    }


    /**
     * Margin as a percent of total billed, read by getProfitPercentage and updated only under the
     * condition described in getProfitChartPercentEntries.
     */
    private static Double pOProfitPercent = 0.0;

    /**
     * Builds slices from the profit summary using raw amounts, cost then billed, with no margin
     * slice. The list has two entries when cost plus billed is positive and three (0, 0 and a
     * filler of 100) otherwise, so callers must not assume a fixed length. The model and its
     * profit summary must be non-null.
     */
    public static ArrayList<PieEntry> getProfitChartPercentEntries(VendorPerformanceModel mVendorPerformanceModel) {

        ArrayList<PieEntry> mChartData = new ArrayList<>();

        ProfitSummary summary = mVendorPerformanceModel.getProfitSummary();
        Double totalCostAmount = 0.0;
        Double totalBilledAmount = 0.0;
        Double totalMarginAmount = 0.0;
        if (summary.getTotalCosts() != null)
            totalCostAmount = summary.getTotalCosts().doubleValue();
        if (summary.getTotalBilled() != null)
            totalBilledAmount = summary.getTotalBilled().doubleValue();
        if (summary.getTotalMargin() != null)
            totalMarginAmount = summary.getTotalMargin().doubleValue();

        // The profit percent is refreshed only when total cost and total billed are non-zero. Otherwise
        // getProfitPercentage keeps showing the previous value. Example: a margin of 30 on 120
        // billed gives 25.
        if (totalCostAmount != 0 && totalBilledAmount != 0)
            pOProfitPercent = Math.abs(((totalMarginAmount.doubleValue() / totalBilledAmount) * 100));

        // Example: cost 90 and billed 120 sum to 210, so the slices are 90 and 120.
        if (totalBilledAmount + totalCostAmount > 0) {
            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            chartEntryPara1 = new PieEntry(totalCostAmount.floatValue());
            chartEntryPara2 = new PieEntry(totalBilledAmount.floatValue());
            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara2);
        } else {
            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            PieEntry chartEntryPara3;
            chartEntryPara1 = new PieEntry(0f);
            chartEntryPara2 = new PieEntry(0f);
            chartEntryPara3 = new PieEntry(100f);
            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara2);
            mChartData.add(chartEntryPara3);
        }
        return mChartData;

    }



    /**
     * Service and expense costs as percentages of total costs, set by getCostChartsPercentEntries;
     * only the expense share is read, by getCostExpensePercentage.
     */
    private static Double totalServiceCostsPercent = 0.0;
    private static Double totalExpenseCostsPercent = 0.0;


    /**
     * Builds service, expense and filler slices from the cost summary under the purchase order
     * chart's rules: a zero total becomes 1, a negative total returns an empty list, and both
     * shares at zero show the filler alone. Example: total 400, services 300, expenses 100 gives
     * 75, 25 and 0, and getCostExpensePercentage then shows 25.
     */
    public static ArrayList<PieEntry> getCostChartsPercentEntries(VendorPerformanceModel mVendorPerformanceModel) {

        ArrayList<PieEntry> mChartData = new ArrayList<>();

        CostSummary summary = mVendorPerformanceModel.getCostSummary();
        Double totalCostsAmount = 0.0;
        Double totalServiceCost = 0.0;
        Double totalExpensesAmount = 0.0;
        if (summary.getTotalCosts() != null)
            totalCostsAmount = summary.getTotalCosts().doubleValue();
        if (summary.getTotalServiceCosts() != null)
            totalServiceCost = summary.getTotalServiceCosts().doubleValue();
        if (summary.getTotalExpenseCosts() != null)
            totalExpensesAmount = summary.getTotalExpenseCosts().doubleValue();

        totalCostsAmount = (totalCostsAmount == 0) ? 1 : totalCostsAmount;
        // Only a negative total skips this block, leaving the list empty and the stored shares
        // unchanged.
        if (totalCostsAmount > 0) {
            totalServiceCostsPercent = Math.abs(((totalServiceCost.doubleValue()) / totalCostsAmount.doubleValue()) * (100));
            totalExpenseCostsPercent = Math.abs(((totalExpensesAmount.doubleValue()) / totalCostsAmount.doubleValue()) * (100));

            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            PieEntry chartEntryPara3;

            chartEntryPara1 = new PieEntry(totalServiceCostsPercent.floatValue());
            chartEntryPara2 = new PieEntry(totalExpenseCostsPercent.floatValue());
            // Both shares at zero, including zero amounts over a zero total, switch to the single
            // filler slice.
            if (totalExpenseCostsPercent.doubleValue() == 0 && totalServiceCostsPercent.doubleValue() == 0) {
                chartEntryPara1 = new PieEntry(0f);
                chartEntryPara2 = new PieEntry(0f);
                chartEntryPara3 = new PieEntry(100f);

            } else {
                chartEntryPara3 = new PieEntry(0f);
            }

            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara2);
            mChartData.add(chartEntryPara3);
        }

        return mChartData;

    }

    /**
     * creditsIssuedPercent holds credits used, not issued, as a percent of credits issued;
     * creditBalancePercent holds the balance as a percent of credits issued and feeds
     * getCreditBanlancePercentage.
     */
    private static Double creditBalancePercent = 0.0;
    private static Double creditsIssuedPercent = 0.0;

    /**
     * Builds slices from the credit summary, measured against credits issued, with the cost
     * chart's zero-total and negative-total rules. Example: issued 500, used 200, balance 300
     * gives used 40 and balance 60, and the list is 60, 40, 0. The model and its credit summary
     * must be non-null.
     */
    public static ArrayList<PieEntry> getCreditsChartPercentEntries(VendorPerformanceModel mVendorPerformanceModel) {

        ArrayList<PieEntry> mChartData = new ArrayList<>();

        CreditSummary summary = mVendorPerformanceModel.getCreditSummary();
        Double creditBalanceAmount = 0.0;
        Double creditsIssuedAmount = 0.0;
        Double creditsUsedAmount = 0.0;

        if (summary.getCreditsIssued() != null)
            creditsIssuedAmount = summary.getCreditsIssued().doubleValue();
        if (summary.getCreditsUsed() != null)
            creditsUsedAmount = summary.getCreditsUsed().doubleValue();
        if (summary.getCreditBalance() != null)
            creditBalanceAmount = summary.getCreditBalance().doubleValue();

        // Credits issued is the divisor here, so zero is replaced by 1 before dividing.
        creditsIssuedAmount = (creditsIssuedAmount == 0) ? 1 : creditsIssuedAmount;
        if (creditsIssuedAmount > 0) {
            creditsIssuedPercent = Math.abs((creditsUsedAmount.doubleValue() / creditsIssuedAmount.doubleValue()) * (100));
            creditBalancePercent = Math.abs((creditBalanceAmount.doubleValue() / creditsIssuedAmount.doubleValue()) * (100));

            PieEntry chartEntryPara1;
            PieEntry chartEntryPara2;
            PieEntry chartEntryPara3;
            chartEntryPara1 = new PieEntry(creditsIssuedPercent.floatValue());
            chartEntryPara2 = new PieEntry(creditBalancePercent.floatValue());
            if (creditBalancePercent.doubleValue() == 0 && creditsIssuedPercent.doubleValue() == 0) {
                chartEntryPara2 = new PieEntry(0f);
                chartEntryPara1 = new PieEntry(0f);
                chartEntryPara3 = new PieEntry(100f);

            } else {
                chartEntryPara3 = new PieEntry(0f);
            }


            // Balance is added before used, the reverse of the order they are computed in, so the
            // list order is balance, used, filler.
            mChartData.add(chartEntryPara2);
            mChartData.add(chartEntryPara1);
            mChartData.add(chartEntryPara3);
        }

        return mChartData;

    }

    /**
     * Rounds the stored paid percent half up to a whole number and appends a newline and PAID,
     * e.g. 74.5 gives "75%\nPAID". The result depends only on the stored field, filled by the last
     * getBillsChartPercentEntries call, or 0 if none ran.
     */
    public static String getPaidPercentage(Context mContext) {
        // A null field is reset to 0.0 so the unboxing below cannot throw; the label methods below
        // repeat this guard.
        if (paidPercent == null) {
            paidPercent = 0.0;
        }
        long percentage = Math.round(paidPercent.doubleValue());

        return percentage + "%\nPAID";
    }

    public static ArrayList<String> x_AxisValue;

    /**
     * Same format for the received share set by getPurchaseOrderChartsPercentEntries, e.g. 25
     * gives "25%\nRECEIVED".
     */
    public static String getPurchaseOrderPercentage(Context mContext) {
        if (pOReceivedAmountPercent == null) {
            pOReceivedAmountPercent = 0.0;
        }

        long percentage = Math.round(pOReceivedAmountPercent.doubleValue());

        return percentage + "%\nRECEIVED";
    }

    /**
     * Formats the billed share of total revenue set by getRevenueChartsPercentEntries, e.g. 25
     * gives "25%\nBILLED".
     */
    public static String getRevenueBilledPercentage(Context mContext) {
        if (pOBilledAmountPercent == null) {
            pOBilledAmountPercent = 0.0;
        }
        long percentage = Math.round(pOBilledAmountPercent.doubleValue());
        return percentage + "%\nBILLED";
    }

    /**
     * Formats the margin share of billed; it can show an earlier value when the last profit chart
     * had a zero cost or zero billed amount and so skipped the update.
     */
    public static String getProfitPercentage(Context mContext) {

        if (pOProfitPercent == null) {
            pOProfitPercent = 0.0;
        }
        long percentage = Math.round(pOProfitPercent.doubleValue());
        return percentage + "%\nPROFIT";
    }


    /**
     * Formats only the expense share of total costs, e.g. 25 gives "25%\nEXPENSES"; the service
     * share is never shown here.
     */
    public static String getCostExpensePercentage(Context mContext) {
        if (totalExpenseCostsPercent == null) {
            totalExpenseCostsPercent = 0.0;
        }
        long percentage = Math.round(totalExpenseCostsPercent.doubleValue());
        return percentage + "%\nEXPENSES";
    }

    /**
     * Formats the balance share of credits issued, e.g. 60 gives "60%\nBALANCE".
     */
    public static String getCreditBanlancePercentage(Context mContext) {

        if (creditBalancePercent == null) {
            creditBalancePercent = 0.0;
        }
        long percentage = Math.round(creditBalancePercent.doubleValue());
        return percentage + "%\nBALANCE";
    }


    /**
     * Chart codes for outside consultant screens; 0 and 1 match the vendor enum, but 2 and 3 mean
     * revenue and profit here rather than cost and credits, so a stored code decodes to different
     * charts depending on which enum reads it.
     */
    public enum OutsideConsultantPerformancePieChartType {
        bills(0),
        purchaseorder(1),
        revenue(2),
        profit(3),
        none(4);

        private int code;

        OutsideConsultantPerformancePieChartType(int code) {
            this.code = code;
        }

        /**
         * Any code other than 0 to 3 decodes to none.
         */
        public static OutsideConsultantPerformancePieChartType fromCode(int code) {
            switch (code) {
                case 0:
                    return bills;
                case 1:
                    return purchaseorder;
                case 2:
                    return revenue;
                case 3:
                    return profit;

                default:
                    return none;
            }
        }

        /**
         * none gets 4 by falling out of the switch; a null selection throws NullPointerException.
         */
        public static int getCode(OutsideConsultantPerformancePieChartType selection) {
            switch (selection) {
                case bills:
                    return 0;
                case purchaseorder:
                    return 1;
                case revenue:
                    return 2;
                case profit:
                    return 3;

            }
            return 4;
        }

    }


}
