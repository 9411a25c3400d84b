/*
 * Turns an EmployeePerformanceModel into single values and MPAndroidChart pie data for an employee
 * performance screen. The getters each read one field from a sub-object (utilization, margin,
 * billing or hours) and return 0.0 when the model, the sub-object or the field is null. The chart
 * builders need a non-null model and sub-object, and return PieEntry lists whose order fixes each
 * slice's position. When all values are zero, a trailing blank slice or a lone 100 slice is used
 * instead. getTopNChartPercentEntries also fills static label, hour and total fields, so the
 * static getters reflect only its most recent call. The generate methods cast gross margin or
 * permissible hours objects and turn them into labelled LabelValue rows.
 */
package com.jalvovex.core.ui.performance.utils;

import android.content.Context;

import com.jalvovex.core.model.employeeperformance.ActivityPerformance;
import com.jalvovex.core.model.employeeperformance.Billing;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.employeeperformance.GrossMargin;
import com.jalvovex.core.model.employeeperformance.Hours;
import com.jalvovex.core.model.employeeperformance.Margin;
import com.jalvovex.core.model.employeeperformance.PermissibleHours;
import com.jalvovex.core.model.employeeperformance.Utilization;
import com.jalvovex.core.ui.performance.models.LabelValue;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class EmployeePerformanceUtils {

    /**
     * Shared by every caller of the class. Written only by getTopNChartPercentEntries, which
     * resets all six to 0.0 and "" before filling them from the activity list.
     */
    static Double topNActValue1 = 0.0, topNActValue2 = 0.0, topNActValue3 = 0.0;
    static String topNActLable1 = "", topNActLable2 = "", topNActLable3 = "";
    /**
     * Stays null until getTopNChartPercentEntries first runs, so getTopNTotalHours returns null
     * before that call.
     */
    private static Double topNTotalHours;

    public static String getTopNActLable1() {
        return topNActLable1;
    }

    public static String getTopNActLable2() {
        return topNActLable2;
    }

    public static String getTopNActLable3() {
        return topNActLable3;
    }

    public static Double getTopNActValue1() {
        return topNActValue1;
    }

    public static Double getTopNActValue2() {
        return topNActValue2;
    }

    public static Double getTopNActValue3() {
        return topNActValue3;
    }

    /**
     * Maps each chart type to an int code from 0 to 5, with none as the fallback in both
     * directions.
     */
    public enum EmployeePerformancePieChartType {
        utilization(0), margin(1), billing(2), hours(3), topn(4), none(5);

        private int code;

        EmployeePerformancePieChartType(int code) {
            this.code = code;
        }

        /**
         * Any code outside 0–4, such as -1 or 7, falls through the switch and returns none.
         */
        public static EmployeePerformancePieChartType fromCode(int code) {
            switch (code) {
                case 0:
                    return utilization;
                case 1:
                    return margin;
                case 2:
                    return billing;
                case 3:
                    return hours;
                case 4:
                    return topn;
            }
            return none;
        }

        /**
         * Switches on the enum value itself rather than reading the code field, so none and any
         * constant without a case yield 5. A null selection throws NullPointerException, as
         * switching on a null enum does in Java.
         */
        public static int getCode(EmployeePerformancePieChartType selection) {
            switch (selection) {
                case utilization:
                    return 0;
                case margin:
                    return 1;
                case billing:
                    return 2;
                case hours:
                    return 3;
                case topn:
                    return 4;
            }
            return 5;
        }
    }

    /**
     * Each null check steps one level deeper, so a missing model, utilization object or hours
     * field all give 0.0 instead of throwing. The other single-value getters below follow the same
     * pattern.
     */
    public static Double getBillableHours(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Utilization utilization = data.getUtilization();
            if (utilization != null) {
                if (utilization.getBillableActualHours() != null) {
                    value = utilization.getBillableActualHours();
                }
            }
        }
        return value;
    }

    public static Double getOverheadHours(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Utilization utilization = data.getUtilization();
            if (utilization != null) {
                if (utilization.getOverheadHours() != null) {
                    value = utilization.getOverheadHours();
                }
            }
        }
        return value;
    }

    public static Double getNonBillableHours(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Utilization utilization = data.getUtilization();
            if (utilization != null) {
                if (utilization.getNonBillableHours() != null) {
                    value = utilization.getNonBillableHours();
                }
            }
        }
        return value;
    }

    /**
     * The value comes from the utilization's internal hours field.
     */
    public static Double getPaidTimeOff(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Utilization utilization = data.getUtilization();
            if (utilization != null) {
                if (utilization.getInternalHours() != null) {
                    value = utilization.getInternalHours();
                }
            }
        }
        return value;
    }

    public static Double getUtilizationPercentage(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Utilization utilization = data.getUtilization();
            if (utilization != null) {
                if (utilization.getUtilizationPercent() != null) {
                    value = utilization.getUtilizationPercent();
                }
            }
        }
        return value;
    }

    /**
     * Reads the margin percent from the Margin sub-object, even though the local variable is
     * called utilization.
     */
    public static Double getMarginPercentage(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Margin utilization = data.getMargin();
            if (utilization != null) {
                if (utilization.getMarginPercent() != null) {
                    value = utilization.getMarginPercent();
                }
            }
        }
        return value;
    }

    /**
     * Reads the realization percent from the Billing sub-object.
     */
    public static Double getRealizationPercentage(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Billing utilization = data.getBilling();
            if (utilization != null) {
                if (utilization.getRealizationPercent() != null) {
                    value = utilization.getRealizationPercent();
                }
            }
        }
        return value;
    }

    public static Double getBillingBilledAmount(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Billing utilization = data.getBilling();
            if (utilization != null) {
                if (utilization.getBilledAmount() != null) {
                    value = utilization.getBilledAmount();
                }
            }
        }
        return value;
    }

    public static Double getBillingBillableAmount(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Billing utilization = data.getBilling();
            if (utilization != null) {
                if (utilization.getBilledBillableAmount() != null) {
                    value = utilization.getBilledBillableAmount();
                }
            }
        }
        return value;
    }

    public static Double getBillingNonBillableAmount(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Billing utilization = data.getBilling();
            if (utilization != null) {
                if (utilization.getBilledNonBillableAmount() != null) {
                    value =  utilization.getBilledNonBillableAmount();
                }
            }
        }
        return value;
    }

    public static Double getBillingWriteUpDownAmount(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Billing utilization = data.getBilling();
            if (utilization != null) {
                if (utilization.getWriteUpDownAmount() != null) {
                    value =  utilization.getWriteUpDownAmount();
                }
            }
        }
        return value;
    }

    /**
     * Computed as billed minus cost rather than read from a stored margin amount. For example,
     * billed 1000 and cost 600 give 400. A null Margin gives 0.0, while a Margin with a null field
     * counts that field as 0 through getBilled and getCost.
     */
    public static Double getTotalMargin(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Margin marginData = data.getMargin();
            if (marginData != null) {
                Double totalMargin = getBilled(data) - getCost(data);
                value = totalMargin;
            }
        }
        return value;
    }

    public static Double getBilled(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Margin marginData = data.getMargin();
            if (marginData != null) {
                if (marginData.getBilledAmount() != null) {
                    value = marginData.getBilledAmount();
                }
            }
        }
        return value;
    }

    public static Double getCost(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Margin marginData = data.getMargin();
            if (marginData != null) {
                if (marginData.getCostAmount() != null) {
                    value = marginData.getCostAmount();
                }
            }
        }
        return value;
    }

    /**
     * Requires a non-null model and utilization, or this throws NullPointerException. Returns four
     * slices in this order: billable, non-billable, overhead and blank.
     */
    public static ArrayList<PieEntry> getUtilizationChartPercentEntries(EmployeePerformanceModel data) {

        // PIE ENTRIES
        ArrayList<PieEntry> accountEntries = new ArrayList<>();
        Utilization utilization = data.getUtilization();

        // DATA MODEL
        Double valBillable = utilization.getBillableActualHours() != null ? utilization.getBillableActualHours() : 0;
        Double valNonBillable = utilization.getNonBillableHours() != null ? utilization.getNonBillableHours() : 0;
        Double valOverhead = utilization.getOverheadHours() != null ? utilization.getOverheadHours() : 0;

        // When this sum is 0, it becomes 1.0 before dividing, so each share comes out 0 rather
        // than NaN. Example: 30, 10 and 10 hours give a total of 50, which yields shares of 60, 20
        // and 20.
        Double total = valBillable + valNonBillable + valOverhead;

        // PERCENTAGES
        if (total == 0) total = 1.0;
        // Math.abs keeps each slice non-negative, because a negative hours value would otherwise
        // produce a negative pie slice.
        valBillable = (Math.abs(valBillable / total)) * 100;
        valNonBillable = (Math.abs(valNonBillable / total)) * 100;
        valOverhead = (Math.abs(valOverhead / total)) * 100;

        // ENTRIES
        PieEntry activeAccounts = new PieEntry(valBillable.floatValue());
        PieEntry inActiveAccounts = new PieEntry(valNonBillable.floatValue());
        PieEntry inactiveAccounts = new PieEntry(valOverhead.floatValue());
        PieEntry blankAccounts = new PieEntry(0.0f);

        // If every share is zero, the blank slice takes 100 so the chart still draws a full ring.
        if (valBillable == 0 && valNonBillable == 0 && valOverhead == 0) {
            blankAccounts = new PieEntry(100.0f);
            activeAccounts = new PieEntry(0.0f);
            inActiveAccounts = new PieEntry(0.0f);
            inactiveAccounts = new PieEntry(0.0f);
        }

        // Callers that index the list by position rely on this order of billable, non-billable,
        // overhead and blank.
        accountEntries.add(activeAccounts);
        accountEntries.add(inActiveAccounts);
        accountEntries.add(inactiveAccounts);
        accountEntries.add(blankAccounts);


        return accountEntries;

    }

    /**
     * Requires a non-null model. Records up to three activities in the static fields as a side
     * effect and returns four slices: three activity slices followed by blank.
     */
    public static ArrayList<PieEntry> getTopNChartPercentEntries(EmployeePerformanceModel data) {

        // PIE ENTRIES
        ArrayList<PieEntry> accountEntries = new ArrayList<>();
        List<ActivityPerformance> activityPerformances = data.getActivityPerformance();
        // Resetting first stops labels or hours from an earlier call from surviving when the new
        // list is null or shorter.
        topNActValue1 = 0.0;
        topNActValue2 = 0.0;
        topNActValue3 = 0.0;
        topNActLable1 = "";
        topNActLable2 = "";
        topNActLable3 = "";
        // This makes topNTotalHours 0.0, which remains the total when the activity list is null.
        topNTotalHours = topNActValue1 + topNActValue2 + topNActValue3;


        if (activityPerformances != null) {
            // Index 0 fills slot 1 and index 1 fills slot 2. Every index from 2 onward overwrites
            // slot 3, so with five activities slot 3 ends up holding the fifth.
            for (int i = 0; i < activityPerformances.size(); i++) {
                if (i == 0) {
                    topNActLable1 = activityPerformances.get(i).getActivityID();
                    topNActValue1 = activityPerformances.get(i).getHours();
                } else if (i == 1) {
                    topNActLable2 = activityPerformances.get(i).getActivityID();
                    topNActValue2 = activityPerformances.get(i).getHours();
                } else {
                    topNActLable3 = activityPerformances.get(i).getActivityID();
                    topNActValue3 = activityPerformances.get(i).getHours();
                }
            }
            topNTotalHours = topNActValue1 + topNActValue2 + topNActValue3;

        }
        // A zero total is replaced by 1.0 before the division on the next lines.
        Double total = topNTotalHours;

        // PERCENTAGES
        if (total == 0) total = 1.0;
        Double valBillable = (Math.abs(topNActValue1 / total)) * 100;
        Double valNonBillable = (Math.abs(topNActValue2 / total)) * 100;
        Double valOverhead = (Math.abs(topNActValue3 / total)) * 100;

        // ENTRIES
        PieEntry activeAccounts = new PieEntry(topNActValue1.floatValue());
        PieEntry inActiveAccounts = new PieEntry(topNActValue2.floatValue());
        PieEntry inactiveAccounts = new PieEntry(topNActValue3.floatValue());
        PieEntry blankAccounts = new PieEntry(0.0f);

        // With no hours in any slot, the blank slice becomes 100 and the three activity slices are
        // zeroed.
        if (topNActValue1 == 0 && topNActValue2 == 0 && topNActValue3 == 0) {
            blankAccounts = new PieEntry(100.0f);
            activeAccounts = new PieEntry(0.0f);
            inActiveAccounts = new PieEntry(0.0f);
            inactiveAccounts = new PieEntry(0.0f);
        }

        accountEntries.add(activeAccounts);
        accountEntries.add(inActiveAccounts);
        accountEntries.add(inactiveAccounts);
        accountEntries.add(blankAccounts);


        return accountEntries;

    }

    /**
     * Requires a non-null model and billing. Returns four slices in this order: billable, billed,
     * non-billable and blank.
     */
    public static ArrayList<PieEntry> getBillingChartPercentEntries(EmployeePerformanceModel data) {

        // PIE ENTRIES
        ArrayList<PieEntry> accountEntries = new ArrayList<>();
        Billing billing = data.getBilling();

        // DATA MODEL
        Double valBilled = billing.getBilledAmount() != null ? billing.getBilledAmount() : 0;
        Double valBillableAmount = billing.getBilledBillableAmount() != null ? billing.getBilledBillableAmount() : 0;
        Double valNonBillableAmount = billing.getBilledNonBillableAmount() != null ? billing.getBilledNonBillableAmount() : 0;

        // The billed amount is the divisor, and it becomes 1.0 when zero.
        Double total = valBilled;

        // PERCENTAGES
        if (total == 0) total = 1.0;
        // The sum covers all three amounts, so each slice is a share of their combined size.
        // Example: billed 1000, billable 800 and non-billable 200 give a sum of 2000, which yields
        // slices of 40, 50 and 10.
        Double sum = Math.abs(valBillableAmount + valNonBillableAmount + valBilled);

        // The sum is an absolute value, so only an exactly zero sum reaches the else branch, which
        // draws a single blank slice of 100.
        if (sum > 0) {
            Double valBillable = (Math.abs(valBillableAmount / sum) * 100);
            Double valNonBillable = (Math.abs(valNonBillableAmount / sum) * 100);
            // Uses total rather than valBilled, so a zero billed amount counts as 1.0 here.
            // Example: billed 0, billable 50 and non-billable 50 give a sum of 100, and the billed
            // slice comes out as 1.
            valBilled = (Math.abs(total / sum) * 100);

            // ENTRIES
            PieEntry activeAccounts = new PieEntry(valBillable.floatValue());
            // The second slice is the billed share and the third is the non-billable share.
            PieEntry inActiveAccounts = new PieEntry(valBilled.floatValue());
            PieEntry inactiveAccounts = new PieEntry(valNonBillable.floatValue());
            PieEntry blankAccounts = new PieEntry(0.0f);
            accountEntries.add(activeAccounts);
            accountEntries.add(inActiveAccounts);
            accountEntries.add(inactiveAccounts);
            accountEntries.add(blankAccounts);
        } else {
            // ENTRIES
            PieEntry activeAccounts = new PieEntry(0f);
            PieEntry inActiveAccounts = new PieEntry(0f);
            PieEntry inactiveAccounts = new PieEntry(0f);
            PieEntry blankAccounts = new PieEntry(100.0f);
            accountEntries.add(activeAccounts);
            accountEntries.add(inActiveAccounts);
            accountEntries.add(inactiveAccounts);
            accountEntries.add(blankAccounts);
        }

        return accountEntries;

    }



    /**
     * Reads the overtime percent from the Hours sub-object, with 0.0 as the fallback.
     */
    public static Double getOvertimePercentage(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Hours hours = data.getHours();
            if (hours != null) {
                if (hours.getOvertimePercent() != null) {
                    value = hours.getOvertimePercent();
                }
            }
        }
        return value;
    }

    /**
     * Reads the total hours from the Hours sub-object, with 0.0 as the fallback.
     */
    public static Double getTotalHours(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Hours hours = data.getHours();
            if (hours != null) {
                if (hours.getTotalHours() != null) {
                    value = hours.getTotalHours();
                }
            }
        }
        return value;
    }

    /**
     * Reads the regular hours from the Hours sub-object, with 0.0 as the fallback.
     */
    public static Double getRegularTime(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Hours hours = data.getHours();
            if (hours != null) {
                if (hours.getRegularHours() != null) {
                    value = hours.getRegularHours();
                }
            }
        }
        return value;
    }

    /**
     * Reads the overtime hours from the Hours sub-object, with 0.0 as the fallback.
     */
    public static Double getOverTime(EmployeePerformanceModel data) {
        Double value = 0.0;
        if (data != null) {
            Hours hours = data.getHours();
            if (hours != null) {
                if (hours.getOvertimeHours() != null) {
                    value = hours.getOvertimeHours();
                }
            }
        }
        return value;
    }

    /**
     * Requires a non-null model and hours. The list holds two slices (regular, overtime) when any
     * hours exist, and three slices ending in 100 when none do.
     */
    public static ArrayList<PieEntry> getHoursChartPercentEntries(EmployeePerformanceModel data) {

        // PIE ENTRIES
        ArrayList<PieEntry> accountEntries = new ArrayList<>();
        Hours hours = data.getHours();

        // DATA MODEL
        Double valRT = hours.getRegularHours() != null ? hours.getRegularHours() : 0;
        Double valOT = hours.getOvertimeHours() != null ? hours.getOvertimeHours() : 0;
        Double valOP = hours.getOvertimePercent() != null ? hours.getOvertimePercent() : 0;
        Double valTH = hours.getTotalHours() != null ? hours.getTotalHours() : 0;

        // Only regular and overtime hours make up the total. Example: 40 regular and 10 overtime
        // hours give a total of 50, which yields slices of 80 and 20.
        Double total = valRT + valOT;

        if (total != 0) {
            // PERCENTAGES
            valRT = (Math.abs(valRT / total)) * 100;
            valOT = (Math.abs(valOT / total)) * 100;

            // ENTRIES
            PieEntry activeAccounts = new PieEntry(valRT.floatValue());
            PieEntry inActiveAccounts = new PieEntry(valOT.floatValue());

            accountEntries.add(activeAccounts);
            accountEntries.add(inActiveAccounts);
        } else {
            // ENTRIES
            PieEntry activeAccounts = new PieEntry(100.0f);
            PieEntry inActiveAccounts = new PieEntry(0.0f);
            PieEntry inactiveAccounts = new PieEntry(0.0f);

            accountEntries.add(inActiveAccounts);
            accountEntries.add(inactiveAccounts);
            accountEntries.add(activeAccounts);
        }


        return accountEntries;

    }

    /**
     * Requires a non-null model and margin. Its shape matches the hours chart: two slices (billed,
     * cost) when the total is non-zero, otherwise slices of 0, 0 and 100.
     */
    public static ArrayList<PieEntry> getMarginPieChartPercentEntries(EmployeePerformanceModel data) {

        // PIE ENTRIES
        ArrayList<PieEntry> accountEntries = new ArrayList<>();
        Margin margin = data.getMargin();

        // DATA MODEL
        Double valAmount = margin.getBilledAmount() != null ? margin.getBilledAmount() : 0;
        Double valCost = margin.getCostAmount() != null ? margin.getCostAmount() : 0;
        // Billed and cost are summed, so each slice is its share of that combined figure. Example:
        // billed 300 and cost 100 give slices of 75 and 25.
        Double total = valAmount + valCost;

        Double valMarginPercentage = margin.getMarginPercent() != null ? margin.getMarginPercent() : 0;
        Double valMarginAmount = margin.getMarginAmount() != null ? margin.getMarginAmount() : 0;

        if (total != 0) {
            // PERCENTAGES
            valAmount = (Math.abs(valAmount / total)) * 100;
            valCost = (Math.abs(valCost / total)) * 100;

            // ENTRIES
            PieEntry activeAccounts = new PieEntry(valAmount.floatValue());
            PieEntry inActiveAccounts = new PieEntry(valCost.floatValue());

            accountEntries.add(activeAccounts);
            accountEntries.add(inActiveAccounts);
        } else {
            // ENTRIES
            PieEntry activeAccounts = new PieEntry(100.0f);
            PieEntry inActiveAccounts = new PieEntry(0.0f);
            PieEntry inactiveAccounts = new PieEntry(0.0f);

            accountEntries.add(inActiveAccounts);
            accountEntries.add(inactiveAccounts);
            accountEntries.add(activeAccounts);
        }


        return accountEntries;

    }

    /**
     * Returns the sum of the three stored top-N hour slots from the latest
     * getTopNChartPercentEntries call, or null if that method has not run yet.
     */
    public static Double getTopNTotalHours() {
        return topNTotalHours;
    }


    //Billing Charts
    public static Object getGrossMarginsEntries(EmployeePerformanceModel data, Context mContext) {
        // Returned as Object so callers can hand it straight to the generate…GrossMargins methods,
        // which cast it back. Passing any other type there throws ClassCastException.
        return data.getGrossMargin();
    }

    //Permissible Hours Charts
    public static Object getPermissibleHoursEntries(EmployeePerformanceModel data, Context mContext) {
        // Returned as Object for the generate…Hours methods, which cast it back to
        // PermissibleHours.
        return data.getPermissibleHours();
    }

    //Billable Gross Margins
    public static ArrayList<LabelValue> generateEmployeeBillableGrossMargins(Object grossMarginData) {
        // The argument must be a GrossMargin and its four billable fields must be non-null,
        // because calling doubleValue on a null field throws NullPointerException.
        GrossMargin grossMarginDetails = (GrossMargin) grossMarginData;
        Double amount = grossMarginDetails.getGrossBillable().doubleValue();
        Double cost = grossMarginDetails.getGrossBillableCost().doubleValue();
        Double margin = grossMarginDetails.getGrossBillableMargin().doubleValue();
        Double percent = grossMarginDetails.getGrossBillableMarginPercent().doubleValue();
        ArrayList<LabelValue> values = new ArrayList<>();
        // Rows always come in this order with these exact labels: Amount, Cost, Margin, Percent.
        values.add(new LabelValue("Amount", amount));
        values.add(new LabelValue("Cost", cost));
        values.add(new LabelValue("Margin", margin));
        values.add(new LabelValue("Percent", percent));
        return values;
    }

    //Billed Gross Margins
    public static ArrayList<LabelValue> generateEmployeeBilledGrossMargins(Object grossMarginData) {
        GrossMargin grossMarginDetails = (GrossMargin) grossMarginData;
        // The billed fields are passed on as they are, with no conversion, and fill the same four
        // labelled rows.
        Double amount = grossMarginDetails.getGrossBilled();
        Double cost = grossMarginDetails.getGrossBilledCost();
        Double margin = grossMarginDetails.getGrossBilledMargin();
        Double percent = grossMarginDetails.getGrossBilledMarginPercent();
        ArrayList<LabelValue> values = new ArrayList<>();
        values.add(new LabelValue("Amount", amount));
        values.add(new LabelValue("Cost", cost));
        values.add(new LabelValue("Margin", margin));
        values.add(new LabelValue("Percent", percent));
        return values;
    }

    //Vacation Hours
    public static ArrayList<LabelValue> generateEmployeeVacationHours(Object permissibleHoursData) {
        // The allowed and used values are unboxed in arithmetic below, so a null value for either
        // throws NullPointerException.
        PermissibleHours permissibleHoursDetails = (PermissibleHours) permissibleHoursData;
        Double allowedHours = permissibleHoursDetails.getAllowedVacationHours();
        Double usedHours = permissibleHoursDetails.getUsedVacationHours();
        // Remaining can go negative. For example, allowed 80 and used 100 give -20.
        Double remainingHours = allowedHours - usedHours;
        Double percent;
        // The percent is |used / allowed| × 100. When allowed is 0, it falls back to |used| × 100,
        // so 4 used hours show as 400.
        if(allowedHours != 0)
            percent = (Math.abs(usedHours / allowedHours)) * 100;
        else
            percent = (Math.abs(usedHours / 1)) * 100;
        ArrayList<LabelValue> values = new ArrayList<>();
        values.add(new LabelValue("Allowed", allowedHours));
        values.add(new LabelValue("Used", usedHours));
        values.add(new LabelValue("Remaining", remainingHours));
        values.add(new LabelValue("Percent", percent));
        return values;
    }

    //Holiday Hours
    public static ArrayList<LabelValue> generateEmployeeHolidayHours(Object permissibleHoursData) {
        // Works like the vacation method but reads the holiday fields: remaining is allowed minus
        // used, and a zero allowance gives |used| × 100.
        PermissibleHours permissibleHoursDetails = (PermissibleHours) permissibleHoursData;
        Double allowedHours = permissibleHoursDetails.getAllowedHolidayHours();
        Double usedHours = permissibleHoursDetails.getUsedHolidayHours();
        Double remainingHours = allowedHours - usedHours;
        Double percent;
        if(allowedHours != 0)
            percent = (Math.abs(usedHours / allowedHours)) * 100;
        else
            percent = (Math.abs(usedHours / 1)) * 100;
        ArrayList<LabelValue> values = new ArrayList<>();
        values.add(new LabelValue("Allowed", allowedHours));
        values.add(new LabelValue("Used", usedHours));
        values.add(new LabelValue("Remaining", remainingHours));
        values.add(new LabelValue("Percent", percent));
        return values;
    }

    //Sick Hours
    public static ArrayList<LabelValue> generateEmployeeSickHours(Object permissibleHoursData) {
        // Works like the vacation method but reads the sick fields. The 0.0 starting value is
        // always replaced by one of the two branches.
        PermissibleHours permissibleHoursDetails = (PermissibleHours) permissibleHoursData;
        Double allowedHours = permissibleHoursDetails.getAllowedSickHours();
        Double usedHours = permissibleHoursDetails.getUsedSickHours();
        Double remainingHours = allowedHours - usedHours;
        Double percent = 0.0;
        if (allowedHours != 0)
            percent = (Math.abs(usedHours / allowedHours)) * 100;
        else
            percent = (Math.abs(usedHours / 1)) * 100;
        ArrayList<LabelValue> values = new ArrayList<>();
        values.add(new LabelValue("Allowed", allowedHours));
        values.add(new LabelValue("Used", usedHours));
        values.add(new LabelValue("Remaining", remainingHours));
        values.add(new LabelValue("Percent", percent));
        return values;
    }

    //Comp Hours
    public static ArrayList<LabelValue> generateEmployeeCompHours(Object permissibleHoursData) {
        // Reads the bank hours fields, and produces the same four rows and zero-allowance rule as
        // the other categories.
        PermissibleHours permissibleHoursDetails = (PermissibleHours) permissibleHoursData;
        Double allowedHours = permissibleHoursDetails.getAllowedBankHours();
        Double usedHours = permissibleHoursDetails.getUsedBankHours();
        Double remainingHours = allowedHours - usedHours;
        Double percent = 0.0;
        if (allowedHours != 0)
            percent = (Math.abs(usedHours / allowedHours)) * 100;
        else
            percent = (Math.abs(usedHours / 1)) * 100;
        ArrayList<LabelValue> values = new ArrayList<>();
        values.add(new LabelValue("Allowed", allowedHours));
        values.add(new LabelValue("Used", usedHours));
        values.add(new LabelValue("Remaining", remainingHours));
        values.add(new LabelValue("Percent", percent));
        return values;
    }

    //Total Hours
    public static ArrayList<LabelValue> generateTotalPermissibleHours(Object permissibleHoursData) {
        // Adds the four categories (vacation, sick, holiday, bank) into three rows: Allowed, Used
        // and Remaining, with no Percent row. Example: allowed 80, 40, 16 and 8 sum to 144. A null
        // value in any category throws NullPointerException on unboxing.
        PermissibleHours permissibleHoursDetails = (PermissibleHours) permissibleHoursData;
        Double allowedVacationHours = permissibleHoursDetails.getAllowedVacationHours();
        Double usedVacationHours = permissibleHoursDetails.getUsedVacationHours();
        Double remainingVacationHours = allowedVacationHours - usedVacationHours;

        Double allowedSickHours = permissibleHoursDetails.getAllowedSickHours();
        Double usedSickHours = permissibleHoursDetails.getUsedSickHours();
        Double remainingSickHours = allowedSickHours - usedSickHours;

        Double allowedHolidayHours = permissibleHoursDetails.getAllowedHolidayHours();
        Double usedHolidayHours = permissibleHoursDetails.getUsedHolidayHours();
        Double remainingHolidayHours = allowedHolidayHours - usedHolidayHours;

        Double allowedBankHours = permissibleHoursDetails.getAllowedBankHours();
        Double usedBankHours = permissibleHoursDetails.getUsedBankHours();
        Double remainingBankHours = allowedBankHours - usedBankHours;
        ArrayList<LabelValue> values = new ArrayList<>();
        values.add(new LabelValue("Allowed", allowedVacationHours + allowedSickHours + allowedHolidayHours + allowedBankHours));
        values.add(new LabelValue("Used", usedVacationHours + usedSickHours + usedHolidayHours + usedBankHours));
        values.add(new LabelValue("Remaining", remainingVacationHours + remainingSickHours + remainingHolidayHours + remainingBankHours));
        return values;
    }

}
