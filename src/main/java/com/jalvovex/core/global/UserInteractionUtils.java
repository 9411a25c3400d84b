/*
 * Keeps one shared MaterialAlertDialogBuilder and a set of static button flags that describe how
 * to answer a ServerException. createUserInteractionDialog builds the builder lazily and returns
 * that same builder until destroy clears it. udpatePromptAndTitle writes into that builder, so
 * createUserInteractionDialog must run first. udpateFlagsForButtons resets the public flags and
 * sets them from the exception's button options, and callers read the flags to choose buttons.
 */
package com.jalvovex.core.global;

import android.app.Activity;

import com.jalvovex.core.model.exceptions.ServerException;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class UserInteractionUtils {
    /**
     * Tied to the Activity given on the first creation; Activities passed on later calls are
     * ignored until destroy runs.
     */
    private static MaterialAlertDialogBuilder userInteraction;

    public static final String KEY_SERVER_EXCEPTION = "com.jalvovex.core.model.exceptions.ServerException.KEY_SERVER_EXCEPTION";

    public static boolean isOkAndCancel = false;
    public static boolean isCancel = false;
    public static boolean isOk = false;
    public static boolean isYesAndNo = false;
    public static boolean isYes = false;
    public static boolean isNo = false;

    public static MaterialAlertDialogBuilder createUserInteractionDialog(Activity activity) {
        // Only the first caller's activity is used, so each later caller gets the same builder and
        // its earlier title and message.
        if (userInteraction == null) {
            userInteraction = new MaterialAlertDialogBuilder(activity);
        }
        return userInteraction;
    }


    /**
     * Matching is case-sensitive and unknown options are ignored. The last matching option decides
     * whether isYesAndNo or isOkAndCancel wins. All button flags are cleared first, so only the
     * options of the given exception apply.
     */
    public static void udpateFlagsForButtons(ServerException exception) {
        isOkAndCancel = false;
        isCancel = false;
        isOk = false;
        isYesAndNo = false;
        isYes = false;
        isNo = false;
        ArrayList<String> options = exception.getUserButtonOptions();
        if (options != null) {
            // Example: options ["Ok", "Yes"] leave isOk, isYes and isYesAndNo true and
            // isOkAndCancel false, because "Yes" is the last match.
            for (String option : options) {
                switch (option) {
                    case "Yes":
                        isYesAndNo = true;
                        isOkAndCancel = false;
                        isYes = true;
                        break;
                    case "No":
                        isYesAndNo = true;
                        isOkAndCancel = false;
                        isNo = true;
                        break;
                    case "Ok":
                        isYesAndNo = false;
                        isOk = true;
                        isOkAndCancel = true;
                        break;
                    case "Cancel":
                        isYesAndNo = false;
                        isCancel = true;
                        isOkAndCancel = true;
                        break;

                }
            }
        }
    }

    public static void udpatePromptAndTitle(ServerException exception) {
        // The prompt wins over the exception message when both exist, and the title is always the
        // same.
        String prompt = exception.getPrompt();
        if (prompt != null) {
            userInteraction.setTitle("Attention")
                    .setMessage(prompt);
        } else {
            userInteraction.setTitle("Attention")
                    .setMessage(exception.getMessage());
        }
    }

    /**
     * The next createUserInteractionDialog call then builds a fresh builder for the Activity it is
     * given; the button flags are left as they are.
     */
    public static void destroy() {
        userInteraction = null;
    }


}
