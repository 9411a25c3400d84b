package com.jalvovex.core.host;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The device's start of a task stack: android.app.TaskStackBuilder starts its intents through
 * execStartActivitiesAsUser, which Robolectric's Instrumentation does not record; the system starts them in order,
 * as execStartActivities does, so the host loop brings them up.
 */
@Implements(Instrumentation.class)
public class ShadowTaskStackStart extends ShadowInstrumentation {

    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
