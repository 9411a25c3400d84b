/*
 * Shows a list of module names as rows, and opens a settings activity when a row is tapped. Each
 * row's text is the pluralised main label that LabelStore gives for its module. onBindViewHolder
 * stores the row's module in its ViewHolder, and the click listener reads it back at tap time to
 * choose the activity.
 */
package com.jalvovex.core.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise;

import java.util.ArrayList;

public class FieldsSettingMoreDetailsRecyclerViewAdapter extends RecyclerView.Adapter<FieldsSettingMoreDetailsRecyclerViewAdapter.ViewHolder> {

    private final LabelStore labelStore;
    private final ArrayList<Enums.ModuleNames> moduleNames;
    /**
     * Used both to build the LabelStore and to start the settings activities from row clicks.
     */
    private Context mContext;

    public FieldsSettingMoreDetailsRecyclerViewAdapter(Context context, ArrayList<Enums.ModuleNames> moduleNames) {
        this.moduleNames = moduleNames;
        mContext = context;
        labelStore = new LabelStore(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_settings_field_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.mItem = moduleNames.get(position);

        Enums.ModuleNames moduleName = moduleNames.get(position);

        viewHolder.textViewItemName.setText(WordPluralise.pluraliseWord(labelStore.getMainLabelFor(moduleName)));
        // The listener reads viewHolder.mItem when tapped rather than the captured position, so it
        // acts on whichever module the holder was last bound to.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only TimeEntry and ExpenseLog start an activity; any other module, such as
                // Employee, Vendor or Client, does nothing on tap.
                switch (viewHolder.mItem) {
                    case TimeEntry:
                        mContext.startActivity(new Intent(mContext, TimeEntrySettingFieldsActivity.class));
                        break;
                    case ExpenseLog:
                        mContext.startActivity(new Intent(mContext, ExpenseLogSettingFieldsActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moduleNames.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder from one position to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewItemName;
        public Enums.ModuleNames mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewItemName = view.findViewById(R.id.textViewItemName);
        }
    }
}
