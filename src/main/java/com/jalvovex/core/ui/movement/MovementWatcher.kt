/*
 * Runs a foreground service that, once sent a START or START_VISIT_TRACKING command, asks Google
 * Play services activity recognition for enter and exit transitions of in-vehicle, still, walking
 * and running, and listens for broadcasts about location settings, battery, network and time.
 * onCreate shows the foreground notification and starts a background HandlerThread. onStartCommand
 * sends a single message to that thread's handler, which registers the broadcast receivers and
 * then runs setupActivityTransitions. Transition results arrive as broadcasts through a
 * PendingIntent whose action matches the filter of the registered TransitionsBroadcastReceiver.
 * Location and battery broadcasts can tear down or rebuild that registration and replace the
 * notification, and onDestroy unregisters everything and clears both tracking flags in
 * SharedPrefs.
 */
package com.jalvovex.core.ui.movement

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_BATTERY_LOW
import android.content.Intent.ACTION_POWER_CONNECTED
import android.content.Intent.ACTION_POWER_DISCONNECTED
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.ui.dashboard.DashBoard
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.tasks.Task

class MovementWatcher : Service() {
    private var serviceLooper: Looper? = null
    private var serviceHandler: ServiceHandler? = null
    /**
     * Replaced with a new instance on every setupActivityTransitions call, and
     * unregisterActivityTransitions passes whichever instance is current.
     */
    private var mTransitionsReceiver: TransitionsBroadcastReceiver? = null
    /**
     * Null before the first setup and right after each successful removal in
     * unregisterActivityTransitions. getPendingIntentForTransitions sets it, and
     * requestTransitionUpdates depends on it through !!.
     */
    private var mPendingIntent: PendingIntent? = null
    /**
     * These four receivers are created together with the service instance and registered by the
     * handler thread. onDestroy unregisters the same instances from applicationContext.
     */
    val locationSettingsChangedReceiver: BroadcastReceiver =
        LocationSettingsChangedReceiver()
    val batteryStatusChangedReceiver: BroadcastReceiver =
        BatteryStatusChangedReceiver()
    val networkStatusChangedReceiver: BroadcastReceiver =
        NetworkStatusChangedReceiver()
    val deviceTimeChangedReceiver: BroadcastReceiver =
        DeviceTimeChangedReceiver()
    private var mNM: NotificationManager? = null
    /**
     * Every showNotification call passes this id to startForeground, so each call replaces the one
     * foreground notification instead of adding another.
     */
    val NOTIF_ID_MOVEMENT = 3214
    /**
     * Set to true by the first START or START_VISIT_TRACKING command and back to false in
     * onDestroy. This keeps the setup message to one per service instance.
     */
    private var serviceAlreadyRunning: Boolean? = false


    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        /**
         * Runs on the HandlerThread's looper, so registering receivers and requesting transitions
         * stay off the main thread. The receivers are registered without a Handler, so their
         * onReceive still runs on the main thread.
         */
        override fun handleMessage(msg: Message) {
            try {
                registerPassiveDeviceHealthReceivers()
                setupActivityTransitions()
            } catch (e: InterruptedException) {
                // Restore interrupt status.
                Thread.currentThread().interrupt()
            }
        }

