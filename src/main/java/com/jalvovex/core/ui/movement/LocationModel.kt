package com.jalvovex.core.ui.movement

/**
 * One recorded position of a trip: its row id, log time in epoch millis, latitude, longitude
 * and the trip it belongs to, all kept as text as the location table stores them.
 */
data class LocationModel(
    var location_ID: String?,
    var log_time: String?,
    var lat: String?,
    var lon: String?,
    var trip_ID: String?
)
