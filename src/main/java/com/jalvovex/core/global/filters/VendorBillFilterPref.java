/*
 * Keeps the vendor bill list's filter state in one private SharedPreferences file. That file holds
 * a boolean switch saying whether filters apply, plus the saved filter list stored as a single
 * JSON string written by Jackson. Each save serializes the whole list and replaces the stored
 * string, so the previous list is overwritten, not merged. Reads parse that string back into
 * FilterSaveModel objects and can keep only the models marked in use; the options lookup builds on
 * the unfiltered read. clearAll wipes both the switch and the list because they share the file.
 */
package com.jalvovex.core.global.filters;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VendorBillFilterPref {

    //ShouldUseFilters Key
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";
    //FILTERPREFS
    private static final String VENDORBILL_LIST_FILTER_PREFS_NAME  = "com.jalvovex.core.global.filters.VENDORBILL_LIST_FILTER_PREFS_NAME";
    private static final String KEY_VENDORBILL_LIST_FILTER_PREFS   = "com.jalvovex.core.global.filters.KEY_VENDORBILL_LIST_FILTER_PREFS";


    /**
     * commit writes the removal synchronously before returning; its boolean result is discarded
     * here.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(VENDORBILL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.clear().commit();
    }

    /*ShouldUseFilters*/
    public static Boolean getShouldUseFiltersForVendorBillList(Context context) {
        // An absent key reads as false, so a fresh or cleared file means filters are off.
        return context.getSharedPreferences(VENDORBILL_LIST_FILTER_PREFS_NAME, context.MODE_PRIVATE).getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    public static boolean setShouldUseFiltersForVendorBillList(Boolean shouldUseFilters, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(VENDORBILL_LIST_FILTER_PREFS_NAME, context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        // commit blocks until the write finishes and reports whether it reached storage, which is
        // the value returned to callers.
        return editor.commit();
    }

    /* VENDORBILL FILTER PREFS METHODS*/
    public static void setVendorBillFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {
        final ObjectMapper mapper = new ObjectMapper();
        // Starts empty so that, if serialization throws, the empty string is stored;
        // getVendorBillSavedFilter reads that as nothing saved and returns null.
        String filterString = "";
        try {
            filterString = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(VENDORBILL_LIST_FILTER_PREFS_NAME, context.MODE_PRIVATE).edit();
            editor.putString(KEY_VENDORBILL_LIST_FILTER_PREFS, filterString);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call already sees the new list.
            editor.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static ArrayList<FilterSaveModel> getVendorBillSavedFilter(Context context, boolean onlyReturnUsedFilters) {
        final ObjectMapper mapper = new ObjectMapper();
        // A null context leaves this empty, so the method returns null, or an empty list when only
        // used filters are requested.
        String saveFiltersAsString = "";
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(VENDORBILL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            saveFiltersAsString = sp.getString(KEY_VENDORBILL_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> arrayListFilter = null;
        if (!saveFiltersAsString.equalsIgnoreCase("")) {
            try {
                // Jackson builds an ArrayList for a List type by default, which lets the result be
                // assigned to an ArrayList; a malformed string is caught below and leaves the list
                // null.
                arrayListFilter = mapper.readValue(saveFiltersAsString, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With this flag the result is never null. For example, a stored list of three models
        // where two have useFilter true yields a new list of those two in stored order, and
        // nothing stored yields an empty list.
        if (onlyReturnUsedFilters) {
            ArrayList<FilterSaveModel> arrayListFilter_New = new ArrayList<>();
            if (arrayListFilter != null && arrayListFilter.size() != 0) {
                for (FilterSaveModel model : arrayListFilter) {
                    if (model.getUseFilter()) {
                        arrayListFilter_New.add(model);
                    }
                }
            }
            arrayListFilter = arrayListFilter_New;
        }
        return arrayListFilter;
    }

    /*Returns Filters Id For All VendorBillFilter Used*/
    public static FilterOptionsModel[] getFilterOptionsIdForVendorBillAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> arrayList = new ArrayList<>();
        // Reads every saved model, used or not, so each saved option is reported even when its
        // filter is switched off.
        ArrayList<FilterSaveModel> filterSaveModelArrayList = getVendorBillSavedFilter(mContext, false);
        // Stays null when nothing is stored or parsing failed; otherwise the array has one entry
        // per saved model, in stored order, and may have zero length.
        FilterOptionsModel[] filterIdsAlreadyUsed = null;
        if (filterSaveModelArrayList != null) {
            for (FilterSaveModel model : filterSaveModelArrayList) {
                arrayList.add(model.getFilterOptionsModel());
            }
            //Convert list to array
            filterIdsAlreadyUsed = new FilterOptionsModel[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                filterIdsAlreadyUsed[i] = arrayList.get(i);
            }
        }
        return filterIdsAlreadyUsed;
    }



}
