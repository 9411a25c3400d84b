/*
 * Names the keys under which AccountingSettingUtils stores accounting settings in the
 * "pref_accounting_setting" preferences file, and gives a fallback value for each stored key that
 * a reader can pass when the key is absent. The writer uses these same constants, so changing a
 * key's text changes where values are saved, and entries saved under the old text stay behind
 * until the file is cleared. Several defaults are assigned from other defaults rather than
 * literals, so they change together.
 */
package com.jalvovex.core.global.setting.accountingsetting;

public class AccountingSettingConstants {

    public static final String ACCOUNTINGSETTING = "AccountingSetting";

    public static final String ALLOW_DUPLICATE_VENDORBILL = "AllowDuplicateVendorBill";
    /**
     * Also serves as the default for duplicate purchase orders, so changing this literal changes
     * both settings.
     */
    public static final Boolean DEFAULT_ALLOW_DUPLICATE_VENDORBILL = true;

    public static final String ALLOW_DUPLICATE_PURCHASEORDER = "AllowDuplicatePurchaseOrder";
    /**
     * Resolves to true through DEFAULT_ALLOW_DUPLICATE_VENDORBILL, not through a literal of its
     * own.
     */
    public static final Boolean DEFAULT_ALLOW_DUPLICATE_PURCHASEORDER = DEFAULT_ALLOW_DUPLICATE_VENDORBILL;

    public static final String DONOT_ALLOW_RECEIVING_ITEMS_AGAINST_UNAPPROVED_PO = "DoNotAllowReceivingItemsAgainstUnapprovedPO";
    /**
     * DEFAULT_ENABLE_FUND_ACCOUNT is assigned from this value, so both resolve to false and move
     * together.
     */
    public static final Boolean DEFAULT_DONOT_ALLOW_RECEIVING_ITEMS_AGAINST_UNAPPROVED_PO = false;

    public static final String ENABLE_FUND_ACCOUNT = "EnableFundAccounting";
    public static final Boolean DEFAULT_ENABLE_FUND_ACCOUNT = DEFAULT_DONOT_ALLOW_RECEIVING_ITEMS_AGAINST_UNAPPROVED_PO;

    public static final String REPORT_BASIS = "ReportBasis";
    /**
     * The writer stores this key with putLong, so readers must use getLong; the int default widens
     * to long without change, e.g. 1 becomes 1L.
     */
    public static final int DEFAULT_REPORT_BASIS = 1;

    public static final String VOUCHER_CHECK_STYLE = "VoucherCheckStyle";
    /**
     * Stored with putLong like REPORT_BASIS, so reading it with getInt would throw
     * ClassCastException.
     */
    public static final int DEFAULT_VOUCHER_CHECK_STYLE = 0;

    public static final String LAST_PURCHASEORDER = "LastPurchaseOrder";
    /**
     * The braces are part of the default text, unlike DEFAULT_LAST_GJ_NUMBER, which is plain
     * "1000".
     */
    public static final String DEFAULT_LAST_PURCHASEORDER = "{1000}";

    public static final String LAST_VENDOR_BILLNUMBER = "LastVendorBillNumber";
    public static final String DEFAULT_LAST_VENDOR_BILLNUMBER = "{1000}";

    public static final String LAST_GENERAL_JOURNAL_NUMBER = "LastGeneralJournalNumber";
    /**
     * Plain digits with no braces, so code that parses the purchase order and bill defaults cannot
     * treat all three numbers the same way.
     */
    public static final String DEFAULT_LAST_GJ_NUMBER = "1000";

    /**
     * Account IDs are written with putString, and Android treats a null value as a removal of the
     * key, so a reader then gets this default back.
     */
    public static final String CHECK_ACCOUNTID = "CheckAccountID";
    public static final String DEFAULT_CHECK_ACCOUNTID = "";

    public static final String DISPLAYCHECKACCOUNTID = "DisplayCheckAccountID";
    public static final String DEFAULT_DISPLAY_CHECK_ACCOUNT_ID = "";

    public static final String PAYBILL_ACCOUNTID = "PayBillAccountID";
    public static final String DEFAULT_PAYBILL_ACCOUNTID = "";

    public static final String DEPOSIT_ACCOUNTID = "DepositAccountID";
    public static final String DEFAULT_DEPOSIT_ACCOUNTID = "";

    public static final String INCOMEACCOUNTID_WITHOUT_SERVICEITEMS = "IncomeAccountIDWithoutServiceItems";
    public static final String DEFAULT_INCOMEACCOUNTID_WITHOUT_SERVICEITEMS = "";

    public static final String INCOMEACCOUNTID_WITHOUT_EXPENSEITEMS = "IncomeAccountIDWithoutExpenseItems";
    public static final String DEFAULT_INCOMEACCOUNTID_WITHOUT_EXPENSEITEMS = "";

    public static final String RECEIVABLE_ACCOUNTID = "ReceivableAccountID";
    public static final String DEFAULT_RECEIVABLE_ACCOUNTID = "";

    public static final String PAYABLE_ACCOUNTID = "PayableAccountID";
    public static final String DEFAULT_PAYABLE_ACCOUNTID = "";

    public static final String UNDEPOSITED_FUNDACCOUNTID = "UnDepositedFundAccountID";
    public static final String DEFAULT_UNDEPOSITED_FUNDACCOUNTID = "";

    public static final String INCOME_ACCOUNTID = "IncomeAccountID";
    public static final String DEFAULT_INCOME_ACCOUNTID = "";

    public static final String EXPENSE_ACCOUNTID = "ExpenseAccountID";
    public static final String DEFAULT_EXPENSE_ACCOUNTID = "";

    public static final String RETAINER_LIABILITY_ACCOUNTID = "RetainerLiabilityAccountID";
    public static final String DEFAULT_RETAINER_LIABILITY_ACCOUNTID = "";

    public static final String MAINSERVICE_TAXPAYABLE_ACCOUNTID = "MainServiceTaxPayableAccountID";
    public static final String DEFAULT_MAINSERVICE_TAXPAYABLE_ACCOUNTID = "";

    public static final String MAINEXPENSE_TAXPAYABLE_ACCOUNTID = "MainExpenseTaxPayableAccountID";
    public static final String DEFAULT_MAINEXPENSE_TAXPAYABLE_ACCOUNTID = "";

    public static final String EXPENSETAX_PAYABLEACCOUNTID = "ExpenseTaxPayableAccountID";
    public static final String DEFAULT_EXPENSETAX_PAYABLEACCOUNTID = "";

    public static final String SERVICETAX_PAYABLEACCOUNTID = "ServiceTaxPayableAccountID";
    public static final String DEFAULT_SERVICETAX_PAYABLEACCOUNTID = "";

    public static final String OPENINGBAL_EQUITY_ACCOUNTID = "OpeningBalEquityAccountID";
    public static final String DEFAULT_OPENINGBAL_EQUITY_ACCOUNTID = "";

    public static final String PAYMENT_TERMID = "PaymentTermID";
    public static final String DEFAULT_PAYMENT_TERMID = "";

    /**
     * The key text "PaymentTerm" also appears in BillingSettingConstants, but the two are written
     * to different preference files, so they do not overwrite each other.
     */
    public static final String PAYMENT_TERM = "PaymentTerm";
    public static final String DEFAULT_PAYMENT_TERM = "Net 30";

}
