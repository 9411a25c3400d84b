/*
 * Groups the small enums that the movement code stores and passes around as integer codes. Each
 * fromCode maps 0 and 1, plus 2 for TripAddress, back to a constant and sends any other number to
 * a fallback value, so unexpected stored codes never throw. Trips store TripState by name, as
 * TRIP_STARTED.name, while visits store VisitState by its code.
 */
package com.jalvovex.core.ui.movement

class TransitionEnums {

    /**
     * Code 1 is the value the trip settings use to convert distance to miles rather than
     * kilometres in TransitionsBroadcastReceiver.
     */
    enum class UnitSystem(var code: Int) {
        METRIC(0),
        IMPERIAL(1)
    }

    enum class TransitionState(var code: Int) {
        /**
         * fromCode(5) gives UNKNOWN; getTransitionState in TransitionUtils never returns UNKNOWN,
         * only ENTER or EXIT.
         */
        ENTER(1), EXIT(0), UNKNOWN(-1);

        companion object {
            fun fromCode(code: Int): TransitionState {
                return when (code) {
                    0 -> EXIT
                    1 -> ENTER
                    else -> UNKNOWN
                }
            }
        }
    }

    enum class TripState(var code: Int) {
        TRIP_STARTED(1), TRIP_STOPPED(0), ROUGE(-1);

        companion object {
            fun fromCode(code: Int): TripState {
                return when (code) {
                    0 -> TRIP_STOPPED
                    1 -> TRIP_STARTED
                    else -> ROUGE
                }
            }
        }
    }

    enum class VisitState(var code: Int) {
        VISIT_STARTED(1), VISIT_STOPPED(0), ROUGE(-1);

        companion object {
            fun fromCode(code: Int): VisitState {
                return when (code) {
                    0 -> VISIT_STOPPED
                    1 -> VISIT_STARTED
                    else -> ROUGE
                }
            }
        }
    }

    enum class TripAddress(var code: Int) {
        /**
         * VISIT_ADDRESS goes with a geofence id instead of a trip id when GeoCoderIntentService is
         * asked for an address.
         */
        TRIP_START_ADDRESS(1), TRIP_STOP_ADDRESS(0), TRIP_UNKNOWN(-1), VISIT_ADDRESS(2);

        companion object {
            fun fromCode(code: Int): TripAddress {
                return when (code) {
                    0 -> TRIP_STOP_ADDRESS
                    1 -> TRIP_START_ADDRESS
                    2 -> VISIT_ADDRESS
                    else -> TRIP_UNKNOWN
                }
            }
        }
    }

    enum class TripLogging(var code: Int) {
        TRIP_LOGGING_START(1), TRIP_LOGGING_STOP(0), TRIP_LOGGING_UNKNOWN(-1);

        companion object {
            fun fromCode(code: Int): TripLogging {
                return when (code) {
                    0 -> TRIP_LOGGING_STOP
                    1 -> TRIP_LOGGING_START
                    else -> TRIP_LOGGING_UNKNOWN
                }
            }
        }
    }
}
