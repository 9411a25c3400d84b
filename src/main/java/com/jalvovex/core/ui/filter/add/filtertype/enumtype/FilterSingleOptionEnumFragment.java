/*
 * Shows one enum filter option, lets the user pick enum values in a chooser activity and a
 * conjunction in a dialog, and hands the finished filter back to the host. newInstance packs the
 * saved filter model, mode, module and container id into arguments, which onCreate unpacks along
 * with the current selection. A chooser result replaces the static selection. The save menu item
 * copies that selection into the saved model and passes it in an intent to the host, which must
 * implement OnFilterEnumSelectionListner.
 */
package com.jalvovex.core.ui.filter.add.filtertype.enumtype;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.FilterChooserActivity;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class FilterSingleOptionEnumFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Marks the chooser launch so onActivityResult can tell its result apart from other results.
     */
    private static final int REQUEST_FILTER_SELECTION = 4001;
    /**
     * Defaults to AND; onCreate overwrites it from the conjunction code stored in the filter
     * options.
     */
    FilterAddEditActivity.FilterConjunction conjunction = FilterAddEditActivity.FilterConjunction.AND;
    OnFilterEnumSelectionListner mListner;
    FilterEnumModel[] selectedFilterIdsModels = null;
    /**
     * Static, so the selection is shared by every instance of this fragment. onCreate resets it
     * from the saved model, or from the saved instance state on recreation, and a chooser result
     * replaces it.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    private ImageView imageViewFilterSingleEnumOption;
    private TextView textViewFilterSingleEnumOption, textViewFilterSingleEnumOptionSecondLine, textViewSelectConjunction;
    private FilterSaveModel filterSaveModel;
    private int fragContainerId;
    private FilterOptionsModel filterOptionsModel;
    FilterAddEditActivity.Mode mode;
    FilterAddEditActivity.FilterMode filterMode;
    Enums.ModuleNames module;

    /**
     * Stores its inputs in the fragment arguments rather than in fields, so they survive the
     * system recreating the fragment.
     */
    public static FilterSingleOptionEnumFragment newInstance(FilterSaveModel new_filterSaveModel, FilterAddEditActivity.Mode mode, int fragContainerId, boolean isRange, Enums.ModuleNames module) {
        FilterSingleOptionEnumFragment fragment = new FilterSingleOptionEnumFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", new_filterSaveModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragContainerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            this.fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            this.module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
            // Assumes the saved model is present in the arguments; a missing one would make this
            // call throw.
            filterMode = filterSaveModel.getFilterMode();
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            // Saved instance state wins over the saved model, so a selection made in the chooser
            // is not lost when the fragment is recreated.
            if (savedInstanceState != null && savedInstanceState.containsKey("com.jalvovex.core.ui.KEY_RECEIVED_MODELS")) {
                receivedModels = savedInstanceState.getParcelableArrayList("com.jalvovex.core.ui.KEY_RECEIVED_MODELS");
            } else {
                receivedModels = filterSaveModel.getSelectedModelIds();
            }
            conjunction = FilterAddEditActivity.FilterConjunction.fromCode(filterOptionsModel.getConjunction());
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("com.jalvovex.core.ui.KEY_RECEIVED_MODELS", receivedModels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_single_enumoption, container, false);

        // Selection view 1 is hidden outside ReportCenter. Inside ReportCenter it is hidden only
        // when the sort order is 1. The null check comes first because comparing a null sort order
        // with 1 would throw when unboxed.
        if (module != Enums.ModuleNames.ReportCenter) {
            view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        } else {
            if (filterOptionsModel.getSortOrder() != null && filterOptionsModel.getSortOrder() == 1)
                view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        }
        // With no caption, the options fall back to the AND conjunction and the In operator. The
        // local conjunction is reset too, so the label set below shows AND.
        if (filterOptionsModel.getCaption() == null || filterOptionsModel.getCaption().isEmpty()) {  //If Empty
            filterOptionsModel.setConjunction(FilterItem.Conjunction.AND.getCode());
            filterOptionsModel.setOperator(FilterItem.Operator.In.getCode());
            conjunction = FilterAddEditActivity.FilterConjunction.AND;
        }

        imageViewFilterSingleEnumOption = view.findViewById(R.id.imageViewFilterSingleEnumOption);
        textViewFilterSingleEnumOption = view.findViewById(R.id.textViewFilterSingleEnumOption);
        textViewFilterSingleEnumOptionSecondLine = view.findViewById(R.id.textViewFilterSingleEnumOptionSecondLine);
        textViewSelectConjunction = view.findViewById(R.id.textViewSelectConjunction);
        textViewSelectConjunction.setText(conjunction.name());
        textViewFilterSingleEnumOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), FilterChooserActivity.class);
                in.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) filterOptionsModel);
                in.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", filterMode);
                in.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                in.putExtra("com.jalvovex.core.ui.KEY_RECEIVED_MODELS", receivedModels);
                // The chooser receives the options, filter mode, module, current selection and the
                // visible label as its title. The endpoint ends with the enum name, so for an enum
                // named Status it is /api//GeneralApi/GetEnumValues/?EnumName=Status.
                in.putExtra("com.jalvovex.core.ui.KEY_API", "/api//GeneralApi/GetEnumValues/?EnumName=" + filterOptionsModel.getEnumName());
                in.putExtra("com.jalvovex.core.ui.KEY_TITLE", textViewFilterSingleEnumOption.getText().toString());
                startActivityForResult(in, REQUEST_FILTER_SELECTION);
            }
        });
        // Only edit mode fills the label from the current selection: with three selected models,
        // the first model's name is shown and the second line reads 3 item(s) selected. Other
        // modes leave both texts as they are.
        switch (mode) {
            case edit:
                if (receivedModels.size() > 0) {
                    textViewFilterSingleEnumOption.setText(receivedModels.get(0).getName());
                    textViewFilterSingleEnumOptionSecondLine.setText(receivedModels.size() + " item(s) selected");
                }
                break;
        }
        // The icon case comes from the first column option's field caption, so the options must
        // hold at least one column. For Priority or None, the empty-list image is set and the
        // caption replaces the label, overriding any name set in edit mode just above; other cases
        // leave the views unchanged.
        Enums.ModuleNames icon = Enums.ModuleNames.fromCode(Enums.ModuleNames.fromString(filterOptionsModel.getColumnOptions().get(0).getFieldCaption()));

        switch (icon) {
            case Priority:
            case None:
                imageViewFilterSingleEnumOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_list));
                textViewFilterSingleEnumOption.setText(filterOptionsModel.getColumnOptions().get(0).getFieldCaption());
                break;
            default:
                break;
        }

        textViewSelectConjunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
                dialogBuilder.setItems(R.array.array_filter_conjunction, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Dialog item 1 stores conjunction code 0 and shows OR; any other item
                        // stores code 1 and shows AND. The code goes into the saved model's
                        // options, and onOptionsItemSelected later passes that saved model to the
                        // host.
                        if (which == 1) {
                            filterSaveModel.getFilterOptionsModel().setConjunction(0);
                            textViewSelectConjunction.setText("OR");

                        } else {
                            textViewSelectConjunction.setText("AND");
                            filterSaveModel.getFilterOptionsModel().setConjunction(1);
                        }

                    }
                });
                dialogBuilder.create();
                dialogBuilder.show();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFilterEnumSelectionListner; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mListner = (OnFilterEnumSelectionListner) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the host.
        mListner = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_filter) {
            Intent intent = new Intent();
            // Saving needs at least one selected model; with none, only a toast is shown and the
            // host is not called.
            if (receivedModels.size() > 0) {
                filterSaveModel.setSelectedModelIds(receivedModels);
                filterSaveModel.setFilterMode(filterMode);
                intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                mListner.OnFilterEnumSelectionListener(intent);
            } else {
                Toast.makeText(getContext(), "Please select your filter(s).", Toast.LENGTH_SHORT).show();
            }

        }
        // Returns false for every item, including save, so the framework continues its normal menu
        // handling.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER_SELECTION) {
            // Only an OK result replaces the static selection; a cancelled chooser keeps the
            // previous one. Only the count line is updated, not the first label.
            if (resultCode == Activity.RESULT_OK) {
                FilterSingleOptionEnumFragment.receivedModels = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");

                textViewFilterSingleEnumOptionSecondLine.setText(FilterSingleOptionEnumFragment.receivedModels.size() + " item(s) selected");
            }
        }
    }

    /**
     * Implemented by the host to receive an intent carrying the saved filter model after a
     * successful save.
     */
    public interface OnFilterEnumSelectionListner {
        void OnFilterEnumSelectionListener(Intent response);
    }

}
