/*
 * Holds folder and file locations plus one auto-log flag as a Jackson-bound bean, read from and
 * written to a JSON object with PascalCase keys. Each key is bound through the same @JsonProperty
 * name on the field, getter and setter. Each setter stores its argument unchanged, so paths are
 * neither checked nor normalised, and any location not supplied stays null.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are skipped rather than failing the read, so a misspelled location key silently
 * leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FolderSetting {

	@JsonProperty("BackupFolderLocation")
    private String backupFolderLocation;
    @JsonProperty("LogFileLocation")
    private String logFileLocation;
    /**
     * Boxed Boolean: a missing key gives null, not false, so callers must null-check before
     * unboxing.
     */
    @JsonProperty("AutoLogActions")
    private Boolean autoLogActions;
    @JsonProperty("ReportFilesLocation")
    private String reportFilesLocation;
    @JsonProperty("ReportDesignerLocation")
    private String reportDesignerLocation;
    @JsonProperty("CustomReportsLocation")
    private String customReportsLocation;
    @JsonProperty("InvoiceTemplatesLocation")
    private String invoiceTemplatesLocation;
    @JsonProperty("CustomInvoicesLocation")
    private String customInvoicesLocation;
    @JsonProperty("AutoUpdateFilesLocation")
    private String autoUpdateFilesLocation;
    @JsonProperty("AttachmentsLocation")
    private String attachmentsLocation;
    /**
     * The explicit key is needed because the name Jackson would derive from getPDFfilesLocation
     * need not match the JSON key PDFfilesLocation.
     */
    @JsonProperty("PDFfilesLocation")
    private String pDFfilesLocation;

    /**
     * Getters return paths exactly as read, so a value with or without a trailing separator comes
     * back that way, and code joining file names onto it must handle both forms.
     */
    @JsonProperty("BackupFolderLocation")
    public String getBackupFolderLocation() {
        return backupFolderLocation;
    }

	@JsonProperty("BackupFolderLocation")
    public void setBackupFolderLocation(String backupFolderLocation) {
        this.backupFolderLocation = backupFolderLocation;
    }

	@JsonProperty("LogFileLocation")
    public String getLogFileLocation() {
        return logFileLocation;
    }

	@JsonProperty("LogFileLocation")
    public void setLogFileLocation(String logFileLocation) {
        this.logFileLocation = logFileLocation;
    }

	@JsonProperty("AutoLogActions")
    public Boolean getAutoLogActions() {
        return autoLogActions;
    }

	/**
	 * Accepts null, which returns the flag to the unset state instead of false.
	 */
	@JsonProperty("AutoLogActions")
    public void setAutoLogActions(Boolean autoLogActions) {
        this.autoLogActions = autoLogActions;
    }

	@JsonProperty("ReportFilesLocation")
    public String getReportFilesLocation() {
        return reportFilesLocation;
    }

	@JsonProperty("ReportFilesLocation")
    public void setReportFilesLocation(String reportFilesLocation) {
        this.reportFilesLocation = reportFilesLocation;
    }

	@JsonProperty("ReportDesignerLocation")
    public String getReportDesignerLocation() {
        return reportDesignerLocation;
    }

	@JsonProperty("ReportDesignerLocation")
    public void setReportDesignerLocation(String reportDesignerLocation) {
        this.reportDesignerLocation = reportDesignerLocation;
    }

	@JsonProperty("CustomReportsLocation")
    public String getCustomReportsLocation() {
        return customReportsLocation;
    }

	@JsonProperty("CustomReportsLocation")
    public void setCustomReportsLocation(String customReportsLocation) {
        this.customReportsLocation = customReportsLocation;
    }

	@JsonProperty("InvoiceTemplatesLocation")
    public String getInvoiceTemplatesLocation() {
        return invoiceTemplatesLocation;
    }

	@JsonProperty("InvoiceTemplatesLocation")
    public void setInvoiceTemplatesLocation(String invoiceTemplatesLocation) {
        this.invoiceTemplatesLocation = invoiceTemplatesLocation;
    }

	@JsonProperty("CustomInvoicesLocation")
    public String getCustomInvoicesLocation() {
        return customInvoicesLocation;
    }

	@JsonProperty("CustomInvoicesLocation")
    public void setCustomInvoicesLocation(String customInvoicesLocation) {
        this.customInvoicesLocation = customInvoicesLocation;
    }

	@JsonProperty("AutoUpdateFilesLocation")
    public String getAutoUpdateFilesLocation() {
        return autoUpdateFilesLocation;
    }

	@JsonProperty("AutoUpdateFilesLocation")
    public void setAutoUpdateFilesLocation(String autoUpdateFilesLocation) {
        this.autoUpdateFilesLocation = autoUpdateFilesLocation;
    }

	@JsonProperty("AttachmentsLocation")
    public String getAttachmentsLocation() {
        return attachmentsLocation;
    }

	@JsonProperty("AttachmentsLocation")
    public void setAttachmentsLocation(String attachmentsLocation) {
        this.attachmentsLocation = attachmentsLocation;
    }

	/**
	 * Returns the stored path with no default, so callers must handle null when the key was
	 * absent.
	 */
	@JsonProperty("PDFfilesLocation")
    public String getPDFfilesLocation() {
        return pDFfilesLocation;
    }

	@JsonProperty("PDFfilesLocation")
    public void setPDFfilesLocation(String pDFfilesLocation) {
        this.pDFfilesLocation = pDFfilesLocation;
    }

}
