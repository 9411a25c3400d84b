/*
 * Maps one invoice entry from a server JSON response onto public fields, and inherits the audit
 * and state fields from BaseObjectModel so one object holds both. Jackson matches each capitalised
 * key through the annotated field or accessor and leaves keys the class does not name unread.
 * Amounts, flags and status are boxed Double, Boolean and Integer values, so any of them is null
 * when the server omits it. Nothing here computes or cross-checks totals.
 */
package com.jalvovex.core.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Declared here as well as on the parent, so this class's own mapping also skips unknown keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceListModel extends BaseObjectModel{
    /**
     * Invoice_ID and InvoiceNumber are separate keys, and both stay as strings.
     */
    @JsonProperty("Invoice_ID")
    public String invoice_ID;
    @JsonProperty("InvoiceNumber")
    public String invoiceNumber;
    /**
     * Dates stay as the server's strings; no parsing or time-zone handling happens here.
     */
    @JsonProperty("InvoiceDate")
    public String invoiceDate;
    @JsonProperty("Project_ID")
    public String project_ID;
    /**
     * Money values are Doubles as received; code that unboxes or sums them must handle null.
     */
    @JsonProperty("InvoiceAmount")
    public Double invoiceAmount;
    @JsonProperty("DisplayProject")
    public String displayProject;
    /**
     * An Integer code passed through from the server; this class does not map it to names.
     */
    @JsonProperty("InvoiceStatus")
    public Integer invoiceStatus;
    @JsonProperty("DueDate")
    public String dueDate;
    /**
     * Client_ID and ClientID are separate JSON keys held in separate fields; setting one does not
     * change the other.
     */
    @JsonProperty("Client_ID")
    public String client_ID;
    @JsonProperty("ClientID")
    public String clientID;
    @JsonProperty("AmountPaid")
    public Double amountPaid;
    /**
     * The flags are Boolean, so absent means null, not false; a test such as if (isDraft) throws
     * when the value is null.
     */
    @JsonProperty("IsManualInvoice")
    public Boolean isManualInvoice;
    @JsonProperty("IsLateFeeInv")
    public Boolean isLateFeeInv;
    @JsonProperty("IsDraft")
    public Boolean isDraft;
    @JsonProperty("IsVoidInvoice")
    public Boolean isVoidInvoice;
    /**
     * Read as sent; it is not derived from InvoiceAmount, AmountPaid or Discount.
     */
    @JsonProperty("Balance")
    public Double balance;
    @JsonProperty("Discount")
    public Double discount;
    @JsonProperty("ServiceAmt")
    public Double serviceAmt;
    @JsonProperty("ExpAmt")
    public Double expAmt;
    @JsonProperty("IsJointInvoice")
    public Boolean isJointInvoice;
    @JsonProperty("InvoiceDetail_ID")
    public String invoiceDetail_ID;

    /**
     * The field and accessors are both public and annotated, so code may read either way; the
     * accessors add no checks.
     */
    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @JsonProperty("InvoiceDate")
    public String getInvoiceDate() {
        return invoiceDate;
    }

    @JsonProperty("InvoiceDate")
    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("InvoiceAmount")
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    @JsonProperty("InvoiceAmount")
    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("InvoiceStatus")
    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    @JsonProperty("InvoiceStatus")
    public void setInvoiceStatus(Integer invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    @JsonProperty("DueDate")
    public String getDueDate() {
        return dueDate;
    }

    @JsonProperty("DueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("AmountPaid")
    public Double getAmountPaid() {
        return amountPaid;
    }

    @JsonProperty("AmountPaid")
    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    @JsonProperty("IsManualInvoice")
    public Boolean getIsManualInvoice() {
        return isManualInvoice;
    }

    @JsonProperty("IsManualInvoice")
    public void setIsManualInvoice(Boolean isManualInvoice) {
        this.isManualInvoice = isManualInvoice;
    }

    @JsonProperty("IsLateFeeInv")
    public Boolean getIsLateFeeInv() {
        return isLateFeeInv;
    }

    @JsonProperty("IsLateFeeInv")
    public void setIsLateFeeInv(Boolean isLateFeeInv) {
        this.isLateFeeInv = isLateFeeInv;
    }

    @JsonProperty("IsDraft")
    public Boolean getIsDraft() {
        return isDraft;
    }

    @JsonProperty("IsDraft")
    public void setIsDraft(Boolean isDraft) {
        this.isDraft = isDraft;
    }

    @JsonProperty("IsVoidInvoice")
    public Boolean getIsVoidInvoice() {
        return isVoidInvoice;
    }

    @JsonProperty("IsVoidInvoice")
    public void setIsVoidInvoice(Boolean isVoidInvoice) {
        this.isVoidInvoice = isVoidInvoice;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("Discount")
    public Double getDiscount() {
        return discount;
    }

    @JsonProperty("Discount")
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @JsonProperty("ServiceAmt")
    public Double getServiceAmt() {
        return serviceAmt;
    }

    @JsonProperty("ServiceAmt")
    public void setServiceAmt(Double serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    @JsonProperty("ExpAmt")
    public Double getExpAmt() {
        return expAmt;
    }

    @JsonProperty("ExpAmt")
    public void setExpAmt(Double expAmt) {
        this.expAmt = expAmt;
    }

    @JsonProperty("IsJointInvoice")
    public Boolean getIsJointInvoice() {
        return isJointInvoice;
    }

    @JsonProperty("IsJointInvoice")
    public void setIsJointInvoice(Boolean isJointInvoice) {
        this.isJointInvoice = isJointInvoice;
    }

    /**
     * A plain accessor with no annotation; renaming it away from the field's implicit name would
     * split it into a second JSON property.
     */
    public String getInvoiceDetail_ID() {
        return invoiceDetail_ID;
    }

    /**
     * Like the getter, it is linked to the InvoiceDetail_ID key only through the field's name.
     */
    public void setInvoiceDetail_ID(String invoiceDetail_ID) {
        this.invoiceDetail_ID = invoiceDetail_ID;
    }
}
