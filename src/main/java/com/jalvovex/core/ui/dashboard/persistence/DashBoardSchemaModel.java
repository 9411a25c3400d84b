/*
 * Pairs a dashboard widget template with the ID of its dashboard, so the two can be saved and
 * restored as one unit.
 */
package com.jalvovex.core.ui.dashboard.persistence;

import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;

public class DashBoardSchemaModel {
	DashBoardWidgetTemplateModel currentDashBoard;
	String currentDashboard_id;

	/**
	 * Both arguments are stored as given, with no check that the ID matches the template.
	 */
	public DashBoardSchemaModel(DashBoardWidgetTemplateModel currentDashBoard, String currentDashBoard_id) {
		this.currentDashboard_id =currentDashBoard_id;
		this.currentDashBoard = currentDashBoard;
	}

	/**
	 * Leaves both fields null for code that fills them through the setters.
	 */
	public DashBoardSchemaModel() {

	}

	public DashBoardWidgetTemplateModel getCurrentDashBoard() {
		return currentDashBoard;
	}

	public void setCurrentDashBoard(DashBoardWidgetTemplateModel currentDashBoard) {
		this.currentDashBoard = currentDashBoard;
	}


	public String getCurrentDashboard_id() {
		return currentDashboard_id;
	}

	public void setCurrentDashboard_id(String currentDashboard_id) {
		this.currentDashboard_id = currentDashboard_id;
	}
}
