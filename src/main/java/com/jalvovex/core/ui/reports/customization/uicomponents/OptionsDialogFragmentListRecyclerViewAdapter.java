/*
 * Adapter that turns a list of ParameterDetail into tappable text rows for the options chooser
 * dialog. Each row's label comes from the detail's string value, and a tap passes the bound detail
 * to the listener, which the constructor types as OptionsChooserDialogFragment. The list is kept
 * as given rather than copied, so the adapter never notifies RecyclerView of changes itself.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.customization.ParameterDetail;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

public class OptionsDialogFragmentListRecyclerViewAdapter extends RecyclerView.Adapter<OptionsDialogFragmentListRecyclerViewAdapter.ViewHolder> {

    private final ArrayList<ParameterDetail> filterOptionsModels;
    OnFilterOptionListInteraction mListener;
    Context cxt;

    public OptionsDialogFragmentListRecyclerViewAdapter(ArrayList<ParameterDetail> items, OptionsChooserDialogFragment listener, Context context) {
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
        // The click listener reads mItem when tapped, so it reports the detail bound most recently
        // to this holder, not a captured position.
        holder.mItem = filterOptionsModels.get(position);


        // When the value is null the label text is not set at all.
        if (filterOptionsModels.get(position).getStringValue() != null) {
            // "true" and "false" in any letter case become Yes and No; other values are fully
            // capitalized per word, so "NEW york" shows as "New York".
            if (filterOptionsModels.get(position).getStringValue().equalsIgnoreCase("True")) {
                holder.customFieldName.setText("Yes");
            } else if (filterOptionsModels.get(position).getStringValue().equalsIgnoreCase("False")) {
                holder.customFieldName.setText("No");
            } else {
                holder.customFieldName.setText(WordUtils.capitalizeFully(filterOptionsModels.get(position).getStringValue()));
            }
        }

        // Each bind sets a new listener, replacing the one from the holder's previous row.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFilterOptionListInteraction(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterOptionsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView customFieldName;
        public ParameterDetail mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            customFieldName = (TextView) view.findViewById(R.id.customFieldName);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + "'";
        }
    }

    /**
     * Package-private callback the dialog implements to receive the detail of a tapped row.
     */
    interface OnFilterOptionListInteraction {
        void onFilterOptionListInteraction(ParameterDetail model);
    }
}
