/*
 * Groups the settings payload into twelve named sections, each bound to its own nested model type
 * by a PascalCase JSON key. Jackson fills each section through its setter when the matching key is
 * present. Any section missing from the input stays null, so callers must null-check a section
 * before reading into it. The class keeps no logic or cross-section rules, and accessors can be
 * called in any order.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown makes Jackson skip top-level keys that match none of the sections below rather
 * than failing, so new keys in the payload do not break reading. Only keys at this level are
 * covered, because each nested type follows its own annotations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GlobalSettingsModel {

    /**
     * The nested object is built by Jackson from the "MasterInformationTimeEntrySetting" JSON
     * object, and stays null when that key is absent or null.
     */
    @JsonProperty("MasterInformationTimeEntrySetting")
    private MasterInformationTimeEntrySetting masterInformationTimeEntrySetting;

    /**
     * Returns the same nested instance that this model holds. Changing fields on it changes this
     * model's state without calling the setter.
     */
    @JsonProperty("MasterInformationTimeEntrySetting")
    public MasterInformationTimeEntrySetting getMasterInformationTimeEntrySetting() {
        return masterInformationTimeEntrySetting;
    }


    @JsonProperty("MasterInformationTimeEntrySetting")
    public void setMasterInformationTimeEntrySetting(MasterInformationTimeEntrySetting masterInformationTimeEntrySetting) {
        this.masterInformationTimeEntrySetting = masterInformationTimeEntrySetting;
    }

    /**
     * Each field sits beside its own accessors. Jackson pairs field, getter and setter by their
     * shared annotation name, not by where they appear in the class.
     */
    @JsonProperty("MasterInformationSetting")
    private MasterInformationSetting masterInformationSetting;

    @JsonProperty("MasterInformationSetting")
    public MasterInformationSetting getMasterInformationSetting() {
        return masterInformationSetting;
    }

    @JsonProperty("MasterInformationSetting")
    public void setMasterInformationSetting(MasterInformationSetting masterInformationSetting) {
        this.masterInformationSetting = masterInformationSetting;
    }


    @JsonProperty("TimeExpenseSetting")
    private TimeExpenseSetting timeExpenseSetting;

    @JsonProperty("TimeExpenseSetting")
    public TimeExpenseSetting getTimeExpenseSetting() {
        return timeExpenseSetting;
    }

    @JsonProperty("TimeExpenseSetting")
    public void setTimeExpenseSetting(TimeExpenseSetting timeExpenseSetting) {
        this.timeExpenseSetting = timeExpenseSetting;
    }

    @JsonProperty("BillingSetting")
    private BillingSetting billingSetting;

    @JsonProperty("BillingSetting")
    public BillingSetting getBillingSetting() {
        return billingSetting;
    }

    @JsonProperty("BillingSetting")
    public void setBillingSetting(BillingSetting billingSetting) {
        this.billingSetting = billingSetting;
    }

    @JsonProperty("TemplateSetting")
    private TemplateSetting templateSetting;

    @JsonProperty("TemplateSetting")
    public TemplateSetting getTemplateSetting() {
        return templateSetting;
    }

    @JsonProperty("TemplateSetting")
    public void setTemplateSetting(TemplateSetting templateSetting) {
        this.templateSetting = templateSetting;
    }

    @JsonProperty("AccountingSetting")
    private AccountingSetting accountingSetting;

    @JsonProperty("AccountingSetting")
    public AccountingSetting getAccountingSetting() {
        return accountingSetting;
    }

    @JsonProperty("AccountingSetting")
    public void setAccountingSetting(AccountingSetting accountingSetting) {
        this.accountingSetting = accountingSetting;
    }

    @JsonProperty("SecuritySetting")
    private SecuritySetting securitySetting;

    @JsonProperty("SecuritySetting")
    public SecuritySetting getSecuritySetting() {
        return securitySetting;
    }

    @JsonProperty("SecuritySetting")
    public void setSecuritySetting(SecuritySetting securitySetting) {
        this.securitySetting = securitySetting;
    }

    @JsonProperty("MerchantSetting")
    private MerchantSetting merchantSetting;

    @JsonProperty("MerchantSetting")
    public MerchantSetting getMerchantSetting() {
        return merchantSetting;
    }

    @JsonProperty("MerchantSetting")
    public void setMerchantSetting(MerchantSetting merchantSetting) {
        this.merchantSetting = merchantSetting;
    }

    @JsonProperty("EmailSetting")
    private EmailSetting emailSetting;

    @JsonProperty("EmailSetting")
    public EmailSetting getEmailSetting() {
        return emailSetting;
    }

    @JsonProperty("EmailSetting")
    public void setEmailSetting(EmailSetting emailSetting) {
        this.emailSetting = emailSetting;
    }

    @JsonProperty("UserInterfaceSetting")
    private UserInterfaceSetting userInterfaceSetting;

    @JsonProperty("UserInterfaceSetting")
    public UserInterfaceSetting getUserInterfaceSetting() {
        return userInterfaceSetting;
    }

    @JsonProperty("UserInterfaceSetting")
    public void setUserInterfaceSetting(UserInterfaceSetting userInterfaceSetting) {
        this.userInterfaceSetting = userInterfaceSetting;
    }


    @JsonProperty("FolderSetting")
    private FolderSetting folderSetting;

    @JsonProperty("FolderSetting")
    public FolderSetting getFolderSetting() {
        return folderSetting;
    }

    @JsonProperty("FolderSetting")
    public void setFolderSetting(FolderSetting folderSetting) {
        this.folderSetting = folderSetting;
    }

    /**
     * Setting a section to null removes it from this model. This class declares no NON_NULL rule,
     * so whether a null section is written out as null depends on the ObjectMapper configuration.
     */
    @JsonProperty("TaxSetting")
    private TaxSetting taxSetting;

    @JsonProperty("TaxSetting")
    public TaxSetting getTaxSetting() {
        return taxSetting;
    }

    @JsonProperty("TaxSetting")
    public void setTaxSetting(TaxSetting taxSetting) {
        this.taxSetting = taxSetting;
    }
}
