/*
 * Shows a RecyclerView list of trip filter choices: either date periods or trip types, depending
 * on which list the constructor received. Each bind reads the saved choice from SharedPrefs and
 * marks the matching row with a check icon. isVisitTrackingOn picks whether the visit keys or the
 * trip keys are used. A tap writes the row's enum back under the same key, sends the row's label
 * to the host Context through TripFilterSelection, then redraws every row so the check moves. The
 * host Context must implement TripFilterSelection, because the constructor casts it.
 */
package com.jalvovex.core.ui.movement;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.customlabels.LabelStore;

import java.util.ArrayList;

/**
 * One adapter serves two modes. A non-null tripDates selects date mode for binding and counting;
 * otherwise tripTypes supplies the rows and must then be non-null.
 */
public class TripFilterMoreDetailsRecyclerViewAdapter extends RecyclerView.Adapter<TripFilterMoreDetailsRecyclerViewAdapter.ViewHolder> {

    /**
     * Rows for type mode. They are read only when tripDates is null, so this may be null when a
     * date list is given.
     */
    private final ArrayList<Enums.TripTypes> tripTypes;
    /**
     * Rows for date mode. Whether this is null alone decides the mode in onBindViewHolder and
     * getItemCount.
     */
    private final ArrayList<Enums.TripDates> tripDates;
    private final LabelStore labelStore;
    /**
     * Host callback, obtained by casting the constructor's Context. It receives the tapped row's
     * displayed text.
     */
    TripFilterSelection tripFilterSelection;
    private Context mContext;
    /**
     * Chooses between the visit and trip SharedPrefs keys for both reading and writing the
     * selection. The constructor always overwrites the false default.
     */
    private Boolean isVisitTrackingOn = false;

    /**
     * Both lists are kept by reference, not copied. The cast below throws ClassCastException if
     * context does not implement TripFilterSelection.
     */
    public TripFilterMoreDetailsRecyclerViewAdapter(Context context, ArrayList<Enums.TripTypes> tripTypeModules, ArrayList<Enums.TripDates> tripDates, Boolean isVisitTrackingOn) {
        this.tripTypes = tripTypeModules;
        this.tripDates = tripDates;
        this.isVisitTrackingOn = isVisitTrackingOn;

        this.mContext = context;
        labelStore = new LabelStore(mContext);
        tripFilterSelection = (TripFilterSelection) mContext;
    }

