/*
 * Copies the BillingSetting held by a GlobalSettingsModel into the private "pref_billing_setting"
 * SharedPreferences file under the keys from BillingSettingConstants, and can empty that file
 * again. A save stages the general, aging rule and invoice numbering values on one Editor and
 * writes them with a single commit. Numeric aging values are stored as longs and the minimum bill
 * amount as text, so readers must use the matching getters. The save and clear methods spell out
 * the file name separately, so the two names must match.
 */
package com.jalvovex.core.global.setting.billingsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.BillingSetting;
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;

public class BillingSettingUtils extends GlobalSettingsModel {

    /**
     * Returns false when the model has no billing setting, and otherwise returns commit's result.
     * The aging period, interest and charge-after values must be non-null: a null throws at
     * intValue or longValue, before commit, so nothing is written.
     */
    public static boolean setBillingSettings(GlobalSettingsModel globalSettingsModel, Context context) {

        SharedPreferences pref = context.getSharedPreferences("pref_billing_setting", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // The editor already exists, but a null setting returns before commit, so the stored file
        // is left unchanged.
        BillingSetting billingSetting = globalSettingsModel.getBillingSetting();
        if (billingSetting == null)
            return false;

        // String.valueOf turns the amount into text, so the entry is a String even though the
        // constants give an int default.
        editor.putString(BillingSettingConstants.MINIMUM_BILL_AMOUNT, String.valueOf(billingSetting.getMinimumBillAmount()));
        editor.putBoolean(BillingSettingConstants.REVERSE_WRITE_UP_WRITE_DOWN, billingSetting.getReverseWriteUpWriteDown());
        editor.putBoolean(BillingSettingConstants.AUTO_APPLY_RETAINER, billingSetting.getAutoApplyRetainer());
        editor.putBoolean(BillingSettingConstants.MARK_PROJECTS_COMPLETED, billingSetting.getMarkProjectsCompleted());
        editor.putBoolean(BillingSettingConstants.APPLY_DISCOUNT_TO_PRE_TAX, billingSetting.getApplyDiscountToPreTax());
        editor.putBoolean(BillingSettingConstants.LINK_TIME_ATTACHMENTS_TO_INVOICES, billingSetting.getLinkTimeAttachmentsToInvoices());
        editor.putBoolean(BillingSettingConstants.LINK_EXPENSE_ATTACHMENTS_TO_INVOICES, billingSetting.getLinkExpenseAttachmentsToInvoices());
        editor.putString(BillingSettingConstants.CURRENCY_EXCHANGE_RATE_LOOKUP_URL, billingSetting.getCurrencyExchangeRateLookupURL());
        editor.putString(BillingSettingConstants.DEFAULT_CLASS, billingSetting.getDefaultClass());
        editor.putString(BillingSettingConstants.DEFAULT_CLASS_ID, billingSetting.getDefaultClassID());
        // Writes to the billing file only, so the accounting file's "PaymentTerm" entry is left
        // alone.
        editor.putString(BillingSettingConstants.PAYMENT_TERM, billingSetting.getPaymentTerm());
        editor.putString(BillingSettingConstants.PAYMENT_TERM_ID, billingSetting.getPaymentTermID());
        editor.putBoolean(BillingSettingConstants.SKIP_EXTRA_TIME_ENTRY_WUD, billingSetting.getSkipExtraTimeEntryWud());

        // Aging Rules
        editor.putLong(BillingSettingConstants.AGING_PERIOD, billingSetting.getAgingPeriod().intValue());
        editor.putBoolean(BillingSettingConstants.PRINT_POSTED_INVOICES_STATEMENT, billingSetting.getPrintPostedInvoicesStatement());
        // longValue converts the interest to a long before putLong, so the entry holds a whole
        // number and must be read with getLong.
        editor.putLong(BillingSettingConstants.INTEREST_PER_MONTH, billingSetting.getInterestPerMonth().longValue());
        // intValue then widens to long, so a value of 30 is stored as 30L.
        editor.putLong(BillingSettingConstants.CHARGE_INTEREST_AFTER, billingSetting.getChargeInterestAfter().intValue());

        editor.putBoolean(BillingSettingConstants.APPLY_TO_NON_BLANK_RATES, billingSetting.getApplyToNonBlankRates());
        editor.putBoolean(BillingSettingConstants.SHOW_BILLING_THROUGH_INVOICES, billingSetting.getShowBillingThroughInvoices());
        editor.putBoolean(BillingSettingConstants.SHOW_ACCOUNT_SUMMARY, billingSetting.getShowAccountSummary());
        editor.putBoolean(BillingSettingConstants.SHOW_RETAINER_SUMMARY, billingSetting.getShowRetainerSummary());
        editor.putBoolean(BillingSettingConstants.SHOW_GST_SEPARATELY, billingSetting.getShowGSTSeparately());
        editor.putBoolean(BillingSettingConstants.EMAIL_PAYMENT_RECEIPTS, billingSetting.getEmailPaymentReceipts());
        editor.putBoolean(BillingSettingConstants.EMAIL_RETAINER_PAYMENT_RECEIPTS, billingSetting.getEmailRetainerPaymentReceipts());
        editor.putBoolean(BillingSettingConstants.SHOW_TIME_EXPENSE_MEMO_ON_DETAIL_INVOICE, billingSetting.getShowTimeExpenseMemoOnDetailInvoice());
        editor.putBoolean(BillingSettingConstants.SHOW_TIME_EXPENSE_MEMO, billingSetting.getShowTimeExpenseMemo());
        editor.putBoolean(BillingSettingConstants.SHOW_PROJECT_MEMO, billingSetting.getShowProjectMemo());
        editor.putBoolean(BillingSettingConstants.HIDE_NON_BILLABLE_TIME, billingSetting.getHideNonBillableTime());
        editor.putBoolean(BillingSettingConstants.HIDE_NON_BILLABLE_EXPENSE, billingSetting.getHideNonBillableExpense());
        editor.putBoolean(BillingSettingConstants.SHOW_COUNTRY_IN_CLIENT_ADDRESS, billingSetting.getShowCountryInClientAddress());

        // Invoice Numbering
        editor.putString(BillingSettingConstants.LAST_INVOICE_PREFIX, billingSetting.getLastInvoicePrefix());
        // Android treats a null value as a removal of the key, so a missing invoice number makes
        // readers fall back to DEFAULT_LAST_INVOICE_NUMBER.
        editor.putString(BillingSettingConstants.LAST_INVOICE_NUMBER, billingSetting.getLastInvoiceNumber());
        editor.putString(BillingSettingConstants.LAST_INVOICE_SUFFIX, billingSetting.getLastInvoiceSuffix());
        editor.putString(BillingSettingConstants.RETAINER_INVOICE_PREFIX, billingSetting.getRetainerInvoicePrefix());
        editor.putString(BillingSettingConstants.RETAINER_INVOICE, billingSetting.getRetainerInvoice());
        editor.putString(BillingSettingConstants.RETAINER_INVOICE_SUFFIX, billingSetting.getRetainerInvoiceSuffix());
        editor.putString(BillingSettingConstants.REFERENCE_CALCULATION_METHOD, billingSetting.getReferenceCalculationMethod());
        // The show flag is staged after its method string, but both are written together at
        // commit, so their order here has no effect.
        editor.putBoolean(BillingSettingConstants.SHOW_REFERENCE_CALCULATION_METHOD, billingSetting.getShowReferenceCalculationMethod());
        editor.putBoolean(BillingSettingConstants.ALLOW_ZERORATE_IN_SERVICEFEESCHEDULES, billingSetting.getAllowZeroRateInServiceFeeSchedules());

        // commit blocks until the write finishes and returns false if it fails, and that result is
        // what the caller receives.
        return editor.commit(); // commit changes

    }

    /**
     * Removes every billing key, so later reads fall back to the BillingSettingConstants defaults.
     * The result of commit is dropped, so a failed clear goes unreported.
     */
    public static void clearBillingSettings(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_billing_setting", 0);
        pref.edit().clear().commit();
    }

}
