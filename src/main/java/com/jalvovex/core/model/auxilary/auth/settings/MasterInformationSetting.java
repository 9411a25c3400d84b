/*
 * Holds a flat set of company-level options that Jackson binds to and from JSON, with each private
 * field mapped to a capitalised key through @JsonProperty and exposed through a getter/setter
 * pair. Nothing is computed or validated here: each setter stores its argument as given and each
 * getter returns the stored value, so fields can be filled in any order and are independent of one
 * another. Keys not declared here are skipped on reading instead of raising an error, and keys
 * absent from the input leave their boxed fields null. The four time-off activity ID keys and
 * IgnoreTimeOffWhenCalculatingOvertime are spelled exactly as in the time-entry settings class, so
 * the same payload can fill either type.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class holds the data needed for the master information settings
 * 
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class MasterInformationSetting {


	/**
	 * Every flag in this class is a boxed Boolean rather than boolean, so a missing or JSON-null
	 * key stays null; callers must tell null apart from false before unboxing, or they get a
	 * NullPointerException.
	 */
	@JsonProperty("AutoIncrementProjectID")
	private Boolean autoIncrementProjectID;
	/**
	 * Prefix, code and suffix are three separate values. The class neither joins them nor advances
	 * the code, whatever AutoIncrementProjectID holds, so a prefix of "P-" and a code of "104" are
	 * simply stored side by side.
	 */
	@JsonProperty("LastProjectCodePrefix")
	private String lastProjectCodePrefix;
	@JsonProperty("LastProjectCode")
	private String lastProjectCode;
	@JsonProperty("LastProjectCodeSuffix")
	private String lastProjectCodeSuffix;
	@JsonProperty("ProjectContractAmountIncludesTaxes")
	private Boolean projectContractAmountIncludesTaxes;
	@JsonProperty("TrackImportantProjectChanges")
	private Boolean trackImportantProjectChanges;
	/**
	 * UseRatesfromActivity and ApplyUseRatesfromActivityToExisting are stored independently;
	 * nothing stops the second from being true while the first is false or null.
	 */
	@JsonProperty("UseRatesfromActivity")
	private Boolean useRatesfromActivity;
	@JsonProperty("ApplyUseRatesfromActivityToExisting")
	private Boolean applyUseRatesfromActivityToExisting;
	@JsonProperty("ExpensePartofContractAmount")
	private Boolean expensePartofContractAmount;
	@JsonProperty("AllowZeroRateInServiceFeeSchedules")
	private Boolean allowZeroRateInServiceFeeSchedules;
	/**
	 * The hour and threshold fields are boxed Integers: an absent key leaves null, and Jackson
	 * rejects a JSON number outside the int range instead of wrapping it. No rule ties hours per
	 * day to hours per week, so 8 and 40 are accepted, and 9 and 40 are accepted just as readily.
	 */
	@JsonProperty("EmployeeHoursPerDay")
	private Integer employeeHoursPerDay;
	@JsonProperty("EfficiencyThreshold")
	private Integer efficiencyThreshold;
	@JsonProperty("EmployeeHoursPerWeek")
	private Integer employeeHoursPerWeek;
	/**
	 * Each *TimeOffActivity key has a matching *TimeOffActivityID key bound to its own field.
	 * Nothing keeps a pair consistent, so setting only one member leaves the other at its previous
	 * value or null.
	 */
	@JsonProperty("VacationTimeOffActivity")
	private String vacationTimeOffActivity;
	@JsonProperty("SickTimeOffActivity")
	private String sickTimeOffActivity;
	@JsonProperty("HolidayTimeOffActivity")
	private String holidayTimeOffActivity;
	@JsonProperty("CompTimeOffActivity")
	private String compTimeOffActivity;
	/**
	 * Jackson matches these ID keys by name, not by position, so declaring them in a different
	 * order from the activity fields above has no effect on binding.
	 */
	@JsonProperty("CompTimeOffActivityID")
	private String compTimeOffActivityID;
	@JsonProperty("VacationTimeOffActivityID")
	private String vacationTimeOffActivityID;
	@JsonProperty("SickTimeOffActivityID")
	private String sickTimeOffActivityID;
	@JsonProperty("HolidayTimeOffActivityID")
	private String holidayTimeOffActivityID;
	/**
	 * This flag and the four ID fields above are the values duplicated in the time-entry settings
	 * class; when renaming one of these keys, change both classes so that a shared payload still
	 * fills both.
	 */
	@JsonProperty("IgnoreTimeOffWhenCalculatingOvertime")
	private Boolean ignoreTimeOffWhenCalculatingOvertime;
	/**
	 * The target utilization is held as text, not as a number, so a value such as "85" is stored
	 * verbatim; this class does no parsing, no conversion and no range check on it.
	 */
	@JsonProperty("TargetUtilizationPercent")
	private String targetUtilizationPercent;
	
	
	/**
	 * The accessor annotations repeat the field's key. When renaming a key, change the field, the
	 * getter and the setter together so that Jackson still sees a single property under one name.
	 */
	@JsonProperty("AutoIncrementProjectID")
	public Boolean getAutoIncrementProjectID() {
	return autoIncrementProjectID;
	}

	@JsonProperty("AutoIncrementProjectID")
	public void setAutoIncrementProjectID(Boolean autoIncrementProjectID) {
	this.autoIncrementProjectID = autoIncrementProjectID;
	}

	@JsonProperty("LastProjectCodePrefix")
	public String getLastProjectCodePrefix() {
	return lastProjectCodePrefix;
	}

	@JsonProperty("LastProjectCodePrefix")
	public void setLastProjectCodePrefix(String lastProjectCodePrefix) {
	this.lastProjectCodePrefix = lastProjectCodePrefix;
	}

	@JsonProperty("LastProjectCode")
	public String getLastProjectCode() {
	return lastProjectCode;
	}

	@JsonProperty("LastProjectCode")
	public void setLastProjectCode(String lastProjectCode) {
	this.lastProjectCode = lastProjectCode;
	}

	@JsonProperty("LastProjectCodeSuffix")
	public String getLastProjectCodeSuffix() {
	return lastProjectCodeSuffix;
	}

	@JsonProperty("LastProjectCodeSuffix")
	public void setLastProjectCodeSuffix(String lastProjectCodeSuffix) {
	this.lastProjectCodeSuffix = lastProjectCodeSuffix;
	}

	@JsonProperty("ProjectContractAmountIncludesTaxes")
	public Boolean getProjectContractAmountIncludesTaxes() {
	return projectContractAmountIncludesTaxes;
	}

	@JsonProperty("ProjectContractAmountIncludesTaxes")
	public void setProjectContractAmountIncludesTaxes(Boolean projectContractAmountIncludesTaxes) {
	this.projectContractAmountIncludesTaxes = projectContractAmountIncludesTaxes;
	}

	@JsonProperty("TrackImportantProjectChanges")
	public Boolean getTrackImportantProjectChanges() {
	return trackImportantProjectChanges;
	}

	@JsonProperty("TrackImportantProjectChanges")
	public void setTrackImportantProjectChanges(Boolean trackImportantProjectChanges) {
	this.trackImportantProjectChanges = trackImportantProjectChanges;
	}

	@JsonProperty("UseRatesfromActivity")
	public Boolean getUseRatesfromActivity() {
	return useRatesfromActivity;
	}

	@JsonProperty("UseRatesfromActivity")
	public void setUseRatesfromActivity(Boolean useRatesfromActivity) {
	this.useRatesfromActivity = useRatesfromActivity;
	}

	@JsonProperty("ApplyUseRatesfromActivityToExisting")
	public Boolean getApplyUseRatesfromActivityToExisting() {
	return applyUseRatesfromActivityToExisting;
	}

	@JsonProperty("ApplyUseRatesfromActivityToExisting")
	public void setApplyUseRatesfromActivityToExisting(Boolean applyUseRatesfromActivityToExisting) {
	this.applyUseRatesfromActivityToExisting = applyUseRatesfromActivityToExisting;
	}

	@JsonProperty("ExpensePartofContractAmount")
	public Boolean getExpensePartofContractAmount() {
	return expensePartofContractAmount;
	}

	@JsonProperty("ExpensePartofContractAmount")
	public void setExpensePartofContractAmount(Boolean expensePartofContractAmount) {
	this.expensePartofContractAmount = expensePartofContractAmount;
	}

	@JsonProperty("AllowZeroRateInServiceFeeSchedules")
	public Boolean getAllowZeroRateInServiceFeeSchedules() {
	return allowZeroRateInServiceFeeSchedules;
	}

	@JsonProperty("AllowZeroRateInServiceFeeSchedules")
	public void setAllowZeroRateInServiceFeeSchedules(Boolean allowZeroRateInServiceFeeSchedules) {
	this.allowZeroRateInServiceFeeSchedules = allowZeroRateInServiceFeeSchedules;
	}

	@JsonProperty("EmployeeHoursPerDay")
	public Integer getEmployeeHoursPerDay() {
	return employeeHoursPerDay;
	}

	@JsonProperty("EmployeeHoursPerDay")
	public void setEmployeeHoursPerDay(Integer employeeHoursPerDay) {
	this.employeeHoursPerDay = employeeHoursPerDay;
	}

	@JsonProperty("EfficiencyThreshold")
	public Integer getEfficiencyThreshold() {
	return efficiencyThreshold;
	}

	@JsonProperty("EfficiencyThreshold")
	public void setEfficiencyThreshold(Integer efficiencyThreshold) {
	this.efficiencyThreshold = efficiencyThreshold;
	}

	@JsonProperty("EmployeeHoursPerWeek")
	public Integer getEmployeeHoursPerWeek() {
	return employeeHoursPerWeek;
	}

	@JsonProperty("EmployeeHoursPerWeek")
	public void setEmployeeHoursPerWeek(Integer employeeHoursPerWeek) {
	this.employeeHoursPerWeek = employeeHoursPerWeek;
	}

	@JsonProperty("VacationTimeOffActivity")
	public String getVacationTimeOffActivity() {
		return vacationTimeOffActivity;
	}

	@JsonProperty("VacationTimeOffActivity")
	public void setVacationTimeOffActivity(String vacationTimeOffActivity) {
		this.vacationTimeOffActivity = vacationTimeOffActivity;
	}

	@JsonProperty("SickTimeOffActivity")
	public String getSickTimeOffActivity() {
		return sickTimeOffActivity;
	}

	@JsonProperty("SickTimeOffActivity")
	public void setSickTimeOffActivity(String sickTimeOffActivity) {
		this.sickTimeOffActivity = sickTimeOffActivity;
	}

	@JsonProperty("HolidayTimeOffActivity")
	public String getHolidayTimeOffActivity() {
		return holidayTimeOffActivity;
	}

	@JsonProperty("HolidayTimeOffActivity")
	public void setHolidayTimeOffActivity(String holidayTimeOffActivity) {
		this.holidayTimeOffActivity = holidayTimeOffActivity;
	}

	@JsonProperty("CompTimeOffActivity")
	public String getCompTimeOffActivity() {
		return compTimeOffActivity;
	}

	@JsonProperty("CompTimeOffActivity")
	public void setCompTimeOffActivity(String compTimeOffActivity) {
		this.compTimeOffActivity = compTimeOffActivity;
	}

	@JsonProperty("CompTimeOffActivityID")
	public String getCompTimeOffActivityID() {
		return compTimeOffActivityID;
	}

	@JsonProperty("CompTimeOffActivityID")
	public void setCompTimeOffActivityID(String compTimeOffActivityID) {
		this.compTimeOffActivityID = compTimeOffActivityID;
	}

	@JsonProperty("VacationTimeOffActivityID")
	public String getVacationTimeOffActivityID() {
		return vacationTimeOffActivityID;
	}

	@JsonProperty("VacationTimeOffActivityID")
	public void setVacationTimeOffActivityID(String vacationTimeOffActivityID) {
		this.vacationTimeOffActivityID = vacationTimeOffActivityID;
	}

	@JsonProperty("SickTimeOffActivityID")
	public String getSickTimeOffActivityID() {
		return sickTimeOffActivityID;
	}

	@JsonProperty("SickTimeOffActivityID")
	public void setSickTimeOffActivityID(String sickTimeOffActivityID) {
		this.sickTimeOffActivityID = sickTimeOffActivityID;
	}

	@JsonProperty("HolidayTimeOffActivityID")
	public String getHolidayTimeOffActivityID() {
		return holidayTimeOffActivityID;
	}

	@JsonProperty("HolidayTimeOffActivityID")
	public void setHolidayTimeOffActivityID(String holidayTimeOffActivityID) {
		this.holidayTimeOffActivityID = holidayTimeOffActivityID;
	}

	/**
	 * Returns null, not false, when the payload omitted the key, which matters wherever the
	 * overtime flag is unboxed.
	 */
	@JsonProperty("IgnoreTimeOffWhenCalculatingOvertime")
	public Boolean getIgnoreTimeOffWhenCalculatingOvertime() {
		return ignoreTimeOffWhenCalculatingOvertime;
	}

	@JsonProperty("IgnoreTimeOffWhenCalculatingOvertime")
	public void setIgnoreTimeOffWhenCalculatingOvertime(Boolean ignoreTimeOffWhenCalculatingOvertime) {
		this.ignoreTimeOffWhenCalculatingOvertime = ignoreTimeOffWhenCalculatingOvertime;
	}

	/**
	 * Unlike the other accessors, this pair carries no annotation. Jackson links it to the field
	 * through the implicit name targetUtilizationPercent, so the field's explicit key,
	 * TargetUtilizationPercent, governs reading and writing through these methods as well.
	 */
	public String getTargetUtilizationPercent() {
		return targetUtilizationPercent;
	}

	public void setTargetUtilizationPercent(String targetUtilizationPercent) {
		this.targetUtilizationPercent = targetUtilizationPercent;
	}
	
	
}
