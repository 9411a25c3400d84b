/*
 * Presents one boolean filter as a switch, plus an AND/OR conjunction picker, and returns the
 * edited filter to the host activity. newInstance packs the saved filter model, mode, container id
 * and module into arguments, which onCreate unpacks. onCreateView builds the view and seeds the
 * selection from the mode. Toggling the switch replaces the static receivedModels list, and the
 * save menu item copies that list into the filter model before passing it to the host through
 * OnFilterBooleanSelectionListner. The host must implement that interface.
 */
package com.jalvovex.core.ui.filter.add.filtertype.booleantype;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.jalvovex.core.ui.filter.add.filtertype.enumtype.FilterEnumModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

public class FilterTypeBooleanFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so every instance of this fragment shares one list; it always holds a single entry
     * whose name is "true" or "false", and onCreate, onCreateView and the switch listener each
     * overwrite it.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    private static final int REQUEST_FILTER_SELECTION = 4001;
    Enums.ModuleNames module;
    OnFilterBooleanSelectionListner mListner;
    FilterAddEditActivity.Mode mode;
    FilterAddEditActivity.FilterMode filterMode;
    FilterAddEditActivity.FilterConjunction conjunction = FilterAddEditActivity.FilterConjunction.AND;
    FilterEnumModel[] selectedFilterIdsModels = null;
    private SwitchMaterial switchFilterTypeBooleanFragment;
    private ImageView imageViewFilterSingleEnumOption;
    private int fragContainerId;
    private TextView textViewSelectConjunction;
    private FilterSaveModel filterSaveModel;
    private FilterOptionsModel filterOptionsModel;

    public FilterTypeBooleanFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the filter model, mode, container id and module under the keys onCreate reads back;
     * onCreateView depends on those values, so instances should come from here rather than the
     * bare constructor.
     */
    public static FilterTypeBooleanFragment newInstance(FilterSaveModel filterSaveModel,
                                                        FilterAddEditActivity.Mode mode,
                                                        int fragContainer, boolean showRange,
                                                        Enums.ModuleNames module) {
        FilterTypeBooleanFragment fragment = new FilterTypeBooleanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterSaveModel);
        bundle.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        bundle.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragContainer);
        bundle.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");

            // Everything below assumes the parcelled filter model and its options model are
            // non-null.
            filterMode = filterSaveModel.getFilterMode();
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            conjunction = FilterAddEditActivity.FilterConjunction.fromCode(filterOptionsModel.getConjunction());
            receivedModels = filterSaveModel.getSelectedModelIds();

        }

        // Without this call the fragment's options menu callbacks are not invoked, so the save
        // item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View filterBooleanView = inflater.inflate(R.layout.filter_fragment_filter_single_booleanoption, container, false);

        // The selection frame shows only in ReportCenter, and even there it is hidden when the
        // sort order is exactly 1; a null sort order keeps it visible.
        if (module != Enums.ModuleNames.ReportCenter) {
            filterBooleanView.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        } else if (filterOptionsModel.getSortOrder() != null && filterOptionsModel.getSortOrder() == 1) {
            filterBooleanView.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        }
        // A filter with no caption has its conjunction reset to AND, both in the options model and
        // in the local field shown below.
        if (filterOptionsModel.getCaption() == null || filterOptionsModel.getCaption().isEmpty()) {
            filterOptionsModel.setConjunction(FilterItem.Conjunction.AND.getCode());
            conjunction = FilterAddEditActivity.FilterConjunction.AND;
        }

        imageViewFilterSingleEnumOption = filterBooleanView.findViewById(R.id.imageViewFilterSingleEnumOption);
        switchFilterTypeBooleanFragment = filterBooleanView.findViewById(R.id.switchFilterTypeBooleanFragment);

        textViewSelectConjunction = filterBooleanView.findViewById(R.id.textViewSelectConjunction);
        textViewSelectConjunction.setText(conjunction.name());

        // In add mode the selection starts as "false", so saving without touching the switch still
        // stores a value; the mode is assumed to be add or edit, as no other case sets anything.
        switch (mode) {
            case add:
                SelectedFilterIdsModel model = new SelectedFilterIdsModel();
                ArrayList<SelectedFilterIdsModel> modelArrayList = new ArrayList<>();
                model.setName("false");
                modelArrayList.add(model);
                receivedModels = modelArrayList;
                break;
            // Edit mode requires receivedModels to hold at least one entry. A stored name wins,
            // compared ignoring case, so "TRUE" checks the switch. Only when the name is null does
            // operator 1 mean checked. These setChecked calls run before the listener is attached,
            // so they do not replace receivedModels.
            case edit:
                if (receivedModels.get(0).getName() != null) {
                    if (receivedModels.get(0).getName().equalsIgnoreCase("true")) {
                        switchFilterTypeBooleanFragment.setChecked(true);
                    } else {
                        switchFilterTypeBooleanFragment.setChecked(false);
                    }
                } else {
                    if (filterOptionsModel.getOperator().equals(1)) {
                        switchFilterTypeBooleanFragment.setChecked(true);
                    } else {
                        switchFilterTypeBooleanFragment.setChecked(false);
                    }
                }
                break;
        }


        // Only the first column option is consulted; its field caption is mapped to a code and
        // back to a module name. Only None sets the icon and uses the filter name as the switch
        // label, while other values leave the layout defaults.
        ColumnOption selectedColumnOption = filterOptionsModel.getColumnOptions().get(0);
        int dataTypeCaption = Enums.ModuleNames.fromString(selectedColumnOption.getFieldCaption());
        switch (Enums.ModuleNames.fromCode(dataTypeCaption)) {
            case None:
                imageViewFilterSingleEnumOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_list));
                String boolColumnName = filterOptionsModel.getFilterName();

                switchFilterTypeBooleanFragment.setText(boolColumnName);

                break;
        }

        // Each toggle builds a fresh one-entry list rather than editing the existing one.
        switchFilterTypeBooleanFragment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SelectedFilterIdsModel selectedFilterIdsModel = new SelectedFilterIdsModel();
                ArrayList<SelectedFilterIdsModel> arraySelectedFilterIdsModel = new ArrayList<>();
                if (isChecked) {
                    selectedFilterIdsModel.setName("true");
                } else {
                    selectedFilterIdsModel.setName("false");
                }
                arraySelectedFilterIdsModel.add(selectedFilterIdsModel);
                receivedModels = arraySelectedFilterIdsModel;

            }
        });

        textViewSelectConjunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 of the conjunction array stores code 0 and shows "OR"; any other index
                // stores code 1 and shows "AND". Only the filter model is changed, and the local
                // conjunction field keeps its earlier value.
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getActivity());
                dialog.setItems(R.array.array_filter_conjunction, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        if (which == 1) {
                            filterSaveModel.getFilterOptionsModel().setConjunction(0);
                            textViewSelectConjunction.setText("OR");
                        } else {
                            textViewSelectConjunction.setText("AND");
                            filterSaveModel.getFilterOptionsModel().setConjunction(1);
                        }
                    }
                });
                // The builder is shown directly with show(), which builds and displays its own
                // dialog.
                dialog.create();
                dialog.show();
            }
        });

        return filterBooleanView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement the listener,
        // so the failure appears as soon as the fragment is attached.
        mListner = (OnFilterBooleanSelectionListner) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding a detached activity; a save after
        // this point would hit a null listener.
        mListner = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Saving writes back the current selection and the filter mode read in onCreate, so the
        // host receives the whole model, conjunction included.
        if (item.getItemId() == R.id.save_filter) {
            Intent resultIntent = new Intent();
            filterSaveModel.setSelectedModelIds(receivedModels);
            filterSaveModel.setFilterMode(filterMode);
            // The cast picks the Parcelable overload of putExtra, under the same key newInstance
            // used.
            resultIntent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
            mListner.OnFilterBooleanSelectionListener(resultIntent);
        }
        // Returning false leaves the event unconsumed for any other handlers, even after a save.
        return false;
    }

    /**
     * The host activity implements this to receive the Intent that carries the saved filter model.
     */
    public interface OnFilterBooleanSelectionListner {
        void OnFilterBooleanSelectionListener(Intent savefilterModel);
    }

}
