/*
 * Turns a Play services ActivityTransitionEvent into the app's ENTER or EXIT state and a readable
 * activity label, which TransitionsBroadcastReceiver combines into its transition log.
 */
package com.jalvovex.core.ui.movement

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity

/**
 * Any transition type other than ENTER is reported as EXIT, so UNKNOWN is never returned here.
 */
fun getTransitionState(activity: ActivityTransitionEvent): TransitionEnums.TransitionState {
    return if (activity.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
        TransitionEnums.TransitionState.ENTER
    } else {
        TransitionEnums.TransitionState.EXIT
    }

}

/**
 * Each label ends with a space so it joins directly with the state, e.g. "DRIVING " + "ENTER";
 * types 1 and 5 both read as "CYCLING ", and any type not listed falls through to "MOVING ".
 */
fun getTransitionName(activity: ActivityTransitionEvent): String {
    return if (activity.activityType == DetectedActivity.IN_VEHICLE) {
        "DRIVING "
    } else {
        if (activity.activityType == 1) {
            "CYCLING "
        } else {
            if (activity.activityType == 2) {
                "SLOW WALKING "
            } else {
                if (activity.activityType == 3) {
                    "YOGA "
                } else {
                    if (activity.activityType == 4) {
                        "UNKNOWN "
                    } else {
                        if (activity.activityType == 5) {
                            "CYCLING "
                        } else {
                            if (activity.activityType == 7) {
                                "FAST WALKING "
                            } else {
                                if (activity.activityType == 8) {
                                    "RUNNING "
                                } else {
                                    "MOVING "
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
