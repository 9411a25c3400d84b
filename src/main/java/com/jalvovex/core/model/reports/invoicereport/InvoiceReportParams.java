/*
 * Carries the settings for one report request between JSON and Android components. Jackson fills
 * and writes the annotated fields by their capitalised keys, and the Parcelable methods flatten
 * the object into a Parcel. writeToParcel and the Parcel constructor handle token, report ID,
 * route, format, filters, template type, report name and the custom flag in one fixed order, and
 * the two must stay in step. User ID and the parameters map appear only in the JSON form; neither
 * is written to or read from a Parcel.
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
 * Unknown keys in incoming JSON are skipped rather than causing a deserialization failure, so
 * extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceReportParams implements Parcelable {


    @JsonProperty("Token")
    private String token;
    @JsonProperty("Report_ID")
    private String report_ID;
    @JsonProperty("Route")
    private Route route;
    @JsonProperty("ReportFormat")
    private Integer reportFormat;
    /**
     * Starts null, not empty. It stays null unless JSON or setFilters supplies a list, and a null
     * list survives a Parcel round trip as null.
     */
    @JsonProperty("Filters")
    private ArrayList<FilterItem> filters = null;
    @JsonProperty("TemplateType")
    private String templateType;
    @JsonProperty("ReportName")
    private String reportName;
    @JsonProperty("User_ID")
    private String user_ID;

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


    public InvoiceReportParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel data has no field names,
     * so inserting or reordering a read on one side only shifts every later value into the wrong
     * field.
     */
    protected InvoiceReportParams(Parcel in) {
        this.token = in.readString();
        this.report_ID = in.readString();
        this.route =  in.readParcelable(Route.class.getClassLoader());
        // readValue pairs with writeValue, which stores a type tag, so a null format comes back
        // null instead of 0.
        this.reportFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.filters = in.createTypedArrayList(FilterItem.CREATOR);
        this.templateType = in.readString();
        this.reportName = in.readString();
        this.isCustom = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild instances and arrays from a Parcel; it must be
     * public and named CREATOR.
     */
    public static final Creator<InvoiceReportParams> CREATOR = new Creator<InvoiceReportParams>() {
        @Override
        public InvoiceReportParams createFromParcel(Parcel source) {
            return new InvoiceReportParams(source);
        }

        @Override
        public InvoiceReportParams[] newArray(int size) {
            return new InvoiceReportParams[size];
        }
    };

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.report_ID);
        dest.writeParcelable(this.route, flags);
        dest.writeValue(this.reportFormat);
        dest.writeTypedList(this.filters);
        dest.writeString(this.templateType);
        dest.writeString(this.reportName);
        dest.writeValue(this.isCustom);
    }

    public Boolean getCustom() {
        return isCustom;
    }

    public void setCustom(Boolean custom) {
        isCustom = custom;
    }
}
