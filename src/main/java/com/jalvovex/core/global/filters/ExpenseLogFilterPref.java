/*
 * Keeps the expense log list's filter state in one private SharedPreferences file under two keys:
 * a boolean flag and the FilterSaveModel list serialized to JSON with Jackson. setELFilter
 * replaces the stored list as a whole. getELSavedFilter parses it back and can keep only the
 * entries in use, and getFilterOptionsIdForELAlreadyUsed collects options from the full read. Each
 * method reopens the file, so the class holds no state between calls.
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

/**
 * FilterPref: Used for storing expense log filter data in SharePreferences.
 */

public class ExpenseLogFilterPref {

    private static final String EL_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.EL_LIST_FILTER_PREFS_NAME";

    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    /**
     * Holds the JSON text of the saved filter list; an absent or empty value is read as no saved
     * list.
     */
    private static final String KEY_EL_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_EL_LIST_FILTER_PREFS";

    /**
     * Removes every entry in the file, so the flag falls back to false and the list reads as
     * absent. Mode 0 is the value of MODE_PRIVATE, and commit() finishes the write before
     * returning.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences mSharePreferenceActivity = mContext.getSharedPreferences(EL_LIST_FILTER_PREFS_NAME, 0);
        mSharePreferenceActivity.edit().clear().commit();
    }

    /**
     * Retrieving select value (show inactive filter/ use saved filter set) from SharePreferences.
     */
    public static Boolean getShouldUseFiltersForELList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(EL_LIST_FILTER_PREFS_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Saving select value (show inactive filter/ use saved filter set) to SharePreferences.
     */
    public static boolean setShouldUseFiltersForELList(Boolean shouldUseFilters, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(EL_LIST_FILTER_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        // commit() writes synchronously and returns whether it succeeded. shouldUseFilters must be
        // non-null because putBoolean unboxes it.
        return editor.commit();
    }

    /**
     * Used for storing expense log filter data in SharePreferences.
     */
    public static void setELFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {
        ObjectMapper objectMapper = new ObjectMapper();
        // If serialization throws, this empty string is still stored, and getELSavedFilter then
        // treats it as no saved list.
        String jsonString = "";
        try {
            jsonString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any failure here, such as a null context, is printed and nothing is stored. apply()
        // returns before the disk write and reports no result.
        try {
            SharedPreferences.Editor  editor = (SharedPreferences.Editor)
                    context.getSharedPreferences(EL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_EL_LIST_FILTER_PREFS, jsonString);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the saved filter values from SharePreferences.
     */
    public static ArrayList<FilterSaveModel> getELSavedFilter(Context context, boolean isUsingOnly) {
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        // A null context leaves the string empty, so the method returns null, or an empty list
        // when isUsingOnly is true.
        if (context != null) {
            jsonString = (String) context.getSharedPreferences(EL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_EL_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModel = null;

        if (!jsonString.equalsIgnoreCase("")) {
            try {
                filterSaveModel = objectMapper.readValue(jsonString, TypeFactory.defaultInstance()
                        .constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Filtering builds a new list that is never null: saved entries A (use true), B (false)
        // and C (true) give [A, C].
        if (isUsingOnly) {
            ArrayList<FilterSaveModel> filterSaveModelUsingOnly = new ArrayList<FilterSaveModel>();

            if (filterSaveModel !=null && filterSaveModel.size() != 0) {
                for (FilterSaveModel fsm : filterSaveModel) {
                    if (fsm.getUseFilter())
                        filterSaveModelUsingOnly.add(fsm);
                }

            }
            return filterSaveModelUsingOnly;
        }
        // Unfiltered reads return the parsed list itself, which is null when nothing was stored or
        // parsing failed.
        return filterSaveModel;
    }

    /**
     * Used for getting filter options id which already used in saved filter set
     * for expense log.
     *
     * @param context, Activity context
     */
    public static FilterOptionsModel[] getFilterOptionsIdForELAlreadyUsed(Context context) {
        ArrayList<FilterOptionsModel> filteredExistingModels = new ArrayList<>();
        // Reads the full list, so options of entries whose use flag is false also count as already
        // used.
        ArrayList<FilterSaveModel> filterSaveModels = getELSavedFilter(context, false);

        FilterOptionsModel[] filterOptionsArray = null;
        // A null read stays a null array, while a stored empty list gives a zero-length array.
        // Otherwise each entry's option is copied in saved order with duplicates kept, so three
        // entries give length three.
        if (filterSaveModels != null) {
            for (FilterSaveModel f : filterSaveModels) {
                filteredExistingModels.add(f.getFilterOptionsModel());
            }
            filterOptionsArray = new FilterOptionsModel[filteredExistingModels.size()];
            for (int i = 0; i < filteredExistingModels.size(); i++) {
                filterOptionsArray[i] = filteredExistingModels.get(i);
            }
        }

        return filterOptionsArray;
    }

}
