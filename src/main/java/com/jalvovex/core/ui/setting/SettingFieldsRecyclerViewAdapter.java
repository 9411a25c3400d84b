/*
 * Shows settings groups as a list, where each row holds a heading and a nested RecyclerView of
 * module names driven by FieldsSettingMoreDetailsRecyclerViewAdapter. Binding a row uses its
 * SettingFields value to pick the heading text and the modules listed beneath it. Taps on the
 * nested rows are handled by the nested adapter, which opens the matching settings activity.
 */
package com.jalvovex.core.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise;

import java.util.ArrayList;

public class SettingFieldsRecyclerViewAdapter extends RecyclerView.Adapter<SettingFieldsRecyclerViewAdapter.ViewHolder> {

    private final LabelStore labelStore;
    private final ArrayList<Enums.SettingFields> modules;
    private Context mContext;

    public SettingFieldsRecyclerViewAdapter(Context context, ArrayList<Enums.SettingFields> items) {
        modules = items;
        mContext = context;
        labelStore = new LabelStore(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_settings_field_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Enums.SettingFields module = modules.get(position);

        // A fresh module list, layout manager and nested adapter are created on each bind, so
        // rebinding replaces the nested list rather than adding to it.
        ArrayList<Enums.ModuleNames> moduleNames = new ArrayList<>();

        // Values other than _contacts and _timeExpenses set neither the heading nor the nested
        // list, so the row stays as inflated.
        switch (module) {
            // The contacts group is headed by the pluralised main label of the contacts module and
            // lists Employee, Vendor and Client, in that order.
            case _contacts:
                viewHolder.textViewHeading.setText(WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.contacts)));
                viewHolder.recyclerViewSettingsField.setLayoutManager(new LinearLayoutManager(mContext));
                moduleNames.add(Enums.ModuleNames.Employee);
                moduleNames.add(Enums.ModuleNames.Vendor);
                moduleNames.add(Enums.ModuleNames.Client);

                viewHolder.recyclerViewSettingsField.setAdapter(new FieldsSettingMoreDetailsRecyclerViewAdapter(mContext, moduleNames));
                break;
            case _timeExpenses:
                // This heading is fixed text, unlike the contacts heading, which comes from
                // LabelStore.
                viewHolder.textViewHeading.setText("Time & Expenses");
                viewHolder.recyclerViewSettingsField.setLayoutManager(new LinearLayoutManager(mContext));
                moduleNames.add(Enums.ModuleNames.TimeEntry);
                moduleNames.add(Enums.ModuleNames.ExpenseLog);

                viewHolder.recyclerViewSettingsField.setAdapter(new FieldsSettingMoreDetailsRecyclerViewAdapter(mContext, moduleNames));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * One view type per position means each group row keeps its own holder and nested adapter
     * instead of receiving another row's.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewHeading;
        public final RecyclerView recyclerViewSettingsField;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewSettingsField = view.findViewById(R.id.rv_settingsField);
            textViewHeading = view.findViewById(R.id.textViewHeading);
        }
    }
}