    @Override
    public TripFilterMoreDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_settings_field_item1, parent, false);
        return new TripFilterMoreDetailsRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TripFilterMoreDetailsRecyclerViewAdapter.ViewHolder viewHolder, final int position) {

        // Hides the check at the start of every bind, because holders are reused and would
        // otherwise keep the previous bind's check.
        viewHolder.imageViewNavigate.setVisibility(View.INVISIBLE);
        viewHolder.imageViewNavigate.setColorFilter(ContextCompat.getColor(mContext, R.color.selected_mark_trips), android.graphics.PorterDuff.Mode.MULTIPLY);

        if (tripDates != null) {
            // The trip period is read first and is replaced by the visit period when visit
            // tracking is on, so exactly one key decides which row is checked.
            Enums.TripDates tripDateValue = SharedPrefs.getTripDateSelectedPeriod(mContext);

            if (isVisitTrackingOn) {
                tripDateValue = SharedPrefs.getVisitDateSelectedPeriod(mContext);
            }

            // Stores the enum itself so the click handler can act on it without looking up the
            // position again.
            viewHolder.mItem = tripDates.get(position);

            // The row's code is passed through fromCode so both sides of == are constants from the
            // same lookup. For example, a saved LastMonth checks only the LastMonth row.
            if (tripDateValue == Enums.TripDates.fromCode(tripDates.get(position).getCode())) {
                viewHolder.imageViewNavigate.setVisibility(View.VISIBLE);
                viewHolder.imageViewNavigate.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_done));
            }

            // Labels are fixed English strings. This same text is what the click later reports to
            // the host.
            switch (Enums.TripDates.fromCode(tripDates.get(position).getCode())) {
                case ThisWeek:
                    viewHolder.textViewItemName.setText("This Week");
                    break;
                case ThisMonth:
                    viewHolder.textViewItemName.setText("This Month");
                    break;
                case LastWeek:
                    viewHolder.textViewItemName.setText("Last Week");
                    break;
                case LastMonth:
                    viewHolder.textViewItemName.setText("Last Month");
                    break;
                case LastThreeMonths:
                    viewHolder.textViewItemName.setText("Last Three Months");
                    break;
                case YearToDate:
                    viewHolder.textViewItemName.setText("Year To Date");
                    break;
                case LastYear:
                    viewHolder.textViewItemName.setText("Last Year");
                    break;
                case AllDates:
                    viewHolder.textViewItemName.setText("All Dates");
                    break;
            }

        } else {
            // Same pattern as date mode: the trip type is read, then the visit type replaces it
            // when visit tracking is on.
            Enums.TripTypes tripType = SharedPrefs.getTripType(mContext);

            if (isVisitTrackingOn) {
                tripType = SharedPrefs.getVisitType(mContext);
            }

            viewHolder.mItem = tripTypes.get(position);

            if (tripType == Enums.TripTypes.fromCode(tripTypes.get(position).getCode())) {
                viewHolder.imageViewNavigate.setVisibility(View.VISIBLE);
                viewHolder.imageViewNavigate.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_done));
            }

            // The label set here, for example "Business", is the exact string passed to
            // OnTripFilterApplied on tap.
            switch (Enums.TripTypes.fromCode(tripTypes.get(position).getCode())) {
                case _all:
                    viewHolder.textViewItemName.setText("ALL");
                    break;
                case _business:
                    viewHolder.textViewItemName.setText("Business");
                    break;
                case _personal:
                    viewHolder.textViewItemName.setText("Personal");
                    break;
                case _archived:
                    viewHolder.textViewItemName.setText("Archived");
                    break;
            }
        }

        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // position.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mode is taken from the runtime type of mItem rather than from tripDates, so
                // the click always matches what was bound.
                if (viewHolder.mItem instanceof Enums.TripDates) {
                    final Enums.TripDates item = (Enums.TripDates) viewHolder.mItem;
                    // Each case saves the tapped constant under the visit key when visit tracking
                    // is on, or the trip key otherwise. For example, tapping Last Month with visit
                    // tracking off calls setTripDateSelectedPeriod(LastMonth).
                    switch (item) {
                        case ThisWeek:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.ThisWeek, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.ThisWeek, mContext);
                            }
                            break;
                        case ThisMonth:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.ThisMonth, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.ThisMonth, mContext);
                            }
                            break;
                        case LastWeek:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.LastWeek, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.LastWeek, mContext);
                            }
                            break;
                        case LastMonth:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.LastMonth, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.LastMonth, mContext);
                            }
                            break;

                        case LastThreeMonths:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.LastThreeMonths, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.LastThreeMonths, mContext);
                            }
                            break;
                        case YearToDate:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.YearToDate, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.YearToDate, mContext);
                            }
                            break;
                        case LastYear:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.LastYear, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.LastYear, mContext);
                            }
                            break;
                        case AllDates:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitDateSelectedPeriod(Enums.TripDates.AllDates, mContext);
                            } else {
                                SharedPrefs.setTripDateSelectedPeriod(Enums.TripDates.AllDates, mContext);
                            }
                            break;
                    }

                    // Called after the preference is written, so the host can already read the new
                    // period. It passes the row's visible text, such as "Last Month".
                    tripFilterSelection.OnTripFilterApplied(viewHolder.textViewItemName.getText().toString());
                } else {
                    // Any mItem that is not a TripDates is cast to TripTypes, which matches what
                    // the type-mode bind stores.
                    final Enums.TripTypes item = (Enums.TripTypes) viewHolder.mItem;
                    switch (item) {
                        case _all:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitType(Enums.TripTypes._all, mContext);
                            } else {
                                SharedPrefs.setTripType(Enums.TripTypes._all, mContext);
                            }
                            break;
                        case _business:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitType(Enums.TripTypes._business, mContext);
                            } else {
                                SharedPrefs.setTripType(Enums.TripTypes._business, mContext);
                            }
                            break;
                        case _personal:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitType(Enums.TripTypes._personal, mContext);
                            } else {
                                SharedPrefs.setTripType(Enums.TripTypes._personal, mContext);
                            }
                            break;
                        case _archived:
                            if (isVisitTrackingOn) {
                                SharedPrefs.setVisitType(Enums.TripTypes._archived, mContext);
                            } else {
                                SharedPrefs.setTripType(Enums.TripTypes._archived, mContext);
                            }
                            break;
                    }

                    // Same callback as date mode, carrying the type label such as "Personal".
                    tripFilterSelection.OnTripFilterApplied(viewHolder.textViewItemName.getText().toString());
                }

                // Rebinds every row so each bind reads the new preference and the check moves to
                // the tapped row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts from the same list that onBindViewHolder indexes, so positions stay in range.
        if (tripDates != null) {
            return tripDates.size();
        } else {
            return tripTypes.size();
        }
    }

    /**
     * Must be implemented by the Context given to the adapter. It is told the label of the filter
     * just saved.
     */
    interface TripFilterSelection {

        void OnTripFilterApplied(String value);

    }

    /**
     * Looks up the label and check views once per inflated row. The views are reused for every
     * later bind of that holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewItemName;
        public final ImageView imageViewNavigate;

        /**
         * Holds either an Enums.TripDates or an Enums.TripTypes, set on each bind.
         */
        public Object mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewItemName = (TextView) view.findViewById(R.id.textViewItemName);
            imageViewNavigate = (ImageView) view.findViewById(R.id.imageViewNavigate);
        }
    }
}
