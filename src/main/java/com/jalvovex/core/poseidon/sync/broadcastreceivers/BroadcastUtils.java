/*
 * Builds an IntentFilter that matches each action string in the given list; an empty list gives a
 * filter with no actions.
 */
package com.jalvovex.core.poseidon.sync.broadcastreceivers;

import android.content.IntentFilter;

import java.util.List;

/**
 * Helpers for building broadcast intent filters.
 */
public class BroadcastUtils {
    public static IntentFilter buildIntentFilter(List<String> uriList) {
        IntentFilter filter = new IntentFilter();
        for (String action : uriList) {
            filter.addAction(action);
        }
        return filter;
    }
}
