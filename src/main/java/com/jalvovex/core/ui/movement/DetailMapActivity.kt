/*
 * Shows one recorded trip on a map. onCreate reads the trip id from the launching intent, loads
 * that trip's wave points through LocationCRUD and turns each one into a LatLng. When the map
 * fragment is ready, it marks the first and last point, draws the whole list as a polyline and,
 * once the map has loaded, fits the camera around every point. vectorToBitmap renders the tinted
 * pin used by both markers, and any menu item closes the screen.
 */
package com.jalvovex.core.ui.movement

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.jalvovex.core.R
import com.jalvovex.core.poseidon.storage.crud.LocationCRUD
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

class DetailMapActivity : AppCompatActivity() {

    var tripId: String? = null
    var mapViewTripDetail: SupportMapFragment? = null

    companion object {
        /**
         * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap after tinting it, so
         * one vector resource gives both the start and finish pins in different colours; the !!
         * throws if the id resolves to no drawable.
         */
        fun vectorToBitmap(@DrawableRes id: Int, @ColorInt color: Int, resources: Resources): BitmapDescriptor {
            val vectorDrawable = ResourcesCompat.getDrawable(resources, id, null)!!
            val bitmap: Bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A drawable draws nothing until it has bounds, so it is stretched to the full canvas.
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            DrawableCompat.setTint(vectorDrawable, color)
            vectorDrawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_map)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tripId = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        val latLngWaves = ArrayList<LatLng>()
        val wavePoints = LocationCRUD.getLocationWavePointsforTrip(applicationContext, tripId)
        // With no points there is no first or last element to index below, so the screen closes
        // instead of showing an empty map.
        if (wavePoints.isEmpty()) {
            finish()
            return
        }
        wavePoints?.forEach {
            // A point whose lat or lon is null throws here.
            latLngWaves.add(LatLng(it.lat!!.toDouble(), it.lon!!.toDouble()))
        }
        // With a single point, start and end are the same LatLng, so both markers sit on the same
        // spot.
        val startLatLng = latLngWaves[0]
        val endLatLng = latLngWaves[latLngWaves.size - 1]

        mapViewTripDetail = supportFragmentManager.findFragmentById(R.id.mapViewTripDetail) as SupportMapFragment?

        mapViewTripDetail?.getMapAsync { googleMap ->
            googleMap.addMarker(MarkerOptions().position(startLatLng).visible(true).title("Start").icon(vectorToBitmap(R.drawable.ic_location_on_black_24dp, applicationContext.resources.getColor(R.color.location_start), resources)))
            googleMap.addMarker(MarkerOptions().position(endLatLng).visible(true).title("Finish").icon(vectorToBitmap(R.drawable.ic_location_on_black_24dp, applicationContext.resources.getColor(R.color.location_stop), resources)))
            val polyline1 = googleMap.addPolyline(PolylineOptions()
                    .clickable(true)
                    .addAll(latLngWaves))
            polyline1.startCap = RoundCap()
            polyline1.endCap = RoundCap()
            polyline1.width = 12f

            val builder = LatLngBounds.Builder()
            val padding = 200 // 200 pixels padding for bounds
            // Every recorded point sets the bounds, so the whole route stays on screen.
            builder.include(startLatLng)
            builder.include(endLatLng)
            latLngWaves.forEach { builder.include(it) }
            // newLatLngBounds with padding needs the map's on-screen size, so the camera move
            // waits until the map has loaded.
            googleMap.setOnMapLoadedCallback {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
            }
        }
    }

    /**
     * Any item, including the up arrow enabled in onCreate, finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
