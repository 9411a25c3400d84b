package com.jalvovex.core.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.model.UnreadCountModel;

import java.io.IOException;

/**
 * Unread counts per entity type, as stored from the server's unread entity list
 * (a JSON array of UnreadCountModel: UnReadCount and Type).
 */
public class UnreadCountPref {
    private static final String UNREAD_COUNT_PREFS_NAME = "com.jalvovex.core.global.UNREAD_COUNT_PREFS_NAME";

    // The Type values of the unread entity list.
    public static final int KEY_NOTIFICATION = 1;
    public static final int KEY_REMINDER = 2;
    public static final int KEY_TIMER = 3;
    public static final int KEY_MESSAGES = 4;

    public static void clearAll(Context context) {
        context.getSharedPreferences(UNREAD_COUNT_PREFS_NAME, Activity.MODE_PRIVATE).edit().clear().commit();
    }

    /** Stores the count of every type in the list; null or unreadable text changes nothing. */
    public static void setUnreadCount(String unreadListJson, Context context) {
        if (unreadListJson == null || context == null) return;
        try {
            UnreadCountModel[] counts = new ObjectMapper().readValue(unreadListJson, UnreadCountModel[].class);
            SharedPreferences.Editor editor = context.getSharedPreferences(UNREAD_COUNT_PREFS_NAME, Activity.MODE_PRIVATE).edit();
            for (UnreadCountModel count : counts) {
                if (count.getType() != null) {
                    editor.putInt(String.valueOf(count.getType()), count.getUnReadCount() != null ? count.getUnReadCount() : 0);
                }
            }
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getUnreadCountForModule(Context context, int type) {
        return context.getSharedPreferences(UNREAD_COUNT_PREFS_NAME, Activity.MODE_PRIVATE).getInt(String.valueOf(type), 0);
    }
}
