/*
 * Writes the drop-down search value from a user preference model into the private
 * "pref_GeneralPreferences" file, or clears that file; both methods must keep the same file name.
 */
package com.jalvovex.core.global.setting.generalPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GeneralPreferences;
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.UserPreferenceSettingsModel;

public class GeneralPreferenceSettingUtils extends GlobalSettingsModel {

    /**
     * Returns false and leaves the file unchanged when the model has no general preferences;
     * otherwise stores the value with putInt, so readers need getInt, and returns the result of
     * commit.
     */
    public static boolean setGeneralPreferenceSetting(UserPreferenceSettingsModel loadUserPreferenceSettings, Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_GeneralPreferences", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        GeneralPreferences generalPreferences = loadUserPreferenceSettings.getGeneralPreferences();
        if (generalPreferences == null) {
            return false;
        }

        editor.putInt(GeneralPreferenceSettingConstants.DROP_DOWN_SEARCH, generalPreferences.getDropDownSearch());
        return editor.commit();
    }

    /**
     * Wipes all entries in one commit whose result is ignored.
     */
    public static void clearGeneralPreferenceSetting(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("pref_GeneralPreferences", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.clear().commit();
    }

}
