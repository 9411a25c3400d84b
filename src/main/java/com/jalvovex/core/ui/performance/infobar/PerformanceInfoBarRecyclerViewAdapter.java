/*
 * Fills a horizontal strip of metric cards for one performance screen. The constructor casts the
 * passed model to the typed field for the module, and getItemCount picks a fixed card count for
 * that module. onBindViewHolder sizes each card from the screen width, then hands off to a
 * per-module setter that maps the position to a label and a formatted value. Only the field for
 * the chosen module is set, so each setter reads just that field; ContractEmployee reuses the
 * employee model, and OutsideConsultant shares the vendor model with Vendor.
 */
package com.jalvovex.core.ui.performance.infobar;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.CampaignPerformanceInfo;
import com.jalvovex.core.crm.models.CampaignPerformanceModel;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.vendorperformance.VendorPerformanceModel;
import com.jalvovex.core.ui.dashboard.DashBoard;

public class PerformanceInfoBarRecyclerViewAdapter extends RecyclerView.Adapter<PerformanceInfoBarRecyclerViewAdapter.ViewHolder> {


    /**
     * Raw model as passed in. The typed fields below hold the same object after the constructor's
     * cast, except for Campaign, where the nested info object is kept instead.
     */
    Object performanceModel;
    Enums.ModuleNames moduleNames;

    /**
     * Card counts per module, returned by getItemCount. Each must match the number of positions
     * its setter handles, since any extra position gets no text set and would keep the layout's or
     * a recycled card's text.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_PROJECT = 5;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_CLIENT = 4;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_EMPLOYEE = 4;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_CAMPAIGN = 4;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_CONTRACT_EMPLOYEE = 4;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_VENDOR = 4;

    /**
     * After construction at most one of these is non-null, chosen by the module name.
     */
    ProjectPerformanceModel projectPerformanceModel = null;
    ClientPerformanceModel clientPerformanceModel = null;
    EmployeePerformanceModel employeePerformanceModel = null;
    CampaignPerformanceInfo campaignPerformanceModel = null;
    VendorPerformanceModel vendorPerformanceModel = null;

    Context mContext;

