/*
 * Shows one row per filter model, putting the display value and the filter-by text into two text
 * views. The query value and column name are not shown but are stored as the views' tags, so code
 * holding a row can read them back.
 */
package com.jalvovex.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvovex.core.R;
import com.jalvovex.core.model.filter.GenericFilterModel;

import java.util.ArrayList;

public class FilterListArrayAdapter extends ArrayAdapter<GenericFilterModel> {
    Context cxt;

    public FilterListArrayAdapter(final Context context, final ArrayList<GenericFilterModel> filter) {
        // Resource id 0 is passed because getView inflates the row layout itself.
        super(context, 0, filter);
        this.cxt = context;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Get the data item for this position
        final GenericFilterModel genericFilterModel = getItem(position);

        View v = convertView;

        // Check if an existing view is being reused, otherwise inflate the view
        if (v == null) {
            // Recycled rows skip inflation, so every field below is set again on each call.
            v = LayoutInflater.from(cxt).inflate(R.layout.filter_filter_list_item, parent,false);
        }

        final TextView tvDisplay = v.findViewById(R.id.textViewFilterListDisplayValue);
        final TextView tvFilterById = v.findViewById(R.id.tvFilterById);

        tvDisplay.setText(genericFilterModel.getDisplayValue());
        tvFilterById.setText(genericFilterModel.getFilterBy());
        tvFilterById.setTag(genericFilterModel.getColName());
        tvDisplay.setTag(genericFilterModel.getQueryValue());

        // Return the completed view to render on screen
        return v;
    }
}
