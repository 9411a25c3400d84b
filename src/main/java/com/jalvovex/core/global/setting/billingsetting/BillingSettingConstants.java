/*
 * Names the keys under which BillingSettingUtils stores billing settings in the
 * "pref_billing_setting" file and gives each a fallback value for readers. The constants fall into
 * general, aging rule and invoice numbering groups. Most Boolean defaults are linked in two chains
 * of assignments. One chain starts at DEFAULT_AUTO_APPLY_RETAINER (false) and the other at
 * DEFAULT_REVERSE_WRITE_UP_WRITE_DOWN (true). Editing a chain's first literal flips every default
 * further down that chain, so a maintainer who wants one default changed should give it its own
 * literal.
 */
package com.jalvovex.core.global.setting.billingsetting;

public class BillingSettingConstants {

    public static final String MINIMUM_BILL_AMOUNT = "MinimumBillAmount";
    /**
     * The writer saves this value as text using String.valueOf, so a reader must call getString
     * and parse it, and must turn this int default into a String first.
     */
    public static final int DEFAULT_MINIMUM_BILL_AMOUNT = 0;

    public static final String REVERSE_WRITE_UP_WRITE_DOWN = "ReverseWriteUpWriteDown";
    /**
     * Start of the true chain: SHOW_BILLING_THROUGH_INVOICES, SHOW_ACCOUNT_SUMMARY,
     * SHOW_RETAINER_SUMMARY, SHOW_TIME_EXPENSE_MEMO_ON_DETAIL_INVOICE and SHOW_TIME_EXPENSE_MEMO
     * all resolve to true from here.
     */
    public static final Boolean DEFAULT_REVERSE_WRITE_UP_WRITE_DOWN = true;

    public static final String AUTO_APPLY_RETAINER = "AutoApplyRetainer";
    /**
     * Start of the false chain, which runs through MARK_PROJECTS_COMPLETED and ends at
     * ALLOW_ZERORATE_IN_SERVICEFEESCHEDULES, so every default in that chain is false.
     */
    public static final Boolean DEFAULT_AUTO_APPLY_RETAINER = false;

    public static final String MARK_PROJECTS_COMPLETED = "MarkProjectsCompleted";
    /**
     * Resolves to false through DEFAULT_AUTO_APPLY_RETAINER and in turn feeds
     * DEFAULT_APPLY_DISCOUNT_TO_PRE_TAX.
     */
    public static final Boolean DEFAULT_MARK_PROJECTS_COMPLETED = DEFAULT_AUTO_APPLY_RETAINER;

    public static final String APPLY_DISCOUNT_TO_PRE_TAX = "ApplyDiscountToPreTax";
    public static final Boolean DEFAULT_APPLY_DISCOUNT_TO_PRE_TAX = DEFAULT_MARK_PROJECTS_COMPLETED;

    public static final String LINK_TIME_ATTACHMENTS_TO_INVOICES = "LinkTimeAttachmentsToInvoices";
    public static final Boolean DEFAULT_LINK_TIME_ATTACHMENTS_TO_INVOICES = DEFAULT_APPLY_DISCOUNT_TO_PRE_TAX;

    public static final String LINK_EXPENSE_ATTACHMENTS_TO_INVOICES = "LinkExpenseAttachmentsToInvoices";
    public static final Boolean DEFAULT_LINK_EXPENSE_ATTACHMENTS_TO_INVOICES = DEFAULT_LINK_TIME_ATTACHMENTS_TO_INVOICES;

    public static final String CURRENCY_EXCHANGE_RATE_LOOKUP_URL = "CurrencyExchangeRateLookupURL";
    public static final String DEFAULT_CURRENCY_EXCHANGE_RATE_LOOKUP_URL = "http://finance.yahoo.com/currency-converter/";

    /**
     * This constant is itself a key, "DefaultClass", and its fallback is DEFAULT_DEFAULT_CLASS.
     * The leading "DEFAULT_" here is part of the setting's name, not a marker for a fallback
     * value.
     */
    public static final String DEFAULT_CLASS = "DefaultClass";
    public static final String DEFAULT_DEFAULT_CLASS = "";

    public static final String DEFAULT_CLASS_ID = "DefaultClassID";
    public static final String DEFAULT_DEFAULT_CLASS_ID = "";

    /**
     * Has the same key text as AccountingSettingConstants.PAYMENT_TERM, but it lives in the
     * billing file, so each file keeps its own payment term.
     */
    public static final String PAYMENT_TERM = "PaymentTerm";
    public static final String DEFAULT_PAYMENT_TERM = "Net 30";

