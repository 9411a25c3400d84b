/*
 * Asks the user to allow push notifications and registers or unregisters this device with the
 * server. The OK button sends a registration in the background, then checks the app's notification
 * setting. If notifications are on, it returns RESULT_OK; if not, it offers the system
 * notification settings or an opt-out. The Cancel button clears the dialog-shown flag and
 * unregisters the stored device id. The companion functions build a DeviceInfo, post it, and save
 * the ids the server returns into NonPersistantPrefs, with the opt-in state kept in SharedPrefs.
 */
package com.jalvovex.core.ui.authentication

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.ClientModel
import com.jalvovex.core.model.DeviceInfo
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.UUID

class PushNotificationPermisiionActivity : AppCompatActivity() {

    /**
     * Stays an empty string when the launching intent carries no token extra, and register then
     * sends that empty value as the device id.
     */
    private var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_permission_activity)
        setFinishOnTouchOutside(false)

        if (intent.hasExtra("com.jalvovex.core.ui.KEY_TOKEN")) {
            token = intent?.extras?.getString("com.jalvovex.core.ui.KEY_TOKEN").toString()
        }

        findViewById<Button>(R.id.buttonOk).setOnClickListener {

            // register only starts a background task, so the check below runs before the server
            // replies. register's own completion step looks at the notification setting again and
            // stores the result.
            register(token, applicationContext)
            // This is the app-wide notification switch, not a single channel, so a blocked channel
            // alone still counts as enabled here.
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                setResult(RESULT_OK)
                finish()

            } else {
                // The dialog cannot be cancelled, so the user must pick a button. Neither button
                // finishes the activity, so it stays on screen after either choice.
                MaterialAlertDialogBuilder(this)
                    .setTitle("Oops!!")
                    .setMessage("It seems you have blocked all notifications for Core App, Please allow Core App to receive notifications.")
                    .setPositiveButton("Update Settings") { dialog: DialogInterface, which ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From API 26 the settings screen can be opened for this package,
                            // pointed at the channel whose id comes from the string resource.
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(
                                    Settings.EXTRA_APP_PACKAGE,
                                    applicationContext?.packageName
                                )
                                .putExtra(
                                    Settings.EXTRA_CHANNEL_ID,
                                    applicationContext?.resources?.getString(com.jalvovex.core.R.string.core_notification_channel_id)
                                )
                            startActivity(intent)
                        } else {
                            // Before API 26 the same action is sent as a plain string, and the
                            // package name and uid are passed as extras.
                            val intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", applicationContext?.packageName)
                            intent.putExtra("app_uid", applicationContext?.applicationInfo!!.uid)
                            startActivity(intent)
                        }
                    }
                    .setNegativeButton("Dismiss") { dialog: DialogInterface, which ->
                        SharedPrefs.setShouldReceivePush(false, applicationContext)
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // Declining turns off the shown flag, so whatever reads it can treat the request as not
        // yet accepted. It also tells the server to drop this device.
        findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            SharedPrefs.setIsPushDialogShown(false, applicationContext)
            // This may be null or blank if no registration has completed, and then unregister
            // returns without any network call.
            var deviceId = NonPersistantPrefs.getDeviceInfoId(applicationContext)
            unregister(deviceId, applicationContext)
            setResult(RESULT_OK)
            finish()
        }

    }

    companion object {
        @JvmStatic
        fun createDeviceInfo(token: String?, applicationContext: Context): DeviceInfo {
            val info = DeviceInfo()
            info.deviceID = token
            info.user_ID =
                LocalAccountAccessor(applicationContext).currentAccount?.empId
            info.isEnabled = true
            info.deviceInfo_ID = UUID.randomUUID().toString()
            info.deviceType = 1
            info.myState = Enums.MyState.getCode(Enums.MyState.New)
            return info
        }

        @JvmStatic
        fun unregister(deviceInfoId: String?, applicationContext: Context) {
            // Sends a DELETE with no body to the id-suffixed path. For example, id "abc" targets
            // base + "/api/DeviceInfo/UnRegisterDevice/abc".
            object :
                ThrowableAsyncTask<Void?, Void?, Void?>() {
                override fun doInBackgroundWithException(vararg voids: Void?): Void? {

                    if (deviceInfoId.isNullOrBlank()) {
                        return null
                    }

                    // Each listed exception is printed and swallowed, so control falls through to
                    // the normal null return instead of propagating.
                    try {
                        CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(
                                applicationContext,
                                false
                            )
                                    + "/api/DeviceInfo/UnRegisterDevice/" + deviceInfoId
                                    ,
                            applicationContext, null, Object::class.java, "DELETE", false, false,null
                        )
                    } catch (e: IOGeneralException) {
                        e.printStackTrace()
                    } catch (e: UnauthorizedException) {
                        e.printStackTrace()
                    } catch (e: NotFound404Exception) {
                        e.printStackTrace()
                    } catch (e: ServerException) {
                        e.printStackTrace()
                    } catch (e: TimeoutException) {
                        e.printStackTrace()
                    } catch (e: DeniedByServerException) {
                        e.printStackTrace()
                    } catch (e: ExpectationFailedException) {
                        e.printStackTrace()
                    }
                    return null
                }

                override fun onPostExecute(e: Exception?, v: Void?) {
                    // The saved token and device id are wiped only when no exception is passed in.
                    // Otherwise the stored values remain for a later attempt.
                    if (e == null) {
                        //unregistered from server
                        NonPersistantPrefs.setFirebaseToken("", applicationContext)
                        NonPersistantPrefs.setDeviceInfoId("", applicationContext)
                    }
                }
            }.execute()
        }

        @JvmStatic
        fun register(token: String?, applicationContext: Context) {
            val info: DeviceInfo = createDeviceInfo(token, applicationContext)
            val mapper = ObjectMapper()
            // Null fields are left out of the JSON. For example, with no signed-in account the
            // body has no user_ID key.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            // If serialization throws, s stays null and the POST below still goes out with a null
            // body.
            var s: String? = null
            try {
                s = mapper.writeValueAsString(info)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }
            // The background step returns the server's DeviceInfo. Any other kind of response, or
            // a swallowed exception, becomes null, and the completion step then changes nothing.
            object : ThrowableAsyncTask<Void?, Void?, DeviceInfo?>() {
                override fun doInBackgroundWithException(vararg voids: Void?): DeviceInfo? {
                    try {
                        val o: Any? = CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                                    + "/api/DeviceInfo/RegisterDevice", applicationContext,
                            s,
                            DeviceInfo::class.java, "POST", false, false,null
                        )
                        // The response is passed through only when it is already a DeviceInfo. Any
                        // other object turns into null.
                        return if (o is DeviceInfo) {
                            (o as DeviceInfo?)
                        } else null
                    } catch (e: IOGeneralException) {
                        e.printStackTrace()
                    } catch (e: UnauthorizedException) {
                        e.printStackTrace()
                    } catch (e: NotFound404Exception) {
                        e.printStackTrace()
                    } catch (e: ServerException) {
                        e.printStackTrace()
                    } catch (e: TimeoutException) {
                        e.printStackTrace()
                    } catch (e: DeniedByServerException) {
                        e.printStackTrace()
                    } catch (e: ExpectationFailedException) {
                        e.printStackTrace()
                    }
                    return null
                }

                override fun onPostExecute(e: Exception?, v: DeviceInfo?) {
                    // The ids saved here are the ones the server returned, not the local ones. The
                    // Cancel button later reads this saved deviceInfo_ID to unregister.
                    if (e == null && v != null) {
                        //registered
                        SharedPrefs.setIsPushDialogShown(true, applicationContext)
                        NonPersistantPrefs.setFirebaseToken(v.deviceID, applicationContext)
                        NonPersistantPrefs.setDeviceInfoId(v.deviceInfo_ID, applicationContext)
                        // The push preference follows the notification switch as it is when the
                        // reply arrives, which may be after the user returns from the settings
                        // screen.
                        if (NotificationManagerCompat.from(applicationContext)
                                .areNotificationsEnabled()
                        ) {
                            SharedPrefs.setShouldReceivePush(true, applicationContext)
                        } else {
                            SharedPrefs.setShouldReceivePush(false, applicationContext)
                        }
                    }
                }
            }.execute()
        }

        /**
         * Unlike register, this function catches none of these exceptions, so every network
         * failure goes straight to the caller.
         */
        @Throws(
            DeniedByServerException::class,
            ExpectationFailedException::class,
            IOGeneralException::class,
            NotFound404Exception::class,
            ServerException::class,
            TimeoutException::class,
            UnauthorizedException::class
        )
        @JvmStatic
        fun updateDeviceTokenInfo(token: String?, applicationContext: Context): DeviceInfo? {
            val info: DeviceInfo = createDeviceInfo(token, applicationContext)
            val mapper = ObjectMapper()
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            var s: String? = null
            try {
                // As in register, a serialization failure is only printed and leaves s null for
                // the request.
                s = mapper.writeValueAsString(info)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }
            val o: Any? = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                        + "/api/DeviceInfo/RegisterDevice", applicationContext, s,
                DeviceInfo::class.java, "POST", false, false,null
            )
            // A response that is not a DeviceInfo yields null rather than an error.
            return if (o is DeviceInfo) {
                o as DeviceInfo?
            } else null
        }
    }
}
