/*
 * Shows saved filters in a RecyclerView and reports list interaction and scroll direction back to
 * the hosting activity. newInstance packs the models and module into the arguments bundle, and
 * onCreate unpacks them. onCreateView hands them to FilterViewRecyclerViewAdapter together with
 * the click listener captured in onAttach. Scroll direction is reported through OnListScroll,
 * while touch gestures show or hide the activity's floating action button directly. The listeners
 * are set in onAttach and cleared in onDetach, so they are only valid while the fragment is
 * attached.
 */
package com.jalvovex.core.ui.filter.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class FilterViewFragment extends Fragment {
    ArrayList<FilterSaveModel> filterSaveModels = new ArrayList<>();
    private FilterViewRecyclerViewAdapter filterViewRecyclerViewAdapter;
    private OnListFragmentInteractionListener mListener;
    private OnListScroll mListenerScroll;
    private static Boolean fabState = true;
    private Enums.ModuleNames module;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FilterViewFragment() {
    }

    /**
     * Passing the data through arguments rather than fields lets the fragment manager recreate the
     * fragment with the same models and module.
     */
    public static FilterViewFragment newInstance(ArrayList<FilterSaveModel> savedModel, Enums.ModuleNames moduleName) {
        FilterViewFragment filterViewFragment = new FilterViewFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS", savedModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", moduleName);
        filterViewFragment.setArguments(args);
        return filterViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            filterSaveModels = getArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Without models no adapter is set, leaving the list empty; the layout manager and
            // scroll listener are still installed.
            if (filterSaveModels != null) {
                filterViewRecyclerViewAdapter = new FilterViewRecyclerViewAdapter(filterSaveModels, mListener, getActivity().getApplicationContext(), module);
                recyclerView.setAdapter(filterViewRecyclerViewAdapter);
                // A pool size of 0 for view type 0 means rows of that type are not kept for reuse,
                // so each row that scrolls in is inflated fresh.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Positive dy, as the list moves toward later items, is reported as false
                    // (hide), and negative dy as true (show). A dy of 0 reports nothing.
                    if (dy > 0) {
                        mListenerScroll.onListScroll(false);
                    }
                    if (dy < 0) {
                        mListenerScroll.onListScroll(true);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            // Holds the Y position of the last ACTION_DOWN, which is compared with the ACTION_UP
            // position to tell the swipe direction.
            float h;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float y = event.getY();
                FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(com.bqecore.R.id.fab);
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    h = y;
                } else if (action == android.view.MotionEvent.ACTION_UP) {
                    // A finger that ends lower than it started, e.g. down at 100 and up at 250,
                    // shows the button. Ending higher hides it, and no vertical movement leaves it
                    // unchanged.
                    if (h < y) {
                        fab.show();
                    } else if (h > y) {
                        fab.hide();
                    }
                } else if (action == android.view.MotionEvent.ACTION_CANCEL) {
                    if (!fab.isShown()) {
                        fab.show();
                    }
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still receives
                // it and scrolls.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
            // The same context is cast to both interfaces, so the host must implement OnListScroll
            // as well.
            mListenerScroll = (OnListScroll) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement all FilterViewFragment Interfaces");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the references keeps the fragment from holding on to the detached activity.
        mListener = null;
        mListenerScroll = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(FilterSaveModel item);
    }

    public interface OnListScroll {
        void onListScroll(Boolean isShow);
    }
}
