/*
 * Stores reviewer-list filter settings in one private SharedPreferences file: a Jackson-serialized
 * JSON list of FilterSaveModel entries, and a boolean flag telling callers whether filters should
 * be applied. The setter replaces the whole stored list, and the getter parses it back, optionally
 * keeping only entries whose use flag is set. The options lookup reads every saved entry through
 * that getter and flattens their options models into an array. Both values share one file, so
 * clearAll removes the list and the flag together.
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

public class ReviewerFilterPref {

    /**
     * Every method opens this file with mode 0 (Context.MODE_PRIVATE), which is why clearAll also
     * resets the flag.
     */
    private static final String REVIEWER_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.REVIEWER_LIST_FILTER_PREFS_NAME";
    private static final String KEY_REVIEWER_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_REVIEWER_LIST_FILTER_PREFS";
    /**
     * Other filter classes use the same key text, but each keeps it in its own preferences file,
     * so the values stay separate.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(REVIEWER_LIST_FILTER_PREFS_NAME, 0);
        // commit writes synchronously, and its boolean result is ignored here.
        prefs.edit().clear().commit();
    }


    /**
     * Returns false when the flag has never been written or after clearAll.
     */
    public static Boolean getShouldUseFiltersForReviewerList(Context context) {
        return context.getSharedPreferences(REVIEWER_LIST_FILTER_PREFS_NAME, 0).getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * commit blocks until the write finishes, and its result tells the caller whether it reached
     * storage.
     */
    public static boolean setShouldUseFiltersForReviewerList(Boolean val, Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(REVIEWER_LIST_FILTER_PREFS_NAME, 0).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, val);
        return editor.commit();
    }


    /**
     * Overwrites the previous list rather than merging with it. If serialization throws,
     * jsonString stays empty, and an empty string later reads back as no saved filters.
     */
    public static void setReviewerFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();

        String jsonString = "";
        try {
            jsonString = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor prefs = context.getSharedPreferences(REVIEWER_LIST_FILTER_PREFS_NAME, 0).edit();
            prefs.putString(KEY_REVIEWER_LIST_FILTER_PREFS, jsonString);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process already sees the new list.
            prefs.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With getOnlyUsed false, this returns null when the context is null, nothing is stored or
     * parsing fails. With getOnlyUsed true, those same cases give an empty list instead.
     */
    public static ArrayList<FilterSaveModel> getReviewerSavedFilter(Context context, boolean getOnlyUsed) {

        ObjectMapper mapper = new ObjectMapper();

        String jsonString = "";
        if (context != null) {
            jsonString = context.getSharedPreferences(REVIEWER_LIST_FILTER_PREFS_NAME, 0).getString(KEY_REVIEWER_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> allFilterSaveModelList = null;
        if (!jsonString.equalsIgnoreCase("")) {
            try {
                // The constructed collection type makes Jackson build FilterSaveModel objects
                // rather than generic maps.
                allFilterSaveModelList = mapper.readValue(jsonString, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Example: stored entries A (use on), B (off) and C (on) give [A, C] here, or [A, B, C]
        // when getOnlyUsed is false. Order is kept in both cases.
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
     * Reads all saved entries, not only active ones. It returns null when the getter returns null,
     * and a zero-length array when the stored list is empty.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForReviewerAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> alreadyUsedFilterOptionsModel = new ArrayList<>();
        ArrayList<FilterSaveModel> filterSaveModelArrayList = getReviewerSavedFilter(mContext, false);
        FilterOptionsModel[] fieldModels = null;
        if (filterSaveModelArrayList != null) {
            for (FilterSaveModel filterSaveModel : filterSaveModelArrayList) {
                alreadyUsedFilterOptionsModel.add(filterSaveModel.getFilterOptionsModel());
            }
            fieldModels = new FilterOptionsModel[alreadyUsedFilterOptionsModel.size()];
            for (int i = 0; i < alreadyUsedFilterOptionsModel.size(); i++) {
                fieldModels[i] = alreadyUsedFilterOptionsModel.get(i);
            }

        }
        return fieldModels;
    }
}
