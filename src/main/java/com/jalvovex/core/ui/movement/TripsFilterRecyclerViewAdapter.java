/*
 * Shows trip filter options as a list of sections, where each row has a heading and a nested
 * vertical list of options. Each TripFilter entry is turned into a heading and a list of TripDates
 * or TripTypes values, which go to a new TripFilterMoreDetailsRecyclerViewAdapter. The
 * isVisitTrackingOn flag is set once in the constructor. It switches headings from trip wording to
 * visit wording and cuts the type options down to all and archived.
 */
package com.jalvovex.core.ui.movement;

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

import java.util.ArrayList;

public class TripsFilterRecyclerViewAdapter extends RecyclerView.Adapter<TripsFilterRecyclerViewAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so its order sets the row order and its size sets the row
     * count.
     */
    private final ArrayList<Enums.TripFilter> modules;
    private final LabelStore labelStore;
    private Context mContext;
    /**
     * Unboxed in onBindViewHolder, so the constructor argument must not be null or the first bind
     * throws a NullPointerException.
     */
    private Boolean isVisitTrackingOn = false;

    public TripsFilterRecyclerViewAdapter(Context context, ArrayList<Enums.TripFilter> items, Boolean isVisitTrackingOn) {
        this.isVisitTrackingOn = isVisitTrackingOn;
        modules = items;
        mContext = context;
        labelStore = new LabelStore(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_settings_field_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Enums.TripFilter header = modules.get(position);
        // New lists are built on every bind, so each nested adapter gets its own fresh list.
        ArrayList<Enums.TripDates> _trip_dates_list = new ArrayList<>();
        ArrayList<Enums.TripTypes> _trip_types_list = new ArrayList<>();
        // Only _tripDates and _tripTypes set anything; any other TripFilter value leaves the row's
        // heading and nested list as the layout inflated them.
        switch(header){
            case _tripDates:
                if(!isVisitTrackingOn){
                    viewHolder.textViewHeading.setText("TRIP DATES");
                }else{
                    viewHolder.textViewHeading.setText("VISIT DATES");
                }
                // A default LinearLayoutManager lays the date options out vertically in the fixed
                // order added below.
                viewHolder.recyclerViewSettingsField.setLayoutManager(new LinearLayoutManager(mContext));
                _trip_dates_list.add(Enums.TripDates.ThisWeek);
                _trip_dates_list.add(Enums.TripDates.ThisMonth);
                _trip_dates_list.add(Enums.TripDates.LastWeek);
                _trip_dates_list.add(Enums.TripDates.LastMonth);
                _trip_dates_list.add(Enums.TripDates.LastThreeMonths);
                _trip_dates_list.add(Enums.TripDates.YearToDate);
                _trip_dates_list.add(Enums.TripDates.LastYear);
                _trip_dates_list.add(Enums.TripDates.AllDates);
                // The dates list goes in the third argument with null in the second; the type rows
                // below do the reverse.
                TripFilterMoreDetailsRecyclerViewAdapter adapter = new TripFilterMoreDetailsRecyclerViewAdapter(mContext,null,_trip_dates_list,isVisitTrackingOn);
                viewHolder.recyclerViewSettingsField.setAdapter(adapter);
                break;
            case _tripTypes:
                if(!isVisitTrackingOn){
                    viewHolder.textViewHeading.setText("TRIP TYPES");
                    // Trip mode lists four type options.
                    viewHolder.recyclerViewSettingsField.setLayoutManager(new LinearLayoutManager(mContext));
                    _trip_types_list.add(Enums.TripTypes._all);
                    _trip_types_list.add(Enums.TripTypes._business);
                    _trip_types_list.add(Enums.TripTypes._personal);
                    _trip_types_list.add(Enums.TripTypes._archived);
                    TripFilterMoreDetailsRecyclerViewAdapter _adapter = new TripFilterMoreDetailsRecyclerViewAdapter(mContext,_trip_types_list,null,isVisitTrackingOn);
                    viewHolder.recyclerViewSettingsField.setAdapter(_adapter);
                }else{
                    viewHolder.textViewHeading.setText("VISIT TYPES");
                    viewHolder.recyclerViewSettingsField.setLayoutManager(new LinearLayoutManager(mContext));
                    // Visit mode offers only all and archived, so a visit row gets two options
                    // instead of four.
                    _trip_types_list.add(Enums.TripTypes._all);
                    _trip_types_list.add(Enums.TripTypes._archived);
                    TripFilterMoreDetailsRecyclerViewAdapter _adapter = new TripFilterMoreDetailsRecyclerViewAdapter(mContext,_trip_types_list,null,isVisitTrackingOn);
                    viewHolder.recyclerViewSettingsField.setAdapter(_adapter);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row a distinct type, so RecyclerView
        // never rebinds one row's holder for another row.
        return position;
    }

    /**
     * Looks up the nested list and heading once per inflated view, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewSettingsField;
        public final TextView textViewHeading;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewSettingsField = (RecyclerView) view.findViewById(R.id.rv_settingsField);
            textViewHeading = (TextView) view.findViewById(R.id.textViewHeading);
        }

    }
}
