/*
 * Binds legend rows for a donut chart, where each row shows a label, a currency-formatted value
 * and a colour swatch. While a row is pressed, the listener receives that row's shortened value
 * and label. On release it receives the chart's total value and total label instead, so whatever
 * the listener shows moves from one slice back to the total. The legend list, total, symbol flag
 * and decimal setting are fixed at construction and shared by every bound row.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.dashboard.models.LegendModel;

import java.util.ArrayList;

public class DonutLegendRecyclerViewAdapter extends RecyclerView.Adapter<DonutLegendRecyclerViewAdapter.ViewHolder>{
    Context mContext;
    ArrayList<LegendModel> legendModels;
    LegendInteractionListener listener;
    private final String totalLabel;
    private final Double totalValue;
    private final Boolean showSymbol;
    private final Enums.GlobalSettingDecimalPlaces decimalPlaces;

    /**
     * The list is kept by reference, not copied, so changes to the caller's list appear when rows
     * are next bound.
     */
    public DonutLegendRecyclerViewAdapter(Context context,ArrayList<LegendModel> legendModels,Double totalValue,String totalLabel,LegendInteractionListener listener,boolean showSymbol, Enums.GlobalSettingDecimalPlaces decimalPlaces) {
        this.mContext = context;
        this.legendModels = legendModels;
        this.listener = listener;
        this.totalValue = totalValue;
        this.totalLabel = totalLabel;
        this.showSymbol = showSymbol;
        this.decimalPlaces = decimalPlaces;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pie_chart_legend_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LegendModel legendModel = legendModels.get(position);
        holder.textViewDashboardLegendLabel.setText(legendModel.getLabel());
        // The full value goes through CurrencyUtils with the symbol flag and decimal setting,
        // while the touch callbacks below use the shorter minified form.
        holder.textViewDashboardLegendValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(legendModel.getValue().toString(), mContext, showSymbol, false, null, decimalPlaces,true));

        // getColor() is treated as a colour resource id and resolved through the context's
        // resources.
        holder.textViewDashboardLegendColor.setBackgroundColor(mContext.getResources().getColor(legendModel.getColor()));
        holder.mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP reach the listener, but returning true consumes every event, so
                // other actions such as moves are swallowed without a call.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onLegendItemClicked(CurrencyUtils.minifyLargeNumbers(legendModel.getValue().toString(), mContext, showSymbol)+
                            "\n"+holder.textViewDashboardLegendLabel.getText().toString());
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    // totalValue+"" turns the Double into text before it is minified; for example,
                    // 1500.0 becomes "1500.0".
                    listener.onLegendItemClicked(CurrencyUtils.minifyLargeNumbers(totalValue+"", mContext, showSymbol)+
                            "\n"+totalLabel);
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return legendModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewDashboardLegendLabel;
        public final TextView textViewDashboardLegendValue;
        /**
         * Held as a plain View because only its background colour is set.
         */
        public final View textViewDashboardLegendColor;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewDashboardLegendLabel = (TextView) view.findViewById(R.id.textViewDashboardLegendLabel);
            textViewDashboardLegendValue = (TextView) view.findViewById(R.id.textViewDashboardLegendValue);
            textViewDashboardLegendColor =  view.findViewById(R.id.textViewDashboardLegendColor);

        }
    }

}
