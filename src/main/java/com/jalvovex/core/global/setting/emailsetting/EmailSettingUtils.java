/*
 * Copies the email section of a loaded global settings model into the private SharedPreferences
 * file "pref_email_setting", one entry per key from EmailSettingConstants, and can wipe that file
 * again. Both methods are static and open the file by the same literal name, so renaming it in one
 * place only would make the clear method wipe a different file than the set method wrote.
 */
package com.jalvovex.core.global.setting.emailsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.EmailSetting;
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;

public class EmailSettingUtils extends GlobalSettingsModel {

    /**
     * Returns false without writing anything when the model has no email section; the editor
     * opened above is simply dropped, so values from an earlier call stay in the file. Otherwise
     * it overwrites each key and returns the result of commit, which is true only once the write
     * has reached storage. The model argument itself must be non-null, since getEmailSetting is
     * called on it unchecked.
     */
    public static boolean setEmailSettings(GlobalSettingsModel loadGlobalSettings, Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_email_setting", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        EmailSetting emailSetting = loadGlobalSettings.getEmailSetting();
        if (emailSetting == null) {
            return false;
        }

        editor.putBoolean(EmailSettingConstants.USER_PREFERENCES_OVERRIDE_GLOBAL_SETTING,
                emailSetting.getUserPreferencesOverrideGlobalSetting());
        editor.putBoolean(EmailSettingConstants.USE_SSL, emailSetting.getUseSSL());
        editor.putBoolean(EmailSettingConstants.SMTP_REQUIRES_AUTHENTICATION, emailSetting.getSmtpRequiresAuthentication());
        // On Android, putString with a null value acts like remove, so a null field in the model
        // deletes that key rather than storing null.
        editor.putString(EmailSettingConstants.SMTP_SERVER,
                emailSetting.getSmtpServer());
        editor.putString(EmailSettingConstants.USER_NAME, emailSetting.getUserName());
        editor.putString(EmailSettingConstants.EMAIL_FROM, emailSetting.getEmailFrom());
        editor.putString(EmailSettingConstants.CC_MAIL_TO, emailSetting.getCCmailTo());
        editor.putString(EmailSettingConstants.BCC_MAIL_TO, emailSetting.getBCCmailTo());
        editor.putString(EmailSettingConstants.LOGON_USERNAME, emailSetting.getLogonUserName());
        editor.putString(EmailSettingConstants.LOGON_PASSWORD, emailSetting.getLogonPassword());
        editor.putString(EmailSettingConstants.DIRECTORY_NAME, emailSetting.getDirectoryName());
        editor.putString(EmailSettingConstants.PORT, emailSetting.getPort());
        editor.putString(EmailSettingConstants.STATEMENTS_DEFAULT_SUBJECT, emailSetting.getStatementsDefaultSubject());
        editor.putString(EmailSettingConstants.STATEMENTS_DEFAULT_PDFNAME, emailSetting.getStatementsDefaultPDFname());
        editor.putString(EmailSettingConstants.STATEMENTS_DEFAULT_EMAIL_MESSAGE, emailSetting.getStatementsDefaultEmailMessage());
        editor.putString(EmailSettingConstants.REPORTS_DEFAULT_SUBJECT, emailSetting.getReportsDefaultSubject());
        editor.putString(EmailSettingConstants.REPORTS_DEFAULT_PDFNAME, emailSetting.getReportsDefaultPDFname());
        editor.putString(EmailSettingConstants.REPORTS_DEFAULT_EMAIL_MESSAGE, emailSetting.getReportsDefaultEmailMessage());
        editor.putString(EmailSettingConstants.PAYMENT_DEFAULT_SUBJECT, emailSetting.getPaymentDefaultSubject());
        editor.putString(EmailSettingConstants.PAYMENT_DEFAULT_EMAIL_MESSAGE, emailSetting.getPaymentDefaultEmailMessage());
        editor.putString(EmailSettingConstants.INVOICE_DEFAULT_SUBJECT, emailSetting.getInvoiceDefaultSubject());
        editor.putString(EmailSettingConstants.INVOICE_DEFAULT_PDFNAME, emailSetting.getInvoiceDefaultPDFname());
        editor.putString(EmailSettingConstants.JOINT_INVOICE_DEFAULT_PDFNAME, emailSetting.getJointInvoiceDefaultPDFname());
        editor.putString(EmailSettingConstants.INVOICE_DEFAULT_EMAILMESSAGE, emailSetting.getInvoiceDefaultEmailMessage());
        // Delivery method and authentication type are stored with putLong, so readers must use
        // getLong; getInt on these entries throws ClassCastException.
        editor.putLong(EmailSettingConstants.DELIVERY_METHOD, emailSetting.getDeliveryMethod());
        editor.putLong(EmailSettingConstants.AUTHENTICATION_TYPE, emailSetting.getAuthenticationType());
        return editor.commit();
    }

    /**
     * Removes every entry in the email preferences file with one synchronous commit and ignores
     * its boolean result, so callers get no success signal.
     */
    public static void clearEmailSettings(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_email_setting", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.clear().commit();
    }
}
