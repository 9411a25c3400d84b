/*
 * Stores the PTO list's filter settings in a private SharedPreferences file of its own: a boolean
 * on/off switch and the saved FilterSaveModel list serialized by Jackson to a JSON string.
 * setPtoFilter writes that string and getPtoSavedFilter parses it back, either whole or narrowed
 * to entries whose use flag is set. getFilterOptionsIdForPtoAlreadyUsed turns the whole list into
 * an array. clearAll empties the file, removing both values.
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

public class PtoFilterPref {

    /**
     * The key string matches the other filter classes, but the file name differs, so nothing is
     * shared.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    private static final String PTO_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.PTO_LIST_FILTER_PREFS_NAME";

    private static final String KEY_PTO_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_PTO_LIST_FILTER_PREFS";

    /**
     * commit writes synchronously, so the file is empty when this returns.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PTO_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static Boolean getShouldUseFiltersForPtoList(Context context) {
        SharedPreferences reader = context.getSharedPreferences(PTO_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        return reader.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Returns commit's success flag. A null shouldUseFilters fails on unboxing.
     */
    public static boolean setShouldUseFiltersForPtoList(Boolean shouldUseFilters, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PTO_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        return editor.commit();
    }

    public static void setPtoFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();

        // Stays empty if serialization throws, and an empty value reads back as no filters.
        String stringFilterSaveModel = "";
        try {
            stringFilterSaveModel = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PTO_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_PTO_LIST_FILTER_PREFS, stringFilterSaveModel);
            // Written asynchronously. Errors here are printed and swallowed.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context, a missing value or a bad parse gives null unless isReadUseOnly is true. In
     * that case the caller always gets a fresh list.
     */
    public static ArrayList<FilterSaveModel> getPtoSavedFilter(Context context, boolean isReadUseOnly) {

        ObjectMapper mapper = new ObjectMapper();
        String stringFilterSaveModel = "";

        if (context != null) {
            SharedPreferences projectPrefs = context.getSharedPreferences(PTO_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            stringFilterSaveModel = projectPrefs.getString(KEY_PTO_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModelForPto = null;
        // Skips parsing for the empty default, leaving the result null.
        if (!stringFilterSaveModel.equalsIgnoreCase("")) {
            try {
                filterSaveModelForPto = mapper.readValue(stringFilterSaveModel, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Keeps only entries whose getUseFilter is true. For example, four stored with two
        // switched on returns those two, in stored order.
        if (isReadUseOnly) {
            ArrayList<FilterSaveModel> filterListUseSwitchOn = new ArrayList<FilterSaveModel>();

            if (filterSaveModelForPto != null && filterSaveModelForPto.size() != 0) {
                for (FilterSaveModel filterSaveModel : filterSaveModelForPto) {
                    if (filterSaveModel.getUseFilter()) {
                        filterListUseSwitchOn.add(filterSaveModel);
                    }
                }
            }
            return filterListUseSwitchOn;
        }

        return filterSaveModelForPto;
    }

    /**
     * Reads without the use-flag filter, so every stored entry contributes its options model.
     * Returns null if the read returned null.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForPtoAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> filterOptionsIdArrayList = new ArrayList<>();

        ArrayList<FilterSaveModel> filterSaveModelListCache = getPtoSavedFilter(mContext, false);
        if (filterSaveModelListCache != null) {
            for (FilterSaveModel filterSaveModelCache : filterSaveModelListCache) {
                filterOptionsIdArrayList.add(filterSaveModelCache.getFilterOptionsModel());
            }

            // The array has the list's size and order. An empty stored list gives a zero-length
            // array.
            FilterOptionsModel[] filterOptionsIds = new FilterOptionsModel[filterOptionsIdArrayList.size()];
            for (int i = 0; i < filterOptionsIdArrayList.size(); i++) {
                filterOptionsIds[i] = filterOptionsIdArrayList.get(i);
            }
            return filterOptionsIds;
        }
        return null;
    }

}
