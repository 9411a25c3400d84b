/*
 * Turns a latitude and longitude into a readable address on a background worker and stores it on a
 * trip or a visit. fetchReadableAddress packs the coordinates, the id and a TripAddress target
 * into an intent and starts the service. onHandleIntent unpacks the intent, and handleGeoCoding
 * asks the platform Geocoder for one result, builds a short and a detailed address, and writes
 * them through writeAddressToModel. Trip results are saved with TripCRUD and announced with a
 * local BROADCAST_LOCATION_FETCHED broadcast, while visit results go through VisitRepository.
 */
package com.jalvovex.core.ui.movement

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.poseidon.storage.crud.TripCRUD
import com.jalvovex.core.ui.movement.TransitionEnums.TripAddress
import com.jalvovex.core.ui.movement.visits.VisitDao
import com.jalvovex.core.ui.movement.visits.VisitModel
import com.jalvovex.core.ui.movement.visits.VisitRepository
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import java.io.IOException
import java.util.Locale

private const val ACTION_REVERSE_GEOCODE =
    "com.jalvovex.core.ui.movement.action.ACTION_REVERSE_GEOCODE"

private const val EXTRA_LATITUDE =
    "com.jalvovex.core.ui.movement.extra.EXTRA_LATITUDE"
private const val EXTRA_LONGITUDE =
    "com.jalvovex.core.ui.movement.extra.EXTRA_LONGITUDE"
private const val EXTRA_TRIPID =
    "com.jalvovex.core.ui.movement.extra.EXTRA_TRIPID"
private const val EXTRA_TRIP_ADDRESS_TO_DECODE =
    "com.jalvovex.core.ui.movement.extra.EXTRA_TRIP_ADDRESS_TO_DECODE"

const val BROADCAST_LOCATION_FETCHED =
    "com.jalvovex.core.ui.movement.extra.BROADCAST_LOCATION_FETCHED"

class GeoCoderIntentService : IntentService("GeoCoderIntentService") {

