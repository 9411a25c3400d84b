/*
 * Key name and default for the drop-down search setting stored by GeneralPreferenceSettingUtils.
 */
package com.jalvovex.core.global.setting.generalPreferences;

public class GeneralPreferenceSettingConstants {

    public static final int DEFAULT_DROP_DOWN_SEARCH = 8;
    public static final String DROP_DOWN_SEARCH = "DROP_DOWN_SEARCH";
}
