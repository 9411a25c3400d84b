/*
 * Saves payment-list filter state in a private SharedPreferences file used only for it: an on/off
 * switch and a FilterSaveModel list serialized as JSON by Jackson. setPaymentFilter overwrites the
 * stored list and getPaymentSavedFilter parses it back, with an option to keep only in-use
 * entries. getFilterOptionsIdForPaymentAlreadyUsed goes through the unnarrowed read to build an
 * array of each entry's options. clearAll empties the file, so the switch and the list reset
 * together.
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

public class PaymentFilterPref
{
    /**
     * Other filter classes use this same key text, each inside its own preferences file, so the
     * payment switch is independent of theirs.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";
    private static final String PAYMENT_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.PAYMENT_LIST_FILTER_PREFS_NAME";
    private static final String KEY_PAYMENT_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_PAYMENT_LIST_FILTER_PREFS";

    public PaymentFilterPref() { }

    public static void clearAll(Context mContext)
    {
        SharedPreferences preferences = mContext.getSharedPreferences(PAYMENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Defaults to false until the switch is first written, and again after clearAll.
     */
    public static Boolean getShouldUseFiltersForPaymentList(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(PAYMENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_SHOULDUSEFILTERS, false);
    }
    /**
     * A null status cannot be unboxed for putBoolean and throws. The returned boolean tells
     * whether the synchronous commit succeeded.
     */
    public static boolean setShouldUseFiltersForPaymentList(Boolean status, Context context)
    {
        SharedPreferences.Editor editor =context.getSharedPreferences(PAYMENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOULDUSEFILTERS, status);
        return editor.commit();
    }

    public static void setPaymentFilter(ArrayList<FilterSaveModel> filterSaveModel, Context context)
    {
        ObjectMapper objectMapper = new ObjectMapper();
        // If writeValueAsString throws, this empty string is saved, and getPaymentSavedFilter
        // interprets an empty value as no filters.
        String jsonInString = "";
        try {
            //Convert object to JSON string
            jsonInString = objectMapper.writeValueAsString(filterSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PAYMENT_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_PAYMENT_LIST_FILTER_PREFS, jsonInString);
            // apply updates the shared in-memory copy right away and persists asynchronously, so a
            // subsequent read in this process returns the new list.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed list, or null for a null context, an absent value or unparsable JSON,
     * when isUsingOnly is false. When it is true, returns a newly built list, never null,
     * containing only the entries whose getUseFilter is true.
     */
    public static ArrayList<FilterSaveModel> getPaymentSavedFilter(Context context, boolean isUsingOnly)
    {
        ObjectMapper objectMapper = new ObjectMapper();

        //Read the filter list json
        String filterListJson = "";

        if(context!=null)
        {
            SharedPreferences preferences = context.getSharedPreferences(PAYMENT_LIST_FILTER_PREFS_NAME,
                    Context.MODE_PRIVATE);
            filterListJson = preferences.getString(KEY_PAYMENT_LIST_FILTER_PREFS, "");
        }
        ArrayList<FilterSaveModel> paymentFilterSaveModelArrayList = null;
        if(!filterListJson.equalsIgnoreCase(""))
        {
            try
            {
                paymentFilterSaveModelArrayList = objectMapper.readValue(filterListJson, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // For example, five stored entries of which only the first and last have getUseFilter true
        // give a two-entry list in that order. A null or empty parse gives an empty list.
        if(isUsingOnly)
        {
            ArrayList<FilterSaveModel> saveModelArrayList = new ArrayList<>();
            if(paymentFilterSaveModelArrayList!=null && paymentFilterSaveModelArrayList.size()!=0)
            {
                for (FilterSaveModel filterSaveModel: paymentFilterSaveModelArrayList)
                {
                    if(filterSaveModel.getUseFilter()) {
                        saveModelArrayList.add(filterSaveModel);
                    }
                }
            }
            return saveModelArrayList;
        }
        else
        {
            return paymentFilterSaveModelArrayList;
        }
    }

    /**
     * Gathers the FilterOptionsModel of every saved entry, whether in use or not, into an array in
     * stored order. Null means nothing readable was stored; a zero-length array means the stored
     * list was empty.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForPaymentAlreadyUsed(Context mContext)
    {
        ArrayList<FilterOptionsModel> filterOptionsModelArrayList = new ArrayList<>();
        FilterOptionsModel filterOptionsModels[] = null;
        ArrayList<FilterSaveModel> filterSaveModelArrayList = getPaymentSavedFilter(mContext, false);
        if(filterSaveModelArrayList!=null)
        {
            for (FilterSaveModel fs : filterSaveModelArrayList)
            {
                filterOptionsModelArrayList.add(fs.getFilterOptionsModel());
            }
            filterOptionsModels = new FilterOptionsModel[filterOptionsModelArrayList.size()];
            for (int i = 0; i < filterOptionsModelArrayList.size(); i++)
            {
                filterOptionsModels[i] = filterOptionsModelArrayList.get(i);
            }
        }
        return filterOptionsModels;
    }
}
