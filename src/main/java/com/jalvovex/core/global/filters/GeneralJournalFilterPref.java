/*
 * Keeps the general journal list's filter state in a private SharedPreferences file with a boolean
 * flag key and a key holding the FilterSaveModel list as Jackson JSON. setGJFilter overwrites the
 * whole list and getGJSavedFilter reads it back, optionally keeping only the entries in use.
 * getFilterOptionsIdForGJAlreadyUsed turns the unfiltered read into an array of options. No state
 * is kept in the class; every call opens the file again.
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
 * FilterPref: Used for storing general journal filter data in SharePreferences.
 */

public class GeneralJournalFilterPref {

    //Preference Name
    private static final String GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME";

    //Keys
    private static final String KEY_SHOULDUSEFILTERS_GJ = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS_GJ";

    /**
     * Key of the JSON list; missing or empty text here means nothing is saved.
     */
    private static final String KEY_GENERAL_JOURNAL_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_GENERAL_JOURNAL_LIST_FILTER_PREFS";

    /**
     * Wipes the whole file, resetting both the flag and the saved list. Mode 0 equals
     * MODE_PRIVATE, and commit() is synchronous.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences mSharePreferenceActivity = mContext.getSharedPreferences(GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME, 0);
        mSharePreferenceActivity.edit().clear().commit();
    }

    /**
     * Retrieving select value (show inactive filter/ use saved filter set) from SharePreferences.
     */
    public static Boolean getShouldUseFiltersForGJList(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // Yields false when the flag was never written or after clearAll; context must be non-null
        // here.
        return sharedPreferences.getBoolean(KEY_SHOULDUSEFILTERS_GJ, false);
    }

    /**
     * Saving select value (show inactive filter/ use saved filter set) to SharePreferences.
     */
    public static boolean setShouldUseFiltersForGJList(Boolean shouldUseFilters, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS_GJ, shouldUseFilters);
        // Returns the synchronous commit() result. A null shouldUseFilters throws when putBoolean
        // unboxes it.
        return editor.commit();
    }

    /**
     * Used for storing general journal filter data in SharePreferences.
     */
    public static void setGJFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        // Stays empty if serialization throws, and that empty string is then stored, reading back
        // as no saved list.
        String jsonString = "";
        try {
            jsonString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Exceptions such as one from a null context are printed and the write is skipped. apply()
        // gives no success result.
        try {
            SharedPreferences.Editor  editor = (SharedPreferences.Editor)
                    context.getSharedPreferences(GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_GENERAL_JOURNAL_LIST_FILTER_PREFS, jsonString);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the saved filter values from SharePreferences.
     */
    public static ArrayList<FilterSaveModel> getGJSavedFilter(Context context, boolean isUsingOnly){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        // Without a context the lookup is skipped and the empty string leads to a null or
        // empty-list result.
        if (context != null) {
            jsonString = (String) context.getSharedPreferences(GENERAL_JOURNAL_LIST_FILTER_PREFS_NAME,
                    Context.MODE_PRIVATE).getString(KEY_GENERAL_JOURNAL_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModel = null;

        // Parsing runs only on non-empty text; a parse error is printed and leaves the list null.
        if (!jsonString.equalsIgnoreCase("")) {

            try {
                filterSaveModel = objectMapper.readValue(jsonString, TypeFactory.defaultInstance()
                        .constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The filtered result is always a fresh list: entries with use flags true, false, true
        // keep the first and third.
        if(isUsingOnly){
            ArrayList<FilterSaveModel> filterSaveModelUsingOnly = new ArrayList<FilterSaveModel>();

            if(filterSaveModel !=null && filterSaveModel.size() != 0) {
                for(FilterSaveModel fsm : filterSaveModel){
                    if(fsm.getUseFilter())
                        filterSaveModelUsingOnly.add(fsm);
                }

            }
            return filterSaveModelUsingOnly;
        }
        // Unfiltered callers get the parsed list or null, and must handle null.
        return filterSaveModel;
    }

    /**
     * Used for getting filter options id which already used in saved filter set for journal.
     *
     * @param context, Activity context
     */
    public static FilterOptionsModel[] getFilterOptionsIdForGJAlreadyUsed(Context context) {
        ArrayList<FilterOptionsModel> filteredExistingModels = new ArrayList<>();
        // The unfiltered read is used, so disabled entries' options still count as used.
        ArrayList<FilterSaveModel> filterSaveModels = getGJSavedFilter(context, false);

        FilterOptionsModel[] filterOptionsArray = null;
        // A null read gives a null array and a stored empty list gives length zero. Otherwise the
        // array has one option per saved entry, in saved order.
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
