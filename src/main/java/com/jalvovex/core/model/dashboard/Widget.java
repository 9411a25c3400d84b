/*
 * Describes one dashboard widget as the server sends it in JSON: identifiers, audit stamps kept as
 * strings, layout numbers, a list of WidgetDetail entries and a list of FilterItem parameters.
 * Jackson fills it through the annotated setters, and through the annotated field for Parameters,
 * and skips unknown keys. As a Parcelable it can be passed between Android components.
 * writeToParcel and the Parcel constructor walk the same eighteen fields in the same order, and
 * each WidgetDetail is nested through its own CREATOR.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.apifilter.FilterItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Widget implements Parcelable
{
    @JsonProperty("Dashboard_ID")
    private String dashboard_ID;
    /**
     * Stays null until it is set; a JSON array fills it with WidgetDetail objects, which Jackson
     * builds from that class's own annotations.
     */
    @JsonProperty("WidgetDetails")
    private List<WidgetDetail> widgetDetails = null;
    @JsonProperty("WidgetApi")
    private String widgetApi;
    /**
     * Dates and stamps are kept as the raw strings sent in the JSON; nothing in this class parses
     * them.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * The integer fields are boxed, so a missing JSON key leaves null, and parceling keeps that
     * null.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("DashboardWidget_ID")
    private String dashboardWidget_ID;
    /**
     * Name and WidgetName are two separate JSON keys, stored independently.
     */
    @JsonProperty("Name")
    private String name;
    @JsonProperty("WidgetName")
    private String widgetName;
    @JsonProperty("Position")
    private Integer position;
    @JsonProperty("Size")
    private Integer size;
    @JsonProperty("WidgetID")
    private Integer widgetID;
    @JsonProperty("RefreshInterval")
    private Integer refreshInterval;

    /**
     * The JSON key for this list comes from this field annotation alone; getParameters and
     * setParameters below carry none.
     */
    @JsonProperty("Parameters")
    private ArrayList<FilterItem> parameters=null;

    /**
     * Jackson needs this no-argument constructor before it applies the setters.
     */
    public Widget() {
    }

    @JsonProperty("Dashboard_ID")
    public String getDashboard_ID() {
        return dashboard_ID;
    }

    @JsonProperty("Dashboard_ID")
    public void setDashboard_ID(String dashboard_ID) {
        this.dashboard_ID = dashboard_ID;
    }

    @JsonProperty("WidgetDetails")
    public List<WidgetDetail> getWidgetDetails() {
        return widgetDetails;
    }

    @JsonProperty("WidgetDetails")
    public void setWidgetDetails(List<WidgetDetail> widgetDetails) {
        this.widgetDetails = widgetDetails;
    }

    @JsonProperty("WidgetApi")
    public String getWidgetApi() {
        return widgetApi;
    }

    @JsonProperty("WidgetApi")
    public void setWidgetApi(String widgetApi) {
        this.widgetApi = widgetApi;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy) {
        this.createdBy_ID = createdBy;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy) {
        this.lastUpdatedBy_ID = lastUpdatedBy;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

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

    @JsonProperty("WidgetName")
    public String getWidgetName() {
        return widgetName;
    }

    @JsonProperty("WidgetName")
    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    @JsonProperty("Position")
    public Integer getPosition() {
        return position;
    }

    @JsonProperty("Position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @JsonProperty("Size")
    public Integer getSize() {
        return size;
    }

    @JsonProperty("Size")
    public void setSize(Integer size) {
        this.size = size;
    }

    @JsonProperty("WidgetID")
    public Integer getWidgetID() {
        return widgetID;
    }

    @JsonProperty("WidgetID")
    public void setWidgetID(Integer widgetID) {
        this.widgetID = widgetID;
    }

    @JsonProperty("RefreshInterval")
    public Integer getRefreshInterval() {
        return refreshInterval;
    }

    @JsonProperty("RefreshInterval")
    public void setRefreshInterval(Integer refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors, so a new field must
     * be added at the same position in both. Strings go through writeString and boxed numbers
     * through writeValue, so nulls survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dashboard_ID);
        // writeTypedList writes the element count and then each WidgetDetail through its own
        // writeToParcel, without class names; a null list is written as a null marker.
        dest.writeTypedList(this.widgetDetails);
        dest.writeString(this.widgetApi);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.dashboardWidget_ID);
        dest.writeString(this.name);
        dest.writeString(this.widgetName);
        dest.writeValue(this.position);
        dest.writeValue(this.size);
        dest.writeValue(this.widgetID);
        dest.writeValue(this.refreshInterval);
        // writeList passes each element to writeValue, so every FilterItem must be a type that
        // Parcel can write by value, or the write throws at runtime.
        dest.writeList(this.parameters);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; any mismatch shifts
     * later values into the wrong fields or fails a cast.
     */
    protected Widget(Parcel in) {
        this.dashboard_ID = in.readString();
        // Rebuilds the details through WidgetDetail.CREATOR; a list written as null comes back as
        // null, not as an empty list.
        this.widgetDetails = in.createTypedArrayList(WidgetDetail.CREATOR);
        this.widgetApi = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        this.dashboardWidget_ID = in.readString();
        this.name = in.readString();
        this.widgetName = in.readString();
        this.position = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.widgetID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.refreshInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        // FilterItem's class loader is passed so that elements stored with their class name can be
        // resolved while reading.
        this.parameters = in.readArrayList(FilterItem.class.getClassLoader());
    }

    /**
     * Android uses this to recreate widgets and widget arrays from a parcel.
     */
    public static final Parcelable.Creator<Widget> CREATOR = new Parcelable.Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel source) {
            return new Widget(source);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public ArrayList<FilterItem> getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList<FilterItem> parameters) {
        this.parameters = parameters;
    }
}
