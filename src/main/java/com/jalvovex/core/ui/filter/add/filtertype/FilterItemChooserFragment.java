package com.jalvovex.core.ui.filter.add.filtertype;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;

import java.util.ArrayList;

/**
 * Lists the values of a filter whose items come from the filter option's own API (no enum API).
 * FilterItemEnumChooserFragment already loads from the option's API name when no API is given, so
 * this chooser is that fragment without an API; the checked values reach the host through its
 * OnFilterEnumSelectionListSelected callback, which FilterChooserActivity answers the same way as
 * OnFilterSelectionListSelected.
 */
public class FilterItemChooserFragment extends FilterItemEnumChooserFragment {

    public static FilterItemChooserFragment newInstance(FilterOptionsModel filterOptionModel, FilterAddEditActivity.FilterMode filterMode,
                                                        Boolean isFrom, Boolean isTo, Enums.ModuleNames module,
                                                        ArrayList<SelectedFilterIdsModel> receivedModels) {
        FilterItemChooserFragment fragment = new FilterItemChooserFragment();
        fragment.setArguments(FilterItemEnumChooserFragment.newInstance(filterOptionModel, filterMode, isFrom, isTo, null, module, receivedModels).getArguments());
        return fragment;
    }

    public interface OnFilterSelectionListSelected {
        void OnFilterSelectionListSelected(ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels, Boolean isFrom, Boolean isTo);
    }
}
