/*
 * Carries a version report for Jackson: an API version string and a database version of any JSON
 * shape. Null properties are left out of the output, and ApiVersion is written before
 * DatabaseVersion.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({        "ApiVersion",        "DatabaseVersion"})
public class HostApi {

    @JsonProperty("ApiVersion")
    private String apiVersion;
    // Typed as Object, so Jackson binds any JSON here. A string or number stays scalar, an object
    // becomes a Map and an array becomes a List, so callers must check the type before casting.
    @JsonProperty("DatabaseVersion")
    private Object databaseVersion;

    @JsonProperty("ApiVersion")
    public String getApiVersion() {
        return apiVersion;
    }

    @JsonProperty("ApiVersion")
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @JsonProperty("DatabaseVersion")
    public Object getDatabaseVersion() {
        return databaseVersion;
    }

    @JsonProperty("DatabaseVersion")
    public void setDatabaseVersion(Object databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

}
