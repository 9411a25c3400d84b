/*
 * Holds the filter, sort, paging and option values sent with a request, written to JSON by Jackson
 * and passed between Android components as a Parcelable. Callers build one with the chainable
 * with* methods or the add* methods, which change this same instance in place. toString turns the
 * current state into a JSON string. writeToParcel and the Parcel constructor copy the fields in
 * one fixed order that both must share.
 */
package com.jalvovex.core.model.apifilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.global.Enums;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Any field still null is left out of the JSON, so an unset option is absent rather than sent as
 * null; empty lists are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApiFilter implements Parcelable{

    @JsonProperty("FilterList")
    private List<FilterItem> filterItemList;
    @JsonProperty("Preferences")
    private Preferences preferences;
    @JsonProperty("SortList")
    private List<SortList> sortList;
    @JsonProperty("PageInfo")
    private PageInfo pageInfo;
    @JsonProperty("ModuleID")
    private Integer moduleID;
    @JsonProperty("ScreenId")
    private String screenId;
    @JsonProperty("ShowTimersSuggestions")
    private Boolean showTimersSuggestions;
    @JsonProperty("Vendor_ID")
    private String vendor_ID;
    @JsonProperty("MarginTypes")
    private Integer marginTypes;
    /**
     * Unlike the other fields, this field name is capitalized. The JSON key comes from the
     * annotation, not from the field name or from the getGet/setGet accessor names.
     */
    @JsonProperty("GetProjectAdditionalDetails")
    private Boolean GetProjectAdditionalDetails;
    @JsonProperty("ViewBy")
    private String viewBy;
    @JsonProperty("DataType")
    private String dataType;
    @JsonProperty("ShowNonBillableItems")
    private Boolean showNonBillableItems;

    public Boolean getShowNonBillableItems() {
        return showNonBillableItems;
    }

    public void setShowNonBillableItems(Boolean showNonBillableItems) {
        this.showNonBillableItems = showNonBillableItems;
    }

    public String getViewBy() {
        return viewBy;
    }

    public void setViewBy(String viewBy) {
        this.viewBy = viewBy;
    }

    @JsonProperty("FilterList")
    public List<FilterItem> getFilterItemList() {
        return filterItemList;
    }

    @JsonProperty("FilterList")
    public void setFilterItemList(List<FilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }
    /**
     * Replaces the whole filter list with the given one, whereas withaddFilterList and
     * withAddFilter append to the current list.
     */
    public ApiFilter withFilterList(List<FilterItem> filterList){
        this.filterItemList = filterList;
        return this;
    }


    @JsonProperty("SortList")
    public List<SortList> getSortList() {
        return sortList;
    }

    @JsonProperty("SortList")
    public void setSortList(List<SortList> sortList) {
        this.sortList = sortList;
    }
    public ApiFilter withSortList(List<SortList> sortList){
        this.sortList = sortList;
        return this;
    }

    @JsonProperty("GetProjectAdditionalDetails")
    public Boolean getGetProjectAdditionalDetails() {
        return GetProjectAdditionalDetails;
    }

    @JsonProperty("GetProjectAdditionalDetails")
    public void setGetProjectAdditionalDetails(Boolean GetProjectAdditionalDetails) {
        this.GetProjectAdditionalDetails = GetProjectAdditionalDetails;
    }
    public ApiFilter withGetProjectAdditionalDetails(Boolean getProjectAdditionalDetails){
        this.GetProjectAdditionalDetails = getProjectAdditionalDetails;
        return this;
    }


    public ApiFilter withPageInfo(PageInfo pageInfo){
        this.pageInfo = pageInfo;
        return this;
    }
    public ApiFilter withViewBy(String viewBy){
        this.viewBy = viewBy;
        return this;
    }

    @JsonProperty("ModuleID")
    public Integer getModuleID() {
        return moduleID;
    }

    @JsonProperty("PageInfo")
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * @param moduleID
     * ModuleID is taken from the code of the enum Enums.ModuleNames
     */
    @JsonIgnore
    public void setModuleID(Enums.ModuleNames moduleID) {
        // The enum's code, not the enum itself, is stored, so getModuleID returns that Integer;
        // passing null throws a NullPointerException here.
        this.moduleID = moduleID.getCode();
    }
    public ApiFilter withModuleID(Enums.ModuleNames moduleID){
        this.moduleID = moduleID.getCode();
        return this;
    }

    @JsonIgnore
    public void setVendor_ID(String vendor_ID) {
        this.vendor_ID = vendor_ID;
    }

    public ApiFilter withVendor_ID(String vendor_ID){
        this.vendor_ID = vendor_ID;
        return this;
    }
    @JsonIgnore
    public void setScreenID(String screenID) {
        this.screenId = screenID;
    }

    public ApiFilter withScreenId(String screenID){
        this.screenId = screenID;
        return this;
    }
    public ApiFilter withShowTimersSuggestions(Boolean suggestions){
        this.showTimersSuggestions = suggestions;
        return this;
    }


    @JsonIgnore
    public void addFilter(FilterItem filter){
        // The list is created on first use. If an earlier setter or with* call stored the caller's
        // own list, the filter is appended to that very list. A fixed-size or unmodifiable list
        // makes add throw UnsupportedOperationException.
        if(filterItemList==null)
            filterItemList = new ArrayList<>();
        filterItemList.add(filter);
    }

    @JsonIgnore
    public void addFilters(ArrayList<FilterItem> filters){
        if(filterItemList==null)
            filterItemList = new ArrayList<>();
        // A null argument makes addAll throw a NullPointerException after the empty list has
        // already been created.
        filterItemList.addAll(filters);
    }

    public ApiFilter withaddFilterList(List<FilterItem> filters){
        if(filterItemList==null)
            filterItemList = new ArrayList<>();
        filterItemList.addAll(filters);
        return this;
    }
    public ApiFilter withAddFilter(FilterItem filters){
        if(filterItemList==null)
            filterItemList = new ArrayList<>();
        filterItemList.add(filters);
        return this;
    }

    @Override
    public String toString() {
        // A new ObjectMapper is built on every call. If writing fails, the stack trace is printed
        // and null is returned instead of a string.
        ObjectMapper mapper = new ObjectMapper();
        String json = null;

        try {
            json = mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    public Integer getMarginTypes() {
        return marginTypes;
    }

    public void setMarginTypes(Integer marginTypes) {
        this.marginTypes = marginTypes;
    }
    public ApiFilter withMarginTypes(Integer marginTypes){
        this.marginTypes = marginTypes;
        return this;
    }

    /**
     * Jackson needs this no-argument constructor to create an instance when reading JSON, since
     * the other constructor takes a Parcel.
     */
    public ApiFilter(){

    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public Boolean getShowTimersSuggestions() {
        return showTimersSuggestions;
    }

    public void setShowTimersSuggestions(Boolean showTimersSuggestions) {
        this.showTimersSuggestions = showTimersSuggestions;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because inserting or moving one line shifts every later field and corrupts the copy. A
        // null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(filterItemList);
        dest.writeParcelable(preferences, flags);
        dest.writeTypedList(sortList);
        dest.writeParcelable(pageInfo, flags);
        // writeValue records a type tag, so the boxed Integer and Boolean fields come back as null
        // when they were null, instead of being forced to 0 or false.
        dest.writeValue(moduleID);
        dest.writeValue(showTimersSuggestions);
        dest.writeValue(marginTypes);
        dest.writeValue(GetProjectAdditionalDetails);
        dest.writeString(viewBy);
        dest.writeString(dataType);
        dest.writeValue(showNonBillableItems);
        dest.writeString(screenId);
        dest.writeString(vendor_ID);
    }

    protected ApiFilter(Parcel in) {
        // FilterItem and SortList must expose CREATOR fields. Preferences and PageInfo are read
        // with their own class loaders so that their Parcelable types can be found.
        this.filterItemList = in.createTypedArrayList(FilterItem.CREATOR);
        this.preferences = in.readParcelable(Preferences.class.getClassLoader());
        this.sortList = in.createTypedArrayList(SortList.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        this.moduleID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.showTimersSuggestions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.marginTypes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.GetProjectAdditionalDetails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.viewBy = in.readString();
        this.dataType = in.readString();
        this.showNonBillableItems = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.screenId = in.readString();
        this.vendor_ID = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild an ApiFilter from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<ApiFilter> CREATOR = new Creator<ApiFilter>() {
        @Override
        public ApiFilter createFromParcel(Parcel source) {
            return new ApiFilter(source);
        }

        @Override
        public ApiFilter[] newArray(int size) {
            return new ApiFilter[size];
        }
    };

}
