/*
 * Shows a list of filter options where FilterOptionsModel entries become tappable rows and Integer
 * entries become a "Custom Fields" header row. getItemViewType sorts each entry into one of these
 * two kinds, and onBindViewHolder fills the row to match, using one item layout for both. The
 * first tap on any option row passes its model to the listener and then clears the listener, so
 * the list reports at most one choice.
 */
package com.jalvovex.core.ui.filter.add;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.model.filter.FilterOptionsModel;

import java.util.ArrayList;

public class FilterByListRecyclerViewAdapter extends RecyclerView.Adapter<FilterByListRecyclerViewAdapter.ViewHolder> {

    /**
     * The list mixes two entry types. Only the runtime type of an entry matters for display, so
     * the value held in an Integer entry is never read.
     */
    private final ArrayList<Object> filterOptionsModels;
    private OnFilterOptionListInteraction mListener;
    Context cxt;

    public FilterByListRecyclerViewAdapter(ArrayList<Object> items, OnFilterOptionListInteraction listener, Context context) {
        cxt = context;
        filterOptionsModels = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_option_chooser_dialog_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Type 0 rows have a model and a click handler. Type 1 rows only restyle the shared layout
        // as a section header and store no model.
        if (holder.getItemViewType() == 0) {
            holder.mItem = (FilterOptionsModel) filterOptionsModels.get(position);
            holder.customFieldName.setText(holder.mItem.getFilterName());
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onFilterOptionListInteraction(holder.mItem);
                        // Every row's handler reads this one field, so once it is cleared, later
                        // taps on any row do nothing until a new adapter is built.
                        mListener = null;
                    }
                }
            });
        } else if (holder.getItemViewType() == 1) {
            holder.customFieldName.setText("Custom Fields");
            holder.customFieldName.setTextAppearance(cxt, R.style.TextViewHeader);
            // Converts 4 dp to pixels for the current screen density. At density 2.0, dp is 8, so
            // the header gets 16 px of left padding and 8 px on the other sides.
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, cxt.getResources().getDisplayMetrics());
            holder.customFieldName.setPadding(dp * 2, dp, dp, dp);
        }
    }

    @Override
    public int getItemCount() {
        return filterOptionsModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries of any other type also fall back to type 0 here.
        if (filterOptionsModels.get(position) instanceof FilterOptionsModel) {
            return 0;
        } else if (filterOptionsModels.get(position) instanceof Integer) {
            return 1;
        }
        return 0;
    }

    interface OnFilterOptionListInteraction {
        void onFilterOptionListInteraction(FilterOptionsModel FilterOptionsModel);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView customFieldName;
        public FilterOptionsModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            customFieldName = (TextView) view.findViewById(R.id.customFieldName);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
