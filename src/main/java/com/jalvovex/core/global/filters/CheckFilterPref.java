/*
 * Saves the cheque-list filters as one JSON string in their own private preference file, next to a
 * boolean switch that says whether filters apply. setChequeFilter writes the list with Jackson,
 * and getChequeSavedFilter parses it back, optionally dropping filters that are not enabled.
 * getFilterOptionsIdForChequeAlreadyUsed reads every saved filter through it and returns their
 * option models as an array. The list and the switch share one file, so clearAll removes both.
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

public class CheckFilterPref {

    private static final String CHEQUE_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.CHEQUE_LIST_FILTER_PREFS_NAME";
    private static final String KEY_CHEQUE_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_CHEQUE_LIST_FILTER_PREFS";
    /**
     * Same key text as in the other filter classes, but it is stored in the cheque file, so it is
     * a separate switch.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";


    public static void clearAll(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CHEQUE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .clear()
                .commit();
    }

    public static Boolean getShouldUseFiltersForChequeList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CHEQUE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);

        // Defaults to false when never written.
        Boolean b = sp.getBoolean(KEY_SHOULDUSEFILTERS, false);

        return b;
    }

    public static boolean setShouldUseFiltersForChequeList(Boolean b, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CHEQUE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, b);
        // commit is synchronous and returns whether the write succeeded.
        return editor.commit();
    }

    public static void setChequeFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {
        ObjectMapper objectMapper = new ObjectMapper();


        String str = "";

        // If Jackson fails, str stays "", which is stored and later read as no saved filters.
        try {
            // A null list is written as the JSON text null and reads back as null.
            str = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences sharedPref = context.getSharedPreferences(CHEQUE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_CHEQUE_LIST_FILTER_PREFS, str);
            // apply is asynchronous and returns nothing, so a failed write goes unreported here.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<FilterSaveModel> getChequeSavedFilter(Context context, boolean returnOnlyEnabled) {
        ObjectMapper objectMapper = new ObjectMapper();
        String value = "";
        // With a null context the method behaves as if nothing was saved.
        if (context != null) {
            value = context.getSharedPreferences(CHEQUE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CHEQUE_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> cheques;

        // Empty text means nothing was saved, or the last save could not be serialized.
        if (!value.equalsIgnoreCase("")) {
            try {
                // Malformed JSON is logged and treated as no list.
                cheques = (ArrayList<FilterSaveModel>) objectMapper.readValue(value, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
                cheques = null;
            }
        } else {
            cheques = null;
        }

        // Example: saved [X enabled, Y disabled, Z enabled] gives [X, Z]; with nothing saved this
        // branch returns an empty list, never null. The else branch may return null.
        if (returnOnlyEnabled) {
            ArrayList<FilterSaveModel> cheques2 = new ArrayList<>();
            if (cheques != null && cheques.size() != 0) {
                for (FilterSaveModel customFilter : cheques) {
                    if (customFilter.getUseFilter())
                        cheques2.add(customFilter);
                }
            }
            return cheques2;
        } else {
            return cheques;
        }
    }

    /**
     * null when nothing is saved; otherwise one entry per saved filter, enabled or not, in saved
     * order.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForChequeAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> allChequeFields = new ArrayList<>();
        // false keeps disabled filters, so their options still count as already used.
        ArrayList<FilterSaveModel> customFilterAlreadyUsed = CheckFilterPref.getChequeSavedFilter(mContext, false);
        FilterOptionsModel[] filterOptionsIdsAlreadyUsed = null;


        if (customFilterAlreadyUsed != null) {

            for (FilterSaveModel customField : customFilterAlreadyUsed) {
                allChequeFields.add(customField.getFilterOptionsModel());
            }

            // Example: two saved filters give an array of length 2 that holds both option models.
            filterOptionsIdsAlreadyUsed = new FilterOptionsModel[allChequeFields.size()];
            for (int i = 0; i < allChequeFields.size(); i++) {
                filterOptionsIdsAlreadyUsed[i] = allChequeFields.get(i);
            }
        }
        return filterOptionsIdsAlreadyUsed;
    }

}
