/*
 * Holds one JSON object of security settings as plain mutable fields. Jackson fills them through
 * the no-argument constructor and the annotated setters, and reads them back through the annotated
 * getters when writing. Each key is bound to one field by the same @JsonProperty name on the
 * field, getter and setter, so all three must be renamed together or the wire format splits into
 * two properties. The setters store whatever arrives without checks, and there is no state beyond
 * the fields and no required call order.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys this class does not declare are skipped instead of failing the whole read, so a misspelled
 * key is lost without notice and its field stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecuritySetting {

    /**
     * Every field uses a wrapper type, so a key that is absent or sent as JSON null leaves the
     * field null. Code that unboxes a getter result into a boolean or int then throws
     * NullPointerException.
     */
    @JsonProperty("MakeDCAAcomplient")
    private Boolean makeDCAAcomplient;

    /**
     * The current and new password values come in three pairs, keyed DCAA, ClosingDate and
     * Database. The getters are annotated too, so serializing this object writes these values back
     * out as plain strings.
     */
    @JsonProperty("DCAAcurrentPassword")
    private String dCAAcurrentPassword;

    @JsonProperty("DCAAnewPassword")
    private String dCAAnewPassword;

    @JsonProperty("PasswordReqOnClosingDateChange")
    private Boolean passwordReqOnClosingDateChange;

    @JsonProperty("ClosingDateCurrentPassword")
    private String closingDateCurrentPassword;

    @JsonProperty("ClosingDateNewPassword")
    private String closingDateNewPassword;

    /**
     * Nothing in this class compares passwords or applies the case or location flags; it only
     * carries their values.
     */
    @JsonProperty("ShowDatabaseLocation")
    private Boolean showDatabaseLocation;

    @JsonProperty("PasswordCaseSensitive")
    private Boolean passwordCaseSensitive;

    @JsonProperty("PromptUserTEDisclaimer")
    private Boolean promptUserTEDisclaimer;

    @JsonProperty("TEDisclaimerMessage")
    private String tEDisclaimerMessage;

    @JsonProperty("DatabaseCurrentPassword")
    private String databaseCurrentPassword;

    @JsonProperty("DatabaseNewPassword")
    private String databaseNewPassword;

    /**
     * These three backup values are stored as received with no range check, so a week day of 9 or
     * a month day of 0 is kept unchanged.
     */
    @JsonProperty("AppBackupReminder")
    private Integer appBackupReminder;

    @JsonProperty("AppBackupWeekDay")
    private Integer appBackupWeekDay;

    @JsonProperty("AppBackupMonthDay")
    private Integer appBackupMonthDay;

    /**
     * No args constructor for use in serialization
     *
     */
    public SecuritySetting() {
    }

    @JsonProperty("MakeDCAAcomplient")
    public Boolean getMakeDCAAcomplient() {
        return makeDCAAcomplient;
    }

    @JsonProperty("MakeDCAAcomplient")
    public void setMakeDCAAcomplient(Boolean makeDCAAcomplient) {
        this.makeDCAAcomplient = makeDCAAcomplient;
    }

    /**
     * This getter needs an explicit name because standard bean naming would turn
     * getDCAAcurrentPassword into a property named dcaacurrentPassword. That property would then
     * appear as a second key beside DCAAcurrentPassword.
     */
    @JsonProperty("DCAAcurrentPassword")
    public String getDCAAcurrentPassword() {
        return dCAAcurrentPassword;
    }

    @JsonProperty("DCAAcurrentPassword")
    public void setDCAAcurrentPassword(String dCAAcurrentPassword) {
        this.dCAAcurrentPassword = dCAAcurrentPassword;
    }

    @JsonProperty("DCAAnewPassword")
    public String getDCAAnewPassword() {
        return dCAAnewPassword;
    }

    @JsonProperty("DCAAnewPassword")
    public void setDCAAnewPassword(String dCAAnewPassword) {
        this.dCAAnewPassword = dCAAnewPassword;
    }

    @JsonProperty("PasswordReqOnClosingDateChange")
    public Boolean getPasswordReqOnClosingDateChange() {
        return passwordReqOnClosingDateChange;
    }

    @JsonProperty("PasswordReqOnClosingDateChange")
    public void setPasswordReqOnClosingDateChange(Boolean passwordReqOnClosingDateChange) {
        this.passwordReqOnClosingDateChange = passwordReqOnClosingDateChange;
    }

    @JsonProperty("ClosingDateCurrentPassword")
    public String getClosingDateCurrentPassword() {
        return closingDateCurrentPassword;
    }

    @JsonProperty("ClosingDateCurrentPassword")
    public void setClosingDateCurrentPassword(String closingDateCurrentPassword) {
        this.closingDateCurrentPassword = closingDateCurrentPassword;
    }

    @JsonProperty("ClosingDateNewPassword")
    public String getClosingDateNewPassword() {
        return closingDateNewPassword;
    }

    @JsonProperty("ClosingDateNewPassword")
    public void setClosingDateNewPassword(String closingDateNewPassword) {
        this.closingDateNewPassword = closingDateNewPassword;
    }

    @JsonProperty("ShowDatabaseLocation")
    public Boolean getShowDatabaseLocation() {
        return showDatabaseLocation;
    }

    @JsonProperty("ShowDatabaseLocation")
    public void setShowDatabaseLocation(Boolean showDatabaseLocation) {
        this.showDatabaseLocation = showDatabaseLocation;
    }

    @JsonProperty("PasswordCaseSensitive")
    public Boolean getPasswordCaseSensitive() {
        return passwordCaseSensitive;
    }

    @JsonProperty("PasswordCaseSensitive")
    public void setPasswordCaseSensitive(Boolean passwordCaseSensitive) {
        this.passwordCaseSensitive = passwordCaseSensitive;
    }

    @JsonProperty("PromptUserTEDisclaimer")
    public Boolean getPromptUserTEDisclaimer() {
        return promptUserTEDisclaimer;
    }

    @JsonProperty("PromptUserTEDisclaimer")
    public void setPromptUserTEDisclaimer(Boolean promptUserTEDisclaimer) {
        this.promptUserTEDisclaimer = promptUserTEDisclaimer;
    }

    /**
     * As with the DCAA accessors, the explicit name stops getTEDisclaimerMessage from mapping to a
     * separate lower-cased property and joins it with the tEDisclaimerMessage field.
     */
    @JsonProperty("TEDisclaimerMessage")
    public String getTEDisclaimerMessage() {
        return tEDisclaimerMessage;
    }

    @JsonProperty("TEDisclaimerMessage")
    public void setTEDisclaimerMessage(String tEDisclaimerMessage) {
        this.tEDisclaimerMessage = tEDisclaimerMessage;
    }

    @JsonProperty("DatabaseCurrentPassword")
    public String getDatabaseCurrentPassword() {
        return databaseCurrentPassword;
    }

    @JsonProperty("DatabaseCurrentPassword")
    public void setDatabaseCurrentPassword(String databaseCurrentPassword) {
        this.databaseCurrentPassword = databaseCurrentPassword;
    }

    @JsonProperty("DatabaseNewPassword")
    public String getDatabaseNewPassword() {
        return databaseNewPassword;
    }

    @JsonProperty("DatabaseNewPassword")
    public void setDatabaseNewPassword(String databaseNewPassword) {
        this.databaseNewPassword = databaseNewPassword;
    }

    @JsonProperty("AppBackupReminder")
    public Integer getAppBackupReminder() {
        return appBackupReminder;
    }

    @JsonProperty("AppBackupReminder")
    public void setAppBackupReminder(Integer appBackupReminder) {
        this.appBackupReminder = appBackupReminder;
    }

    @JsonProperty("AppBackupWeekDay")
    public Integer getAppBackupWeekDay() {
        return appBackupWeekDay;
    }

    @JsonProperty("AppBackupWeekDay")
    public void setAppBackupWeekDay(Integer appBackupWeekDay) {
        this.appBackupWeekDay = appBackupWeekDay;
    }

    @JsonProperty("AppBackupMonthDay")
    public Integer getAppBackupMonthDay() {
        return appBackupMonthDay;
    }

    @JsonProperty("AppBackupMonthDay")
    public void setAppBackupMonthDay(Integer appBackupMonthDay) {
        this.appBackupMonthDay = appBackupMonthDay;
    }

}
