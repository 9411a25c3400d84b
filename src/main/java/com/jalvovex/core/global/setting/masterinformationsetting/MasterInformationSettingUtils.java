/*
 * Copies the master information section of a loaded global settings model into the private
 * "pref_master_information_setting" SharedPreferences file, keyed by
 * MasterInformationSettingConstants, and can wipe that file again. Both static methods open the
 * file by the same literal name, which must stay in step. A set call overwrites only the keys it
 * puts and does not clear first, so any other entries already in the file keep their values.
 */
package com.jalvovex.core.global.setting.masterinformationsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.MasterInformationSetting;

public class MasterInformationSettingUtils extends GlobalSettingsModel {
    /**
     * Returns false and writes nothing when the model has no master information section, leaving
     * earlier values in place; the model argument itself must be non-null. Otherwise every put
     * goes into one editor, and all of them land together in a single synchronous commit whose
     * boolean result is returned.
     */
    public static boolean setMasterInformationSettings(GlobalSettingsModel loadGlobalSettings, Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_master_information_setting", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        MasterInformationSetting masterInformationSetting = loadGlobalSettings.getMasterInformationSetting();
        if (masterInformationSetting == null) {
            return false;
        }

        editor.putBoolean(MasterInformationSettingConstants.AUTO_INCREMENT_PROJECTID,
                masterInformationSetting.getAutoIncrementProjectID());
        // A null string from the model, here or in any putString below, removes the key on Android
        // instead of storing null.
        editor.putString(MasterInformationSettingConstants.LAST_PROJECT_CODE_PREFIX,
                masterInformationSetting.getLastProjectCodePrefix());
        editor.putString(MasterInformationSettingConstants.LAST_PROJECT_CODE,
                masterInformationSetting.getLastProjectCode());
        editor.putString(MasterInformationSettingConstants.LAST_PROJECT_CODE_SUFFIX,
                masterInformationSetting.getLastProjectCodeSuffix());
        editor.putBoolean(MasterInformationSettingConstants.PROJECT_CONTRACT_AMOUNT_INCLUDES_TAXES,
                masterInformationSetting.getProjectContractAmountIncludesTaxes());
        editor.putBoolean(MasterInformationSettingConstants.TRACK_IMPORTANT_PROJECT_CHANGES,
                masterInformationSetting.getTrackImportantProjectChanges());
        editor.putBoolean(MasterInformationSettingConstants.USE_RATES_FROM_ACTIVITY,
                masterInformationSetting.getUseRatesfromActivity());
        editor.putBoolean(MasterInformationSettingConstants.APPLY_USE_RATES_FROM_ACTIVITY_TO_EXISTING,
                masterInformationSetting.getApplyUseRatesfromActivityToExisting());
        editor.putBoolean(MasterInformationSettingConstants.EXPENSE_PART_OF_CONTRACT_AMOUNT,
                masterInformationSetting.getExpensePartofContractAmount());
        // Activity codes and their IDs are written as independent strings; the order of the puts
        // does not matter, because nothing becomes visible until commit.
        editor.putString(MasterInformationSettingConstants.VACATION_TIME_OFF_ACTIVITY,
                masterInformationSetting.getVacationTimeOffActivity());
        editor.putString(MasterInformationSettingConstants.SICK_TIME_OFF_ACTIVITY,
                masterInformationSetting.getSickTimeOffActivity());
        editor.putString(MasterInformationSettingConstants.HOLIDAY_TIME_OFF_ACTIVITY,
                masterInformationSetting.getHolidayTimeOffActivity());
        editor.putString(MasterInformationSettingConstants.COMP_TIME_OFF_ACTIVITY,
                masterInformationSetting.getCompTimeOffActivity());
        editor.putString(MasterInformationSettingConstants.COMP_TIME_OFF_ACTIVITYID,
                masterInformationSetting.getCompTimeOffActivityID());
        editor.putString(MasterInformationSettingConstants.VACATION_TIME_OFF_ACTIVITYID,
                masterInformationSetting.getVacationTimeOffActivityID());
        editor.putString(MasterInformationSettingConstants.SICK_TIME_OFF_ACTIVITYID,
                masterInformationSetting.getSickTimeOffActivityID());
        editor.putString(MasterInformationSettingConstants.HOLIDAY_TIME_OFF_ACTIVITYID,
                masterInformationSetting.getHolidayTimeOffActivityID());
        editor.putBoolean(MasterInformationSettingConstants.IGNORE_TIME_OFF_WHEN_CALCULATING_OVERTIME,
                masterInformationSetting.getIgnoreTimeOffWhenCalculatingOvertime());
        // Hours and efficiency threshold are stored with putInt and must be read with getInt.
        editor.putInt(MasterInformationSettingConstants.EMPLOYEE_HOURS_PER_DAY,
                masterInformationSetting.getEmployeeHoursPerDay());
        editor.putInt(MasterInformationSettingConstants.EFFICIENCY_THRESHOLD,
                masterInformationSetting.getEfficiencyThreshold());
        editor.putInt(MasterInformationSettingConstants.EMPLOYEE_HOURS_PER_WEEK,
                masterInformationSetting.getEmployeeHoursPerWeek());
        // Target utilization is written as a string, matching the string default "0", so readers
        // must use getString.
        editor.putString(MasterInformationSettingConstants.TARGET_UTILIZATION,
                masterInformationSetting.getTargetUtilizationPercent());
        return editor.commit();
    }

    /**
     * Removes every entry in this file in one commit and ignores its result; a following
     * setMasterInformationSettings call then starts from an empty file.
     */
    public static void clearMasterInformationSettings(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_master_information_setting", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.clear().commit();
    }
}
