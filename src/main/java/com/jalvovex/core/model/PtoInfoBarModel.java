/*
 * Carries one user's paid-time-off totals as read from a JSON response: vacation, sick and
 * compensatory hours used and available, previous balances, and an HR flag. It is a plain Jackson
 * bean with no Parcel support. Every value is a boxed Double or Boolean that stays null when its
 * key is absent.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unrecognized keys are skipped, so extra fields in the response do not stop the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PtoInfoBarModel {

    /**
     * Hours are kept exactly as received. Nothing here checks that used hours stay within the
     * total or works out a remainder. Such a figure, for example 40.0 total minus 12.5 used giving
     * 27.5, is left to callers, which must also handle null first.
     */
    @JsonProperty("TotalVacationHoursUsed")
    private Double totalVacationHoursUsed;

    @JsonProperty("TotalVacationHours")
    private Double totalVacationHours;

    @JsonProperty("TotalSickHoursUsed")
    private Double totalSickHoursUsed;

    @JsonProperty("TotalSickHours")
    private Double totalSickHours;

    @JsonProperty("TotalCompUsed")
    private Double totalCompUsed;

    @JsonProperty("TotalCompTimeRecorded")
    private Double totalCompTimeRecorded;

    @JsonProperty("TotalCompensationHoursAvailable")
    private Double totalCompensationHoursAvailable;

    /**
     * The same key appears on the field, the getter and the setter, so Jackson binds them as one
     * property named TotalVacationHoursUsed.
     */
    @JsonProperty("TotalVacationHoursUsed")
    public Double getTotalVacationHoursUsed() {
        return totalVacationHoursUsed;
    }

    @JsonProperty("TotalVacationHoursUsed")
    public void setTotalVacationHoursUsed(Double totalVacationHoursUsed) {
        this.totalVacationHoursUsed = totalVacationHoursUsed;
    }

    @JsonProperty("TotalVacationHours")
    public Double getTotalVacationHours() {
        return totalVacationHours;
    }

    @JsonProperty("TotalVacationHours")
    public void setTotalVacationHours(Double totalVacationHours) {
        this.totalVacationHours = totalVacationHours;
    }

    @JsonProperty("TotalSickHoursUsed")
    public Double getTotalSickHoursUsed() {
        return totalSickHoursUsed;
    }

    @JsonProperty("TotalSickHoursUsed")
    public void setTotalSickHoursUsed(Double totalSickHoursUsed) {
        this.totalSickHoursUsed = totalSickHoursUsed;
    }

    @JsonProperty("TotalSickHours")
    public Double getTotalSickHours() {
        return totalSickHours;
    }

    @JsonProperty("TotalSickHours")
    public void setTotalSickHours(Double totalSickHours) {
        this.totalSickHours = totalSickHours;
    }

    @JsonProperty("TotalCompUsed")
    public Double getTotalCompUsed() {
        return totalCompUsed;
    }

    @JsonProperty("TotalCompUsed")
    public void setTotalCompUsed(Double totalCompUsed) {
        this.totalCompUsed = totalCompUsed;
    }

    @JsonProperty("TotalCompTimeRecorded")
    public Double getTotalCompTimeRecorded() {
        return totalCompTimeRecorded;
    }

    @JsonProperty("TotalCompTimeRecorded")
    public void setTotalCompTimeRecorded(Double totalCompTimeRecorded) {
        this.totalCompTimeRecorded = totalCompTimeRecorded;
    }

    @JsonProperty("TotalCompensationHoursAvailable")
    public Double getTotalCompensationHoursAvailable() {
        return totalCompensationHoursAvailable;
    }

    @JsonProperty("TotalCompensationHoursAvailable")
    public void setTotalCompensationHoursAvailable(Double totalCompensationHoursAvailable) {
        this.totalCompensationHoursAvailable = totalCompensationHoursAvailable;
    }

    /**
     * Previous-period balances are declared after the accessors above and bind through the
     * annotation on each field.
     */
    @JsonProperty("PrvVacAvailable")
    private Double prvVacAvailable;

    public Double getPrvVacAvailable() {
        return prvVacAvailable;
    }

    public void setPrvVacAvailable(Double prvVacAvailable) {
        this.prvVacAvailable = prvVacAvailable;
    }

    @JsonProperty("PrvSickAvailable")
    private Double prvSickAvailable;

    public Double getPrvSickAvailable() {
        return prvSickAvailable;
    }

    public void setPrvSickAvailable(Double prvSickAvailable) {
        this.prvSickAvailable = prvSickAvailable;
    }

    /**
     * Boxed, so a response without IsHRUser leaves this null. A caller testing it with a plain
     * boolean must check for null before unboxing.
     */
    @JsonProperty("IsHRUser")
    private Boolean isHRUser;

    public Boolean getHRUser() {
        return isHRUser;
    }

    public void setHRUser(Boolean HRUser) {
        isHRUser = HRUser;
    }
}
