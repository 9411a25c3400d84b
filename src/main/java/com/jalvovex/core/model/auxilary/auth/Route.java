/*
 * Describes one set of service endpoints: an ID, the API, web app, report app and report service
 * addresses, and a report path. Jackson reads it from JSON, and it passes between components as a
 * Parcelable. Unknown JSON keys are skipped. Each known key is annotated with the same name on
 * both the field and its accessors, so Jackson sees one property per key. It carries the same keys
 * as CoreURIModel plus ReportPath, and that extra field is the last value in the Parcel.
 */
package com.jalvovex.core.model.auxilary.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Route implements Parcelable{

    @JsonProperty("ID")
    private String iD;
    @JsonProperty("ApiURI")
    private String apiURI;
    @JsonProperty("WebAppURI")
    private String webAppURI;
    @JsonProperty("ReportAppURI")
    private String reportAppURI;
    @JsonProperty("ReportServiceURI")
    private String reportServiceURI;
    @JsonProperty("ReportPath")
    private String reportPath;

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("ApiURI")
    public String getApiURI() {
        return apiURI;
    }

    @JsonProperty("ApiURI")
    public void setApiURI(String apiURI) {
        this.apiURI = apiURI;
    }

    @JsonProperty("WebAppURI")
    public String getWebAppURI() {
        return webAppURI;
    }

    @JsonProperty("WebAppURI")
    public void setWebAppURI(String webAppURI) {
        this.webAppURI = webAppURI;
    }

    @JsonProperty("ReportAppURI")
    public String getReportAppURI() {
        return reportAppURI;
    }

    @JsonProperty("ReportAppURI")
    public void setReportAppURI(String reportAppURI) {
        this.reportAppURI = reportAppURI;
    }

    @JsonProperty("ReportServiceURI")
    public String getReportServiceURI() {
        return reportServiceURI;
    }

    @JsonProperty("ReportServiceURI")
    public void setReportServiceURI(String reportServiceURI) {
        this.reportServiceURI = reportServiceURI;
    }

    @JsonProperty("ReportPath")
    public String getReportPath() {
        return reportPath;
    }

    @JsonProperty("ReportPath")
    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in field order, and the Parcel constructor must read them in
        // the same order because a Parcel keeps no names, only positions. A null field is written
        // as a null string and read back as null.
        dest.writeString(this.iD);
        dest.writeString(this.apiURI);
        dest.writeString(this.webAppURI);
        dest.writeString(this.reportAppURI);
        dest.writeString(this.reportServiceURI);
        dest.writeString(this.reportPath);
    }

    /**
     * Jackson uses this no-argument constructor to create the object before it applies the
     * annotated setters.
     */
    public Route() {
    }

    protected Route(Parcel in) {
        this.iD = in.readString();
        this.apiURI = in.readString();
        this.webAppURI = in.readString();
        this.reportAppURI = in.readString();
        this.reportServiceURI = in.readString();
        this.reportPath = in.readString();
    }

    /**
     * Android looks up CREATOR by name when a Route is read from a Parcel or Bundle. newArray(n)
     * returns n null slots for Android to fill.
     */
    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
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
