/*
 * Carries two version strings, keyed "ApiVersion" and "DatabaseVersion" in JSON, which Jackson
 * reads and writes through the annotated accessors.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null fields are left out when serializing, and the keys that are present are written in the
 * order listed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ApiVersion",
    "DatabaseVersion"
})
public class CoreApi {

    @JsonProperty("ApiVersion")
    private String apiVersion;
    @JsonProperty("DatabaseVersion")
    private String databaseVersion;

    @JsonProperty("ApiVersion")
    public String getApiVersion() {
        return apiVersion;
    }

    @JsonProperty("ApiVersion")
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @JsonProperty("DatabaseVersion")
    public String getDatabaseVersion() {
        return databaseVersion;
    }

    @JsonProperty("DatabaseVersion")
    public void setDatabaseVersion(String databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

}
