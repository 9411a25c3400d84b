/*
 * Running totals of distance, potential value and trip count.
 */
package com.jalvovex.core.ui.movement

data class TripsInfoModel(
    var totalDistance: Double = 0.0,
    var totalPotentialValue: Double = 0.0,
    var totalTrips: Int = 0
)
