/*
 * Lets the user type one value for a filter option and choose an AND/OR conjunction, then hands
 * the result to the hosting activity. onCreate reads the save model, mode and module from the
 * arguments and loads the options model, stored list and conjunction. onCreateView fills the
 * label, input field and conjunction selector. The save menu item stores the typed text as the
 * guid of a single SelectedFilterIdsModel and sends the save model through
 * OnFilterTextSelectionListner. The selection list is a static field shared by every instance of
 * the class.
 */
package com.jalvovex.core.ui.filter.add.filtertype.text;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class FilterTypeTextFragment extends Fragment {
    private int fragContainerId;
    FilterAddEditActivity.Mode mode;
    /**
     * Static, so one list is shared by every instance. Each onCreate and each successful save
     * overwrites it, and it is not kept in the saved instance state.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    private FilterSaveModel filterSaveModel;
    private EditText editTextFilterSingleTextOptionValue;
    private ImageView imageViewFilterSingleEnumOption;
    private TextView textViewFilterSingleTextOptionLabel;
    private TextView textViewSelectConjunction;

    Enums.ModuleNames module;
    FilterAddEditActivity.FilterMode filterMode;
    private FilterOptionsModel filterOptionsModel;
    /**
     * Starts as AND and is replaced in onCreate from the stored code. onCreateView forces it back
     * to AND when the caption is missing or empty.
     */
    FilterAddEditActivity.FilterConjunction conjunction = FilterAddEditActivity.FilterConjunction.AND;

    public static FilterTypeTextFragment newInstance(FilterSaveModel filterSaveModel, FilterAddEditActivity.Mode mode,
                                                     int fragContainerId,
                                                     boolean addToBackStack,
                                                     Enums.ModuleNames module) {
        FilterTypeTextFragment fragment = new FilterTypeTextFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterSaveModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragContainerId);
        fragment.setArguments(args);
        return fragment;
    }

    public FilterTypeTextFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields that onCreateView dereferences stay null.
        if (getArguments() != null) {
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            filterMode = filterSaveModel.getFilterMode();
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            receivedModels = filterSaveModel.getSelectedModelIds();
            // Converts the stored integer code into the enum whose name labels the conjunction
            // selector.
            conjunction = FilterAddEditActivity.FilterConjunction.fromCode(filterOptionsModel.getConjunction());
        }
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_single_textoption, container, false);
        textViewSelectConjunction = view.findViewById(R.id.textViewSelectConjunction);

        // Keeps the frameLayoutSelectionView1 block only for ReportCenter with a sort order other
        // than 1. The null test guards against unboxing a missing sort order.
        if (module != Enums.ModuleNames.ReportCenter) {
            view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        } else {
            if (filterOptionsModel.getSortOrder() != null && filterOptionsModel.getSortOrder() == 1) {
                view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
            }
        }

        imageViewFilterSingleEnumOption = (ImageView) view.findViewById(R.id.imageViewFilterSingleEnumOption);
        textViewFilterSingleTextOptionLabel = (TextView) view.findViewById(R.id.textViewFilterSingleTextOptionLabel);
        editTextFilterSingleTextOptionValue = (EditText) view.findViewById(R.id.editTextFilterSingleTextOptionValue);


        // Add mode only sets the input type. The caption is compared ignoring case, so both
        // "Amount" and "amount" get a signed decimal number keyboard; every other caption keeps
        // the layout's input type.
        switch (mode) {
            case add:

                if (filterOptionsModel.getColumnOptions().get(0).getFieldCaption().equalsIgnoreCase("Amount")) {
                    editTextFilterSingleTextOptionValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }
                break;

            case edit:

                // Edit mode needs at least one stored entry. The typed value was saved in the guid
                // field, so it is read back from there. As in add mode, only an "Amount" field gets
                // numeric input.
                textViewFilterSingleTextOptionLabel.setText(receivedModels.get(0).getName());
                if (filterOptionsModel.getColumnOptions().get(0).getFieldCaption().equalsIgnoreCase("Amount")) {
                    editTextFilterSingleTextOptionValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }
                editTextFilterSingleTextOptionValue.setText(receivedModels.get(0).getGuid());
                break;
        }

        // A missing or empty caption resets the conjunction in both the options model and the
        // local field. An option without a caption therefore always starts as AND, whatever code
        // was stored.
        if (filterOptionsModel.getCaption() == null || filterOptionsModel.getCaption().isEmpty()) {
            filterOptionsModel.setConjunction(FilterItem.Conjunction.AND.getCode());
            conjunction = FilterAddEditActivity.FilterConjunction.AND;
        }

        // Shows the enum constant's name, for example "AND".
        textViewSelectConjunction.setText(conjunction.name());


        // As in the enum fragment, a None mapping of the first column caption sets the empty-list
        // icon. It also overwrites the label, including the name set in edit mode.
        int moduleNames = Enums.ModuleNames.fromString(filterOptionsModel.getColumnOptions().get(0).getFieldCaption());
        switch (Enums.ModuleNames.fromCode(moduleNames)) {
            case None:
                imageViewFilterSingleEnumOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_list));
                textViewFilterSingleTextOptionLabel.setText(filterOptionsModel.getColumnOptions().get(0).getFieldCaption());
                break;
        }

        // In the picker, index 1 writes conjunction code 0 and shows "OR", and any other index
        // writes 1 and shows "AND". Only the save model's options model and the label change; the
        // local conjunction field keeps its value.
        textViewSelectConjunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
                builder.setItems(R.array.array_filter_conjunction, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            filterSaveModel.getFilterOptionsModel().setConjunction(0);
                            textViewSelectConjunction.setText("OR");
                        } else {
                            textViewSelectConjunction.setText("AND");
                            filterSaveModel.getFilterOptionsModel().setConjunction(1);
                        }
                    }
                });
                builder.create();
                builder.show();
            }
        });
        return view;
    }

    /**
     * Set in onAttach and cleared in onDetach. The cast there throws if the host does not
     * implement OnFilterTextSelectionListner.
     */
    OnFilterTextSelectionListner mListner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListner = (OnFilterTextSelectionListner) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListner = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Builds a one-element list with the typed text as guid and the label text as name. Typing
        // "250.5" under the label "Amount" gives a guid of "250.5" and a name of "Amount". Only an
        // empty string is rejected with a toast; a value of just spaces passes because isEmpty
        // does not trim. Every path returns false.
        if (item.getItemId() == R.id.save_filter) {

            ArrayList<SelectedFilterIdsModel> tmpListOfSelectedIds = new ArrayList<>();
            SelectedFilterIdsModel models = new SelectedFilterIdsModel();
            models.setGuid(editTextFilterSingleTextOptionValue.getText().toString());
            models.setName(textViewFilterSingleTextOptionLabel.getText().toString());
            tmpListOfSelectedIds.add(models);

            if (!models.getGuid().isEmpty()) {

                // The static list is replaced before it is stored, so any other instance of this
                // fragment now sees this single entry.
                receivedModels = tmpListOfSelectedIds;
                Intent returnIntent = new Intent();
                filterSaveModel.setSelectedModelIds(receivedModels);
                // The filter mode read in onCreate is written back unchanged alongside the new
                // list.
                filterSaveModel.setFilterMode(filterMode);
                returnIntent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                mListner.OnFilterTextSelectionListener(returnIntent);
            } else {
                Toast.makeText(getContext(), "please enter the value", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * The host receives an Intent holding the updated save model under KEY_SAVED_FILTER_MODEL.
     */
    public interface OnFilterTextSelectionListner {
        void OnFilterTextSelectionListener(Intent intent);
    }


}
