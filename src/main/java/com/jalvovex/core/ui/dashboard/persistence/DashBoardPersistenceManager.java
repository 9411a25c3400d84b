package com.jalvovex.core.ui.dashboard.persistence;

import android.content.Context;

import com.jalvovex.core.global.DashboardWidgetDataPref;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * DashBoardPersistenceManager : To save data on to the SharedPref throughout the application
 */
public class DashBoardPersistenceManager {

	Context mContext;
	/**
	 * Static and shared by all instances. Each new manager reloads it from preferences, which
	 * discards session entries not yet saved.
	 */
	public static List<DashboardPersistedDataModel> dataHolder;

	public DashBoardPersistenceManager(Context context) {
		mContext = context;
		dataHolder = DashboardWidgetDataPref.readWidgets(context);
		DashboardWidgetDataPref.CLEAR_ALL = false;
	}

	/**
	 * Save the data , inside the app session
	 */

	public void saveForSession(Object widgetObject, String widgetID) {

		// Keeps one entry per widget ID, compared case-insensitively. Each recursive call removes
		// the last match, so two stored matches take two removals before the new entry is added.
		if (dataHolder == null) {
			dataHolder = new ArrayList<DashboardPersistedDataModel>();
		}
		DashboardPersistedDataModel oldWidgetData = find(widgetID);
		if (oldWidgetData != null) {//may have old data , replace it with new
			dataHolder.remove(oldWidgetData); //remove the old one
			saveForSession(widgetObject,widgetID);
		} else {
			dataHolder.add(new DashboardPersistedDataModel(widgetObject, widgetID));
		}
	}

	/**
	 * Save the data across inside any other application session.
	 * This call is to be invoked mostly while app is going into an inactive state
	 */
	public void saveSessionDataAcrossSessions(Context mContext) {
		// Writes the whole current list, which is null if nothing was ever read or saved.
		DashboardWidgetDataPref.saveWidgets(mContext,dataHolder);
	}

	//provide widget data given the widget ID
	public DashboardPersistedDataModel getWidget(String ID) {
		DashboardPersistedDataModel widget =null;
		if (dataHolder != null) {
			widget = find(ID);
		}
		return widget;
	}

	/**
	 * Provide only the object,
	 */
	public Object get(String ID) {

		Object widget =null;
		DashboardPersistedDataModel persistedDataModel;
		persistedDataModel= find(ID);
		if(persistedDataModel!=null)
			widget = persistedDataModel.getWidgetData();
		return widget;
	}

	/**
	 * Returns the last case-insensitive match, or null for an empty list or a null ID.
	 */
	private DashboardPersistedDataModel find(String ID) {
		DashboardPersistedDataModel returnObject = null;
		if (dataHolder != null && dataHolder.size() > 0 ) {
			for (DashboardPersistedDataModel currentObject: dataHolder) {
				if ((currentObject.getWidget_ID()).equalsIgnoreCase(ID)) {
					returnObject = currentObject;
				}
			}
		}
		return returnObject;
	}
}
