/*
 * Saves the user-interface part of a GlobalSettingsModel into a private SharedPreferences file
 * named "pref_user_interface_setting", and wipes that same file on request. Each setting goes in
 * as one entry, keyed by the strings in UserInterfaceSettingConstants. Both methods are static and
 * must use the same file name, or clearing would miss the saved values.
 */
package com.jalvovex.core.global.setting.userinterfacesetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.UserInterfaceSetting;

public class UserInterfaceSettingUtils extends GlobalSettingsModel {

    /**
     * Copies each setting with the putter that matches its getter's type, then writes them with
     * commit and passes commit's result straight back. commit blocks until the values are stored
     * and reports whether the write succeeded. If no UserInterfaceSetting is present, nothing is
     * written, earlier saved values stay, and false is returned. Anything reading these keys must
     * use the same type each was written with, because SharedPreferences throws ClassCastException
     * when a key is read as another type.
     */
    public static boolean setUserInterfaceSettings(GlobalSettingsModel globalSettingsModel, Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "pref_user_interface_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        UserInterfaceSetting userInterfaceSetting = globalSettingsModel.getUserInterfaceSetting();
        if (userInterfaceSetting != null) {
            editor.putBoolean(UserInterfaceSettingConstants.IS_SUNDAY_WORKING_DAY, userInterfaceSetting.getIsSundayWorkingDay());
            editor.putBoolean(UserInterfaceSettingConstants.IS_MONDAY_WORKING_DAY, userInterfaceSetting.getIsMondayWorkingDay());
            editor.putBoolean(UserInterfaceSettingConstants.IS_TUESDAY_WORKING_DAY, userInterfaceSetting.getIsTuesdayWorkingDay());
            editor.putBoolean(UserInterfaceSettingConstants.IS_WEDNESDAY_WORKING_DAY, userInterfaceSetting.getIsWednesdayWorkingDay());
            editor.putBoolean(UserInterfaceSettingConstants.IS_THURSDAY_WORKING_DAY, userInterfaceSetting.getIsThursdayWorkingDay());
            editor.putBoolean(UserInterfaceSettingConstants.IS_FRIDAY_WORKING_DAY, userInterfaceSetting.getIsFridayWorkingDay());
            editor.putBoolean(UserInterfaceSettingConstants.IS_SATURDAY_WORKING_DAY, userInterfaceSetting.getIsSaturdayWorkingDay());

            editor.putInt(UserInterfaceSettingConstants.DIGITS_AFTER_DECIMAL_FOR_AMOUNT, userInterfaceSetting.getDigitsAfterDecimalForAmount());
            editor.putInt(UserInterfaceSettingConstants.DIGITS_AFTER_DECIMAL_FOR_UNITS, userInterfaceSetting.getDigitsAfterDecimalForUnits());
            editor.putInt(UserInterfaceSettingConstants.DIGITS_AFTER_DECIMAL_FOR_RATE, userInterfaceSetting.getDigitsAfterDecimalForRate());
            editor.putInt(UserInterfaceSettingConstants.DIGITS_AFTER_DECIMAL_FOR_BENEFITS, userInterfaceSetting.getDigitsAfterDecimalForBenefits());

            editor.putInt(UserInterfaceSettingConstants.FIRST_DAY_OF_WEEK, userInterfaceSetting.getFirstDayOfWeek());
            editor.putInt(UserInterfaceSettingConstants.MAX_NUMBER_OF_RECORDS, userInterfaceSetting.getMaxNumberOfRecords());
            editor.putInt(UserInterfaceSettingConstants.DEFAULT_MEMO_FONT_SIZE, userInterfaceSetting.getDefaultMemoFontSize());

            editor.putString(UserInterfaceSettingConstants.DEFAULT_MEMO_FONT_NAME, userInterfaceSetting.getDefaultMemoFontName());
            editor.putString(UserInterfaceSettingConstants.DISPLAY_ACCOUNT_AS, userInterfaceSetting.getDisplayAccountAs());
            editor.putString(UserInterfaceSettingConstants.DISPLAY_PROJECT_AS, userInterfaceSetting.getDisplayProjectAs());
            editor.putString(UserInterfaceSettingConstants.FILTER_APPLIES_TO, userInterfaceSetting.getFilterAppliesTo());

            editor.putBoolean(UserInterfaceSettingConstants.MEMO_FONT_UNCHANGEABLE, userInterfaceSetting.getMemoFontUnchangeable());

            return editor.commit();
        } else {
            return false;
        }
    }

    /**
     * Removes every key in the file, not only the ones written above. The method returns nothing,
     * so commit's success flag is not passed on to the caller.
     */
    public static void clearUserInterfaceSettings(Context mContext){
        mContext.getSharedPreferences("pref_user_interface_setting", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
