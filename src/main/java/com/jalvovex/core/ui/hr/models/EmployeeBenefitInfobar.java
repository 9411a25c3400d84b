/*
 * Carries a balance summary read from JSON: earned, used and available amounts for sick, vacation
 * and comp time, untyped values for an Other category, three previous available figures, and an
 * HR-user flag. Jackson sets each value through the annotated accessors or fields. The class does
 * no arithmetic, so an available amount is whatever the server sent and is never derived from
 * earned minus used. Unlike EmployeeBenefit, it is not Parcelable.
 */
package com.jalvovex.core.ui.hr.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored so new server fields do not break parsing; keys that are absent leave
 * fields at their initial values.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class EmployeeBenefitInfobar {

    @JsonProperty("SickEarned")
    private Double sickEarned;
    /**
     * Only some fields start at 0.0: SickUsed, VacAvailable, CompTimeAvailable and the three Prv
     * values read as 0.0 when the key is absent. The other Double fields stay null, so callers
     * must null-check those before unboxing; an explicit JSON null still sets null here too.
     */
    @JsonProperty("SickUsed")
    private Double sickUsed = 0.0;

    @JsonProperty("SickAvailable")
    private Double sickAvailable;

    @JsonProperty("VacEarned")
    private Double vacEarned;
    @JsonProperty("VacUsed")
    private Double vacUsed;

    @JsonProperty("VacAvailable")
    private Double vacAvailable = 0.0;

    /**
     * Typed as Object, so Jackson stores whatever JSON type arrives, such as a Double for 2.5, an
     * Integer for 2 or a String. Callers must check the type before using it as a number.
     */
    @JsonProperty("OtherEarned")
    private Object otherEarned;
    @JsonProperty("OtherUsed")
    private Object otherUsed;

    @JsonProperty("OtherAvailable")
    private Object otherAvailable;

    @JsonProperty("CompTimeEarned")
    private Double compTimeEarned;
    @JsonProperty("CompTimeUsed")
    private Double compTimeUsed;

    @JsonProperty("CompTimeAvailable")
    private Double compTimeAvailable = 0.0;

    /**
     * The accessors repeat the field's key so getter, setter and field all bind to the same JSON
     * property.
     */
    @JsonProperty("SickEarned")
    public Double getSickEarned() {
        return sickEarned;
    }

    @JsonProperty("SickEarned")
    public void setSickEarned(Double sickEarned) {
        this.sickEarned = sickEarned;
    }

    @JsonProperty("SickUsed")
    public Double getSickUsed() {
        return sickUsed;
    }

    @JsonProperty("SickUsed")
    public void setSickUsed(Double sickUsed) {
        this.sickUsed = sickUsed;
    }

    @JsonProperty("SickAvailable")
    public Double getSickAvailable() {
        return sickAvailable;
    }

    @JsonProperty("SickAvailable")
    public void setSickAvailable(Double sickAvailable) {
        this.sickAvailable = sickAvailable;
    }

    @JsonProperty("VacEarned")
    public Double getVacEarned() {
        return vacEarned;
    }

    @JsonProperty("VacEarned")
    public void setVacEarned(Double vacEarned) {
        this.vacEarned = vacEarned;
    }

    @JsonProperty("VacUsed")
    public Double getVacUsed() {
        return vacUsed;
    }

    @JsonProperty("VacUsed")
    public void setVacUsed(Double vacUsed) {
        this.vacUsed = vacUsed;
    }

    @JsonProperty("VacAvailable")
    public Double getVacAvailable() {
        return vacAvailable;
    }

    @JsonProperty("VacAvailable")
    public void setVacAvailable(Double vacAvailable) {
        this.vacAvailable = vacAvailable;
    }

    @JsonProperty("OtherEarned")
    public Object getOtherEarned() {
        return otherEarned;
    }

    @JsonProperty("OtherEarned")
    public void setOtherEarned(Object otherEarned) {
        this.otherEarned = otherEarned;
    }

    @JsonProperty("OtherUsed")
    public Object getOtherUsed() {
        return otherUsed;
    }

    @JsonProperty("OtherUsed")
    public void setOtherUsed(Object otherUsed) {
        this.otherUsed = otherUsed;
    }

    @JsonProperty("OtherAvailable")
    public Object getOtherAvailable() {
        return otherAvailable;
    }

    @JsonProperty("OtherAvailable")
    public void setOtherAvailable(Object otherAvailable) {
        this.otherAvailable = otherAvailable;
    }

    @JsonProperty("CompTimeEarned")
    public Double getCompTimeEarned() {
        return compTimeEarned;
    }

    @JsonProperty("CompTimeEarned")
    public void setCompTimeEarned(Double compTimeEarned) {
        this.compTimeEarned = compTimeEarned;
    }

    @JsonProperty("CompTimeUsed")
    public Double getCompTimeUsed() {
        return compTimeUsed;
    }

    @JsonProperty("CompTimeUsed")
    public void setCompTimeUsed(Double compTimeUsed) {
        this.compTimeUsed = compTimeUsed;
    }

    @JsonProperty("CompTimeAvailable")
    public Double getCompTimeAvailable() {
        return compTimeAvailable;
    }

    @JsonProperty("CompTimeAvailable")
    public void setCompTimeAvailable(Double compTimeAvailable) {
        this.compTimeAvailable = compTimeAvailable;
    }

    public Double getPrvCompTimeAvailable() {
        return prvCompTimeAvailable;
    }

    public void setPrvCompTimeAvailable(Double prvCompTimeAvailable) {
        this.prvCompTimeAvailable = prvCompTimeAvailable;
    }

    public Double getPrvSickAvailable() {
        return prvSickAvailable;
    }

    public void setPrvSickAvailable(Double prvSickAvailable) {
        this.prvSickAvailable = prvSickAvailable;
    }

    public Double getPrvVacAvailable() {
        return prvVacAvailable;
    }

    public void setPrvVacAvailable(Double prvVacAvailable) {
        this.prvVacAvailable = prvVacAvailable;
    }

    /**
     * These fields sit after the methods, but that position does not change binding; Jackson
     * matches them by the PrvVacAvailable, PrvSickAvailable and PrvCompTimeAvailable keys.
     */
    @JsonProperty("PrvVacAvailable")
    private Double prvVacAvailable = 0.0;

    @JsonProperty("PrvSickAvailable")
    private Double prvSickAvailable = 0.0;

    @JsonProperty("PrvCompTimeAvailable")
    private Double prvCompTimeAvailable = 0.0;

    /**
     * Boxed Boolean, so it is null, not false, when IsHRUser is absent; callers must handle null
     * before unboxing.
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
