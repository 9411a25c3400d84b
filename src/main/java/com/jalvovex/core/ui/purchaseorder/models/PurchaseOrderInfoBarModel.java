/*
 * Carries a set of totals (ordered, received, fiscal year to date and not received) plus a count
 * of open purchase orders, as a plain JSON model. Each value has one field and one getter and
 * setter pair. Every value is stored exactly as given, and nothing here computes NotReceived or
 * any other figure from the rest.
 */
package com.jalvovex.core.ui.purchaseorder.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null values are left out when this model is written, so a bar with only AmountOrdered set writes
 * just that one key. Unlike PurchaseOrder, this class declares no ignoreUnknown setting.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PurchaseOrderInfoBarModel  {


    @JsonProperty("AmountOrdered")
    private Double amountOrdered;
    @JsonProperty("AmountReceived")
    private Double amountReceived;
    @JsonProperty("FiscalYearToDate")
    private Double fiscalYearToDate;
    @JsonProperty("NotReceived")
    private Double notReceived;
    /**
     * An Integer count rather than a Double amount. When it is unset, the key is omitted on
     * output.
     */
    @JsonProperty("OpenPurchaseOrders")
    private Integer openPurchaseOrders;


    /**
     * The field and both accessors carry the same JSON name, so Jackson treats them as one
     * property rather than two.
     */
    @JsonProperty("AmountOrdered")
    public Double getAmountOrdered() {
        return amountOrdered;
    }

    @JsonProperty("AmountOrdered")
    public void setAmountOrdered(Double amountOrdered) {
        this.amountOrdered = amountOrdered;
    }

    @JsonProperty("AmountReceived")
    public Double getAmountReceived() {
        return amountReceived;
    }

    @JsonProperty("AmountReceived")
    public void setAmountReceived(Double amountReceived) {
        this.amountReceived = amountReceived;
    }

    @JsonProperty("FiscalYearToDate")
    public Double getFiscalYearToDate() {
        return fiscalYearToDate;
    }

    @JsonProperty("FiscalYearToDate")
    public void setFiscalYearToDate(Double fiscalYearToDate) {
        this.fiscalYearToDate = fiscalYearToDate;
    }

    @JsonProperty("NotReceived")
    public Double getNotReceived() {
        return notReceived;
    }

    @JsonProperty("NotReceived")
    public void setNotReceived(Double notReceived) {
        this.notReceived = notReceived;
    }

    @JsonProperty("OpenPurchaseOrders")
    public Integer getOpenPurchaseOrders() {
        return openPurchaseOrders;
    }

    @JsonProperty("OpenPurchaseOrders")
    public void setOpenPurchaseOrders(Integer openPurchaseOrders) {
        this.openPurchaseOrders = openPurchaseOrders;
    }

}
