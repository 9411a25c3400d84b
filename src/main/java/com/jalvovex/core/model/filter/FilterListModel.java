/*
 * Maps a JSON object with a ModuleID integer and a FilterList array onto a module ID and a list of
 * FilterItem, skipping unknown keys. Unlike Filter it is neither Parcelable nor Serializable.
 */
package com.jalvovex.core.model.filter;

import com.jalvovex.core.model.apifilter.FilterItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterListModel {

    @JsonProperty("ModuleID")
    private Integer moduleID;
    /**
     * Stays null when FilterList is absent from the JSON, so callers must check it before
     * iterating.
     */
    @JsonProperty("FilterList")
    private List<FilterItem> filterList = null;

    @JsonProperty("ModuleID")
    public Integer getModuleID() {
        return moduleID;
    }

    @JsonProperty("ModuleID")
    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    @JsonProperty("FilterList")
    public List<FilterItem> getFilterList() {
        return filterList;
    }

    @JsonProperty("FilterList")
    public void setFilterList(List<FilterItem> filterList) {
        this.filterList = filterList;
    }

}
