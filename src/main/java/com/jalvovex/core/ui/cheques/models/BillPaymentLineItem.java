/*
 * Holds one line of a bill payment as a flat bean bound to JSON. Jackson fills it through the
 * annotated setters when reading and reads it back through the annotated getters when writing.
 * Every field is a boxed or reference type whose only initial value is null, so a key missing from
 * the input stays null, and on output the class-level inclusion rule drops those null keys. No
 * method computes or checks anything; each accessor only stores or returns its own field, so
 * fields share no state and no call order is needed.
 */
package com.jalvovex.core.ui.cheques.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * NON_NULL applies to serialization only: a property whose getter returns null is left out of the
 * written JSON, while an empty string, an empty list or a zero amount is still written. Reading is
 * not affected, so a JSON null and an absent key both leave the field null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillPaymentLineItem {
    /**
     * Each JSON key is named on the field, its getter and its setter. The three names must stay
     * identical, because Jackson merges them into one property by that name, and a mismatch would
     * split it into separate properties.
     */
    @JsonProperty("BillPayment_ID")
    private String billPayment_ID;
    @JsonProperty("DiscountAccount_ID")
    private String discountAccount_ID;
    /**
     * Declared as Object, so Jackson binds whatever shape arrives: a JSON object becomes a Map, an
     * array a List, and a scalar a String, Number or Boolean. Callers must check the runtime type
     * before casting.
     */
    @JsonProperty("DisplayDiscountAccount")
    private Object displayDiscountAccount;
    /**
     * Amounts use Float rather than float, so an absent value stays null and is omitted on output
     * instead of becoming 0.0.
     */
    @JsonProperty("AmountDue")
    private Float amountDue;
    @JsonProperty("Discount")
    private Float discount;
    @JsonProperty("Credit")
    private Float credit;
    @JsonProperty("EntityTransaction_ID")
    private String entityTransaction_ID;
    /**
     * Integer codes are kept as raw numbers, and this class attaches no meaning or range check to
     * them.
     */
    @JsonProperty("EntityTransactionType")
    private Integer entityTransactionType;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("MemoPlainText")
    private String memoPlainText;
    @JsonProperty("IsSystemVendorBill")
    private Boolean isSystemVendorBill;
    @JsonProperty("LineEntryType")
    private String lineEntryType;
    /**
     * The explicit null matches the default. A payload without this key therefore serializes with
     * the key omitted rather than as an empty array, and its elements bind untyped, like the
     * Object fields.
     */
    @JsonProperty("ExcludedReimbursables")
    private List<Object> excludedReimbursables = null;
    @JsonProperty("HasTE")
    private Boolean hasTE;
    @JsonProperty("BillPaymentDetail_ID")
    private String billPaymentDetail_ID;
    @JsonProperty("BillNumber")
    private String billNumber;
    /**
     * Dates and timestamps are kept as the strings received. Nothing here parses or validates
     * them, so any format passes through unchanged on a read and write round trip.
     */
    @JsonProperty("BillDueDate")
    private String billDueDate;
    @JsonProperty("BillDate")
    private String billDate;
    @JsonProperty("BillRef")
    private Object billRef;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("CreditAvailable")
    private Float creditAvailable;
    @JsonProperty("AmountPaid")
    private Float amountPaid;
    /**
     * Payee_ID and PayeeID are two distinct JSON keys bound to two separate fields. Setting one
     * leaves the other untouched, and both are written when non-null.
     */
    @JsonProperty("Payee_ID")
    private String payee_ID;
    @JsonProperty("PayeeID")
    private String payeeID;
    @JsonProperty("BillAmount")
    private Float billAmount;
    @JsonProperty("Balance")
    private Float balance;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * Getters are the source Jackson reads when serializing, so a getter returning null is what
     * causes the key to be omitted under NON_NULL.
     */
    @JsonProperty("BillPayment_ID")
    public String getBillPayment_ID() {
        return billPayment_ID;
    }

    @JsonProperty("BillPayment_ID")
    public void setBillPayment_ID(String billPayment_ID) {
        this.billPayment_ID = billPayment_ID;
    }

    @JsonProperty("DiscountAccount_ID")
    public String getDiscountAccount_ID() {
        return discountAccount_ID;
    }

    @JsonProperty("DiscountAccount_ID")
    public void setDiscountAccount_ID(String discountAccount_ID) {
        this.discountAccount_ID = discountAccount_ID;
    }

    @JsonProperty("DisplayDiscountAccount")
    public Object getDisplayDiscountAccount() {
        return displayDiscountAccount;
    }

    @JsonProperty("DisplayDiscountAccount")
    public void setDisplayDiscountAccount(Object displayDiscountAccount) {
        this.displayDiscountAccount = displayDiscountAccount;
    }

    @JsonProperty("AmountDue")
    public Float getAmountDue() {
        return amountDue;
    }

    @JsonProperty("AmountDue")
    public void setAmountDue(Float amountDue) {
        this.amountDue = amountDue;
    }

    @JsonProperty("Discount")
    public Float getDiscount() {
        return discount;
    }

    @JsonProperty("Discount")
    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    @JsonProperty("Credit")
    public Float getCredit() {
        return credit;
    }

    @JsonProperty("Credit")
    public void setCredit(Float credit) {
        this.credit = credit;
    }

    @JsonProperty("EntityTransaction_ID")
    public String getEntityTransaction_ID() {
        return entityTransaction_ID;
    }

    @JsonProperty("EntityTransaction_ID")
    public void setEntityTransaction_ID(String entityTransaction_ID) {
        this.entityTransaction_ID = entityTransaction_ID;
    }

    @JsonProperty("EntityTransactionType")
    public Integer getEntityTransactionType() {
        return entityTransactionType;
    }

    @JsonProperty("EntityTransactionType")
    public void setEntityTransactionType(Integer entityTransactionType) {
        this.entityTransactionType = entityTransactionType;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("MemoPlainText")
    public String getMemoPlainText() {
        return memoPlainText;
    }

    @JsonProperty("MemoPlainText")
    public void setMemoPlainText(String memoPlainText) {
        this.memoPlainText = memoPlainText;
    }

    /**
     * Without the annotation, Jackson would derive the lowercase-initial name isSystemVendorBill
     * from this getter. The annotation pins the capitalized key used in the payload.
     */
    @JsonProperty("IsSystemVendorBill")
    public Boolean getIsSystemVendorBill() {
        return isSystemVendorBill;
    }

    @JsonProperty("IsSystemVendorBill")
    public void setIsSystemVendorBill(Boolean isSystemVendorBill) {
        this.isSystemVendorBill = isSystemVendorBill;
    }

    @JsonProperty("LineEntryType")
    public String getLineEntryType() {
        return lineEntryType;
    }

    @JsonProperty("LineEntryType")
    public void setLineEntryType(String lineEntryType) {
        this.lineEntryType = lineEntryType;
    }

    @JsonProperty("ExcludedReimbursables")
    public List<Object> getExcludedReimbursables() {
        return excludedReimbursables;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object and in the next serialization.
     */
    @JsonProperty("ExcludedReimbursables")
    public void setExcludedReimbursables(List<Object> excludedReimbursables) {
        this.excludedReimbursables = excludedReimbursables;
    }

    @JsonProperty("HasTE")
    public Boolean getHasTE() {
        return hasTE;
    }

    @JsonProperty("HasTE")
    public void setHasTE(Boolean hasTE) {
        this.hasTE = hasTE;
    }

    @JsonProperty("BillPaymentDetail_ID")
    public String getBillPaymentDetail_ID() {
        return billPaymentDetail_ID;
    }

    @JsonProperty("BillPaymentDetail_ID")
    public void setBillPaymentDetail_ID(String billPaymentDetail_ID) {
        this.billPaymentDetail_ID = billPaymentDetail_ID;
    }

    @JsonProperty("BillNumber")
    public String getBillNumber() {
        return billNumber;
    }

    @JsonProperty("BillNumber")
    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    @JsonProperty("BillDueDate")
    public String getBillDueDate() {
        return billDueDate;
    }

    @JsonProperty("BillDueDate")
    public void setBillDueDate(String billDueDate) {
        this.billDueDate = billDueDate;
    }

    @JsonProperty("BillDate")
    public String getBillDate() {
        return billDate;
    }

    @JsonProperty("BillDate")
    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    /**
     * Bound untyped like the other Object fields, so its runtime class depends on the JSON value
     * received, for example a Map for an object or null when absent.
     */
    @JsonProperty("BillRef")
    public Object getBillRef() {
        return billRef;
    }

    @JsonProperty("BillRef")
    public void setBillRef(Object billRef) {
        this.billRef = billRef;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    /**
     * CreditAvailable, AmountPaid, BillAmount and Balance are stored independently. Nothing here
     * derives Balance from the other amounts or keeps them consistent, so changing AmountPaid
     * leaves Balance as it was.
     */
    @JsonProperty("CreditAvailable")
    public Float getCreditAvailable() {
        return creditAvailable;
    }

    @JsonProperty("CreditAvailable")
    public void setCreditAvailable(Float creditAvailable) {
        this.creditAvailable = creditAvailable;
    }

    @JsonProperty("AmountPaid")
    public Float getAmountPaid() {
        return amountPaid;
    }

    @JsonProperty("AmountPaid")
    public void setAmountPaid(Float amountPaid) {
        this.amountPaid = amountPaid;
    }

    @JsonProperty("Payee_ID")
    public String getPayee_ID() {
        return payee_ID;
    }

    @JsonProperty("Payee_ID")
    public void setPayee_ID(String payee_ID) {
        this.payee_ID = payee_ID;
    }

    @JsonProperty("PayeeID")
    public String getPayeeID() {
        return payeeID;
    }

    @JsonProperty("PayeeID")
    public void setPayeeID(String payeeID) {
        this.payeeID = payeeID;
    }

    @JsonProperty("BillAmount")
    public Float getBillAmount() {
        return billAmount;
    }

    @JsonProperty("BillAmount")
    public void setBillAmount(Float billAmount) {
        this.billAmount = billAmount;
    }

    @JsonProperty("Balance")
    public Float getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Float balance) {
        this.balance = balance;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * Stored as a raw Integer, and no set of allowed values is enforced here.
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     * Like every setter here, it overwrites without validation, so a later read returns exactly
     * the last value set, including null.
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

}
