/*
 * Shows one stored trip that another screen passes in as a parcelable TripModel: two small maps
 * for the start and stop points, times, addresses, distance and a computed potential value. The
 * user can change the trip type, delete the trip, or turn it into an expense. onCreate reads the
 * model, fills the trip-type map, binds the views and wires the map, spinner and button listeners.
 * bindModeltoViews asks GeoCoderIntentService for missing addresses. The receiver is registered
 * only between onResume and onPause. On its action it reloads the trip by trip_ID and binds again.
 * Deleting is confirmed through a bottom sheet whose yes callback removes the trip.
 */
package com.jalvovex.core.ui.movement

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.poseidon.storage.crud.TripCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

/**
 * Implements the yes/no callback of BottomSheetYesNoHelperDialog, so the dialog opened by
 * showDeleteConfirmationDialog reports back to this activity.
 */
class TripsDetailActivity : AppCompatActivity(),
    BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    var mapViewTripDetailStartLocation: SupportMapFragment? = null
    var mapViewTripDetailDestLocation: SupportMapFragment? = null
    var textViewDriveStartTime: TextView? = null
    var textViewDriveStopTime: TextView? = null
    var textViewDriveDestLocation: TextView? = null
    var textViewDriveLocation: TextView? = null
    var textViewDriveLocationAddress: TextView? = null
    var textViewDriveLocationAddressDest: TextView? = null
    var textViewTripDate: TextView? = null
    var coreSpinnerViewTripType: CoreSpinnerView? = null
    var textViewDriveDistance: TextView? = null
    var editTextPotentialDriveValue: TextView? = null
    var buttonRemoveTrip: Button? = null
    var buttonCreateExpense: Button? = null
    /**
     * Request code for the expense-edit screen. onActivityResult matches on it to decide whether
     * to close this screen.
     */
    private val REQUEST_CONVER_EL: Int = 4004
    private var ismiles = false

    /**
     * Set in onCreate from the intent, then replaced by the reloaded copy in the receiver and in
     * onOptionsItemSelected. Almost every method dereferences it with !!, so it must be non-null
     * once onCreate has read the extra.
     */
    var tripModel: TripModel? = null
    /**
     * A single instance is created with the activity, so onPause unregisters the same object that
     * onResume registered.
     */
    internal var addressFetchBroadcastReceiver: AddressFetchBroadcastReceiver =
        AddressFetchBroadcastReceiver()
    internal inner class AddressFetchBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only this action is handled. onResume registers the receiver with a filter holding
            // just this string, but the check also guards against any other intent.
            if (intent.action == "com.jalvovex.core.ui.movement.extra.BROADCAST_LOCATION_FETCHED") {
                // Reloads the trip from storage by id rather than reusing the in-memory model, so
                // the rebind shows whatever addresses were saved since the screen opened.
                tripModel = TripCRUD.get(context, tripModel!!.trip_ID!!)
                bindModeltoViews()
            }
        }
    }

    /**
     * The action argument is ignored. The guid is the trip_ID given to the dialog in
     * showDeleteConfirmationDialog, so this removes the shown trip and closes the screen.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        TripCRUD.remove(this@TripsDetailActivity, guid)
        finish()
    }

    override fun onNoButtonSelectedListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trips_detail)
        initViews()
        setSupportActionBar(findViewById(R.id.toolbar))
        setSupportActionBar(findViewById(com.bqecore.R.id.toolbar))
        supportActionBar!!.title = "Trip Detail"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDefaultDisplayHomeAsUpEnabled(true)
        // The cast with as? leaves tripModel null when the extra is missing or of another type.
        // The !! on the next check then throws, so callers must put a TripModel under this key.
        if (intent.hasExtra("com.jalvovex.core.ui.key_model"))
            tripModel = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model") as? TripModel
        // Archived trips get a one-entry spinner, so they cannot be moved back to another type.
        // Other trips get three entries whose Int keys 0, 1 and 2 are the indices that
        // bindModeltoViews selects and the spinner listener compares against.
        if (tripModel!!.tripType ==  Enums.TripTypes._archived.code.toString()) //archived trip
        {
            //bind only archive option in spinner
            tripTypeHashMap[0] = "Archived"
        } else {
            tripTypeHashMap[0] = "Business"
            tripTypeHashMap[1] = "Personal"
            tripTypeHashMap[2] = "Unclassified"

        }
        // Selects index 0 first. bindModeltoViews then resets the adapter with the index that
        // matches the trip's stored type.
        coreSpinnerViewTripType!!.setAdapter(tripTypeHashMap, 0)

        bindModeltoViews()

        // The map loads asynchronously, so this block runs later and reads tripModel as it is
        // then, which may be the reloaded copy. An empty startLon skips the marker and camera but
        // still installs the map click listener below.
        mapViewTripDetailStartLocation?.getMapAsync { map ->
            if (tripModel?.startLon!="") {
                val startLocation =
                    LatLng(tripModel?.startLat!!.toDouble(), tripModel?.startLon!!.toDouble())
                map.addMarker(
                    MarkerOptions().position(startLocation)
                        .visible(true)
                        .icon(
                            vectorToBitmap(
                                R.drawable.ic_location_on_black_24dp,
                                applicationContext.resources.getColor(R.color.location_start)
                            )
                        )
                        .title(tripModel?.startAddress))
                map.moveCamera(CameraUpdateFactory.newLatLng(startLocation))
                map.moveCamera(CameraUpdateFactory.newLatLng(startLocation))
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(startLocation, 16.0f)
                )
                // The start map is made static: all gestures and zoom controls are off, and taps
                // go to the detail screen through the listeners instead.
                map.uiSettings.setAllGesturesEnabled(false)
                map.uiSettings.setZoomControlsEnabled(false)
                map.uiSettings.setZoomGesturesEnabled(false)
                map.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false)
                // Returning true consumes the marker tap, so the map's default marker behaviour
                // does not run alongside opening DetailMapActivity.
                map.setOnMarkerClickListener { marker ->
                    val intent = Intent(this@TripsDetailActivity, DetailMapActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", tripModel?.trip_ID)
                    startActivity(intent)
                    true
                }

            }
            // Opens the same detail screen for a tap anywhere on the map, passing only the trip
            // id. DetailMapActivity is expected to load the trip itself.
            map.setOnMapClickListener { latLng ->
                val intent = Intent(this@TripsDetailActivity, DetailMapActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", tripModel?.trip_ID)
                startActivity(intent)
            }
        }
        // Unlike the start map, both click listeners are set only when stopLon is non-empty, and
        // setAllGesturesEnabled(false) is not called here.
        mapViewTripDetailDestLocation?.getMapAsync { map ->
            if (tripModel?.stopLon!="") {
                val stopLocation =
                    LatLng(tripModel?.stopLat!!.toDouble(), tripModel?.stopLon!!.toDouble())
                map.addMarker(
                    MarkerOptions().position(stopLocation)
                        .visible(true)
                        .icon(
                            vectorToBitmap(
                                R.drawable.ic_location_on_black_24dp,
                                applicationContext.resources.getColor(R.color.location_stop)
                            )
                        )
                        .title(tripModel?.stopAddress))
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(stopLocation, 16.0f))
                map.uiSettings.setZoomControlsEnabled(false)
                map.uiSettings.setZoomGesturesEnabled(false)
                map.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false)
                map.setOnMarkerClickListener { marker ->
                    val intent = Intent(this@TripsDetailActivity, DetailMapActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", tripModel?.trip_ID)
                    startActivity(intent)
                    true
                }
                map.setOnMapClickListener { latLng ->
                    val intent = Intent(this@TripsDetailActivity, DetailMapActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", tripModel?.trip_ID)
                    startActivity(intent)
                }
            }
        }
        // Maps the selected key back to a trip-type code. Key 0 means Archived for archived trips
        // and Business otherwise, because the spinner was filled differently in onCreate.
        coreSpinnerViewTripType!!.setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(itemObject: Any, itemTitle: String) {
                // itemObject is the boxed Int key from tripTypeHashMap, so comparing it with an
                // Int literal matches. An unknown key leaves tripType unchanged but still saves.
                if (itemObject == 0) {
                    if (tripModel!!.tripType == Enums.TripTypes._archived.code.toString()) {
                        tripModel!!.tripType = Enums.TripTypes._archived.code.toString()
                    } else {
                        tripModel!!.tripType = Enums.TripTypes._business.code.toString()

                    }
                } else if (itemObject == 1) {
                    tripModel!!.tripType = Enums.TripTypes._personal.code.toString()
                } else if (itemObject == 2) {
                    tripModel!!.tripType = Enums.TripTypes._unClassified.code.toString()
                }
                // Every selection is saved at once. The whole model goes to storage, including the
                // potentialValue last computed in bindModeltoViews.
                TripCRUD.update(applicationContext, tripModel!!)
            }
        })
        buttonRemoveTrip!!.setOnClickListener {
            showDeleteConfirmationDialog()
        }
        buttonCreateExpense!!.setOnClickListener {
            // Archived trips already have an expense, so this only opens the expense log for the
            // trip id. Other trips open the editor in MileageTrack mode with the model and a
            // prefilled distance.
            if (tripModel!!.tripType == Enums.TripTypes._archived.code.toString()) {
                val intent = Intent(this@TripsDetailActivity, ExpenseLogActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID",tripModel!!.trip_ID)
                startActivity(intent)
            }else
            {
                val intent = Intent(this@TripsDetailActivity, ExpenseLogEditActivity::class.java).putExtra("mode", ExpenseLogActivity.Mode.MileageTrack).putExtra(
                    "com.jalvovex.core.ui.key_model",tripModel)
                // Unit settings are read at click time, so a settings change after the screen
                // opened is still reflected in the prefilled value.
                val unitSystem =  NonPersistantPrefs.getTripSettings(applicationContext).unitSystem

                val expenseValue: String =
                    ( if (unitSystem != null && unitSystem == TransitionEnums.UnitSystem.METRIC.ordinal) {
                        // Distance is in metres. For example, 5000 gives "5.00" km or "3.11" miles
                        // (5000 / 1609.34), always with a decimal point, as the expense screen parses
                        // it. An unknown unit system sends an empty value.
                        String.format(Locale.US, "%.2f", tripModel?.distance?.toDouble()?.div(1000))
                    } else if (unitSystem != null && unitSystem == TransitionEnums.UnitSystem.IMPERIAL.ordinal) {
                        String.format(Locale.US, "%.2f", tripModel?.distance?.toDouble()?.div(1609.34))
                    } else {
                        ""
                    }
                        )

                // The formatted distance travels as a String under KEY_VALUE, next to the full
                // model sent under key_model.
                intent.putExtra("com.jalvovex.core.ui.KEY_VALUE",expenseValue)
                // Started for a result, so onActivityResult can close this screen once the expense
                // is saved with RESULT_OK.
                this@TripsDetailActivity.startActivityForResult(intent,REQUEST_CONVER_EL);
            }

        }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, tints it with the given
     * colour and wraps it for a map marker. The start and stop markers share one icon and differ
     * only in colour.
     */
    private fun vectorToBitmap(drawableId: Int, @ColorInt color: Int): BitmapDescriptor {
        val vectorDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, drawableId, null)
        // createBitmap needs positive dimensions, so the drawable must report an intrinsic width
        // and height, as vector drawables do.
        val bitmap = Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        DrawableCompat.setTint(vectorDrawable, color)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun bindMap() {}

    /**
     * The receiver listens only while the activity is in the foreground. Broadcasts sent while it
     * is paused are not delivered, and onResume does not rebind.
     */
    override fun onResume() {
        super.onResume()
        var list = ArrayList<String>()
        list.add("com.jalvovex.core.ui.movement.extra.BROADCAST_LOCATION_FETCHED")
        var intentFilter = BroadcastUtils.buildIntentFilter(list)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            addressFetchBroadcastReceiver,
            intentFilter
        )
    }

    /**
     * Unregisters the same instance registered in onResume, keeping the register and unregister
     * calls paired.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addressFetchBroadcastReceiver)
    }

    /**
     * Builds the confirmation text from the short addresses and the raw potentialValue string, not
     * the currency-formatted one. A null address appears as the text null.
     */
    private fun showDeleteConfirmationDialog() {
        var deleteMessage = "<html>Your trip <b>${tripModel?.shortStartAddress}</b> to <b>${tripModel?.shortStopAddress}</b> with potential value <b>${tripModel?.potentialValue}</b> will be deleted.</html>";
        // Parsing the HTML and calling toString strips the tags, so the dialog gets plain text and
        // the bold marks are lost.
        deleteMessage = Html.fromHtml(deleteMessage).toString()
        var bottomSheetYesNoHelperDialog = BottomSheetYesNoHelperDialog.newInstance(
            deleteMessage,
            tripModel!!.trip_ID!!,
            Enums.Action._delete,
            null
        )
        bottomSheetYesNoHelperDialog.show(
            supportFragmentManager,
            "BottomSheetYesNoHelperDialog"
        )
    }
    /**
     * Fills every view from tripModel and recomputes potentialValue on the model. It runs from
     * onCreate and again each time the receiver reloads the trip.
     */
    private fun bindModeltoViews() {
        // Appending "" turns a null address into the string "null", so contains cannot throw. A
        // null address therefore matches neither test and requests no lookup; only an empty one or
        // one containing Unknown does.
        if (tripModel!!.shortStartAddress.equals("", ignoreCase = true) ||  (tripModel!!.shortStartAddress+"").contains("Unknown") ) {
            GeoCoderIntentService.fetchReadableAddress(
                applicationContext,
                tripModel!!.startLat,
                tripModel!!.startLon,
                tripModel!!.trip_ID,
                TransitionEnums.TripAddress.TRIP_START_ADDRESS
            )
        }
        if (tripModel!!.shortStopAddress.equals("", ignoreCase = true) ||  (tripModel!!.shortStopAddress+"").contains("Unknown")) {
            GeoCoderIntentService.fetchReadableAddress(
                applicationContext,
                tripModel!!.stopLat,
                tripModel!!.stopLon,
                tripModel!!.trip_ID,
                TransitionEnums.TripAddress.TRIP_STOP_ADDRESS
            )
        }
        // Times are shown as 12-hour clock values, and the date below uses the weekday and month
        // name.
        textViewDriveStartTime!!.setText(DateUtils.getDate(tripModel!!.startTime, "hh:mm a"))
        textViewDriveStopTime!!.setText(DateUtils.getDate(tripModel!!.stopTime, "hh:mm a"))
        textViewDriveLocation!!.text = tripModel!!.shortStartAddress
        textViewDriveLocationAddress!!.text = tripModel!!.startAddress
        textViewDriveDestLocation!!.text = tripModel!!.shortStopAddress
        textViewDriveLocationAddressDest!!.text = tripModel!!.stopAddress
        val tripSettings = NonPersistantPrefs.getTripSettings(applicationContext)
        val unitSystem = tripSettings.unitSystem
        // unit system 1: distance is converted to miles, otherwise to kilometres
        if (unitSystem != null && unitSystem == 1) {
            if (tripModel != null) {
                // Distance is in metres and falls back to 0.0 when missing or unparsable. For
                // example, with 5000 m and rate 0.4 the metric branch gives 5000 / 1000.0 * 0.4 =
                // 2.0, stored as "2.0". About 8047 m at rate 0.5 gives roughly 5 miles times 0.5,
                // or 2.5, in this branch.
                tripModel!!.potentialValue = (
                    ( (tripModel!!.distance?.toDoubleOrNull() ?: 0.0) / 1609.34) * tripSettings.rate
                ).toString()
            }
        } else {
            if (tripModel != null) {
                tripModel!!.potentialValue = (
                    ( (tripModel!!.distance?.toDoubleOrNull() ?: 0.0) / 1000.0) * tripSettings.rate
                    ).toString()
            }
        }
        // Only the display is currency-formatted. The model keeps the plain Double string produced
        // above.
        editTextPotentialDriveValue!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            tripModel!!.potentialValue, applicationContext, true,
            false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
        )
        textViewTripDate!!.text = DateUtils.getDate(tripModel!!.startTime, "EEEE, MMMM dd")
        // A blank distance shows "0.0" with no unit. With a distance but a unit system that is
        // neither METRIC nor IMPERIAL, the text is left as it was.
        if (tripModel?.distance.isNullOrBlank()) {
            textViewDriveDistance!!.text = "0.0"
        } else {
            // For example, "12345" metres shows 12345 / 1000 = "12.35" with the km string, or
            // 12345 / 1609.34 = "7.67" with the miles string. Here String.format uses the default
            // locale, so the decimal separator may be a comma.
            if (unitSystem != null && unitSystem == TransitionEnums.UnitSystem.METRIC.ordinal) {
                if (textViewDriveDistance != null) {
                    textViewDriveDistance!!.text = String.format(
                        "%.2f",
                        tripModel?.distance?.toDouble()?.div(1000)
                    ) + " " + applicationContext.getString(R.string.kms_string)
                }
            } else if (unitSystem != null && unitSystem == TransitionEnums.UnitSystem.IMPERIAL.ordinal) {
                if (textViewDriveDistance != null) {
                    textViewDriveDistance!!.text = String.format(
                        "%.2f",
                        tripModel?.distance?.toDouble()?.div(1609.34)
                    ) + " " + applicationContext.getString(R.string.miles_string)
                }
            }


        }
        // Re-selects the spinner entry for the stored type, which matters after a reload. Codes
        // outside the four known types keep the adapter as onCreate set it.
        val modelTripType = tripModel!!.tripType
        if (modelTripType == Enums.TripTypes._business.code.toString()) {
            coreSpinnerViewTripType!!.setAdapter(tripTypeHashMap, 0)
        } else if (modelTripType == Enums.TripTypes._personal.code.toString()) {
            coreSpinnerViewTripType!!.setAdapter(tripTypeHashMap, 1)
        } else if (modelTripType == Enums.TripTypes._unClassified.code.toString()) {
            coreSpinnerViewTripType!!.setAdapter(tripTypeHashMap, 2)
        } else if (modelTripType == Enums.TripTypes._archived.code.toString()) {
            // For archived trips the expense button opens the existing entry instead of creating
            // one, so its label changes to match.
            buttonCreateExpense?.setText("View Expense entry")
            coreSpinnerViewTripType!!.setAdapter(tripTypeHashMap, 0)
        }
    }

    /**
     * Must run before anything touches the views. onCreate calls it right after setContentView,
     * and the maps come from fragment ids rather than view ids.
     */
    private fun initViews() {
        mapViewTripDetailStartLocation =
            supportFragmentManager.findFragmentById(R.id.mapViewTripDetailStartLocation) as SupportMapFragment?
        mapViewTripDetailDestLocation =
            supportFragmentManager.findFragmentById(R.id.mapViewTripDetailDestLocation) as SupportMapFragment?
        textViewDriveStartTime = findViewById(R.id.textViewDriveStartTime)
        textViewDriveStopTime = findViewById(R.id.textViewDriveStopTime)
        textViewDriveLocation = findViewById(R.id.textViewDriveLocation)
        textViewDriveLocationAddress = findViewById(R.id.textViewDriveLocationAddress)
        textViewDriveDestLocation = findViewById(R.id.textViewDriveDestLocation)
        textViewDriveLocationAddressDest = findViewById(R.id.textViewDriveLocationAddressDest)
        textViewTripDate = findViewById(R.id.textViewTripDate)
        coreSpinnerViewTripType = findViewById(R.id.switchMileageTrackingOptionTripType)
        textViewDriveDistance = findViewById(R.id.textViewDriveDistance)
        editTextPotentialDriveValue = findViewById(R.id.textViewPotentialValue)
        buttonRemoveTrip = findViewById(R.id.button_remove_trip)
        buttonCreateExpense = findViewById(R.id.button5)
    }

    /**
     * Keys are Int spinner indices and values are labels. It is initialised when the activity is
     * constructed, so it is ready before onCreate fills it, and it is filled only once.
     */
    val tripTypeHashMap = HashMap<Any, Any>()
    /**
     * Runs for any menu item, including the up arrow. It reloads the trip from storage, writes it
     * back unchanged when found and closes the screen, so in-memory changes not already saved are
     * dropped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        tripModel = TripCRUD.get(applicationContext, tripModel!!.trip_ID!!)
        if(null != tripModel) {
            TripCRUD.update(this, tripModel!!)
        }
        finish()

        return super.onOptionsItemSelected(item)
    }


    /**
     * Only a RESULT_OK for REQUEST_CONVER_EL closes this screen. A cancelled expense edit or any
     * other request code leaves it open.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==REQUEST_CONVER_EL)
        {
            if(resultCode== Activity.RESULT_OK)
            {
                finish();
            }
        }
    }

}
