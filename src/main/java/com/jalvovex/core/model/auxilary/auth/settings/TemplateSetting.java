/*
 * Maps one JSON object holding one String per invoice and statement kind: twelve invoice keys and
 * nine statement keys. Jackson constructs it with the no-argument constructor, sends each key to
 * the setter with the same @JsonProperty name, and reads the getters back when serializing. The
 * field, getter and setter names must therefore change together. The strings are held as they
 * arrive; nothing here resolves, loads or validates them, and there is no shared state or call
 * order beyond the fields.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are skipped, so a key whose spelling differs from a declared one, even by one
 * letter, simply leaves that field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateSetting {

    /**
     * Of the twelve invoice keys, CostPlus, Retainer and JointInvoiceTemplate have no statement
     * counterpart, so the two groups cannot be paired by position.
     */
    @JsonProperty("FixedInvoice")
    private String fixedInvoice;

    @JsonProperty("HourlyInvoice")
    private String hourlyInvoice;

    /**
     * Key spelling is taken literally: this invoice key is HourlyNottoExceedInvoice while the
     * statement key is HourlyNotToExceedStatement. A client that uses the same casing for both
     * will have one of them dropped.
     */
    @JsonProperty("HourlyNottoExceedInvoice")
    private String hourlyNottoExceedInvoice;

    @JsonProperty("MarketingInvoice")
    private String marketingInvoice;

    @JsonProperty("OverheadInvoice")
    private String overheadInvoice;

    @JsonProperty("PercentInvoice")
    private String percentInvoice;

    @JsonProperty("RecurringInvoice")
    private String recurringInvoice;

    @JsonProperty("CostPlusInvoice")
    private String costPlusInvoice;

    @JsonProperty("ManualInvoice")
    private String manualInvoice;

    /**
     * This key keeps the Template suffix that the other invoice keys do not carry, so it must be
     * sent as JointInvoiceTemplate exactly.
     */
    @JsonProperty("JointInvoiceTemplate")
    private String jointInvoiceTemplate;

    @JsonProperty("RetainerInvoice")
    private String retainerInvoice;

    @JsonProperty("RecurringNottoExceedInvoice")
    private String recurringNottoExceedInvoice;

    /**
     * The statement keys mirror nine of the invoice kinds. A kind that needs both an invoice and a
     * statement value must be set in both groups, since nothing copies one to the other.
     */
    @JsonProperty("FixedStatement")
    private String fixedStatement;

    @JsonProperty("HourlyStatement")
    private String hourlyStatement;

    @JsonProperty("HourlyNotToExceedStatement")
    private String hourlyNotToExceedStatement;

    @JsonProperty("MarketingStatement")
    private String marketingStatement;

    @JsonProperty("OverheadStatement")
    private String overheadStatement;

    @JsonProperty("PercentStatement")
    private String percentStatement;

    @JsonProperty("RecurringStatement")
    private String recurringStatement;

    @JsonProperty("RecurringNottoExceedStatement")
    private String recurringNottoExceedStatement;

    @JsonProperty("ManualStatement")
    private String manualStatement;

    /**
     * No args constructor for use in serialization
     *
     */
    public TemplateSetting() {
    }

    /**
     * Returns the stored reference; String is immutable, so a caller cannot alter this object
     * through it.
     */
    @JsonProperty("FixedInvoice")
    public String getFixedInvoice() {
        return fixedInvoice;
    }

    /**
     * Accepts any string, including null, with no trimming, so a value with surrounding spaces is
     * kept as is.
     */
    @JsonProperty("FixedInvoice")
    public void setFixedInvoice(String fixedInvoice) {
        this.fixedInvoice = fixedInvoice;
    }

    @JsonProperty("HourlyInvoice")
    public String getHourlyInvoice() {
        return hourlyInvoice;
    }

    @JsonProperty("HourlyInvoice")
    public void setHourlyInvoice(String hourlyInvoice) {
        this.hourlyInvoice = hourlyInvoice;
    }

    @JsonProperty("HourlyNottoExceedInvoice")
    public String getHourlyNottoExceedInvoice() {
        return hourlyNottoExceedInvoice;
    }

    @JsonProperty("HourlyNottoExceedInvoice")
    public void setHourlyNottoExceedInvoice(String hourlyNottoExceedInvoice) {
        this.hourlyNottoExceedInvoice = hourlyNottoExceedInvoice;
    }

    @JsonProperty("MarketingInvoice")
    public String getMarketingInvoice() {
        return marketingInvoice;
    }

    @JsonProperty("MarketingInvoice")
    public void setMarketingInvoice(String marketingInvoice) {
        this.marketingInvoice = marketingInvoice;
    }

    @JsonProperty("OverheadInvoice")
    public String getOverheadInvoice() {
        return overheadInvoice;
    }

    @JsonProperty("OverheadInvoice")
    public void setOverheadInvoice(String overheadInvoice) {
        this.overheadInvoice = overheadInvoice;
    }

    @JsonProperty("PercentInvoice")
    public String getPercentInvoice() {
        return percentInvoice;
    }

    @JsonProperty("PercentInvoice")
    public void setPercentInvoice(String percentInvoice) {
        this.percentInvoice = percentInvoice;
    }

    @JsonProperty("RecurringInvoice")
    public String getRecurringInvoice() {
        return recurringInvoice;
    }

    @JsonProperty("RecurringInvoice")
    public void setRecurringInvoice(String recurringInvoice) {
        this.recurringInvoice = recurringInvoice;
    }

    @JsonProperty("CostPlusInvoice")
    public String getCostPlusInvoice() {
        return costPlusInvoice;
    }

    @JsonProperty("CostPlusInvoice")
    public void setCostPlusInvoice(String costPlusInvoice) {
        this.costPlusInvoice = costPlusInvoice;
    }

    @JsonProperty("ManualInvoice")
    public String getManualInvoice() {
        return manualInvoice;
    }

    @JsonProperty("ManualInvoice")
    public void setManualInvoice(String manualInvoice) {
        this.manualInvoice = manualInvoice;
    }

    @JsonProperty("JointInvoiceTemplate")
    public String getJointInvoiceTemplate() {
        return jointInvoiceTemplate;
    }

    @JsonProperty("JointInvoiceTemplate")
    public void setJointInvoiceTemplate(String jointInvoiceTemplate) {
        this.jointInvoiceTemplate = jointInvoiceTemplate;
    }

    @JsonProperty("RetainerInvoice")
    public String getRetainerInvoice() {
        return retainerInvoice;
    }

    @JsonProperty("RetainerInvoice")
    public void setRetainerInvoice(String retainerInvoice) {
        this.retainerInvoice = retainerInvoice;
    }

    @JsonProperty("RecurringNottoExceedInvoice")
    public String getRecurringNottoExceedInvoice() {
        return recurringNottoExceedInvoice;
    }

    @JsonProperty("RecurringNottoExceedInvoice")
    public void setRecurringNottoExceedInvoice(String recurringNottoExceedInvoice) {
        this.recurringNottoExceedInvoice = recurringNottoExceedInvoice;
    }

    /**
     * Serialization takes output keys from these getter annotations, so this name decides the key
     * under which the FixedStatement value is written.
     */
    @JsonProperty("FixedStatement")
    public String getFixedStatement() {
        return fixedStatement;
    }

    @JsonProperty("FixedStatement")
    public void setFixedStatement(String fixedStatement) {
        this.fixedStatement = fixedStatement;
    }

    @JsonProperty("HourlyStatement")
    public String getHourlyStatement() {
        return hourlyStatement;
    }

    @JsonProperty("HourlyStatement")
    public void setHourlyStatement(String hourlyStatement) {
        this.hourlyStatement = hourlyStatement;
    }

    @JsonProperty("HourlyNotToExceedStatement")
    public String getHourlyNotToExceedStatement() {
        return hourlyNotToExceedStatement;
    }

    @JsonProperty("HourlyNotToExceedStatement")
    public void setHourlyNotToExceedStatement(String hourlyNotToExceedStatement) {
        this.hourlyNotToExceedStatement = hourlyNotToExceedStatement;
    }

    @JsonProperty("MarketingStatement")
    public String getMarketingStatement() {
        return marketingStatement;
    }

    @JsonProperty("MarketingStatement")
    public void setMarketingStatement(String marketingStatement) {
        this.marketingStatement = marketingStatement;
    }

    @JsonProperty("OverheadStatement")
    public String getOverheadStatement() {
        return overheadStatement;
    }

    @JsonProperty("OverheadStatement")
    public void setOverheadStatement(String overheadStatement) {
        this.overheadStatement = overheadStatement;
    }

    @JsonProperty("PercentStatement")
    public String getPercentStatement() {
        return percentStatement;
    }

    @JsonProperty("PercentStatement")
    public void setPercentStatement(String percentStatement) {
        this.percentStatement = percentStatement;
    }

    @JsonProperty("RecurringStatement")
    public String getRecurringStatement() {
        return recurringStatement;
    }

    @JsonProperty("RecurringStatement")
    public void setRecurringStatement(String recurringStatement) {
        this.recurringStatement = recurringStatement;
    }

    @JsonProperty("RecurringNottoExceedStatement")
    public String getRecurringNottoExceedStatement() {
        return recurringNottoExceedStatement;
    }

    @JsonProperty("RecurringNottoExceedStatement")
    public void setRecurringNottoExceedStatement(String recurringNottoExceedStatement) {
        this.recurringNottoExceedStatement = recurringNottoExceedStatement;
    }

    @JsonProperty("ManualStatement")
    public String getManualStatement() {
        return manualStatement;
    }

    @JsonProperty("ManualStatement")
    public void setManualStatement(String manualStatement) {
        // If a payload repeats the ManualStatement key, each occurrence calls this setter in turn,
        // so under default mapper settings the last one is kept.
        this.manualStatement = manualStatement;
    }

}
