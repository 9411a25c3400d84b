/*
 * Jackson holder for retry settings read from the DeltaBackOff and MaxNumOfRetries keys.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BackOff {

    /**
     * Kept as a String, so any interval format passes through unparsed.
     */
    @JsonProperty("DeltaBackOff")
    private String deltaBackOff;
    /**
     * Boxed, so an absent count reads as null rather than zero, and callers must check before
     * unboxing.
     */
    @JsonProperty("MaxNumOfRetries")
    private Integer maxNumOfRetries;

    @JsonProperty("DeltaBackOff")
    public String getDeltaBackOff() {
        return deltaBackOff;
    }

    @JsonProperty("DeltaBackOff")
    public void setDeltaBackOff(String deltaBackOff) {
        this.deltaBackOff = deltaBackOff;
    }

    @JsonProperty("MaxNumOfRetries")
    public Integer getMaxNumOfRetries() {
        return maxNumOfRetries;
    }

    @JsonProperty("MaxNumOfRetries")
    public void setMaxNumOfRetries(Integer maxNumOfRetries) {
        this.maxNumOfRetries = maxNumOfRetries;
    }
}
