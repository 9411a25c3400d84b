/*
 * Writes the security part of a global settings model into the private preferences file
 * "pref_security_setting", and can empty it. setSecuritySettings reads the nested security setting
 * and puts five flags, seven strings and three backup-schedule numbers under the
 * SecuritySettingConstants keys. It then applies all fifteen in one synchronous commit.
 * clearSecuritySettings removes every key from that same file, so the two file-name literals must
 * stay equal.
 */
package com.jalvovex.core.global.setting.securitysetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.SecuritySetting;

public class SecuritySettingUtils extends GlobalSettingsModel {
    /**
     * Returns true only when commit() reports the write reached storage. Returns false if the
     * write failed, or if the model has no security setting, in which case nothing is written at
     * all.
     */
    public static boolean setSecuritySettings(
            GlobalSettingsModel globalSettingsModel, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_security_setting", 0).edit();

        SecuritySetting securitySetting = globalSettingsModel.getSecuritySetting();
        //store each parameter
        if (securitySetting != null) {
            editor.putBoolean(SecuritySettingConstants.MAKE_DCAA_COMPLIENT, securitySetting.getMakeDCAAcomplient());
            editor.putString(SecuritySettingConstants.DCAA_CURRENT_PASSWORD, securitySetting.getDCAAcurrentPassword());
            editor.putString(SecuritySettingConstants.DCAA_NEW_PASSWORD, securitySetting.getDCAAnewPassword());
            editor.putBoolean(SecuritySettingConstants.PASSWORD_REQ_ON_CLOSING_DATE_CHANGE, securitySetting.getPasswordReqOnClosingDateChange());
            editor.putString(SecuritySettingConstants.CLOSING_DATE_CURRENT_PASSWORD, securitySetting.getClosingDateCurrentPassword());
            editor.putString(SecuritySettingConstants.CLOSING_DATE_NEW_PASSWORD, securitySetting.getClosingDateNewPassword());
            editor.putBoolean(SecuritySettingConstants.SHOW_DATABASE_LOCATION, securitySetting.getShowDatabaseLocation());
            // These puts follow a different order than the constants class declares. Order does
            // not matter, because each key is set independently before the single commit.
            editor.putBoolean(SecuritySettingConstants.PASSWORD_CASE_SENSITIVE, securitySetting.getPasswordCaseSensitive());
            editor.putBoolean(SecuritySettingConstants.PROMPT_USER_TE_DISCLAIMER, securitySetting.getPromptUserTEDisclaimer());
            editor.putString(SecuritySettingConstants.TE_DISCLAIMER_MESSAGE, securitySetting.getTEDisclaimerMessage());
            editor.putString(SecuritySettingConstants.DATABASE_CURRENT_PASSWORD, securitySetting.getDatabaseCurrentPassword());
            editor.putString(SecuritySettingConstants.DATABASE_NEW_PASSWORD, securitySetting.getDatabaseNewPassword());
            // The reminder, weekday and month-day values are always stored as longs, whatever
            // numeric type the getters return. Reads must use getLong, because getInt on these
            // keys throws ClassCastException.
            editor.putLong(SecuritySettingConstants.APP_BACKUP_REMINDER, securitySetting.getAppBackupReminder());
            editor.putLong(SecuritySettingConstants.APP_BACKUP_WEEK_DAY, securitySetting.getAppBackupWeekDay());
            editor.putLong(SecuritySettingConstants.APP_BACKUP_MONTH_DAY, securitySetting.getAppBackupMonthDay());
            // A single atomic commit, so readers never see a mix of old and new security values.
            return editor.commit();
        } else {
            return false;
        }
    }

    public static void clearSecuritySettings(Context mContext) {
        SharedPreferences securitySettings = mContext.getSharedPreferences("pref_security_setting", 0);
        // Clears all keys in the file, including any not written by setSecuritySettings. The
        // commit result is discarded.
        securitySettings.edit().clear().commit();
    }
}
