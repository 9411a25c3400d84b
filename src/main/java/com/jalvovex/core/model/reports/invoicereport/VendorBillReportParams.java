/*
 * Carries the settings for a vendor-bill report request, moving between JSON through Jackson and
 * between Android components through a Parcel. It keeps the same fields as InvoiceReportParams in
 * this package plus a display name. Its Parcel layout matches that class up to the report name,
 * then adds the display name before the custom flag. User ID and the parameters map exist only in
 * the JSON form and are not parcelled.
 */
package com.jalvovex.core.model.reports.invoicereport;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.apifilter.FilterItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unknown JSON keys are skipped, so extra server fields do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorBillReportParams implements Parcelable {


    @JsonProperty("Token")
    private String token;
    @JsonProperty("Report_ID")
    private String report_ID;
    @JsonProperty("Route")
    private Route route;
    @JsonProperty("ReportFormat")
    private Integer reportFormat;
    /**
     * Null by default. Without a Filters key or a setFilters call it stays null, and
     * writeTypedList and createTypedArrayList keep that null across a Parcel.
     */
    @JsonProperty("Filters")
    private ArrayList<FilterItem> filters = null;
    @JsonProperty("TemplateType")
    private String templateType;
    @JsonProperty("ReportName")
    private String reportName;
    @JsonProperty("User_ID")
    private String user_ID;

    @JsonProperty("DisplayReportName")
    private String displayReportName;

    @JsonProperty("IsCustom")
    private Boolean isCustom;


    @JsonProperty("Parameters")
    private HashMap<String,String> parameters;





    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReport_ID() {
        return report_ID;
    }

    public void setReport_ID(String report_ID) {
        this.report_ID = report_ID;
    }

    public Route getRoute() {
        return route;
    }

    public String getDisplayReportName() {
        return displayReportName;
    }

    public void setDisplayReportName(String displayReportName) {
        this.displayReportName = displayReportName;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public Integer getReportFormat() {
        return reportFormat;
    }

    public void setReportFormat(Integer reportFormat) {
        this.reportFormat = reportFormat;
    }

    public ArrayList<FilterItem> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<FilterItem> filters) {
        this.filters = filters;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getUser_ID() {
        return user_ID;
    }

    public void setUser_ID(String user_ID) {
        this.user_ID = user_ID;
    }


    public VendorBillReportParams() {
    }

    /**
     * Reads in the exact order writeToParcel writes. The display name sits between the report name
     * and the custom flag, so moving it on one side only would hand its string to another field.
     */
    protected VendorBillReportParams(Parcel in) {
        this.token = in.readString();
        this.report_ID = in.readString();
        // readParcelable reads the class name written by writeParcelable and uses Route's class
        // loader to find its CREATOR; a null route round-trips as null.
        this.route = (Route) in.readParcelable(Route.class.getClassLoader());
        this.reportFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.filters = in.createTypedArrayList(FilterItem.CREATOR);
        this.templateType = in.readString();
        this.reportName = in.readString();
        this.displayReportName = in.readString();
        this.isCustom = (Boolean) in.readValue(Boolean.class.getClassLoader());

    }

    /**
     * Static factory that Android looks up by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VendorBillReportParams> CREATOR = new Creator<VendorBillReportParams>() {
        @Override
        public VendorBillReportParams createFromParcel(Parcel source) {
            return new VendorBillReportParams(source);
        }

        @Override
        public VendorBillReportParams[] newArray(int size) {
            return new VendorBillReportParams[size];
        }
    };

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Integer and Boolean use writeValue so that null survives; the Strings use writeString, which
     * also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.report_ID);
        dest.writeParcelable(this.route, flags);
        dest.writeValue(this.reportFormat);
        dest.writeTypedList(this.filters);
        dest.writeString(this.templateType);
        dest.writeString(this.reportName);
        dest.writeString(this.displayReportName);
        dest.writeValue(this.isCustom);
    }

    public Boolean getCustom() {
        return isCustom;
    }

    public void setCustom(Boolean custom) {
        isCustom = custom;
    }
}
