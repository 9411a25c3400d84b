/*
 * Turns activity-recognition transitions into mileage trips and geofenced visits. onReceive
 * extracts the transition events and handleDetectedActivities filters each vehicle event by
 * working-day, work-hour and break-hour settings: a vehicle ENTER builds a location callback and
 * then inserts a started trip, and an EXIT closes the open trip and, when visit tracking is on,
 * places a geofence at the last known position. Location readings that pass isLocationAppropriate
 * add distance and value to the trip through TripCRUD, and GeoFenceBroadcastReceiver closes the
 * visit when the fence is left. State lives in this instance's fields plus the shared isRegistered
 * flag.
 */
package com.jalvovex.core.ui.movement

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.jalvovex.core.R
import com.jalvovex.core.global.CoreFirebaseMessagingService
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.poseidon.storage.crud.LocationCRUD
import com.jalvovex.core.poseidon.storage.crud.TripCRUD
import com.jalvovex.core.ui.movement.visits.VisitModel
import com.jalvovex.core.ui.movement.visits.VisitRepository
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.jalvovex.core.ui.visit.VisitDetailActivity
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.io.IOException
import java.util.UUID

private const val FASTEST_INTERVAL = 2000L
private const val DELAY_INTERVAL = 2000L
private const val MIN_ELAPSED_DISTANCE_METERS = 75L /* meters */

/**
 * Handles the Broadcast message sent when the user's activity changes (i.e. ENTER, EXIT)
 */
