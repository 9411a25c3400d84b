package com.jalvovex.core.ui.movement

/**
 * File-private, so only code in this file can read these values.
 */
private const val FASTEST_INTERVAL = 2000L
private const val DELAY_INTERVAL = 2000L
private const val MIN_ELAPSED_DISTANCE_METERS = 75L /* meters */
