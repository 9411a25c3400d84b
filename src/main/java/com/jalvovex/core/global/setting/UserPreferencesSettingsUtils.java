/*
 * Saves and reads per-user preferences in private SharedPreferences files. insert delegates the
 * save to GeneralPreferenceSettingUtils, and clearAll empties the user preferences file before
 * that helper clears its own data.
 */
package com.jalvovex.core.global.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.global.setting.generalPreferences.GeneralPreferenceSettingUtils;
import com.jalvovex.core.model.auxilary.auth.settings.UserPreferenceSettingsModel;

import static android.content.Context.MODE_PRIVATE;

public class UserPreferencesSettingsUtils {

    //Shared Prefs Names
    public static final String PREF_GENERAL_PREFERENCES           = "pref_GeneralPreferences";
    public static final String PREF_USER_PREFERENCES_SETTING      = "pref_user_preferences_setting";

    public static boolean insert(UserPreferenceSettingsModel userPreferenceSettings, Context context) {
        // Stays false when the helper throws, so callers cannot tell a thrown error from a false
        // return.
        boolean isSuccessfullyInserted = false;
        try {
            isSuccessfullyInserted = GeneralPreferenceSettingUtils.setGeneralPreferenceSetting(userPreferenceSettings, context);
        } catch (Exception e){
            e.printStackTrace();
        }

        return isSuccessfullyInserted;
    }

//-----------------------------------------------------------------------------------
    /*Getters*/
//-----------------------------------------------------------------------------------

    public static Boolean getSetting(Context mContext, String settingKey, String fieldName, Boolean defaultValue) {
        Boolean value;
        // settingKey is the file name, for example PREF_GENERAL_PREFERENCES; a null defaultValue
        // throws NullPointerException when unboxed for getBoolean.
        SharedPreferences sp = mContext.getSharedPreferences(settingKey, MODE_PRIVATE);
        value = sp.getBoolean(fieldName, defaultValue);
        return value;
    }


    public static Integer getDropdownSearchSetting(Context mContext) {
        Integer value;
        SharedPreferences sp = mContext.getSharedPreferences(UserPreferencesSettingsUtils.PREF_GENERAL_PREFERENCES, MODE_PRIVATE);

        // Falls back to 8 when nothing has been stored under this key.
        value = sp.getInt("DROP_DOWN_SEARCH", 8);
        return value;
    }


    public static void clearAll(Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(UserPreferencesSettingsUtils.PREF_USER_PREFERENCES_SETTING, MODE_PRIVATE).edit();
        // commit completes the write before the general preference helper runs.
        editor.clear().commit();
        GeneralPreferenceSettingUtils.clearGeneralPreferenceSetting(mContext);
    }

}
