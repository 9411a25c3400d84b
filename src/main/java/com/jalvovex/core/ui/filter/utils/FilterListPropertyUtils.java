/*
 * Builds per-filter column settings from a FilterOptionsModel. fillPropertyNames walks its column
 * options once and records which field names are flagged as default, discrete default and display.
 * It also collects a field/sort-value pair for every column and a list of the visible columns,
 * then sorts both lists ascending by sort order. The getters expose the results to callers such as
 * Utils.getGuidProperty. The lists start empty and are only appended to, so filling the same
 * instance twice leaves duplicate entries.
 */
package com.jalvovex.core.ui.filter.utils;

import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.filtertype.SortColInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FilterListPropertyUtils {
    /**
     * When several columns carry the same flag, each of these holds the field name of the last
     * flagged column in option order, or null if no column is flagged.
     */
    String indentedMember, discreteDefaultProperty, discreteDefaultSearchProperty;
    String defaultProperty, defaultSearchProperty;
    /**
     * These lists hold the visible columns and a field/sort-value pair for every column.
     * fillPropertyNames appends to whatever list was set here, so it does not start from an empty
     * list.
     */
    ArrayList<ColumnOption> displayKeys = new ArrayList<>();
    ArrayList<SortColInfoModel> fieldKeys = new ArrayList<>();

    public String getIndentedMember() {
        return indentedMember;
    }

    public void setIndentedMember(String indentedMember) {
        this.indentedMember = indentedMember;
    }

    public String getDiscreteDefaultProperty() {
        return discreteDefaultProperty;
    }

    public void setDiscreteDefaultProperty(String discreteDefaultProperty) {
        this.discreteDefaultProperty = discreteDefaultProperty;
    }

    public String getDiscreteDefaultSearchProperty() {
        return discreteDefaultSearchProperty;
    }

    public void setDiscreteDefaultSearchProperty(String discreteDefaultSearchProperty) {
        this.discreteDefaultSearchProperty = discreteDefaultSearchProperty;
    }

    public String getDefaultProperty() {
        return defaultProperty;
    }

    public void setDefaultProperty(String defaultProperty) {
        this.defaultProperty = defaultProperty;
    }

    public String getDefaultSearchProperty() {
        return defaultSearchProperty;
    }

    public void setDefaultSearchProperty(String defaultSearchProperty) {
        this.defaultSearchProperty = defaultSearchProperty;
    }

    public ArrayList<ColumnOption> getDisplayKeys() {
        return displayKeys;
    }

    public void setDisplayKeys(ArrayList<ColumnOption> displayKeys) {
        this.displayKeys = displayKeys;
    }

    public ArrayList<SortColInfoModel> getFieldKeys() {
        return fieldKeys;
    }

    public void setFieldKeys(ArrayList<SortColInfoModel> fieldKeys) {
        this.fieldKeys = fieldKeys;
    }

    public  void fillPropertyNames(FilterOptionsModel filterOptionModel) {
        indentedMember = filterOptionModel.getIndentedMember();

        for (ColumnOption columnOption : filterOptionModel.getColumnOptions()) {
            SortColInfoModel fieldKey = new SortColInfoModel();
            fieldKey.setCol(columnOption.getFieldName());
            fieldKey.setSortValue(columnOption.getSortOrder());
            fieldKeys.add(fieldKey);//FieldKeys will be in sorted order based on sort value

            if (columnOption.getIsDefault()) {
                defaultProperty = columnOption.getFieldName();
            }
            if (columnOption.getIsDefaultDiscrete()) {
                discreteDefaultProperty = columnOption.getFieldName();
            }
            // A display-flagged column sets both search properties, so after fillPropertyNames
            // they hold the same field name.
            if (columnOption.getIsDisplay()) {
                defaultSearchProperty = columnOption.getFieldName();
                discreteDefaultSearchProperty = columnOption.getFieldName();
            }
            if (columnOption.getIsVisible()) {
                displayKeys.add(columnOption);
            }
        }
        //Sort Based on SortValue
        Collections.sort(displayKeys, new Comparator<ColumnOption>() {
            @Override
            public int compare(ColumnOption o1, ColumnOption o2) {
                // Subtraction gives ascending sort order: sort orders 3 and 1 return 2, so the
                // column with order 1 comes first. Collections.sort is stable, so columns with
                // equal orders keep their option order.
                return o1.getSortOrder() - o2.getSortOrder();
            }
        });

        // fieldKeys receives every column, visible or not, so it can hold more entries than
        // displayKeys.
        Collections.sort(fieldKeys, new Comparator<SortColInfoModel>() {
            @Override
            public int compare(SortColInfoModel o1, SortColInfoModel o2) {
                return o1.getSortValue() - o2.getSortValue();
            }
        });
    }


}
