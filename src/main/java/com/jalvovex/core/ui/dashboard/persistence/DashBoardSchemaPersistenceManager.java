package com.jalvovex.core.ui.dashboard.persistence;

import android.content.Context;

import com.jalvovex.core.global.DashboardPref;
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;

/**
 *
 * DashBoardSchemaPersistenceManager : To save the dashboard schema on to the SharedPref throughout the application
 */
public class DashBoardSchemaPersistenceManager  {

	Context mContext;
	/**
	 * Static and shared. Each new manager reloads it from preferences, replacing any schema saved
	 * only for the session.
	 */
	public static DashBoardSchemaModel dashBoardSchemaModel;

	public DashBoardSchemaPersistenceManager(Context context) {
		mContext = context;
		dashBoardSchemaModel = DashboardPref.readDashboardSchema(context);
	}

	/**
	 * Save the data , inside the app session
	 */

	public void saveForSession(DashBoardWidgetTemplateModel dashBoard, String currentDashBoard_id) {
		// Replaces the whole model. Nothing is written to preferences until
		// saveSessionDataAcrossSessions runs.
		dashBoardSchemaModel = new DashBoardSchemaModel(dashBoard, currentDashBoard_id);
	}

	/**
	 * Save the data across inside any other application session.
	 * This call is to be invoked mostly while app is going into an inactive state
	 */
	public void saveSessionDataAcrossSessions() {
		DashboardPref.saveDashboardSchems(mContext,dashBoardSchemaModel);
	}


	/**
	 * Provide only the object,
	 */
	public DashBoardWidgetTemplateModel getDashBoardSchema(String id) {

		// Returns the single held schema, or null when none is loaded.
		DashBoardWidgetTemplateModel schema =null;
		if(dashBoardSchemaModel!=null && dashBoardSchemaModel.getCurrentDashBoard()!=null)
			schema = dashBoardSchemaModel.getCurrentDashBoard();
		return schema;
	}

}
