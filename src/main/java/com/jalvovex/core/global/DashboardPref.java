/*
 * Stores dashboard data as JSON strings in one private SharedPreferences file, using Jackson in
 * both directions. One key holds a single DashBoardSchemaModel and another holds an array of
 * DashBoardWidgetTemplateModel. Each save overwrites its key with a synchronous commit, and each
 * read returns null when its key is absent, empty or fails to parse. clearDashboardSchemas wipes
 * the whole file, both keys together.
 */
package com.jalvovex.core.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardSchemaModel;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Used to store dashboards for widgets
 */
public class DashboardPref {

    /**
     * Every method here opens this same file, so clearing it affects all the keys listed below.
     */
    private static final String DASHBOARD_PREFS_NAME = "com.jalvovex.core.global.filters.DASHBOARD_PREFS";
    private static final String KEY_WIDGETS = "com.jalvovex.core.global.filters.KEY_WIDGETS";
    private static final String KEY_DASHBOARDS = "com.jalvovex.core.global.filters.KEY_DASHBOARDS";
    private static final String KEY_ALL_DASHBOARDS = "com.jalvovex.core.global.filters.KEY_ALL_DASHBOARDS";
    private static final String KEY_DEFAULT_DASHBOARD = "com.jalvovex.core.global.filters.KEY_DEFAULT_DASHBOARD";


    /**
     * Read dashboard schema
     */
    public static DashBoardSchemaModel readDashboardSchema(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences(DASHBOARD_PREFS_NAME, Activity.MODE_PRIVATE);
        // An absent key reads as the empty string, which is treated the same as nothing saved.
        String filterData = sharedPreferences.getString(KEY_DASHBOARDS, "");
        ObjectMapper mapper = new ObjectMapper();
        DashBoardSchemaModel dashboardSchemaModel = null;
        if (filterData != null && !filterData.equalsIgnoreCase("")) {
            try {
                // A parse failure is printed and leaves the result null, so callers must handle
                // null in every case.
                dashboardSchemaModel = mapper.readValue(filterData, DashBoardSchemaModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dashboardSchemaModel;
    }


    /**
     * Save individual dashboards to shared prefs
     */
    public static boolean saveDashboardSchems(Context mContext, DashBoardSchemaModel dashBoardSchemaModel) {
        ObjectMapper mapper = new ObjectMapper();
        String str = "";
        try {
            // If serialization fails, the empty string is stored, and readDashboardSchema then
            // returns null.
            str = mapper.writeValueAsString(dashBoardSchemaModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences(DASHBOARD_PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putString(KEY_DASHBOARDS, str);
        // commit writes synchronously and returns whether the write succeeded; it replaces the
        // schema previously held under this key.
        return editor.commit();
    }


    /**
     * Save all dashboards at once to shared preferences
     */
    public static boolean saveAllDashboardSchemas(Context mContext, DashBoardWidgetTemplateModel[] dashBoardSchemaModel) {
        ObjectMapper mapper = new ObjectMapper();
        String str = "";
        try {
            // The array is serialized as a JSON array; a failure stores the empty string, which
            // readAllDashboardSchema reads as null.
            str = mapper.writeValueAsString(dashBoardSchemaModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences(DASHBOARD_PREFS_NAME, Activity.MODE_PRIVATE).edit();
        // This key is separate from the single schema, so saving one never changes the other.
        editor.putString(KEY_ALL_DASHBOARDS, str);
        return editor.commit();
    }

    /**
     * Read all dashboard schemas at once (array)
     */
    public static DashBoardWidgetTemplateModel[] readAllDashboardSchema(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences(DASHBOARD_PREFS_NAME, Activity.MODE_PRIVATE);
        String filterData = sharedPreferences.getString(KEY_ALL_DASHBOARDS, "");
        ObjectMapper mapper = new ObjectMapper();
        DashBoardWidgetTemplateModel[] dashboardSchemaModel = null;
        if (filterData != null && !filterData.equalsIgnoreCase("")) {
            try {
                // Reading into the array class yields DashBoardWidgetTemplateModel elements rather
                // than generic maps.
                dashboardSchemaModel = mapper.readValue(filterData, DashBoardWidgetTemplateModel[].class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dashboardSchemaModel;
    }

    /**
     * Clear all previously set dashboard schemas
     */
    public static void clearDashboardSchemas(Context context) {
        // Removes every key in the dashboard file, not only the two schema keys, and commits
        // synchronously, so later reads return null.
        SharedPreferences.Editor editor = context.getSharedPreferences(DASHBOARD_PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }


}
