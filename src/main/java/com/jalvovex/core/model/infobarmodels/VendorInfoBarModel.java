/*
 * Holds three Double totals for a vendor, bound by Jackson to the PascalCase keys given, with each
 * key repeated on the field, getter and setter; absent keys leave null.
 */
package com.jalvovex.core.model.infobarmodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown incoming keys are ignored rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorInfoBarModel {
    @JsonProperty("WorkInProgress")
    private Double workInProgress;
    @JsonProperty("UnApprovedRecords")
    private Double unApprovedRecords;
    /**
     * The key is matched exactly as spelled here, so renaming it changes which JSON property
     * binds.
     */
    @JsonProperty("UpaidBills")
    private Double upaidBills;

    @JsonProperty("WorkInProgress")
    public Double getWorkInProgress() {
        return workInProgress;
    }

    @JsonProperty("WorkInProgress")
    public void setWorkInProgress(Double workInProgress) {
        this.workInProgress = workInProgress;
    }

    @JsonProperty("UnApprovedRecords")
    public Double getUnApprovedRecords() {
        return unApprovedRecords;
    }

    @JsonProperty("UnApprovedRecords")
    public void setUnApprovedRecords(Double unApprovedRecords) {
        this.unApprovedRecords = unApprovedRecords;
    }

    @JsonProperty("UpaidBills")
    public Double getUpaidBills() {
        return upaidBills;
    }

    @JsonProperty("UpaidBills")
    public void setUpaidBills(Double upaidBills) {
        this.upaidBills = upaidBills;
    }

}
