/*
 * Copies names and IDs once, when the adapter is built, into two parallel lists. They come from
 * the country list in country mode and from the state or city list otherwise; a null list leaves
 * the adapter with zero rows. Each row is a one-line text item. Its click handler looks up the
 * holder's current position, so it reports the name and ID found at that same index.
 */
package com.jalvovex.core.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.model.CityStateModel;
import com.jalvovex.core.model.auxilary.auth.CountryInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a country, state or city from the lists kept in NonPersistantPrefs. A tap reports the
 * row's name and ID to the listener.
 */
public class CountryCityStateRecyclerViewAdapter extends RecyclerView.Adapter<CountryCityStateRecyclerViewAdapter.ViewHolder> {

    /**
     * names and ids are always appended together, so index i in one matches index i in the other.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private final CountryStateCityListFragment.OnListFragmentInteractionListener mListener;

    public CountryCityStateRecyclerViewAdapter(Context context, CountryStateCityListFragment.Mode mode,
                                               CountryStateCityListFragment.OnListFragmentInteractionListener listener) {
        mListener = listener;
        if (mode == CountryStateCityListFragment.Mode.country) {
            List<CountryInfoModel> countries = NonPersistantPrefs.getCountryList(context);
            if (countries != null) {
                for (CountryInfoModel country : countries) {
                    names.add(country.getName());
                    ids.add(country.getID());
                }
            }
        } else {
            // Any mode other than country or state reads the city list.
            List<CityStateModel> items = mode == CountryStateCityListFragment.Mode.state
                    ? NonPersistantPrefs.getStateList(context) : NonPersistantPrefs.getCityList(context);
            if (items != null) {
                for (CityStateModel item : items) {
                    names.add(item.getName());
                    ids.add(item.getiD());
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(names.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than taken from onBindViewHolder.
            // NO_POSITION, which a holder gets while it is being removed or rebound, is skipped.
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onListFragmentInteraction(names.get(pos), ids.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View view) {
            super(view);
            // text1 is the single TextView in simple_list_item_1.
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
