/*
 * Binds one element of MessageHandler's UnsuccessfulResponseHandlers list into a nested BackOff
 * object, a MaxTimeSpan string and two further nested objects, each in its own class. Accessors
 * only read and assign, leaving values as parsed.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnsuccessfulResponseHandler {

    @JsonProperty("BackOff")
    private BackOff backOff;
    @JsonProperty("MaxTimeSpan")
    private String maxTimeSpan;
    @JsonProperty("HandleUnsuccessfulResponseFunc")
    private HandleUnsuccessfulResponseFunc handleUnsuccessfulResponseFunc;
    @JsonProperty("HandleExceptionFunc")
    private HandleExceptionFunc handleExceptionFunc;

    @JsonProperty("BackOff")
    public BackOff getBackOff() {
        return backOff;
    }

    @JsonProperty("BackOff")
    public void setBackOff(BackOff backOff) {
        this.backOff = backOff;
    }

    @JsonProperty("MaxTimeSpan")
    public String getMaxTimeSpan() {
        return maxTimeSpan;
    }

    @JsonProperty("MaxTimeSpan")
    public void setMaxTimeSpan(String maxTimeSpan) {
        this.maxTimeSpan = maxTimeSpan;
    }

    @JsonProperty("HandleUnsuccessfulResponseFunc")
    public HandleUnsuccessfulResponseFunc getHandleUnsuccessfulResponseFunc() {
        return handleUnsuccessfulResponseFunc;
    }

    @JsonProperty("HandleUnsuccessfulResponseFunc")
    public void setHandleUnsuccessfulResponseFunc(HandleUnsuccessfulResponseFunc handleUnsuccessfulResponseFunc) {
        this.handleUnsuccessfulResponseFunc = handleUnsuccessfulResponseFunc;
    }

    @JsonProperty("HandleExceptionFunc")
    public HandleExceptionFunc getHandleExceptionFunc() {
        return handleExceptionFunc;
    }

    @JsonProperty("HandleExceptionFunc")
    public void setHandleExceptionFunc(HandleExceptionFunc handleExceptionFunc) {
        this.handleExceptionFunc = handleExceptionFunc;
    }


}
