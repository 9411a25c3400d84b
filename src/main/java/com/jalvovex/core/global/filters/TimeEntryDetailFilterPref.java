/*
 * Saves time-entry-detail list filters as a Jackson JSON string of FilterSaveModel entries in one
 * private SharedPreferences file. A boolean flag beside it records whether filters should be used.
 * Writing replaces the entire list. Reading parses it back and can return only entries whose use
 * flag is on. The options lookup reuses the reader to gather each saved entry's options model into
 * an array. clearAll erases the file, so the list and flag reset together.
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

public class TimeEntryDetailFilterPref {

    /**
     * Mode 0 on every open is Context.MODE_PRIVATE. The flag and list both live in this file.
     */
    private static final String TED_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.TED_LIST_FILTER_PREFS_NAME";
    private static final String KEY_TED_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_TED_LIST_FILTER_PREFS";
    /**
     * The same key text appears in other filter classes, but under their own file names, so the
     * values remain independent.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(TED_LIST_FILTER_PREFS_NAME, 0);
        // commit runs synchronously, and its return value is not used.
        prefs.edit().clear().commit();
    }

    /**
     * Yields false until a value is written, and again after clearAll.
     */
    public static Boolean getShouldUseFiltersForTEDList(Context context) {
        return context.getSharedPreferences(TED_LIST_FILTER_PREFS_NAME, 0).getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Returns true only when commit persisted the new value.
     */
    public static boolean setShouldUseFiltersForTEDList(Boolean val, Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(TED_LIST_FILTER_PREFS_NAME, 0).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, val);
        return editor.commit();
    }


    /**
     * No merge: the given list becomes the whole stored value. If writeValueAsString throws, the
     * empty string is saved, and it later reads as no filters.
     */
    public static void setTEDFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();
        String jsonString = "";
        try {
            jsonString = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor prefs = context.getSharedPreferences(TED_LIST_FILTER_PREFS_NAME, 0).edit();
            prefs.putString(KEY_TED_LIST_FILTER_PREFS, jsonString);
            // apply updates memory right away and disk in the background.
            prefs.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Null context, missing value and parse failure all give null when getOnlyUsed is false, and
     * an empty list when it is true.
     */
    public static ArrayList<FilterSaveModel> getTEDSavedFilter(Context context, boolean getOnlyUsed) {

        ObjectMapper mapper = new ObjectMapper();

        String jsonString = "";
        if (context != null) {
            jsonString = context.getSharedPreferences(TED_LIST_FILTER_PREFS_NAME, 0).getString(KEY_TED_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> allFilterSaveModelList = null;
        if (!jsonString.equalsIgnoreCase("")) {
            try {
                // Supplying the element type lets Jackson create FilterSaveModel instances instead
                // of maps.
                allFilterSaveModelList = mapper.readValue(jsonString, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Example: stored [P (use on), Q (use on), R (off)] gives [P, Q] here, in the same order.
        if (getOnlyUsed) {
            ArrayList<FilterSaveModel> usedFilterSaveModelList = new ArrayList<>();
            if (allFilterSaveModelList != null && allFilterSaveModelList.size() != 0) {
                for (FilterSaveModel filterSaveModel : allFilterSaveModelList) {
                    if (filterSaveModel.getUseFilter()) {
                        usedFilterSaveModelList.add(filterSaveModel);
                    }
                }
            }
            return usedFilterSaveModelList;
        } else {
            return allFilterSaveModelList;
        }
    }

    /**
     * Reads the full list, ignoring use flags, and maps each entry to its options model.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForTEDAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> alreadyUsedFilterOptionsModel = new ArrayList<>();
        ArrayList<FilterSaveModel> filterSaveModelArrayList = getTEDSavedFilter(mContext, false);
        FilterOptionsModel[] fieldModels = null;
        if (filterSaveModelArrayList != null) {
            for (FilterSaveModel filterSaveModel : filterSaveModelArrayList) {
                alreadyUsedFilterOptionsModel.add(filterSaveModel.getFilterOptionsModel());
            }
            // The array size equals the stored entry count, for example 3 entries give a length-3
            // array, and 0 entries give a length-0 array.
            fieldModels = new FilterOptionsModel[alreadyUsedFilterOptionsModel.size()];
            for (int i = 0; i < alreadyUsedFilterOptionsModel.size(); i++) {
                fieldModels[i] = alreadyUsedFilterOptionsModel.get(i);
            }
        }
        return fieldModels;
    }
}
