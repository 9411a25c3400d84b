/*
 * Holds three Double totals for an employee, bound by Jackson to PascalCase JSON keys, with each
 * key repeated on the field, getter and setter. Null fields are left out when written, and since
 * unknown keys are not ignored, a default ObjectMapper rejects input carrying extra keys.
 */
package com.jalvovex.core.model.infobarmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A null total is dropped from the output entirely, so readers see a missing key rather than a
 * null value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeInfoBarModel {
    @JsonProperty("AwaitApproval")
    private Double awaitApproval;
    @JsonProperty("ReadyToBill")
    private Double readyToBill;
    @JsonProperty("UnPaidReimbursables")
    private Double unPaidReimbursables;

    @JsonProperty("AwaitApproval")
    public Double getAwaitApproval() {
        return awaitApproval;
    }

    @JsonProperty("AwaitApproval")
    public void setAwaitApproval(Double awaitApproval) {
        this.awaitApproval = awaitApproval;
    }

    @JsonProperty("UnPaidReimbursables")
    public Double getUnPaidReimbursables() {
        return unPaidReimbursables;
    }

    @JsonProperty("UnPaidReimbursables")
    public void setUnPaidReimbursables(Double unPaidReimbursables) {
        this.unPaidReimbursables = unPaidReimbursables;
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