        /**
         * Registers all four receivers on applicationContext rather than on the service, which is
         * why onDestroy unregisters them from applicationContext.
         */
        private fun registerPassiveDeviceHealthReceivers() {
            var ifilter = IntentFilter()
            ifilter.addAction("android.location.PROVIDERS_CHANGED")
            ifilter.addCategory(Intent.CATEGORY_DEFAULT)
            val ifilterBattery = IntentFilter()
            ifilterBattery.addAction(Intent.ACTION_POWER_CONNECTED)
            ifilterBattery.addAction(Intent.ACTION_POWER_DISCONNECTED)
            ifilterBattery.addAction(Intent.ACTION_BATTERY_LOW)
            ifilterBattery.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            ifilterBattery.addAction(Intent.ACTION_BATTERY_OKAY)
            val ifilterNetwork = IntentFilter()
            ifilterNetwork.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            ifilterNetwork.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            val ifiltertime = IntentFilter()
            ifiltertime.addAction(Intent.ACTION_LOCALE_CHANGED)
            ifiltertime.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            ifiltertime.addAction(Intent.ACTION_DATE_CHANGED)
            applicationContext.registerReceiver(locationSettingsChangedReceiver,
                ifilter)
            applicationContext.registerReceiver(batteryStatusChangedReceiver,
                ifilterBattery)
            applicationContext.registerReceiver(networkStatusChangedReceiver,
                ifilterNetwork)
            applicationContext.registerReceiver(deviceTimeChangedReceiver,
                ifiltertime)
        }

    }

    /**
     * Unregisters first, so the previous PendingIntent and receiver are gone before new ones are
     * made. The PendingIntent must be built before requestTransitionUpdates because that method
     * dereferences it with !!. This is called from the handler thread and also from
     * LocationSettingsChangedReceiver on the main thread.
     */
    private fun setupActivityTransitions() {
        unregisterActivityTransitions()
        val request = getTransitionRequest(getTransitionsForRegistration())
        getPendingIntentForTransitions()
        registerTransitionReceiver()
        requestTransitionUpdates(request)
    }

    private fun requestTransitionUpdates(request: ActivityTransitionRequest) {
        val tas = ActivityRecognition.getClient(applicationContext)
        // The Task listeners are attached without an executor, so the toasts are posted on the
        // main thread even when the request was made from the handler thread.
        tas.requestActivityTransitionUpdates(request, mPendingIntent!!).addOnSuccessListener {
            Toast.makeText(applicationContext, "Transition registration Success.", Toast.LENGTH_SHORT).show()
        }.addOnFailureListener {
            Toast.makeText(applicationContext, "Transition registration Failure.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun registerTransitionReceiver() {
        mTransitionsReceiver = TransitionsBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(TRANSITIONS_RECEIVER_ACTION)
        // Filters on the same action that the PendingIntent's intent carries, so transition
        // broadcasts sent through that PendingIntent reach this receiver.
        TransitionsBroadcastReceiver.registerReceiver(applicationContext, mTransitionsReceiver!!, filter)
    }

    private fun getPendingIntentForTransitions() {
        // The package restriction keeps the broadcast inside this app. Because the action, package
        // and request code 0 are the same on every call, getBroadcast hands back an equal
        // PendingIntent that FLAG_UPDATE_CURRENT refreshes. On Android 12 and later a mutability
        // flag is required, and FLAG_MUTABLE lets the sender add the transition extras.
        val intent = Intent(TRANSITIONS_RECEIVER_ACTION).setPackage(packageName)
        mPendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0))
    }

    private fun getTransitionRequest(transitions: List<ActivityTransition>): ActivityTransitionRequest {
        return ActivityTransitionRequest(transitions)
    }

    /**
     * Builds eight transitions: an enter and an exit for each of the four activity types.
     */
    private fun getTransitionsForRegistration(): List<ActivityTransition> {
        val transitions: MutableList<ActivityTransition> = ArrayList<ActivityTransition>()
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())
        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build())
        return transitions
    }

    /**
     * Callable before any setup, when the PendingIntent and receiver are still null. Any exception
     * thrown here is caught and printed. The PendingIntent is cancelled only once removal
     * succeeds and no new registration has set it again, but the receiver is unregistered right
     * away without waiting for the task.
     */
    fun unregisterActivityTransitions() {
        val task: Task<Void>
        try {
            // Before the first setup, this !! throws. The catch below then skips the removal, so
            // the receiver is not unregistered on that path either.
            val removed = mPendingIntent!!
            task = ActivityRecognition.getClient(this).removeActivityTransitionUpdates(removed)
            mPendingIntent = null
            // An equal PendingIntent is produced again by getPendingIntentForTransitions. If setup
            // has already run again before this listener fires, cancelling the removed one would
            // also cancel the new registration, so the cancel happens only while mPendingIntent is
            // still null.
            task.addOnSuccessListener { if (mPendingIntent == null) removed.cancel() }
            task.addOnFailureListener { message -> message.localizedMessage }
            TransitionsBroadcastReceiver.unRegisterReceiver(applicationContext, mTransitionsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate() {
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        mNM = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // showNotification calls startForeground, so the service becomes a foreground service
        // during onCreate, before any command is handled.
        showNotification(
            "Core Tracking",
            "Core automating your Time/Expense Entries",
            "",
            R.drawable.ic_tracker
        )
        val thread = HandlerThread("ServiceStartArguments",
            Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        serviceLooper = thread.looper
        // Get the HandlerThread's Looper and use it for our Handler
        serviceHandler = ServiceHandler(thread.looper)
    }

    /**
     * Commands arrive as the string extra com.jalvovex.core.ui.KEY_MESSAGE. For example, START
     * followed by START_VISIT_TRACKING sets both flags but sends only one setup message, because
     * serviceAlreadyRunning is already true by the second command.
     */
    override fun onStartCommand(
        intent: Intent?, flags: Int,
        startId: Int,
    ): Int {
        // If we get killed, after returning from here, restart


            if (intent != null && intent.hasExtra("com.jalvovex.core.ui.KEY_MESSAGE")) {
                val intentData = intent.getStringExtra("com.jalvovex.core.ui.KEY_MESSAGE")

                // START is matched case-sensitively, while both STOP commands ignore case. For
                // example, "stop" is handled but "start" falls through and does nothing.
                if (intentData == "START" && serviceAlreadyRunning==false) {
                    SharedPrefs.setMileageTrackingOn(true, applicationContext)
                    serviceAlreadyRunning = true
                    // For each start request, send a message to start a job and deliver the
                    // start ID so we know which request we're stopping when we finish the job
                    serviceHandler?.obtainMessage()?.let { msg ->
                        msg.arg1 = startId
                        serviceHandler?.sendMessage(msg)
                    }

                } else if (intentData.equals("STOP", ignoreCase = true)) {
                    // Neither STOP command clears a flag itself. The service stops only when both
                    // the visit and the mileage flags already read false, and it otherwise keeps
                    // running.
                    if (SharedPrefs.isVisitTrackingOn(applicationContext) == false && SharedPrefs.isMileageTrackingOn(applicationContext) == false) {
                        stopForeground(true)
                        stopSelf()
                    }
                }
                else if (intentData == "START_VISIT_TRACKING") {
                    // The visit flag is set even when the service is already running. Only the
                    // setup message is guarded.
                    SharedPrefs.setVisitTrackingOn(true,applicationContext)
                    if (serviceAlreadyRunning==false) {
                    serviceAlreadyRunning = true
                    // For each start request, send a message to start a job and deliver the
                    // start ID so we know which request we're stopping when we finish the job
                    serviceHandler?.obtainMessage()?.let { msg ->
                        msg.arg1 = startId
                        serviceHandler?.sendMessage(msg)
                    }
                    }
                }
                else if (intentData.equals("STOP_VISIT_TRACKING", ignoreCase = true)) {
                    if(SharedPrefs.isVisitTrackingOn(applicationContext) == false && SharedPrefs.isMileageTrackingOn(applicationContext) == false) {
                        stopForeground(true)
                        stopSelf()
                    }

                }
            }
            // If we get killed, after returning from here, restart
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {

        // unregisterReceiver throws when a receiver was never registered, for example when the
        // service is stopped before any START message has run. The remaining unregisters and
        // unregisterActivityTransitions are then skipped, but the flags below are still reset.
        try {
            applicationContext.unregisterReceiver(locationSettingsChangedReceiver)
            applicationContext.unregisterReceiver(batteryStatusChangedReceiver)
            applicationContext.unregisterReceiver(networkStatusChangedReceiver)
            applicationContext.unregisterReceiver(deviceTimeChangedReceiver)
            unregisterActivityTransitions()
        } catch (e: Exception) {

        }
        serviceAlreadyRunning = false

        // Both tracking flags are cleared on every destroy, whichever command started the service.
        SharedPrefs.setMileageTrackingOn(false,applicationContext)
        SharedPrefs.setVisitTrackingOn(false ,applicationContext)
    }

    /**
     * Reacts to PROVIDERS_CHANGED. A missing fine-location permission wins over the location mode,
     * and before Android 6 the permission counts as granted. Each enabled-location broadcast runs
     * the full setup again, replacing the earlier registration.
     */
    inner class LocationSettingsChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mode = Settings.Secure.getInt(context.contentResolver,
                Settings.Secure.LOCATION_MODE)
            //0 = mode_off , 1 = mode_only_precision, 2 = mode_ony_battery_saving , 3= mode_high_accuracty
            val locationEnabled = mode != Settings.Secure.LOCATION_MODE_OFF
            val permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            if (!permissionGranted) {
                unregisterActivityTransitions()
                var message = getString(R.string.enable_location)
                showNotification("Tracking Stopped",message,"",R.drawable.ic_error_outline_black_24dp)
            } else if (locationEnabled) {
                setupActivityTransitions()
                showNotification("Core Tracking",
                    "Core automating your Time/Expense Entries",
                    "",
                    R.drawable.ic_tracker)
            } else {
                unregisterActivityTransitions()
                var message = getString(R.string.enable_location)
                showNotification("Tracking Stopped",message,"",R.drawable.ic_error_outline_black_24dp)
            }
        }
    }

    inner class BatteryStatusChangedReceiver : BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onReceive(context: Context, intent: Intent) {
            // Passing a null receiver only reads the sticky BATTERY_CHANGED intent for the current
            // battery state and registers nothing.
            val batteryStatus = applicationContext.registerReceiver(null as BroadcastReceiver?, IntentFilter("android.intent.action.BATTERY_CHANGED"))

            val level = batteryStatus?.getIntExtra("level", -1)
            val scale = batteryStatus?.getIntExtra("scale", -1)?.toDouble()

            var batteryPct = -1.toDouble()
            // For example, level 15 and scale 100 give 15.0 percent. If either extra is missing,
            // batteryPct stays at -1.0, which is still below 20, so the low-battery branches below
            // still act.
            if (level != null && scale != null && level >= 0 && scale > 0) {
                batteryPct = level.toDouble() / scale * 100
            }

            val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A status of FULL counts as charging. A null status, which happens when no sticky
            // intent was returned, counts as not charging.
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

            if (intent.action == ACTION_POWER_CONNECTED || intent.action == ACTION_POWER_DISCONNECTED) {

            }
            else if (intent.action == ACTION_BATTERY_LOW) {

                // Only ACTION_BATTERY_LOW and power-save changes can stop transitions here.
                // Nothing in this receiver registers them again, but a later location-settings
                // broadcast with location on does.
                if(batteryPct < 20)
                {
                    unregisterActivityTransitions()
                    showNotification("Core Tracking",
                            "Unable to Automate your Time/Expense currently",
                            "To conserve battery for more important needs.",
                            R.drawable.ic_error_outline_black_24dp)
                }
            }
            else if(intent.action==PowerManager.ACTION_POWER_SAVE_MODE_CHANGED){
                // Unlike the low-battery branch, this one also requires the device not to be
                // charging. For example, 10 percent while charging leaves tracking running.
                if(batteryPct < 20 && isCharging==false)
                {
                    unregisterActivityTransitions()
                    showNotification("Core Tracking",
                            "Unable to Automate your Time/Expense currently",
                            "To conserve battery for more important needs.",
                            R.drawable.ic_error_outline_black_24dp)
                }
            }


        }
    }

    /**
     * Registered for Wi-Fi state and airplane mode changes by
     * registerPassiveDeviceHealthReceivers.
     */
    inner class NetworkStatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            val connected = networkInfo?.isConnected
            val wifiManager =
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val isWifiEnabled = wifiManager.isWifiEnabled
        }
    }

    /**
     * Registered for locale, time zone and date changes by registerPassiveDeviceHealthReceivers.
     */
    inner class DeviceTimeChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_LOCALE_CHANGED
                || intent.action == Intent.ACTION_TIMEZONE_CHANGED
                || intent.action == Intent.ACTION_DATE_CHANGED) {
            }
        }
    }

    /**
     * Every call goes through startForeground with NOTIF_ID_MOVEMENT. The notification is always
     * tagged as MileageTracking, whichever command started the service.
     */
    private fun showNotification(title: String, tickerText: String,
                                 expandedText: String, icon: Int,
    ) {
        createNotificationChannel(applicationContext)
        // NEW_TASK together with CLEAR_TASK opens DashBoard in a fresh task. The module extra and
        // the action are set on the intent passed to buildNotification.
        val intent = Intent(this, DashBoard::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.MileageTracking.code)
        intent.action = "kholo_muje"
        val builder = buildNotification(applicationContext,intent,title,tickerText,expandedText,icon,false,Enums.ModuleNames.MileageTracking)
        val notificationManager = NotificationManagerCompat.from(this)
        // Run as a foreground service showing this notification
        startForeground(NOTIF_ID_MOVEMENT, builder?.build())

    }


    companion object {
        @kotlin.jvm.JvmStatic
        fun amIRunning(context: Context?): Boolean {
            val manager = (context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (MovementWatcher::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * The PendingIntent's intent and the receiver's filter both use this action, so changing
         * it for one without the other stops transition delivery.
         */
        val TRANSITIONS_RECEIVER_ACTION = "com.bqecoreTRANSITIONS_RECEIVER_ACTION"
    }
}
