/*
 * Holds one set of accounting configuration values as a plain Jackson-bound bean: an ObjectMapper
 * fills it from a JSON object with PascalCase keys and writes it back under the same keys. Each
 * private field has a getter and setter that only read or assign that one field, so there is no
 * shared state and no required call order. Most of the values are pairs of an account ID string
 * and a separate display string. The rest are wrapper-typed flags, two integer codes,
 * running-number strings and two payment-term strings. No code here validates, defaults or
 * cross-checks any value.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson skips any JSON key with no matching property instead of failing with an
 * unrecognized-field error, so a payload with extra settings still binds, but a misspelled key is
 * dropped silently and its field stays null. The class declares no constructor, so Java supplies
 * the public no-arg one Jackson needs to instantiate it; adding a constructor with parameters
 * removes that default unless a no-arg one is written too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountingSetting {

    /**
     * Jackson matches the annotation string, not the Java name, so {"EnableFundAccounting":true}
     * fills this field, while a key spelled enableFundAccounting is treated as unknown unless the
     * mapper is set to match names case-insensitively. The Boolean wrapper has three states: true,
     * false, or null when the key is absent or sent as null.
     */
    @JsonProperty("EnableFundAccounting")
    private Boolean enableFundAccounting;
    /**
     * Kept as text, so a value such as 000123 keeps its leading zeros exactly as sent; nothing in
     * this class parses or advances the number.
     */
    @JsonProperty("LastVendorBillNumber")
    private String lastVendorBillNumber;
    /**
     * Null is distinct from false here; an unboxing test such as if
     * (getAllowDuplicateVendorBill()) throws NullPointerException when the key was missing, while
     * Boolean.TRUE.equals(...) reads null as false.
     */
    @JsonProperty("AllowDuplicateVendorBill")
    private Boolean allowDuplicateVendorBill;
    /**
     * Text like the vendor bill number above; it changes only through JSON binding or its setter,
     * never from another field.
     */
    @JsonProperty("LastPurchaseOrder")
    private String lastPurchaseOrder;
    @JsonProperty("AllowDuplicatePurchaseOrder")
    private Boolean allowDuplicatePurchaseOrder;
    /**
     * Stored as sent; nothing in this class checks it against the purchase-order values beside it.
     */
    @JsonProperty("DoNotAllowReceivingItemsAgainstUnapprovedPO")
    private Boolean doNotAllowReceivingItemsAgainstUnapprovedPO;
    /**
     * An integer code with no constants defined for it: {"ReportBasis":1} makes getReportBasis()
     * return 1, and an absent or null key leaves it null.
     */
    @JsonProperty("ReportBasis")
    private Integer reportBasis;
    /**
     * Another raw Integer with no range check; any int value in the JSON is stored unchanged.
     */
    @JsonProperty("VoucherCheckStyle")
    private Integer voucherCheckStyle;
    /**
     * Account references are plain strings whose format or existence is never checked here.
     */
    @JsonProperty("CheckAccountID")
    private String checkAccountID;
    /**
     * Each Display field is stored apart from its ID partner, and setting one never updates the
     * other, so a caller that changes an ID must also set the matching Display value if the two
     * are to agree.
     */
    @JsonProperty("DisplayCheckAccountID")
    private String displayCheckAccountID;
    @JsonProperty("PayBillAccountID")
    private String payBillAccountID;
    /**
     * Pairs with PayBillAccountID even though its key drops the Pay prefix; renaming this key to
     * match its partner would change the JSON read and written.
     */
    @JsonProperty("DisplayBillAccountID")
    private String displayBillAccountID;
    @JsonProperty("DepositAccountID")
    private String depositAccountID;
    @JsonProperty("DisplayDepositAccountID")
    private String displayDepositAccountID;
    /**
     * The WithoutServiceItems and WithoutExpenseItems IDs are separate from the plain
     * IncomeAccountID further down, and the class never falls back from one to another.
     */
    @JsonProperty("IncomeAccountIDWithoutServiceItems")
    private String incomeAccountIDWithoutServiceItems;
    @JsonProperty("DisplayIncomeAccountIDWithoutServiceItems")
    private String displayIncomeAccountIDWithoutServiceItems;
    @JsonProperty("IncomeAccountIDWithoutExpenseItems")
    private String incomeAccountIDWithoutExpenseItems;
    @JsonProperty("DisplayIncomeAccountIDWithoutExpenseItems")
    private String displayIncomeAccountIDWithoutExpenseItems;
    @JsonProperty("ReceivableAccountID")
    private String receivableAccountID;
    @JsonProperty("DisplayReceivableAccountID")
    private String displayReceivableAccountID;
    @JsonProperty("PayableAccountID")
    private String payableAccountID;
    @JsonProperty("DisplayPayableAccountID")
    private String displayPayableAccountID;
    /**
     * The key spells UnDeposited with a capital D, and matching is exact, so a key spelled
     * Undeposited does not reach this field.
     */
    @JsonProperty("UnDepositedFundAccountID")
    private String unDepositedFundAccountID;
    @JsonProperty("DisplayUnDepositedFundAccountID")
    private String displayUnDepositedFundAccountID;
    @JsonProperty("IncomeAccountID")
    private String incomeAccountID;
    @JsonProperty("DisplayIncomeAccountID")
    private String displayIncomeAccountID;
    @JsonProperty("ExpenseAccountID")
    private String expenseAccountID;
    @JsonProperty("DisplayExpenseAccountID")
    private String displayExpenseAccountID;
    @JsonProperty("RetainerLiabilityAccountID")
    private String retainerLiabilityAccountID;
    @JsonProperty("DisplayRetainerLiabilityAccountID")
    private String displayRetainerLiabilityAccountID;
    /**
     * Four tax-payable IDs follow (Main service, Main expense, plain expense, plain service), each
     * with its own key and Display partner; none is computed from another.
     */
    @JsonProperty("MainServiceTaxPayableAccountID")
    private String mainServiceTaxPayableAccountID;
    @JsonProperty("DisplayMainServiceTaxPayableAccountID")
    private String displayMainServiceTaxPayableAccountID;
    @JsonProperty("MainExpenseTaxPayableAccountID")
    private String mainExpenseTaxPayableAccountID;
    @JsonProperty("DisplayMainExpenseTaxPayableAccountID")
    private String displayMainExpenseTaxPayableAccountID;
    @JsonProperty("ExpenseTaxPayableAccountID")
    private String expenseTaxPayableAccountID;
    @JsonProperty("DisplayExpenseTaxPayableAccountID")
    private String displayExpenseTaxPayableAccountID;
    @JsonProperty("ServiceTaxPayableAccountID")
    private String serviceTaxPayableAccountID;
    @JsonProperty("DisplayServiceTaxPayableAccountID")
    private String displayServiceTaxPayableAccountID;
    /**
     * The key must stay OpeningBalEquityAccountID, abbreviation included, for JSON using that key
     * to keep binding.
     */
    @JsonProperty("OpeningBalEquityAccountID")
    private String openingBalEquityAccountID;
    @JsonProperty("DisplayOpeningBalEquityAccountID")
    private String displayOpeningBalEquityAccountID;
    /**
     * PaymentTermID and PaymentTerm are independent strings; PaymentTerm has no Display prefix,
     * but like the Display fields it is never derived from the ID.
     */
    @JsonProperty("PaymentTermID")
    private String paymentTermID;
    @JsonProperty("PaymentTerm")
    private String paymentTerm;
    /**
     * Unlike the other fields, its getter and setter carry no annotation; Jackson joins them to
     * this field through the shared implicit name lastGeneralJournalNumber, so the field's
     * annotation still sets the JSON key for both reading and writing.
     */
    @JsonProperty("LastGeneralJournalNumber")
    private String lastGeneralJournalNumber;

    public String getLastGeneralJournalNumber() {
        // Returns null when the JSON had no LastGeneralJournalNumber key.
        return lastGeneralJournalNumber;
    }

    /**
     * If this setter or the field were renamed so their implicit names no longer match, Jackson
     * would treat them as separate properties and bind the setter to a key derived from its own
     * name.
     */
    public void setLastGeneralJournalNumber(String lastGeneralJournalNumber) {
        this.lastGeneralJournalNumber = lastGeneralJournalNumber;
    }

    /**
     *
     * @return The EnableFundAccounting
     */
    @JsonProperty("EnableFundAccounting")
    public Boolean getEnableFundAccounting() {
        // Hands back the wrapper itself, so a caller gets null rather than false when the flag was
        // never set, and by default Jackson writes it out as JSON null.
        return enableFundAccounting;
    }

    /**
     *
     * @param enableFundAccounting The EnableFundAccounting
     */
    @JsonProperty("EnableFundAccounting")
    public void setEnableFundAccounting(Boolean enableFundAccounting) {
        // Jackson deserializes through this annotated setter rather than writing the field
        // directly, so any logic added here runs on every parse as well as on direct calls.
        this.enableFundAccounting = enableFundAccounting;
    }

    /**
     *
     * @return The LastVendorBillNumber
     */
    @JsonProperty("LastVendorBillNumber")
    public String getLastVendorBillNumber() {
        return lastVendorBillNumber;
    }

    /**
     *
     * @param lastVendorBillNumber The LastVendorBillNumber
     */
    @JsonProperty("LastVendorBillNumber")
    public void setLastVendorBillNumber(String lastVendorBillNumber) {
        // Accepts any string, including null, which clears the stored number.
        this.lastVendorBillNumber = lastVendorBillNumber;
    }

    /**
     *
     * @return The AllowDuplicateVendorBill
     */
    @JsonProperty("AllowDuplicateVendorBill")
    public Boolean getAllowDuplicateVendorBill() {
        return allowDuplicateVendorBill;
    }

    /**
     *
     * @param allowDuplicateVendorBill The AllowDuplicateVendorBill
     */
    @JsonProperty("AllowDuplicateVendorBill")
    public void setAllowDuplicateVendorBill(Boolean allowDuplicateVendorBill) {
        // Passing null returns the flag to the same state as a missing key; nothing distinguishes
        // the two afterward.
        this.allowDuplicateVendorBill = allowDuplicateVendorBill;
    }

    /**
     *
     * @return The LastPurchaseOrder
     */
    @JsonProperty("LastPurchaseOrder")
    public String getLastPurchaseOrder() {
        return lastPurchaseOrder;
    }

    /**
     *
     * @param lastPurchaseOrder The LastPurchaseOrder
     */
    @JsonProperty("LastPurchaseOrder")
    public void setLastPurchaseOrder(String lastPurchaseOrder) {
        // Overwrites the previous value outright; nothing here compares it with the old number.
        this.lastPurchaseOrder = lastPurchaseOrder;
    }

    /**
     *
     * @return The AllowDuplicatePurchaseOrder
     */
    @JsonProperty("AllowDuplicatePurchaseOrder")
    public Boolean getAllowDuplicatePurchaseOrder() {
        return allowDuplicatePurchaseOrder;
    }

    /**
     *
     * @param allowDuplicatePurchaseOrder The AllowDuplicatePurchaseOrder
     */
    @JsonProperty("AllowDuplicatePurchaseOrder")
    public void setAllowDuplicatePurchaseOrder(Boolean allowDuplicatePurchaseOrder) {
        // Same three-state rule as the vendor bill flag.
        this.allowDuplicatePurchaseOrder = allowDuplicatePurchaseOrder;
    }

    /**
     *
     * @return The DoNotAllowReceivingItemsAgainstUnapprovedPO
     */
    @JsonProperty("DoNotAllowReceivingItemsAgainstUnapprovedPO")
    public Boolean getDoNotAllowReceivingItemsAgainstUnapprovedPO() {
        return doNotAllowReceivingItemsAgainstUnapprovedPO;
    }

    /**
     *
     * @param doNotAllowReceivingItemsAgainstUnapprovedPO The DoNotAllowReceivingItemsAgainstUnapprovedPO
     */
    @JsonProperty("DoNotAllowReceivingItemsAgainstUnapprovedPO")
    public void setDoNotAllowReceivingItemsAgainstUnapprovedPO(Boolean doNotAllowReceivingItemsAgainstUnapprovedPO) {
        this.doNotAllowReceivingItemsAgainstUnapprovedPO = doNotAllowReceivingItemsAgainstUnapprovedPO;
    }

    /**
     *
     * @return The ReportBasis
     */
    @JsonProperty("ReportBasis")
    public Integer getReportBasis() {
        // Returns the boxed code; int basis = getReportBasis() unboxes and throws
        // NullPointerException when the value is null.
        return reportBasis;
    }

    /**
     *
     * @param reportBasis The ReportBasis
     */
    @JsonProperty("ReportBasis")
    public void setReportBasis(Integer reportBasis) {
        // No range check: setReportBasis(-5) stores -5 exactly as setReportBasis(1) stores 1.
        this.reportBasis = reportBasis;
    }

    /**
     *
     * @return The VoucherCheckStyle
     */
    @JsonProperty("VoucherCheckStyle")
    public Integer getVoucherCheckStyle() {
        return voucherCheckStyle;
    }

    /**
     *
     * @param voucherCheckStyle The VoucherCheckStyle
     */
    @JsonProperty("VoucherCheckStyle")
    public void setVoucherCheckStyle(Integer voucherCheckStyle) {
        // Stores the code as given, with the same null and range rules as ReportBasis.
        this.voucherCheckStyle = voucherCheckStyle;
    }

    /**
     *
     * @return The CheckAccountID
     */
    @JsonProperty("CheckAccountID")
    public String getCheckAccountID() {
        // The getter's annotation repeats the field's key; Jackson serializes through this getter,
        // so both annotations must name the same key to keep describing one property.
        return checkAccountID;
    }

    /**
     *
     * @param checkAccountID The CheckAccountID
     */
    @JsonProperty("CheckAccountID")
    public void setCheckAccountID(String checkAccountID) {
        // Leaves DisplayCheckAccountID as it was.
        this.checkAccountID = checkAccountID;
    }

    /**
     *
     * @return The DisplayCheckAccountID
     */
    @JsonProperty("DisplayCheckAccountID")
    public String getDisplayCheckAccountID() {
        return displayCheckAccountID;
    }

    /**
     *
     * @param displayCheckAccountID The DisplayCheckAccountID
     */
    @JsonProperty("DisplayCheckAccountID")
    public void setDisplayCheckAccountID(String displayCheckAccountID) {
        this.displayCheckAccountID = displayCheckAccountID;
    }

    /**
     *
     * @return The PayBillAccountID
     */
    @JsonProperty("PayBillAccountID")
    public String getPayBillAccountID() {
        return payBillAccountID;
    }

    /**
     *
     * @param payBillAccountID The PayBillAccountID
     */
    @JsonProperty("PayBillAccountID")
    public void setPayBillAccountID(String payBillAccountID) {
        // Setting the pay-bill ID leaves DisplayBillAccountID unchanged; the two are written
        // separately.
        this.payBillAccountID = payBillAccountID;
    }

    /**
     *
     * @return The DisplayBillAccountID
     */
    @JsonProperty("DisplayBillAccountID")
    public String getDisplayBillAccountID() {
        return displayBillAccountID;
    }

    /**
     *
     * @param displayBillAccountID The DisplayBillAccountID
     */
    @JsonProperty("DisplayBillAccountID")
    public void setDisplayBillAccountID(String displayBillAccountID) {
        this.displayBillAccountID = displayBillAccountID;
    }

    /**
     *
     * @return The DepositAccountID
     */
    @JsonProperty("DepositAccountID")
    public String getDepositAccountID() {
        return depositAccountID;
    }

    /**
     *
     * @param depositAccountID The DepositAccountID
     */
    @JsonProperty("DepositAccountID")
    public void setDepositAccountID(String depositAccountID) {
        // Leaves DisplayDepositAccountID untouched.
        this.depositAccountID = depositAccountID;
    }

    /**
     *
     * @return The DisplayDepositAccountID
     */
    @JsonProperty("DisplayDepositAccountID")
    public String getDisplayDepositAccountID() {
        return displayDepositAccountID;
    }

    /**
     *
     * @param displayDepositAccountID The DisplayDepositAccountID
     */
    @JsonProperty("DisplayDepositAccountID")
    public void setDisplayDepositAccountID(String displayDepositAccountID) {
        this.displayDepositAccountID = displayDepositAccountID;
    }

    /**
     *
     * @return The IncomeAccountIDWithoutServiceItems
     */
    @JsonProperty("IncomeAccountIDWithoutServiceItems")
    public String getIncomeAccountIDWithoutServiceItems() {
        return incomeAccountIDWithoutServiceItems;
    }

    /**
     *
     * @param incomeAccountIDWithoutServiceItems The IncomeAccountIDWithoutServiceItems
     */
    @JsonProperty("IncomeAccountIDWithoutServiceItems")
    public void setIncomeAccountIDWithoutServiceItems(String incomeAccountIDWithoutServiceItems) {
        // Affects only this variant; IncomeAccountID and IncomeAccountIDWithoutExpenseItems keep
        // their values.
        this.incomeAccountIDWithoutServiceItems = incomeAccountIDWithoutServiceItems;
    }

    /**
     *
     * @return The DisplayIncomeAccountIDWithoutServiceItems
     */
    @JsonProperty("DisplayIncomeAccountIDWithoutServiceItems")
    public String getDisplayIncomeAccountIDWithoutServiceItems() {
        return displayIncomeAccountIDWithoutServiceItems;
    }

    /**
     *
     * @param displayIncomeAccountIDWithoutServiceItems The DisplayIncomeAccountIDWithoutServiceItems
     */
    @JsonProperty("DisplayIncomeAccountIDWithoutServiceItems")
    public void setDisplayIncomeAccountIDWithoutServiceItems(String displayIncomeAccountIDWithoutServiceItems) {
        this.displayIncomeAccountIDWithoutServiceItems = displayIncomeAccountIDWithoutServiceItems;
    }

    /**
     *
     * @return The IncomeAccountIDWithoutExpenseItems
     */
    @JsonProperty("IncomeAccountIDWithoutExpenseItems")
    public String getIncomeAccountIDWithoutExpenseItems() {
        return incomeAccountIDWithoutExpenseItems;
    }

    /**
     *
     * @param incomeAccountIDWithoutExpenseItems The IncomeAccountIDWithoutExpenseItems
     */
    @JsonProperty("IncomeAccountIDWithoutExpenseItems")
    public void setIncomeAccountIDWithoutExpenseItems(String incomeAccountIDWithoutExpenseItems) {
        // Affects only this variant; the other two income IDs keep their values.
        this.incomeAccountIDWithoutExpenseItems = incomeAccountIDWithoutExpenseItems;
    }

    /**
     *
     * @return The DisplayIncomeAccountIDWithoutExpenseItems
     */
    @JsonProperty("DisplayIncomeAccountIDWithoutExpenseItems")
    public String getDisplayIncomeAccountIDWithoutExpenseItems() {
        return displayIncomeAccountIDWithoutExpenseItems;
    }

    /**
     *
     * @param displayIncomeAccountIDWithoutExpenseItems The DisplayIncomeAccountIDWithoutExpenseItems
     */
    @JsonProperty("DisplayIncomeAccountIDWithoutExpenseItems")
    public void setDisplayIncomeAccountIDWithoutExpenseItems(String displayIncomeAccountIDWithoutExpenseItems) {
        this.displayIncomeAccountIDWithoutExpenseItems = displayIncomeAccountIDWithoutExpenseItems;
    }

    /**
     *
     * @return The ReceivableAccountID
     */
    @JsonProperty("ReceivableAccountID")
    public String getReceivableAccountID() {
        return receivableAccountID;
    }

    /**
     *
     * @param receivableAccountID The ReceivableAccountID
     */
    @JsonProperty("ReceivableAccountID")
    public void setReceivableAccountID(String receivableAccountID) {
        // Leaves DisplayReceivableAccountID untouched.
        this.receivableAccountID = receivableAccountID;
    }

    /**
     *
     * @return The DisplayReceivableAccountID
     */
    @JsonProperty("DisplayReceivableAccountID")
    public String getDisplayReceivableAccountID() {
        return displayReceivableAccountID;
    }

    /**
     *
     * @param displayReceivableAccountID The DisplayReceivableAccountID
     */
    @JsonProperty("DisplayReceivableAccountID")
    public void setDisplayReceivableAccountID(String displayReceivableAccountID) {
        this.displayReceivableAccountID = displayReceivableAccountID;
    }

    /**
     *
     * @return The PayableAccountID
     */
    @JsonProperty("PayableAccountID")
    public String getPayableAccountID() {
        return payableAccountID;
    }

    /**
     *
     * @param payableAccountID The PayableAccountID
     */
    @JsonProperty("PayableAccountID")
    public void setPayableAccountID(String payableAccountID) {
        // Leaves DisplayPayableAccountID untouched.
        this.payableAccountID = payableAccountID;
    }

    /**
     *
     * @return The DisplayPayableAccountID
     */
    @JsonProperty("DisplayPayableAccountID")
    public String getDisplayPayableAccountID() {
        return displayPayableAccountID;
    }

    /**
     *
     * @param displayPayableAccountID The DisplayPayableAccountID
     */
    @JsonProperty("DisplayPayableAccountID")
    public void setDisplayPayableAccountID(String displayPayableAccountID) {
        this.displayPayableAccountID = displayPayableAccountID;
    }

    /**
     *
     * @return The UnDepositedFundAccountID
     */
    @JsonProperty("UnDepositedFundAccountID")
    public String getUnDepositedFundAccountID() {
        return unDepositedFundAccountID;
    }

    /**
     *
     * @param unDepositedFundAccountID The UnDepositedFundAccountID
     */
    @JsonProperty("UnDepositedFundAccountID")
    public void setUnDepositedFundAccountID(String unDepositedFundAccountID) {
        // Stores the ID under the exact UnDepositedFundAccountID key when serialized.
        this.unDepositedFundAccountID = unDepositedFundAccountID;
    }

    /**
     *
     * @return The DisplayUnDepositedFundAccountID
     */
    @JsonProperty("DisplayUnDepositedFundAccountID")
    public String getDisplayUnDepositedFundAccountID() {
        return displayUnDepositedFundAccountID;
    }

    /**
     *
     * @param displayUnDepositedFundAccountID The DisplayUnDepositedFundAccountID
     */
    @JsonProperty("DisplayUnDepositedFundAccountID")
    public void setDisplayUnDepositedFundAccountID(String displayUnDepositedFundAccountID) {
        this.displayUnDepositedFundAccountID = displayUnDepositedFundAccountID;
    }

    /**
     *
     * @return The IncomeAccountID
     */
    @JsonProperty("IncomeAccountID")
    public String getIncomeAccountID() {
        // Returns only the plain income ID; it does not consult either Without variant when this
        // one is null.
        return incomeAccountID;
    }

    /**
     *
     * @param incomeAccountID The IncomeAccountID
     */
    @JsonProperty("IncomeAccountID")
    public void setIncomeAccountID(String incomeAccountID) {
        this.incomeAccountID = incomeAccountID;
    }

    /**
     *
     * @return The DisplayIncomeAccountID
     */
    @JsonProperty("DisplayIncomeAccountID")
    public String getDisplayIncomeAccountID() {
        return displayIncomeAccountID;
    }

    /**
     *
     * @param displayIncomeAccountID The DisplayIncomeAccountID
     */
    @JsonProperty("DisplayIncomeAccountID")
    public void setDisplayIncomeAccountID(String displayIncomeAccountID) {
        this.displayIncomeAccountID = displayIncomeAccountID;
    }

    /**
     *
     * @return The ExpenseAccountID
     */
    @JsonProperty("ExpenseAccountID")
    public String getExpenseAccountID() {
        return expenseAccountID;
    }

    /**
     *
     * @param expenseAccountID The ExpenseAccountID
     */
    @JsonProperty("ExpenseAccountID")
    public void setExpenseAccountID(String expenseAccountID) {
        // Leaves DisplayExpenseAccountID untouched.
        this.expenseAccountID = expenseAccountID;
    }

    /**
     *
     * @return The DisplayExpenseAccountID
     */
    @JsonProperty("DisplayExpenseAccountID")
    public String getDisplayExpenseAccountID() {
        return displayExpenseAccountID;
    }

    /**
     *
     * @param displayExpenseAccountID The DisplayExpenseAccountID
     */
    @JsonProperty("DisplayExpenseAccountID")
    public void setDisplayExpenseAccountID(String displayExpenseAccountID) {
        this.displayExpenseAccountID = displayExpenseAccountID;
    }

    /**
     *
     * @return The RetainerLiabilityAccountID
     */
    @JsonProperty("RetainerLiabilityAccountID")
    public String getRetainerLiabilityAccountID() {
        return retainerLiabilityAccountID;
    }

    /**
     *
     * @param retainerLiabilityAccountID The RetainerLiabilityAccountID
     */
    @JsonProperty("RetainerLiabilityAccountID")
    public void setRetainerLiabilityAccountID(String retainerLiabilityAccountID) {
        // Leaves DisplayRetainerLiabilityAccountID untouched.
        this.retainerLiabilityAccountID = retainerLiabilityAccountID;
    }

    /**
     *
     * @return The DisplayRetainerLiabilityAccountID
     */
    @JsonProperty("DisplayRetainerLiabilityAccountID")
    public String getDisplayRetainerLiabilityAccountID() {
        return displayRetainerLiabilityAccountID;
    }

    /**
     *
     * @param displayRetainerLiabilityAccountID The DisplayRetainerLiabilityAccountID
     */
    @JsonProperty("DisplayRetainerLiabilityAccountID")
    public void setDisplayRetainerLiabilityAccountID(String displayRetainerLiabilityAccountID) {
        this.displayRetainerLiabilityAccountID = displayRetainerLiabilityAccountID;
    }

    /**
     *
     * @return The MainServiceTaxPayableAccountID
     */
    @JsonProperty("MainServiceTaxPayableAccountID")
    public String getMainServiceTaxPayableAccountID() {
        return mainServiceTaxPayableAccountID;
    }

    /**
     *
     * @param mainServiceTaxPayableAccountID The MainServiceTaxPayableAccountID
     */
    @JsonProperty("MainServiceTaxPayableAccountID")
    public void setMainServiceTaxPayableAccountID(String mainServiceTaxPayableAccountID) {
        // Stores only the Main service-tax ID; ServiceTaxPayableAccountID is a separate field and
        // keeps its own value.
        this.mainServiceTaxPayableAccountID = mainServiceTaxPayableAccountID;
    }

    /**
     *
     * @return The DisplayMainServiceTaxPayableAccountID
     */
    @JsonProperty("DisplayMainServiceTaxPayableAccountID")
    public String getDisplayMainServiceTaxPayableAccountID() {
        return displayMainServiceTaxPayableAccountID;
    }

    /**
     *
     * @param displayMainServiceTaxPayableAccountID The DisplayMainServiceTaxPayableAccountID
     */
    @JsonProperty("DisplayMainServiceTaxPayableAccountID")
    public void setDisplayMainServiceTaxPayableAccountID(String displayMainServiceTaxPayableAccountID) {
        this.displayMainServiceTaxPayableAccountID = displayMainServiceTaxPayableAccountID;
    }

    /**
     *
     * @return The MainExpenseTaxPayableAccountID
     */
    @JsonProperty("MainExpenseTaxPayableAccountID")
    public String getMainExpenseTaxPayableAccountID() {
        return mainExpenseTaxPayableAccountID;
    }

    /**
     *
     * @param mainExpenseTaxPayableAccountID The MainExpenseTaxPayableAccountID
     */
    @JsonProperty("MainExpenseTaxPayableAccountID")
    public void setMainExpenseTaxPayableAccountID(String mainExpenseTaxPayableAccountID) {
        // Stores only the Main expense-tax ID; ExpenseTaxPayableAccountID keeps its own value.
        this.mainExpenseTaxPayableAccountID = mainExpenseTaxPayableAccountID;
    }

    /**
     *
     * @return The DisplayMainExpenseTaxPayableAccountID
     */
    @JsonProperty("DisplayMainExpenseTaxPayableAccountID")
    public String getDisplayMainExpenseTaxPayableAccountID() {
        return displayMainExpenseTaxPayableAccountID;
    }

    /**
     *
     * @param displayMainExpenseTaxPayableAccountID The DisplayMainExpenseTaxPayableAccountID
     */
    @JsonProperty("DisplayMainExpenseTaxPayableAccountID")
    public void setDisplayMainExpenseTaxPayableAccountID(String displayMainExpenseTaxPayableAccountID) {
        this.displayMainExpenseTaxPayableAccountID = displayMainExpenseTaxPayableAccountID;
    }

    /**
     *
     * @return The ExpenseTaxPayableAccountID
     */
    @JsonProperty("ExpenseTaxPayableAccountID")
    public String getExpenseTaxPayableAccountID() {
        return expenseTaxPayableAccountID;
    }

    /**
     *
     * @param expenseTaxPayableAccountID The ExpenseTaxPayableAccountID
     */
    @JsonProperty("ExpenseTaxPayableAccountID")
    public void setExpenseTaxPayableAccountID(String expenseTaxPayableAccountID) {
        // Independent of MainExpenseTaxPayableAccountID; setting one never copies into the other.
        this.expenseTaxPayableAccountID = expenseTaxPayableAccountID;
    }

    /**
     *
     * @return The DisplayExpenseTaxPayableAccountID
     */
    @JsonProperty("DisplayExpenseTaxPayableAccountID")
    public String getDisplayExpenseTaxPayableAccountID() {
        return displayExpenseTaxPayableAccountID;
    }

    /**
     *
     * @param displayExpenseTaxPayableAccountID The DisplayExpenseTaxPayableAccountID
     */
    @JsonProperty("DisplayExpenseTaxPayableAccountID")
    public void setDisplayExpenseTaxPayableAccountID(String displayExpenseTaxPayableAccountID) {
        this.displayExpenseTaxPayableAccountID = displayExpenseTaxPayableAccountID;
    }

    /**
     *
     * @return The ServiceTaxPayableAccountID
     */
    @JsonProperty("ServiceTaxPayableAccountID")
    public String getServiceTaxPayableAccountID() {
        return serviceTaxPayableAccountID;
    }

    /**
     *
     * @param serviceTaxPayableAccountID The ServiceTaxPayableAccountID
     */
    @JsonProperty("ServiceTaxPayableAccountID")
    public void setServiceTaxPayableAccountID(String serviceTaxPayableAccountID) {
        // Independent of MainServiceTaxPayableAccountID; setting one never copies into the other.
        this.serviceTaxPayableAccountID = serviceTaxPayableAccountID;
    }

    /**
     *
     * @return The DisplayServiceTaxPayableAccountID
     */
    @JsonProperty("DisplayServiceTaxPayableAccountID")
    public String getDisplayServiceTaxPayableAccountID() {
        return displayServiceTaxPayableAccountID;
    }

    /**
     *
     * @param displayServiceTaxPayableAccountID The DisplayServiceTaxPayableAccountID
     */
    @JsonProperty("DisplayServiceTaxPayableAccountID")
    public void setDisplayServiceTaxPayableAccountID(String displayServiceTaxPayableAccountID) {
        this.displayServiceTaxPayableAccountID = displayServiceTaxPayableAccountID;
    }

    /**
     *
     * @return The OpeningBalEquityAccountID
     */
    @JsonProperty("OpeningBalEquityAccountID")
    public String getOpeningBalEquityAccountID() {
        return openingBalEquityAccountID;
    }

    /**
     *
     * @param openingBalEquityAccountID The OpeningBalEquityAccountID
     */
    @JsonProperty("OpeningBalEquityAccountID")
    public void setOpeningBalEquityAccountID(String openingBalEquityAccountID) {
        // Leaves DisplayOpeningBalEquityAccountID untouched.
        this.openingBalEquityAccountID = openingBalEquityAccountID;
    }

    /**
     *
     * @return The DisplayOpeningBalEquityAccountID
     */
    @JsonProperty("DisplayOpeningBalEquityAccountID")
    public String getDisplayOpeningBalEquityAccountID() {
        return displayOpeningBalEquityAccountID;
    }

    /**
     *
     * @param displayOpeningBalEquityAccountID The DisplayOpeningBalEquityAccountID
     */
    @JsonProperty("DisplayOpeningBalEquityAccountID")
    public void setDisplayOpeningBalEquityAccountID(String displayOpeningBalEquityAccountID) {
        this.displayOpeningBalEquityAccountID = displayOpeningBalEquityAccountID;
    }

    /**
     *
     * @return The PaymentTermID
     */
    @JsonProperty("PaymentTermID")
    public String getPaymentTermID() {
        return paymentTermID;
    }

    /**
     *
     * @param paymentTermID The PaymentTermID
     */
    @JsonProperty("PaymentTermID")
    public void setPaymentTermID(String paymentTermID) {
        // Setting the term ID neither looks up nor changes PaymentTerm; serializing afterward
        // writes both keys with whatever each holds.
        this.paymentTermID = paymentTermID;
    }

    /**
     *
     * @return The paymentTerm
     */
    @JsonProperty("PaymentTerm")
    public String getPaymentTerm() {
        // Returns the text stored under the PaymentTerm key, or null if that key was absent.
        return paymentTerm;
    }

    /**
     *
     * @param paymentTerm The PaymentTerm
     */
    @JsonProperty("PaymentTerm")
    public void setPaymentTerm(String paymentTerm) {
        // Like every setter here it only assigns, so a value set to null and a value never set
        // look the same to any later reader.
        this.paymentTerm = paymentTerm;
    }

}
