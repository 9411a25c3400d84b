/*
 * Fills a fixed three-row list that shows vacation, sick and comp time balances, each with earned,
 * used and available figures and an optional rollover note. The caller passes one model object,
 * which is either a PtoInfoBarModel or an EmployeeBenefitInfobar, and a filter code;
 * onBindViewHolder checks the model's type at runtime and picks the field set from it. For
 * PtoInfoBarModel the available figure is worked out here, while EmployeeBenefitInfobar supplies
 * it directly. Each bind stores its holder in a field so that labelUnits can write the captions of
 * the row being bound.
 */
package com.jalvovex.core.ui.pto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.PtoInfoBarModel;
import com.jalvovex.core.ui.dashboard.custom.MenuSheetView;
import com.jalvovex.core.ui.hr.benefit_eligibility.HR_INFO_BAR_UNIT;
import com.jalvovex.core.ui.hr.models.EmployeeBenefitInfobar;

/**
 * Row order is fixed by position: 0 is vacation, 1 is sick and 2 is comp time, which matches the
 * count of 3 returned by getItemCount.
 */
public class PtoTotalHoursDetailRecyclerViewAdapter extends RecyclerView.Adapter<PtoTotalHoursDetailRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private int filterType;
    /**
     * Typed as Object because it holds either model class. Any other type fails the cast in the
     * else branch of onBindViewHolder.
     */
    private Object infoBarModel;
    /**
     * Holds the holder most recently bound. labelUnits reads it, so it is only valid between the
     * assignment at the top of onBindViewHolder and that method's return.
     */
    private ViewHolder holder;

    MenuSheetView.OnMenuItemClickListener listener;

    /**
     * filterType is compared against Enums.FilterTimePeriod codes. Only the year-to-date code
     * enables the rollover note.
     */
    public PtoTotalHoursDetailRecyclerViewAdapter(Context context, Object infoBarModel, int filterType) {
        this.infoBarModel = infoBarModel;
        mContext = context;
        this.filterType = filterType;
        this.listener = listener;
    }

    /**
     * Every row inflates the same item layout. The caller never passes false as the last
     * argument's alternative, so the parent only supplies layout params and RecyclerView attaches
     * the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pto_total_hours_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Recycled holders keep visibility from earlier binds, which is why each branch sets rollover
     * visibility explicitly.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Must come before any labelUnits call, because labelUnits writes through this field
        // rather than through a parameter.
        this.holder = holder;
        // Built on every bind. It turns the default section names into the company's configured
        // labels, which are then uppercased for the header.
        LabelStore labelStore = new LabelStore(mContext);

        // PtoInfoBarModel exposes nullable totals and no available field, so this branch
        // null-guards the totals and derives the available figure itself.
        if (infoBarModel instanceof PtoInfoBarModel) {
            PtoInfoBarModel model = (PtoInfoBarModel) infoBarModel;
            if (position == 0) {
                // These locals default to 0 so the subtraction below still works when a getter
                // returns null. The earned and used text lines below read the getters directly
                // instead.
                double totalVacationHours = 0;
                if (model.getTotalVacationHours() != null) totalVacationHours = model.getTotalVacationHours();
                double totalVacationHoursUsed = 0;
                if (model.getTotalVacationHoursUsed() != null) totalVacationHoursUsed = model.getTotalVacationHoursUsed();
                double prvVacAvailable = 0;
                if (model.getPrvVacAvailable() != null) prvVacAvailable = model.getPrvVacAvailable();

                // The configured vacation label is uppercased and given a " TIME" suffix. For
                // example, a label "Vacation" shows as "VACATION TIME".
                holder.header.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Company, mContext.getString(R.string.vacation)).toUpperCase() + " TIME");
                holder.textViewHoursEarnedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getTotalVacationHours()+"", mContext, false));
                holder.textViewHoursUsedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getTotalVacationHoursUsed()+"", mContext, false));
                // Available equals earned minus used plus the amount rolled over. For example, 80
                // earned, 24 used and 8 rolled over gives 80 - 24 + 8 = 64.
                holder.textViewHoursAvailableValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits((totalVacationHours-totalVacationHoursUsed+prvVacAvailable)+"", mContext, false));

                // For this model the note also needs getHRUser() to be true, a check the
                // EmployeeBenefitInfobar branch does not make.
                if (filterType == Enums.FilterTimePeriod.thisYeartoDate.getCode() && model.getHRUser()) {
                    holder.textViewRolloverFromPrevious.setVisibility(View.VISIBLE);
                    holder.textViewRolloverLegend.setVisibility(View.VISIBLE);
                    // Chooses the word "Hours" or "Days" by comparing the stored unit preference
                    // with the HOURS ordinal. Any other stored value gives "Days". A null rollover
                    // amount is shown as "0.0".
                    if (SharedPrefs.getHRInfoBarUnit(mContext) == HR_INFO_BAR_UNIT.HOURS.ordinal()) {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvVacAvailable() != null ? model.getPrvVacAvailable()+"" : "0.0", mContext, false) + " Hours rolled over from last year.");
                    }
                    else {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvVacAvailable() != null ? model.getPrvVacAvailable()+"" : "0.0", mContext, false) + " Days rolled over from last year.");
                    }
                } else {
                    // Only the note text is hidden here. The legend keeps whatever visibility it
                    // had before.
                    holder.textViewRolloverFromPrevious.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                // Same steps as the vacation row, using the sick fields. Available is sick earned
                // minus sick used plus the sick amount rolled over.
                double totalSickHours = 0;
                if (model.getTotalSickHours() != null) totalSickHours = model.getTotalSickHours();
                double totalSickHoursUsed = 0;
                if (model.getTotalSickHoursUsed() != null) totalSickHoursUsed = model.getTotalSickHoursUsed();
                double prvSickAvailable = 0;
                if (model.getPrvSickAvailable() != null) prvSickAvailable = model.getPrvSickAvailable();

                holder.header.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Company, mContext.getString(R.string.sick)).toUpperCase()+" TIME");
                holder.textViewHoursEarnedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getTotalSickHours()+"", mContext, false));
                holder.textViewHoursUsedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getTotalSickHoursUsed()+"", mContext, false));
                holder.textViewHoursAvailableValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits((totalSickHours-totalSickHoursUsed+prvSickAvailable)+"", mContext, false));

                if (filterType == Enums.FilterTimePeriod.thisYeartoDate.getCode() && model.getHRUser()) {
                    holder.textViewRolloverFromPrevious.setVisibility(View.VISIBLE);
                    holder.textViewRolloverLegend.setVisibility(View.VISIBLE);
                    if (SharedPrefs.getHRInfoBarUnit(mContext) == HR_INFO_BAR_UNIT.HOURS.ordinal()) {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvSickAvailable() != null ? model.getPrvSickAvailable() +"" : "0.0", mContext, false) + " Hours rolled over from last year.");
                    }
                    else {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvSickAvailable() != null ? model.getPrvSickAvailable() +"" : "0.0", mContext, false) + " Days rolled over from last year.");
                    }
                } else {
                    holder.textViewRolloverFromPrevious.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                // COMP TIME section is NOT affected by filter option
                holder.header.setText(labelStore.getMainLabelFor(Enums.ModuleNames.TimeEntry, "C-Time").toUpperCase());
                // Comp time has no rollover term. Available is recorded minus used, so 12 recorded
                // and 5 used shows 7.
                holder.textViewHoursEarnedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getTotalCompTimeRecorded()+"", mContext, false));
                holder.textViewHoursUsedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getTotalCompUsed()+"", mContext, false));
                // The two getters are subtracted directly with no null guard, unlike the vacation
                // and sick rows.
                holder.textViewHoursAvailableValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits((model.getTotalCompTimeRecorded()-model.getTotalCompUsed())+"", mContext, false));
                holder.textViewRolloverFromPrevious.setVisibility(View.GONE);
                holder.textViewRolloverLegend.setVisibility(View.GONE);
            }
        } else {
            // Reached for any model that is not a PtoInfoBarModel. Here earned, used and available
            // all come straight from the model, so no arithmetic happens in this branch.
            EmployeeBenefitInfobar model = (EmployeeBenefitInfobar) infoBarModel;
            // Set visible up front, then each position below either keeps it or hides it again.
            holder.textViewRolloverFromPrevious.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.header.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Company, mContext.getString(R.string.vacation)).toUpperCase()+" TIME");
                holder.textViewHoursEarnedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getVacEarned()+"", mContext, false));
                holder.textViewHoursUsedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getVacUsed()+"", mContext, false));
                holder.textViewHoursAvailableValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getVacAvailable()+"", mContext, false));
                // Only this branch sets the captions. The PtoInfoBarModel branch leaves them as
                // they are in the layout, or as a recycled holder last had them.
                labelUnits();

                // Needs only the year-to-date filter; there is no HR-user check here. The unit
                // wording and the "0.0" fallback work as in the other branch.
                if (filterType == Enums.FilterTimePeriod.thisYeartoDate.getCode()) {
                    holder.textViewRolloverFromPrevious.setVisibility(View.VISIBLE);
                    holder.textViewRolloverLegend.setVisibility(View.VISIBLE);
                    if (SharedPrefs.getHRInfoBarUnit(mContext) == HR_INFO_BAR_UNIT.HOURS.ordinal()) {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvVacAvailable() != null ? model.getPrvVacAvailable()+"" : "0.0", mContext, false) + " Hours rolled over from last year.");
                    }
                    else {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvVacAvailable() != null ? model.getPrvVacAvailable()+"" : "0.0", mContext, false) + " Days rolled over from last year.");
                    }
                } else {
                    holder.textViewRolloverFromPrevious.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                // Same layout as the vacation row, filled from the sick earned, used and available
                // getters and the sick rollover amount.
                holder.header.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Company, mContext.getString(R.string.sick)).toUpperCase()+" TIME");
                holder.textViewHoursEarnedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getSickEarned()+"", mContext, false));
                holder.textViewHoursUsedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getSickUsed()+"", mContext, false));
                holder.textViewHoursAvailableValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getSickAvailable()+"", mContext, false));
                labelUnits();

                if (filterType == Enums.FilterTimePeriod.thisYeartoDate.getCode()) {
                    holder.textViewRolloverFromPrevious.setVisibility(View.VISIBLE);
                    holder.textViewRolloverLegend.setVisibility(View.VISIBLE);
                    if (SharedPrefs.getHRInfoBarUnit(mContext) == HR_INFO_BAR_UNIT.HOURS.ordinal()) {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvSickAvailable() != null ? model.getPrvSickAvailable()+"" : "0.0", mContext, false) + " Hours rolled over from last year.");
                    }
                    else {
                        holder.textViewRolloverFromPrevious.setText("* includes " + CurrencyUtils.minifyLargeNumbersForBenefits(model.getPrvSickAvailable() != null ? model.getPrvSickAvailable()+"" : "0.0", mContext, false) + " Days rolled over from last year.");
                    }
                } else {
                    holder.textViewRolloverFromPrevious.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                // COMP TIME section is NOT affected by filter option
                holder.header.setText(labelStore.getMainLabelFor(Enums.ModuleNames.TimeEntry, "C-Time").toUpperCase());
                // Comp time values come from the model. Both rollover views are hidden because the
                // filter does not apply to this section.
                holder.textViewHoursEarnedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getCompTimeEarned()+"", mContext, false));
                holder.textViewHoursUsedValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getCompTimeUsed()+"", mContext, false));
                holder.textViewHoursAvailableValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(model.getCompTimeAvailable()+"", mContext, false));
                holder.textViewRolloverFromPrevious.setVisibility(View.GONE);
                holder.textViewRolloverLegend.setVisibility(View.GONE);
                // Called last here; the order does not matter, because it only writes caption
                // views that nothing else in this row touches.
                labelUnits();
            }
        }
    }

    /**
     * Writes fixed English captions through the holder field, not a parameter, so it must only be
     * called during onBindViewHolder after that field is set.
     */
    private void labelUnits() {
        holder.textViewHoursEarnedLabel.setText("Earned");
        holder.textViewHoursUsedLabel.setText("Used");
        holder.textViewHoursAvailableLabel.setText("Available");
    }

    /**
     * A constant 3, one row per section, whatever the model contains.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Looks up every view once, when the holder is created, so binding does not search the view
     * tree again. Each ID must exist in pto_total_hours_list_item; the casts assume each of them
     * is a TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView header;
        private final TextView textViewHoursEarnedLabel;
        private final TextView textViewHoursEarnedValue;
        private final TextView textViewHoursUsedLabel;
        private final TextView textViewHoursUsedValue;
        private final TextView textViewHoursAvailableLabel;
        private final TextView textViewHoursAvailableValue;
        private final TextView textViewRolloverFromPrevious;
        private final TextView textViewRolloverLegend;
        public final View mView;

        /**
         * mView keeps the inflated row root. The other fields are the labels, values and rollover
         * views that onBindViewHolder and labelUnits fill in.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            header = (TextView) view.findViewById(R.id.header);
            textViewHoursEarnedLabel = (TextView) view.findViewById(R.id.textViewHoursEarnedLabel);
            textViewHoursEarnedValue = (TextView) view.findViewById(R.id.textViewHoursEarnedValue);
            textViewHoursUsedLabel = (TextView) view.findViewById(R.id.textViewHoursUsedLabel);
            textViewHoursUsedValue = (TextView) view.findViewById(R.id.textViewHoursUsedValue);
            textViewHoursAvailableLabel = (TextView) view.findViewById(R.id.textViewHoursAvailableLabel);
            textViewHoursAvailableValue = (TextView) view.findViewById(R.id.textViewHoursAvailableValue);
            textViewRolloverFromPrevious = (TextView) view.findViewById(R.id.textViewRolloverFromPrevious);
            textViewRolloverLegend = (TextView) view.findViewById(R.id.textViewRolloverLegend);
        }
    }
}
