/*
 * Persists the list of company files as one JSON array in a private SharedPreferences file.
 * setCompanyList serializes the list with Jackson and commits it, and getCompanyList parses it
 * back and numbers each entry by its position. Those identifiers are rebuilt on every read,
 * overwriting whatever value was parsed. clearAll removes the stored list.
 */
package com.jalvovex.core.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.CompanyFileModel;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represnts the Companies preferences uitliity
 */
public class CompaniesPref {
    // Filter Preference Name
    private static final String COMPANIES_PREFS_NAME = "com.jalvovex.core.global.filters.COMPANIES_PREFS_NAME";
    private static final String KEY_COMPANIES = "com.jalvovex.core.global.filters.KEY_INVOICE_LIST_FILTER_PREFS";

    /**
     * Clears the company files preference
     * @param context : Send context here
     */
    public static void clearAll(Context context) {
        // Removes every key in this file and commits synchronously, so getCompanyList afterwards
        // returns an empty list.
        SharedPreferences preferences = context.getSharedPreferences(COMPANIES_PREFS_NAME, Activity.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Get the list of company files if any
     */
    public static List<CompanyFileModel> getCompanyList(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences(COMPANIES_PREFS_NAME, Activity.MODE_PRIVATE);
        String filterData = sharedPreferences.getString(KEY_COMPANIES, "");
        ObjectMapper mapper = new ObjectMapper();
        List<CompanyFileModel> companiesList = null;
        if (filterData != null && !filterData.equalsIgnoreCase("")) {
            try {
                // The collection type tells Jackson to build CompanyFileModel elements; a plain
                // List.class would yield generic maps instead.
                TypeFactory t = TypeFactory.defaultInstance();
                companiesList = mapper.readValue(filterData, t.constructCollectionType(List.class, CompanyFileModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A new list is returned rather than the parsed one, so callers never get null: missing
        // data, empty data and a parse failure all give an empty list.
        List<CompanyFileModel> tempList = new ArrayList<CompanyFileModel>();

        int i = 0;
        if (companiesList != null && companiesList.size() != 0) {
            for (CompanyFileModel fileModel : companiesList) {
                // Identifiers follow stored order, so three stored entries get 0, 1 and 2.
                fileModel.setFileIdentifier(i);
                tempList.add(fileModel);
                i++;
            }
        }

        return tempList;
    }

    /**
     * Set company list to {@link com.jalvovex.core.global.CompaniesPref}
     *
     * @param logs    : list of companies
     * @param context : send context from calling activity
     */
    public static boolean setCompanyList(ArrayList<CompanyFileModel> logs, Context context) {
        ObjectMapper mapper = new ObjectMapper();
        String str = "";
        try {
            // If serialization fails, str stays empty and the empty string is stored, which
            // getCompanyList reads as an empty list.
            str = mapper.writeValueAsString(logs);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                COMPANIES_PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putString(KEY_COMPANIES, str);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
