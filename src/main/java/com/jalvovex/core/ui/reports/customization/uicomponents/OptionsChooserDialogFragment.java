/*
 * Shows a Material alert dialog listing ParameterDetail options taken from its arguments bundle,
 * and hands the tapped option back to its target fragment. onCreateDialog inflates the list
 * layout, sets the title, and gives the option list and this fragment, as listener, to the
 * adapter. The adapter then calls onFilterOptionListInteraction, which wraps the detail in an
 * Intent and calls the target's onActivityResult directly, so a target fragment must be set before
 * any tap.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class OptionsChooserDialogFragment extends DialogFragment implements OptionsDialogFragmentListRecyclerViewAdapter.OnFilterOptionListInteraction {


    /**
     * The bundle starts empty, and onCreateDialog reads the title and option list from it, so
     * callers add those entries to getArguments() before the dialog is created.
     */
    public static OptionsChooserDialogFragment newInstance() {

        OptionsChooserDialogFragment fragment = new OptionsChooserDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.filter_by_chooser_dialog_fragment_list, null);

        builder.setView(view);
        builder.setTitle(getArguments().getString("com.jalvovex.core.ui.KEY_TITLE"));

        ArrayList<ParameterDetail> filterOptionsModel = (ArrayList<ParameterDetail>) getArguments().getSerializable("com.jalvovex.core.ui.KEY_PARAM");


        RecyclerView list = view.findViewById(R.id.listFilterBy);
        // The adapter keeps this same list object, so its row count follows this list.
        list.setAdapter(new OptionsDialogFragmentListRecyclerViewAdapter(filterOptionsModel, this, getContext()));

        return builder.create();
    }


    @Override
    public void onFilterOptionListInteraction(ParameterDetail filterOptionsModel) {
        Intent data = new Intent();
        data.putExtra("com.jalvovex.core.ui.key_model", filterOptionsModel);
        // The constant goes in the result-code slot, while the request code is whatever the target
        // was registered with; the dialog does not dismiss itself here.
        getTargetFragment().onActivityResult(getTargetRequestCode(), OptionsDateFragment.REQUEST_OPTION_DIALOG_FRAGMENT, data);
    }
}
