/*
 * Lets the user choose the values for one filter, either as a single selection or as a from/to
 * range, and hands the result back to the fragment that opened it. newInstance packs the saved
 * filter model, mode, module and container id into the arguments, and onCreate unpacks them.
 * onCreateView pre-fills the range fields in edit mode, wires taps to open FilterChooserActivity,
 * and sets the caption and icon from the filter's first column. onActivityResult stores each
 * chooser pick in the shared receivedModels list, and the save menu item checks that list and
 * passes the updated model to the target fragment.
 */
package com.jalvovex.core.ui.filter.add.filtertype.range;

import android.app.Activity;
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
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.FilterChooserActivity;
import com.jalvovex.core.ui.filter.add.filtertype.FilterTypeTextTextRangeFragment;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;

import java.util.ArrayList;

public class FilterRangeOptionFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the filter being built or edited; the filter mode, options and selected ids all come
     * from it in onCreate, and it is sent back whole when saving.
     */
    private FilterSaveModel filterSaveModel;
    private FilterOptionsModel filterOptionsModel;
    private TextView textViewFilterRangeOptionFrom;
    private TextView textViewFilterRangeOptionTo;
    private ImageView imageViewFilterRangeOption;
    private TextView textViewFilterOptionCaption;
    private LabelStore labelStore;
    FilterAddEditActivity.Mode mode;
    private int fragContainerId;
    /**
     * Static, so one list is shared by every instance of this fragment; onCreate, onActivityResult
     * and the save handler all read or replace it.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    FilterAddEditActivity.FilterMode filterMode;
    Enums.ModuleNames module;
    boolean showRange = false;

    /**
     * Request code for the chooser activity; onActivityResult handles only results carrying this
     * code.
     */
    private static final int REQUEST_FILTER_SELECTION = 4001;

    /**
     * The target fragment later receives the saved model, through a direct call to its
     * onActivityResult with request code 6001.
     */
    public static FilterRangeOptionFragment newInstance(FilterSaveModel data, FilterAddEditActivity.Mode mode,
                                                        FilterTypeTextTextRangeFragment targetFragment,
                                                        int fragmentContainerId, boolean showRange, Enums.ModuleNames module) {
        FilterRangeOptionFragment fragment = new FilterRangeOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", data);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragmentContainerId);
        fragment.setArguments(args);
        // Request code 6001 becomes getTargetRequestCode(), which the save handler passes back
        // when it delivers the result.
        fragment.setTargetFragment(targetFragment, 6001);
        return fragment;
    }

    public FilterRangeOptionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterSaveModel = (FilterSaveModel) getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
            // The filter mode, options and starting selection are read from the parcelled model
            // rather than from separate arguments, so this block assumes that model is present.
            filterMode = filterSaveModel.getFilterMode();
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            receivedModels = filterSaveModel.getSelectedModelIds();
        }

        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.filter_fragment_filter_range_option, container, false);

        imageViewFilterRangeOption = view.findViewById(R.id.imageViewFilterRangeOption);
        textViewFilterOptionCaption = view.findViewById(R.id.textViewFilterOptionCaption);
        textViewFilterRangeOptionFrom = (TextView) view.findViewById(R.id.textViewFilterRangeOptionFrom);
        textViewFilterRangeOptionTo = (TextView) view.findViewById(R.id.textViewFilterRangeOptionTo);
        labelStore = new LabelStore(getContext());

        // In edit mode the first two saved selections fill From and To. Each view's tag holds the
        // model object itself, and the save handler reads the tags, not the displayed text.
        switch (mode) {
            case edit:
                if (filterSaveModel.getSelectedModelIds() != null && filterSaveModel.getSelectedModelIds().size() > 0) {
                    textViewFilterRangeOptionFrom.setText(filterSaveModel.getSelectedModelIds().get(0).getName());
                    textViewFilterRangeOptionFrom.setTag(filterSaveModel.getSelectedModelIds().get(0));
                    if (filterSaveModel.getSelectedModelIds().size() > 1) {
                        textViewFilterRangeOptionTo.setText(filterSaveModel.getSelectedModelIds().get(1).getName());
                        textViewFilterRangeOptionTo.setTag(filterSaveModel.getSelectedModelIds().get(1));
                    }
                }

                break;
            case add:
                break;
        }

        // Only individual and range modes react to taps; in group mode no chooser is opened from
        // here.
        switch (filterMode) {
            case individual:
                // In individual mode the caption is the tap target, and the chooser gets no
                // from/to flags, so its result takes the plain-list branch in onActivityResult.
                textViewFilterOptionCaption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.individual);
                        Intent intent = new Intent(getActivity(), FilterChooserActivity.class);
                        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) filterOptionsModel);
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", FilterAddEditActivity.FilterMode.individual);
                        intent.putExtra("com.jalvovex.core.ui.KEY_TITLE", textViewFilterOptionCaption.getText().toString());
                        startActivityForResult(intent, REQUEST_FILTER_SELECTION);
                    }
                });
                break;
            case group:
                break;
            case range:
                // The From field sends FROM=true and TO=false; onActivityResult uses the FROM flag
                // to decide which field receives the pick.
                textViewFilterRangeOptionFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.range);
                        Intent intent = new Intent(getActivity(), FilterChooserActivity.class);
                        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) filterOptionsModel);
                        intent.putExtra("com.jalvovex.core.ui.KEY_TITLE", textViewFilterOptionCaption.getText().toString());
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", FilterAddEditActivity.FilterMode.range);
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", true);
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_TO", false);
                        startActivityForResult(intent, REQUEST_FILTER_SELECTION);
                    }
                });
                // Same request as the From field with the flags reversed, so the pick lands in the
                // To field.
                textViewFilterRangeOptionTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterSaveModel.setFilterMode(FilterAddEditActivity.FilterMode.range);
                        Intent intent = new Intent(getActivity(), FilterChooserActivity.class);
                        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) filterOptionsModel);
                        intent.putExtra("com.jalvovex.core.ui.KEY_TITLE", textViewFilterOptionCaption.getText().toString());
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", false);
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_TO", true);
                        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", FilterAddEditActivity.FilterMode.range);
                        startActivityForResult(intent, REQUEST_FILTER_SELECTION);
                    }
                });
                break;
        }

        // The module comes from the first column option's caption, and a null caption is treated
        // as "None". For example, a null caption maps to the None case below, which shows the
        // empty-list icon and "Choose " plus the filter name.
        Enums.ModuleNames moduleName = Enums.ModuleNames.fromCode(Enums.ModuleNames.fromString(
                filterOptionsModel.getColumnOptions().get(0).getFieldCaption() != null ?
                        filterOptionsModel.getColumnOptions().get(0).getFieldCaption() : "None"));

        // Cases that only break leave the layout's default caption and icon unchanged.
        switch (moduleName) {
            case Budget:
                textViewFilterOptionCaption.setText("Choose Budget");
                break;
            case Client:
                imageViewFilterRangeOption.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_clients));
                textViewFilterOptionCaption.setText("Choose Client");
                break;
            case Employee:
                imageViewFilterRangeOption.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_employees));
                textViewFilterOptionCaption.setText("Choose Employee");
                break;
            case Project:
                imageViewFilterRangeOption.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_projects));
                textViewFilterOptionCaption.setText("Choose Project");
                break;
            case Vendor:
                // Vendor, Activity and Reviewer use the label from LabelStore rather than a fixed
                // word, so the caption follows the configured module name.
                textViewFilterOptionCaption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
                break;
            case ProjectGroup:
                break;
            case ExpenseCode:
                imageViewFilterRangeOption.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_expensecodes));
                textViewFilterOptionCaption.setText("Choose Expenses");
                break;
            case VendorBill:
                break;
            case Invoice:
                break;
            case Estimate:
                textViewFilterOptionCaption.setText("Choose Estimate");
                break;
            case Activity:
                textViewFilterOptionCaption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Activity));
                break;
            case Reviewer:
                imageViewFilterRangeOption.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_playlist_add_check_black_24dp));
                textViewFilterOptionCaption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Reviewer));
                break;
            case PersonalTimeOff:
                break;
            case Notes:
                break;
            case None:
                imageViewFilterRangeOption.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_empty_list));
                textViewFilterOptionCaption.setText("Choose " + filterOptionsModel.getFilterName());
                break;
            default:
                textViewFilterOptionCaption.setText("Choose " + filterOptionsModel.getFilterName());
                break;
        }


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu whose save_filter item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        final int itemId = item.getItemId();
        switch (itemId) {
            // Saving needs a non-empty receivedModels list; in range mode the list is first
            // rebuilt from the two field tags.
            case R.id.save_filter:
                Intent data = new Intent();
                if (filterMode == FilterAddEditActivity.FilterMode.range) {
                    if (receivedModels != null) {
                        // The list is cleared before the tag check, so a failed check leaves it
                        // empty until the next pick.
                        receivedModels.clear();
                        // For example, with From chosen and To still empty, the To tag is null, so
                        // the message is shown and the tap is reported as handled without saving.
                        if (textViewFilterRangeOptionFrom.getTag() == null ||
                                textViewFilterRangeOptionTo.getTag() == null) {
                            Toast.makeText(getContext(), "Please fill in all details before you can save the filter.", Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        // From is always added before To, so index 0 is the start and index 1 the
                        // end, the same order the edit-mode prefill reads.
                        receivedModels.add((SelectedFilterIdsModel) textViewFilterRangeOptionFrom.getTag());
                        receivedModels.add((SelectedFilterIdsModel) textViewFilterRangeOptionTo.getTag());
                    }
                }

                // Reached, for example, in individual mode when no chooser result has set the
                // list.
                if (receivedModels == null)  {
                    Toast.makeText(getContext(), "Please fill in all details before you can save the filter.", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // An empty list returns false: nothing is sent and the item is reported as not
                // handled.
                if (receivedModels.size() == 0) {
                    return  false;
                }

                filterSaveModel.setSelectedModelIds(receivedModels);
                filterSaveModel.setFilterMode(filterSaveModel.getFilterMode());
                data.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                // The result is delivered by calling the target's onActivityResult directly, with
                // 6001 as the result code rather than RESULT_OK, so the target must check for that
                // code.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 6001, data);
                break;
        }

        // ret is never changed, so a completed save also returns false.
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_FILTER_SELECTION:
                if (resultCode == Activity.RESULT_OK) {
                    // Both flags are sent only by the range taps, so their presence marks a range
                    // pick.
                    if (data.hasExtra("com.jalvovex.core.ui.KEY_FILTER_FROM") && data.hasExtra("com.jalvovex.core.ui.KEY_FILTER_TO")) {
                        if (receivedModels != null) {
                            receivedModels.clear();
                        }
                        // The chooser's list replaces the shared list; only its first entry is
                        // used for a range pick.
                        receivedModels = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                        if (receivedModels != null && receivedModels.size() > 0) {
                            // FROM=true puts the pick in the From field; otherwise it goes to To.
                            if (Boolean.valueOf(data.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", false))) {
                                textViewFilterRangeOptionFrom.setText(receivedModels.get(0).getName());
                                textViewFilterRangeOptionFrom.setTag(receivedModels.get(0));
                            } else {
                                textViewFilterRangeOptionTo.setText(receivedModels.get(0).getName());
                                textViewFilterRangeOptionTo.setTag(receivedModels.get(0));
                            }
                            // Keep the list as the current from/to pair
                            receivedModels.clear();
                            // If only From has been chosen so far, the pair is [From, null].
                            // Saving checks the tags again, so the null entry is never sent.
                            receivedModels.add((SelectedFilterIdsModel) textViewFilterRangeOptionFrom.getTag());
                            receivedModels.add((SelectedFilterIdsModel) textViewFilterRangeOptionTo.getTag());
                        }
                    } else {
                        // For a non-range pick the returned list is used as is; if the extra is
                        // missing the list becomes null, and save then shows the message.
                        receivedModels = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    }


                }
        }
    }

}