    public static final String PAYMENT_TERM_ID = "PaymentTermID";
    public static final String DEFAULT_PAYMENT_TERM_ID = "7B5A31E4-E342-4CD2-86CC-A0F77A81A6D7";

    public static final String SKIP_EXTRA_TIME_ENTRY_WUD = "SkipExtraTimeEntryWud";
    /**
     * Still false: the chain passes through LINK_EXPENSE_ATTACHMENTS_TO_INVOICES and continues on
     * to PRINT_POSTED_INVOICES_STATEMENT.
     */
    public static final Boolean DEFAULT_SKIP_EXTRA_TIME_ENTRY_WUD = DEFAULT_LINK_EXPENSE_ATTACHMENTS_TO_INVOICES;



    /*Aging Rules*/

    public static final String AGING_PERIOD = "AgingPeriod";
    /**
     * Written with putLong, so readers must use getLong even though the default is an int.
     */
    public static final int DEFAULT_AGING_PERIOD = 0;

    public static final String PRINT_POSTED_INVOICES_STATEMENT = "PrintPostedInvoicesStatement";
    public static final Boolean DEFAULT_PRINT_POSTED_INVOICES_STATEMENT = DEFAULT_SKIP_EXTRA_TIME_ENTRY_WUD;

    public static final String INTEREST_PER_MONTH = "InterestPerMonth";
    /**
     * The writer stores this value's longValue with putLong, so readers must use getLong rather
     * than a floating-point getter, and must convert this Double default to a long.
     */
    public static final Double DEFAULT_INTEREST_PER_MONTH = 0.0;

    public static final String CHARGE_INTEREST_AFTER = "ChargeInterestAfter";
    /**
     * Stored with putLong from intValue, so 30 is read back as 30L.
     */
    public static final int DEFAULT_CHARGE_INTEREST_AFTER = 30;



    public static final String APPLY_TO_BLANK_OR_ZERO_RATES = "ApplyToBlankOrZeroRates";
    public static final int DEFAULT_APPLY_TO_BLANK_OR_ZERO_RATES = 0;

    public static final String APPLY_TO_NON_BLANK_RATES = "ApplyToNonBlankRates";
    /**
     * Resolves to false through PRINT_POSTED_INVOICES_STATEMENT, and SHOW_GST_SEPARATELY takes its
     * value from here.
     */
    public static final Boolean DEFAULT_APPLY_TO_NON_BLANK_RATES = DEFAULT_PRINT_POSTED_INVOICES_STATEMENT;

    public static final String SHOW_BILLING_THROUGH_INVOICES = "ShowBillingThroughInvoices";
    /**
     * Joins the true chain at DEFAULT_REVERSE_WRITE_UP_WRITE_DOWN instead of the false chain
     * around it.
     */
    public static final Boolean DEFAULT_SHOW_BILLING_THROUGH_INVOICES = DEFAULT_REVERSE_WRITE_UP_WRITE_DOWN;

    public static final String SHOW_ACCOUNT_SUMMARY = "ShowAccountSummary";
    public static final Boolean DEFAULT_SHOW_ACCOUNT_SUMMARY = DEFAULT_SHOW_BILLING_THROUGH_INVOICES;

    public static final String SHOW_RETAINER_SUMMARY = "ShowRetainerSummary";
    public static final Boolean DEFAULT_SHOW_RETAINER_SUMMARY = DEFAULT_SHOW_ACCOUNT_SUMMARY;

    public static final String SHOW_GST_SEPARATELY = "ShowGSTSeparately";
    /**
     * Back on the false chain, through APPLY_TO_NON_BLANK_RATES; the receipt-email defaults follow
     * from here.
     */
    public static final Boolean DEFAULT_SHOW_GST_SEPARATELY = DEFAULT_APPLY_TO_NON_BLANK_RATES;

    public static final String EMAIL_PAYMENT_RECEIPTS = "EmailPaymentReceipts";
    public static final Boolean DEFAULT_EMAIL_PAYMENT_RECEIPTS = DEFAULT_SHOW_GST_SEPARATELY;

    public static final String EMAIL_RETAINER_PAYMENT_RECEIPTS = "EmailRetainerPaymentReceipts";
    public static final Boolean DEFAULT_EMAIL_RETAINER_PAYMENT_RECEIPTS = DEFAULT_EMAIL_PAYMENT_RECEIPTS;

