/*
 * Persists dashboard filter settings for all widgets as one list of DashboardFilterModel,
 * serialized with Java object serialization, Base64-encoded and stored as a single string in a
 * private SharedPreferences file. Each write replaces the whole stored list, and each read decodes
 * the whole list again. A successful read assigns the decoded list to the static
 * DashBoardFilterPrefUtil.dashboardFilterModels, and the read methods then look up one widget with
 * DashBoardFilterPrefUtil.findWidgetFilterSaveModel. That static list therefore holds whatever the
 * latest read or write left in it, and each lookup depends on the read just before it filling that
 * list. The flag getter and setter and the filter-option getter are built on top of these reads.
 */
package com.jalvovex.core.ui.dashboard.filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Where filter models which are used for particular widget first time is saved in shared preferences with widget and
 * getting the filter models from respect to widget if persent will return details.
 */
public class DashBoardFilterPref {

    private static final String DASHBOARD_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.DASHBOARD_LIST_FILTER_PREFS_NAME";
    private static final String KEY_DASHBOARD_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_DASHBOARD_LIST_FILTER_PREFS";

    private static final String KEY_DASHBOARD_HOURS_FILTER_ONOFF = "com.jalvovex.core.global.filters.KEY_DASHBOARD_HOURS_FILTER_ONOFF";
    private static final String KEY_DASHBOARD_PTO_FILTER_ONOFF = "com.jalvovex.core.global.filters.KEY_DASHBOARD_PTO_FILTER_ONOFF";
    private static final String KEY_DASHBOARD_WF_FILTER_ONOFF = "com.jalvovex.core.global.filters.KEY_DASHBOARD_WF_FILTER_ONOFF";
    private static final String KEY_DASHBOARD_TP_FILTER_ONOFF = "com.jalvovex.core.global.filters.KEY_DASHBOARD_TP_FILTER_ONOFF";
    private static final String KEY_DASHBOARD_TODO_FILTER_ONOFF = "com.jalvovex.core.global.filters.KEY_DASHBOARD_TODO_FILTER_ONOFF";
    private static final String KEY_DASHBOARD_DOCUMENTS_FILTER_ONOFF= "com.jalvovex.core.global.filters.KEY_DASHBOARD_DOCUMENTS_FILTER_ONOFF";

    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

    /**
     * This method will clear all previous saved data to shared preferences associated with KEY_DASHBOARD_LIST_FILTER_PREFS
     * @param mContext
     */

