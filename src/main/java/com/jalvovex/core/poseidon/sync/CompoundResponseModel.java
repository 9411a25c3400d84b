/*
 * Pairs one network fetch result with the time it was received, any exception raised and the
 * argument bundle of the request; the constructor sets all four and each can be replaced later.
 */
package com.jalvovex.core.poseidon.sync;

import android.os.Bundle;

import org.joda.time.DateTime;

/**
 * Holds a network response together with its time, error and request arguments.
 */
public class CompoundResponseModel {
    private Object response;
    private DateTime responseTime;
    /**
     * Typed as Exception, so callers get the whole exception object with its type and cause, not
     * only its text.
     */
    private Exception errorMessage;
    private Bundle bundleArgs;

    public CompoundResponseModel(Object response, DateTime responseTime, Exception errorMessage, Bundle bundleArgs) {
        this.response = response;
        this.responseTime = responseTime;
        this.errorMessage = errorMessage;
        this.bundleArgs = bundleArgs;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public DateTime getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(DateTime responseTime) {
        this.responseTime = responseTime;
    }

    public Exception getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Exception errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Bundle getBundleArgs() {
        return bundleArgs;
    }

    public void setBundleArgs(Bundle bundleArgs) {
        this.bundleArgs = bundleArgs;
    }
}
