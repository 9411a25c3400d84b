/*
 * Holds email delivery settings as a Jackson-bound bean: SMTP connection and logon values, copy
 * recipients, and default subject, PDF name and message text for statements, reports, payments and
 * invoices. Jackson fills it from a JSON object with PascalCase keys, matching each key through
 * the @JsonProperty name on the field, getter and setter, and writes it back under the same keys.
 * Nothing is validated or derived: each setter stores what it is given and each getter returns it
 * unchanged. Every value is therefore null until a key or a setter supplies one.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of raising an unrecognized-property error, so extra keys
 * in stored settings do not stop the read. A misspelled key is dropped the same silent way, and
 * its field stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailSetting {

	/**
	 * The same key string is repeated on the field, its getter and its setter, so renaming a JSON
	 * key means changing all three annotations together.
	 */
	@JsonProperty("SmtpServer")
    private String smtpServer;
    /**
     * Boolean is boxed, so a missing key or JSON null leaves null rather than false, and a caller
     * that unboxes it without a null check gets a NullPointerException.
     */
    @JsonProperty("UseSSL")
    private Boolean useSSL;
    /**
     * Boxed like UseSSL, so three states are possible (true, false, null), and an absent key is
     * not the same as false.
     */
    @JsonProperty("SmtpRequiresAuthentication")
    private Boolean smtpRequiresAuthentication;
    @JsonProperty("UserName")
    private String userName;
    @JsonProperty("EmailFrom")
    private String emailFrom;
    /**
     * The explicit key matters here: without it Jackson would derive the property name from
     * getCCmailTo by its own capitalisation rules, and those need not give CCmailTo. The value is
     * one string, kept exactly as read with no splitting.
     */
    @JsonProperty("CCmailTo")
    private String cCmailTo;
    @JsonProperty("BCCmailTo")
    private String bCCmailTo;
    @JsonProperty("LogonUserName")
    private String logonUserName;
    @JsonProperty("LogonPassword")
    private String logonPassword;
    /**
     * Long, so a JSON number is read as is and a missing key gives null; this class attaches no
     * meaning to the number and checks no range.
     */
    @JsonProperty("DeliveryMethod")
    private Long deliveryMethod;
    @JsonProperty("DirectoryName")
    private String directoryName;
    /**
     * Port is kept as a String, so a JSON value such as 587 or "587" is stored as text and nothing
     * here checks that it is numeric. Code that needs a number must convert it and handle null or
     * non-digit text.
     */
    @JsonProperty("Port")
    private String port;
    @JsonProperty("AuthenticationType")
    private Long authenticationType;
    /**
     * The default-text fields from here on are plain strings stored exactly as given. Any
     * placeholders or formatting inside them are not expanded by this class.
     */
    @JsonProperty("StatementsDefaultSubject")
    private String statementsDefaultSubject;
    @JsonProperty("StatementsDefaultPDFname")
    private String statementsDefaultPDFname;
    @JsonProperty("StatementsDefaultEmailMessage")
    private String statementsDefaultEmailMessage;
    @JsonProperty("ReportsDefaultSubject")
    private String reportsDefaultSubject;
    @JsonProperty("ReportsDefaultPDFname")
    private String reportsDefaultPDFname;
    @JsonProperty("ReportsDefaultEmailMessage")
    private String reportsDefaultEmailMessage;
    @JsonProperty("PaymentDefaultSubject")
    private String paymentDefaultSubject;
    @JsonProperty("PaymentDefaultEmailMessage")
    private String paymentDefaultEmailMessage;
    @JsonProperty("InvoiceDefaultSubject")
    private String invoiceDefaultSubject;
    @JsonProperty("InvoiceDefaultPDFname")
    private String invoiceDefaultPDFname;
    @JsonProperty("JointInvoiceDefaultPDFname")
    private String jointInvoiceDefaultPDFname;
    @JsonProperty("InvoiceDefaultEmailMessage")
    private String invoiceDefaultEmailMessage;
    /**
     * Boxed like the other flags, so a settings object without this key reports null, not false.
     * Its field comes last while its accessors come first, which does not affect binding because
     * Jackson pairs them by the shared key.
     */
    @JsonProperty("UserPreferencesOverrideGlobalSetting")
    private Boolean userPreferencesOverrideGlobalSetting;

    /**
     * Returns the stored value with no fallback, so null here means the key was absent or
     * explicitly null in the source JSON.
     */
    @JsonProperty("UserPreferencesOverrideGlobalSetting")
    public Boolean getUserPreferencesOverrideGlobalSetting() {
		return userPreferencesOverrideGlobalSetting;
	}

    /**
     * Accepts null, which puts the flag back into the unset state rather than false.
     */
    @JsonProperty("UserPreferencesOverrideGlobalSetting")
	public void setUserPreferencesOverrideGlobalSetting(Boolean userPreferencesOverrideGlobalSetting) {
		this.userPreferencesOverrideGlobalSetting = userPreferencesOverrideGlobalSetting;
	}

	@JsonProperty("SmtpServer")
    public String getSmtpServer() {
        return smtpServer;
    }

	@JsonProperty("SmtpServer")
    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }

	@JsonProperty("UseSSL")
    public Boolean getUseSSL() {
        return useSSL;
    }

	@JsonProperty("UseSSL")
    public void setUseSSL(Boolean useSSL) {
        this.useSSL = useSSL;
    }

	@JsonProperty("SmtpRequiresAuthentication")
    public Boolean getSmtpRequiresAuthentication() {
        return smtpRequiresAuthentication;
    }

	@JsonProperty("SmtpRequiresAuthentication")
    public void setSmtpRequiresAuthentication(Boolean smtpRequiresAuthentication) {
        this.smtpRequiresAuthentication = smtpRequiresAuthentication;
    }

	@JsonProperty("UserName")
    public String getUserName() {
        return userName;
    }

	@JsonProperty("UserName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

	@JsonProperty("EmailFrom")
    public String getEmailFrom() {
        return emailFrom;
    }

	@JsonProperty("EmailFrom")
    public void setEmailFrom(String emailFrom) {
        this.emailFrom = emailFrom;
    }

	@JsonProperty("CCmailTo")
    public String getCCmailTo() {
        return cCmailTo;
    }

	@JsonProperty("CCmailTo")
    public void setCCmailTo(String cCmailTo) {
        this.cCmailTo = cCmailTo;
    }

	@JsonProperty("BCCmailTo")
    public String getBCCmailTo() {
        return bCCmailTo;
    }

	@JsonProperty("BCCmailTo")
    public void setBCCmailTo(String bCCmailTo) {
        this.bCCmailTo = bCCmailTo;
    }

	@JsonProperty("LogonUserName")
    public String getLogonUserName() {
        return logonUserName;
    }

	@JsonProperty("LogonUserName")
    public void setLogonUserName(String logonUserName) {
        this.logonUserName = logonUserName;
    }

	@JsonProperty("LogonPassword")
    public String getLogonPassword() {
        return logonPassword;
    }

	@JsonProperty("LogonPassword")
    public void setLogonPassword(String logonPassword) {
        this.logonPassword = logonPassword;
    }

	@JsonProperty("DeliveryMethod")
    public Long getDeliveryMethod() {
        return deliveryMethod;
    }

	@JsonProperty("DeliveryMethod")
    public void setDeliveryMethod(Long deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

	@JsonProperty("DirectoryName")
    public String getDirectoryName() {
        return directoryName;
    }

	@JsonProperty("DirectoryName")
    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

	/**
	 * Returns the port text as stored, for example "587" stays the string "587", and null if none
	 * was read.
	 */
	@JsonProperty("Port")
    public String getPort() {
        return port;
    }

	@JsonProperty("Port")
    public void setPort(String port) {
        this.port = port;
    }

	@JsonProperty("AuthenticationType")
    public Long getAuthenticationType() {
        return authenticationType;
    }

	@JsonProperty("AuthenticationType")
    public void setAuthenticationType(Long authenticationType) {
        this.authenticationType = authenticationType;
    }

	@JsonProperty("StatementsDefaultSubject")
    public String getStatementsDefaultSubject() {
        return statementsDefaultSubject;
    }

	@JsonProperty("StatementsDefaultSubject")
    public void setStatementsDefaultSubject(String statementsDefaultSubject) {
        this.statementsDefaultSubject = statementsDefaultSubject;
    }

	@JsonProperty("StatementsDefaultPDFname")
    public String getStatementsDefaultPDFname() {
        return statementsDefaultPDFname;
    }

	@JsonProperty("StatementsDefaultPDFname")
    public void setStatementsDefaultPDFname(String statementsDefaultPDFname) {
        this.statementsDefaultPDFname = statementsDefaultPDFname;
    }

	@JsonProperty("StatementsDefaultEmailMessage")
    public String getStatementsDefaultEmailMessage() {
        return statementsDefaultEmailMessage;
    }

	@JsonProperty("StatementsDefaultEmailMessage")
    public void setStatementsDefaultEmailMessage(String statementsDefaultEmailMessage) {
        this.statementsDefaultEmailMessage = statementsDefaultEmailMessage;
    }

	@JsonProperty("ReportsDefaultSubject")
    public String getReportsDefaultSubject() {
        return reportsDefaultSubject;
    }

	@JsonProperty("ReportsDefaultSubject")
    public void setReportsDefaultSubject(String reportsDefaultSubject) {
        this.reportsDefaultSubject = reportsDefaultSubject;
    }

	@JsonProperty("ReportsDefaultPDFname")
    public String getReportsDefaultPDFname() {
        return reportsDefaultPDFname;
    }

	@JsonProperty("ReportsDefaultPDFname")
    public void setReportsDefaultPDFname(String reportsDefaultPDFname) {
        this.reportsDefaultPDFname = reportsDefaultPDFname;
    }

	@JsonProperty("ReportsDefaultEmailMessage")
    public String getReportsDefaultEmailMessage() {
        return reportsDefaultEmailMessage;
    }

	@JsonProperty("ReportsDefaultEmailMessage")
    public void setReportsDefaultEmailMessage(String reportsDefaultEmailMessage) {
        this.reportsDefaultEmailMessage = reportsDefaultEmailMessage;
    }

	@JsonProperty("PaymentDefaultSubject")
    public String getPaymentDefaultSubject() {
        return paymentDefaultSubject;
    }

	@JsonProperty("PaymentDefaultSubject")
    public void setPaymentDefaultSubject(String paymentDefaultSubject) {
        this.paymentDefaultSubject = paymentDefaultSubject;
    }

	@JsonProperty("PaymentDefaultEmailMessage")
    public String getPaymentDefaultEmailMessage() {
        return paymentDefaultEmailMessage;
    }

	@JsonProperty("PaymentDefaultEmailMessage")
    public void setPaymentDefaultEmailMessage(String paymentDefaultEmailMessage) {
        this.paymentDefaultEmailMessage = paymentDefaultEmailMessage;
    }

	@JsonProperty("InvoiceDefaultSubject")
    public String getInvoiceDefaultSubject() {
        return invoiceDefaultSubject;
    }

	@JsonProperty("InvoiceDefaultSubject")
    public void setInvoiceDefaultSubject(String invoiceDefaultSubject) {
        this.invoiceDefaultSubject = invoiceDefaultSubject;
    }

	@JsonProperty("InvoiceDefaultPDFname")
    public String getInvoiceDefaultPDFname() {
        return invoiceDefaultPDFname;
    }

	@JsonProperty("InvoiceDefaultPDFname")
    public void setInvoiceDefaultPDFname(String invoiceDefaultPDFname) {
        this.invoiceDefaultPDFname = invoiceDefaultPDFname;
    }

	@JsonProperty("JointInvoiceDefaultPDFname")
    public String getJointInvoiceDefaultPDFname() {
        return jointInvoiceDefaultPDFname;
    }

	@JsonProperty("JointInvoiceDefaultPDFname")
    public void setJointInvoiceDefaultPDFname(String jointInvoiceDefaultPDFname) {
        this.jointInvoiceDefaultPDFname = jointInvoiceDefaultPDFname;
    }

	@JsonProperty("InvoiceDefaultEmailMessage")
    public String getInvoiceDefaultEmailMessage() {
        return invoiceDefaultEmailMessage;
    }

	@JsonProperty("InvoiceDefaultEmailMessage")
    public void setInvoiceDefaultEmailMessage(String invoiceDefaultEmailMessage) {
        this.invoiceDefaultEmailMessage = invoiceDefaultEmailMessage;
    }

}
