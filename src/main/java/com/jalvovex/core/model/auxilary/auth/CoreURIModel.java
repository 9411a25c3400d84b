/*
 * Maps a JSON object holding an ID and four endpoint addresses onto a plain Java object for
 * Jackson, and ignores any other keys. Each key is annotated with the same name on both the field
 * and its getter and setter, so Jackson treats them as one property. Route reads the same five
 * keys plus ReportPath, but this class is not Parcelable.
 */
package com.jalvovex.core.model.auxilary.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoreURIModel {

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

    /**
     * The accessor names use uppercase ID while the field is named iD; the annotation keeps the
     * JSON key as ID for all three.
     */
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

}
