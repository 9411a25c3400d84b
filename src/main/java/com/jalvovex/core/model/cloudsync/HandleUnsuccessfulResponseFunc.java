/*
 * Jackson binding for three nested objects under Delegate, target0 and method0, read into
 * Delegate, Target0 and Method0. HandleExceptionFunc reads the same keys into underscore-suffixed
 * types, so edits to these three types do not reach it. Missing keys leave fields null, and
 * unknown keys are skipped.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HandleUnsuccessfulResponseFunc {

    @JsonProperty("Delegate")
    private Delegate delegate;
    @JsonProperty("target0")
    private Target0 target0;
    @JsonProperty("method0")
    private Method0 method0;

    @JsonProperty("Delegate")
    public Delegate getDelegate() {
        return delegate;
    }

    @JsonProperty("Delegate")
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @JsonProperty("target0")
    public Target0 getTarget0() {
        return target0;
    }

    @JsonProperty("target0")
    public void setTarget0(Target0 target0) {
        this.target0 = target0;
    }

    @JsonProperty("method0")
    public Method0 getMethod0() {
        return method0;
    }

    @JsonProperty("method0")
    public void setMethod0(Method0 method0) {
        this.method0 = method0;
    }

}
