/*
 * Carries two nullable amounts that Jackson reads from JSON: an applied amount and a remaining
 * balance, with unknown keys ignored. The fields are public, so the accessors are not the only way
 * to change them.
 */
package com.jalvovex.core.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAmountModel {

    @JsonProperty("AmountApplied")
    public Double amountApplied;

    @JsonProperty("RemainingBalance")
    public Double remainingBalance;

    public Double getAmountApplied() {
        return amountApplied;
    }

    public void setAmountApplied(Double amountApplied) {
        this.amountApplied = amountApplied;
    }

    public Double getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(Double remainingBalance) {
        this.remainingBalance = remainingBalance;
    }
}
