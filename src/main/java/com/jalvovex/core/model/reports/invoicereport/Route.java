/*
 * Holds four location strings for a report service. Jackson reads and writes them under
 * capitalised keys, and the Parcel form flattens them as four strings in declaration order, which
 * the Parcel constructor reads back in that same order.
 */
package com.jalvovex.core.model.reports.invoicereport;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown JSON keys are ignored, and serialized output lists the four keys in the order given
 * here.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonPropertyOrder({
        "ReportAppURI",
        "ApiURI",
        "ReportPath",
        "ReportServiceURI"
})
public class Route implements Parcelable {

    // Each field and its getter and setter carry the same key, so Jackson treats them as one
    // property.
    @JsonProperty("ReportAppURI")
    private String reportAppURI;
    @JsonProperty("ApiURI")
    private String apiURI;
    @JsonProperty("ReportPath")
    private String reportPath;
    @JsonProperty("ReportServiceURI")
    private String reportServiceURI;

    @JsonProperty("ReportAppURI")
    public String getReportAppURI() {
        return reportAppURI;
    }

    @JsonProperty("ReportAppURI")
    public void setReportAppURI(String reportAppURI) {
        this.reportAppURI = reportAppURI;
    }

    @JsonProperty("ApiURI")
    public String getApiURI() {
        return apiURI;
    }

    @JsonProperty("ApiURI")
    public void setApiURI(String apiURI) {
        this.apiURI = apiURI;
    }

    @JsonProperty("ReportPath")
    public String getReportPath() {
        return reportPath;
    }

    @JsonProperty("ReportPath")
    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    @JsonProperty("ReportServiceURI")
    public String getReportServiceURI() {
        return reportServiceURI;
    }

    @JsonProperty("ReportServiceURI")
    public void setReportServiceURI(String reportServiceURI) {
        this.reportServiceURI = reportServiceURI;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    // writeString accepts null, so any unset URI or path is written and later restored as null.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reportAppURI);
        dest.writeString(this.apiURI);
        dest.writeString(this.reportPath);
        dest.writeString(this.reportServiceURI);
    }

    public Route() {
    }

    // Must read in the same order writeToParcel writes: app URI, API URI, report path, service
    // URI. A swap would silently exchange two strings, since all four share one type.
    protected Route(Parcel in) {
        this.reportAppURI = in.readString();
        this.apiURI = in.readString();
        this.reportPath = in.readString();
        this.reportServiceURI = in.readString();
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
