/*
 * Shows one filter option whose value is picked from a server-provided enum list, and returns that
 * choice to the hosting activity. onCreate reads a FilterSaveModel from the arguments and takes
 * the options model, filter mode and current selection list from it. A tap on the option opens
 * FilterChooserActivity, and onActivityResult takes back the chosen list and an updated options
 * model. The save menu item writes the list into the save model and passes it to the host through
 * OnFilterEnumSingleSelectionListner. The host must implement that interface, and onCreate must
 * run with arguments before onCreateView.
 */
package com.jalvovex.core.ui.filter.add.filtertype.singleselectionenum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.FilterChooserActivity;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;

import java.util.ArrayList;

public class FilterSingleSelectionOptionEnumFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int fragContainerId;
    FilterAddEditActivity.Mode mode;
    FilterSingleSelectionEnumModel[] selectedFilterIdsModels = null;
    private ImageView imageViewFilterSingleEnumOption;
    private TextView textViewFilterSingleEnumOption;
    private TextView textViewFilterSingleEnumOptionSecondLine;
    private FrameLayout fLFilterSingleEnumOption;
    /**
     * Each instance of this fragment keeps its own list. onCreate and onActivityResult
     * each replace it.
     */
    public ArrayList<SelectedFilterIdsModel> receivedModels;
    private FilterOptionsModel filterOptionsModel;
    Enums.ModuleNames module;
    private FilterSaveModel filterSaveModel;
    FilterAddEditActivity.FilterMode filterMode;
    /**
     * Sent with startActivityForResult and matched in onActivityResult. Results that come back
     * with any other request code are ignored.
     */
    private static final int REQUEST_FILTER_SELECTION = 4001;

    /**
     * Puts the save model, mode, module and container id into the argument Bundle. When the system
     * recreates the fragment through the empty constructor, onCreate can still read them.
     */
    public static FilterSingleSelectionOptionEnumFragment newInstance(FilterSaveModel filterSaveModel,
                                                                      FilterAddEditActivity.Mode mode, int fragContainerId,
                                                                      boolean addToBackStack,
                                                                      Enums.ModuleNames module) {
        FilterSingleSelectionOptionEnumFragment fragment = new FilterSingleSelectionOptionEnumFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterSaveModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragContainerId);
        fragment.setArguments(args);
        return fragment;
    }

    public FilterSingleSelectionOptionEnumFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view code dereferences filterOptionsModel, mode and receivedModels, so the fragment
        // needs the arguments that newInstance supplies.
        if (getArguments() != null) {
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
            // Both values are copied out of the save model once here. onActivityResult may later
            // replace filterOptionsModel with the chooser's copy.
            filterMode = filterSaveModel.getFilterMode();
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            // After recreation, the list stored by onSaveInstanceState takes precedence over the
            // one in the arguments. A choice made in the chooser therefore survives a rotation
            // instead of reverting to the originally stored ids.
            if (savedInstanceState != null && savedInstanceState.containsKey("com.jalvovex.core.ui.KEY_RECEIVED_MODELS")) {
                receivedModels = savedInstanceState.getParcelableArrayList("com.jalvovex.core.ui.KEY_RECEIVED_MODELS");
            } else {
                receivedModels = filterSaveModel.getSelectedModelIds();
            }
        }
        // Makes the framework call onCreateOptionsMenu, which adds the save item that
        // onOptionsItemSelected handles.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate checks, so the current selection can be
        // restored.
        outState.putParcelableArrayList("com.jalvovex.core.ui.KEY_RECEIVED_MODELS", receivedModels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_single_enumoption, container, false);

        // The frameLayoutSelectionView1 block stays visible only for ReportCenter with a sort
        // order other than 1. With ReportCenter and sort order 2 it is shown; any other module
        // hides it. The null test comes first because comparing a null boxed value to 1 would
        // unbox it and throw.
        if (module != Enums.ModuleNames.ReportCenter) {
            view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        } else {
            if (filterOptionsModel.getSortOrder() != null && filterOptionsModel.getSortOrder() == 1) {
                view.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
            }
        }
        imageViewFilterSingleEnumOption = (ImageView) view.findViewById(R.id.imageViewFilterSingleEnumOption);
        textViewFilterSingleEnumOption = (TextView) view.findViewById(R.id.textViewFilterSingleEnumOption);
        textViewFilterSingleEnumOptionSecondLine = view.findViewById(R.id.textViewFilterSingleEnumOptionSecondLine);

        fLFilterSingleEnumOption = (FrameLayout) view.findViewById(R.id.fLFilterSingleEnumOption);

        // The chooser receives the options model, filter mode, module, a single-select dropdown UI
        // type, an API path built from getEnumName, and the label currently shown as its title.
        // Its answer comes back in onActivityResult.
        fLFilterSingleEnumOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FilterChooserActivity.class);
                intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) filterOptionsModel);
                intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", filterMode);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                intent.putExtra("com.jalvovex.core.ui.KEY_UI_TYPE", Enums.CustomFieldType.SingleSelectDropdown);
                intent.putExtra("com.jalvovex.core.ui.KEY_API", "/api//GeneralApi/GetEnumValues/?EnumName="+ filterOptionsModel.getEnumName());
                intent.putExtra("com.jalvovex.core.ui.KEY_TITLE", textViewFilterSingleEnumOption.getText().toString());
                startActivityForResult(intent, REQUEST_FILTER_SELECTION);

            }
        });

        // Only edit mode fills the views from stored data, and it needs a non-empty list. For the
        // second line, a caption containing '|' shows the part after the first '|' in bold. For
        // example, "Status|Open" splits into "Status" and "Open", so "Open" appears. A caption
        // without '|' splits into one piece, and the line falls back to "Item selected" with the
        // first name.
        switch (mode) {
            case edit:
                if (receivedModels.size() > 0) {
                    textViewFilterSingleEnumOption.setText(receivedModels.get(0).getName());
                    if (filterOptionsModel.getCaption() != null &&
                            filterOptionsModel.getCaption().split("\\|").length> 1) {
                        textViewFilterSingleEnumOptionSecondLine.setText(Html.fromHtml("<b>"+filterOptionsModel.getCaption().split("\\|")[1]+"</b>"));
                    } else {
                        textViewFilterSingleEnumOptionSecondLine.setText(Html.fromHtml("Item selected : <b>"+ receivedModels.get(0).getName()+"</b>"));
                    }
                }
                break;
        }

        // The first column caption is turned into a module code and back. Only the None result
        // acts: it sets the empty-list icon and replaces the label with the caption, overriding
        // the name set in edit mode above.
        int moduleNames = Enums.ModuleNames.fromString(filterOptionsModel.getColumnOptions().get(0).getFieldCaption());

        switch (Enums.ModuleNames.fromCode(moduleNames)) {
            case None:
                imageViewFilterSingleEnumOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_list));
                textViewFilterSingleEnumOption.setText(filterOptionsModel.getColumnOptions().get(0).getFieldCaption());

                break;
        }
        return view;

    }

    /**
     * Set in onAttach and cleared in onDetach, so a save can reach the host only while the
     * fragment is attached.
     */
    OnFilterEnumSingleSelectionListner mListner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement
        // OnFilterEnumSingleSelectionListner.
        mListner = (OnFilterEnumSingleSelectionListner) context;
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
        // Saving needs at least one received model; with an empty list a toast is shown and
        // nothing is sent. Every path returns false, so the menu event is not reported as consumed
        // here.
        if (item.getItemId() == R.id.save_filter) {

            Intent returnIntent = new Intent();
            if (receivedModels.size() > 0) {
                filterSaveModel.setSelectedModelIds(receivedModels);
                filterSaveModel.setFilterMode(filterMode);
                // The options model is written back as well, because onActivityResult may have
                // replaced it with the chooser's copy carrying a new caption.
                filterSaveModel.setFilterOptionsModel(filterOptionsModel);
                returnIntent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                mListner.onFilterEnumSingleSelectionListner(returnIntent);
            } else {
                Toast.makeText(getContext(), "Please select your filter.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * The Intent delivered to the host holds the updated save model under KEY_SAVED_FILTER_MODEL.
     */
    public interface OnFilterEnumSingleSelectionListner {
        void onFilterEnumSingleSelectionListner(Intent intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request changes state. A cancelled chooser leaves the earlier
        // list, options model and labels as they were.
        if (requestCode == REQUEST_FILTER_SELECTION) {
            if (resultCode == Activity.RESULT_OK) {
               // Both the list and the options model are replaced from the extras. The second line
               // follows the same caption rule as edit mode, but it is left unchanged when the
               // caption has no '|' and the list is empty. The main label is not updated here.
               receivedModels =  data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                filterOptionsModel = data.getParcelableExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL");
               if(filterOptionsModel.getCaption() != null &&
                       filterOptionsModel.getCaption().split("\\|").length> 1) {
                   textViewFilterSingleEnumOptionSecondLine.setText(Html.fromHtml("<b>" + filterOptionsModel.getCaption().split("\\|")[1] + "</b>"));
               } else if(receivedModels.size() >0){
                   textViewFilterSingleEnumOptionSecondLine.setText(Html.fromHtml("Item selected : <b>"+ receivedModels.get(0).getName()+"</b>"));
               }
            }
        }
    }
}
