/*
 * Persists filter state for four HR lists (reviews, review templates, qualification types and
 * benefits) in one shared private SharedPreferences file. Each list owns a boolean flag key and a
 * key holding its FilterSaveModel list as Jackson JSON. A list is saved whole by its set method
 * and read back by its saved-filter getter, which can keep only the entries in use, and the
 * AlreadyUsed methods turn the full read into a FilterOptionsModel array. Because the file is
 * shared, clearAll resets all four lists at once.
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
 * FilterPref: Used for storing review,templates,benefits,qualification types filter data in SharePreferences.
 */
public class HRFilterPref {

    //Preference Name
    private static final String REVIEW_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.REVIEW_LIST_FILTER_PREFS_NAME";

    //Keys
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    /**
     * Flag keys for templates, qualification types and benefits; the review list uses
     * KEY_SHOULDUSEFILTERS. Each section touches only its own key, so the flags stay independent
     * inside the one file.
     */
    private static final String KEY_FILTER_USE = "com.jalvovex.core.global.KEY_FILTER_USE";
    private static final String KEY_FILTER_USE_QT = "com.jalvovex.core.global.KEY_FILTER_USE_QT";
    private static final String KEY_FILTER_USE_BENEFIT = "com.jalvovex.core.global.KEY_FILTER_USE_BENEFIT";

    /**
     * JSON list keys, one per section in the order review list, templates, qualification types,
     * benefits. Each setter's editor writes only its own key, so saving one list leaves the other
     * three untouched.
     */
    private static final String KEY_REVIEW_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_REVIEW_LIST_FILTER_PREFS";
    private static final String KEY_REVIEW_TEMPLATES_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_REVIEW_TEMPLATES_FILTER_PREFS";
    private static final String KEY_QT_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_QT_FILTER_PREFS";
    private static final String KEY_BENEFITS_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_BENEFITS_FILTER_PREFS";

    /**
     * Clears the whole shared file, so all four flags fall back to false and all four saved lists
     * read as absent. Mode 0 equals MODE_PRIVATE, and commit() completes before returning.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences mSharePreferenceActivity = mContext.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, 0);
        mSharePreferenceActivity.edit().clear().commit();
    }

    /**
     * This Section is for review list
     */

