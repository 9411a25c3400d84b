/*
 * Shows a report's saved filters by loading them from ReportFilterPref and hosting a
 * FilterViewFragment for them in a child container, then passes the same list to the host through
 * OnReportFilterInteractionListener. The load-and-show path, bindModelToView then
 * setUpFilterListFragment, runs from onCreateView and again from every onResume, so the host is
 * notified each time the screen is shown. The host context must implement the listener, because
 * onAttach casts it.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ReportFilterPref;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.view.FilterViewFragment;

import java.util.ArrayList;

public class ReportFilterFragment extends Fragment {

    String reportId;
    private OnReportFilterInteractionListener mListener;
    private Switch switchMasterUseFilter;

    public ReportFilterFragment() {
    }

    /**
     * Stores the report id under the same argument key that onCreate reads back.
     */
    public static ReportFilterFragment newInstance(String reportId) {
        ReportFilterFragment fragment = new ReportFilterFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", reportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            reportId = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report_filter, container, false);
        switchMasterUseFilter = (Switch) view.findViewById(R.id.switchMasterUseFilter);
        bindModelToView();
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    public void bindModelToView() {
        // Loads the saved report filters with false as the second argument and hands that list on
        // unchanged, so the child list and the listener receive the same instance.
        ArrayList<FilterSaveModel> filterSaveModelArrayList = ReportFilterPref.getReportSavedFilter(getContext(), false);
        setUpFilterListFragment(filterSaveModelArrayList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // OnReportFilterInteractionListener.
        mListener = (OnReportFilterInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so setUpFilterListFragment must only run while attached, since it
        // dereferences mListener.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, which picks up filters stored since the view was created; on
        // first display this repeats the load already done in onCreateView.
        bindModelToView();
    }

    public void setUpFilterListFragment(ArrayList<FilterSaveModel> filterSaveModelList) {
        //Clear backStack
        for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every child entry, so repeated binds
            // do not pile FilterViewFragment entries on top of each other.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        fragmentTransaction
                .replace(R.id.content_filter,
                        FilterViewFragment.newInstance(filterSaveModelList, Enums.ModuleNames.ReportCenter), "FilterViewFragment")
                .addToBackStack("FilterViewFragment").commit();

        //Notify the listener of the applied filters
        mListener.onReportFilterInteractionListenerApplied(filterSaveModelList);
    }

    public interface OnReportFilterInteractionListener {
        void onReportFilterInteractionListenerApplied(ArrayList<FilterSaveModel> filterSaveModelList);
    }
}
