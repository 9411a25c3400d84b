package com.jalvovex.core.ui.filter.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.filtertype.FilterTypeTextTextRangeFragment;
import com.jalvovex.core.ui.filter.add.filtertype.booleantype.FilterTypeBooleanFragment;
import com.jalvovex.core.ui.filter.add.filtertype.date.FilterTypeDateFragment;
import com.jalvovex.core.ui.filter.add.filtertype.enumtype.FilterSingleOptionEnumFragment;
import com.jalvovex.core.ui.filter.add.filtertype.singleselectionenum.FilterSingleSelectionOptionEnumFragment;
import com.jalvovex.core.ui.filter.add.filtertype.text.FilterTypeTextFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.OptionsNumericFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.OptionsNumericUpDownFragment;

import java.util.ArrayList;

/**
 * Adds or edits one saved filter of a module. In add mode the user first picks the field to
 * filter by (FilterByChooserDialogFragment); the editor fragment for that field's type then
 * returns the filter, which goes back to the caller as KEY_SAVED_FILTER_MODEL with RESULT_OK.
 */
public class FilterAddEditActivity extends AppCompatActivity implements
        FilterByChooserDialogFragment.OnFilterByListener,
        FilterTypeTextTextRangeFragment.OnFilterTypeFragmentInteraction,
        FilterTypeTextFragment.OnFilterTextSelectionListner,
        FilterTypeDateFragment.OnFilterDateSelectionListner,
        FilterTypeBooleanFragment.OnFilterBooleanSelectionListner,
        FilterSingleOptionEnumFragment.OnFilterEnumSelectionListner,
        FilterSingleSelectionOptionEnumFragment.OnFilterEnumSingleSelectionListner,
        OptionsNumericUpDownFragment.OnFilterNumericUpDownSelectionListener {

    public enum Mode {add, edit}

    /**
     * Stored in FilterSaveModel by ordinal, so the order must stay as it is.
     */
    public enum FilterMode {individual, group, range}

    public enum FilterConjunction {
        AND(1),
        OR(0);

        private final int code;

        FilterConjunction(int code) {
            this.code = code;
        }

        /**
         * Code 0 is OR; any other code, null included, is AND.
         */
        public static FilterConjunction fromCode(Integer code) {
            return code != null && code == 0 ? OR : AND;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The filter options the caller passed, read by FilterByChooserDialogFragment.
     */
    public static ArrayList<FilterOptionsModel> filterOptionsModels = new ArrayList<>();

    private Enums.ModuleNames module;
    private Mode mode = Mode.add;
    private String widgetId;
    private TextView textViewFilterChooseFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity_filter_list);
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(com.bqecore.R.id.fab).setVisibility(View.GONE);

        module = (Enums.ModuleNames) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_MODE")) {
            mode = (Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
        }
        widgetId = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        filterOptionsModels = new ArrayList<>();
        Parcelable[] options = getIntent().getParcelableArrayExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL");
        if (options != null) {
            for (Parcelable option : options) {
                filterOptionsModels.add((FilterOptionsModel) option);
            }
        }

        textViewFilterChooseFilter = findViewById(R.id.textViewFilterChooseFilter);
        getSupportActionBar().setTitle(mode == Mode.edit ? "Edit Filter" : "Add Filter");
        if (mode == Mode.edit) {
            FilterSaveModel filterSaveModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            showFilterType(filterSaveModel);
        } else {
            findViewById(R.id.choose_filter_by).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterByChooserDialogFragment.Companion.newInstance(module, widgetId)
                            .show(getSupportFragmentManager(), "FilterByChooserDialogFragment");
                }
            });
        }
    }

    /**
     * Shows the editor that fits the type of the filter's field below the chooser row.
     */
    private void showFilterType(FilterSaveModel filterSaveModel) {
        FilterOptionsModel option = filterSaveModel.getFilterOptionsModel();
        textViewFilterChooseFilter.setText(option.getFilterName());
        int container = R.id.linearLayoutFilterMainContainer;
        Fragment fragment;
        switch (Enums.CustomFieldType.fromCode(option.getType())) {
            case Text:
            case List:
                fragment = FilterTypeTextTextRangeFragment.newInstance(mode, filterSaveModel, container, module);
                break;
            case Date:
                fragment = FilterTypeDateFragment.newInstance(filterSaveModel, mode, container, module);
                break;
            case Boolean:
                fragment = FilterTypeBooleanFragment.newInstance(filterSaveModel, mode, container, false, module);
                break;
            case Enum:
                fragment = FilterSingleOptionEnumFragment.newInstance(filterSaveModel, mode, container, false, module);
                break;
            case SingleSelectDropdown:
                fragment = FilterSingleSelectionOptionEnumFragment.newInstance(filterSaveModel, mode, container, false, module);
                break;
            case NumericUpDown:
                fragment = OptionsNumericUpDownFragment.newInstance(filterSaveModel, mode, container, mode == Mode.edit);
                break;
            case Numeric:
            case Currency:
            case Decimal:
                fragment = OptionsNumericFragment.newInstance(filterSaveModel, mode, container, false);
                break;
            default:
                fragment = FilterTypeTextFragment.newInstance(filterSaveModel, mode, container, false, module);
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(container, fragment, "FilterTypeFragment").commit();
    }

    @Override
    public void onFilterByChosedListner(FilterOptionsModel filterOptionsModel) {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("FilterByChooserDialogFragment");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
        FilterSaveModel filterSaveModel = new FilterSaveModel();
        filterSaveModel.setFilterOptionsModel(filterOptionsModel);
        filterSaveModel.setUseFilter(true);
        filterSaveModel.setFilterMode(FilterMode.individual);
        showFilterType(filterSaveModel);
    }

    /**
     * Every editor hands back an intent holding KEY_SAVED_FILTER_MODEL; it is the result.
     */
    private void returnFilter(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void OnFilterTypeFragmentInteraction(FilterSaveModel sortSaveModel) {
        Intent intent = new Intent();
        intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) sortSaveModel);
        returnFilter(intent);
    }

    @Override
    public void OnFilterTextSelectionListener(Intent intent) {
        returnFilter(intent);
    }

    @Override
    public void OnFilterDateSelectionListener(Intent filterSaveModel) {
        returnFilter(filterSaveModel);
    }

    @Override
    public void OnFilterBooleanSelectionListener(Intent savefilterModel) {
        returnFilter(savefilterModel);
    }

    @Override
    public void OnFilterEnumSelectionListener(Intent response) {
        returnFilter(response);
    }

    @Override
    public void onFilterEnumSingleSelectionListner(Intent intent) {
        returnFilter(intent);
    }

    @Override
    public void OnFilterNumericUpDownSelectionListener(Intent data) {
        returnFilter(data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
