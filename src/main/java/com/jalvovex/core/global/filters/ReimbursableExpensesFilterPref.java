/*
 * Saves the reimbursable expenses list filters to their own private SharedPreferences file as a
 * boolean switch plus a Jackson-serialized JSON array of FilterSaveModel. setREFilter stores the
 * array string. getRESavedFilter parses it and can keep only entries whose use flag is on.
 * getFilterOptionsIdForREAlreadyUsed maps the full parsed list to an array of options models.
 * clearAll removes everything in the file.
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

public class ReimbursableExpensesFilterPref {

    /**
     * The other filter classes use the identical string, but it lives in a different file here, so
     * each switch is separate.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    private static final String RE_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.RE_LIST_FILTER_PREFS_NAME";

    private static final String KEY_RE_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_RE_LIST_FILTER_PREFS";

    /**
     * commit completes the removal before returning.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(RE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static Boolean getShouldUseFiltersForREList(Context context) {
        SharedPreferences reader = context.getSharedPreferences(RE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        return reader.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Returns true only if commit succeeded. shouldUseFilters is unboxed, so null fails.
     */
    public static boolean setShouldUseFiltersForREList(Boolean shouldUseFilters, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(RE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        return editor.commit();
    }

    public static void setREFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();

        // Left empty if Jackson throws, and the reader then sees no saved filters.
        String stringFilterSaveModel = "";
        try {
            stringFilterSaveModel = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(RE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_RE_LIST_FILTER_PREFS, stringFilterSaveModel);
            // Asynchronous write. Exceptions are only printed.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on a null context, no stored value or a failed parse, unless isReadUseOnly is
     * set. Then a new list is always returned, possibly empty.
     */
    public static ArrayList<FilterSaveModel> getRESavedFilter(Context context, boolean isReadUseOnly) {

        ObjectMapper mapper = new ObjectMapper();
        String stringFilterSaveModel = "";

        if (context != null) {
            SharedPreferences projectPrefs = context.getSharedPreferences(RE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            stringFilterSaveModel = projectPrefs.getString(KEY_RE_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModelForRE = null;
        // The empty default signals no saved filters, so parsing is skipped.
        if (!stringFilterSaveModel.equalsIgnoreCase("")) {
            try {
                filterSaveModelForRE = mapper.readValue(stringFilterSaveModel, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Example: flags true, true, false yield the first two entries, in stored order.
        if (isReadUseOnly) {
            ArrayList<FilterSaveModel> filterListUseSwitchOn = new ArrayList<FilterSaveModel>();

            if (filterSaveModelForRE != null && filterSaveModelForRE.size() != 0) {
                for (FilterSaveModel filterSaveModel : filterSaveModelForRE) {
                    if (filterSaveModel.getUseFilter()) {
                        filterListUseSwitchOn.add(filterSaveModel);
                    }
                }
            }
            return filterListUseSwitchOn;
        }

        return filterSaveModelForRE;
    }

    /**
     * Reads the unfiltered list, so switched-off entries are included. Returns null when the read
     * gives null and an empty array for a stored empty list.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForREAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> filterOptionsIdArrayList = new ArrayList<>();

        ArrayList<FilterSaveModel> filterSaveModelListCache = ReimbursableExpensesFilterPref.getRESavedFilter(mContext, false);
        if (filterSaveModelListCache != null) {
            for (FilterSaveModel filterSaveModelCache : filterSaveModelListCache) {
                filterOptionsIdArrayList.add(filterSaveModelCache.getFilterOptionsModel());
            }

            // Same length and order as the saved list.
            FilterOptionsModel[] filterOptionsIds = new FilterOptionsModel[filterOptionsIdArrayList.size()];
            for (int i = 0; i < filterOptionsIdArrayList.size(); i++) {
                filterOptionsIds[i] = filterOptionsIdArrayList.get(i);
            }
            return filterOptionsIds;
        }
        return null;
    }

}
