/*
 * Binds the JSON object under HttpClient's MessageHandler key: a nested InnerHandler, several
 * scalar settings and three lists, all through Jackson property binding. Of the lists, only
 * UnsuccessfulResponseHandlers has a typed element class, so its entries become
 * UnsuccessfulResponseHandler instances. ExecuteInterceptors and ExceptionHandlers hold generic
 * Jackson values. Accessors only read and write fields, and the getters hand out the stored list
 * itself, so changes made by a caller show up in this object.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Extra keys are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageHandler {

    @JsonProperty("InnerHandler")
    private InnerHandler innerHandler;
    @JsonProperty("ApplicationName")
    private String applicationName;
    @JsonProperty("IsLoggingEnabled")
    private Boolean isLoggingEnabled;
    @JsonProperty("FollowRedirect")
    private Boolean followRedirect;
    @JsonProperty("NumRedirects")
    private Integer numRedirects;
    @JsonProperty("NumTries")
    private Integer numTries;
    @JsonProperty("ExecuteInterceptors")
    private List<Object> executeInterceptors = null;
    @JsonProperty("ExceptionHandlers")
    private List<Object> exceptionHandlers = null;
    @JsonProperty("UnsuccessfulResponseHandlers")
    private List<UnsuccessfulResponseHandler> unsuccessfulResponseHandlers = null;


    @JsonProperty("UnsuccessfulResponseHandlers")
    public List<UnsuccessfulResponseHandler> getUnsuccessfulResponseHandlers() {
        return unsuccessfulResponseHandlers;
    }

    @JsonProperty("UnsuccessfulResponseHandlers")
    public void setUnsuccessfulResponseHandlers(List<UnsuccessfulResponseHandler> unsuccessfulResponseHandlers) {
        this.unsuccessfulResponseHandlers = unsuccessfulResponseHandlers;
    }

    @JsonProperty("ExceptionHandlers")
    public List<Object> getExceptionHandlers() {
        return exceptionHandlers;
    }

    @JsonProperty("ExceptionHandlers")
    public void setExceptionHandlers(List<Object> exceptionHandlers) {
        this.exceptionHandlers = exceptionHandlers;
    }

    @JsonProperty("ExecuteInterceptors")
    public List<Object> getExecuteInterceptors() {
        return executeInterceptors;
    }

    @JsonProperty("ExecuteInterceptors")
    public void setExecuteInterceptors(List<Object> executeInterceptors) {
        this.executeInterceptors = executeInterceptors;
    }

    @JsonProperty("NumTries")
    public Integer getNumTries() {
        return numTries;
    }

    @JsonProperty("NumTries")
    public void setNumTries(Integer numTries) {
        this.numTries = numTries;
    }

    @JsonProperty("NumRedirects")
    public Integer getNumRedirects() {
        return numRedirects;
    }

    @JsonProperty("NumRedirects")
    public void setNumRedirects(Integer numRedirects) {
        this.numRedirects = numRedirects;
    }

    @JsonProperty("FollowRedirect")
    public Boolean getFollowRedirect() {
        return followRedirect;
    }

    @JsonProperty("FollowRedirect")
    public void setFollowRedirect(Boolean followRedirect) {
        this.followRedirect = followRedirect;
    }

    @JsonProperty("IsLoggingEnabled")
    public Boolean getIsLoggingEnabled() {
        return isLoggingEnabled;
    }

    @JsonProperty("IsLoggingEnabled")
    public void setIsLoggingEnabled(Boolean isLoggingEnabled) {
        this.isLoggingEnabled = isLoggingEnabled;
    }

    @JsonProperty("ApplicationName")
    public String getApplicationName() {
        return applicationName;
    }

    @JsonProperty("ApplicationName")
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    @JsonProperty("InnerHandler")
    public InnerHandler getInnerHandler() {
        return innerHandler;
    }

    @JsonProperty("InnerHandler")
    public void setInnerHandler(InnerHandler innerHandler) {
        this.innerHandler = innerHandler;
    }

}