@SuppressLint("MissingPermission", "ByteOrderMark")
class TransitionsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Created lazily by startTrackingVisit or driveEnter and set back to null by driveExit, so
     * each user has to check for null or recreate it.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Replaced on every setUpLocationUpdate call; driveEnter passes it to requestLocationUpdates
     * with !!, so it must be set before driveEnter runs.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Rebuilt by driveEnter for each trip and cleared by driveExit.
     */
    var locationRequest: LocationRequest? = null
    /**
     * Null until startTrackingVisit runs on this instance; GeoFenceBroadcastReceiver reads it to
     * find and close the visit.
     */
    var visitRepository: VisitRepository? = null
    /**
     * Assigned in setupVisitTracking before the GeoFenceBroadcastReceiver is registered, so that
     * receiver always sees it initialised.
     */
    lateinit var geofencingClient: GeofencingClient
    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes every visit reuse one PendingIntent, so
     * removeGeofences with it drops every fence added through it.
     */
    var geoFencePendingIntent: PendingIntent? = null
    /**
     * The receiver currently registered on the application context for GEO_FENCE_RECEIVER_ACTION,
     * kept so setupVisitTracking can unregister it before registering a replacement.
     */
    private var geoFenceReceiver: GeoFenceBroadcastReceiver? = null
    private val GEOFENCE_RADIUS_IN_METERS = 500f
    private val GEOFENCE_EXPIRATION_IN_MILLISECONDS: Long = 169999999L
    /**
     * Trip and visit notifications share this id, so a new one replaces whichever is still shown.
     */
    private val MILES_COMPELETE_NOTIF_ID = 456

    companion object {
        /**
         * Shared across instances: the location callback keeps recording readings only while this
         * is true and otherwise ends the trip.
         */
        var isRegistered = false

        @JvmStatic
        fun registerReceiver(
            context: Context,
            mTransitionsReceiver: TransitionsBroadcastReceiver,
            filter: IntentFilter?
        ) {
            if (Build.VERSION.SDK_INT < 10) {
                ContextCompat.registerReceiver(
                    context,
                    mTransitionsReceiver,
                    filter!!,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(
                    context,
                    mTransitionsReceiver,
                    filter!!,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            // Set only after registration succeeds; a null filter makes the !! above throw before
            // the flag changes.
            isRegistered = true
        }

        @JvmStatic
        fun unRegisterReceiver(
            context: Context,
            mTransitionsReceiver: TransitionsBroadcastReceiver?
        ) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and then driveExit and the flag reset below do not run.
            context.unregisterReceiver(mTransitionsReceiver)
            mTransitionsReceiver?.driveExit(context) // Telling the system its the end of the trip
            isRegistered = false
        }

        /**
         * Action of the PendingIntent handed to the geofencing service and of the filter
         * registered for GeoFenceBroadcastReceiver; the two must stay equal for exits to arrive.
         */
        val GEO_FENCE_RECEIVER_ACTION = "com.bqecoreGEO_FENCE_RECEIVER_ACTION"

    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without a transition result extra are ignored.
        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent)
            try {
                if (result != null) {
                    val events =
                        result.transitionEvents
                    // Events are handled in delivery order, so an EXIT followed by an ENTER in one
                    // batch closes one trip and then opens the next.
                    handleDetectedActivities(events, context)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleDetectedActivities(
        probableActivities: List<ActivityTransitionEvent>,
        context: Context
    ) {
        // Only IN_VEHICLE events change state, but every event, of any type, is appended to the
        // debug log at the end of the loop body.
        for (event in probableActivities) {
            if (event.activityType == DetectedActivity.IN_VEHICLE) {
                if (getTransitionState(event) == TransitionEnums.TransitionState.ENTER) {
                    val feature = SharedPrefs.isMileageTrackingOn(context)
                    if (feature) {
                        val currentWorkDay =
                            LocalDate.now().dayOfWeek // 1 is monday // 7 is sunday
                        val workingDays =
                            DateUtils.getWorkingDaysFromGlobalSettings(
                                context
                            )
                        // Collects the days marked false in the working-days map; its keys must
                        // use Joda's 1 to 7 numbering for the contains check. With days 6 and 7
                        // unchecked, a day-6 ENTER is skipped unless weekEndTracking is on.
                        val toLogExcludingDays =
                            ArrayList<Int>()
                        val entrys = workingDays.entries
                        for (d in entrys) {
                            if (d.value == false) { //if day is unchecked save it
                                toLogExcludingDays.add(d.key)
                            }
                        }
                        // if weekend tracking is enabled or today is not in the exclusion list
                        if (NonPersistantPrefs.getTripSettings(context).weekEndTracking || !toLogExcludingDays.contains(
                                currentWorkDay
                            )
                        ) {
                            //ENFORCE HOURS
                            if (NonPersistantPrefs.getTripSettings(context).enforceWorkHours) {
                                // The trip starts only while checkTime places the current time
                                // inside startTime to stopTime and, when breaks are enforced,
                                // outside the break window; with enforceWorkHours off only the
                                // break check applies.
                                if (DateUtils.checkTime(
                                        NonPersistantPrefs.getTripSettings(context).startTime,
                                        NonPersistantPrefs.getTripSettings(context).stopTime,
                                        DateTime().toString()
                                    )
                                ) { // between hours
                                    // ENFORCE BREAK
                                    if (NonPersistantPrefs.getTripSettings(context).enforceBreakHours) {
                                        if (!DateUtils.checkTime(
                                                NonPersistantPrefs.getTripSettings(context).startBreakTime,
                                                NonPersistantPrefs.getTripSettings(context).stopBreakTime,
                                                DateTime().toString()
                                            )
                                        ) { // not during enforced breakhours
                                            //perform normal enter...
                                            setUpLocationUpdate(context)
                                            // Runs after setUpLocationUpdate because driveEnter
                                            // hands locationCallback to requestLocationUpdates
                                            // with !!, which throws if no callback exists yet.
                                            driveEnter(context)
                                        }
                                    } else { //perform normal enter....
                                        setUpLocationUpdate(context)
                                        driveEnter(context)
                                    }
                                }
                            } else {
                                // ENFORCE BREAK
                                if (NonPersistantPrefs.getTripSettings(context).enforceBreakHours) {
                                    if (!DateUtils.checkTime(
                                            NonPersistantPrefs.getTripSettings(context).startBreakTime,
                                            NonPersistantPrefs.getTripSettings(context).stopBreakTime,
                                            DateTime().toString()
                                        )
                                    ) { // not during enforced breakhours
                                        //perform normal enter...
                                        setUpLocationUpdate(context)
                                        driveEnter(context)
                                    }
                                } else { //perform normal enter....
                                    setUpLocationUpdate(context)
                                    driveEnter(context)
                                }
                            }
                        }
                    }//end of moible drive check
                } else if (getTransitionState(event) == TransitionEnums.TransitionState.EXIT) {
                    // EXIT closes the open trip whenever mileage tracking is on, without the day
                    // and hour checks used for ENTER, so a trip started within hours can always
                    // end.
                    val featureOn = SharedPrefs.isMileageTrackingOn(context)
                    if (featureOn) {
                        driveExit(context)
                    }

                    //To Keep track of when the user can begin tracking visits by inferring motion...
                    val visitTracking = SharedPrefs.isVisitTrackingOn(context)
                    // Leaving the vehicle is taken as the start of a possible visit, gated by the
                    // visit settings instead of the trip settings but with the same day, work-hour
                    // and break rules as the ENTER branch.
                    if (visitTracking) {
                        val currentWorkDay = LocalDate.now().dayOfWeek // 1 is monday // 7 is sunday
                        val workingDays = DateUtils.getWorkingDaysFromGlobalSettings(context)
                        val toLogExcludingDays = ArrayList<Int>()
                        val entrys = workingDays.entries
                        for (d in entrys) {
                            if (d.value == false) { //if day is unchecked save it
                                toLogExcludingDays.add(d.key)
                            }
                        }
                        // if weekend tracking is enabled or today is not in the exclusion list
                        if (NonPersistantPrefs.getVisitSettings(context).weekEndTracking || !toLogExcludingDays.contains(
                                currentWorkDay
                            )
                        ) {
                            //ENFORCE HOURS
                            if (NonPersistantPrefs.getVisitSettings(context).enforceWorkHours) {
                                if (DateUtils.checkTime(
                                        NonPersistantPrefs.getVisitSettings(context).startTime,
                                        NonPersistantPrefs.getVisitSettings(context).stopTime,
                                        DateTime().toString()
                                    )
                                ) { // between hours
                                    // ENFORCE BREAK
                                    if (NonPersistantPrefs.getVisitSettings(context).enforceBreakHours) {
                                        if (!DateUtils.checkTime(
                                                NonPersistantPrefs.getVisitSettings(context).startBreakTime,
                                                NonPersistantPrefs.getVisitSettings(context).stopBreakTime,
                                                DateTime().toString()
                                            )
                                        ) { // not during enforced breakhours
                                            //perform normal enter...
                                            startTrackingVisit(context)
                                        }
                                    } else { //perform normal enter....
                                        //meaning no ENFORCE BREAK
                                        startTrackingVisit(context)
                                    }
                                }
                            } else {
                                // meaning no ENFORCE WORK
                                // ENFORCE BREAK
                                if (NonPersistantPrefs.getVisitSettings(context).enforceBreakHours) {
                                    if (!DateUtils.checkTime(
                                            NonPersistantPrefs.getVisitSettings(context).startBreakTime,
                                            NonPersistantPrefs.getVisitSettings(context).stopBreakTime,
                                            DateTime().toString()
                                        )
                                    ) { // not during enforced breakhours
                                        //perform normal enter...
                                        startTrackingVisit(context)
                                    }
                                } else { //perform normal enter....
                                    //meaning no ENFORCE BREAK
                                    startTrackingVisit(context)
                                }
                            }
                        }
                    }// end of visit tracking
                }
            }//end of event checking conditions
            //Adds to list of events for debugging purposes
            SharedPrefs.setTransitionActivity(
                getTextForReadability(event, DateTime.now().toString()),
                context,
                false
            )
        }//end of for loop
    }

    /**
     * A method that will register a geo fence based on the location of the user and track when he
     * leaves that location.
     */
    private fun startTrackingVisit(context: Context) {
        // A new repository over the Room visit DAO is built on every call;
        // GeoFenceBroadcastReceiver later uses whichever one is stored in the field.
        val softwareAssistedVisitDao =
            CoreRoomDatabase.getDatabase(context).visitDao()
        visitRepository = VisitRepository(softwareAssistedVisitDao)

        if (fusedLocationClient == null) {
            fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(context)
        }
        // lastLocation can be null when the device has no recent position, and then no visit is
        // started for this EXIT.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { _location: Location? ->
            if (_location != null) { // If it has a value extract the coords and create geo fences
                setupVisitTracking(context, _location)
            }
        }
    }

    /**
     * A main entry point for visit tracking, registers a geo fence with a current random id and
     * if successful stores the fence id and arrival time in a room database entry....
     */
    private fun setupVisitTracking(
        context: Context,
        loc: Location
    ) {
        val geofenceList: ArrayList<Geofence> =
            ArrayList<Geofence>()

        // The random id becomes both the geofence request id and the visit's fencId, which is how
        // GeoFenceBroadcastReceiver finds the visit again on exit.
        val uuidFence = UUID.randomUUID().toString()

        // A fresh geofencing client is stored in the field so GeoFenceBroadcastReceiver can remove
        // the fences later.
        geofencingClient = LocationServices.getGeofencingClient(context)

        // A 500 m circle around the current position that reports both entering and leaving.
        geofenceList.add(
            Geofence.Builder() // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(uuidFence)
                .setCircularRegion(
                    loc.latitude,
                    loc.longitude,
                    GEOFENCE_RADIUS_IN_METERS
                ).setExpirationDuration(GEOFENCE_EXPIRATION_IN_MILLISECONDS)
                .setTransitionTypes(
                    Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
                ) // Create the geofence.
                .build()
        )


        val bulkGeoFence = getGeofencingRequest(geofenceList)

        // FLAG_MUTABLE on Android 12+ lets the geofencing service add the event details to the
        // intent, and setPackage keeps the broadcast inside this app.
        geoFencePendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(GEO_FENCE_RECEIVER_ACTION).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        )
        // Unregistering the previous receiver keeps a single listener alive, so one fence exit is
        // handled once instead of by every receiver left from earlier visits.
        geoFenceReceiver?.let { context.applicationContext.unregisterReceiver(it) }
        val geoFenceBroadT = GeoFenceBroadcastReceiver()
        geoFenceReceiver = geoFenceBroadT

        // A new GeoFenceBroadcastReceiver replaces the previous one on every call. It is registered
        // before addGeofences, so a listener exists when a transition arrives.
        ContextCompat.registerReceiver(
            context.applicationContext,
            geoFenceBroadT,
            IntentFilter().apply {
                addAction(GEO_FENCE_RECEIVER_ACTION)
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )


        // addGeofences needs location permission at runtime; the SuppressLint on the class only
        // silences the lint check.
        val t: Task<Void>? =
            geofencingClient.addGeofences(
                bulkGeoFence,
                geoFencePendingIntent!!
            )

        // Task listeners run on the main thread, which the Toasts here need.
        t?.addOnSuccessListener {
            Toast.makeText(
                context,
                "GeoFence Registered",
                Toast.LENGTH_LONG
            ).show()
            // 2. Add values for visitModel
            val newVisit = VisitModel()
            // The visit row starts as VISIT_STARTED with its arrival time in epoch millis; the
            // departure time is filled in by GeoFenceBroadcastReceiver.
            newVisit.apply {
                this.fencId = uuidFence
                this.isVisitYet = TransitionEnums.VisitState.VISIT_STARTED.code
                this.arrivalDatetime = DateTime.now().millis.toString()
                this.latitude = loc.latitude.toString()
                this.longitude = loc.longitude.toString()
            }
            // Room by default refuses database work on the main thread, so the insert runs on the
            // IO dispatcher, and awaiting it makes the address lookup start only after the row has
            // been written.
            CoroutineScope(Dispatchers.IO).launch {
                val result =
                    async {
                        visitRepository?.insert(
                            newVisit
                        )
                        return@async true
                    }
                //if there is a result then extract its readable address from its long and lat
                if (result.await()) {
                    // The fence id goes with VISIT_ADDRESS so the address lookup is tied to this
                    // visit rather than to a trip.
                    GeoCoderIntentService.fetchReadableAddress(
                        context,
                        loc.latitude.toString(),
                        loc.longitude.toString(),
                        uuidFence,
                        TransitionEnums.TripAddress.VISIT_ADDRESS
                    )
                }
            }
        }
        // On failure only a Toast is shown: no visit row is written, while the receiver registered
        // above stays in place.
        t?.addOnFailureListener(OnFailureListener { e: Exception ->
            Toast.makeText(
                context,
                "GeoFence Registration Failed, " + e.localizedMessage,
                Toast.LENGTH_LONG
            ).show()
            return@OnFailureListener
        })
    }

    /**
     * Because each fence is centred on the current position, the initial ENTER fires immediately;
     * GeoFenceBroadcastReceiver ignores ENTER, so only leaving the 500 m circle ends the visit.
     */
    private fun getGeofencingRequest(geofenceList: ArrayList<Geofence>): GeofencingRequest {
        val builder = GeofencingRequest.Builder()

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(geofenceList)

        // Return a GeofencingRequest.
        return builder.build()
    }

    /**
     * LocationUpdates Callback
     */
    private fun setUpLocationUpdate(context: Context) {
        // Captured by the callback below and shared across its calls; each new callback starts
        // with it null, so the first reading after setup is treated as new.
        var oldLocation: Location? = null

        // Removes updates for the previous callback before replacing it, so two callbacks never
        // add distance to the same trip; with no client yet nothing is removed.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                var isCurrentLocationNew = true

                // Once the transitions receiver has been unregistered, any later reading ends the
                // trip through driveExit, which also removes this callback.
                if (isRegistered) {

                    // The started trip is read again for every reading; with none open, the
                    // reading is ignored.
                    val model =
                        TripCRUD.getStartedTrip(context, TransitionEnums.TripState.TRIP_STARTED.name)
                    if (model != null) {
                        // Lat and Lon from room
                        val geoCodeDotOld =
                            getLastLocationLatLon(model)
                        // Only the first location of the result is handled
                        val locationIterator = locationResult.locations.iterator()
                        // Only the first location in each result is used; any others in the batch
                        // are dropped.
                        if (locationIterator.hasNext()) {
                            val location = locationIterator.next()

                            //first location to be stored
                            if (oldLocation == null) {
                                // Only the first reading after setup is marked new, and
                                // isLocationAppropriate accepts it without further checks.
                                oldLocation = location
                                isCurrentLocationNew = true
                            } else {
                                isCurrentLocationNew = false
                            }

                            // Log the coordinates of the driver's current location
                            SharedPrefs.setTransitionActivity(
                                "${location.latitude},${location.longitude}",
                                context,
                                false
                            )

                            /**
                             * This is used to insert more control into the data we store, I dont want to store location all the time
                             *  only when the users location is significantly new and update the distance and value accordingly
                             */
                            if (isLocationAppropriate(
                                    oldLocation!!,
                                    location,
                                    isCurrentLocationNew,
                                    context
                                )
                            ) {

                                if (isCurrentLocationNew) {
                                    SharedPrefs.setTransitionActivity(
                                        "LOC APPROPRIATE",
                                        context,
                                        false
                                    )
                                }
                                // The reference point moves only when a reading is accepted, so
                                // the 75 m and 2 s checks measure from the last stored point, not
                                // the last received one.
                                oldLocation = location
                                //location must have significantly changed before it is added to distance
                                if (geoCodeDotOld != null) {
                                    if (model.distance + "" == "") {
                                        model.distance = 0.0.toString()
                                    }
                                    // Adds the great-circle distance in metres from the trip's
                                    // last stored position to this reading; distance and value are
                                    // both kept as strings.
                                    model.distance = model.distance!!.toDouble()
                                        .plus(
                                            SphericalUtil.computeDistanceBetween(
                                                LatLng(
                                                    location.latitude,
                                                    location.longitude
                                                ),
                                                geoCodeDotOld
                                            )
                                        ).toString()
                                    //divide the current distance by 1609.34 (imperial) or 1000 to translate it and base value once that is complete.
                                    val tripRate =
                                        NonPersistantPrefs.getTripSettings(context)
                                    // Worked example: 3218.68 m with unitSystem 1 and rate 0.5
                                    // gives 3218.68 / 1609.34 × 0.5 = 1.0; with any other
                                    // unitSystem the same distance and rate give 3.21868 × 0.5 ≈
                                    // 1.61.
                                    if (tripRate.unitSystem == 1) { //base this on the settings....
                                        model.potentialValue =
                                            (model.distance!!
                                                .toDouble() / 1609.34 * tripRate.rate).toString()
                                    } else {
                                        model.potentialValue =
                                            (model.distance!!
                                                .toDouble() / 1000 * tripRate.rate).toString()
                                    }
                                }
                                location.latitude
                                // Last-known and stop coordinates both follow each accepted
                                // reading, so when driveExit closes the trip the stop point is the
                                // last accepted position.
                                model.lastKnownLat = location.latitude.toString()
                                model.lastKnownLon = location.longitude.toString()
                                model.stopLat = location.latitude.toString()
                                model.stopLon = location.longitude.toString()

                                //When location is first placed it sets it as the stop and start long lat
                                if (model.startLat.equals("", ignoreCase = true)) {
                                    // An empty startLat marks the first accepted reading of the
                                    // trip, which becomes the start point and triggers the
                                    // start-address lookup.
                                    model.startLat = location.latitude.toString()
                                    model.startLon = location.longitude.toString()
                                    GeoCoderIntentService.fetchReadableAddress(
                                        context, model.startLat, model.startLon,
                                        model.trip_ID, TransitionEnums.TripAddress.TRIP_START_ADDRESS
                                    )
                                } else {
                                    //Fetch the start address again while it is missing or unknown
                                    if (model.shortStartAddress + "" == "" || (model.shortStartAddress + "").contains(
                                            "Unknown"
                                        )
                                    ) {
                                        // Later readings retry the start-address lookup while the
                                        // stored short address is empty or contains "Unknown".
                                        if ((model.startLat + "") != "") {
                                            GeoCoderIntentService.fetchReadableAddress(
                                                context, model.startLat, model.startLon,
                                                model.trip_ID, TransitionEnums.TripAddress.TRIP_START_ADDRESS
                                            )
                                        }
                                    }
                                }

                                // Each accepted reading is also saved as a route point keyed by
                                // trip_ID before the updated trip row is written.
                                LocationCRUD.insert(
                                    context,
                                    LocationModel(
                                        null,
                                        DateTime.now().millis.toString(),
                                        model.lastKnownLat,
                                        model.lastKnownLon,
                                        model.trip_ID
                                    )
                                )
                                TripCRUD.update(context, model)
                            }//end of location updates logic
                        }
                    }
                    // Runs after every reading, even when none was accepted or no trip is open; a
                    // null model does nothing.
                    lookOutForStartAddress(model, context)
                } else {
                    driveExit(context)
                }
            }
        }
    }

    /**
     * Accepts a reading only when it is at least 75 m from the reference point, more than 2000 ms
     * newer by its time, reported with accuracy of 100 m or better, and newer by
     * elapsedRealtimeNanos. Example: a reading 80 m away, 3 s later, with 20 m accuracy passes;
     * the same reading 60 m away fails. Each check's outcome is also written to the debug log.
     */
    fun isLocationAppropriate(
        oldLocation: Location,
        newLocation: Location?,
        firstTime: Boolean,
        context: Context
    ): Boolean {
        if (firstTime) {
            return true
        }
        if (newLocation?.latitude.toString().equals(oldLocation.latitude) &&
            newLocation?.longitude.toString().equals(oldLocation.longitude)
        ) {
            return false
        }
        // A null newLocation makes the !! on distance throw here.
        val distance = newLocation?.distanceTo(oldLocation)
        val isSufficientlyFarEnough = distance!! >= 75f
        val isSignificantlyNewer = newLocation!!.time - oldLocation.time > 2000L
        val isAccurate = newLocation.accuracy <= 100f
        val isNewLocationLatest =
            newLocation.elapsedRealtimeNanos > oldLocation.elapsedRealtimeNanos
        SharedPrefs.setTransitionActivity(
            "isRegistered $isRegistered isNewLocationLatest $isNewLocationLatest isSufficientlyFarEnough $isSufficientlyFarEnough isAccurate $isAccurate  isSignificantlyNewer $isSignificantlyNewer",
            context,
            false
        )
        return isNewLocationLatest && isSufficientlyFarEnough && isAccurate && isSignificantlyNewer
    }

    /**
     * Asks for the start address only when both the start address and startLat are empty strings;
     * the location callback calls it after every reading.
     */
    fun lookOutForStartAddress(model: TripModel?, context: Context) {
        if (model != null && model.startAddress == "" && model.startLat == "") {
            GeoCoderIntentService.fetchReadableAddress(
                context, model.startLat, model.startLon,
                model.trip_ID, TransitionEnums.TripAddress.TRIP_START_ADDRESS
            )
        }
    }

    fun getLastLocationLatLon(model: TripModel?): LatLng? {
        var latLng: LatLng? = null
        if (!model?.lastKnownLat.equals("", ignoreCase = true)
            && !model?.lastKnownLat.equals("null", ignoreCase = true)
        ) {
            latLng = LatLng(
                model?.lastKnownLat.toString().toDouble(),
                model?.lastKnownLon.toString().toDouble()
            )
        }
        return latLng
    }

    private fun driveEnter(context: Context) {
        TripCRUD.removeAllOrphanEntries(context)
        locationRequest = LocationRequest()
        val tripSettings = NonPersistantPrefs.getTripSettings(
            context
        )
        if (locationRequest != null) {
            locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY //high accuracy
        }
        // An accuracy setting of 100 keeps high accuracy and 102 selects balanced power; any other
        // value leaves the high-accuracy default set above.
        when (tripSettings.accuracy) {
            100 -> {
                locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY //high accuracy
            }

            102 -> {
                locationRequest?.priority =
                    LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY //balanced control
            }
        }

        // Updates are requested every 2000 ms, the same spacing isLocationAppropriate requires
        // between accepted readings.
        locationRequest?.interval = (1000 * 2).toLong()
        locationRequest?.fastestInterval = (1000 * 2).toLong()
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        // A null Looper makes the callback run on the Looper of the calling thread, here the
        // thread delivering the broadcast.
        fusedLocationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, null)
        // The new row gets a random UUID, the unclassified trip type code, the TRIP_STARTED state
        // name and the current epoch millis; the location callback fills in coordinates, distance
        // and value.
        val newModelEntry = TripModel(
            UUID.randomUUID().toString(),
            "",
            "",
            "",
            "",
            "",
            "",
            Enums.TripTypes._unClassified.code.toString(),
            "",
            "",
            TransitionEnums.TripState.TRIP_STARTED.name,
            DateTime.now().millis.toString(),
            "",
            ""
        )
        TripCRUD.insert(context, newModelEntry)
    }

    /**
     * Stops location updates, drops the client, request and callback, then closes the open trip;
     * it is called on vehicle EXIT, from unRegisterReceiver, and from the callback once
     * isRegistered is false.
     */
    fun driveExit(context: Context) {
        if (fusedLocationClient != null) {
            // Flushing first delivers any batched readings to the callback before it is removed.
            fusedLocationClient?.flushLocations()
            locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
            fusedLocationClient = null
            locationRequest = null
            locationCallback = null
        }
        //close off current unfinished trip...
        val recentUnFinishedTrip =
            TripCRUD.getStartedTrip(context, TransitionEnums.TripState.TRIP_STARTED.name)
        // With no started trip only the updates are stopped, and nothing is written or shown.
        if (recentUnFinishedTrip != null) {
            recentUnFinishedTrip.stopTime = DateTime.now().millis.toString()
            recentUnFinishedTrip.tripStatus = TransitionEnums.TripState.TRIP_STOPPED.name
            TripCRUD.update(context, recentUnFinishedTrip)
            // A trip that never got an accepted reading has an empty stopLat and gets no
            // stop-address lookup or analytics event.
            if (!recentUnFinishedTrip.stopLat.equals("", ignoreCase = true)) {
                GeoCoderIntentService.fetchReadableAddress(
                    context,
                    recentUnFinishedTrip.stopLat,
                    recentUnFinishedTrip.stopLon,
                    recentUnFinishedTrip.trip_ID,
                    TransitionEnums.TripAddress.TRIP_STOP_ADDRESS
                )
                AnalyticUtils.logEvent(
                    "tracking", "log mileage",
                    Enums.ModuleNames.VisitTracking.name,
                    context
                )
            }
            // The completion notification needs a non-empty distance string and the drive-capture
            // notification setting switched on.
            if (recentUnFinishedTrip.distance + "" != "" && SharedPrefs.getDriveCaptureNotifs(
                    context
                )
            ) {
                val title = "Core just logged your recent drive"
                showTripCompeleteNotification(
                    context,
                    recentUnFinishedTrip,
                    title,
                    "This trip and all other trips recorded by Core can be recorded as expenses from the Mileage Tracking List.",
                    "", R.drawable.ic_drive_eta_black_24dp,
                    null
                )
            }
        }
    }

    /**
     * A text to display transitions in a more readable format...
     *
     * @param transitionEvent
     */
    private fun getTextForReadability(
        transitionEvent: ActivityTransitionEvent,
        date: String
    ): String {
        // Takes the first 20 characters of the ISO timestamp, splits them at "T" into day and
        // time, and keeps hours and minutes, giving for example "DRIVING ENTER at <day> | 14:05";
        // a string shorter than 20 characters makes substring throw.
        val dateSplitboth =
            date.substring(0, 20).split("T")
        val activityName = getTransitionName(transitionEvent)
        val enterOrExit = getTransitionState(transitionEvent).toString()
        val day = dateSplitboth[0]
        val time = dateSplitboth[1].substring(0, 5)
        return "$activityName$enterOrExit at $day | $time"
    }

    //region Helper Methods
    //Calculates the distance between the two coordinates present.
    private fun calculateDistanceForEmpty(model: TripModel?): TripModel? {
        // Runs only when start and last-known coordinates are all non-empty; the distance is
        // rounded to whole metres and stored as a string.
        if (model?.startLat + "" != "" &&
            model?.startLon + "" != ""
            && model?.lastKnownLat + "" != ""
            && model?.lastKnownLon + "" != ""
        ) {
            val startLat = LatLng(
                model?.startLat!!.toDouble(), model!!.stopLon!!
                    .toDouble()
            )
            val stopLat = LatLng(
                model.startLat!!.toDouble(), model.stopLon!!
                    .toDouble()
            )
            model.distance = Math.round(
                SphericalUtil.computeDistanceBetween(
                    startLat,
                    stopLat
                )
            ).toString()
        }
        return model
    }

    //endregion
    fun showTripCompeleteNotification(
        context: Context, tripModel: TripModel?,
        contentTitle: String, contentText: String,
        bigText: String, smallIcon: Int, visitModel: VisitModel?
    ) {
        CoreFirebaseMessagingService.createNotificationChannel(context)

        // Set the intent according to which action (the action is the string type intent), when clicked by the user
        val intent: Intent
        val isVisitNotif: Boolean
        val moduleType: Enums.ModuleNames
        // A null visitModel means a trip notification, carrying the trip under key_model with the
        // MileageTracking module; otherwise the visit is attached with the VisitTracking module.
        if (visitModel == null) {
            isVisitNotif = false
            moduleType =
                Enums.ModuleNames.MileageTracking

            intent = Intent(context, TripsDetailActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_model", tripModel)
        } else {
            isVisitNotif = true
            moduleType =
                Enums.ModuleNames.VisitTracking



            intent = Intent(context, VisitDetailActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_model", visitModel)
        }

        // The module is passed explicitly, so buildNotification never falls back to the openVisit
        // choice here and the tap opens the dashboard on that module.
        val mBuilder = buildNotification(
            context, intent, contentTitle, contentText, bigText, smallIcon, isVisitNotif, moduleType
        )
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Post the Notification
        notificationManagerCompat.notify(MILES_COMPELETE_NOTIF_ID, mBuilder?.build()!!)
    }

    /**
     * Inner class, so it shares the outer receiver's visitRepository, geofencingClient and
     * geoFencePendingIntent; it ends a visit when the device leaves its fence.
     */
    inner class GeoFenceBroadcastReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            // fromIntent returns null for an intent without geofencing data, and the !! then
            // throws.
            val geofencingEvent: GeofencingEvent = GeofencingEvent.fromIntent(intent)!!
            if (geofencingEvent.hasError()) {
                return
            }

            // Get the transition type.
            val geofenceTransition = geofencingEvent.geofenceTransition

            // Only EXIT is handled; ENTER, including the initial trigger fired when the fence is
            // added, is ignored.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                val triggeredGeoFences = geofencingEvent.triggeringGeofences

                for (geoFence in triggeredGeoFences!!) {
                    // Each triggering fence gets its own IO coroutine because the Room reads and
                    // writes below must stay off the main thread.
                    CoroutineScope(Dispatchers.IO).launch {

                        val visitRecord = async {
                            visitRepository?.getVisit(
                                geoFence.requestId
                            )
                        }
                        val meterRead = visitRecord.await()
                        // Nothing happens when no visit has this fence id, which is also the
                        // outcome while visitRepository is null.
                        if (meterRead != null) { //Record already exists
                            AnalyticUtils.logEvent(
                                "tracking", "log visit",
                                Enums.ModuleNames.VisitTracking.name,
                                context
                            )
                            // The departure time set on the fetched object is written by
                            // updateDepartureDt, updateStatus uses the same fence id, and the
                            // visit is read again so the notification carries the stored values.
                            meterRead.isVisitYet = TransitionEnums.VisitState.VISIT_STOPPED.code
                            meterRead.departureDatetime = DateTime.now().millis.toString()

                            visitRepository?.updateStatus(
                                geoFence.requestId
                            )
                            visitRepository?.updateDepartureDt(
                                meterRead.departureDatetime!!,
                                geoFence.requestId
                            )

                            val model = visitRepository?.getVisit(meterRead.fencId!!)

                            if (model != null) {
                                val title = "Core just logged your recent Visit"
                                showTripCompeleteNotification(
                                    context, null,
                                    title,
                                    "This visit and all other visits recorded by Core can be recorded as Time Entries from the Visit Tracking List.",
                                    "", R.drawable.ic_location_on_black_24dp, model
                                )
                            }

                            // Removes every fence added with the shared PendingIntent, not only
                            // the one that fired.
                            val task = geofencingClient.removeGeofences(geoFencePendingIntent!!)
                            task?.addOnSuccessListener {
                                // Geofences removed
                            }?.addOnFailureListener {
                                // Failed to remove geofences
                            }
                        }
                    }
                }
            }
        }
    }
}
