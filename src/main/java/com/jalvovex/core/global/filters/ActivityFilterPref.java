/*
 * Saves the activity-list filters as one JSON string in their own private preference file, next to
 * a boolean switch that says whether filters apply. setActivityFilter writes the list with
 * Jackson, and getActivitySavedFilter parses it back, optionally keeping only enabled entries.
 * getFilterOptionsIdForActivityAlreadyUsed builds on that read to collect the option model of
 * every saved filter. The list and the switch share one file, so clearAll wipes both.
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

public class ActivityFilterPref {

    private static final String ACTIVITY_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.ACTIVITY_LIST_FILTER_PREFS_NAME";
    private static final String KEY_ACTIVITY_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_ACTIVITY_LIST_FILTER_PREFS";
    /**
     * The same key text appears in the other filter classes, but each class stores it in its own
     * file, so the switches stay separate.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";


    public static void clearAll(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(ACTIVITY_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .clear()
                .commit();
    }

    public static Boolean getShouldUseFiltersForActivityList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ACTIVITY_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);

        // false when the switch was never set.
        Boolean b = sp.getBoolean(KEY_SHOULDUSEFILTERS, false);

        return b;
    }

    public static boolean setShouldUseFiltersForActivityList(Boolean b, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ACTIVITY_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, b);
        // Written synchronously; the result tells whether the write succeeded.
        return editor.commit();
    }

    public static void setActivityFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {
        ObjectMapper objectMapper = new ObjectMapper();


        String str = "";

        // If serializing fails, str stays "", so "" is stored and later reads treat it as no saved
        // filters.
        try {
            // Jackson writes a null list as the JSON text null, which reads back as a null list.
            str = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences sharedPref = context.getSharedPreferences(ACTIVITY_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_ACTIVITY_LIST_FILTER_PREFS, str);
            // Written asynchronously with no result, unlike the switch setter above.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<FilterSaveModel> getActivitySavedFilter(Context context, boolean returnOnlyEnabled) {
        ObjectMapper objectMapper = new ObjectMapper();
        String value = "";
        // A null context is treated as nothing saved.
        if (context != null) {
            value = context.getSharedPreferences(ACTIVITY_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ACTIVITY_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> Activities;

        // "" means nothing was saved, or the last save failed to serialize.
        if (!value.equalsIgnoreCase("")) {
            try {
                // Unreadable JSON is logged and treated as no list.
                Activities = (ArrayList<FilterSaveModel>) objectMapper.readValue(value, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
                Activities = null;
            }
        } else {
            Activities = null;
        }

        // Enabled-only mode never returns null: example, saved [A enabled, B disabled] gives [A],
        // and nothing saved gives an empty list. The other mode can return null.
        if (returnOnlyEnabled) {
            ArrayList<FilterSaveModel> Activities2 = new ArrayList<>();
            if (Activities != null && Activities.size() != 0) {
                for (FilterSaveModel customFilter : Activities) {
                    if (customFilter.getUseFilter())
                        Activities2.add(customFilter);
                }
            }
            return Activities2;
        } else {
            return Activities;
        }
    }

    /**
     * Returns null when nothing is saved; otherwise it returns one option model per saved filter,
     * in saved order, including disabled filters. Example: three saved filters give an array of
     * length 3.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForActivityAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> allActivityFields = new ArrayList<>();
        // Passes false so that disabled filters still count as used.
        ArrayList<FilterSaveModel> customFilterAlreadyUsed = ActivityFilterPref.getActivitySavedFilter(mContext, false);
        FilterOptionsModel[] filterOptionsIdsAlreadyUsed = null;


        if (customFilterAlreadyUsed != null) {

            for (FilterSaveModel customField : customFilterAlreadyUsed) {
                allActivityFields.add(customField.getFilterOptionsModel());
            }

            // Sized to the list, so the copy loop fills every slot.
            filterOptionsIdsAlreadyUsed = new FilterOptionsModel[allActivityFields.size()];
            for (int i = 0; i < allActivityFields.size(); i++) {
                filterOptionsIdsAlreadyUsed[i] = allActivityFields.get(i);
            }
        }
        return filterOptionsIdsAlreadyUsed;
    }

}
