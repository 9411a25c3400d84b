/*
 * Maps a block of billing preferences to and from JSON with Jackson. Each private field is bound
 * to a capitalized JSON key, and a public getter/setter pair exposes it with no logic. Jackson
 * fills the object through the annotated setters and reads it back through the annotated getters.
 * No method reads or changes any other field, so values never depend on each other or on call
 * order. Every field is a wrapper type or String, so a key missing from the JSON leaves its field
 * null rather than false or zero.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the incoming JSON that match no declared property are skipped instead of failing with an
 * exception, so a payload with extra settings still maps. Those extra values are dropped, though,
 * and are not written back when this object is serialized again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingSetting {

    /**
     * Float keeps only about seven significant digits. An amount such as 12345678.9 is stored as
     * 12345679.0, so larger amounts lose cents when they pass through this field.
     */
    @JsonProperty("MinimumBillAmount")
    private Float minimumBillAmount;
    /**
     * Every Boolean flag here is null when its key is absent. Writing if (settings.getX()) unboxes
     * the value and throws NullPointerException on null, while Boolean.TRUE.equals(...) treats
     * null as false.
     */
    @JsonProperty("ReverseWriteUpWriteDown")
    private Boolean reverseWriteUpWriteDown;
    @JsonProperty("AutoApplyRetainer")
    private Boolean autoApplyRetainer;
    @JsonProperty("MarkProjectsCompleted")
    private Boolean markProjectsCompleted;
    @JsonProperty("ApplyDiscountToPreTax")
    private Boolean applyDiscountToPreTax;
    @JsonProperty("LinkTimeAttachmentsToInvoices")
    private Boolean linkTimeAttachmentsToInvoices;
    @JsonProperty("LinkExpenseAttachmentsToInvoices")
    private Boolean linkExpenseAttachmentsToInvoices;
    /**
     * Kept as plain text: nothing here parses it or checks its format, so any string, blank or
     * null is stored as given.
     */
    @JsonProperty("CurrencyExchangeRateLookupURL")
    private String currencyExchangeRateLookupURL;
    /**
     * The name and the ID below are two independent fields. Setting one never updates the other,
     * so a caller that changes the class must set both to keep them in step.
     */
    @JsonProperty("DefaultClass")
    private String defaultClass;
    @JsonProperty("DefaultClassID")
    private String defaultClassID;
    /**
     * Like the class pair above, the term and its ID are stored separately, and nothing here makes
     * them agree.
     */
    @JsonProperty("PaymentTerm")
    private String paymentTerm;
    @JsonProperty("PaymentTermID")
    private String paymentTermID;
    @JsonProperty("SkipExtraTimeEntryWud")
    private Boolean skipExtraTimeEntryWud;
    /**
     * Any int, including zero or a negative value, is accepted unchecked, and null means the key
     * was absent.
     */
    @JsonProperty("AgingPeriod")
    private Integer agingPeriod;
    @JsonProperty("PrintPostedInvoicesStatement")
    private Boolean printPostedInvoicesStatement;
    /**
     * Held as Double, unlike the Float minimum above, so a rate such as 0.015 keeps about fifteen
     * significant digits. Mixing the two in arithmetic widens the Float to double.
     */
    @JsonProperty("InterestPerMonth")
    private Double interestPerMonth;
    /**
     * An Integer with no range check. Callers must test for null before unboxing it into an int
     * comparison.
     */
    @JsonProperty("ChargeInterestAfter")
    private Integer chargeInterestAfter;
    /**
     * This flag and the next are independent. Both may be true, both false, or either null, and
     * nothing in this class stops a contradictory pair.
     */
    @JsonProperty("ApplyToBlankOrZeroRates")
    private Boolean applyToBlankOrZeroRates;
    @JsonProperty("ApplyToNonBlankRates")
    private Boolean applyToNonBlankRates;
    @JsonProperty("ShowBillingThroughInvoices")
    private Boolean showBillingThroughInvoices;
    @JsonProperty("ShowAccountSummary")
    private Boolean showAccountSummary;
    @JsonProperty("ShowRetainerSummary")
    private Boolean showRetainerSummary;
    @JsonProperty("ShowGSTSeparately")
    private Boolean showGSTSeparately;
    @JsonProperty("EmailPaymentReceipts")
    private Boolean emailPaymentReceipts;
    @JsonProperty("EmailRetainerPaymentReceipts")
    private Boolean emailRetainerPaymentReceipts;
    @JsonProperty("ShowTimeExpenseMemoOnDetailInvoice")
    private Boolean showTimeExpenseMemoOnDetailInvoice;
    @JsonProperty("ShowTimeExpenseMemo")
    private Boolean showTimeExpenseMemo;
    @JsonProperty("ShowProjectMemo")
    private Boolean showProjectMemo;
    @JsonProperty("HideNonBillableTime")
    private Boolean hideNonBillableTime;
    @JsonProperty("HideNonBillableExpense")
    private Boolean hideNonBillableExpense;
    @JsonProperty("ShowCountryInClientAddress")
    private Boolean showCountryInClientAddress;
    /**
     * The last invoice number is kept as three strings: prefix, number and suffix. Storing the
     * number as text keeps it exactly: "00042" round-trips as "00042", whereas an Integer would
     * yield 42. Code that increments it must parse it and restore the padding itself.
     */
    @JsonProperty("LastInvoicePrefix")
    private String lastInvoicePrefix;
    @JsonProperty("LastInvoiceNumber")
    private String lastInvoiceNumber;
    @JsonProperty("LastInvoiceSuffix")
    private String lastInvoiceSuffix;
    /**
     * The retainer series mirrors the three strings above. Its middle key is spelled
     * "RetainerInvoice", with nothing after it, so the JSON must use that exact spelling or the
     * value is ignored.
     */
    @JsonProperty("RetainerInvoicePrefix")
    private String retainerInvoicePrefix;
    @JsonProperty("RetainerInvoice")
    private String retainerInvoice;
    @JsonProperty("RetainerInvoiceSuffix")
    private String retainerInvoiceSuffix;
    /**
     * Any string is accepted, and no value set is enforced here. The flag below is stored
     * separately and is not derived from this value.
     */
    @JsonProperty("ReferenceCalculationMethod")
    private String referenceCalculationMethod;
    @JsonProperty("ShowReferenceCalculationMethod")
    private Boolean showReferenceCalculationMethod;
    /**
     * Unlike every other property, only the field carries the key annotation; its accessors at the
     * end have none. Jackson links a field and accessors that share the implicit name
     * allowZeroRateInServiceFeeSchedules, so the capitalized key applies both ways. Renaming the
     * field alone would split them, and the accessors would then use the lowercase key.
     */
    @JsonProperty("AllowZeroRateInServiceFeeSchedules")
	private Boolean allowZeroRateInServiceFeeSchedules;


	/**
     * 
     * @return
     *     The minimumBillAmount
     */
    @JsonProperty("MinimumBillAmount")
    public Float getMinimumBillAmount() {
        // Returns the stored reference as is: null when the JSON had no such key or sent null,
        // otherwise the Float that Jackson built from the number.
        return minimumBillAmount;
    }

    /**
     * 
     * @param minimumBillAmount
     *     The MinimumBillAmount
     */
    @JsonProperty("MinimumBillAmount")
    public void setMinimumBillAmount(Float minimumBillAmount) {
        // Stores the value with no validation, so negative amounts and null are kept. Jackson
        // calls this method while reading JSON because the annotation binds it to the same key as
        // the field.
        this.minimumBillAmount = minimumBillAmount;
    }

    /**
     * 
     * @return
     *     The reverseWriteUpWriteDown
     */
    @JsonProperty("ReverseWriteUpWriteDown")
    public Boolean getReverseWriteUpWriteDown() {
        // The getter uses the get prefix because the type is the Boolean wrapper. Jackson
        // auto-detects is-prefixed getters only for primitive boolean, and the annotation fixes
        // the key anyway.
        return reverseWriteUpWriteDown;
    }

    /**
     * 
     * @param reverseWriteUpWriteDown
     *     The ReverseWriteUpWriteDown
     */
    @JsonProperty("ReverseWriteUpWriteDown")
    public void setReverseWriteUpWriteDown(Boolean reverseWriteUpWriteDown) {
        // Replaces the flag outright. Passing null clears it back to the same state as a missing
        // JSON key.
        this.reverseWriteUpWriteDown = reverseWriteUpWriteDown;
    }

    /**
     * 
     * @return
     *     The autoApplyRetainer
     */
    @JsonProperty("AutoApplyRetainer")
    public Boolean getAutoApplyRetainer() {
        // May return null, so callers that branch on this flag need a null-tolerant test.
        return autoApplyRetainer;
    }

    /**
     * 
     * @param autoApplyRetainer
     *     The AutoApplyRetainer
     */
    @JsonProperty("AutoApplyRetainer")
    public void setAutoApplyRetainer(Boolean autoApplyRetainer) {
        // No other field is touched, so setting this flag has no side effect on retainer-related
        // strings such as the retainer invoice prefix.
        this.autoApplyRetainer = autoApplyRetainer;
    }

    /**
     * 
     * @return
     *     The markProjectsCompleted
     */
    @JsonProperty("MarkProjectsCompleted")
    public Boolean getMarkProjectsCompleted() {
        return markProjectsCompleted;
    }

    /**
     * 
     * @param markProjectsCompleted
     *     The MarkProjectsCompleted
     */
    @JsonProperty("MarkProjectsCompleted")
    public void setMarkProjectsCompleted(Boolean markProjectsCompleted) {
        this.markProjectsCompleted = markProjectsCompleted;
    }

    /**
     * 
     * @return
     *     The applyDiscountToPreTax
     */
    @JsonProperty("ApplyDiscountToPreTax")
    public Boolean getApplyDiscountToPreTax() {
        // Null, false and true are three distinct states here. Code that wants a default for null
        // must supply it itself.
        return applyDiscountToPreTax;
    }

    /**
     * 
     * @param applyDiscountToPreTax
     *     The ApplyDiscountToPreTax
     */
    @JsonProperty("ApplyDiscountToPreTax")
    public void setApplyDiscountToPreTax(Boolean applyDiscountToPreTax) {
        this.applyDiscountToPreTax = applyDiscountToPreTax;
    }

    /**
     * 
     * @return
     *     The linkTimeAttachmentsToInvoices
     */
    @JsonProperty("LinkTimeAttachmentsToInvoices")
    public Boolean getLinkTimeAttachmentsToInvoices() {
        return linkTimeAttachmentsToInvoices;
    }

    /**
     * 
     * @param linkTimeAttachmentsToInvoices
     *     The LinkTimeAttachmentsToInvoices
     */
    @JsonProperty("LinkTimeAttachmentsToInvoices")
    public void setLinkTimeAttachmentsToInvoices(Boolean linkTimeAttachmentsToInvoices) {
        // Stored independently of the expense counterpart below. Setting one attachment flag
        // leaves the other unchanged.
        this.linkTimeAttachmentsToInvoices = linkTimeAttachmentsToInvoices;
    }

    /**
     * 
     * @return
     *     The linkExpenseAttachmentsToInvoices
     */
    @JsonProperty("LinkExpenseAttachmentsToInvoices")
    public Boolean getLinkExpenseAttachmentsToInvoices() {
        return linkExpenseAttachmentsToInvoices;
    }

    /**
     * 
     * @param linkExpenseAttachmentsToInvoices
     *     The LinkExpenseAttachmentsToInvoices
     */
    @JsonProperty("LinkExpenseAttachmentsToInvoices")
    public void setLinkExpenseAttachmentsToInvoices(Boolean linkExpenseAttachmentsToInvoices) {
        this.linkExpenseAttachmentsToInvoices = linkExpenseAttachmentsToInvoices;
    }

    /**
     * 
     * @return
     *     The currencyExchangeRateLookupURL
     */
    @JsonProperty("CurrencyExchangeRateLookupURL")
    public String getCurrencyExchangeRateLookupURL() {
        // Returns the text exactly as received, with no trimming and no check that it is a valid
        // address.
        return currencyExchangeRateLookupURL;
    }

    /**
     * 
     * @param currencyExchangeRateLookupURL
     *     The CurrencyExchangeRateLookupURL
     */
    @JsonProperty("CurrencyExchangeRateLookupURL")
    public void setCurrencyExchangeRateLookupURL(String currencyExchangeRateLookupURL) {
        // Accepts any string, including an empty one. Anything that later opens a connection with
        // it gets the raw value.
        this.currencyExchangeRateLookupURL = currencyExchangeRateLookupURL;
    }

    /**
     * 
     * @return
     *     The defaultClass
     */
    @JsonProperty("DefaultClass")
    public String getDefaultClass() {
        return defaultClass;
    }

    /**
     * 
     * @param defaultClass
     *     The DefaultClass
     */
    @JsonProperty("DefaultClass")
    public void setDefaultClass(String defaultClass) {
        // Does not clear or update the class ID field. A caller changing the class name must also
        // call setDefaultClassID for the pair to match.
        this.defaultClass = defaultClass;
    }

    /**
     * 
     * @return
     *     The defaultClassID
     */
    @JsonProperty("DefaultClassID")
    public String getDefaultClassID() {
        return defaultClassID;
    }

    /**
     * 
     * @param defaultClassID
     *     The DefaultClassID
     */
    @JsonProperty("DefaultClassID")
    public void setDefaultClassID(String defaultClassID) {
        // Kept as a String, so any formatting of the ID, such as leading zeros, is preserved
        // exactly.
        this.defaultClassID = defaultClassID;
    }

    /**
     * 
     * @return
     *     The paymentTerm
     */
    @JsonProperty("PaymentTerm")
    public String getPaymentTerm() {
        return paymentTerm;
    }

    /**
     * 
     * @param paymentTerm
     *     The PaymentTerm
     */
    @JsonProperty("PaymentTerm")
    public void setPaymentTerm(String paymentTerm) {
        // As with the class pair, this leaves the payment term ID untouched.
        this.paymentTerm = paymentTerm;
    }

    /**
     * 
     * @return
     *     The paymentTermID
     */
    @JsonProperty("PaymentTermID")
    public String getPaymentTermID() {
        return paymentTermID;
    }

    /**
     * 
     * @param paymentTermID
     *     The PaymentTermID
     */
    @JsonProperty("PaymentTermID")
    public void setPaymentTermID(String paymentTermID) {
        this.paymentTermID = paymentTermID;
    }

    /**
     * 
     * @return
     *     The skipExtraTimeEntryWud
     */
    @JsonProperty("SkipExtraTimeEntryWud")
    public Boolean getSkipExtraTimeEntryWud() {
        return skipExtraTimeEntryWud;
    }

    /**
     * 
     * @param skipExtraTimeEntryWud
     *     The SkipExtraTimeEntryWud
     */
    @JsonProperty("SkipExtraTimeEntryWud")
    public void setSkipExtraTimeEntryWud(Boolean skipExtraTimeEntryWud) {
        // Stores the flag under the key SkipExtraTimeEntryWud, spelled exactly as in the
        // annotation.
        this.skipExtraTimeEntryWud = skipExtraTimeEntryWud;
    }

    /**
     * 
     * @return
     *     The agingPeriod
     */
    @JsonProperty("AgingPeriod")
    public Integer getAgingPeriod() {
        // Returns the boxed Integer. Assigning it to an int variable throws NullPointerException
        // when the period was never set.
        return agingPeriod;
    }

    /**
     * 
     * @param agingPeriod
     *     The AgingPeriod
     */
    @JsonProperty("AgingPeriod")
    public void setAgingPeriod(Integer agingPeriod) {
        // No range check, so zero or negative periods are kept as given.
        this.agingPeriod = agingPeriod;
    }

    /**
     * 
     * @return
     *     The printPostedInvoicesStatement
     */
    @JsonProperty("PrintPostedInvoicesStatement")
    public Boolean getPrintPostedInvoicesStatement() {
        return printPostedInvoicesStatement;
    }

    /**
     * 
     * @param printPostedInvoicesStatement
     *     The PrintPostedInvoicesStatement
     */
    @JsonProperty("PrintPostedInvoicesStatement")
    public void setPrintPostedInvoicesStatement(Boolean printPostedInvoicesStatement) {
        this.printPostedInvoicesStatement = printPostedInvoicesStatement;
    }

    /**
     * 
     * @return
     *     The interestPerMonth
     */
    @JsonProperty("InterestPerMonth")
    public Double getInterestPerMonth() {
        // Returns the Double unchanged. No rounding is applied here, so formatting for display is
        // the caller's job.
        return interestPerMonth;
    }

    /**
     * 
     * @param interestPerMonth
     *     The InterestPerMonth
     */
    @JsonProperty("InterestPerMonth")
    public void setInterestPerMonth(Double interestPerMonth) {
        // Accepts NaN and infinities as well as ordinary numbers, since a Double is stored without
        // checks.
        this.interestPerMonth = interestPerMonth;
    }

    /**
     * 
     * @return
     *     The chargeInterestAfter
     */
    @JsonProperty("ChargeInterestAfter")
    public Integer getChargeInterestAfter() {
        // Null when absent, so interest logic that compares this with an elapsed count must handle
        // null first.
        return chargeInterestAfter;
    }

    /**
     * 
     * @param chargeInterestAfter
     *     The ChargeInterestAfter
     */
    @JsonProperty("ChargeInterestAfter")
    public void setChargeInterestAfter(Integer chargeInterestAfter) {
        this.chargeInterestAfter = chargeInterestAfter;
    }

    /**
     * 
     * @return
     *     The applyToBlankOrZeroRates
     */
    @JsonProperty("ApplyToBlankOrZeroRates")
    public Boolean getApplyToBlankOrZeroRates() {
        return applyToBlankOrZeroRates;
    }

    /**
     * 
     * @param applyToBlankOrZeroRates
     *     The ApplyToBlankOrZeroRates
     */
    @JsonProperty("ApplyToBlankOrZeroRates")
    public void setApplyToBlankOrZeroRates(Boolean applyToBlankOrZeroRates) {
        // Setting this flag does not change the non-blank flag below, so the pair can become
        // inconsistent.
        this.applyToBlankOrZeroRates = applyToBlankOrZeroRates;
    }

    /**
     * 
     * @return
     *     The applyToNonBlankRates
     */
    @JsonProperty("ApplyToNonBlankRates")
    public Boolean getApplyToNonBlankRates() {
        return applyToNonBlankRates;
    }

    /**
     * 
     * @param applyToNonBlankRates
     *     The ApplyToNonBlankRates
     */
    @JsonProperty("ApplyToNonBlankRates")
    public void setApplyToNonBlankRates(Boolean applyToNonBlankRates) {
        // Independent of the blank-or-zero flag above. Both can be true at once.
        this.applyToNonBlankRates = applyToNonBlankRates;
    }

    /**
     * 
     * @return
     *     The showBillingThroughInvoices
     */
    @JsonProperty("ShowBillingThroughInvoices")
    public Boolean getShowBillingThroughInvoices() {
        return showBillingThroughInvoices;
    }

    /**
     * 
     * @param showBillingThroughInvoices
     *     The ShowBillingThroughInvoices
     */
    @JsonProperty("ShowBillingThroughInvoices")
    public void setShowBillingThroughInvoices(Boolean showBillingThroughInvoices) {
        this.showBillingThroughInvoices = showBillingThroughInvoices;
    }

    /**
     * 
     * @return
     *     The showAccountSummary
     */
    @JsonProperty("ShowAccountSummary")
    public Boolean getShowAccountSummary() {
        return showAccountSummary;
    }

    /**
     * 
     * @param showAccountSummary
     *     The ShowAccountSummary
     */
    @JsonProperty("ShowAccountSummary")
    public void setShowAccountSummary(Boolean showAccountSummary) {
        this.showAccountSummary = showAccountSummary;
    }

    /**
     * 
     * @return
     *     The showRetainerSummary
     */
    @JsonProperty("ShowRetainerSummary")
    public Boolean getShowRetainerSummary() {
        return showRetainerSummary;
    }

    /**
     * 
     * @param showRetainerSummary
     *     The ShowRetainerSummary
     */
    @JsonProperty("ShowRetainerSummary")
    public void setShowRetainerSummary(Boolean showRetainerSummary) {
        this.showRetainerSummary = showRetainerSummary;
    }

    /**
     * 
     * @return
     *     The showGSTSeparately
     */
    @JsonProperty("ShowGSTSeparately")
    public Boolean getShowGSTSeparately() {
        // The getter name keeps the capitals "GST", and the explicit annotation holds the JSON key
        // at ShowGSTSeparately whatever name Jackson would derive from the method.
        return showGSTSeparately;
    }

    /**
     * 
     * @param showGSTSeparately
     *     The ShowGSTSeparately
     */
    @JsonProperty("ShowGSTSeparately")
    public void setShowGSTSeparately(Boolean showGSTSeparately) {
        this.showGSTSeparately = showGSTSeparately;
    }

    /**
     * 
     * @return
     *     The emailPaymentReceipts
     */
    @JsonProperty("EmailPaymentReceipts")
    public Boolean getEmailPaymentReceipts() {
        return emailPaymentReceipts;
    }

    /**
     * 
     * @param emailPaymentReceipts
     *     The EmailPaymentReceipts
     */
    @JsonProperty("EmailPaymentReceipts")
    public void setEmailPaymentReceipts(Boolean emailPaymentReceipts) {
        this.emailPaymentReceipts = emailPaymentReceipts;
    }

    /**
     * 
     * @return
     *     The emailRetainerPaymentReceipts
     */
    @JsonProperty("EmailRetainerPaymentReceipts")
    public Boolean getEmailRetainerPaymentReceipts() {
        // Separate from the general payment-receipt flag above. Each is read and written on its
        // own.
        return emailRetainerPaymentReceipts;
    }

    /**
     * 
     * @param emailRetainerPaymentReceipts
     *     The EmailRetainerPaymentReceipts
     */
    @JsonProperty("EmailRetainerPaymentReceipts")
    public void setEmailRetainerPaymentReceipts(Boolean emailRetainerPaymentReceipts) {
        this.emailRetainerPaymentReceipts = emailRetainerPaymentReceipts;
    }

    /**
     * 
     * @return
     *     The showTimeExpenseMemoOnDetailInvoice
     */
    @JsonProperty("ShowTimeExpenseMemoOnDetailInvoice")
    public Boolean getShowTimeExpenseMemoOnDetailInvoice() {
        // Independent of the plain memo flag below, so either may be true while the other is false
        // or null.
        return showTimeExpenseMemoOnDetailInvoice;
    }

    /**
     * 
     * @param showTimeExpenseMemoOnDetailInvoice
     *     The ShowTimeExpenseMemoOnDetailInvoice
     */
    @JsonProperty("ShowTimeExpenseMemoOnDetailInvoice")
    public void setShowTimeExpenseMemoOnDetailInvoice(Boolean showTimeExpenseMemoOnDetailInvoice) {
        this.showTimeExpenseMemoOnDetailInvoice = showTimeExpenseMemoOnDetailInvoice;
    }

    /**
     * 
     * @return
     *     The showTimeExpenseMemo
     */
    @JsonProperty("ShowTimeExpenseMemo")
    public Boolean getShowTimeExpenseMemo() {
        return showTimeExpenseMemo;
    }

    /**
     * 
     * @param showTimeExpenseMemo
     *     The ShowTimeExpenseMemo
     */
    @JsonProperty("ShowTimeExpenseMemo")
    public void setShowTimeExpenseMemo(Boolean showTimeExpenseMemo) {
        this.showTimeExpenseMemo = showTimeExpenseMemo;
    }

    /**
     * 
     * @return
     *     The showProjectMemo
     */
    @JsonProperty("ShowProjectMemo")
    public Boolean getShowProjectMemo() {
        return showProjectMemo;
    }

    /**
     * 
     * @param showProjectMemo
     *     The ShowProjectMemo
     */
    @JsonProperty("ShowProjectMemo")
    public void setShowProjectMemo(Boolean showProjectMemo) {
        this.showProjectMemo = showProjectMemo;
    }

    /**
     * 
     * @return
     *     The hideNonBillableTime
     */
    @JsonProperty("HideNonBillableTime")
    public Boolean getHideNonBillableTime() {
        // This flag and the expense one below are set and read separately.
        return hideNonBillableTime;
    }

    /**
     * 
     * @param hideNonBillableTime
     *     The HideNonBillableTime
     */
    @JsonProperty("HideNonBillableTime")
    public void setHideNonBillableTime(Boolean hideNonBillableTime) {
        this.hideNonBillableTime = hideNonBillableTime;
    }

    /**
     * 
     * @return
     *     The hideNonBillableExpense
     */
    @JsonProperty("HideNonBillableExpense")
    public Boolean getHideNonBillableExpense() {
        return hideNonBillableExpense;
    }

    /**
     * 
     * @param hideNonBillableExpense
     *     The HideNonBillableExpense
     */
    @JsonProperty("HideNonBillableExpense")
    public void setHideNonBillableExpense(Boolean hideNonBillableExpense) {
        this.hideNonBillableExpense = hideNonBillableExpense;
    }

    /**
     * 
     * @return
     *     The showCountryInClientAddress
     */
    @JsonProperty("ShowCountryInClientAddress")
    public Boolean getShowCountryInClientAddress() {
        return showCountryInClientAddress;
    }

    /**
     * 
     * @param showCountryInClientAddress
     *     The ShowCountryInClientAddress
     */
    @JsonProperty("ShowCountryInClientAddress")
    public void setShowCountryInClientAddress(Boolean showCountryInClientAddress) {
        this.showCountryInClientAddress = showCountryInClientAddress;
    }

    /**
     * 
     * @return
     *     The lastInvoicePrefix
     */
    @JsonProperty("LastInvoicePrefix")
    public String getLastInvoicePrefix() {
        // Returns only the prefix. A full invoice number must be built by joining prefix, number
        // and suffix outside this class.
        return lastInvoicePrefix;
    }

    /**
     * 
     * @param lastInvoicePrefix
     *     The LastInvoicePrefix
     */
    @JsonProperty("LastInvoicePrefix")
    public void setLastInvoicePrefix(String lastInvoicePrefix) {
        this.lastInvoicePrefix = lastInvoicePrefix;
    }

    /**
     * 
     * @return
     *     The lastInvoiceNumber
     */
    @JsonProperty("LastInvoiceNumber")
    public String getLastInvoiceNumber() {
        return lastInvoiceNumber;
    }

    /**
     * 
     * @param lastInvoiceNumber
     *     The LastInvoiceNumber
     */
    @JsonProperty("LastInvoiceNumber")
    public void setLastInvoiceNumber(String lastInvoiceNumber) {
        // Stores the number as text unchanged. Non-digit text is accepted, so code that parses it
        // must handle NumberFormatException.
        this.lastInvoiceNumber = lastInvoiceNumber;
    }

    /**
     * 
     * @return
     *     The lastInvoiceSuffix
     */
    @JsonProperty("LastInvoiceSuffix")
    public String getLastInvoiceSuffix() {
        return lastInvoiceSuffix;
    }

    /**
     * 
     * @param lastInvoiceSuffix
     *     The LastInvoiceSuffix
     */
    @JsonProperty("LastInvoiceSuffix")
    public void setLastInvoiceSuffix(String lastInvoiceSuffix) {
        // Null and empty string are different values here, and both survive a JSON round trip as
        // given.
        this.lastInvoiceSuffix = lastInvoiceSuffix;
    }

    /**
     * 
     * @return
     *     The retainerInvoicePrefix
     */
    @JsonProperty("RetainerInvoicePrefix")
    public String getRetainerInvoicePrefix() {
        return retainerInvoicePrefix;
    }

    /**
     * 
     * @param retainerInvoicePrefix
     *     The RetainerInvoicePrefix
     */
    @JsonProperty("RetainerInvoicePrefix")
    public void setRetainerInvoicePrefix(String retainerInvoicePrefix) {
        this.retainerInvoicePrefix = retainerInvoicePrefix;
    }

    /**
     * 
     * @return
     *     The retainerInvoice
     */
    @JsonProperty("RetainerInvoice")
    public String getRetainerInvoice() {
        // Returns the middle part of the retainer numbering, read from the key RetainerInvoice.
        return retainerInvoice;
    }

    /**
     * 
     * @param retainerInvoice
     *     The RetainerInvoice
     */
    @JsonProperty("RetainerInvoice")
    public void setRetainerInvoice(String retainerInvoice) {
        // Does not touch the regular invoice fields, so the two numbering series stay separate.
        this.retainerInvoice = retainerInvoice;
    }

    /**
     * 
     * @return
     *     The retainerInvoiceSuffix
     */
    @JsonProperty("RetainerInvoiceSuffix")
    public String getRetainerInvoiceSuffix() {
        return retainerInvoiceSuffix;
    }

    /**
     * 
     * @param retainerInvoiceSuffix
     *     The RetainerInvoiceSuffix
     */
    @JsonProperty("RetainerInvoiceSuffix")
    public void setRetainerInvoiceSuffix(String retainerInvoiceSuffix) {
        this.retainerInvoiceSuffix = retainerInvoiceSuffix;
    }

    /**
     * 
     * @return
     *     The referenceCalculationMethod
     */
    @JsonProperty("ReferenceCalculationMethod")
    public String getReferenceCalculationMethod() {
        // Returns the raw text. Callers that expect a fixed set of names must check it themselves.
        return referenceCalculationMethod;
    }

    /**
     * 
     * @param referenceCalculationMethod
     *     The ReferenceCalculationMethod
     */
    @JsonProperty("ReferenceCalculationMethod")
    public void setReferenceCalculationMethod(String referenceCalculationMethod) {
        this.referenceCalculationMethod = referenceCalculationMethod;
    }

    /**
     * 
     * @return
     *     The showReferenceCalculationMethod
     */
    @JsonProperty("ShowReferenceCalculationMethod")
    public Boolean getShowReferenceCalculationMethod() {
        return showReferenceCalculationMethod;
    }

    /**
     * 
     * @param showReferenceCalculationMethod
     *     The ShowReferenceCalculationMethod
     */
    @JsonProperty("ShowReferenceCalculationMethod")
    public void setShowReferenceCalculationMethod(Boolean showReferenceCalculationMethod) {
        // Not tied to the method string above, so this may be true while the method is null.
        this.showReferenceCalculationMethod = showReferenceCalculationMethod;
    }
	
    /**
     * Without its own annotation, this getter takes its JSON key from the field declaration, as
     * described there.
     */
    public Boolean getAllowZeroRateInServiceFeeSchedules() {
		// Returns null when the key was absent, like the other flags.
		return allowZeroRateInServiceFeeSchedules;
	}

	/**
	 * No annotation here either. Jackson still uses this setter for the field's capitalized key
	 * only while the field and accessor names keep matching.
	 */
	public void setAllowZeroRateInServiceFeeSchedules(Boolean allowZeroRateInServiceFeeSchedules) {
		// Stores the flag unchecked, and null clears it.
		this.allowZeroRateInServiceFeeSchedules = allowZeroRateInServiceFeeSchedules;
	}

}
