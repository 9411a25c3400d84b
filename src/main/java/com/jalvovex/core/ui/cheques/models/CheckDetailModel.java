/*
 * Describes one check, or bill payment, record that Jackson maps to and from JSON using the
 * capitalised property names in the annotations. The record carries the payee, account, amount,
 * status flags and audit stamps, plus line-item lists of CheckItem, ExpenseLineItem and
 * BillPaymentLineItem entries. Most accessors pass values straight through, and no method checks
 * or links one field against another. Three getters stand apart: CheckMemo, UserPrompts and
 * CustomFields return an empty value in place of null. Because the annotated getters are what
 * Jackson serialises, those three properties appear in output even when their fields were never
 * set.
 */
package com.jalvovex.core.ui.cheques.models;

import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Unknown JSON properties are skipped when reading rather than failing the read. On writing,
 * NON_NULL drops any property whose getter returns null, so absent data is omitted rather than
 * sent as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckDetailModel {

    /**
     * Payee_ID and PayeeID are separate JSON properties held in separate fields. Setting one never
     * fills in the other, so code that reads one must not expect the other to follow it.
     */
    @JsonProperty("Payee_ID")
    private String payee_ID;
    /**
     * Boxed Double, so a missing Amount stays null rather than 0.0, and unboxing it without a null
     * check throws NullPointerException.
     */
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("PayeeID")
    private String payeeID;
    @JsonProperty("PayeeType")
    private Integer payeeType;
    @JsonProperty("IsEFT")
    private Boolean isEFT;
    @JsonProperty("Address")
    private AddressModel address;
    /**
     * The three line-item lists start out null, and their getters return that null unchanged. This
     * differs from UserPrompts and CustomFields, so callers must null-check before iterating any
     * of these three lists.
     */
    @JsonProperty("CheckItems")
    private ArrayList<CheckItem> checkItems = null;
    @JsonProperty("ExpenseLineItem")
    private ArrayList<ExpenseLineItem> expenseLineItem = null;
    @JsonProperty("CheckMemo")
    private String checkMemo;
    @JsonProperty("CheckMemoPlainText")
    private String checkMemoPlainText;
    @JsonProperty("BillPaymentLineItem")
    private ArrayList<BillPaymentLineItem> billPaymentLineItem = null;
    /**
     * Jackson fills each ServerException entry from the UserPrompts array in the JSON. The getter
     * below replaces null with an empty list.
     */
    @JsonProperty("UserPrompts")
    private ArrayList<ServerException> userPrompts;
    /**
     * Declared as Object, so Jackson binds whatever JSON shape arrives: an object becomes a Map,
     * an array becomes a List, and a scalar becomes a String, Number or Boolean. Callers must
     * check the runtime type before using it.
     */
    @JsonProperty("AccountSplits")
    private Object accountSplits;
    @JsonProperty("CustomFields")
    private ArrayList<CustomFieldModel> customFields;
    @JsonProperty("Check_ID")
    private String check_ID;
    @JsonProperty("BillPayment_ID")
    private String billPayment_ID;
    /**
     * Account_ID and AccountID are separate properties, with no syncing between them, in the same
     * way as the payee pair above.
     */
    @JsonProperty("Account_ID")
    private String account_ID;
    @JsonProperty("AccountID")
    private String accountID;
    @JsonProperty("AccountName")
    private String accountName;
    @JsonProperty("DisplayAccount")
    private String displayAccount;
    @JsonProperty("PayeeFullName")
    private String payeeFullName;
    @JsonProperty("CheckNumber")
    private String checkNumber;
    /**
     * Dates and timestamps here stay as the raw strings from the JSON, and nothing in this class
     * parses or checks their format.
     */
    @JsonProperty("CheckDate")
    private String checkDate;
    @JsonProperty("PrintStatus")
    private Integer printStatus;
    @JsonProperty("IsBillPayment")
    private Boolean isBillPayment;
    @JsonProperty("IsVoid")
    private Boolean isVoid;
    @JsonProperty("Attachments")
    private Integer attachments;
    @JsonProperty("AccountType")
    private Integer accountType;
    @JsonProperty("CloudFeedLinked")
    private Boolean cloudFeedLinked;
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
     * Named IsPayrollCheck by the annotation on the field. The accessors at the end of the class
     * carry no annotation of their own.
     */
    @JsonProperty("IsPayrollCheck")
    private Boolean isPayrollCheck;

    @JsonProperty("Payee_ID")
    public String getPayee_ID() {
        return payee_ID;
    }

    @JsonProperty("Payee_ID")
    public void setPayee_ID(String payee_ID) {
        this.payee_ID = payee_ID;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("PayeeID")
    public String getPayeeID() {
        return payeeID;
    }

    @JsonProperty("PayeeID")
    public void setPayeeID(String payeeID) {
        this.payeeID = payeeID;
    }

    @JsonProperty("PayeeType")
    public Integer getPayeeType() {
        return payeeType;
    }

    @JsonProperty("PayeeType")
    public void setPayeeType(Integer payeeType) {
        this.payeeType = payeeType;
    }

    @JsonProperty("IsEFT")
    public Boolean getIsEFT() {
        return isEFT;
    }

    @JsonProperty("IsEFT")
    public void setIsEFT(Boolean isEFT) {
        this.isEFT = isEFT;
    }

    @JsonProperty("Address")
    public AddressModel getAddress() {
        return address;
    }

    @JsonProperty("Address")
    public void setAddress(AddressModel address) {
        this.address = address;
    }

    @JsonProperty("CheckItems")
    public ArrayList<CheckItem> getCheckItems() {
        return checkItems;
    }

    @JsonProperty("CheckItems")
    public void setCheckItems(ArrayList<CheckItem> checkItems) {
        this.checkItems = checkItems;
    }

    @JsonProperty("ExpenseLineItem")
    public ArrayList<ExpenseLineItem> getExpenseLineItem() {
        return expenseLineItem;
    }

    @JsonProperty("ExpenseLineItem")
    public void setExpenseLineItem(ArrayList<ExpenseLineItem> expenseLineItem) {
        this.expenseLineItem = expenseLineItem;
    }

    /**
     * Returns "" when no memo was set, so callers can use the result without a null check. Since
     * serialisation goes through this getter, an unset memo is written as "" rather than being
     * left out under NON_NULL.
     */
    @JsonProperty("CheckMemo")
    public String getCheckMemo() {
        if (checkMemo != null) {
            return checkMemo;
        }
        return "";
    }

    @JsonProperty("CheckMemo")
    public void setCheckMemo(String checkMemo) {
        this.checkMemo = checkMemo;
    }

    @JsonProperty("CheckMemoPlainText")
    public String getCheckMemoPlainText() {
        return checkMemoPlainText;
    }

    @JsonProperty("CheckMemoPlainText")
    public void setCheckMemoPlainText(String checkMemoPlainText) {
        this.checkMemoPlainText = checkMemoPlainText;
    }

    @JsonProperty("BillPaymentLineItem")
    public ArrayList<BillPaymentLineItem> getBillPaymentLineItem() {
        return billPaymentLineItem;
    }

    @JsonProperty("BillPaymentLineItem")
    public void setBillPaymentLineItem(ArrayList<BillPaymentLineItem> billPaymentLineItem) {
        this.billPaymentLineItem = billPaymentLineItem;
    }

    /**
     * When the field is null, each call returns a new empty list. Items added to that returned
     * list are not kept, so a caller has to pass a list to setUserPrompts to store prompts.
     */
    @JsonProperty("UserPrompts")
    public ArrayList<ServerException> getUserPrompts() {
        if (userPrompts != null) {
            return userPrompts;
        }
        return new ArrayList();
    }

    @JsonProperty("UserPrompts")
    public void setUserPrompts(ArrayList<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    @JsonProperty("AccountSplits")
    public Object getAccountSplits() {
        return accountSplits;
    }

    @JsonProperty("AccountSplits")
    public void setAccountSplits(Object accountSplits) {
        this.accountSplits = accountSplits;
    }

    /**
     * Same null handling as getUserPrompts: when the field is null, a new empty list is returned
     * on every call. The result is never null, so CustomFields is always serialised, as [] when
     * unset.
     */
    @JsonProperty("CustomFields")
    public ArrayList<CustomFieldModel> getCustomFields() {
        if (customFields != null) {
            return customFields;
        }
        return new ArrayList();
    }

    @JsonProperty("CustomFields")
    public void setCustomFields(ArrayList<CustomFieldModel> customFields) {
        this.customFields = customFields;
    }

    @JsonProperty("Check_ID")
    public String getCheck_ID() {
        return check_ID;
    }

    @JsonProperty("Check_ID")
    public void setCheck_ID(String check_ID) {
        this.check_ID = check_ID;
    }

    @JsonProperty("BillPayment_ID")
    public String getBillPayment_ID() {
        return billPayment_ID;
    }

    @JsonProperty("BillPayment_ID")
    public void setBillPayment_ID(String billPayment_ID) {
        this.billPayment_ID = billPayment_ID;
    }

    @JsonProperty("Account_ID")
    public String getAccount_ID() {
        return account_ID;
    }

    @JsonProperty("Account_ID")
    public void setAccount_ID(String account_ID) {
        this.account_ID = account_ID;
    }

    @JsonProperty("AccountID")
    public String getAccountID() {
        return accountID;
    }

    @JsonProperty("AccountID")
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * Returns the String field under the Object type, so callers that need text must cast it or
     * call toString().
     */
    @JsonProperty("AccountName")
    public Object getAccountName() {
        return accountName;
    }

    @JsonProperty("AccountName")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JsonProperty("DisplayAccount")
    public String getDisplayAccount() {
        return displayAccount;
    }

    @JsonProperty("DisplayAccount")
    public void setDisplayAccount(String displayAccount) {
        this.displayAccount = displayAccount;
    }

    @JsonProperty("PayeeFullName")
    public String getPayeeFullName() {
        return payeeFullName;
    }

    @JsonProperty("PayeeFullName")
    public void setPayeeFullName(String payeeFullName) {
        this.payeeFullName = payeeFullName;
    }

    @JsonProperty("CheckNumber")
    public String getCheckNumber() {
        return checkNumber;
    }

    @JsonProperty("CheckNumber")
    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    @JsonProperty("CheckDate")
    public String getCheckDate() {
        return checkDate;
    }

    @JsonProperty("CheckDate")
    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    @JsonProperty("PrintStatus")
    public Integer getPrintStatus() {
        return printStatus;
    }

    @JsonProperty("PrintStatus")
    public void setPrintStatus(Integer printStatus) {
        this.printStatus = printStatus;
    }

    @JsonProperty("IsBillPayment")
    public Boolean getIsBillPayment() {
        return isBillPayment;
    }

    @JsonProperty("IsBillPayment")
    public void setIsBillPayment(Boolean isBillPayment) {
        this.isBillPayment = isBillPayment;
    }

    @JsonProperty("IsVoid")
    public Boolean getIsVoid() {
        return isVoid;
    }

    @JsonProperty("IsVoid")
    public void setIsVoid(Boolean isVoid) {
        this.isVoid = isVoid;
    }

    @JsonProperty("Attachments")
    public Integer getAttachments() {
        return attachments;
    }

    @JsonProperty("Attachments")
    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    @JsonProperty("AccountType")
    public Integer getAccountType() {
        return accountType;
    }

    @JsonProperty("AccountType")
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    @JsonProperty("CloudFeedLinked")
    public Boolean getCloudFeedLinked() {
        return cloudFeedLinked;
    }

    @JsonProperty("CloudFeedLinked")
    public void setCloudFeedLinked(Boolean cloudFeedLinked) {
        this.cloudFeedLinked = cloudFeedLinked;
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

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * These plain accessors read and write the IsPayrollCheck field with no null substitution, so
     * an unset value comes back as null.
     */
    public Boolean getPayrollCheck() {
        return isPayrollCheck;
    }

    public void setPayrollCheck(Boolean payrollCheck) {
        isPayrollCheck = payrollCheck;
    }
}
