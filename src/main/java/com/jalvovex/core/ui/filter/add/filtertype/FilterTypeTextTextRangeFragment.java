/*
 * Lets the user set how one filter combines with others and how its values are matched, writing
 * each choice into a FilterSaveModel. newInstance packs the model, mode, container id and module
 * into arguments, and onCreate unpacks them and decodes the conjunction and operator codes.
 * onCreateView applies add-mode defaults, sets the labels, and places either a single-option or a
 * range-option child fragment in filterTypeContainer, handing each the same model and this
 * fragment. The label click handlers open list dialogs that edit the model's options in place. A
 * result for REQUEST_SINGLE_SELECTION is passed to the host activity, which must implement
 * OnFilterTypeFragmentInteraction.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.range.FilterRangeOptionFragment;
import com.jalvovex.core.ui.filter.add.filtertype.singleselection.FilterSingleOptionFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/**
 * The user's choices live in filterSaveModel; the other fields hold parts of it, or views and
 * dialog pieces built in onCreateView.
 */
public class FilterTypeTextTextRangeFragment extends Fragment {
    /**
     * Request code matched in onActivityResult; a result with any other code is ignored.
     */
    public static final int REQUEST_SINGLE_SELECTION = 6001;
    /**
     * Host activity, cast in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    OnFilterTypeFragmentInteraction mListener;
    /**
     * Options of the filter being edited, taken from filterSaveModel in onCreate; the add-mode
     * defaults in onCreateView are written into this object.
     */
    private FilterOptionsModel filterOptionsModel;
    private TextView textViewSelectSingleOrSelection, textViewSelectConjunction, textViewSelectConjunctionNotNotIn;
    //conjunction code: 0 or ; 1 and
    FilterAddEditActivity.FilterConjunction conjunction = FilterAddEditActivity.FilterConjunction.AND;
    /**
     * Decoded from the options model's operator code in onCreate.
     */
    FilterItem.Operator operator = null;
    /**
     * Selected ids read from the save model in onCreate; the mode chooser clears the model's ids,
     * not this field.
     */
    private ArrayList<SelectedFilterIdsModel> selectedIdsModels;
    //individual or range selection, tells which fragment is used within the fragment container
    FilterAddEditActivity.FilterMode filterMode = FilterAddEditActivity.FilterMode.individual;
    /**
     * Rebuilt on every tap of the In/Not In label so that it checks the filter mode at selection
     * time; setupNotArray attaches it to the builder.
     */
    private DialogInterface.OnClickListener textViewSelectConjunctionNotNotInListener;
    /**
     * Created once in onCreateView and reused for each In/Not In dialog, with its items swapped by
     * setupNotArray.
     */
    private MaterialAlertDialogBuilder textViewSelectConjunctionNotNotInBuilder;
    /**
     * Row holding the individual/range chooser; it is hidden and disabled for option type 15.
     */
    private ConstraintLayout frameLayoutSelectionView;
    private int fragContainerId;
    /**
     * Either add or edit; it decides the defaults and which child fragment onCreateView shows
     * first.
     */
    FilterAddEditActivity.Mode mode;
    /**
     * Replaced in onCreate by the model from the arguments; this default instance remains only
     * when no arguments were set.
     */
    FilterSaveModel filterSaveModel = new FilterSaveModel();
    /**
     * Only ReportCenter shows the extra selection views; any other module hides both.
     */
    Enums.ModuleNames module;

    /**
     * Puts every input into an arguments Bundle, so onCreate can read them back under the same
     * keys when the system recreates the fragment.
     */
    public static FilterTypeTextTextRangeFragment newInstance(FilterAddEditActivity.Mode mode, FilterSaveModel filterSaveModel, int fragContainerId, Enums.ModuleNames module) {
        FilterTypeTextTextRangeFragment fragment = new FilterTypeTextTextRangeFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterSaveModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragContainerId);

