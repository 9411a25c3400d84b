/*
 * Carries only the four time-off activity IDs and the overtime flag, bound by Jackson to the same
 * capitalised keys the master information settings class uses, so one JSON payload can fill either
 * type. Unknown keys, including every other master setting, are skipped on reading, and absent
 * keys leave their fields null. Setters store values unchanged and getters return them, with no
 * checks.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class holds the data needed for the Master information time entry settings
 * 
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class MasterInformationTimeEntrySetting {


	/**
	 * The IDs are held as strings, and none is checked against any activity or against the others,
	 * so two of them may even hold the same value.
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
	 * Boxed Boolean: null means the key was missing or null, and unboxing it into a boolean throws
	 * NullPointerException, so check for null before use.
	 */
	@JsonProperty("IgnoreTimeOffWhenCalculatingOvertime")
	private Boolean ignoreTimeOffWhenCalculatingOvertime;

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

	@JsonProperty("IgnoreTimeOffWhenCalculatingOvertime")
	public Boolean getIgnoreTimeOffWhenCalculatingOvertime() {
		return ignoreTimeOffWhenCalculatingOvertime;
	}

	@JsonProperty("IgnoreTimeOffWhenCalculatingOvertime")
	public void setIgnoreTimeOffWhenCalculatingOvertime(Boolean ignoreTimeOffWhenCalculatingOvertime) {
		this.ignoreTimeOffWhenCalculatingOvertime = ignoreTimeOffWhenCalculatingOvertime;
	}

	
}
