/*
 * Jackson binding for three nested objects under the keys Delegate, target0 and method0. It reads
 * the same keys as HandleUnsuccessfulResponseFunc, but into the underscore-suffixed types
 * Delegate_, Target0_ and Method0_. A change to either set of types therefore affects only one of
 * the two classes. Missing keys leave fields null.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HandleExceptionFunc {

    @JsonProperty("Delegate")
    private Delegate_ delegate;
    @JsonProperty("target0")
    private Target0_ target0;
    @JsonProperty("method0")
    private Method0_ method0;

    @JsonProperty("Delegate")
    public Delegate_ getDelegate() {
        return delegate;
    }

    @JsonProperty("Delegate")
    public void setDelegate(Delegate_ delegate) {
        this.delegate = delegate;
    }

    @JsonProperty("target0")
    public Target0_ getTarget0() {
        return target0;
    }

    @JsonProperty("target0")
    public void setTarget0(Target0_ target0) {
        this.target0 = target0;
    }

    @JsonProperty("method0")
    public Method0_ getMethod0() {
        return method0;
    }

    @JsonProperty("method0")
    public void setMethod0(Method0_ method0) {
        this.method0 = method0;
    }

}