    public static void clearAll(Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(DASHBOARD_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // clear() removes every key in this preferences file, not only the filter list, and commit
        // writes synchronously.
        mPrefs.edit().clear().commit();
    }

    /**
     * This method will tell the dashboard is sending filters with any of the request or not.
     * @param context
     * @param widgetId
     */

    public static Boolean getShouldUseFiltersForDashboardList(Context context, String widgetId){
        // Reading decodes the full stored list; a widget with no entry, or a list that cannot be
        // decoded, yields the false below.
        DashboardFilterModel dashboardFilterModel = getDashboardSavedFilterForWidget(context, widgetId);
        if(dashboardFilterModel != null){
            // The stored Boolean is returned as is, so a model saved with a null flag gives null,
            // not false.
            return dashboardFilterModel.getShouldUseFilters();
        }else{
            return false;
        }
    }

    /**
     * This method will save the shouldUseFilters flag together with the already saved filters of the given widget,
     * if the widget has saved filters.
     * @param shouldUseFilters
     * @param context
     * @param widgetId
     */

    public static void setShouldUseFiltersForDashboardList(Boolean shouldUseFilters, Context context, String widgetId){
        DashboardFilterModel dashboardFilterModel = getDashboardSavedFilterForWidget(context, widgetId);
        // If the widget has no saved entry nothing is stored, and if its filter list is null the
        // constructor stores nothing either.
        if(dashboardFilterModel != null){
            // The constructor stores the updated widget filter in shared preferences
            new DashBoardFilterPrefUtil(dashboardFilterModel.getFilterSaveModel(), shouldUseFilters, widgetId, context);
            dashboardFilterModel.setShouldUseFilters(shouldUseFilters);
        }
    }

    /**
     * This method will save all the dashboard list filters in shared preferences under
     * KEY_DASHBOARD_LIST_FILTER_PREFS using Base64OutputStream and serialization
     * @param dashboardFilterModels, List<DashboardFilterModel>
     * @param mContext
     */

    public static void saveDashboardFilter(List<DashboardFilterModel> dashboardFilterModels, Context mContext) {
        // The editor is only committed after the encoded string is put, so a failure while
        // encoding leaves the stored list unchanged.
        SharedPreferences.Editor prefsEditor = mContext.getSharedPreferences(DASHBOARD_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit();
        byte[] bytes;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            // Every element, and each FilterSaveModel inside it, must be Serializable; otherwise
            // writeObject throws, the IOException handler below logs it and nothing is saved.
            os.writeObject(dashboardFilterModels);
            bytes = bos.toByteArray();
            os.close();
            bos.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Flag 0 is Android's Base64.DEFAULT, the same flag the readers pass when decoding.
            Base64OutputStream base64OutputStream = new Base64OutputStream(baos, 0);
            base64OutputStream.write(bytes);
            // Closing the Base64 stream emits the last partial group and its padding, so it must
            // happen before baos is read.
            base64OutputStream.close();
            baos.close();

            // Base64 output is ASCII only, so building a String from it with the default charset
            // keeps the bytes intact.
            prefsEditor.putString(KEY_DASHBOARD_LIST_FILTER_PREFS, new String(baos.toByteArray()));
            prefsEditor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will get the filters used by dashboard list from shared preferences under
     * KEY_DASHBOARD_LIST_FILTER_PREFS. If no data is persent for the widget then null will be returned
     * @param mContext
     * @return ArrayList<FilterSaveModel>
     */
    public static ArrayList<FilterSaveModel> getDashboardSavedWidgetFilter(Context mContext, String widgetId) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(DASHBOARD_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key gives the two-character default "{}", not an empty string, so it goes past
        // the length check below into decoding.
        String json = mPrefs.getString(KEY_DASHBOARD_LIST_FILTER_PREFS, "{}");

        List<DashboardFilterModel> filterModels = null;
        byte[] objectBytes = json.getBytes();
        // Only a stored empty string returns early here, before the static list is touched.
        if (objectBytes.length == 0) {
            return null;
        }

        // Decoding reverses saveDashboardFilter: Base64 with the same flag 0, then Java
        // deserialization of the whole list.
        ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
        Base64InputStream base64InputStream = new Base64InputStream(bais, 0);
        try {
            ObjectInputStream cis = new ObjectInputStream(base64InputStream);
            // The cast is unchecked; if decoding or deserialization fails, the exception is only
            // logged and filterModels stays null.
            filterModels = (List<DashboardFilterModel>) cis.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (filterModels != null) {
            DashBoardFilterPrefUtil.dashboardFilterModels = filterModels;
        } else {
            // Unlike the other readers, a failed read here resets the static list to empty, so a
            // later getDashboardAllSavedWidgetFilters that also fails returns that empty list.
            DashBoardFilterPrefUtil.dashboardFilterModels = new ArrayList<DashboardFilterModel>();
        }

        if (DashBoardFilterPrefUtil.dashboardFilterModels.size() > 0) {
            // Lookup ignores case and takes the first match; for example, with entries "W1" and
            // "W2", asking for "w2" returns the filter list of "W2".
            DashboardFilterModel dashboardFilterModel = DashBoardFilterPrefUtil.findWidgetFilterSaveModel(widgetId);
            if (dashboardFilterModel != null)
            return dashboardFilterModel.getFilterSaveModel();
        }
        // Null covers an empty stored list as well as a widget with no entry.
        return null;
    }
    /**
     * Decodes the same way as getDashboardSavedWidgetFilter, but returns the whole
     * DashboardFilterModel, flag included.
     */
    public static DashboardFilterModel getDashboardSavedFilterForWidget(Context mContext, String widgetId) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(DASHBOARD_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        String json = mPrefs.getString(KEY_DASHBOARD_LIST_FILTER_PREFS, "{}");

        List<DashboardFilterModel> filterModels = null;
        byte[] objectBytes = json.getBytes();
        if (objectBytes.length == 0) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
        Base64InputStream base64InputStream = new Base64InputStream(bais, 0);
        try {
            ObjectInputStream cis = new ObjectInputStream(base64InputStream);
            filterModels = (List<DashboardFilterModel>) cis.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (filterModels != null) {
            DashBoardFilterPrefUtil.dashboardFilterModels = filterModels;
        } else {
            // On a failed read the static list keeps its earlier contents and null is returned.
            return null;
        }

        if (DashBoardFilterPrefUtil.dashboardFilterModels.size() > 0) {
            DashboardFilterModel dashboardFilterModel = DashBoardFilterPrefUtil.findWidgetFilterSaveModel(widgetId);
                // This can still be null when no stored entry matches the widget id.
                return dashboardFilterModel;
        }
        return null;
    }

    /**
     * Returns the shared static list itself, not a copy, so callers that change it, such as
     * addSessionData, change DashBoardFilterPrefUtil.dashboardFilterModels too.
     */
    public static List<DashboardFilterModel> getDashboardAllSavedWidgetFilters(Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(DASHBOARD_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        String json = mPrefs.getString(KEY_DASHBOARD_LIST_FILTER_PREFS, "{}");

        List<DashboardFilterModel> filterModels = null;
        byte[] objectBytes = json.getBytes();
        if (objectBytes.length == 0) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
        Base64InputStream base64InputStream = new Base64InputStream(bais, 0);
        try {
            ObjectInputStream cis = new ObjectInputStream(base64InputStream);
            filterModels = (List<DashboardFilterModel>) cis.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // When decoding fails the static list is not replaced, so the method returns whatever an
        // earlier read or write left there; before any read or write that is an empty list.
        if (filterModels != null) {
            DashBoardFilterPrefUtil.dashboardFilterModels = filterModels;
        }
        return DashBoardFilterPrefUtil.dashboardFilterModels;
    }

    /***
     *
     * Just getting FilterOptionsModel[] alone for given widgetId
     * @param mContext
     * @return FilterOptionsModel[] filterOptionsModel
     */

    public static FilterOptionsModel[] getFilterOptionsIdForDashboardAlreadyUsed(Context mContext, String widgetId) {

        List<FilterOptionsModel> modelList = new ArrayList<>();
        // This is null when nothing is saved for the widget, and then this method also returns
        // null rather than an empty array.
        ArrayList<FilterSaveModel> filterSaveModelArrayList = getDashboardSavedWidgetFilter(mContext, widgetId);

        FilterOptionsModel[] filterOptionsModels = null;

        if (filterSaveModelArrayList != null) {
            for (FilterSaveModel filterSaveModel : filterSaveModelArrayList) {
                modelList.add(filterSaveModel.getFilterOptionsModel());
            }

            // The array keeps the order of the saved filters; for example, two saved
            // FilterSaveModel entries give a two-element array of their FilterOptionsModel values,
            // and an empty saved list gives an empty array.
            filterOptionsModels = new FilterOptionsModel[modelList.size()];
            for (int i = 0; i < modelList.size(); i++) {
                filterOptionsModels[i] = modelList.get(i);
            }

        }

        return filterOptionsModels;
    }
}
