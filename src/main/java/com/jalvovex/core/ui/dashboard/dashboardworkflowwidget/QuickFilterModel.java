/*
 * Pairs an untyped widget type with a string value in two public mutable fields.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflowwidget;

public class QuickFilterModel {

    public Object widgetType;
    public String value;




    public QuickFilterModel(Object widgetType, String value) {
        this.widgetType = widgetType;
        this.value = value;

    }
}