        fragment.setArguments(args);
        return fragment;
    }

    public FilterTypeTextTextRangeFragment() {
        // Required empty public constructor
    }

    /**
     * The host must implement OnFilterTypeFragmentInteraction; any other context makes this cast
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnFilterTypeFragmentInteraction) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity once it is detached.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initial value, including the AND conjunction,
        // individual mode and a null operator.
        if (getArguments() != null) {
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");

            // The options model, the ids and the mode all come from the unparcelled save model, so
            // the edits made later change that same object.
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            selectedIdsModels = filterSaveModel.getSelectedModelIds();
            filterMode = filterSaveModel.getFilterMode();
            // Both enums are rebuilt from stored integer codes; the conjunction field is used only
            // for the first label in onCreateView.
            conjunction = FilterAddEditActivity.FilterConjunction.fromCode(filterOptionsModel.getConjunction());
            operator = FilterItem.Operator.fromCode(filterOptionsModel.getOperator());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View frag_view = inflater.inflate(R.layout.filter_fragment_filter_type, container, false);
        // The views must be looked up before any of the label or listener code below, which uses
        // these fields.
        initViews(frag_view);


        //outside report center hide both extra selection views
        if (module != Enums.ModuleNames.ReportCenter) {
            frag_view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
            frag_view.findViewById(R.id.frameLayoutSelectionView2).setVisibility(View.GONE);
        } else {
            // getSortOrder returns an object, so the null check comes first; a value of 1 hides
            // only the first extra view, and any other value leaves both visible.
            if (filterOptionsModel.getSortOrder() != null && filterOptionsModel.getSortOrder()==1)
                frag_view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        }
        // A new filter without a caption starts as In with AND, stored as codes in the options
        // model and mirrored in the conjunction field.
        if ((filterOptionsModel.getCaption() == null || filterOptionsModel.getCaption().isEmpty()) && FilterAddEditActivity.Mode.add == mode) {
            filterOptionsModel.setOperator(FilterItem.Operator.In.getCode());
            filterOptionsModel.setConjunction(FilterItem.Conjunction.AND.getCode());
            conjunction = FilterAddEditActivity.FilterConjunction.AND;
        }
        // The label shows the enum constant name, while the conjunction dialog later writes And or
        // Or.
        textViewSelectConjunction.setText(conjunction.name());
        // NotIn and NotInRange both read as Not In; every other code, including Range, reads as
        // In.
        if (filterOptionsModel.getOperator() == FilterItem.Operator.NotIn.getCode() ||
                filterOptionsModel.getOperator() == FilterItem.Operator.NotInRange.getCode())
            textViewSelectConjunctionNotNotIn.setText("Not In");
        else
            textViewSelectConjunctionNotNotIn.setText("In");

        // One builder serves every In/Not In dialog, so setupNotArray must set its items before
        // each show.
        textViewSelectConjunctionNotNotInBuilder = new MaterialAlertDialogBuilder(getActivity());

        switch (mode) {
            case add:
                //individual selection is default when adding
                filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.individual);
                filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.individual);

                // The child gets the same save model and this fragment; putting the transaction on
                // the back stack lets Back remove the child.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.filterTypeContainer,
                                FilterSingleOptionFragment.newInstance(filterSaveModel, mode, FilterTypeTextTextRangeFragment.this, R.id.filterTypeContainer, false, module), "FilterSingleOptionFragment")
                        .addToBackStack("FilterSingleOptionFragment")
                        .commit();
                break;
            case edit:
                //show the fragment matching the saved filter mode
                if (filterMode == FilterAddEditActivity.FilterMode.individual) {
                    textViewSelectSingleOrSelection.setText("Individual");
                    filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.individual);

                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.filterTypeContainer,
                                    FilterSingleOptionFragment.newInstance(filterSaveModel, mode, FilterTypeTextTextRangeFragment.this, R.id.filterTypeContainer, false, module), "FilterSingleOptionFragment")
                            .addToBackStack("FilterSingleOptionFragment")
                            .commit();
                } else {
                    //range
                    textViewSelectSingleOrSelection.setText("Range");
                    filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.range);

                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.filterTypeContainer,
                                    FilterRangeOptionFragment.newInstance(filterSaveModel, mode, FilterTypeTextTextRangeFragment.this, R.id.filterTypeContainer, false, module), "FilterRangeOptionFragment")
                            .addToBackStack("FilterRangeOptionFragment")
                            .commit();
                }
                break;
        }

        // Conjunction dialog: item 1 stores code 0 (Or) and any other item stores code 1 (And);
        // for example, tapping the second entry saves 0 straight into the model's options.
        textViewSelectConjunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialAlertDialogBuilder listBuilder = new MaterialAlertDialogBuilder(getActivity());
                listBuilder.setItems(R.array.array_filter_conjunction, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            //0 means or
                            filterSaveModel.getFilterOptionsModel().setConjunction(0);
                            textViewSelectConjunction.setText("Or");
                        } else {
                            textViewSelectConjunction.setText("And");
                            filterSaveModel.getFilterOptionsModel().setConjunction(1);
                        }
                    }
                });

                listBuilder.create();
                listBuilder.show();
            }
        });
        textViewSelectConjunctionNotNotIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item 1 stores NotIn in individual mode or NotInRange in range mode; any other
                // item stores In or Range. Either way the label shows only In or Not In.
                textViewSelectConjunctionNotNotInListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            if (filterSaveModel.getFilterMode() == FilterAddEditActivity.FilterMode.individual) {
                                filterSaveModel.getFilterOptionsModel().setOperator(FilterItem.Operator.NotIn.getCode());
                                textViewSelectConjunctionNotNotIn.setText("Not In");
                            } else {
                                //range
                                filterSaveModel.getFilterOptionsModel().setOperator(FilterItem.Operator.NotInRange.getCode());
                                textViewSelectConjunctionNotNotIn.setText("Not In");
                            }
                        } else {
                            if (filterSaveModel.getFilterMode() == FilterAddEditActivity.FilterMode.individual) {
                                filterSaveModel.getFilterOptionsModel().setOperator(FilterItem.Operator.In.getCode());
                                textViewSelectConjunctionNotNotIn.setText("In");
                            } else {
                                //range
                                filterSaveModel.getFilterOptionsModel().setOperator(FilterItem.Operator.Range.getCode());
                                textViewSelectConjunctionNotNotIn.setText("In");
                            }
                        }
                    }
                };
                // Attaches the new listener and the item array for the current mode before the
                // dialog is shown.
                setupNotArray();
                textViewSelectConjunctionNotNotInBuilder.create();
                textViewSelectConjunctionNotNotInBuilder.show();
            }
        });
        //type 15 offers no individual / range choice, so the selection view is hidden
        if (filterOptionsModel.getType() == 15) {
            // Disables the row's content as well as hiding it, and this branch attaches no chooser
            // listener.
            UIutils.disableEnableContentView(frameLayoutSelectionView, false);
            frameLayoutSelectionView.setVisibility(View.GONE);
        } else {
            UIutils.disableEnableContentView(frameLayoutSelectionView, true);
            frameLayoutSelectionView.setVisibility(View.VISIBLE);
            // Switching mode clears the selected ids before the new child fragment gets the model,
            // so the child starts with no selection.
            textViewSelectSingleOrSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialAlertDialogBuilder listBuilder = new MaterialAlertDialogBuilder(getActivity());
                    listBuilder.setItems(R.array.array_filter_type, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                //range make selected ids null
                                filterSaveModel.setSelectedModelIds(null);

                                filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.range);
                                textViewSelectSingleOrSelection.setText("Range");

                                getFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.filterTypeContainer,
                                                FilterRangeOptionFragment.newInstance(filterSaveModel, mode, FilterTypeTextTextRangeFragment.this, R.id.filterTypeContainer, false, module), "FilterRangeOptionFragment")
                                        .addToBackStack("FilterRangeOptionFragment")
                                        .commit();
                            } else {
                                //individual make selected ids null
                                filterSaveModel.setSelectedModelIds(null);

                                textViewSelectSingleOrSelection.setText("Individual");

                                filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.individual);

                                getFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.filterTypeContainer,
                                                FilterSingleOptionFragment.newInstance(filterSaveModel, mode, FilterTypeTextTextRangeFragment.this, R.id.filterTypeContainer, false, module), "FilterSingleOptionFragment")
                                        .addToBackStack("FilterSingleOptionFragment")
                                        .commit();
                            }
                            // After a switch the operator is reset to the plain form for the new
                            // mode; for example, individual Not In becomes Range when range is
                            // picked. The In/Not In items are refreshed to match.
                            setupNotArray();
                            if (filterSaveModel.getFilterMode() == FilterAddEditActivity.FilterMode.individual) {
                                filterSaveModel.getFilterOptionsModel().setOperator(FilterItem.Operator.In.getCode());
                                textViewSelectConjunctionNotNotIn.setText("In");
                            } else {
                                //range
                                filterSaveModel.getFilterOptionsModel().setOperator(FilterItem.Operator.Range.getCode());
                                textViewSelectConjunctionNotNotIn.setText("In");
                            }
                        }
                    });
                    listBuilder.create();
                    listBuilder.show();
                }
            });
        }

        return frag_view;
    }

    /**
     * Individual mode gets the in/not-in items and range mode the range items; the stored listener
     * decodes the picked index.
     */
    private void setupNotArray() {
        int NotArray = (filterSaveModel.getFilterMode() == FilterAddEditActivity.FilterMode.individual) ? R.array.array_filter_conjunction_in_not_in : R.array.array_filter_conjunction_in_not_in_range;
        textViewSelectConjunctionNotNotInBuilder.setItems(NotArray, textViewSelectConjunctionNotNotInListener);
    }

    /**
     * popBackStack with a null name and POP_BACK_STACK_INCLUSIVE asks for every back-stack entry
     * to be popped.
     */
    private void removeAllFragmentsAndStartFresh() {
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); ++i) {
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Reads the returned save model under the same key used for the arguments and passes it to the
     * host. The local variable hides the field, so this fragment's own model is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SINGLE_SELECTION:
                FilterSaveModel filterSaveModel = data.getParcelableExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
                mListener.OnFilterTypeFragmentInteraction(filterSaveModel);
                break;
            default:
        }
    }

    private void initViews(View view) {
        textViewSelectSingleOrSelection = view.findViewById(R.id.textViewSelectSingleOrSelection);
        textViewSelectConjunction = view.findViewById(R.id.textViewSelectConjunction);
        textViewSelectConjunctionNotNotIn = view.findViewById(R.id.textViewSelectConjunctionNotNotIn);
        frameLayoutSelectionView = view.findViewById(R.id.frameLayoutSelectionView);
    }

    /**
     * The host activity implements this to receive the save model passed on from onActivityResult.
     */
    public interface OnFilterTypeFragmentInteraction {
        void OnFilterTypeFragmentInteraction(FilterSaveModel sortSaveModel);
    }
}
