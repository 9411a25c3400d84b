/*
 * Holds the report list's filter state in a separate private SharedPreferences file: a boolean
 * switch and the saved filters, which Jackson serializes as one JSON array of FilterSaveModel.
 * setReportFilter writes the array and getReportSavedFilter reads it back, in full or limited to
 * entries with their use flag on. getFilterOptionsIdForReportAlreadyUsed builds on the full read.
 * clearAll erases both stored values.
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

public class ReportFilterPref {

    /**
     * Same key string as the other filter classes, stored in a different file, so the values never
     * mix.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    private static final String REPORT_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.REPORT_LIST_FILTER_PREFS_NAME";

    private static final String KEY_REPORT_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_REPORT_LIST_FILTER_PREFS";

    /**
     * Synchronous commit, so the file is cleared on return.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(REPORT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static Boolean getShouldUseFiltersForReportList(Context context) {
        SharedPreferences reader = context.getSharedPreferences(REPORT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        return reader.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Returns commit's result. A null shouldUseFilters throws on unboxing.
     */
    public static boolean setShouldUseFiltersForReportList(Boolean shouldUseFilters, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(REPORT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        return editor.commit();
    }

    public static void setReportFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();

        // If serialization fails this stays empty, and reading it back gives no saved filters.
        String stringFilterSaveModel = "";
        try {
            stringFilterSaveModel = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(REPORT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_REPORT_LIST_FILTER_PREFS, stringFilterSaveModel);
            // apply updates memory now and writes to disk later.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isReadUseOnly false, a null context, missing value or parse error returns null. With it
     * true, a new, possibly empty list is always returned.
     */
    public static ArrayList<FilterSaveModel> getReportSavedFilter(Context context, boolean isReadUseOnly) {

        ObjectMapper mapper = new ObjectMapper();
        String stringFilterSaveModel = "";

        if (context != null) {
            SharedPreferences projectPrefs = context.getSharedPreferences(REPORT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            stringFilterSaveModel = projectPrefs.getString(KEY_REPORT_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModelForReport = null;
        // Nothing saved, so the result is left null.
        if (!stringFilterSaveModel.equalsIgnoreCase("")) {
            try {
                // A parse error is printed and the result stays null.
                filterSaveModelForReport = mapper.readValue(stringFilterSaveModel, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Example: five stored entries with the use flag on for two of them return just those two,
        // in stored order.
        if (isReadUseOnly) {
            ArrayList<FilterSaveModel> filterListUseSwitchOn = new ArrayList<FilterSaveModel>();

            if (filterSaveModelForReport != null && filterSaveModelForReport.size() != 0) {
                for (FilterSaveModel filterSaveModel : filterSaveModelForReport) {
                    if (filterSaveModel.getUseFilter()) {
                        filterListUseSwitchOn.add(filterSaveModel);
                    }
                }
            }
            return filterListUseSwitchOn;
        }

        return filterSaveModelForReport;
    }

    /**
     * Takes every stored entry, switched on or not. Returns null if the saved list could not be
     * read and an empty array if it is empty.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForReportAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> filterOptionsIdArrayList = new ArrayList<>();

        ArrayList<FilterSaveModel> filterSaveModelListCache = getReportSavedFilter(mContext, false);
        if (filterSaveModelListCache != null) {
            for (FilterSaveModel filterSaveModelCache : filterSaveModelListCache) {
                filterOptionsIdArrayList.add(filterSaveModelCache.getFilterOptionsModel());
            }

            // Fills an array matching the list's size and order.
            FilterOptionsModel[] filterOptionsIds = new FilterOptionsModel[filterOptionsIdArrayList.size()];
            for (int i = 0; i < filterOptionsIdArrayList.size(); i++) {
                filterOptionsIds[i] = filterOptionsIdArrayList.get(i);
            }
            return filterOptionsIds;
        }
        return null;
    }

}
