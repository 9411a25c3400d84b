/*
 * Hosts one of three selection fragments in a single container, chosen from the launch intent's
 * extras. With no API extra it shows FilterItemChooserFragment. With an API and a single-select
 * dropdown field type it shows the single-enum chooser. Any other API case gets the multi-enum
 * chooser. Each fragment reports back through one of the three callbacks, which put the selections
 * (and, in range mode, the from/to flags) onto the launching intent, return it with RESULT_OK and
 * close the activity.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;

import java.util.ArrayList;

public class FilterChooserActivity extends AppCompatActivity
        implements FilterItemChooserFragment.OnFilterSelectionListSelected,
        FilterItemEnumChooserFragment.OnFilterEnumSelectionListSelected,
        FilterItemSingleEnumChooserFragment.OnFilterSingleEnumSelectionListSelected {

    /**
     * isFrom and isTo come from the intent and default to false. They are passed on to whichever
     * fragment is shown.
     */
    private Boolean isFrom;
    private Boolean isTo;
    /**
     * Stays null when the intent has no API extra, and that picks the plain list chooser.
     */
    private String api = null;
    Enums.CustomFieldType customFieldType = null;
    Enums.ModuleNames module;
    private FilterOptionsModel filterOptionModel;

    /**
     * This field is static, so it is shared by all instances and holds whatever the most recent
     * onCreate read from its intent.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    private FilterAddEditActivity.FilterMode filterMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filterr_activity_filter_chooser);
        // The toolbar id comes from a different R class than the layout set just above.
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("com.jalvovex.core.ui.KEY_TITLE"));
        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_API")) {
            api = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_API");
        }
        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_UI_TYPE")) {
            customFieldType = (Enums.CustomFieldType) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_UI_TYPE");
        }
        // Extras are read again on every creation, including recreation, because none of these
        // fields are saved in instance state.
        receivedModels = getIntent().getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_RECEIVED_MODELS");
        filterOptionModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
        filterMode = (FilterAddEditActivity.FilterMode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_FILTER_MODE");
        isFrom = getIntent().getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", false);
        isTo = getIntent().getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_TO", false);
        module = (Enums.ModuleNames) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");

        // On recreation the fragment is not added again. Adding it would put a duplicate chooser
        // in the container.
        if (savedInstanceState != null) {
            // The fragment manager restores the chooser that was shown before recreation.
        } else if (api == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.filterChooserContainer, FilterItemChooserFragment.newInstance(filterOptionModel, filterMode, isFrom, isTo, module, receivedModels), null).addToBackStack(null).commit();

        } else {
            // Single-select dropdown fields always get range mode here, whatever mode the intent
            // carried, and they do not receive receivedModels.
            if (customFieldType != null && customFieldType == Enums.CustomFieldType.SingleSelectDropdown) {
                getSupportFragmentManager().beginTransaction().replace(R.id.filterChooserContainer, FilterItemSingleEnumChooserFragment.newInstance(filterOptionModel, FilterAddEditActivity.FilterMode.range, isFrom, isTo, api, module), null).addToBackStack(null).commit();

            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.filterChooserContainer, FilterItemEnumChooserFragment.newInstance(filterOptionModel, filterMode, isFrom, isTo, api, module, receivedModels), null).addToBackStack(null).commit();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super pops the chooser fragment that was added to the back stack. finish then closes the
        // activity so no empty container is left. No result is set, so the caller gets
        // RESULT_CANCELED.
        super.onBackPressed();
        finish();
    }

    @Override
    public void OnFilterSelectionListSelected(ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels, Boolean isFrom, Boolean isTo) {
        // Reusing the launching intent sends back all its original extras along with the
        // selections.
        Intent intent = getIntent();
        intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", selectedFilterIdsModels);
        // Outside range mode the from/to extras are not overwritten, so the caller gets back the
        // values it sent. The mode checked is the one read from the intent.
        if (filterMode == FilterAddEditActivity.FilterMode.range) {
            intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", isFrom);
            intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_TO", isTo);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void OnFilterEnumSelectionListSelected(ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels, Boolean isFrom, Boolean isTo) {
        Intent intent = getIntent();
        intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", selectedFilterIdsModels);
        if (filterMode == FilterAddEditActivity.FilterMode.range) {
            intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", isFrom);
            intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_TO", isTo);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void OnFilterSingleEnumSelectionListSelected(ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels, Boolean isFrom, Boolean isTo, FilterOptionsModel filterOptionsModel) {
        Intent intent = getIntent();
        intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", selectedFilterIdsModels);
        if (filterMode == FilterAddEditActivity.FilterMode.range) {
            intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_FROM", isFrom);
            intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_TO", isTo);
        }
        // The cast picks the Parcelable overload of putExtra for the option model chosen in the
        // single-enum fragment.
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL", (Parcelable) filterOptionsModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