    /**
     * Retrieving select value (show inactive filter/ use saved filter set) from SharePreferences.
     */
    public static Boolean getShouldUseFiltersForReviewList(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false until set; context must be non-null. The key string matches the
        // expense log store's flag key, but the separate file keeps the two values apart.
        return sharedPreferences.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Saving select value (show inactive filter/ use saved filter set) to SharePreferences.
     */
    public static boolean setShouldUseFiltersForReviewList(Boolean shouldUseFilters, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        // commit() returns whether the write succeeded. A null shouldUseFilters throws when
        // putBoolean unboxes it.
        return editor.commit();
    }

    /**
     * Used for storing review filter data in SharePreferences.
     */
    public static void setReviewFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        // A serialization failure leaves this empty string, which is still stored and then read by
        // getReviewSavedFilter as no saved list.
        String jsonString = "";
        try {
            jsonString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Failures such as a null context are printed and nothing is written. apply() returns
        // before the disk write and reports no result.
        try {
            SharedPreferences.Editor  editor = (SharedPreferences.Editor)
                    context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_REVIEW_LIST_FILTER_PREFS, jsonString);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the saved filter values from SharePreferences.
     */
    public static ArrayList<FilterSaveModel> getReviewSavedFilter(Context context, boolean isUsingOnly){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        // With a null context the JSON stays empty, so the method yields null, or an empty list
        // when isUsingOnly is true.
        if (context != null) {
            jsonString = (String) context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME,
                    Context.MODE_PRIVATE).getString(KEY_REVIEW_LIST_FILTER_PREFS, "");
        }

        ArrayList<FilterSaveModel> filterSaveModel = null;

        // Parse failures are printed and leave the result null instead of propagating.
        if (!jsonString.equalsIgnoreCase("")) {

            try {
                filterSaveModel = objectMapper.readValue(jsonString, TypeFactory.defaultInstance()
                        .constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The filtered result is always a fresh, non-null list: saved entries with use flags true,
        // false, true give a list of the first and third.
        if(isUsingOnly){
            ArrayList<FilterSaveModel> filterSaveModelUsingOnly = new ArrayList<FilterSaveModel>();

            if(filterSaveModel !=null && filterSaveModel.size() !=0) {
                for(FilterSaveModel fsm: filterSaveModel){
                    if(fsm.getUseFilter()) filterSaveModelUsingOnly.add(fsm);
                }

            }
            return filterSaveModelUsingOnly;
        }
        // Unfiltered reads return the parsed list itself, or null if nothing was stored or parsing
        // failed.
        return filterSaveModel;
    }

    /**
     * Used for getting filter options id which already used in saved filter set for review.
     *
     * @param context, Activity context
     */
    public static FilterOptionsModel[] getFilterOptionsIdForReviewAlreadyUsed(Context context) {
        ArrayList<FilterOptionsModel> filteredExistingModels = new ArrayList<>();
        // Includes entries whose use flag is false, so their options also count as already used.
        ArrayList<FilterSaveModel> filterSaveModels = getReviewSavedFilter(context, false);

        FilterOptionsModel[] filterOptionsArray = null;
        // Returns null when the read gave null and a zero-length array for a stored empty list.
        // Otherwise there is one option per entry, in saved order with duplicates kept.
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



    /**
     * This Section is for review templates list
     */
    public static Boolean getShouldUseFiltersForReviewTemplates(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // Reads KEY_FILTER_USE in the shared file, independent of the review list flag; false
        // until set.
        return sharedPreferences.getBoolean(KEY_FILTER_USE, false);
    }

    /**
     * Saving select value (show inactive filter/ use saved filter set) to SharePreferences.
     */
    public static boolean setShouldUseFiltersForReviewTemplates(Boolean shouldUseFilters, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_FILTER_USE, shouldUseFilters);
        // Returns the synchronous commit() result, and the Boolean argument must be non-null for
        // putBoolean.
        return editor.commit();
    }

    /**
     * Used for storing review templates filter data in SharePreferences.
     */
    public static void setReviewTemplatesFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        // Serialization errors leave this empty, and storing it makes
        // getReviewTemplatesSavedFilter report no list.
        String jsonString = "";
        try {
            jsonString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor  editor = (SharedPreferences.Editor)
                    context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_REVIEW_TEMPLATES_FILTER_PREFS, jsonString);
            // Only the templates key changes, so the other sections' lists in this file stay as
            // they were. Errors such as a null context are printed and the write is skipped.
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the saved filter values from SharePreferences.
     */
    public static ArrayList<FilterSaveModel> getReviewTemplatesSavedFilter(Context context, boolean isUsingOnly){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        if (context != null) {
            jsonString = (String) context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_REVIEW_TEMPLATES_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModel = null;

        // Empty or missing text skips parsing, and bad JSON is printed and leaves the result null.
        if (!jsonString.equalsIgnoreCase("")) {

            try {
                filterSaveModel = objectMapper.readValue(jsonString, TypeFactory.defaultInstance()
                        .constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // When filtering, entries whose getUseFilter() is false are dropped, and a non-null list
        // is returned even if nothing was saved.
        if(isUsingOnly){
            ArrayList<FilterSaveModel> filterSaveModelUsingOnly = new ArrayList<FilterSaveModel>();

            if(filterSaveModel !=null && filterSaveModel.size() !=0) {
                for(FilterSaveModel fsm: filterSaveModel){
                    if(fsm.getUseFilter()) filterSaveModelUsingOnly.add(fsm);
                }

            }
            return filterSaveModelUsingOnly;
        }
        return filterSaveModel;
    }

    /**
     * Used for getting filter options id which already used in saved filter set for review templates.
     *
     * @param context, Activity context
     */
    public static FilterOptionsModel[] getFilterOptionsIdForReviewTemplatesAlreadyUsed(Context context) {
        ArrayList<FilterOptionsModel> filteredExistingModels = new ArrayList<>();
        // The unfiltered read is used so disabled template filters still block reuse of their
        // options.
        ArrayList<FilterSaveModel> filterSaveModels = getReviewTemplatesSavedFilter(context, false);

        FilterOptionsModel[] filterOptionsArray = null;
        // A null read propagates as a null array; otherwise the array holds one FilterOptionsModel
        // per saved entry, in order.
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


    /**
     * This Section is for qualification types list
     */
    public static Boolean getShouldUseFiltersForQT(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // Reads KEY_FILTER_USE_QT from the shared file and falls back to false.
        return sharedPreferences.getBoolean(KEY_FILTER_USE_QT, false);
    }

    /**
     * Saving select value (show inactive filter/ use saved filter set) to SharePreferences.
     */
    public static boolean setShouldUseFiltersForQT(Boolean shouldUseFilters, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_FILTER_USE_QT, shouldUseFilters);
        // commit() is synchronous and its boolean reports success; unboxing needs a non-null
        // argument.
        return editor.commit();
    }

    /**
     * Used for storing qualification types filter data in SharePreferences.
     */
    public static void setQTFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        // On a serialization error this empty default is what gets stored, and it reads back as
        // nothing saved.
        String jsonString = "";
        try {
            jsonString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor  editor = (SharedPreferences.Editor)
                    context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_QT_FILTER_PREFS, jsonString);
            // Replaces only the qualification types JSON. apply() gives no success result, and
            // exceptions are printed.
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the saved filter values from SharePreferences.
     */
    public static ArrayList<FilterSaveModel> getQTSavedFilter(Context context, boolean isUsingOnly){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        // A null context skips the lookup; the empty string then means null, or an empty list
        // under isUsingOnly.
        if (context != null) {
            jsonString = (String) context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_QT_FILTER_PREFS, "");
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

        // For entries with use flags false, true only the second is kept; no saved list yields an
        // empty list, not null.
        if(isUsingOnly){
            ArrayList<FilterSaveModel> filterSaveModelUsingOnly = new ArrayList<FilterSaveModel>();

            if(filterSaveModel !=null && filterSaveModel.size() !=0) {
                for(FilterSaveModel fsm: filterSaveModel){
                    if(fsm.getUseFilter()) filterSaveModelUsingOnly.add(fsm);
                }

            }
            return filterSaveModelUsingOnly;
        }
        return filterSaveModel;
    }

    /**
     * Used for getting filter options id which already used in saved filter set for qualification types.
     *
     * @param context, Activity context
     */
    public static FilterOptionsModel[] getFilterOptionsIdForQTAlreadyUsed(Context context) {
        ArrayList<FilterOptionsModel> filteredExistingModels = new ArrayList<>();
        // Full read, so disabled qualification type filters also count as used.
        ArrayList<FilterSaveModel> filterSaveModels = getQTSavedFilter(context, false);

        FilterOptionsModel[] filterOptionsArray = null;
        if (filterSaveModels != null) {
            for (FilterSaveModel f : filterSaveModels) {
                filteredExistingModels.add(f.getFilterOptionsModel());
            }
            // Sized from the collected list, so a stored empty list gives length zero, while
            // nothing stored returns null.
            filterOptionsArray = new FilterOptionsModel[filteredExistingModels.size()];
            for (int i = 0; i < filteredExistingModels.size(); i++) {
                filterOptionsArray[i] = filteredExistingModels.get(i);
            }
        }

        return filterOptionsArray;
    }

    /**
     * This Section is for benefits list
     */
    public static Boolean getShouldUseFiltersForBenefits(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // Reads KEY_FILTER_USE_BENEFIT with a default of false; setShouldUseFiltersForBenefit
        // writes this same key.
        return sharedPreferences.getBoolean(KEY_FILTER_USE_BENEFIT, false);
    }

    /**
     * Saving select value (show inactive filter/ use saved filter set) to SharePreferences.
     */
    public static boolean setShouldUseFiltersForBenefit(Boolean shouldUseFilters, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_FILTER_USE_BENEFIT, shouldUseFilters);
        // Returns the commit() result; a null argument fails on unboxing.
        return editor.commit();
    }

    /**
     * Used for storing benefits filter data in SharePreferences.
     */
    public static void setBenefitsFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        try {
            jsonString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Writes only KEY_BENEFITS_FILTER_PREFS. If serialization failed above, the empty string
        // stored here reads back as no saved list.
        try {
            SharedPreferences.Editor  editor = (SharedPreferences.Editor)
                    context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_BENEFITS_FILTER_PREFS, jsonString);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the saved filter values from SharePreferences.
     */
    public static ArrayList<FilterSaveModel> getBenefitsSavedFilter(Context context, boolean isUsingOnly){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonString = "";
        // A missing context or a missing key both leave the JSON empty and skip parsing.
        if (context != null) {
            jsonString = (String) context.getSharedPreferences(REVIEW_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_BENEFITS_FILTER_PREFS, "");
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

        // A fresh list of the entries in use is returned here, empty rather than null when nothing
        // was parsed.
        if(isUsingOnly){
            ArrayList<FilterSaveModel> filterSaveModelUsingOnly = new ArrayList<FilterSaveModel>();

            if(filterSaveModel !=null && filterSaveModel.size() !=0) {
                for(FilterSaveModel fsm: filterSaveModel){
                    if(fsm.getUseFilter()) filterSaveModelUsingOnly.add(fsm);
                }

            }
            return filterSaveModelUsingOnly;
        }
        // Returns the parsed list unchanged, or null on missing or unreadable data.
        return filterSaveModel;
    }

    /**
     * Used for getting filter options id which already used in saved filter set for benefits.
     *
     * @param context, Activity context
     */
    public static FilterOptionsModel[] getFilterOptionsIdForBenefitsAlreadyUsed(Context context) {
        ArrayList<FilterOptionsModel> filteredExistingModels = new ArrayList<>();
        // Reads every saved benefit filter, used or not.
        ArrayList<FilterSaveModel> filterSaveModels = getBenefitsSavedFilter(context, false);

        FilterOptionsModel[] filterOptionsArray = null;
        if (filterSaveModels != null) {
            for (FilterSaveModel f : filterSaveModels) {
                filteredExistingModels.add(f.getFilterOptionsModel());
            }
            // One slot per saved entry in saved order; null is returned only when the read itself
            // gave null.
            filterOptionsArray = new FilterOptionsModel[filteredExistingModels.size()];
            for (int i = 0; i < filteredExistingModels.size(); i++) {
                filterOptionsArray[i] = filteredExistingModels.get(i);
            }
        }

        return filterOptionsArray;
    }

}
