/*
 * Holds the common payment properties as protected fields that subclasses can read and set
 * directly. Jackson maps each field to its JSON key through the annotated getters and setters, and
 * unknown keys are ignored on input.
 */
package com.jalvovex.core.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The payment fields Payment shares; Payment parcels them itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentBaseModel extends BaseObjectModel {

    /**
     * Every field here is a reference type, so any key absent from the JSON leaves its field null
     * rather than a default value.
     */
    @JsonProperty("Payment_ID")
    protected String payment_ID;
    @JsonProperty("PaymentDate")
    protected String paymentDate;
    @JsonProperty("Reference")
    protected String reference;
    @JsonProperty("Note")
    protected String note;
    /**
     * Client_ID and ClientID are two distinct keys held in two fields; neither setter touches the
     * other.
     */
    @JsonProperty("Client_ID")
    protected String client_ID;
    /**
     * Method holds an Integer code exactly as received; this class does no mapping to named values
     * and does no range check.
     */
    @JsonProperty("Method")
    protected Integer method;
    @JsonProperty("ClientID")
    protected String clientID;
    /**
     * Amount is kept as the JSON string rather than a number, so any arithmetic needs an explicit
     * parse by the caller.
     */
    @JsonProperty("Amount")
    protected String amount;

    @JsonProperty("Payment_ID")
    public String getPayment_ID() {
        return payment_ID;
    }

    @JsonProperty("Payment_ID")
    public void setPayment_ID(String payment_ID) {
        this.payment_ID = payment_ID;
    }

    @JsonProperty("PaymentDate")
    public String getPaymentDate() {
        return paymentDate;
    }

    @JsonProperty("PaymentDate")
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @JsonProperty("Reference")
    public String getReference() {
        return reference;
    }

    @JsonProperty("Reference")
    public void setReference(String reference) {
        this.reference = reference;
    }

    @JsonProperty("Note")
    public String getNote() {
        return note;
    }

    @JsonProperty("Note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("Method")
    public Integer getMethod() {
        return method;
    }

    @JsonProperty("Method")
    public void setMethod(Integer method) {
        this.method = method;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("Amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
