/*
 * Keeps the project list's filter state in its own private SharedPreferences file: a boolean
 * switch, and the saved filters stored as one JSON array of FilterSaveModel using Jackson.
 * setProjectFilter writes the list and getProjectSavedFilter parses it back, optionally keeping
 * only entries whose use flag is on. getFilterOptionsIdForProjectAlreadyUsed builds on the full
 * read. clearAll drops both the switch and the filters.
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

public class ProjectFilterPref {
    /**
     * The other filter preference classes use this same string, but each writes it to a different
     * file, so their values stay separate.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    private static final String PROJECT_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.PROJECT_LIST_FILTER_PREFS_NAME";

    private static final String KEY_PROJECT_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_PROJECT_LIST_FILTER_PREFS";

    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PROJECT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static Boolean getShouldUseFiltersForProjectList(Context context) {
        SharedPreferences reader = context.getSharedPreferences(PROJECT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        return reader.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Blocks on commit and returns whether the write succeeded. shouldUseFilters is unboxed, so it
     * must not be null.
     */
    public static boolean setShouldUseFiltersForProjectList(Boolean shouldUseFilters, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROJECT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        return editor.commit();
    }

    public static void setProjectFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();

        // If Jackson fails, the empty string is stored, and the reader treats it as no saved
        // filters.
        String stringFilterSaveModel = "";
        try {
            stringFilterSaveModel = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PROJECT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_PROJECT_LIST_FILTER_PREFS, stringFilterSaveModel);
            // apply updates memory at once and writes to disk in the background.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without isReadUseOnly, returns null when the context is null, nothing is stored or parsing
     * fails. With it, the result is always a new list, which may be empty.
     */
    public static ArrayList<FilterSaveModel> getProjectSavedFilter(Context context, boolean isReadUseOnly) {

        ObjectMapper mapper = new ObjectMapper();
        String stringFilterSaveModel = "";

        if (context != null) {
            SharedPreferences projectPrefs = context.getSharedPreferences(PROJECT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            stringFilterSaveModel = projectPrefs.getString(KEY_PROJECT_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModelForProject = null;
        if (!stringFilterSaveModel.equalsIgnoreCase("")) {
            try {
                // A parse error is printed and leaves the result null.
                filterSaveModelForProject = mapper.readValue(stringFilterSaveModel, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Example: stored use flags true, false, true give a list of the first and third entries,
        // in stored order.
        if (isReadUseOnly) {
            ArrayList<FilterSaveModel> filterListUseSwitchOn = new ArrayList<FilterSaveModel>();

            if (filterSaveModelForProject != null && filterSaveModelForProject.size() != 0) {
                for (FilterSaveModel filterSaveModel : filterSaveModelForProject) {
                    if (filterSaveModel.getUseFilter()) {
                        filterListUseSwitchOn.add(filterSaveModel);
                    }
                }
            }
            return filterListUseSwitchOn;
        }

        return filterSaveModelForProject;
    }


    /**
     * Works on the full list, including entries whose use flag is off. Returns null when nothing
     * could be read and an empty array for a stored empty list.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForProjectAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> filterOptionsIdArrayList = new ArrayList<>();

        ArrayList<FilterSaveModel> filterSaveModelListCache = ProjectFilterPref.getProjectSavedFilter(mContext, false);
        if (filterSaveModelListCache != null) {
            for (FilterSaveModel filterSaveModelCache : filterSaveModelListCache) {
                filterOptionsIdArrayList.add(filterSaveModelCache.getFilterOptionsModel());
            }

            FilterOptionsModel[] filterOptionsIds = new FilterOptionsModel[filterOptionsIdArrayList.size()];
            for (int i = 0; i < filterOptionsIdArrayList.size(); i++) {
                filterOptionsIds[i] = filterOptionsIdArrayList.get(i);
            }
            return filterOptionsIds;
        }
        return null;
    }
}
