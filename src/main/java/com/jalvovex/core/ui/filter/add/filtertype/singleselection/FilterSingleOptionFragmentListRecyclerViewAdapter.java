/*
 * Binds a list of SelectedFilterIdsModel values to RecyclerView rows, each row showing only the
 * value's name through the TextView its holder looks up once. The adapter keeps the caller's list
 * itself rather than a copy, so the row count and bound rows follow that list, and a caller that
 * changes it must call a notify method for the view to refresh.
 */
package com.jalvovex.core.ui.filter.add.filtertype.singleselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;

import java.util.ArrayList;

/**
 * Shows the values chosen for a filter, one row each, by name.
 */
public class FilterSingleOptionFragmentListRecyclerViewAdapter extends RecyclerView.Adapter<FilterSingleOptionFragmentListRecyclerViewAdapter.ViewHolder> {

    private final ArrayList<SelectedFilterIdsModel> mValues;
    private final Context context;

    public FilterSingleOptionFragmentListRecyclerViewAdapter(ArrayList<SelectedFilterIdsModel> items, Context context) {
        mValues = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_selection_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectedFilterIdsModel item = mValues.get(position);
        holder.textViewName.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewName;

        ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewFilterAddItemName);
        }
    }
}
