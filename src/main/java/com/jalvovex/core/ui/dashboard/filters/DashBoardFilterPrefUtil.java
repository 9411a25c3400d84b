/*
 * Adds or replaces one widget's dashboard filter entry. The constructor packs its arguments into a
 * DashboardFilterModel, and addSessionData keeps that model's active filters, merges it into the
 * stored list and saves the list through DashBoardFilterPref. The static dashboardFilterModels
 * list is shared with DashBoardFilterPref, whose readers overwrite it on every successful read.
 */
package com.jalvovex.core.ui.dashboard.filters;

import android.content.Context;

import com.jalvovex.core.ui.filter.add.FilterSaveModel;

import java.util.ArrayList;
import java.util.List;

public class DashBoardFilterPrefUtil {

   /**
    * Holds the last decoded or saved list; findWidgetFilterSaveModel searches only this list, so a
    * read must fill it first.
    */
   public static List<DashboardFilterModel> dashboardFilterModels = new ArrayList<>();


    public DashBoardFilterPrefUtil(ArrayList<FilterSaveModel> filterSaveModelList, Boolean shouldUseFilters, String widgetId, Context mContext) {
        // The size check always passes, so only a null filter list skips saving.
        if(filterSaveModelList != null && filterSaveModelList.size() >= 0){
            DashboardFilterModel dashboardFilterModel = new DashboardFilterModel();
            dashboardFilterModel.setShouldUseFilters(shouldUseFilters);
            dashboardFilterModel.setFilterSaveModel(filterSaveModelList);
            dashboardFilterModel.setWidgetId(widgetId);
            addSessionData(dashboardFilterModel, mContext);
        }
    }

    public static void addSessionData(DashboardFilterModel model, Context mContext) {
        ArrayList<FilterSaveModel> filterSaveModelList = model.getFilterSaveModel();
        ArrayList<FilterSaveModel> savedFilterModelList = new ArrayList<>();
        for (FilterSaveModel filterSaveModel : filterSaveModelList) {
            // Filters whose getUseFilter is false are dropped, so a widget saved with none active
            // is stored with an empty list.
            if (filterSaveModel.getUseFilter()) {
                savedFilterModelList.add(filterSaveModel);
            }
        }
        model.setFilterSaveModel(savedFilterModelList);
        dashboardFilterModels = DashBoardFilterPref.getDashboardAllSavedWidgetFilters(mContext);
        if (dashboardFilterModels != null) {
            DashboardFilterModel filterSave = findWidgetFilterSaveModel(model.getWidgetId());
                // Removing the old entry before appending keeps one entry per widget id, and
                // remove(null) leaves the list unchanged when none matches. Example: stored [A,
                // B], saving A again gives [B, new A].
                dashboardFilterModels.remove(filterSave);
        } else {
            dashboardFilterModels = new ArrayList<>();
        }
        dashboardFilterModels.add(model);
        DashBoardFilterPref.saveDashboardFilter(dashboardFilterModels, mContext);
    }

    /***
     *
     * This will find the FilterSaveModel for given widgetId if not will return null
     * @param widgetId
     * @return DashboardFilterModel dashboardFilterModel
     */
    public static DashboardFilterModel findWidgetFilterSaveModel(String widgetId) {
        // Returns the shared element itself; each stored model needs a non-null widget id because
        // equalsIgnoreCase is called on it.
        ArrayList<DashboardFilterModel> dashboardFilterModelList = new ArrayList<DashboardFilterModel>(dashboardFilterModels);
        for (DashboardFilterModel dashboardFilterModel : dashboardFilterModelList) {
            if (dashboardFilterModel.getWidgetId().equalsIgnoreCase(widgetId)) {
                return dashboardFilterModel;
            }
        }
        return null;
    }
}
