/*
 * Carries one parameter setting of a dashboard widget from JSON: its own id, the owning widget's
 * id, a parameter id, a name and value pair held as strings, a selection flag and audit fields.
 * Jackson fills it through the annotated setters and skips unknown keys. It is Parcelable, so
 * Widget can nest a list of these inside its own parcel. writeToParcel and the Parcel constructor
 * handle thirteen fields in one shared order.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetDetail implements Parcelable
{
    @JsonProperty("DashboardWidgetDetail_ID")
    private String dashboardWidgetDetail_ID;
    /**
     * Uses the same DashboardWidget_ID key as Widget to name the owning widget; nothing here
     * checks that the two agree.
     */
    @JsonProperty("DashboardWidget_ID")
    private String dashboardWidget_ID;
    @JsonProperty("WidgetParameter_ID")
    private String widgetParameter_ID;
    /**
     * The name and the value both stay strings; any conversion of the value to another type
     * happens outside this class.
     */
    @JsonProperty("ParamName")
    private String paramName;
    @JsonProperty("ParamValue")
    private String paramValue;
    /**
     * A boxed Boolean, so a missing key leaves null, which is distinct from false. For example, a
     * detail with no IsSelected key is written as a null value and read back as null.
     */
    @JsonProperty("IsSelected")
    private Boolean isSelected;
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
     * A boxed Integer, so an absent MyState stays null through both JSON and parceling.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("DashboardWidgetDetail_ID")
    public String getDashboardWidgetDetail_ID() {
        return dashboardWidgetDetail_ID;
    }

    @JsonProperty("DashboardWidgetDetail_ID")
    public void setDashboardWidgetDetail_ID(String dashboardWidgetDetail_ID) {
        this.dashboardWidgetDetail_ID = dashboardWidgetDetail_ID;
    }

    @JsonProperty("DashboardWidget_ID")
    public String getDashboardWidget_ID() {
        return dashboardWidget_ID;
    }

    @JsonProperty("DashboardWidget_ID")
    public void setDashboardWidget_ID(String dashboardWidget_ID) {
        this.dashboardWidget_ID = dashboardWidget_ID;
    }

    @JsonProperty("WidgetParameter_ID")
    public String getWidgetParameter_ID() {
        return widgetParameter_ID;
    }

    @JsonProperty("WidgetParameter_ID")
    public void setWidgetParameter_ID(String widgetParameter_ID) {
        this.widgetParameter_ID = widgetParameter_ID;
    }

    @JsonProperty("ParamName")
    public String getParamName() {
        return paramName;
    }

    @JsonProperty("ParamName")
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    @JsonProperty("ParamValue")
    public String getParamValue() {
        return paramValue;
    }

    @JsonProperty("ParamValue")
    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * The explicit name ties this getter to the IsSelected key. Otherwise Jackson would infer a
     * property named isSelected from the getIsSelected method name.
     */
    @JsonProperty("IsSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("IsSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor below; reordering or
     * inserting a field here without doing the same there corrupts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dashboardWidgetDetail_ID);
        dest.writeString(this.dashboardWidget_ID);
        dest.writeString(this.widgetParameter_ID);
        dest.writeString(this.paramName);
        dest.writeString(this.paramValue);
        // writeValue tags the Boolean with its type, so null, true and false all round-trip.
        dest.writeValue(this.isSelected);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public WidgetDetail() {
    }

    /**
     * Reads in the same order as writeToParcel and casts the boxed values back; a null written for
     * isSelected or myState is restored as null.
     */
    protected WidgetDetail(Parcel in) {
        this.dashboardWidgetDetail_ID = in.readString();
        this.dashboardWidget_ID = in.readString();
        this.widgetParameter_ID = in.readString();
        this.paramName = in.readString();
        this.paramValue = in.readString();
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Widget passes this CREATOR to createTypedArrayList to rebuild its detail list, and Android
     * also uses it for standalone instances and arrays.
     */
    public static final Parcelable.Creator<WidgetDetail> CREATOR = new Parcelable.Creator<WidgetDetail>() {
        @Override
        public WidgetDetail createFromParcel(Parcel source) {
            return new WidgetDetail(source);
        }

        @Override
        public WidgetDetail[] newArray(int size) {
            return new WidgetDetail[size];
        }
    };
}
