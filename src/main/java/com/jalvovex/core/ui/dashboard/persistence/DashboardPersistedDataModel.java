/*
 * Holds one widget's cached data under its widget ID, so a list of these can be searched by ID.
 */
package com.jalvovex.core.ui.dashboard.persistence;

import java.io.Serializable;

/**
 * Serializable, but widgetData is a plain Object, so serializing succeeds only if the stored value
 * is itself serializable.
 */
public class DashboardPersistedDataModel implements Serializable {
	String widget_ID ;
	Object widgetData;

	public DashboardPersistedDataModel() {

	}

	public DashboardPersistedDataModel(Object widgetData, String widget_Id) {
		this.widget_ID =widget_Id;
		this.widgetData=widgetData;
	}

	public Object getWidgetData() {
		return widgetData;
	}

	public void setWidgetData(Object widgetData) {
		this.widgetData = widgetData;
	}

	public String getWidget_ID() {
		return widget_ID;
	}

	public void setWidget_ID(String widget_ID) {
		this.widget_ID = widget_ID;
	}
}
