/*
 * Mutable holder for one entry of filter data: a list of untyped values, column options, a
 * string-to-string map of fields with captions, an indentation level, a selection flag and a
 * property guid, each with a getter and a setter.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import com.jalvovex.core.model.filter.ColumnOption;

import java.util.ArrayList;
import java.util.Map;

public class LocalViewModel {
    ArrayList<Object> values;
     ArrayList<ColumnOption> columnOptions;
     /**
      * These four fields are public, so callers can bypass the accessors; values and columnOptions
      * are package-private.
      */
     public Map<String, String> mapFieldsWithCaption;
     public Integer indentationMember;
     public Boolean isSelected;
     public String propertyGuid;

    public ArrayList<Object> getValues() {
        return values;
    }

    public void setValues(ArrayList<Object> values) {
        this.values = values;
    }

    public ArrayList<ColumnOption> getColumnOptions() {
        return columnOptions;
    }

    public void setColumnOptions(ArrayList<ColumnOption> columnOptions) {
        this.columnOptions = columnOptions;
    }

    public Map<String, String> getMapFieldsWithCaption() {
        return mapFieldsWithCaption;
    }

    public void setMapFieldsWithCaption(Map<String, String> mapFieldsWithCaption) {
        this.mapFieldsWithCaption = mapFieldsWithCaption;
    }

    public Integer getIndentationMember() {
        return indentationMember;
    }

    public void setIndentationMember(Integer indentationMember) {
        this.indentationMember = indentationMember;
    }

    /**
     * Returns a Boolean that is null until set, so unboxing it in a condition would throw
     * NullPointerException.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getPropertyGuid() {
        return propertyGuid;
    }

    public void setPropertyGuid(String propertyGuid) {
        this.propertyGuid = propertyGuid;
    }
}