    /**
     * The module name decides both which typed field is filled here and which setter and card
     * count are used later.
     */
    public PerformanceInfoBarRecyclerViewAdapter(Object performanceModel, Context context, Enums.ModuleNames modelName) {
        mContext = context;
        moduleNames = modelName;
        this.performanceModel = performanceModel;
        // The model's runtime type must match the module name, or the cast throws
        // ClassCastException. For Campaign the nested info object is taken out here, and
        // setCampaignInfoBar checks it for null before use.
        switch (moduleNames) {
            case Project:
                projectPerformanceModel = (ProjectPerformanceModel) performanceModel;
                break;
            case Client:
                clientPerformanceModel = (ClientPerformanceModel) performanceModel;
                break;
            case Employee:
                employeePerformanceModel = (EmployeePerformanceModel) performanceModel;
                break;
            case Campaign:
                campaignPerformanceModel = ((CampaignPerformanceModel) performanceModel).getCampaignPerformanceInfo();
                break;
            case ContractEmployee:
                employeePerformanceModel = (EmployeePerformanceModel) performanceModel;
                break;
            // OutsideConsultant falls through to Vendor, so both read the same vendor model.
            case OutsideConsultant:
            case Vendor:
                vendorPerformanceModel = (VendorPerformanceModel) performanceModel;
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All cards inflate the same layout with a single view type; the setters alone decide what
        // each card shows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.performance_infobar_horizontal_fragment_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Tablets fit four cards across: a 1600 px screen gives 400 px cards. Phones show one card
        // at fifteen sixteenths of the width, using integer division: 1080 - 1080/16 = 1080 - 67 =
        // 1013 px. DashBoard.screenWidth is read again at each bind.
        if (mContext.getResources().getBoolean(R.bool.tablet)) {
            /*
             * Layout Parameter for Tablet Cards .
             */
            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(DashBoard.screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            /*
             * Layout Parameter for Mobile Cards .
             */
            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(DashBoard.screenWidth - DashBoard.screenWidth / 16, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Each module goes to its own setter; OutsideConsultant and Vendor use separate setters
        // even though they share one model.
        switch (moduleNames) {
            case Project:
                setProjectInfoBar(holder, position);
                break;
            case Client:
                setClientInfoBar(holder, position);
                break;
            case Employee:
                setEmployeeInfoBar(holder, position);
                break;
            case Campaign:
                setCampaignInfoBar(holder, position);
                break;
            case ContractEmployee:
                setContractEmployeeInfoBar(holder, position);
                break;
            case OutsideConsultant:
                setOutsideConsultantInfoBar(holder, position);
                break;
            case Vendor:
                setVendorInfoBar(holder, position);
                break;

        }
    }

    /**
     * Positions 0 to 4 cover the five project cards. All are formatted as currency except client
     * hours, which passes false for the currency flag.
     */
    private void setProjectInfoBar(ViewHolder holder, int position) {

        if (position == 0) {
            holder.textViewPerformanceInfoBarLabel.setText("WORK-IN-PROGRESS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(projectPerformanceModel.getWorkInProgress()), mContext, true));
        } else if (position == 1) {
            holder.textViewPerformanceInfoBarLabel.setText("RETAINER BALANCE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(projectPerformanceModel.getRetainerBalance()), mContext, true));
        } else if (position == 2) {
            holder.textViewPerformanceInfoBarLabel.setText("WRITE UP/DOWN");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(projectPerformanceModel.getWriteUpDown()), mContext, true));
        } else if (position == 3) {
            holder.textViewPerformanceInfoBarLabel.setText("CLIENT HOURS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(projectPerformanceModel.getClientHours()), mContext, false));
        } else if (position == 4) {
            holder.textViewPerformanceInfoBarLabel.setText("Total Cost");
            // Total cost is summed here from the cost analysis widget's service and expense costs;
            // 1200.0 + 300.5 gives 1500.5 before minifying.
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(projectPerformanceModel.getCostAnalysisWidget().getServiceCost().doubleValue() + projectPerformanceModel.getCostAnalysisWidget().getExpenseCost().doubleValue()), mContext, true));
        }
    }

    /**
     * Every employee rate is shown as currency, with "/Hour" appended after minifying.
     */
    private void setEmployeeInfoBar(ViewHolder holder, int position) {

        if (position == 0) {
            holder.textViewPerformanceInfoBarLabel.setText("EFFECTIVE BILL RATE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getEffectiveBillRate()), mContext, true) + "/Hour");
        } else if (position == 1) {
            holder.textViewPerformanceInfoBarLabel.setText("EFFECTIVE COST RATE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getEffectiveCostRate()), mContext, true) + "/Hour");
        } else if (position == 2) {
            holder.textViewPerformanceInfoBarLabel.setText("IDEAL BILL RATE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getIdealBillRate()), mContext, true) + "/Hour");
        } else if (position == 3) {
            holder.textViewPerformanceInfoBarLabel.setText("IDEAL PAY RATE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getIdealPayRate()), mContext, true) + "/Hour");
        }
    }

    private void setCampaignInfoBar(ViewHolder holder, int position) {

        // When the campaign info is null nothing is written, so the cards keep whatever text the
        // layout or a recycled holder had.
        if (campaignPerformanceModel != null) {
            if (position == 0) {
                holder.textViewPerformanceInfoBarLabel.setText("TOTAL RECIPIENTS");
                holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getTotalRecipients()), mContext, false));
            } else if (position == 1) {

                // Response rate is responded over sent as a percentage: 50 of 200 gives 25.0. A
                // zero send count is replaced by 1 so the division is defined, which makes 0
                // responded give 0.0.
                Double denominator = campaignPerformanceModel.getTotalSended();
                Double numerator = campaignPerformanceModel.getTotalResponded();
                Double quotient = 0.0;

                if (denominator == 0) {
                    denominator = 1.0;
                }

                try {
                    quotient = (numerator / denominator) * 100;
                    // NaN or infinite results fall back to 0.0 so the card never shows those
                    // values.
                    if (quotient.isNaN() || quotient.isInfinite()) {
                        quotient = 0.0;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The card shows the responded count, with the rate in parentheses at a reduced
                // size.
                SpannableString ss = getSpannableString(CurrencyUtils.minifyLargeNumbers(String.valueOf(quotient), mContext, false), campaignPerformanceModel.getTotalResponded(), false);

                holder.textViewPerformanceInfoBarLabel.setText("TOTAL RESPONSE");
                holder.textViewPerformanceInfoBarLabelValue.setText(ss);

            } else if (position == 2) {
                // Here the main amount is ROIAmount formatted as currency, and the parenthetical
                // is the ROI percentage.
                SpannableString ss = getSpannableString(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getROI()), mContext, false), campaignPerformanceModel.getROIAmount(), true);

                holder.textViewPerformanceInfoBarLabel.setText("RETURN ON INVESTMENT");
                holder.textViewPerformanceInfoBarLabelValue.setText(ss);
            } else if (position == 3) {
                holder.textViewPerformanceInfoBarLabel.setText("TOTAL REVENUE");
                holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getOpportunityWonValue()), mContext, true));
            }

        }
    }

    /**
     * Builds "value(percentage%)" and shrinks the parenthetical part to 60% of the text size.
     */
    private SpannableString getSpannableString(String percentage, Double value, boolean isCurency) {


        String wordToSpan = CurrencyUtils.minifyLargeNumbers(String.valueOf(value), mContext, isCurency) + "(" + percentage + "%)";
        // The span start is found from the text after the first "(", so the minified value must
        // not contain "(" itself. Example: "50" and "25.0" give "50(25.0%)", length 9; range[1] is
        // "25.0%)", length 6, so start is 9 - 6 - 1 = 2, the index of "(".
        String range[] = wordToSpan.split("\\(");
        int lenghtOfRange = range[1].length();

        int queryLength = wordToSpan.length();

        int start = queryLength - lenghtOfRange - 1;
        SpannableString spannable = new SpannableString(wordToSpan);
        spannable.setSpan(new RelativeSizeSpan(0.6f), start, queryLength, 0); // set size
        return spannable;
    }

    /**
     * Contract employees get four cards without the "/Hour" suffix. Position 3 is labelled
     * WORK-IN-PROGRESS and shows the scheduled work value.
     */
    private void setContractEmployeeInfoBar(ViewHolder holder, int position) {
        if (position == 0) {
            holder.textViewPerformanceInfoBarLabel.setText("EFFECTIVE BILL RATE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getEffectiveBillRate()), mContext, true));
        } else if (position == 1) {
            holder.textViewPerformanceInfoBarLabel.setText("IDEAL PAY RATE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getIdealPayRate()), mContext, true));
        } else if (position == 2) {
            holder.textViewPerformanceInfoBarLabel.setText("RETURN ON INVESTMENT");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getReturnOnInvestment()), mContext, true));
        } else if (position == 3) {
            holder.textViewPerformanceInfoBarLabel.setText("WORK-IN-PROGRESS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(employeePerformanceModel.getScheduledWork()), mContext, true));
        }
    }

    /**
     * Vendor cards: the two averages carry "/Bill", and the bill values are passed with the
     * currency flag set.
     */
    private void setVendorInfoBar(ViewHolder holder, int position) {
        if (position == 0) {
            holder.textViewPerformanceInfoBarLabel.setText("AVERAGE EXPENSES");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getAverageExpense()), mContext, true) + "/Bill");
        } else if (position == 1) {
            holder.textViewPerformanceInfoBarLabel.setText("AVERAGE SERVICE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getAverageService()), mContext, true) + "/Bill");
        } else if (position == 2) {
            holder.textViewPerformanceInfoBarLabel.setText("UNAPPROVED BILLS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getUnApprovedBills()), mContext, true));
        } else if (position == 3) {
            holder.textViewPerformanceInfoBarLabel.setText("OVERDUE BILLS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getOverdueBills()), mContext, true));
        }
    }

    /**
     * The first three cards match setVendorInfoBar and read the shared vendor model. Only position
     * 3 differs, showing unbilled costs instead of overdue bills.
     */
    private void setOutsideConsultantInfoBar(ViewHolder holder, int position) {
        if (position == 0) {
            holder.textViewPerformanceInfoBarLabel.setText("AVERAGE EXPENSES");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getAverageExpense()), mContext, true) + "/Bill");
        } else if (position == 1) {
            holder.textViewPerformanceInfoBarLabel.setText("AVERAGE SERVICE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getAverageService()), mContext, true) + "/Bill");
        } else if (position == 2) {
            holder.textViewPerformanceInfoBarLabel.setText("UNAPPROVED BILLS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getUnApprovedBills()), mContext, true));
        } else if (position == 3) {
            holder.textViewPerformanceInfoBarLabel.setText("UNBILLED COSTS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(vendorPerformanceModel.getUnBilledCosts()), mContext, true));
        }
    }

    /**
     * Same labels as the first four project cards, read from the client model; client hours again
     * skip currency formatting.
     */
    private void setClientInfoBar(ViewHolder holder, int position) {

        if (position == 0) {
            holder.textViewPerformanceInfoBarLabel.setText("WORK-IN-PROGRESS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(clientPerformanceModel.getWorkInProgress()), mContext, true));
        } else if (position == 1) {
            holder.textViewPerformanceInfoBarLabel.setText("RETAINER BALANCE");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(clientPerformanceModel.getRetainerBalance()), mContext, true));
        } else if (position == 2) {
            holder.textViewPerformanceInfoBarLabel.setText("WRITE UP/DOWN");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(clientPerformanceModel.getWriteUpDown()), mContext, true));
        } else if (position == 3) {
            holder.textViewPerformanceInfoBarLabel.setText("CLIENT HOURS");
            holder.textViewPerformanceInfoBarLabelValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(clientPerformanceModel.getClientHours()), mContext, false));
        }
    }

    @Override
    public int getItemCount() {
        // Module names not listed here yield zero cards, so onBindViewHolder is never called for
        // them.
        switch (moduleNames) {
            case Project:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_PROJECT;
            case Client:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_CLIENT;
            case Employee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_EMPLOYEE;
            case Campaign:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_CAMPAIGN;
            case ContractEmployee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_CONTRACT_EMPLOYEE;
            case OutsideConsultant:
            case Vendor:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_VENDOR;

            default:
                return 0;
        }
    }

    /**
     * Holds the card root, which is resized on each bind, and its label and value text views,
     * looked up once.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewPerformanceInfoBarLabelValue;
        public final TextView textViewPerformanceInfoBarLabel;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewPerformanceInfoBarLabelValue = view.findViewById(R.id.textViewPerformanceInfoBarLabelValue);
            textViewPerformanceInfoBarLabel = view.findViewById(R.id.textViewPerformanceInfoBarLabel);
        }
    }
}
