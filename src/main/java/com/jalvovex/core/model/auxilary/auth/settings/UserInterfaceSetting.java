/*
 * Holds a user's interface settings as read from a JSON object with capitalized keys, such as
 * "DigitsAfterDecimalForAmount", each bound to a private field through @JsonProperty. Jackson
 * fills the fields through the setters and reads them back through the getters. No method does
 * more than store or return its field, so no value is checked, defaulted or converted. Every field
 * is a wrapper type, so a key that is missing or sent as null leaves the field null rather than 0
 * or false, and callers must check for null before unboxing.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the incoming JSON are skipped instead of raising an error, so the server can add
 * settings without breaking deserialization. Such keys are dropped and are not written back on
 * serialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInterfaceSetting {

    /**
     * Kept as the raw font name string; nothing here checks that such a font exists.
     */
    @JsonProperty("DefaultMemoFontName")
    private String defaultMemoFontName;
    /**
     * Null when the key is absent. No range is enforced, so zero or negative sizes pass through
     * unchanged.
     */
    @JsonProperty("DefaultMemoFontSize")
    private Integer defaultMemoFontSize;
    /**
     * Stored exactly as received. A caller that formats numbers with this count must handle null
     * and any integer, because no bound is checked here.
     */
    @JsonProperty("DigitsAfterDecimalForAmount")
    private Integer digitsAfterDecimalForAmount;

    public Integer getDigitsAfterDecimalForBenefits() {
        return digitsAfterDecimalForBenefits;
    }

    /**
     * Declared above its field. Member order in a class body affects neither Java nor Jackson, so
     * this still writes the field declared below.
     */
    public void setDigitsAfterDecimalForBenefits(Integer digitsAfterDecimalForBenefits) {
        this.digitsAfterDecimalForBenefits = digitsAfterDecimalForBenefits;
    }

    @JsonProperty("DigitsAfterDecimalForBenefits")
    private Integer digitsAfterDecimalForBenefits;
    /**
     * Like the other digit counts, this is null when absent and has no bound.
     */
    @JsonProperty("DigitsAfterDecimalForRate")
    private Integer digitsAfterDecimalForRate;
    @JsonProperty("DigitsAfterDecimalForUnits")
    private Integer digitsAfterDecimalForUnits;
    /**
     * Kept as an opaque string; its allowed values are not checked here.
     */
    @JsonProperty("DisplayAccountAs")
    private String displayAccountAs;
    @JsonProperty("DisplayProjectAs")
    private String displayProjectAs;
    /**
     * Stored as the raw string; no set of accepted values is enforced.
     */
    @JsonProperty("FilterAppliesTo")
    private String filterAppliesTo;
    /**
     * Stored as the raw integer from the JSON. This class defines no day numbering, so check the
     * producer before mapping it to a calendar day.
     */
    @JsonProperty("FirstDayOfWeek")
    private Integer firstDayOfWeek;
    /**
     * The seven working-day flags are independent Booleans. A null flag means the key was absent,
     * which a caller must treat separately from false.
     */
    @JsonProperty("IsFridayWorkingDay")
    private Boolean isFridayWorkingDay;
    @JsonProperty("IsMondayWorkingDay")
    private Boolean isMondayWorkingDay;
    @JsonProperty("IsSaturdayWorkingDay")
    private Boolean isSaturdayWorkingDay;
    @JsonProperty("IsSundayWorkingDay")
    private Boolean isSundayWorkingDay;
    @JsonProperty("IsThursdayWorkingDay")
    private Boolean isThursdayWorkingDay;
    @JsonProperty("IsTuesdayWorkingDay")
    private Boolean isTuesdayWorkingDay;
    @JsonProperty("IsWednesdayWorkingDay")
    private Boolean isWednesdayWorkingDay;
    /**
     * Stored as given; a null, zero or negative limit is not rejected here.
     */
    @JsonProperty("MaxNumberOfRecords")
    private Integer maxNumberOfRecords;
    /**
     * Null when absent, so a caller must choose its own default rather than unbox it directly.
     */
    @JsonProperty("MemoFontUnchangeable")
    private Boolean memoFontUnchangeable;

    /**
     * @return The digitsAfterDecimalForAmount
     */
    @JsonProperty("DigitsAfterDecimalForAmount")
    public Integer getDigitsAfterDecimalForAmount() {
        // Returns the boxed value. Passing it straight to a method that takes an int throws
        // NullPointerException when the key was absent.
        return digitsAfterDecimalForAmount;
    }

    /**
     * @param digitsAfterDecimalForAmount The DigitsAfterDecimalForAmount
     */
    @JsonProperty("DigitsAfterDecimalForAmount")
    public void setDigitsAfterDecimalForAmount(Integer digitsAfterDecimalForAmount) {
        this.digitsAfterDecimalForAmount = digitsAfterDecimalForAmount;
    }

    /**
     * @return The digitsAfterDecimalForRate
     */
    @JsonProperty("DigitsAfterDecimalForRate")
    public Integer getDigitsAfterDecimalForRate() {
        return digitsAfterDecimalForRate;
    }

    /**
     * @param digitsAfterDecimalForRate The DigitsAfterDecimalForRate
     */
    @JsonProperty("DigitsAfterDecimalForRate")
    public void setDigitsAfterDecimalForRate(Integer digitsAfterDecimalForRate) {
        this.digitsAfterDecimalForRate = digitsAfterDecimalForRate;
    }

    /**
     * @return The digitsAfterDecimalForUnits
     */
    @JsonProperty("DigitsAfterDecimalForUnits")
    public Integer getDigitsAfterDecimalForUnits() {
        return digitsAfterDecimalForUnits;
    }

    /**
     * @param digitsAfterDecimalForUnits The DigitsAfterDecimalForUnits
     */
    @JsonProperty("DigitsAfterDecimalForUnits")
    public void setDigitsAfterDecimalForUnits(Integer digitsAfterDecimalForUnits) {
        this.digitsAfterDecimalForUnits = digitsAfterDecimalForUnits;
    }

    /**
     * @return The firstDayOfWeek
     */
    @JsonProperty("FirstDayOfWeek")
    public Integer getFirstDayOfWeek() {
        // Returns whatever integer the JSON held, with no check that it falls within a week's
        // range.
        return firstDayOfWeek;
    }

    /**
     * @param firstDayOfWeek The FirstDayOfWeek
     */
    @JsonProperty("FirstDayOfWeek")
    public void setFirstDayOfWeek(Integer firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * @return The filterAppliesTo
     */
    @JsonProperty("FilterAppliesTo")
    public String getFilterAppliesTo() {
        return filterAppliesTo;
    }

    /**
     * @param filterAppliesTo The FilterAppliesTo
     */
    @JsonProperty("FilterAppliesTo")
    public void setFilterAppliesTo(String filterAppliesTo) {
        this.filterAppliesTo = filterAppliesTo;
    }

    /**
     * @return The isSundayWorkingDay
     */
    @JsonProperty("IsSundayWorkingDay")
    public Boolean getIsSundayWorkingDay() {
        // Unboxing this in a condition such as if (getIsSundayWorkingDay()) throws
        // NullPointerException when the key was absent.
        return isSundayWorkingDay;
    }

    /**
     * @param isSundayWorkingDay The IsSundayWorkingDay
     */
    @JsonProperty("IsSundayWorkingDay")
    public void setIsSundayWorkingDay(Boolean isSundayWorkingDay) {
        this.isSundayWorkingDay = isSundayWorkingDay;
    }

    /**
     * @return The isMondayWorkingDay
     */
    @JsonProperty("IsMondayWorkingDay")
    public Boolean getIsMondayWorkingDay() {
        return isMondayWorkingDay;
    }

    /**
     * @param isMondayWorkingDay The IsMondayWorkingDay
     */
    @JsonProperty("IsMondayWorkingDay")
    public void setIsMondayWorkingDay(Boolean isMondayWorkingDay) {
        this.isMondayWorkingDay = isMondayWorkingDay;
    }

    /**
     * @return The isTuesdayWorkingDay
     */
    @JsonProperty("IsTuesdayWorkingDay")
    public Boolean getIsTuesdayWorkingDay() {
        return isTuesdayWorkingDay;
    }

    /**
     * @param isTuesdayWorkingDay The IsTuesdayWorkingDay
     */
    @JsonProperty("IsTuesdayWorkingDay")
    public void setIsTuesdayWorkingDay(Boolean isTuesdayWorkingDay) {
        this.isTuesdayWorkingDay = isTuesdayWorkingDay;
    }

    /**
     * @return The isWednesdayWorkingDay
     */
    @JsonProperty("IsWednesdayWorkingDay")
    public Boolean getIsWednesdayWorkingDay() {
        return isWednesdayWorkingDay;
    }

    /**
     * @param isWednesdayWorkingDay The IsWednesdayWorkingDay
     */
    @JsonProperty("IsWednesdayWorkingDay")
    public void setIsWednesdayWorkingDay(Boolean isWednesdayWorkingDay) {
        this.isWednesdayWorkingDay = isWednesdayWorkingDay;
    }

    /**
     * @return The isThursdayWorkingDay
     */
    @JsonProperty("IsThursdayWorkingDay")
    public Boolean getIsThursdayWorkingDay() {
        return isThursdayWorkingDay;
    }

    /**
     * @param isThursdayWorkingDay The IsThursdayWorkingDay
     */
    @JsonProperty("IsThursdayWorkingDay")
    public void setIsThursdayWorkingDay(Boolean isThursdayWorkingDay) {
        this.isThursdayWorkingDay = isThursdayWorkingDay;
    }

    /**
     * @return The isFridayWorkingDay
     */
    @JsonProperty("IsFridayWorkingDay")
    public Boolean getIsFridayWorkingDay() {
        return isFridayWorkingDay;
    }

    /**
     * @param isFridayWorkingDay The IsFridayWorkingDay
     */
    @JsonProperty("IsFridayWorkingDay")
    public void setIsFridayWorkingDay(Boolean isFridayWorkingDay) {
        this.isFridayWorkingDay = isFridayWorkingDay;
    }

    /**
     * @return The isSaturdayWorkingDay
     */
    @JsonProperty("IsSaturdayWorkingDay")
    public Boolean getIsSaturdayWorkingDay() {
        return isSaturdayWorkingDay;
    }

    /**
     * @param isSaturdayWorkingDay The IsSaturdayWorkingDay
     */
    @JsonProperty("IsSaturdayWorkingDay")
    public void setIsSaturdayWorkingDay(Boolean isSaturdayWorkingDay) {
        this.isSaturdayWorkingDay = isSaturdayWorkingDay;
    }

    /**
     * @return The defaultMemoFontSize
     */
    @JsonProperty("DefaultMemoFontSize")
    public Integer getDefaultMemoFontSize() {
        // May be null or any integer, so a caller must validate it before applying it as a font
        // size.
        return defaultMemoFontSize;
    }

    /**
     * @param defaultMemoFontSize The DefaultMemoFontSize
     */
    @JsonProperty("DefaultMemoFontSize")
    public void setDefaultMemoFontSize(Integer defaultMemoFontSize) {
        this.defaultMemoFontSize = defaultMemoFontSize;
    }

    /**
     * @return The defaultMemoFontName
     */
    @JsonProperty("DefaultMemoFontName")
    public String getDefaultMemoFontName() {
        return defaultMemoFontName;
    }

    /**
     * @param defaultMemoFontName The DefaultMemoFontName
     */
    @JsonProperty("DefaultMemoFontName")
    public void setDefaultMemoFontName(String defaultMemoFontName) {
        this.defaultMemoFontName = defaultMemoFontName;
    }

    /**
     * @return The memoFontUnchangeable
     */
    @JsonProperty("MemoFontUnchangeable")
    public Boolean getMemoFontUnchangeable() {
        // Null is possible, and it differs from false, which was sent explicitly.
        return memoFontUnchangeable;
    }

    /**
     * @param memoFontUnchangeable The MemoFontUnchangeable
     */
    @JsonProperty("MemoFontUnchangeable")
    public void setMemoFontUnchangeable(Boolean memoFontUnchangeable) {
        this.memoFontUnchangeable = memoFontUnchangeable;
    }

    /**
     * @return The maxNumberOfRecords
     */
    @JsonProperty("MaxNumberOfRecords")
    public Integer getMaxNumberOfRecords() {
        // Returns the stored limit unchanged; nothing here caps it or defaults it when null.
        return maxNumberOfRecords;
    }

    /**
     * @param maxNumberOfRecords The MaxNumberOfRecords
     */
    @JsonProperty("MaxNumberOfRecords")
    public void setMaxNumberOfRecords(Integer maxNumberOfRecords) {
        this.maxNumberOfRecords = maxNumberOfRecords;
    }

    /**
     * @return The displayAccountAs
     */
    @JsonProperty("DisplayAccountAs")
    public String getDisplayAccountAs() {
        // Returns the raw string. Interpreting it is left to the caller.
        return displayAccountAs;
    }

    /**
     * @param displayAccountAs The DisplayAccountAs
     */
    @JsonProperty("DisplayAccountAs")
    public void setDisplayAccountAs(String displayAccountAs) {
        this.displayAccountAs = displayAccountAs;
    }

    /**
     * @return The displayProjectAs
     */
    @JsonProperty("DisplayProjectAs")
    public String getDisplayProjectAs() {
        return displayProjectAs;
    }

    /**
     * @param displayProjectAs The DisplayProjectAs
     */
    @JsonProperty("DisplayProjectAs")
    public void setDisplayProjectAs(String displayProjectAs) {
        // Stores the reference as given, including null, which Jackson then writes as a JSON null
        // because this class has no inclusion rule.
        this.displayProjectAs = displayProjectAs;
    }

}
