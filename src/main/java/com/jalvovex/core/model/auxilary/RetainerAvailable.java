/*
 * Holds two retainer amounts that map to and from the JSON keys ClientRetainer and
 * ProjectRetainer, and Jackson skips any other keys in the payload.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetainerAvailable {

    /**
     * Boxed Double, so a payload without this key leaves the field null rather than 0.0; callers
     * must check for null before unboxing.
     */
    @JsonProperty("ClientRetainer")
    private Double ClientRetainer;
    @JsonProperty("ProjectRetainer")
    private Double ProjectRetainer;

    @JsonProperty("ClientRetainer")
    public Double getClientRetainer() {
        return ClientRetainer;
    }

    @JsonProperty("ClientRetainer")
    public void setClientRetainer(Double ClientRetainer) {
        this.ClientRetainer = ClientRetainer;
    }

    @JsonProperty("ProjectRetainer")
    public Double getProjectRetainer() {
        return ProjectRetainer;
    }

    @JsonProperty("ProjectRetainer")
    public void setProjectRetainer(Double ProjectRetainer) {
        this.ProjectRetainer = ProjectRetainer;
    }
}
