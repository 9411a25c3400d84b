/*
 * Holds three Double totals for a project as a Jackson-bound JSON object, with each PascalCase key
 * repeated on the field, getter and setter so they bind as one property. Values that are unset or
 * absent from the input stay null.
 */
package com.jalvovex.core.model.infobarmodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in incoming JSON are skipped rather than failing the read; under default settings,
 * nulls are still written out as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectInfoBarModel {
    @JsonProperty("OverDueInvoices")
    private Double overDueInvoices;
    @JsonProperty("WorkInProgress")
    private Double workInProgress;
    @JsonProperty("ReadyToBill")
    private Double readyToBill;

    @JsonProperty("OverDueInvoices")
    public Double getOverDueInvoices() {
        return overDueInvoices;
    }

    @JsonProperty("OverDueInvoices")
    public void setOverDueInvoices(Double overDueInvoices) {
        this.overDueInvoices = overDueInvoices;
    }

    @JsonProperty("WorkInProgress")
    public Double getWorkInProgress() {
        return workInProgress;
    }

    @JsonProperty("WorkInProgress")
    public void setWorkInProgress(Double workInProgress) {
        this.workInProgress = workInProgress;
    }

    @JsonProperty("ReadyToBill")
    public Double getReadyToBill() {
        return readyToBill;
    }

    @JsonProperty("ReadyToBill")
    public void setReadyToBill(Double readyToBill) {
        this.readyToBill = readyToBill;
    }
}
