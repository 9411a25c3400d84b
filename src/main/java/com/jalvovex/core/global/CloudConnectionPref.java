/*
 * Keeps a single cloud connection record as a JSON string under one key in a private
 * SharedPreferences file. setCloudConnectionData stores whatever string it is given,
 * getCloudConnectionData parses it into CloudConnectionMetaData with Jackson, and clearAll wipes
 * the file. A read returns null after a clear, before any set, or when the stored text fails to
 * parse.
 */
package com.jalvovex.core.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Represnts the Cloud Connection preference uitliity
 */
public class CloudConnectionPref {
    // Filter Preference Name
    private static final String CLOUDCONNECTION_PREFS_NAME = "com.jalvovex.core.global.filters.CLOUDCONNECTION_PREFS_NAME";
    private static final String KEY_CLOUDCONNECTION_PREFS_NAME_PREFS = "com.jalvovex.core.global.filters.KEY_CLOUDCONNECTION_PREFS_NAME_PREFS";





    /**
     * Clears the cloud connection preference
     *
     * @param context : Send context here
     */
    public static void clearAll(Context context) {
        // Clearing removes every key in this preferences file, and commit writes synchronously
        // before returning.
        SharedPreferences preferences = context.getSharedPreferences(CLOUDCONNECTION_PREFS_NAME, Activity.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }


    /**
     * Set cloud connection data
     */
    public static void setCloudConnectionData(String str, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    CLOUDCONNECTION_PREFS_NAME, Activity.MODE_PRIVATE).edit();
            // The string is stored as given, with no check that it parses, so a bad value only
            // shows up later as null from getCloudConnectionData.
            editor.putString(KEY_CLOUDCONNECTION_PREFS_NAME_PREFS, str);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get cloud connection data
     */
    public static CloudConnectionMetaData getCloudConnectionData(Context context) {
        SharedPreferences sharedPreferences;
        ObjectMapper mapper = new ObjectMapper();
        CloudConnectionMetaData cloudConnectionMetaData = null;
        String prefData = "";
        if (context != null)
            sharedPreferences = context.getSharedPreferences(CLOUDCONNECTION_PREFS_NAME, Activity.MODE_PRIVATE);
        else
            return cloudConnectionMetaData;
        // An absent key reads as the empty string, which the next check treats as nothing stored.
        prefData = sharedPreferences.getString(KEY_CLOUDCONNECTION_PREFS_NAME_PREFS, "");
        if (!prefData.equalsIgnoreCase("")) {
            try {
                cloudConnectionMetaData = mapper.readValue(prefData, CloudConnectionMetaData.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cloudConnectionMetaData;
    }


}
