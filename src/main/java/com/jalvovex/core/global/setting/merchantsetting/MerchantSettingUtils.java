/*
 * Persists the merchant part of a global settings model into the private preferences file
 * "pref_merchant_setting", and can empty that file. setMerchantSettings puts twelve values, four
 * flags and eight strings, under the MerchantSettingConstants keys in a single editor and commits
 * them together. A missing nested setting writes nothing. clearMerchantSettings drops every key in
 * the same file.
 */
package com.jalvovex.core.global.setting.merchantsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.MerchantSetting;

public class MerchantSettingUtils extends GlobalSettingsModel {
    /**
     * Returns commit()'s result, or false when the model carries no merchant setting. The two
     * false cases look the same to the caller.
     */
    public static boolean setMerchantSettings(
            GlobalSettingsModel globalSettingsModel, Context context) {
        // Mode 0 is Context.MODE_PRIVATE. This file name must stay identical to the one in
        // clearMerchantSettings.
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_merchant_setting", 0).edit();

        MerchantSetting merchantSetting = globalSettingsModel.getMerchantSetting();
        //store each parameter
        if (merchantSetting != null) {
            editor.putBoolean(MerchantSettingConstants.INNOVATIVE_MERCHANT_LINK_ON_INVOICE, merchantSetting.getInnovativeMerchantLinkOnInvoice());
            editor.putString(MerchantSettingConstants.INNOVATIVE_WEB_LINK, merchantSetting.getInnovativeWebLink());
            editor.putString(MerchantSettingConstants.ACCOUNT_EMAIL, merchantSetting.getAccountEmail());
            editor.putString(MerchantSettingConstants.ACCOUTNID, merchantSetting.getAccoutnID());

            editor.putString(MerchantSettingConstants.PASSWORD, merchantSetting.getPassword());
            editor.putString(MerchantSettingConstants.CURRENCY, merchantSetting.getCurrency());
            editor.putBoolean(MerchantSettingConstants.PAYPAL_LINK_ON_INVOICE, merchantSetting.getPayPalLinkOnInvoice());
            editor.putString(MerchantSettingConstants.PAYPAL_WEB_LINK, merchantSetting.getPayPalWebLink());
            editor.putString(MerchantSettingConstants.PAYPAL_ACCOUNT_EMAIL, merchantSetting.getPayPalAccountEmail());
            editor.putString(MerchantSettingConstants.PAYPAL_CURRENCY, merchantSetting.getPayPalCurrency());

            editor.putBoolean(MerchantSettingConstants.SERVER_REQUIRED_AUTHENTICATION, merchantSetting.getServerRequiredAuthentication());
            editor.putBoolean(MerchantSettingConstants.ADD_CREDITCARD_PROCESSING, merchantSetting.getAddCreditCardProcessing());

            // All twelve puts are applied by this one commit, which SharedPreferences performs
            // atomically. Readers therefore see either the whole old set or the whole new set.
            return editor.commit();
        } else {
            // No editor changes are committed here, so the stored merchant values keep their
            // earlier contents.
            return false;
        }
    }

    public static void clearMerchantSettings(Context mContext) {
        SharedPreferences merchantSettings = mContext.getSharedPreferences("pref_merchant_setting", 0);
        // Removes every key in the file, including any not written by setMerchantSettings. The
        // commit result is ignored.
        merchantSettings.edit().clear().commit();
    }
}
