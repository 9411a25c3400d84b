/*
 * Provides a debug screen for the activity-transition pipeline: two buttons broadcast a synthetic
 * vehicle ENTER or EXIT event, a third clears the logged transition text, and a RecyclerView shows
 * the log kept in SharedPrefs. The fake events go through the same path as real ones, reaching any
 * receiver registered for the TRANSITIONS_RECEIVER_ACTION action, such as
 * TransitionsBroadcastReceiver, which appends each event to that log. After every button press the
 * list gets a fresh TransitionActivitiesRecyclerViewAdapter so it reloads from storage.
 */
package com.jalvovex.core.ui.movement

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.SharedPrefs
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity

/**
 * A fragment representing a list of Items.
 */
class TransitionActivitiesListFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.test_item_list, container, false)

        val recyclerView = view.findViewById<RecyclerView>(com.bqecore.R.id.list)
        //adding an Drive start
        val startDrive: Button = view.findViewById(R.id.buttonStartDrive)
        startDrive.setOnClickListener {
            // The intent carries only an action, so it reaches whichever receivers are registered
            // for that action string.
            val intent = Intent()
            intent.action = "com.bqecoreTRANSITIONS_RECEIVER_ACTION"
            val events: ArrayList<ActivityTransitionEvent> = ArrayList<ActivityTransitionEvent>()
            // A single IN_VEHICLE ENTER event stamped with the elapsed-realtime clock, the time
            // base ActivityTransitionEvent uses.
            events.add(ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()))
            // Serializing the result under this extra key lets ActivityTransitionResult.hasResult
            // and extractResult in the receiver treat the broadcast like a real transition result.
            SafeParcelableSerializer.serializeToIntentExtra(
                ActivityTransitionResult(events),
                intent,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"
            )
            activity?.sendBroadcast(intent)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = TransitionActivitiesRecyclerViewAdapter(context)
        }

        val stopDrive:Button = view.findViewById(R.id.buttonStopDrive)
        stopDrive.setOnClickListener {
            val intent = Intent()
            intent.action = "com.bqecoreTRANSITIONS_RECEIVER_ACTION"
            val events: ArrayList<ActivityTransitionEvent> = ArrayList<ActivityTransitionEvent>()
            // Same as the start button but with ACTIVITY_TRANSITION_EXIT, which makes the receiver
            // close the open trip and, when visit tracking is on, begin a visit.
            events.add(ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT, SystemClock.elapsedRealtimeNanos()))
            SafeParcelableSerializer.serializeToIntentExtra(
                ActivityTransitionResult(events),
                intent,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"
            )
            activity?.sendBroadcast(intent)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = TransitionActivitiesRecyclerViewAdapter(context)
        }

        val cleatMileage:Button = view.findViewById(R.id.buttonClearDrive)
        cleatMileage.setOnClickListener {
            // Passes true as the last argument, unlike the logging calls in
            // TransitionsBroadcastReceiver, which pass false; the list is rebuilt afterwards to
            // show the result.
            SharedPrefs.setTransitionActivity("", context, true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = TransitionActivitiesRecyclerViewAdapter(context)
        }

        // Set the adapter
        val context = view.getContext()
        // From here context refers to the view's context declared on the line above, while the
        // click listeners above keep using the fragment's own context property.
        SharedPrefs.getTransitionActivities(this.context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = TransitionActivitiesRecyclerViewAdapter(this.context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {

        /**
         * Factory with no arguments, since the fragment takes nothing from its caller.
         */
        fun newInstance(): TransitionActivitiesListFragment {
            return TransitionActivitiesListFragment()
        }
    }
}
