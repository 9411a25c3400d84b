/*
 * Uploads one changed global setting to the server off the main thread, then applies the server's
 * reply to the local settings. startActionUpdate must run first, because it records the listener
 * in the companion and packs the group name, field name and value into an intent. onHandleIntent
 * unpacks them and calls handleActionUpdate. That method fetches the group's current model, swaps
 * in the one field as JSON, sends the whole object back with PUT and hands the returned model to
 * the matching settings utility. The outcome reaches the listener as a success or a failed
 * callback.
 */
package com.jalvovex.core.poseidon.sync.uploadsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.jalvovex.core.global.URLUtils
import com.jalvovex.core.global.setting.accountingsetting.AccountingSettingUtils
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingUtils
import com.jalvovex.core.global.setting.userinterfacesetting.UserInterfaceSettingUtils
import com.jalvovex.core.model.auxilary.auth.settings.AccountingSetting
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel
import com.jalvovex.core.model.auxilary.auth.settings.TimeExpenseSetting
import com.jalvovex.core.model.auxilary.auth.settings.UserInterfaceSetting
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.setting.SettingsFragment
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * A [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
class GlobalSettingSyncUploadIntentService : IntentService("GlobalSettingSyncUploadIntentService") {
    /**
     * Callback pair the service reports to. Both receive a message: fixed text on success, or the
     * exception text on failure. They are called from the service's worker thread, not the main
     * thread.
     */
    interface OnGlobalSettingUploadListener {
        fun onGlobalSettingUploadSuccess(err: String)
        fun onGlobalSettingUploadFailed(err: String)
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Non-null assertion: an intent with no extras throws here, outside the try below, so
            // the listener is not called.
            val bundle = intent.extras!!
            // Read untyped from the bundle because startActionUpdate may store a Boolean, String,
            // Int or Double. For any other type no value extra exists and this is null.
            val value = bundle[KEY_SETTING_VALUE]
            val name = intent.getStringExtra(KEY_SETTING_NAME)
            val prefName = intent.getStringExtra(KEY_PREF_NAME)
            val action = intent.action
            // Only the update action is handled. Any other action is ignored without a callback,
            // and a null action throws before the try.
            if (action!!.equals(ACTION_UPDATE, ignoreCase = true)) {
                try {
                    handleActionUpdate(
                        prefName,
                        name,
                        value
                    )
                    listener.onGlobalSettingUploadSuccess("Settings updated successfully.")
                } catch (e: Exception) {
                    // Any exception from the fetch, the JSON merge, the PUT or the local handoff
                    // lands here. The message falls back to toString when the exception has no
                    // localized message.
                    listener.onGlobalSettingUploadFailed(e.localizedMessage ?: e.toString())
                }
            }
        }
    }

    /**
     * Handle action update in the provided background handler with the provided
     * parameters.
     */
    private fun handleActionUpdate(
        prefName: String?,
        settingName: String?,
        settingValue: Any?
    ) {
        // Holds first the fetched settings object, then the object returned by the PUT.
        var `object`: Any?
        val updated: Any?
        val mapper = ObjectMapper()
        // Null fields are left out when the fetched object is turned into a tree below.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

        `object`  = try {
            // Fetches the current settings group from the core base URL plus the group's component
            // path, with no body. The HTTP method comes from the globalsettings lookup.
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(
                    applicationContext,
                    false
                ) + URLUtils.getGlobalSettingComponentGetUrl(
                    prefName
                ),
                applicationContext, null,
                URLUtils.getGlobalSettingModelTobeUpdated(prefName),
                URLUtils.getHTTPMethod("com.jalvovex.core.authority.globalsettings"), true, false,
                null
            )
        } catch (e: IOGeneralException) {
            // Each known network failure is thrown again as the same type carrying only its
            // message, so onHandleIntent reports it as a failure.
            throw IOGeneralException(e.message)
        } catch (e: UnauthorizedException) {
            throw UnauthorizedException(e.message)
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(
                e.message
            )
        } catch (e: ServerException) {
            throw ServerException(e.message)
        } catch (e: TimeoutException) {
            throw TimeoutException(e.message)
        }
        // A missing response becomes an IOGeneralException so the failure callback fires.
        if (`object` == null) {
            throw IOGeneralException("Illegal state")
        }
        // The fetched model must serialize to a JSON object, because the tree is cast to
        // ObjectNode just below.
        val node: JsonNode = mapper.valueToTree(`object`)

        val objectMapper = ObjectMapper()
        // Converts the plain value into a JSON node, e.g. true becomes a boolean node and 3 a
        // number node. That node then replaces the field named settingName, or adds it if absent.
        val newFieldValueToPut = objectMapper.convertValue(settingValue, JsonNode::class.java)
// Replace old with new
        (node as ObjectNode).replace(settingName, newFieldValueToPut)

        try {
            // Sends the whole merged object, not only the changed field, as the body of a PUT to
            // the group's put URL.
            `object`  = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(
                    applicationContext,
                    false
                ) + URLUtils.getGlobalSettingPutUrl(
                    prefName
                ),
                applicationContext, node.toString(),
                URLUtils.getGlobalSettingModelTobeUpdated(prefName),
                "PUT", false, false,
                null
            )
        } catch (e: IOGeneralException) {
            throw IOGeneralException(e.message)
        } catch (e: UnauthorizedException) {
            throw UnauthorizedException(e.message)
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(
                e.message
            )
        } catch (e: ServerException) {
            throw ServerException(e.message)
        } catch (e: TimeoutException) {
            throw TimeoutException(e.message)
        }
        if (`object` == null) {
            throw IOGeneralException("Activity has been deleted on server")
        }
        updated = `object`
        // A fresh model with only the one group filled in is passed to that group's setter utility
        // with the application context.
        var globalSettingsModel = GlobalSettingsModel()
        // Group names other than the three below match no branch, so the server update stands but
        // nothing is set locally. Each cast assumes the PUT result is already that group's model
        // type; otherwise it throws ClassCastException, which reaches the failure callback.
        when (prefName) {
            "UserInterfaceSetting" -> {
                globalSettingsModel.userInterfaceSetting = updated as UserInterfaceSetting
                UserInterfaceSettingUtils.setUserInterfaceSettings(
                    globalSettingsModel,
                    applicationContext
                )
            }
            "AccountingSetting" -> {
                globalSettingsModel.accountingSetting = updated as AccountingSetting
                AccountingSettingUtils.setAccountingSettings(
                    globalSettingsModel,
                    applicationContext
                )
            }
            "TimeExpenseSetting" -> {
                globalSettingsModel.timeExpenseSetting = updated as TimeExpenseSetting
                TimeExpenseSettingUtils.setTimeExpenseSettings(
                    globalSettingsModel,
                    applicationContext
                )
            }
        }
    }

    companion object {
        /**
         * Shared by every queued request and set by startActionUpdate. Reading it before any start
         * call throws, and a later start replaces the listener for requests still queued.
         */
        internal lateinit var listener: OnGlobalSettingUploadListener
        private const val ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE"
        private const val KEY_PREF_NAME = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_PREF_NAME"
        private const val KEY_SETTING_NAME =
            "com.jalvovex.core.poseidon.sync.uploadsync.KEY_SETTING_NAME"
        private const val KEY_SETTING_VALUE =
            "com.jalvovex.core.poseidon.sync.uploadsync.KEY_SETTING_VALUE"

        /**
         * Starts this service to perform action update with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionUpdate(
            context: Context,
            act: SettingsFragment,
            prefName: String,
            settingName: String,
            settingValue: Any
        ) {
            // The fragment must implement OnGlobalSettingUploadListener, or this cast throws
            // before the service starts.
            listener = act as OnGlobalSettingUploadListener
            val intent = Intent(context, GlobalSettingSyncUploadIntentService::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra(KEY_PREF_NAME, prefName)
            intent.putExtra(KEY_SETTING_NAME, settingName)
            // Only these four types are put into the intent. A Long or Float, for example, sends
            // no value extra, so the handler receives a null value for the field.
            if (settingValue is Boolean) {
                intent.putExtra(
                    KEY_SETTING_VALUE,
                    settingValue
                )
            } else if (settingValue is String) {
                intent.putExtra(
                    KEY_SETTING_VALUE,
                    settingValue
                )
            } else if (settingValue is Int) {
                intent.putExtra(
                    KEY_SETTING_VALUE,
                    settingValue.toInt()
                )
            } else if (settingValue is Double) {
                intent.putExtra(
                    KEY_SETTING_VALUE,
                    settingValue.toDouble()
                )
            }
            // Requests are queued and handled one at a time on the service's worker thread.
            context.startService(intent)
        }
    }
}