    public static final String SHOW_TIME_EXPENSE_MEMO_ON_DETAIL_INVOICE = "ShowTimeExpenseMemoOnDetailInvoice";
    /**
     * True, because it takes its value from SHOW_RETAINER_SUMMARY, which is on the true chain.
     */
    public static final Boolean DEFAULT_SHOW_TIME_EXPENSE_MEMO_ON_DETAIL_INVOICE = DEFAULT_SHOW_RETAINER_SUMMARY;

    public static final String SHOW_TIME_EXPENSE_MEMO = "ShowTimeExpenseMemo";
    public static final Boolean DEFAULT_SHOW_TIME_EXPENSE_MEMO = DEFAULT_SHOW_TIME_EXPENSE_MEMO_ON_DETAIL_INVOICE;

    public static final String SHOW_PROJECT_MEMO = "ShowProjectMemo";
    /**
     * False, because it takes its value from EMAIL_RETAINER_PAYMENT_RECEIPTS; the
     * hide-non-billable defaults inherit from this one.
     */
    public static final Boolean DEFAULT_SHOW_PROJECT_MEMO = DEFAULT_EMAIL_RETAINER_PAYMENT_RECEIPTS;

    public static final String HIDE_NON_BILLABLE_TIME = "HideNonBillableTime";
    public static final Boolean DEFAULT_HIDE_NON_BILLABLE_TIME = DEFAULT_SHOW_PROJECT_MEMO;

    public static final String HIDE_NON_BILLABLE_EXPENSE = "HideNonBillableExpense";
    public static final Boolean DEFAULT_HIDE_NON_BILLABLE_EXPENSE = DEFAULT_HIDE_NON_BILLABLE_TIME;

    public static final String SHOW_COUNTRY_IN_CLIENT_ADDRESS = "ShowCountryInClientAddress";
    public static final Boolean DEFAULT_SHOW_COUNTRY_IN_CLIENT_ADDRESS = DEFAULT_HIDE_NON_BILLABLE_EXPENSE;


    /* Invoice Numbering*/

    public static final String LAST_INVOICE_PREFIX = "LastInvoicePrefix";
    /**
     * Prefix, number and suffix are stored as three separate strings, and a reader joins them to
     * rebuild the full invoice number.
     */
    public static final String DEFAULT_LAST_INVOICE_PREFIX = "";

    public static final String LAST_INVOICE_NUMBER = "LastInvoiceNumber";
    /**
     * Plain "1000" with no braces, unlike the purchase order and vendor bill defaults in
     * AccountingSettingConstants.
     */
    public static final String DEFAULT_LAST_INVOICE_NUMBER = "1000";

    public static final String LAST_INVOICE_SUFFIX = "LastInvoiceSuffix";
    public static final String DEFAULT_LAST_INVOICE_SUFFIX = "";

    public static final String RETAINER_INVOICE_PREFIX = "RetainerInvoicePrefix";
    public static final String DEFAULT_RETAINER_INVOICE_PREFIX = "";

    public static final String RETAINER_INVOICE = "RetainerInvoice";
    public static final String DEFAULT_RETAINER_INVOICE = "1000";

    public static final String RETAINER_INVOICE_SUFFIX = "RetainerInvoiceSuffix";
    public static final String DEFAULT_RETAINER_INVOICE_SUFFIX = "";

    public static final String SHOW_REFERENCE_CALCULATION_METHOD = "ShowReferenceCalculationMethod";
    /**
     * Still on the false chain, through SHOW_COUNTRY_IN_CLIENT_ADDRESS.
     */
    public static final Boolean DEFAULT_SHOW_REFERENCE_CALCULATION_METHOD = DEFAULT_SHOW_COUNTRY_IN_CLIENT_ADDRESS;

    public static final String REFERENCE_CALCULATION_METHOD = "ReferenceCalculationMethod";
    /**
     * Stored and read as free text; the writer passes the getter's string through unchanged.
     */
    public static final String DEFAULT_REFERENCE_CALCULATION_METHOD = "137 Method";

    public static final String ALLOW_ZERORATE_IN_SERVICEFEESCHEDULES = "AllowZeroRateInServiceFeeSchedules";
    /**
     * Last link of the false chain; following it back to DEFAULT_AUTO_APPLY_RETAINER gives false.
     */
    public static final Boolean DEFAULT_ALLOW_ZERORATE_IN_SERVICEFEESCHEDULES = DEFAULT_SHOW_REFERENCE_CALCULATION_METHOD;


}
