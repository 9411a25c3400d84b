/*
 * Saves the client-list filters as one JSON string in their own private preference file, together
 * with a boolean switch that says whether filters apply. setClientFilter turns the list into JSON
 * with Jackson, and getClientSavedFilter parses it back, keeping only enabled filters when asked.
 * getFilterOptionsIdForClientAlreadyUsed reads all saved filters through that method and collects
 * their option models into an array. clearAll wipes the list and the switch together, since both
 * live in the same file.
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

public class ClientFilterPref {

    private static final String CLIENT_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.CLIENT_LIST_FILTER_PREFS_NAME";
    private static final String KEY_CLIENT_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_CLIENT_LIST_FILTER_PREFS";
    /**
     * The key text matches the other filter classes, but this file is separate, so the client
     * switch has its own value.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    public static void clearAll(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CLIENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .clear()
                .commit();
    }

    public static Boolean getShouldUseFiltersForClientList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLIENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);

        // false if the switch was never stored.
        Boolean b = sp.getBoolean(KEY_SHOULDUSEFILTERS, false);

        return b;
    }

    public static boolean setShouldUseFiltersForClientList(Boolean b, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CLIENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, b);
        // Synchronous write; the result reports whether it succeeded.
        return editor.commit();
    }

    public static void setClientFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context) {
        ObjectMapper objectMapper = new ObjectMapper();


        String str = "";

        // A serialization failure leaves str as "", which reads back as no saved filters.
        try {
            // A null list becomes the JSON text null, which later parses back to a null list.
            str = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences sharedPref = context.getSharedPreferences(CLIENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_CLIENT_LIST_FILTER_PREFS, str);
            // Asynchronous write with no result, unlike the switch setter.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<FilterSaveModel> getClientSavedFilter(Context context, boolean returnOnlyEnabled) {
        ObjectMapper objectMapper = new ObjectMapper();
        String value = "";
        // A null context reads as nothing saved.
        if (context != null) {
            value = context.getSharedPreferences(CLIENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CLIENT_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> clients;

        // "" covers both nothing saved and a save whose serialization failed.
        if (!value.equalsIgnoreCase("")) {
            try {
                // JSON that cannot be parsed is logged and treated as no list.
                clients = (ArrayList<FilterSaveModel>) objectMapper.readValue(value, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
                clients = null;
            }
        } else {
            clients = null;
        }

        // Example: saved [P disabled, Q enabled] gives [Q]; nothing saved gives an empty list
        // here, while the other branch returns null for it.
        if (returnOnlyEnabled) {
            ArrayList<FilterSaveModel> clients2 = new ArrayList<>();
            if (clients != null && clients.size() != 0) {
                for (FilterSaveModel customFilter : clients) {
                    if (customFilter.getUseFilter())
                        clients2.add(customFilter);
                }
            }
            return clients2;
        } else {
            return clients;
        }
    }

    /**
     * Returns null when nothing is saved; otherwise it returns one option model per saved filter,
     * enabled or not, in the order saved.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForClientAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> allClientFields = new ArrayList<>();
        // false so that disabled filters are included as already used.
        ArrayList<FilterSaveModel> customFilterAlreadyUsed = ClientFilterPref.getClientSavedFilter(mContext, false);
        FilterOptionsModel[] filterOptionsIdsAlreadyUsed = null;


        if (customFilterAlreadyUsed != null) {

            for (FilterSaveModel customField : customFilterAlreadyUsed) {
                allClientFields.add(customField.getFilterOptionsModel());
            }

            // Example: four saved filters give an array of four option models in the same order.
            filterOptionsIdsAlreadyUsed = new FilterOptionsModel[allClientFields.size()];
            for (int i = 0; i < allClientFields.size(); i++) {
                filterOptionsIdsAlreadyUsed[i] = allClientFields.get(i);
            }
        }
        return filterOptionsIdsAlreadyUsed;
    }

}
