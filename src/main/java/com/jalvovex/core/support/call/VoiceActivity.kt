/*
 * Runs the in-app voice support call screen: it fetches a call token over HTTP, then lets the user
 * start, hold, mute and hang up a call through the shared VoiceManager, and sends keypad presses
 * as DTMF digits. onCreate registers a status callback on the manager that handles the codes "D",
 * "R", "C" and "F" by updating the status text, the ongoing-call notification and audio routing.
 * The active call, caller name and status text live in the manager rather than in the activity, so
 * a recreated screen rebuilds its UI from them. Microphone and phone-state permissions are checked
 * before the token is fetched, and the token is kept in a static field shared across instances.
 * Audio output is routed through AudioSwitch, whose selected device sets the toolbar menu icon.
 */
package com.jalvovex.core.support.call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.media.AudioManager
import android.media.ToneGenerator
import android.app.NotificationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.movement.buildNotificationOnGoingCall
import com.jalvovex.core.ui.movement.createNotificationChannel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceActivity : AppCompatActivity() {

    private var coordinatorLayout: CoordinatorLayout? = null
    private var coreIconSupportCallKeyPad: ConstraintLayout? = null
    private var coreIconSupportCall: MaterialCardView? = null
    private var textViewName: TextView? = null
    /**
     * True while the keypad panel replaces the call icon card; the keypad button toggles it and
     * resetUI forces it back to false.
     */
    private var keyPadShown: Boolean = false
    var textViewStatus: TextView? = null

    private var chronometer: Chronometer? = null
    var callActionFab: FloatingActionButton? = null
    private var hangupActionFab: FloatingActionButton? = null
    private var holdActionFab: FloatingActionButton? = null
    private var muteActionFab: FloatingActionButton? = null
    private var keyPad: FloatingActionButton? = null

    private var audioDeviceMenuItem: MenuItem? = null
    /**
     * Holds the activity's volume stream from before onCreate switched it to the voice-call
     * stream, so onDestroy can restore it.
     */
    private var savedVolumeControlStream = 0

    var params = HashMap<String, String>()
    private var voiceManager : VoiceManager? = null
    /**
     * Call-state listener that retrieveAccessToken registers with TelephonyManager; it is kept so
     * it can be unregistered before a new one is registered, and again in onDestroy.
     */
    private var phoneStateListener: PhoneStateListener? = null
    /**
     * The generator from the most recent key press; each press releases the previous one before
     * creating a new one, and onDestroy releases the last.
     */
    private var keyPadToneGenerator: ToneGenerator? = null
    companion object {

        @JvmStatic
        var accessToken: String? = null

        private const val TAG = "VoiceActivity"
        private const val MIC_PERMISSION_REQUEST_CODE = 1
    }

    private var audioSwitch: AudioSwitch? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice)

        voiceManager = VoiceManager.getInstance()
        // Only newValue is inspected; codes other than the four handled below are ignored.
        voiceManager?.onCallStatusChanged = { oldValue, newValue ->

            when(newValue){

                "D" ->
                {
                    // On "D" the token, the manager's active call and the manager singleton
                    // reference are all dropped, so the next screen starts with no call and
                    // fetches a fresh token. The notification id 911 cancelled here must match the
                    // one posted in showNotification.
                    accessToken = null
                    voiceManager?.activeCall = null
                    audioSwitch!!.deactivate()
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(911)
                    VoiceManager.manager = null
                    finish()
                }
                "R" -> {
                    textViewStatus?.text = "Ringing"
                    voiceManager?.callStatusText  = "Ringing"
                }
                "C" ->
                {
                    // On "C" the ongoing-call notification is posted, titled with the GUID extra
                    // from the launching intent or an empty string when it is absent, and audio
                    // routing is activated.
                    showNotification(intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID") ?: "", "Example App.", "", R.mipmap.ic_launcher)
                    textViewStatus?.text = "Connected"
                    voiceManager?.callStatusText = "Connected"
                    audioSwitch!!.activate()

                }
                "F" ->
                {
                    // "F" only deactivates audio routing; unlike "D" it keeps the token, the call
                    // and the activity.
                    audioSwitch!!.deactivate()
                }
            }
        }

        // Lets the call screen appear above the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        setSupportActionBar(findViewById(R.id.toolbarSupportCall))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDefaultDisplayHomeAsUpEnabled(true)
        coordinatorLayout = findViewById(R.id.coordinator_layout)

        /*
         * Initialize UI variables
         */
        initViews()
        /*
         * Setup the UI
         */

        setUpListeners()

        // The name is taken from the intent only while the manager holds none. The notification
        // reopens this activity with an intent that carries no extras, and in that case the name
        // stored in the manager is what fills the header.
        if(voiceManager?.callingWhoText == "") {
            voiceManager?.callingWhoText = (intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID") ?: "")
        }

            textViewName?.text = voiceManager?.callingWhoText
            textViewStatus?.text = voiceManager?.callStatusText

        audioSwitch = AudioSwitch(applicationContext)

        // While this screen is shown, the volume keys adjust the voice-call stream; onDestroy
        // restores the previous stream.
        savedVolumeControlStream = volumeControlStream
        volumeControlStream = AudioManager.STREAM_VOICE_CALL

        /*
         * Setup the UI state to match the current call
         */
        if (voiceManager?.activeCall == null) {
            // With no active call the idle layout is shown; otherwise the in-call controls are
            // restored, for example when the screen is reopened during a call.
            resetUI()
        } else {
            setCallUI()
        }

        /*
         * Make sure Microphone and Phone permissions are accepted
         */
        if (!checkPermissionForMicrophone()) {
            // Without both permissions, the token fetch waits for onRequestPermissionsResult,
            // which calls retrieveAccessToken once the request is granted.
            requestPermissionForMicrophone()
        } else {
            /*
             * Get an access token for the app
             */
            if (voiceManager?.activeCall == null)
                // A token is fetched only when no call is running; an ongoing call keeps the
                // existing one.
                retrieveAccessToken()
        }
    }

    private fun setUpListeners()
    {
        callActionFab?.setOnClickListener(callActionFabClickListener())
        hangupActionFab?.setOnClickListener(hangupActionFabClickListener())
        holdActionFab?.setOnClickListener(holdActionFabClickListener())
        muteActionFab?.setOnClickListener(muteActionFabClickListener())

        // Switches between the keypad panel and the call icon card; through applyFabState the
        // button is tinted light gray while the keypad is hidden and dark gray while it is shown.
        keyPad?.setOnClickListener {
            if(keyPadShown)
            {
                keyPadShown = false

                applyFabState(keyPad, true)

                coreIconSupportCallKeyPad?.visibility = View.GONE
                coreIconSupportCall?.visibility = View.VISIBLE
            }
            else
            {
                keyPadShown = true

                applyFabState(keyPad, false)

                coreIconSupportCallKeyPad?.visibility = View.VISIBLE
                coreIconSupportCall?.visibility = View.GONE
            }
        }
    }
    /**
     * Posts the ongoing-call notification under id 911, the same id the "D" status cancels; its
     * intent opens VoiceActivity with no extras. The channel is created again on every call,
     * before the notification is built.
     */
    private fun showNotification(title: String, message: String, bigText: String, tempImage: Int)
    {
        createNotificationChannel(applicationContext)
        val notificationBuilder = buildNotificationOnGoingCall(applicationContext,  Intent(this, VoiceActivity::class.java), title, message, bigText, tempImage, false)
        with(NotificationManagerCompat.from(this)) {

            notify(911, notificationBuilder!!.build())
        }
    }
    /**
     * Binds the view fields; it must run before setUpListeners, resetUI and setCallUI, which
     * dereference these fields, several of them with !!.
     */
    private fun initViews()
    {
        callActionFab = findViewById(R.id.call_action_fab)
        keyPad = findViewById(R.id.keyPad)
        coreIconSupportCallKeyPad = findViewById(R.id.coreIconSupportCallKeyPad)
        textViewName = findViewById(R.id.textView29)
        coreIconSupportCall = findViewById(R.id.coreIconSupportCall)
        hangupActionFab = findViewById(R.id.hangup_action_fab)
        holdActionFab = findViewById(R.id.hold_action_fab)
        muteActionFab = findViewById(R.id.mute_action_fab)
        chronometer = findViewById(R.id.chronometer)
        textViewStatus = findViewById(R.id.textViewStatus)
    }

    /**
     * Switches to the in-call controls: the call button is hidden and the hangup, hold, mute and
     * keypad buttons are shown.
     */
    private fun setCallUI() {
        callActionFab!!.hide()
        hangupActionFab!!.show()
        holdActionFab!!.show()
        muteActionFab!!.show()
        keyPad!!.show()

        /*
         * Update the time when active
         */
        chronometer!!.visibility = View.VISIBLE
        // The base is set to the current time, so the timer counts from when this method runs;
        // reopening the screen during a call starts it from zero again.
        chronometer!!.base = SystemClock.elapsedRealtime()
        chronometer!!.start()
    }

    /**
     * Returns to the idle layout: only the call button is visible, the keypad panel is closed, the
     * mute icon goes back to the microphone drawable and the timer is hidden and stopped.
     */
    private fun resetUI()
    {
        keyPadShown = false
        callActionFab!!.show()
        coreIconSupportCallKeyPad?.visibility = View.GONE
        coreIconSupportCall?.visibility = View.VISIBLE
        keyPad?.hide()
        muteActionFab!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mic_white_24dp))

        holdActionFab!!.hide()
        muteActionFab!!.hide()
        hangupActionFab!!.hide()
        chronometer!!.visibility = View.INVISIBLE
        chronometer!!.stop()
        textViewStatus?.text = ""
    }

    /**
     * Stops AudioSwitch and restores the volume stream, then releases the shared sound pool,
     * unregisters the call-state listener and frees the last tone generator, all before the
     * superclass teardown.
     */
    override fun onDestroy() {
        /*
         * Tear down audio device management and restore previous volume stream
         */

        audioSwitch!!.stop()
        volumeControlStream = savedVolumeControlStream

        /*
         * Release the sound pool
         */

        SoundPoolManager.getInstance(this).release()

        phoneStateListener?.let { (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE) }
        phoneStateListener = null
        keyPadToneGenerator?.release()
        keyPadToneGenerator = null

        super.onDestroy()
    }



    /**
     * Places the call through the manager. The third argument, passed as a string, is the ordinal
     * of support when the KEY_MODULE extra is true or absent, and the ordinal of sales when it is
     * false.
     */
    private fun callActionFabClickListener(): View.OnClickListener {
        return View.OnClickListener { _ ->

            voiceManager?.call(LocalAccountAccessor(applicationContext), applicationContext, if(intent.getBooleanExtra(
                    "com.jalvovex.core.ui.KEY_MODULE", true)) Enums.SupportType.support.ordinal.toString() else Enums.SupportType.sales.ordinal.toString())
            // The in-call controls are shown as soon as call() returns, without waiting for a
            // status change.
            setCallUI()
        }
    }

    /**
     * Plays the disconnect sound, resets the UI, asks the manager to disconnect and closes the
     * screen. This handler leaves the static token alone; the "D" status branch is where it is
     * cleared.
     */
    private fun hangupActionFabClickListener(): View.OnClickListener {
        return View.OnClickListener { _ ->
            SoundPoolManager.getInstance(this).playDisconnect()
            resetUI()/*
             * Disconnect from Twilio
             */
            voiceManager?.disconnect()
            finish()

        }
    }

    private fun holdActionFabClickListener(): View.OnClickListener {
        return View.OnClickListener { _ ->
            hold()
        }
    }

    private fun muteActionFabClickListener(): View.OnClickListener {
        return View.OnClickListener { _ ->
            mute()
        }
    }

    /**
     * force defaults to -1 and is passed straight to the manager. The phone-state listener calls
     * this with 1 when the phone goes off-hook straight after ringing, and with 0 when the phone
     * goes idle. The Boolean the manager returns sets the hold button's tint.
     */
    fun hold(force :Int = -1)
    {
        applyFabState(holdActionFab, voiceManager?.hold(force)!!)
    }


    /**
     * The Boolean the manager returns picks the mute button's tint through applyFabState.
     */
    private fun mute()
    {
        applyFabState(muteActionFab, voiceManager?.mute()!!)
    }

    /**
     * true gives a light gray tint and false a dark gray one; the button must not be null.
     */
    private fun applyFabState(button: FloatingActionButton?, enabled: Boolean) {

        val colorStateList = if (enabled) ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_gray)) else ColorStateList.valueOf(ContextCompat.getColor(this, R.color.dark_gray))
        button!!.backgroundTintList = colorStateList
    }

    /**
     * Returns true only when both RECORD_AUDIO and READ_PHONE_STATE are granted.
     */
    private fun checkPermissionForMicrophone(): Boolean {
        val microphonePermissionCheck = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        )
        val phonePermissionCheck = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        )
        return microphonePermissionCheck == PackageManager.PERMISSION_GRANTED &&
                phonePermissionCheck == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionForMicrophone() {
        // The rationale branch runs only when the system reports a rationale for both permissions;
        // it then shows a snackbar and closes the activity after three seconds instead of asking
        // again. Otherwise both permissions are requested together under
        // MIC_PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            ) && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            Snackbar.make(
                coordinatorLayout!!,
                "Permissions needed. Please allow in your application settings.",
                Snackbar.LENGTH_LONG
            ).show()
            // onTick does nothing; the activity closes once the 3000 ms run out.
            val countDownTimer: CountDownTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    finish()
                }
            }
            countDownTimer.start()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE),
                MIC_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array, which the system can deliver when the request is
        // interrupted, is left unhandled.
        if (requestCode == MIC_PERMISSION_REQUEST_CODE && permissions.isNotEmpty()) {
            var granted = true
            // Only the first result is read, and RECORD_AUDIO is first in the requested array, so
            // its grant alone decides the outcome. For example, a granted microphone with phone
            // state denied still goes on to retrieveAccessToken.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
            {
                granted = false
            }
            if (!granted)
            {
                Snackbar.make(
                    coordinatorLayout!!,
                    "Permissions needed. Please allow in your application settings.",
                    Snackbar.LENGTH_LONG
                ).show()
                // Same three-second close as in requestPermissionForMicrophone.
                val countDownTimer: CountDownTimer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        finish()
                    }
                }
                countDownTimer.start()
            }
            else
            {
                if(voiceManager?.activeCall == null)
                // retrieveAccessToken returns Unit, so returning its result just ends this method.
                return retrieveAccessToken()
            }
        }
    }

    /*
     * Show the current available audio devices
     */
    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu, menu)
        // The menu item must be found before AudioSwitch starts, because the start listener
        // updates its icon and dereferences it with !!.
        audioDeviceMenuItem = menu.findItem(R.id.menu_audio_device)
        // The listener receives the available devices and the selected one; only the selected
        // device is used, to set the icon.
        audioSwitch?.start { audioDevices, audioDevice ->  updateAudioDeviceIcon(audioDevice)}

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_audio_device) {
            showAudioDevices()
            return true
        }
        if (item.itemId == android.R.id.home) {
            // Up navigation goes to the parent activity declared for this one, within the same
            // task.
            NavUtils.navigateUpFromSameTask(this)
            return true
        }
        return false
    }

    /**
     * Shows a single-choice dialog of the available devices with the current one checked; nothing
     * is shown while no device is selected.
     */
    private fun showAudioDevices() {
        val selectedDevice = audioSwitch!!.selectedAudioDevice
        val availableAudioDevices = audioSwitch!!.availableAudioDevices

        if (selectedDevice != null) {
            // The position in the device list also serves as the dialog row index, because the
            // names below are added in the same order.
            val selectedDeviceIndex = availableAudioDevices.indexOf(selectedDevice)

            val audioDeviceNames = ArrayList<String>()
            for (a in availableAudioDevices) {
                audioDeviceNames.add(a.name)
            }

            val materialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.select_device)
                .setSingleChoiceItems(
                    audioDeviceNames.toTypedArray<CharSequence>(),
                    selectedDeviceIndex
                ) { dialog, index ->
                    dialog.dismiss()
                    // The picked row maps back to the device at the same index; the icon is
                    // updated before AudioSwitch is told to switch.
                    val selectedAudioDevice = availableAudioDevices[index]
                    updateAudioDeviceIcon(selectedAudioDevice)
                    audioSwitch?.selectDevice(selectedAudioDevice)
                }.create()
            materialAlertDialogBuilder.show()
        }
    }

    /**
     * A null device, such as before any device is selected, shows the same icon as the earpiece.
     */
    private fun updateAudioDeviceIcon(selectedAudioDevice: AudioDevice?) {
        val audioDeviceMenuIcon: Int = when (selectedAudioDevice) {
            is AudioDevice.BluetoothHeadset -> R.drawable.ic_bluetooth_white_24dp
            is AudioDevice.WiredHeadset -> R.drawable.ic_headset_mic_white_24dp
            is AudioDevice.Earpiece -> R.drawable.ic_phonelink_ring_white_24dp
            is AudioDevice.Speakerphone -> R.drawable.ic_volume_up_white_24dp
            null -> R.drawable.ic_phonelink_ring_white_24dp
        }
        audioDeviceMenuItem!!.setIcon(audioDeviceMenuIcon)
    }


    private fun retrieveAccessToken() {

        // Starts at 0, which equals CALL_STATE_IDLE, so a first report of idle counts as no change
        // and does not trigger hold(0).
        val lastState = Ref.IntRef()

        val webListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // Repeated reports of the same state are ignored, so each transition acts only
                // once.
                if(lastState.element == state) return
                when(state){
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        // Hold is forced only on a RINGING to OFFHOOK transition, which is an
                        // incoming cellular call being answered; an outgoing cellular call goes
                        // from IDLE to OFFHOOK and causes no hold. Each transition into IDLE calls
                        // hold(0). Example: IDLE, RINGING, OFFHOOK, IDLE gives hold(1) and then
                        // hold(0).
                        if(TelephonyManager.CALL_STATE_RINGING ==  lastState.element) hold(1)
                    }
                    TelephonyManager.CALL_STATE_IDLE -> {
                        hold(0)
                    }
                }
                lastState.element = state
                super.onCallStateChanged(state, incomingNumber)
            }
        }
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // A listener registered by an earlier run is removed before a new one is registered.
        phoneStateListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
        phoneStateListener = null
        // The listener is registered only when READ_PHONE_STATE is granted; without it the field
        // stays null and phone calls cause no hold.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager.listen(webListener,  PhoneStateListener.LISTEN_CALL_STATE)
            phoneStateListener = webListener
        }

        // A token kept from an earlier instance skips the network request entirely, leaving the
        // status text and call button as onCreate set them.
        if (accessToken == null || accessToken == "") {
            // The request runs on the IO dispatcher, while each UI change is switched to the main
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    textViewStatus?.text = "Connecting..."
                    callActionFab!!.hide()
                }
                try {
                    // The token is requested with a GET through CoreNetworkUtils, on a host
                    // resolved from the stored host URI.
                    val response = CoreNetworkUtils().post<Any>(
                        AuthenticationUtils.getHostBaseUrl(applicationContext, AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(applicationContext))) + "/api//TwoFactorAuth/GetTwilioInAppSupportToken",
                        applicationContext,
                        null,
                        null,
                        "GET",
                        false,
                        true,
                        null
                    )
                    if (response != null) {
                        // The end index is taken from the raw body, before line breaks are removed
                        val body = response as? String
                        // Example: a raw body of "abc" in quotes followed by a newline has length
                        // 6; removing the newline leaves the quoted "abc", and substring(1, 4)
                        // yields abc.
                        accessToken = body.toString().replace("\n", "").substring(1, body?.length!! - 2)

                        withContext(Dispatchers.Main) {
                            textViewStatus?.text = "Touch the call button to initiate."
                            callActionFab!!.show()
                        }

                    }
                } catch (e: Exception) {
                    // On failure the exception is only printed; the status stays at
                    // "Connecting..." and the call button stays hidden.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Called for each keypad key view; the view's text chooses the DTMF tone and is also sent to
     * the active call as digits.
     */
    fun keyPadClicked(view: View)
    {
        val digit = (view as TextView).text
        val manager = view.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume: Int = manager.getStreamVolume(AudioManager.STREAM_RING)
        // The previous generator is released first, so only one is alive at a time.
        keyPadToneGenerator?.release()
        // ToneGenerator takes a volume from 0 to 100, and the ring-stream volume is multiplied by
        // 14 to get it; for example, ring volume 5 gives 70. The tone plays on the music stream.
        val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, volume * 14)
        keyPadToneGenerator = toneGenerator

        toneGenerator.stopTone()

        // Each recognised key plays its DTMF tone for 100 ms; "*" uses TONE_DTMF_A and "#" uses
        // TONE_DTMF_B. Any other text plays no tone but is still sent.
        if (digit == "1")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 100)
        }
        else if (digit == "2")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_2, 100)
        }
        else if (digit == "3")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_3, 100)
        }
        else if (digit == "4")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_4, 100)
        }
        else if (digit == "5")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_5, 100)
        }
        else if (digit == "6")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_6, 100)
        }
        else if (digit == "7")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_7, 100)
        }
        else if (digit == "8")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_8, 100)
        }
        else if (digit == "9")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_9, 100)
        }
        else if (digit == "*")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_A, 100)
        }
        else if (digit == "0")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 100)
        }
        else if (digit == "#")
        {
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_B, 100)
        }

        // Digits are sent only while the manager has an active call; without one the tone still
        // plays and nothing is sent.
        voiceManager?.activeCall?.sendDigits(digit.toString())
    }
}
