/*
 * Key names and fallback values for the security settings that SecuritySettingUtils stores. They
 * cover the DCAA flag and password pair, closing-date and database password pairs, a disclaimer
 * message with its prompt flag, and the backup reminder schedule.
 */
package com.jalvovex.core.global.setting.securitysetting;

public class SecuritySettingConstants {
    /**
     * Key strings keep their exact stored spelling, including "MakeDCAAcomplient". Altering one
     * makes values saved under the old key unreachable.
     */
    public static final String MAKE_DCAA_COMPLIENT = "MakeDCAAcomplient";
    public static final String DCAA_CURRENT_PASSWORD = "DCAAcurrentPassword";
    public static final String DCAA_NEW_PASSWORD = "DCAAnewPassword";
    public static final String PASSWORD_REQ_ON_CLOSING_DATE_CHANGE = "PasswordReqOnClosingDateChange";
    public static final String CLOSING_DATE_CURRENT_PASSWORD = "ClosingDateCurrentPassword";
    public static final String CLOSING_DATE_NEW_PASSWORD = "ClosingDateNewPassword";
    public static final String SHOW_DATABASE_LOCATION = "ShowDatabaseLocation";
    public static final String TE_DISCLAIMER_MESSAGE = "TEDisclaimerMessage";
    public static final String DATABASE_CURRENT_PASSWORD = "DatabaseCurrentPassword";
    public static final String DATABASE_NEW_PASSWORD = "DatabaseNewPassword";
    public static final String APP_BACKUP_REMINDER = "AppBackupReminder";
    public static final String APP_BACKUP_WEEK_DAY = "AppBackupWeekDay";
    public static final String APP_BACKUP_MONTH_DAY = "AppBackupMonthDay";
    public static final String PASSWORD_CASE_SENSITIVE = "PasswordCaseSensitive";
    public static final String PROMPT_USER_TE_DISCLAIMER = "PromptUserTEDisclaimer";

    /**
     * The Boolean defaults form a chain. The closing-date, show-location, case-sensitive and
     * prompt-disclaimer defaults each copy the one before, so all five are false, and editing this
     * first value changes them all.
     */
    public static final Boolean DEFAULT_MAKE_DCAA_COMPLIENT = false;
    public static final String DEFAULT_DCAA_CURRENT_PASSWORD = "";
    public static final String DEFAULT_DCAA_NEW_PASSWORD = "";
    public static final Boolean DEFAULT_PASSWORD_REQ_ON_CLOSING_DATE_CHANGE = DEFAULT_MAKE_DCAA_COMPLIENT;
    public static final String DEFAULT_CLOSING_DATE_CURRENT_PASSWORD = "";
    public static final String DEFAULT_CLOSING_DATE_NEW_PASSWORD = "";
    public static final Boolean DEFAULT_SHOW_DATABASE_LOCATION = DEFAULT_PASSWORD_REQ_ON_CLOSING_DATE_CHANGE;
    public static final String DEFAULT_TE_DISCLAIMER_MESSAGE = "";
    public static final String DEFAULT_DATABASE_CURRENT_PASSWORD = "";
    public static final String DEFAULT_DATABASE_NEW_PASSWORD = "";
    /**
     * These three defaults are int, while the matching keys are written with putLong. Reading them
     * back therefore needs getLong, where an int default of 1 widens to 1L. getInt on a
     * long-stored key throws ClassCastException.
     */
    public static final int DEFAULT_APP_BACKUP_REMINDER = 1;
    public static final int DEFAULT_APP_BACKUP_WEEK_DAY = 1;
    public static final int DEFAULT_APP_BACKUP_MONTH_DAY = 1;
    public static final Boolean DEFAULT_PASSWORD_CASE_SENSITIVE = DEFAULT_SHOW_DATABASE_LOCATION;
    public static final Boolean DEFAULT_PROMPT_USER_TE_DISCLAIMER = DEFAULT_PASSWORD_CASE_SENSITIVE;
}
