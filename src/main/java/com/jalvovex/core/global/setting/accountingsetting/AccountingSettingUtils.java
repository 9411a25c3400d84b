/*
 * Copies the AccountingSetting held by a GlobalSettingsModel into the private
 * "pref_accounting_setting" SharedPreferences file, one entry per key from
 * AccountingSettingConstants, and can empty that file again. A save stages every value on one
 * Editor and writes them with a single commit, so nothing reaches storage unless the whole method
 * runs to its end. The save and clear methods each spell out the file name, so the two names must
 * stay identical or clearing would miss the saved data.
 */
package com.jalvovex.core.global.setting.accountingsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.AccountingSetting;
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;

public class AccountingSettingUtils extends GlobalSettingsModel {

    /**
     * Returns false when the model has no accounting setting, and otherwise returns the result of
     * commit. The report basis and voucher check style must be non-null: a null throws
     * NullPointerException at intValue, before commit, so none of the staged values are written.
     */
    public static boolean setAccountingSettings(GlobalSettingsModel globalSettingsModel, Context context) {

        SharedPreferences pref = context.getSharedPreferences("pref_accounting_setting", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // The editor already exists at this point, but on a null setting the method returns
        // without committing, so the stored file is left as it was.
        AccountingSetting accountingSetting = globalSettingsModel.getAccountingSetting();
        if (accountingSetting == null)
            return false;

        editor.putBoolean(AccountingSettingConstants.ALLOW_DUPLICATE_VENDORBILL, accountingSetting.getAllowDuplicateVendorBill());
        editor.putBoolean(AccountingSettingConstants.ALLOW_DUPLICATE_PURCHASEORDER, accountingSetting.getAllowDuplicatePurchaseOrder());
        editor.putBoolean(AccountingSettingConstants.DONOT_ALLOW_RECEIVING_ITEMS_AGAINST_UNAPPROVED_PO, accountingSetting.getDoNotAllowReceivingItemsAgainstUnapprovedPO());
        // The Integer-like value is narrowed with intValue and then widened to long by putLong, so
        // a report basis of 1 is stored as 1L and must be read back with getLong.
        editor.putLong(AccountingSettingConstants.REPORT_BASIS, accountingSetting.getReportBasis().intValue());
        editor.putLong(AccountingSettingConstants.VOUCHER_CHECK_STYLE, accountingSetting.getVoucherCheckStyle().intValue());
        // A null purchase order number removes the key rather than storing null, so readers fall
        // back to a default such as "{1000}".
        editor.putString(AccountingSettingConstants.LAST_PURCHASEORDER, accountingSetting.getLastPurchaseOrder());
        editor.putString(AccountingSettingConstants.LAST_VENDOR_BILLNUMBER, accountingSetting.getLastVendorBillNumber());
        editor.putString(AccountingSettingConstants.CHECK_ACCOUNTID, accountingSetting.getCheckAccountID());
        editor.putString(AccountingSettingConstants.DISPLAYCHECKACCOUNTID, accountingSetting.getDisplayCheckAccountID());
        editor.putString(AccountingSettingConstants.PAYBILL_ACCOUNTID, accountingSetting.getPayBillAccountID());
        editor.putString(AccountingSettingConstants.DEPOSIT_ACCOUNTID, accountingSetting.getDepositAccountID());
        // The income account keys are written in the same way, and a null value for any of them
        // removes that key.
        editor.putString(AccountingSettingConstants.INCOMEACCOUNTID_WITHOUT_SERVICEITEMS, accountingSetting.getIncomeAccountIDWithoutServiceItems());
        editor.putString(AccountingSettingConstants.INCOMEACCOUNTID_WITHOUT_EXPENSEITEMS, accountingSetting.getIncomeAccountIDWithoutExpenseItems());
        editor.putString(AccountingSettingConstants.RECEIVABLE_ACCOUNTID, accountingSetting.getReceivableAccountID());
        editor.putString(AccountingSettingConstants.PAYABLE_ACCOUNTID, accountingSetting.getPayableAccountID());
        editor.putString(AccountingSettingConstants.UNDEPOSITED_FUNDACCOUNTID, accountingSetting.getUnDepositedFundAccountID());
        editor.putString(AccountingSettingConstants.INCOME_ACCOUNTID, accountingSetting.getIncomeAccountID());
        editor.putString(AccountingSettingConstants.EXPENSE_ACCOUNTID, accountingSetting.getExpenseAccountID());
        editor.putString(AccountingSettingConstants.RETAINER_LIABILITY_ACCOUNTID, accountingSetting.getRetainerLiabilityAccountID());
        editor.putString(AccountingSettingConstants.MAINSERVICE_TAXPAYABLE_ACCOUNTID, accountingSetting.getMainServiceTaxPayableAccountID());
        editor.putString(AccountingSettingConstants.MAINEXPENSE_TAXPAYABLE_ACCOUNTID, accountingSetting.getMainExpenseTaxPayableAccountID());
        editor.putString(AccountingSettingConstants.EXPENSETAX_PAYABLEACCOUNTID, accountingSetting.getExpenseTaxPayableAccountID());
        editor.putString(AccountingSettingConstants.SERVICETAX_PAYABLEACCOUNTID, accountingSetting.getServiceTaxPayableAccountID());
        editor.putString(AccountingSettingConstants.OPENINGBAL_EQUITY_ACCOUNTID, accountingSetting.getOpeningBalEquityAccountID());
        editor.putString(AccountingSettingConstants.PAYMENT_TERMID, accountingSetting.getPaymentTermID());
        editor.putString(AccountingSettingConstants.PAYMENT_TERM, accountingSetting.getPaymentTerm());
        // Although it comes after the string values, this flag is staged on the same editor, so it
        // is written at the same moment as the rest.
        editor.putBoolean(AccountingSettingConstants.ENABLE_FUND_ACCOUNT, accountingSetting.getEnableFundAccounting());
        editor.putString(AccountingSettingConstants.LAST_GENERAL_JOURNAL_NUMBER, accountingSetting.getLastGeneralJournalNumber());

        // commit writes to disk synchronously and returns false if the write fails, so a caller on
        // the UI thread waits for the disk.
        return editor.commit(); // commit changes

    }

    /**
     * Removes every key in the accounting file, so later reads fall back to the defaults in
     * AccountingSettingConstants. The result of commit is dropped, so callers cannot tell whether
     * the clear reached storage.
     */
    public static void clearAccountingSettings(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_accounting_setting", 0);
        pref.edit().clear().commit();
    }

}
