/*
 * Shows and edits the tracking options for either mileage trips or visits, chosen by the module
 * extra in the launching intent, and starts or stops the MovementWatcher service that does the
 * tracking. onCreate loads a TripSettingModel from NonPersistantPrefs and copies it into the
 * views. It then attaches listeners that write each change back into that same model, which
 * onPause and the toolbar home button save again. Turning the tracking switch on runs a chain:
 * permission checks and requests first, then a location-settings check, and only when that
 * succeeds is the switch set and a start command sent. The steps of that chain come back through
 * onRequestPermissionsResult and onActivityResult, matched by the request codes held in fields.
 */
package com.jalvovex.core.ui.movement

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.ui.authentication.LocationRationaleActivity
import com.jalvovex.core.ui.custom.CustomTimePickerView
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import org.joda.time.DateTime
import org.joda.time.LocalTime

/**
 * One screen serves two modes. isOpenForVisit chooses the labels, which controls are shown, which
 * stored settings are loaded and saved, and which start or stop commands go to MovementWatcher.
 */
class LocationOptionsActivity : AppCompatActivity() {


    private var switchBreakPeriod: SwitchCompat? = null
    private lateinit var coreSpinnerViewAccuratyMode: SwitchCompat
    private var textViewRateLabel: TextView? = null
    /**
     * Set once in onCreate from the intent extra; when the extra is absent it stays false, which
     * gives the trip (mileage) mode.
     */
    private var isOpenForVisit = false
    private lateinit var coreSpinnerViewUnitMetricSystem: SwitchCompat
    /**
     * Assigned in onCreate before bindViewsToModel runs and before any listener is attached. The
     * listeners below change this one instance in place, and saveSettingsBeforeExiting persists
     * it.
     */
    private lateinit var settingModel : TripSettingModel
    private var switchWeekEndTracking : SwitchCompat? = null
    private var switchEnforceWorkHours : SwitchCompat? = null
    /**
     * Break start and end pickers. Their values must pass DateUtils.checkTime against the work
     * start and stop, and the start may not be later in the day than the end.
     */
    private var timePickerBreakPeriodStart: CustomTimePickerView? = null
    private var timePickerBreakPeriodEnd: CustomTimePickerView? = null
    private var editTextRatePerMile: EditText? = null
    private var textInputLayoutRate: TextInputLayout? = null
    private var cardViewLocationRatioanle: CardView? = null
    private var cardViewLocationSettingRatioanle: CardView? = null
    private var selectionViewExpenseLogEditExpenseType: CoreSpinnerDialogView? = null
    private var selectionViewExpenseLogEditProject:CoreSpinnerDialogView? = null
    private var selectionViewTripStartTime:CustomTimePickerView? = null
    private var selectionViewTripStopTime: CustomTimePickerView? = null
    private var selectionViewTimeEntryActivity: CoreSpinnerDialogView? = null
    private var buttonFixDeviceBatteryOptimization: Button? = null
    private var settingExpenseEntryKalmanFilterOnOff: SwitchCompat? = null
    private var settingSwitchTracking: SwitchCompat? = null
    /**
     * Remembers that a permission request came from a tap on the tracking switch, so that a later
     * grant in onRequestPermissionsResult goes on to the location settings check; it is cleared as
     * soon as that happens.
     */
    private var trackingRequestedByTap = false
    private val accuracyModeHashMap = HashMap<Any, Any>()
    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult.
     */
    private val REQUEST_CHECK_SETTINGS: Int = 6002
    /**
     * Stored by the failure listener in registerReceiverForGpsSetting. onActivityResult reads its
     * resolution again when the turn-on button is tapped, and that button is only wired after such
     * a failure has opened the settings dialog.
     */
    private lateinit var locationSettingStatus: ResolvableApiException
    /**
     * Request code for the first permission request, matched in onRequestPermissionsResult.
     */
    private val REQUEST_LOCATION: Int = 6001
    /**
     * Request code for the separate background-location request, made on Android R and up after
     * the first grant.
     */
    private val REQUEST_LOCATION_BACKGROUND: Int = 6002

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         setContentView(R.layout.activity_trip_options)
        // If fine or background location is missing, a rationale screen opens first. Its result
        // under request code 666 either closes this screen (cancelled) or goes on to
        // requestLocationPermission.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent(applicationContext, LocationRationaleActivity::class.java), 666)
        }
        // The extra is cast to Enums.ModuleNames; only VisitTracking selects visit mode.
        if(intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
            val module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            isOpenForVisit = module == Enums.ModuleNames.VisitTracking

        }


        // The views must be found before the mode branch below, which changes their visibility and
        // text.
        initViews()
        // The toolbar has to be installed as the action bar before supportActionBar is read; the
        // !! on the next line relies on this order.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Visit mode shows the activity picker instead of the expense type and hides the rate and
        // the unit switch. It loads the visit settings, while trip mode loads the trip settings.
        if(isOpenForVisit){
            selectionViewTimeEntryActivity?.visibility = View.VISIBLE
            selectionViewExpenseLogEditExpenseType?.visibility = View.GONE
            settingSwitchTracking?.text = "Start Tracking Visits"
            supportActionBar?.title = "Visit Options"
            textViewRateLabel?.visibility = View.GONE
            textInputLayoutRate?.visibility = View.GONE
            coreSpinnerViewUnitMetricSystem.visibility = View.GONE

            settingModel = NonPersistantPrefs.getVisitSettings(applicationContext)
        }else{

            selectionViewTimeEntryActivity?.visibility = View.GONE
            selectionViewExpenseLogEditExpenseType?.visibility = View.VISIBLE
            settingSwitchTracking?.text = "Start Tracking Mileage"
            supportActionBar?.title = "Trip Options"
            textViewRateLabel?.visibility = View.VISIBLE
            textInputLayoutRate?.visibility = View.VISIBLE
            coreSpinnerViewUnitMetricSystem.visibility = View.VISIBLE


            settingModel = NonPersistantPrefs.getTripSettings(applicationContext)
        }
        // Runs before the listeners are attached, so the values it puts into the switches and
        // pickers do not fire those listeners and are not written back to the model.
        bindViewsToModel()


        // Picking a project also hands its id to the expense type selector, as bindViewsToModel
        // does for a stored project.
        selectionViewExpenseLogEditProject?.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(id: String, name: String, values: Any?) {
                selectionViewExpenseLogEditExpenseType!!.setProjectControl_Id(id)
                settingModel.project_id = id
                settingModel.displayProject = name
            }

            override fun OnNothingSelected(name: String, list: String) {}
        })



        selectionViewExpenseLogEditExpenseType?.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(id: String,name: String, values: Any?) {
                settingModel.expense_id = id
                settingModel.expense = name
            }

            override fun OnNothingSelected(name: String, list: String) {}
        })


        selectionViewTimeEntryActivity?.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(id: String,name: String, values: Any?) {
                settingModel.activity_id = id
                settingModel.activity = name
            }

            override fun OnNothingSelected(name: String, list: String) {}
        })


        // A new work start time can make a stored break time invalid. Each break time that
        // DateUtils.checkTime rejects against the new start and stop is cleared from both its
        // picker and the model.
        selectionViewTripStartTime!!.setOnTimeSetListener( object : CustomTimePickerView.OnTimeSetListener {
            override fun onTimeSet(time: DateTime) {
                // The same ISO text from DateTime.toString() goes into both the stored value and
                // the display value.
                settingModel.startTime = time.toString()
                settingModel.startTime_display = time.toString()


                if(settingModel.startBreakTime!=null){
                    if(!DateUtils.checkTime(settingModel.startTime, settingModel.stopTime, settingModel.startBreakTime)){
                        timePickerBreakPeriodStart?.setTime(null)
                        settingModel.startBreakTime = null
                    }
                }

                if(settingModel.stopBreakTime!=null){
                    if(!DateUtils.checkTime(settingModel.startTime, settingModel.stopTime, settingModel.stopBreakTime)){
                        timePickerBreakPeriodEnd?.setTime(null)
                        settingModel.stopBreakTime = null
                    }
                }

            }
        })

        // Mirror of the start time listener: after the stop time changes, both break times are
        // checked again against the new window.
        selectionViewTripStopTime!!.setOnTimeSetListener( object : CustomTimePickerView.OnTimeSetListener {
            override fun onTimeSet(time: DateTime) {
                settingModel.stopTime = time.toString()
                settingModel.stopTime_display = time.toString()

                if(settingModel.startBreakTime!=null){
                    if(!DateUtils.checkTime(settingModel.startTime, settingModel.stopTime, settingModel.startBreakTime)){
                        timePickerBreakPeriodStart?.setTime(null)
                        settingModel.startBreakTime = null
                    }
                }

                if(settingModel.stopBreakTime!=null){
                    if(!DateUtils.checkTime(settingModel.startTime, settingModel.stopTime, settingModel.stopBreakTime)){
                        timePickerBreakPeriodEnd?.setTime(null)
                        settingModel.stopBreakTime = null
                    }
                }
            }
        })


        // The new break start is stored first and then checked. On any rejection it is cleared
        // from both the picker and the model, so a refused value does not stay in the model.
        timePickerBreakPeriodStart!!.setOnTimeSetListener( object : CustomTimePickerView.OnTimeSetListener {
            override fun onTimeSet(time: DateTime) {
                settingModel.startBreakTime = time.toString()

                if(DateUtils.checkTime(settingModel.startTime, settingModel.stopTime, settingModel.startBreakTime)) {

                        // With both break ends set, only the time of day is compared.
                        // DateTime.toString() puts the 'T' at index 10, so substring(10, 21) is
                        // the 'T' plus hours, minutes, seconds and the first fraction digit, such
                        // as T13:00:00.0, which Joda's LocalTime.parse accepts. A start of 13:00
                        // against a stop of 12:30 is rejected; equal times pass, since isAfter is
                        // strict.
                        if(settingModel.stopBreakTime!=null){
                            //the user wants to set start break time
                            // before end break was already set
                            // check if both times are allowed in sequence
                            if(LocalTime.parse(
                                    settingModel.startBreakTime.substring(10, 21)
                                )
                                    .isAfter(
                                        (LocalTime.parse(
                                            settingModel.stopBreakTime.substring(10, 21)
                                        )) )) {
                                val toast = Toast.makeText(this@LocationOptionsActivity, "stop time cannot be before start time", Toast.LENGTH_SHORT)
                                toast.show()
                                timePickerBreakPeriodStart?.setTime(null)
                                settingModel.startBreakTime = null
                            }
                        }
                }else{
                    //break time is outside of working hours
                    val toast = Toast.makeText(this@LocationOptionsActivity, "Break time cannot be outside working hours", Toast.LENGTH_SHORT)
                    toast.show()
                    timePickerBreakPeriodStart?.setTime(null)
                    settingModel.startBreakTime = null
                }
            }
        })

        // Applies the same checks to the break end. It must pass DateUtils.checkTime, and if a
        // break start exists, that start may not be later in the day than this end. A rejected end
        // is cleared from both the picker and the model.
        timePickerBreakPeriodEnd!!.setOnTimeSetListener( object : CustomTimePickerView.OnTimeSetListener {
            override fun onTimeSet(time: DateTime) {
                settingModel.stopBreakTime = time.toString()
                if(DateUtils.checkTime(settingModel.startTime, settingModel.stopTime, settingModel.stopBreakTime)) {

                if(settingModel.startBreakTime!=null){
                    //the user wants to set stop break time
                    // before start break was already set
                    // check if both times are allowed in sequence
                    if     (LocalTime.parse(
                        settingModel.startBreakTime.substring(10, 21)
                    )
                        .isAfter(
                            (LocalTime.parse(
                                settingModel.stopBreakTime.substring(10, 21)
                            )) )
                         ) {
                        val toast = Toast.makeText(
                            this@LocationOptionsActivity,
                            "Stop time cannot be before start time",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        timePickerBreakPeriodEnd?.setTime(null)
                        settingModel.stopBreakTime = null
                    }
                }


                }else{
                    //break time is outside of working hours
                    val toast = Toast.makeText(this@LocationOptionsActivity, "Break time cannot be outside working hours", Toast.LENGTH_SHORT)
                    toast.show()
                    timePickerBreakPeriodEnd?.setTime(null)
                    settingModel.stopBreakTime = null
                }

            }
        })


        // isPressed separates a tap from code that sets isChecked, such as bindViewsToModel, the
        // settings success listener and onActivityResult. Only presses start the permission and
        // settings chain or stop tracking.
        settingSwitchTracking!!.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed && isChecked ) {

                // The switch is turned back off at once. It shows on only after the location
                // settings check succeeds, either in the success listener of
                // registerReceiverForGpsSetting or in onActivityResult with RESULT_OK.
                settingSwitchTracking?.isChecked = false

                if (isChecked) {
                    // Fine location, background location and activity recognition must all be
                    // granted before the settings check. Otherwise, on M and up, the tap is
                    // remembered in trackingRequestedByTap and the permission flow takes over; its
                    // grant handler later continues to the settings check.
                    if(ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

                    ) {
                        registerReceiverForGpsSetting()
                    }else{
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            trackingRequestedByTap = true
                            requestLocationPermission()
                            return@setOnCheckedChangeListener
                        }
                        // Below M no runtime permission is requested here, and the settings check
                        // runs directly.
                        registerReceiverForGpsSetting()
                    }
                }
                else {
                    settingSwitchTracking?.isChecked = true
                }
            }
            else if (compoundButton.isPressed && !isChecked ) {
                // Turning tracking off needs no permission: the battery optimization card is
                // hidden and the stop command for the current mode is sent.
                settingSwitchTracking?.isChecked = false
                toggleBatteryOptimization(true, findViewById<ViewGroup>(R.id.cardViewBatteryOptimization)!!)
                if(isOpenForVisit) {
                    stopVisitTracking()
                }
                else
                {
                    stopMileageTracking()

                }
            }
        }

        // High accuracy is the default. A null accuracy, or any value other than balanced power,
        // shows the switch on.
        val isChecked = !(settingModel.accuracy != null &&
                settingModel.accuracy == Priority.PRIORITY_BALANCED_POWER_ACCURACY)


            // isChecked is set before the listener below is attached, so this initial state does
            // not write into the model.
            coreSpinnerViewAccuratyMode.isChecked = isChecked
            coreSpinnerViewAccuratyMode.setText(bindValueSpannableText("Location Accuracy\n", isChecked, 0))


        // On means high accuracy and off means balanced power; the label is rebuilt to match.
        coreSpinnerViewAccuratyMode.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                settingModel.setAccuracy(Priority.PRIORITY_HIGH_ACCURACY)
            }
            else
            {
                settingModel.setAccuracy(Priority.PRIORITY_BALANCED_POWER_ACCURACY )
            }

            coreSpinnerViewAccuratyMode.setText(bindValueSpannableText("Location Accuracy\n", b, 0))
        }

        // On stores the METRIC ordinal of TransitionEnums.UnitSystem in the model and off stores
        // the IMPERIAL ordinal; the label shows kilometers or miles.
        coreSpinnerViewUnitMetricSystem.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                settingModel.setUnitSystem(TransitionEnums.UnitSystem.METRIC.ordinal)

            }
            else
            {
                settingModel.setUnitSystem(TransitionEnums.UnitSystem.IMPERIAL.ordinal )
            }

            coreSpinnerViewUnitMetricSystem.setText(bindValueSpannableText("Use Metric System\n", b, 1))
        }


        // Turning work hours off also unchecks the break switch. That fires the break listener,
        // which hides the break pickers and clears enforceBreakHours in the model.
        switchEnforceWorkHours?.setOnCheckedChangeListener{ compoundButton, b ->
            if(b){
                switchBreakPeriod?.visibility = View.VISIBLE
                selectionViewTripStartTime?.visibility = View.VISIBLE
                selectionViewTripStopTime?.visibility = View.VISIBLE
            }
            else{
                switchBreakPeriod?.isChecked = false
                switchBreakPeriod?.visibility = View.GONE
                selectionViewTripStartTime?.visibility = View.GONE
                selectionViewTripStopTime?.visibility = View.GONE
            }
            settingModel.setEnforceWorkHours(b)
        }

        // Only shows or hides the break pickers; the break times stay in the model.
        // saveSettingsBeforeExiting turns the flag off if either break time is missing.
        switchBreakPeriod?.setOnCheckedChangeListener{ compoundButton, b ->
            if(b) {
                timePickerBreakPeriodStart?.visibility = View.VISIBLE
                timePickerBreakPeriodEnd?.visibility = View.VISIBLE
            }else{
                timePickerBreakPeriodStart?.visibility = View.GONE
                timePickerBreakPeriodEnd?.visibility = View.GONE
            }

            settingModel.setEnforceBreakHours(b)
        }


        switchWeekEndTracking?.setOnCheckedChangeListener{ compoundButton, b ->
            settingModel.setWeekEndTracking(b)
        }
    }

    /**
     * Builds a two-part switch label: the given prefix followed by a value picked by uiType (0
     * gives the accuracy mode, anything else the distance unit) and by isChecked, with the value
     * in gray italics. For example, "Location Accuracy\n" has 18 characters, so with isChecked
     * true the text is 36 long and the spans cover 18 to 36.
     */
    fun  bindValueSpannableText(textNotSpecified: String, isChecked:Boolean, uiType: Int): CharSequence {

        var length = textNotSpecified.length

        var spantext: Spannable
        // The unchecked text is built first and replaced when isChecked is true; both share the
        // same prefix length as the span start.
        if(uiType==0)
            spantext = SpannableString(textNotSpecified+"Low Accuracy Mode")
        else
            spantext = SpannableString(textNotSpecified+"Miles")

        if(isChecked) {
            if(uiType==0)
                spantext = SpannableString(textNotSpecified+"High Accuracy Mode")
            else
                spantext = SpannableString(textNotSpecified+"Kilometers")
        }

        // Both spans start at the prefix length, so only the appended value is styled and the
        // first line keeps the default look.
        spantext.setSpan( StyleSpan(Typeface.ITALIC), length,(spantext.length), 0)
        spantext.setSpan( ForegroundColorSpan(Color.GRAY), length, spantext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spantext
    }


    /**
     * Runs on each return to the screen, for example coming back from the battery settings screen.
     * While either kind of tracking is on, the battery card is hidden when findCoreOptimized
     * returns true and shown otherwise; when neither is on, the card is left as it is.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        val b1 =  SharedPrefs.isMileageTrackingOn(applicationContext)
        val b2 =  SharedPrefs.isVisitTrackingOn(applicationContext)

        if(b1 || b2) {
            toggleBatteryOptimization(
                findCoreOptimized(applicationContext),
                findViewById<ViewGroup>(R.id.cardViewBatteryOptimization)!!
            )
        }
    }

    /**
     * Shows or hides the given card according to hide. On M and up it also points the fix button
     * at the system request to ignore battery optimizations for the package URI in the code,
     * replacing the previous click listener on each call. Below M the card is hidden whatever hide
     * says.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun toggleBatteryOptimization(hide: Boolean, viewGroup: ViewGroup) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(hide){
                viewGroup.visibility = View.GONE
            }
            else{
                viewGroup.visibility = View.VISIBLE
            }
            buttonFixDeviceBatteryOptimization?.setOnClickListener {
                startActivity(Intent()
                    .setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    .setData(
                        Uri.parse(
                            "package:com.bqecore"
                        )
                    )
                )
            }
        }
        else{
            viewGroup.visibility = View.GONE
        }
    }

    /**
     * Each start or stop method sends one command string in the KEY_MESSAGE extra to
     * MovementWatcher through startService, then records the new state in SharedPrefs, which
     * bindViewsToModel and onResume read back. Trip mode uses START and STOP.
     */
    private fun startMileageTracking() {
        startService(
            Intent(
                this,
                MovementWatcher::class.java
            ).putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "START")
        )
        SharedPrefs.setMileageTrackingOn(true, applicationContext)
    }

    /**
     * Visit counterpart of startMileageTracking, with the START_VISIT_TRACKING command and the
     * visit flag.
     */
    private fun startVisitTracking() {
        startService(
            Intent(
                this,
                MovementWatcher::class.java
            ).putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "START_VISIT_TRACKING")
        )
        SharedPrefs.setVisitTrackingOn(true, applicationContext)
    }

    /**
     * Sends STOP and clears the mileage flag, whether or not the service is running.
     */
    private fun stopMileageTracking() {
        startService(
            Intent(this, MovementWatcher::class.java).putExtra(
                "com.jalvovex.core.ui.KEY_MESSAGE",
                "STOP"
            )
        )
        SharedPrefs.setMileageTrackingOn(false, applicationContext)
    }

    /**
     * Sends STOP_VISIT_TRACKING and clears the visit flag.
     */
    private fun stopVisitTracking() {
        startService(
            Intent(this, MovementWatcher::class.java).putExtra(
                "com.jalvovex.core.ui.KEY_MESSAGE",
                "STOP_VISIT_TRACKING"
            )
        )
        SharedPrefs.setVisitTrackingOn(false, applicationContext)
    }

    /**
     * Asks Play services whether the device location settings satisfy a high-accuracy request with
     * a 1000 ms interval and a 500 ms fastest interval; it does not request updates itself. On
     * success it sets the switch on and sends the start command for the current mode.
     */
    private fun registerReceiverForGpsSetting() {
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        request.interval = 1000
        request.fastestInterval = 500
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
        val client = LocationServices.getSettingsClient(this)

        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            settingSwitchTracking?.isChecked = true
            if (isOpenForVisit) startVisitTracking()
            else {
                startMileageTracking()
            }
        }
        // A resolvable failure keeps the exception for the turn-on button and shows the system
        // dialog, whose answer arrives in onActivityResult under REQUEST_CHECK_SETTINGS. Any other
        // failure leaves the switch off and does nothing more.
        task.addOnFailureListener{ e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
               locationSettingStatus = e
                try {
                    // Show the dialog; the result is checked in onActivityResult().
                    startIntentSenderForResult(
                        e.resolution.intentSender,
                        REQUEST_CHECK_SETTINGS,null,0,0,0,null
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }

    /**
     * The rationale card with its grant button is shown only when the system says a rationale is
     * due for both fine location and activity recognition while background location is still
     * missing; otherwise the request goes out at once. On R and up, background location is left
     * out here and requested separately in onRequestPermissionsResult; below R all three are
     * requested together.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestLocationPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION
            ))
        ) {
            cardViewLocationRatioanle?.visibility = View.VISIBLE

            val materialButtonLocationGrantPermission =
                findViewById<MaterialButton>(R.id.buttonLocationGrantPermission)

            // In the rationale case, the request is sent only when the user taps the grant button
            // on the card.
            materialButtonLocationGrantPermission?.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACTIVITY_RECOGNITION
                            ),
                            REQUEST_LOCATION
                        )
                    }
                    else{
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                Manifest.permission.ACTIVITY_RECOGNITION
                            ),
                            REQUEST_LOCATION
                        )
                    }
                }
            }
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        ),
                        REQUEST_LOCATION
                    )
                }
                else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        ),
                        REQUEST_LOCATION
                    )
                }
            }
        }
    }

    /**
     * Copies the model into the views: selector selections, the four time pickers, the rate, the
     * switch states and the visibility that depends on them. The rate TextWatcher is attached
     * after setText, so the initial text is not parsed back into the model.
     */
    private fun bindViewsToModel() {

        selectionViewExpenseLogEditExpenseType!!.setSelection(
            settingModel.expense_id,
            settingModel.expense
        )

        selectionViewTimeEntryActivity!!.setSelection(
            settingModel.activity_id,
            settingModel.activity
        )

        selectionViewExpenseLogEditProject!!.setSelection(
            settingModel.project_id,
            settingModel.displayProject
        )


        // A null stored time passes null to setTime instead of being parsed by
        // DateUtils.tryToParseCoreFormattedDate.
        selectionViewTripStartTime!!.setTime(settingModel.startTime?.let {
            DateUtils.tryToParseCoreFormattedDate(
                it
            )
        })

        selectionViewTripStopTime!!.setTime(settingModel.stopTime?.let {
            DateUtils.tryToParseCoreFormattedDate(
                it
            )
        })

        timePickerBreakPeriodStart!!.setTime(settingModel.startBreakTime?.let {
            DateUtils.tryToParseCoreFormattedDate(
                it
            )
        })

        timePickerBreakPeriodEnd!!.setTime(settingModel.stopBreakTime?.let {
            DateUtils.tryToParseCoreFormattedDate(
                it
            )
        })

        // rate is formatted as a Double, so a rate of zero appears as "0.0".
        editTextRatePerMile!!.setText(settingModel.rate.toString())





        val isTracking: Boolean

        // Tracking shows as on only when the flag for this mode is set and
        // MovementWatcher.amIRunning also reports true, so a stale flag alone leaves the switch
        // off.
        isTracking = if (isOpenForVisit) {
            SharedPrefs.isVisitTrackingOn(applicationContext) && MovementWatcher.amIRunning(
                applicationContext
            )
        } else {
            (SharedPrefs.isMileageTrackingOn(applicationContext) && MovementWatcher.amIRunning(
                applicationContext
            ))

        }
        // This is set before onCreate attaches the switch listener and without a press, so it
        // neither starts nor stops anything.
        settingSwitchTracking!!.setChecked(isTracking)

        // Visibility is set here directly, because the switch listeners that would set it are not
        // attached yet.
        if (settingModel.enforceWorkHours) {
            selectionViewTripStartTime?.visibility = View.VISIBLE
            selectionViewTripStopTime?.visibility = View.VISIBLE
            switchBreakPeriod?.visibility = View.VISIBLE
        }
        else
        {
            selectionViewTripStartTime?.visibility = View.GONE
            selectionViewTripStopTime?.visibility = View.GONE
            switchBreakPeriod?.visibility = View.GONE
        }

        if (settingModel.enforceBreakHours) {
            timePickerBreakPeriodStart?.visibility = View.VISIBLE
            timePickerBreakPeriodEnd?.visibility = View.VISIBLE
        }
        else
        {
            timePickerBreakPeriodStart?.visibility = View.GONE
            timePickerBreakPeriodEnd?.visibility = View.GONE
        }


        switchEnforceWorkHours!!.isChecked = settingModel.enforceWorkHours
        switchBreakPeriod!!.isChecked = settingModel.enforceBreakHours
        switchWeekEndTracking!!.isChecked = settingModel.weekEndTracking


        // Restores the link between the stored project and the expense type selector, the same
        // link the project listener makes on a new pick.
        if(selectionViewExpenseLogEditProject!!.guid !=null) {
            selectionViewExpenseLogEditExpenseType!!.setProjectControl_Id(selectionViewExpenseLogEditProject!!.guid)

        }

        editTextRatePerMile!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val isBlank =  editable.length == 0
                if(!isBlank) {
                    try {
                        settingModel.rate = editable.toString().toDouble()
                    } catch (e: Exception) {
                        settingModel.rate = 0.0
                    }
                }
                else
                {
                    settingModel.rate = 0.0
                }
            }
        })


        accuracyModeHashMap.put(0, "High")
        accuracyModeHashMap.put(1,"Balanced")
        val accuracyIndex =settingModel.accuracy
        if(accuracyIndex ==null || accuracyIndex!=Priority.PRIORITY_HIGH_ACCURACY) {
            accuracyIndex?.toInt()
        }

        val unitIndex = settingModel.unitSystem
        TransitionEnums.UnitSystem.METRIC.ordinal

        unitIndex?.toInt()
        val unitIndexTrue = settingModel.unitSystem
        // A null unit system leaves the switch and its label as the layout defines them; any value
        // other than the METRIC or IMPERIAL ordinal does the same.
        if(unitIndexTrue!=null) {
            if (unitIndexTrue == TransitionEnums.UnitSystem.METRIC.ordinal) {
                coreSpinnerViewUnitMetricSystem.isChecked = true
                coreSpinnerViewUnitMetricSystem.setText(
                    bindValueSpannableText(
                        "Use Metric System\n",
                        true,
                        1
                    )
                )
            } else if (unitIndexTrue == TransitionEnums.UnitSystem.IMPERIAL.ordinal) {
                coreSpinnerViewUnitMetricSystem.isChecked = false
                coreSpinnerViewUnitMetricSystem.setText(
                    bindValueSpannableText(
                        "Use Metric System\n",
                        false,
                        1
                    )
                )
            }
        }
    }

    /**
     * Looks up each view by id and casts it. A missing id or a different view type in
     * activity_trip_options throws here, before any listener exists.
     */
    private fun initViews() {
        textInputLayoutRate = findViewById<View>(R.id.textInputLayoutRate) as TextInputLayout
        textViewRateLabel = findViewById<View>(R.id.textViewRateLabel) as TextView
        buttonFixDeviceBatteryOptimization =
            findViewById<View>(R.id.buttonFixDeviceBatteryOptimization) as Button

        selectionViewExpenseLogEditExpenseType = findViewById<View>(R.id.selectionViewExpenseLogEditExpenseType) as CoreSpinnerDialogView
        selectionViewTimeEntryActivity = findViewById<View>(R.id.selectionViewTimeEntryActivity) as CoreSpinnerDialogView

        selectionViewExpenseLogEditProject = findViewById<View>(R.id.selectionViewTripProjectType) as CoreSpinnerDialogView
        selectionViewTripStartTime = findViewById<View>(R.id.timePickerSettingStartTime) as CustomTimePickerView
        selectionViewTripStopTime = findViewById<View>(R.id.timePickerSettingEndTime) as CustomTimePickerView
        timePickerBreakPeriodEnd = findViewById<View>(R.id.timePickerBreakPeriodEnd) as CustomTimePickerView
        timePickerBreakPeriodStart = findViewById<View>(R.id.timePickerBreakPeriodStart) as CustomTimePickerView

        coreSpinnerViewAccuratyMode =
            findViewById<View>(R.id.switchMileageTrackingOptionTripType) as SwitchCompat

        coreSpinnerViewUnitMetricSystem =
            findViewById<View>(R.id.unitSystem) as SwitchCompat

        switchEnforceWorkHours =
            findViewById<View>(R.id.switchEnforceWorkHours) as SwitchCompat

        switchBreakPeriod =
            findViewById<View>(R.id.switchBreakPeriod) as SwitchCompat

        switchWeekEndTracking =
            findViewById<View>(R.id.switchWeekEndTracking) as SwitchCompat


        settingSwitchTracking =
            findViewById<View>(R.id.settingExpenseEntryMileageTracking) as SwitchCompat

        settingExpenseEntryKalmanFilterOnOff = findViewById<View>(R.id.settingExpenseEntryKalmanFilterOnOff) as SwitchCompat


        editTextRatePerMile = findViewById<View>(R.id.editTextRatePerMile) as EditText



        cardViewLocationRatioanle =
            findViewById<View>(R.id.llLocationRatioanle) as CardView
        cardViewLocationSettingRatioanle =
            findViewById<View>(R.id.llLocationSettingRatioanle) as CardView
    }


    /**
     * Handles both the location-settings dialog started by registerReceiverForGpsSetting and the
     * rationale screen opened in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An accepted dialog hides both rationale cards, sets the switch and starts tracking for
        // the mode. Any other result shows the settings rationale card, whose button reopens the
        // same resolution stored in locationSettingStatus.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // RESULT_OK means the user turned location on in the dialog.
            if (resultCode == Activity.RESULT_OK) {
                hideLocationRationale()
                hideLocationSettingRationale()
                enableTrackingSwitch()
                if(isOpenForVisit){
                    startVisitTracking()
                }else{
                    startMileageTracking()
                }
            }
            else{
                showLocationSettingRationale()

                val materialButtonLocationTurnOn =
                    findViewById<MaterialButton>(R.id.buttonLocationTurnOn)
                materialButtonLocationTurnOn?.setOnClickListener{
                    startIntentSenderForResult(
                        locationSettingStatus.resolution.intentSender,
                        REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null
                    )
                }

            }
        }
        else if (requestCode == 666) {
            // A cancelled rationale screen closes this screen as well; any other result goes on to
            // the system permission request.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }else{
                requestLocationPermission()
            }

        }


        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun enableTrackingSwitch() {
        settingSwitchTracking?.isChecked=true
    }

    private fun hideLocationRationale() {
        cardViewLocationRatioanle?.visibility = View.GONE
    }

    private fun showLocationRationale() {
        cardViewLocationRatioanle?.visibility = View.VISIBLE
    }


    fun hideLocationSettingRationale() {
        cardViewLocationSettingRatioanle?.visibility = View.GONE
    }

    fun showLocationSettingRationale() {
        cardViewLocationSettingRatioanle?.visibility = View.VISIBLE
    }


    /**
     * Only grantResults[0] is checked, which is fine location in the first request and background
     * location in the second. On R and up, a fine-location grant leads to a second request for
     * background location. Below R, background location was part of the first request, so this
     * grant goes straight on. A denial at either step leaves the switch off and shows the location
     * rationale card.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        REQUEST_LOCATION_BACKGROUND
                    )
                }
                else
                {
                    hideLocationRationale()
                    // Only a request started by a tap continues to the settings check. The flag is
                    // cleared first, so a later grant does not start tracking again.
                    if (trackingRequestedByTap) {
                        trackingRequestedByTap = false
                        registerReceiverForGpsSetting()
                    }
                }
            } else {
                disableMileageTrackingSwitch()
                showLocationRationale()
            }
        }

        else {
            // This is the second step of the R-and-up flow. Once background location is granted,
            // tracking that a tap on the switch asked for goes on to the location settings check.
            if (requestCode == REQUEST_LOCATION_BACKGROUND) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hideLocationRationale()
                    if (trackingRequestedByTap) {
                        trackingRequestedByTap = false
                        registerReceiverForGpsSetting()
                    }
                } else {
                    disableMileageTrackingSwitch()
                    showLocationRationale()
                }
            }
        }
    }

    private fun disableMileageTrackingSwitch() {
        settingSwitchTracking?.isChecked = false
    }

    /**
     * The home button saves before finishing, and onPause then saves the same model again. Other
     * items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                saveSettingsBeforeExiting()
                finish()
                return true
            }
        }
        return false
    }

    /**
     * Reads a fresh model from NonPersistantPrefs for the current mode, making the same choice
     * onCreate makes.
     */
    private fun getTripSettingModel(): TripSettingModel {
        return if (isOpenForVisit) {
            NonPersistantPrefs.getVisitSettings(applicationContext)
        } else {
            NonPersistantPrefs.getTripSettings(applicationContext)
        }
    }

    /**
     * Before saving, each flag is turned off when the times it needs are missing: no work start or
     * stop clears both flags, and a missing break start or end clears the break flag. The two
     * branches differ only in where the model is stored.
     */
    private fun saveSettingsBeforeExiting() {

        if(isOpenForVisit) {
            if (settingModel.startTime == null || settingModel.stopTime == null) {
                settingModel.enforceWorkHours = false
                settingModel.enforceBreakHours = false
            }

            if (settingModel.startBreakTime == null || settingModel.stopBreakTime == null) {
                settingModel.enforceBreakHours = false
            }

            NonPersistantPrefs.setVisitSettings(settingModel, this)


        }else{
            if (settingModel.startTime == null || settingModel.stopTime == null) {
                settingModel.enforceWorkHours = false
                settingModel.enforceBreakHours = false
            }

            if (settingModel.startBreakTime == null || settingModel.stopBreakTime == null) {
                settingModel.enforceBreakHours = false
            }
            NonPersistantPrefs.setTripSettings(settingModel, this)
        }

    }

    /**
     * Saving here also covers leaving by the back button or switching to another app, not only the
     * toolbar home button.
     */
    override fun onPause() {
        super.onPause()
        saveSettingsBeforeExiting()
    }


}
