/*
 * Copies the time-entry part of a global settings model into the private preferences file
 * "pref_master_information_timeentry_setting", and can empty that file again. The setter reads the
 * nested setting object and writes its four activity IDs and the overtime flag under the
 * MasterInformationTimeEntrySettingConstants keys. It then commits them in one synchronous write.
 * The clear method targets the same file by the same literal name, so the two strings must stay
 * equal.
 */
package com.jalvovex.core.global.setting.masterinformationtimeentrysetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.MasterInformationTimeEntrySetting;

public class MasterInformationTimeEntrySettingUtils extends GlobalSettingsModel {
    /**
     * @return true if all parameters were successfully set
     */
    public static boolean setMasterInformationTimeEntrySettings(
            GlobalSettingsModel globalSettingsModel, Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The file name must match the one in
        // clearMasterInformationTimeEntrySettings, or clearing would empty a different file.
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_master_information_timeentry_setting", 0).edit();

        MasterInformationTimeEntrySetting masterInformationTimeEntrySetting = globalSettingsModel.getMasterInformationTimeEntrySetting();
        //store each parameter
        if (masterInformationTimeEntrySetting != null) {
            editor.putString(MasterInformationTimeEntrySettingConstants.COMP_TIME_OFF_ACTIVITYID, masterInformationTimeEntrySetting.getCompTimeOffActivityID());
            editor.putString(MasterInformationTimeEntrySettingConstants.VACATION_TIME_OFF_ACTIVITYID, masterInformationTimeEntrySetting.getVacationTimeOffActivityID());
            editor.putString(MasterInformationTimeEntrySettingConstants.SICK_TIME_OFF_ACTIVITYID, masterInformationTimeEntrySetting.getSickTimeOffActivityID());
            editor.putString(MasterInformationTimeEntrySettingConstants.HOLIDAY_TIME_OFF_ACTIVITYID, masterInformationTimeEntrySetting.getHolidayTimeOffActivityID());
            editor.putBoolean(MasterInformationTimeEntrySettingConstants.IGNORE_TIME_OFF_WHEN_CALCULATING_OVERTIME, masterInformationTimeEntrySetting.getIgnoreTimeOffWhenCalculatingOvertime());
            // commit() writes synchronously and returns false if the write to storage fails, and
            // that result becomes this method's result.
            return editor.commit();
        } else {
            // With no nested setting, the editor is dropped without a commit, so the previously
            // stored values stay untouched. Callers cannot tell this false from a failed commit.
            return false;
        }
    }

    public static void clearMasterInformationTimeEntrySettings(Context mContext) {
        SharedPreferences masterInformationTimeEntrySettings = mContext.getSharedPreferences("pref_master_information_timeentry_setting", 0);
        // Removes every key in the file, not only the five written above. The boolean from
        // commit() is discarded.
        masterInformationTimeEntrySettings.edit().clear().commit();
    }
}
