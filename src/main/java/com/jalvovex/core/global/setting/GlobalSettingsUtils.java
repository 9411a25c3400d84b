/*
 * Stores and reads app-wide settings across several private SharedPreferences files, one per
 * settings group, named by the PREF_ constants. insert hands the same GlobalSettingsModel to each
 * group's helper in turn, each inside its own try block so one helper throwing does not stop the
 * rest, then stamps the current time through SharedPrefs. The overloaded getSetting methods pick
 * the file from the settingKey argument and the stored type from the static type of the default
 * value. clearAll empties the pref_global_settings file and asks two group helpers to clear their
 * own data.
 */
package com.jalvovex.core.global.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.setting.accountingsetting.AccountingSettingUtils;
import com.jalvovex.core.global.setting.billingsetting.BillingSettingUtils;
import com.jalvovex.core.global.setting.emailsetting.EmailSettingUtils;
import com.jalvovex.core.global.setting.masterinformationsetting.MasterInformationSettingUtils;
import com.jalvovex.core.global.setting.masterinformationtimeentrysetting.MasterInformationTimeEntrySettingUtils;
import com.jalvovex.core.global.setting.securitysetting.SecuritySettingUtils;
import com.jalvovex.core.global.setting.taxsetting.TaxSettingUtils;
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingUtils;
import com.jalvovex.core.global.setting.userinterfacesetting.UserInterfaceSettingUtils;
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.joda.time.DateTime;

import static android.content.Context.MODE_PRIVATE;

public class GlobalSettingsUtils {
    //Shared Prefs Names
    public static final String PREF_MASTER_INFORMATION_SETTING        = "pref_master_information_setting";
    public static final String PREF_MASTER_INFORMATION_TIMEENTRY_SETTING = "pref_master_information_timeentry_setting";
    public static final String PREF_TIME_EXPENSE_SETTING              = "pref_time_expense_setting";
    public static final String PREF_BILLING_SETTING                   = "pref_billing_setting";
    public static final String PREF_ACCOUNTING_SETTING                = "pref_accounting_setting";
    public static final String PREF_SECURITY_SETTING                  = "pref_security_setting";
    public static final String PREF_EMAIL_SETTING                     = "pref_email_setting";
    public static final String PREF_USER_INTERFACE_SETTING            = "pref_user_interface_setting";
    public static final String PREF_TAX_SETTING                       = ".pref_tax_setting";
    public static final String PREF_FOLDER_SETTING                    = "pref_folder_setting";
    public static final String PREF_MERCHANT_SETTING                  = "pref_merchant_setting";
    public static final String PREF_TEMPLATE_SETTING                  = "pref_template_setting";

    //Master Information Settings String
    public static final String KEY_PREF_DISPLAY_PROJECT_AS                 = "DISPLAY_PROJECT_AS";;
    /**
     * Field names looked up inside a group's file through getSetting.
     */
    public static final String KEY_PREF_TIMECARD_HIDE_TAX2                 = "FRMTIMECARD_TAX2HIDE";

    /**
     * SOURCE retention means these annotations are dropped at compile time and carry nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntSettings{}

    @Retention(RetentionPolicy.SOURCE)
    public @interface StringSettings{}

    /**
     * Name of the file that clearAll wipes directly.
     */
    public static final String PREF_GLOBAL_SETTINGS = "pref_global_settings";

    public static boolean insert(GlobalSettingsModel globalSettingsModel, Context mContext) {
        // Each assignment below overwrites this, so the result is whatever the last helper that
        // did not throw returned. If TaxSettingUtils throws, the previous helper's result stands,
        // and false is returned when every helper throws.
        boolean isSuccessfullyInserted = false;
        try {
            isSuccessfullyInserted = MasterInformationSettingUtils.setMasterInformationSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = MasterInformationTimeEntrySettingUtils.setMasterInformationTimeEntrySettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = TimeExpenseSettingUtils.setTimeExpenseSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = BillingSettingUtils.setBillingSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = AccountingSettingUtils.setAccountingSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = SecuritySettingUtils.setSecuritySettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = EmailSettingUtils.setEmailSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = UserInterfaceSettingUtils.setUserInterfaceSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            isSuccessfullyInserted = TaxSettingUtils.setTaxSettings(globalSettingsModel,mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Runs no matter how many helpers failed, so the timestamp records the attempt, not a
        // confirmed save; Joda's DateTime toString gives the current time in ISO 8601 form.
        SharedPrefs.setGlobalSettingsTimeStamp(new DateTime().toString(),mContext);
        return isSuccessfullyInserted;
    }

    /*GLOBAL Settings Getters*/
    /*Boolean*/
    public static Boolean getSetting(Context mContext, String settingKey, String fieldName, Boolean defaultValue) {
        Boolean value;
        // Selected when the default is a boolean or Boolean. getBoolean takes a primitive, so a
        // null defaultValue throws NullPointerException on unboxing.
        SharedPreferences sp = mContext.getSharedPreferences(settingKey, MODE_PRIVATE);
        value = sp.getBoolean(fieldName, defaultValue);
        return value;
    }

    /*String*/
    public static String getSetting(Context mContext, String settingKey, String fieldName, String defaultValue) {
        String returnValue;
        SharedPreferences sp = mContext.getSharedPreferences(settingKey, MODE_PRIVATE);
        // Returns defaultValue, which may be null, when the key is absent.
        returnValue = sp.getString(fieldName, defaultValue);
        return returnValue;
    }
    /*Integer*/
    public static int getSetting(Context mContext, String settingKey, String fieldName, int defaultValue) {
        int returnValue;
        SharedPreferences sp = mContext.getSharedPreferences(settingKey, MODE_PRIVATE);
        // An int literal default selects this overload; a key stored with another type makes
        // getInt throw ClassCastException.
        returnValue = sp.getInt(fieldName, defaultValue);
        return returnValue;
    }

    /*Float*/
    public static double getSetting(Context mContext, String settingKey, String fieldName, float defaultValue) {
        double returnValue;
        SharedPreferences sp = mContext.getSharedPreferences(settingKey, MODE_PRIVATE);

        // The value is kept as a string and parsed here, and a missing key falls back through
        // String.valueOf. For example, 0.1f becomes "0.1" and then the double 0.1, not the widened
        // float. A stored string that is not numeric makes parseDouble throw
        // NumberFormatException.
        returnValue = Double.parseDouble(sp.getString(fieldName, String.valueOf(defaultValue)));
        return returnValue;
    }

    /*Long*/
    public static long getSetting(Context mContext, String settingKey, String fieldName, long defaultValue) {
        long returnValue;
        SharedPreferences sp = mContext.getSharedPreferences(settingKey, MODE_PRIVATE);

        // Needs a long argument such as 0L; a plain 0 would select the int overload instead.
        returnValue = sp.getLong(fieldName, defaultValue);
        return returnValue;
    }

    public static void clearAll(Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(GlobalSettingsUtils.PREF_GLOBAL_SETTINGS, MODE_PRIVATE).edit();
        // commit finishes this synchronous clear before the two group helpers clear their own
        // data.
        editor.clear().commit();
        TimeExpenseSettingUtils.clearTimeExpenseSettings(mContext);
        MasterInformationTimeEntrySettingUtils.clearMasterInformationTimeEntrySettings(mContext);
    }

}
