/*
 * Shows one visit passed in through the intent: it binds it to the layout, draws it as a fixed map
 * marker, and offers delete and time-entry actions. The VisitModel extra is read once in onCreate
 * and kept in visitModel, which the later button handlers and prepareTE read. Which time-entry
 * screen opens depends on whether the visit's locationType equals the archived trip code. A tap on
 * the map or on the marker opens DetailMapActivity with the visit's fencId.
 */
package com.jalvovex.core.ui.visit

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityVisitsDetailBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.ui.movement.DetailMapActivity
import com.jalvovex.core.ui.movement.visits.VisitModel
import com.jalvovex.core.ui.movement.visits.VisitViewModel
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class VisitDetailActivity : AppCompatActivity() {
    private lateinit var visitModel: VisitModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate is lazy and scoped to this activity, so the ViewModel is only
        // created when the remove button first uses it.
        val visitVM by viewModels<VisitViewModel>()

        val binding =
            DataBindingUtil.setContentView<ActivityVisitsDetailBinding>(
                this,
                R.layout.activity_visits_detail
            )
        // The toolbar has to be installed as the action bar first, or supportActionBar is null and
        // the up arrow is not shown.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model") as? VisitModel)?.let {
            binding.visit = it
            visitModel = it
            map(it)
        }
        binding.visitDetail.btnRemoveVisit.setOnClickListener {
            // The layout's bound visit is the same model object as visitModel. The activity closes
            // right after the call, without waiting for any result.
            visitVM.deleteVisit(binding.visit)
            Toast.makeText(
                applicationContext,
                "Visit removed successfully.",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
        // An archived visit already has a time entry, so the button is relabelled and prepareTE
        // opens that entry instead of creating one.
        if (visitModel.locationType == Enums.TripTypes._archived.code) {
            binding.visitDetail.btnVisitToTE.text = "View Time entry"
        }
        binding.visitDetail.btnVisitToTE.setOnClickListener {
            AnalyticUtils.logEvent(
                "convert visit to time entry",
                "core_record",
                Enums.ModuleNames.VisitTracking.name,
                applicationContext
            )
            // prepareTE starts the next activity before this one finishes, so the user goes
            // straight to the time-entry screen.
            prepareTE()
            finish()
        }

    }

    private fun prepareTE() {
        val intent: Intent?
        if (visitModel.locationType != Enums.TripTypes._archived.code) {
            // The duration is sent as the text currently shown in tvDuration. It is a formatted
            // display string, not a raw number.
            intent = Intent(this, TimeEntryEditActivity::class.java)
                .putExtra("com.jalvovex.core.ui.KEY_VALUE", findViewById<TextView>(R.id.tvDuration).text.toString())
                .putExtra("mode", TimeEntryActivity.Mode.Visit)
            intent.putExtra("com.jalvovex.core.ui.key_model", visitModel)
        } else {
            intent = Intent(this, TimeEntryActivity::class.java)
            // Only the visit's fencId is passed, and the time-entry screen uses it as the GUID of
            // the entry to show.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", visitModel.fencId)
        }
        startActivity(intent)
    }

    /**
     * If the map fragment is missing, nothing is set up. Otherwise the work runs in the
     * getMapAsync callback once the map is ready.
     */
    fun map(visitModel: VisitModel) {
        val googleMapSupport =
            supportFragmentManager.findFragmentById(R.id.mapViewVisitLocation) as? SupportMapFragment
        googleMapSupport?.getMapAsync { googleMap ->
            val destinationLongitude = visitModel.longitude
            // Only the longitude is checked for null or blank before both coordinates are parsed
            // as doubles.
            if (!destinationLongitude.isNullOrBlank()) {
                val latLng = LatLng(
                    visitModel.latitude?.toDouble()!!,
                    destinationLongitude.toDouble()
                )

                val startLocation =
                    applicationContext.resources.getColor(R.color.location_start)

                googleMap.addMarker(
                    MarkerOptions()
                        .position(
                            latLng
                        )
                        .icon(
                            DetailMapActivity.vectorToBitmap(
                                R.drawable.ic_location_on_black_24dp,
                                startLocation,
                                resources
                            )
                        )
                        .visible(true)
                        .title(visitModel.detailedAddress)
                )
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))

                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        latLng
                    )
                )
                // After the camera is centred on the visit, it animates to zoom level 16.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                // All gestures are turned off so the map acts as a static preview, while taps
                // still reach the click listeners below.
                googleMap.uiSettings.setAllGesturesEnabled(false)
                googleMap.uiSettings.isZoomControlsEnabled = false

                googleMap.uiSettings.isZoomGesturesEnabled = false

                googleMap.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false


                // when marker is clicked then open location in map
                googleMap.setOnMarkerClickListener {
                    val intt = Intent(this, DetailMapActivity::class.java)
                    intt.putExtra("com.jalvovex.core.ui.KEY_GUID", visitModel.fencId)
                    startActivity(intt)
                    // Returning true consumes the click, so the map's default marker behaviour
                    // does not run before DetailMapActivity opens.
                    return@setOnMarkerClickListener true
                }
            }

            // when map is clicked then open location in map
            googleMap.setOnMapClickListener {
                val intt = Intent(this, DetailMapActivity::class.java)
                intt.putExtra("com.jalvovex.core.ui.KEY_GUID", visitModel.fencId)
                startActivity(intt)
            }

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the home-as-up arrow, simply closes this screen.
        finish()
        return true
    }
}
