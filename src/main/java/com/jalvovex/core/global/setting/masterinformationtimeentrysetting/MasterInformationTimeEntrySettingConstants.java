/*
 * Holds the SharedPreferences key names for the master-information time-entry settings, each
 * paired with a DEFAULT_ fallback. The key strings are what gets stored, so altering one leaves
 * values saved under the old spelling unreachable.
 */
package com.jalvovex.core.global.setting.masterinformationtimeentrysetting;

public class MasterInformationTimeEntrySettingConstants {
    public static final  String COMP_TIME_OFF_ACTIVITYID= "CompTimeOffActivityID";
    public static final  String VACATION_TIME_OFF_ACTIVITYID= "VacationTimeOffActivityID";
    public static final  String SICK_TIME_OFF_ACTIVITYID= "SickTimeOffActivityID";
    public static final  String HOLIDAY_TIME_OFF_ACTIVITYID= "HolidayTimeOffActivityID";
    public static final  String IGNORE_TIME_OFF_WHEN_CALCULATING_OVERTIME= "IgnoreTimeOffWhenCalculatingOvertime";

    /**
     * The four activity-ID fallbacks are empty strings, and the overtime flag below falls back to
     * false.
     */
    public static final   String DEFAULT_COMP_TIME_OFF_ACTIVITYID = "";
    public static final   String DEFAULT_VACATION_TIME_OFF_ACTIVITYID = "";
    public static final   String DEFAULT_SICK_TIME_OFF_ACTIVITYID = "";
    public static final   String DEFAULT_HOLIDAY_TIME_OFF_ACTIVITYID = "";
    public static final   Boolean DEFAULT_IGNORE_TIME_OFF_WHEN_CALCULATING_OVERTIME = false;
}