    /**
     * Only ACTION_REVERSE_GEOCODE is handled, and a null intent or any other action does nothing.
     * The TripAddress extra is cast without a null check, so an intent that lacks it throws.
     */
    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_REVERSE_GEOCODE -> {
                val lat = intent.getStringExtra(EXTRA_LATITUDE)
                val lon = intent.getStringExtra(EXTRA_LONGITUDE)
                val tripId = intent.getStringExtra(EXTRA_TRIPID)
                val tripAddressToDecode = intent.getSerializableExtra(EXTRA_TRIP_ADDRESS_TO_DECODE) as TripAddress
                handleGeoCoding(lat, lon, tripId, tripAddressToDecode)
            }
        }
    }

    /**
     * Both the trip and the visit for the id are loaded first, because the target decides which
     * one is written. tripId must be non-null for the visit lookup, and when no Geocoder is
     * present nothing is written.
     */
    private fun handleGeoCoding(lat: String?, lon: String?, tripId: String?, tripAddressToDecode: TripAddress) {
        val tripModel: TripModel? = TripCRUD[applicationContext, tripId]
        val visitDao: VisitDao = CoreRoomDatabase.getDatabase(applicationContext).visitDao()
        val visitRepository = VisitRepository(visitDao)
        val visitModel: VisitModel? = visitRepository.getVisit(tripId!!)
        var addressList = emptyList<Address>()
        if (Geocoder.isPresent()) {
            val geocoder = Geocoder(applicationContext, Locale.getDefault())
            try {
                addressList =
                    geocoder.getFromLocation(lat?.toDouble() ?: 0.0, lon?.toDouble() ?: 0.0, 1)
            } catch (e: IOException) {
                // lookup failed, the address list stays empty
            } catch (e: IllegalArgumentException) {
                // invalid coordinates, the address list stays empty
            }
            if (addressList.isNotEmpty()) {
                val address: Address = addressList[0]
                // The street name is preferred. Without it, the text before the first comma of the
                // first address line is used, so "12 High St, Springfield" gives "12 High St".
                val shortAddress = if (address.thoroughfare.isNullOrEmpty())
                    address.getAddressLine(0)?.split(",")?.get(0) else address.thoroughfare
                // When the first address line is missing, the street, locality, admin area, postal
                // code and country are joined with commas.
                val detailedAddress = if (address.getAddressLine(0) != null)
                    address.getAddressLine(0) else "${address.thoroughfare}, ${address.locality}, ${address.adminArea}, ${address.postalCode}, ${address.countryName}".replace(
                        ", ,",
                        ", "
                    )
                if(tripAddressToDecode==TripAddress.VISIT_ADDRESS){
                    writeAddressToModel(tripAddressToDecode, visitModel, detailedAddress, shortAddress)
                    // The visit is filled in memory and updateAddress then persists both fields
                    // for the id. If no visit exists, nulls are passed.
                    visitRepository.updateAddress(visitModel?.detailedAddress, visitModel?.shortAddress, tripId)
                }else{
                    writeAddressToModel(tripAddressToDecode, tripModel, detailedAddress, shortAddress)
                    // A missing trip is neither saved nor announced.
                    if (tripModel == null) return
                    TripCRUD.update(applicationContext, tripModel)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_LOCATION_FETCHED))
                }

            } else {
                // With no result, the start target gets a placeholder built from the trip's own
                // start coordinates, for example "Unknown Address(51.5, -0.1)".
                if (tripAddressToDecode == TripAddress.TRIP_START_ADDRESS) {
                    writeAddressToModel(
                        tripAddressToDecode, tripModel, null,
                        "Unknown Address(${tripModel?.startLat}, ${tripModel?.startLon})"
                    )
                } else if (tripAddressToDecode != TripAddress.VISIT_ADDRESS) {
                    // Other targets that are not visits use the stop coordinates, and the trip is
                    // saved. A visit is left unchanged.
                    if (tripModel != null) {
                        writeAddressToModel(tripAddressToDecode, tripModel, null,
                                "Unknown Address(${tripModel.stopLat}, ${tripModel.stopLon})"
                        )
                        TripCRUD.update(applicationContext, tripModel)
                    }
                }
            }
        }
    }

    /**
     * Takes Any? so one method serves both model types. A TripModel gets the start or stop pair
     * that matches the target, and a VisitModel gets both fields whatever the target. null and
     * other types are ignored, and for a visit the !! throws if either string is null.
     */
    private fun writeAddressToModel(
        tripAddressToWrite: TripAddress,
        model: Any?,
        detailedAddress: String?,
        shortAddress: String?
    ) {
        if (model is TripModel) {
            if (tripAddressToWrite == TripAddress.TRIP_START_ADDRESS) {
                model.startAddress = detailedAddress
                model.shortStartAddress = shortAddress
            } else if (tripAddressToWrite == TripAddress.TRIP_STOP_ADDRESS) {
                model.stopAddress = detailedAddress
                model.shortStopAddress = shortAddress
            }
        }else if(model is VisitModel){
            model.detailedAddress=detailedAddress!!
            model.shortAddress=shortAddress!!
        }

    }

    companion object {
        /**
         * Callers start the lookup here. The TripAddress travels as a Serializable extra that
         * onHandleIntent casts back, and the lookup itself runs on the service's worker thread.
         */
        @JvmStatic
        fun fetchReadableAddress(
            context: Context,
            lat: String?,
            lon: String?,
            id: String?,
            tripAddressToDecode: TripAddress
        ) {
            Intent(context, GeoCoderIntentService::class.java).apply {
                action = ACTION_REVERSE_GEOCODE
                putExtra(EXTRA_LATITUDE, lat)
                putExtra(EXTRA_LONGITUDE, lon)
                putExtra(EXTRA_TRIPID, id)
                putExtra(EXTRA_TRIP_ADDRESS_TO_DECODE, tripAddressToDecode)
                context.startService(this)
            }
        }
    }
}
