/*
 * Persists purchase order list filters in a dedicated private SharedPreferences file. It holds a
 * boolean switch and a JSON array of FilterSaveModel that Jackson writes and reads.
 * setPurchaseOrderFilter serializes the list and getPurchaseOrderSavedFilter deserializes it,
 * returning all entries or only those with their use flag on.
 * getFilterOptionsIdForPurchaseOrderAlreadyUsed relies on the full read. clearAll wipes the file,
 * switch and filters alike.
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

public class PurchaseOrderFilterPref {
    /**
     * This string is shared with the other filter classes, yet each class stores it in its own
     * file, keeping the switches independent.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    private static final String PURCHASEORDER_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.PURCHASEORDER_LIST_FILTER_PREFS_NAME";

    private static final String KEY_PURCHASEORDER_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_PURCHASEORDER_LIST_FILTER_PREFS";

    /**
     * Synchronous commit. Its result is ignored.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PURCHASEORDER_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static Boolean getShouldUseFiltersForPurchaseOrderList(Context context) {
        SharedPreferences reader = context.getSharedPreferences(PURCHASEORDER_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        return reader.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }

    /**
     * Waits for commit and returns whether it succeeded. Passing null for shouldUseFilters throws
     * when it is unboxed.
     */
    public static boolean setShouldUseFiltersForPurchaseOrderList(Boolean shouldUseFilters, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PURCHASEORDER_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUseFilters);
        return editor.commit();
    }

    public static void setPurchaseOrderFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {

        ObjectMapper mapper = new ObjectMapper();

        // A serialization error leaves this empty, and storing it makes later reads report no
        // saved filters.
        String stringFilterSaveModel = "";
        try {
            stringFilterSaveModel = mapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PURCHASEORDER_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_PURCHASEORDER_LIST_FILTER_PREFS, stringFilterSaveModel);
            // apply makes the value visible in memory immediately, while the disk write finishes
            // later.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives null for a null context, an absent value or a parse failure when isReadUseOnly is
     * false. When it is true, a new list is always returned, empty in those cases.
     */
    public static ArrayList<FilterSaveModel> getPurchaseOrderSavedFilter(Context context, boolean isReadUseOnly) {

        ObjectMapper mapper = new ObjectMapper();
        String stringFilterSaveModel = "";

        if (context != null) {
            SharedPreferences projectPrefs = context.getSharedPreferences(PURCHASEORDER_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            stringFilterSaveModel = projectPrefs.getString(KEY_PURCHASEORDER_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> filterSaveModelForPurchaseOrder = null;
        // The empty default means nothing was saved, so the result stays null.
        if (!stringFilterSaveModel.equalsIgnoreCase("")) {
            try {
                // Failures are printed and the result remains null.
                filterSaveModelForPurchaseOrder = mapper.readValue(stringFilterSaveModel, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // For example, stored flags false, true, true return the second and third entries, in
        // stored order.
        if (isReadUseOnly) {
            ArrayList<FilterSaveModel> filterListUseSwitchOn = new ArrayList<FilterSaveModel>();

            if (filterSaveModelForPurchaseOrder != null && filterSaveModelForPurchaseOrder.size() != 0) {
                for (FilterSaveModel filterSaveModel : filterSaveModelForPurchaseOrder) {
                    if (filterSaveModel.getUseFilter()) {
                        filterListUseSwitchOn.add(filterSaveModel);
                    }
                }
            }
            return filterListUseSwitchOn;
        }

        return filterSaveModelForPurchaseOrder;
    }

    /**
     * Uses every stored entry regardless of its use flag. Returns null when the read yields null
     * and a zero-length array for an empty stored list.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForPurchaseOrderAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> filterOptionsIdArrayList = new ArrayList<>();

        ArrayList<FilterSaveModel> filterSaveModelListCache = getPurchaseOrderSavedFilter(mContext, false);
        if (filterSaveModelListCache != null) {
            for (FilterSaveModel filterSaveModelCache : filterSaveModelListCache) {
                filterOptionsIdArrayList.add(filterSaveModelCache.getFilterOptionsModel());
            }

            // Copies the options models into an array in list order.
            FilterOptionsModel[] filterOptionsIds = new FilterOptionsModel[filterOptionsIdArrayList.size()];
            for (int i = 0; i < filterOptionsIdArrayList.size(); i++) {
                filterOptionsIds[i] = filterOptionsIdArrayList.get(i);
            }
            return filterOptionsIds;
        }
        return null;
    }

}
