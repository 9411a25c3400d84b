/*
 * Builds the request body for a dashboard widget's default filter. Callers set the widget ID,
 * name, filter items, paging and view options, then toString turns the object into JSON. Jackson
 * writes it through the annotated getters. The same class can also be read back from a response,
 * since unknown keys are ignored.
 */
package com.jalvovex.core.model.dashboard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.apifilter.PageInfo;

import java.util.List;

/**
 * With NON_NULL inclusion, any field left unset is omitted from the output rather than written as
 * null. An object with nothing set therefore serializes to an empty JSON object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DashboardDefaultFilter {

    @JsonProperty("DashboardWidget_ID")
    private String dashboardWidget_ID;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("SaveParameter")
    private Integer saveParameter;
    /**
     * The list is kept by reference, so later changes to the caller's list show up in the next
     * serialization.
     */
    @JsonProperty("FilterList")
    private List<FilterItem> filterList;
    @JsonProperty("PageInfo")
    private PageInfo pageInfo;
    @JsonProperty("ViewByProspect")
    private Integer viewByProspect;
    @JsonProperty("ViewByOpportunity")
    private Integer viewByOpportunity;

    @JsonProperty("DashboardWidget_ID")
    public String getDashboardWidget_ID() {
        return dashboardWidget_ID;
    }

    @JsonProperty("DashboardWidget_ID")
    public void setDashboardWidget_ID(String dashboardWidget_ID) {
        this.dashboardWidget_ID = dashboardWidget_ID;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("SaveParameter")
    public Integer getSaveParameter() {
        return saveParameter;
    }

    @JsonProperty("SaveParameter")
    public void setSaveParameter(Integer saveParameter) {
        this.saveParameter = saveParameter;
    }

    @JsonProperty("FilterList")
    public List<FilterItem> getFilterList() {
        return filterList;
    }

    @JsonProperty("FilterList")
    public void setFilterList(List<FilterItem> filterList) {
        this.filterList = filterList;
    }

    @JsonProperty("PageInfo")
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @JsonProperty("PageInfo")
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @JsonProperty("ViewByProspect")
    public Integer getViewByProspect() {
        return viewByProspect;
    }

    @JsonProperty("ViewByProspect")
    public void setViewByProspect(Integer viewByProspect) {
        this.viewByProspect = viewByProspect;
    }

    @JsonProperty("ViewByOpportunity")
    public Integer getViewByOpportunity() {
        return viewByOpportunity;
    }

    @JsonProperty("ViewByOpportunity")
    public void setViewByOpportunity(Integer viewByOpportunity) {
        this.viewByOpportunity = viewByOpportunity;
    }

    /** The filter as the JSON request body. */
    @Override
    public String toString() {
        try {
            // A fresh ObjectMapper is built on each call, so the output reflects the current field
            // values and no mapper configuration is shared with other code.
            return new ObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            // On a serialization error the stack trace is printed and null is returned. Code that
            // sends this string as a body must handle a null result.
            e.printStackTrace();
            return null;
        }
    }
}
