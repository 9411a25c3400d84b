/*
 * Carries one JSON object of tax settings: two main rates with a ceiling each, and two flags keyed
 * MSTexcludesItemTax and METexcludesItemTax. It also holds three numbered default rates for
 * activities, three for expenses, six hide flags for the three numbered slots on two views, and a
 * UserPrompts string. Jackson creates it with the no-argument constructor, routes each key to the
 * setter carrying the same @JsonProperty name, and writes it back through the matching getters. No
 * arithmetic happens here: rates and ceilings are stored exactly as parsed, and nothing here
 * applies a ceiling to a rate or acts on the exclude flags.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys outside the nineteen declared ones are dropped without error, which also hides a misspelled
 * key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaxSetting {

    /**
     * Rates and ceilings are Float, so a JSON decimal is rounded to single precision; 1234567.89
     * is held as 1234567.875 and written back as 1234567.9. Absent keys leave null rather than 0.
     */
    @JsonProperty("MainServiceTax")
    private Float mainServiceTax;

    @JsonProperty("MainExpenseTax")
    private Float mainExpenseTax;

    /**
     * No check ties a ceiling to its rate, so the setter accepts a ceiling that is below the rate,
     * negative or null.
     */
    @JsonProperty("MainServiceTaxCeiling")
    private Float mainServiceTaxCeiling;

    @JsonProperty("MainExpenseTaxCeiling")
    private Float mainExpenseTaxCeiling;

    /**
     * The MST and MET names are used verbatim for the key, field and accessors. The explicit names
     * on the getters stop bean naming from deriving mstexcludesItemTax from getMSTexcludesItemTax
     * and listing it as a second property.
     */
    @JsonProperty("MSTexcludesItemTax")
    private Boolean mSTexcludesItemTax;

    @JsonProperty("METexcludesItemTax")
    private Boolean mETexcludesItemTax;

    /**
     * The three activity and three expense defaults are separate scalar fields rather than a list.
     * Code that selects slot n must map n to the matching getter itself, and a fourth slot needs a
     * new field with its own key and accessors.
     */
    @JsonProperty("DefaultActivityTax1")
    private Float defaultActivityTax1;

    @JsonProperty("DefaultActivityTax2")
    private Float defaultActivityTax2;

    @JsonProperty("DefaultActivityTax3")
    private Float defaultActivityTax3;

    @JsonProperty("DefaultExpenseTax1")
    private Float defaultExpenseTax1;

    @JsonProperty("DefaultExpenseTax2")
    private Float defaultExpenseTax2;

    @JsonProperty("DefaultExpenseTax3")
    private Float defaultExpenseTax3;

    /**
     * The six hide flags pair with slots 1 to 3 on the two views. For a null flag,
     * Boolean.TRUE.equals(flag) gives false, while unboxing it throws NullPointerException.
     */
    @JsonProperty("HideTax1onSheetView")
    private Boolean hideTax1onSheetView;

    @JsonProperty("HideTax2onSheetView")
    private Boolean hideTax2onSheetView;

    @JsonProperty("HideTax3onSheetView")
    private Boolean hideTax3onSheetView;

    @JsonProperty("HideTax1onExpenseLog")
    private Boolean hideTax1onExpenseLog;

    @JsonProperty("HideTax2onExpenseLog")
    private Boolean hideTax2onExpenseLog;

    @JsonProperty("HideTax3onExpenseLog")
    private Boolean hideTax3onExpenseLog;

    /**
     * UserPrompts is a single string with no parsing here, so whatever structure it holds is kept
     * as raw text.
     */
    @JsonProperty("UserPrompts")
    private String userPrompts;

    /**
     * No args constructor for use in serialization
     *
     */
    public TaxSetting() {
    }

    @JsonProperty("MainServiceTax")
    public Float getMainServiceTax() {
        return mainServiceTax;
    }

    @JsonProperty("MainServiceTax")
    public void setMainServiceTax(Float mainServiceTax) {
        this.mainServiceTax = mainServiceTax;
    }

    @JsonProperty("MainExpenseTax")
    public Float getMainExpenseTax() {
        return mainExpenseTax;
    }

    @JsonProperty("MainExpenseTax")
    public void setMainExpenseTax(Float mainExpenseTax) {
        this.mainExpenseTax = mainExpenseTax;
    }

    @JsonProperty("MainServiceTaxCeiling")
    public Float getMainServiceTaxCeiling() {
        return mainServiceTaxCeiling;
    }

    @JsonProperty("MainServiceTaxCeiling")
    public void setMainServiceTaxCeiling(Float mainServiceTaxCeiling) {
        this.mainServiceTaxCeiling = mainServiceTaxCeiling;
    }

    @JsonProperty("MainExpenseTaxCeiling")
    public Float getMainExpenseTaxCeiling() {
        return mainExpenseTaxCeiling;
    }

    @JsonProperty("MainExpenseTaxCeiling")
    public void setMainExpenseTaxCeiling(Float mainExpenseTaxCeiling) {
        this.mainExpenseTaxCeiling = mainExpenseTaxCeiling;
    }

    @JsonProperty("MSTexcludesItemTax")
    public Boolean getMSTexcludesItemTax() {
        return mSTexcludesItemTax;
    }

    @JsonProperty("MSTexcludesItemTax")
    public void setMSTexcludesItemTax(Boolean mSTexcludesItemTax) {
        this.mSTexcludesItemTax = mSTexcludesItemTax;
    }

    @JsonProperty("METexcludesItemTax")
    public Boolean getMETexcludesItemTax() {
        return mETexcludesItemTax;
    }

    @JsonProperty("METexcludesItemTax")
    public void setMETexcludesItemTax(Boolean mETexcludesItemTax) {
        this.mETexcludesItemTax = mETexcludesItemTax;
    }

    /**
     * Returns the stored Float reference directly; Float is immutable, so a caller cannot change
     * this object through the result.
     */
    @JsonProperty("DefaultActivityTax1")
    public Float getDefaultActivityTax1() {
        return defaultActivityTax1;
    }

    @JsonProperty("DefaultActivityTax1")
    public void setDefaultActivityTax1(Float defaultActivityTax1) {
        this.defaultActivityTax1 = defaultActivityTax1;
    }

    @JsonProperty("DefaultActivityTax2")
    public Float getDefaultActivityTax2() {
        return defaultActivityTax2;
    }

    @JsonProperty("DefaultActivityTax2")
    public void setDefaultActivityTax2(Float defaultActivityTax2) {
        this.defaultActivityTax2 = defaultActivityTax2;
    }

    @JsonProperty("DefaultActivityTax3")
    public Float getDefaultActivityTax3() {
        return defaultActivityTax3;
    }

    @JsonProperty("DefaultActivityTax3")
    public void setDefaultActivityTax3(Float defaultActivityTax3) {
        this.defaultActivityTax3 = defaultActivityTax3;
    }

    @JsonProperty("DefaultExpenseTax1")
    public Float getDefaultExpenseTax1() {
        return defaultExpenseTax1;
    }

    @JsonProperty("DefaultExpenseTax1")
    public void setDefaultExpenseTax1(Float defaultExpenseTax1) {
        this.defaultExpenseTax1 = defaultExpenseTax1;
    }

    @JsonProperty("DefaultExpenseTax2")
    public Float getDefaultExpenseTax2() {
        return defaultExpenseTax2;
    }

    @JsonProperty("DefaultExpenseTax2")
    public void setDefaultExpenseTax2(Float defaultExpenseTax2) {
        this.defaultExpenseTax2 = defaultExpenseTax2;
    }

    @JsonProperty("DefaultExpenseTax3")
    public Float getDefaultExpenseTax3() {
        return defaultExpenseTax3;
    }

    @JsonProperty("DefaultExpenseTax3")
    public void setDefaultExpenseTax3(Float defaultExpenseTax3) {
        this.defaultExpenseTax3 = defaultExpenseTax3;
    }

    @JsonProperty("HideTax1onSheetView")
    public Boolean getHideTax1onSheetView() {
        return hideTax1onSheetView;
    }

    @JsonProperty("HideTax1onSheetView")
    public void setHideTax1onSheetView(Boolean hideTax1onSheetView) {
        this.hideTax1onSheetView = hideTax1onSheetView;
    }

    @JsonProperty("HideTax2onSheetView")
    public Boolean getHideTax2onSheetView() {
        return hideTax2onSheetView;
    }

    @JsonProperty("HideTax2onSheetView")
    public void setHideTax2onSheetView(Boolean hideTax2onSheetView) {
        this.hideTax2onSheetView = hideTax2onSheetView;
    }

    @JsonProperty("HideTax3onSheetView")
    public Boolean getHideTax3onSheetView() {
        return hideTax3onSheetView;
    }

    @JsonProperty("HideTax3onSheetView")
    public void setHideTax3onSheetView(Boolean hideTax3onSheetView) {
        this.hideTax3onSheetView = hideTax3onSheetView;
    }

    @JsonProperty("HideTax1onExpenseLog")
    public Boolean getHideTax1onExpenseLog() {
        return hideTax1onExpenseLog;
    }

    @JsonProperty("HideTax1onExpenseLog")
    public void setHideTax1onExpenseLog(Boolean hideTax1onExpenseLog) {
        this.hideTax1onExpenseLog = hideTax1onExpenseLog;
    }

    @JsonProperty("HideTax2onExpenseLog")
    public Boolean getHideTax2onExpenseLog() {
        return hideTax2onExpenseLog;
    }

    @JsonProperty("HideTax2onExpenseLog")
    public void setHideTax2onExpenseLog(Boolean hideTax2onExpenseLog) {
        this.hideTax2onExpenseLog = hideTax2onExpenseLog;
    }

    @JsonProperty("HideTax3onExpenseLog")
    public Boolean getHideTax3onExpenseLog() {
        return hideTax3onExpenseLog;
    }

    @JsonProperty("HideTax3onExpenseLog")
    public void setHideTax3onExpenseLog(Boolean hideTax3onExpenseLog) {
        this.hideTax3onExpenseLog = hideTax3onExpenseLog;
    }

    @JsonProperty("UserPrompts")
    public String getUserPrompts() {
        return userPrompts;
    }

    /**
     * Replaces the prior value outright, including with null.
     */
    @JsonProperty("UserPrompts")
    public void setUserPrompts(String userPrompts) {
        this.userPrompts = userPrompts;
    }

}
