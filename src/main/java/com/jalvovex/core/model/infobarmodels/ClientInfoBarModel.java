/*
 * Carries a client's summary figures as a Jackson-bound JSON object: counts of open, overdue and
 * in-progress items as Integer, and their money totals plus balance and total paid as Double. Each
 * field, its getter and its setter carry the same PascalCase key, so Jackson binds them as one
 * property; change all three together or the names split apart. All values are boxed, so a key
 * missing from the input leaves null rather than zero, and callers must check for null before
 * unboxing.
 */
package com.jalvovex.core.model.infobarmodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys this class does not declare are skipped on reading instead of raising an error, so extra
 * fields in the incoming JSON do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientInfoBarModel {
    @JsonProperty("Balance")
    private Double balance;

    @JsonProperty("OpenInvoicesAmount")
    private Double openInvoicesAmount;

    @JsonProperty("WorkInProgressNo")
    private Integer workInProgressNo;

    @JsonProperty("TotalPaid")
    private Double totalPaid;

    @JsonProperty("OpenInvoicesNo")
    private Integer openInvoicesNo;

    @JsonProperty("OverDueInvoicesNo")
    private Integer overDueInvoicesNo;

    @JsonProperty("WorkInProgressAmount")
    private Double workInProgressAmount;

    @JsonProperty("OverDueInvoicesAmount")
    private Double overDueInvoicesAmount;

    /**
     * Returns the stored boxed value as is, possibly null; Jackson also uses this getter when
     * writing, and with no inclusion rule set a null is written as null unless the mapper is
     * configured otherwise.
     */
    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("WorkInProgressAmount")
    public Double getWorkInProgressAmount() {
        return workInProgressAmount;
    }

    @JsonProperty("WorkInProgressAmount")
    public void setWorkInProgressAmount(Double workInProgressAmount) {
        this.workInProgressAmount = workInProgressAmount;
    }

    @JsonProperty("OpenInvoicesAmount")
    public Double getOpenInvoicesAmount() {
        return openInvoicesAmount;
    }

    @JsonProperty("OpenInvoicesAmount")
    public void setOpenInvoicesAmount(Double openInvoicesAmount) {
        this.openInvoicesAmount = openInvoicesAmount;
    }

    @JsonProperty("TotalPaid")
    public Double getTotalPaid() {
        return totalPaid;
    }

    @JsonProperty("TotalPaid")
    public void setTotalPaid(Double totalPaid) {
        this.totalPaid = totalPaid;
    }

    @JsonProperty("WorkInProgressNo")
    public Integer getWorkInProgressNo() {
        return workInProgressNo;
    }

    @JsonProperty("WorkInProgressNo")
    public void setWorkInProgressNo(Integer workInProgressNo) {
        this.workInProgressNo = workInProgressNo;
    }

    @JsonProperty("OpenInvoicesNo")
    public Integer getOpenInvoicesNo() {
        return openInvoicesNo;
    }

    @JsonProperty("OpenInvoicesNo")
    public void setOpenInvoicesNo(Integer openInvoicesNo) {
        this.openInvoicesNo = openInvoicesNo;
    }

    @JsonProperty("OverDueInvoicesNo")
    public Integer getOverDueInvoicesNo() {
        return overDueInvoicesNo;
    }

    @JsonProperty("OverDueInvoicesNo")
    public void setOverDueInvoicesNo(Integer overDueInvoicesNo) {
        this.overDueInvoicesNo = overDueInvoicesNo;
    }

    @JsonProperty("OverDueInvoicesAmount")
    public Double getOverDueInvoicesAmount() {
        return overDueInvoicesAmount;
    }

    @JsonProperty("OverDueInvoicesAmount")
    public void setOverDueInvoicesAmount(Double overDueInvoicesAmount) {
        this.overDueInvoicesAmount = overDueInvoicesAmount;
    }

}
