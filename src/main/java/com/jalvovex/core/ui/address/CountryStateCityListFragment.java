/*
 * Lists the countries, states or cities for the chosen Mode and reports the tapped item to the
 * host activity. onAttach stores the host as the selection listener, onCreateView passes it to
 * CountryCityStateRecyclerViewAdapter, and onDetach clears it. The lists come from
 * NonPersistantPrefs. When the list for the current mode is null, the fragment shows a toast and
 * finishes its activity.
 */
package com.jalvovex.core.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.NonPersistantPrefs;

public class CountryStateCityListFragment extends Fragment {
    private OnListFragmentInteractionListener mListener;

    private Mode mode;


    public enum Mode {
        city, state, country
    }

    public CountryStateCityListFragment() {
    }

    public static CountryStateCityListFragment newInstance(Mode mode) {
        CountryStateCityListFragment fragment = new CountryStateCityListFragment();
        Bundle args = new Bundle();
        // Stored under the same key the host activity reads from its intent.
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = (Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_city_state_fragment_item_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // The layout root must itself be a RecyclerView; otherwise the view is returned with
            // no adapter.
            Context context = view.getContext();
            // All three lists are fetched here and their results are not kept; each check below
            // fetches its list again.
            NonPersistantPrefs.getCountryList(getContext());
            NonPersistantPrefs.getStateList(getContext());
            NonPersistantPrefs.getCityList(getContext());
            // finish() does not return from this method, so the adapter below is still created and
            // set before the activity closes.
            if (mode == Mode.state && NonPersistantPrefs.getStateList(getContext()) == null) {
                Toast.makeText(context, "no state added", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            if (mode == Mode.city && NonPersistantPrefs.getCityList(getContext()) == null) {
                Toast.makeText(context, "no city added", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            if (mode == Mode.country && NonPersistantPrefs.getCountryList(getContext()) == null) {
                Toast.makeText(context, "no country added", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // mListener was set in onAttach, which runs before onCreateView, so the adapter gets
            // the host as its listener.
            recyclerView.setAdapter(new CountryCityStateRecyclerViewAdapter(getContext(), mode, mListener));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException, not later on a tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Called with the picked text and its id; the host activity returns them as KEY_VALUE and
     * KEY_GUID.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(String text, String country_ID);
    }
}
