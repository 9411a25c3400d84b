/*
 * Sends an edited dashboard widget to the server in the background and reports the result in a
 * toast. updateWidget first checks connectivity. When online, it runs an AsyncTask: onPreExecute
 * shows a cancelable progress dialog on the UI thread, doInBackground turns the widget into JSON
 * with Jackson and sends it as a PUT, and onPostExecute shows the returned text and closes the
 * dialog. The background step turns each listed network exception into its message, so the toast
 * shows either the success text or that message.
 */
package com.jalvovex.core.ui.dashboard

import android.app.ProgressDialog
import android.content.Context
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.widget.Toast
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

fun updateWidget(widget: Widget, context: Context){
    if (Utils.isInternetAvailablity(context)) {
        // The three overrides run in order, so refreshDialog is set in onPreExecute before
        // onPostExecute dismisses it.
        object : AsyncTask<Void?, Void?, String?>() {
            private lateinit var refreshDialog: ProgressDialog

            override fun onPreExecute() {
                super.onPreExecute()
                refreshDialog = ProgressDialog(context)
                refreshDialog.isIndeterminate = true
                refreshDialog.setCancelable(true)
                refreshDialog.setMessage("Updating fields.")
                refreshDialog.show()
            }

            override fun doInBackground(vararg params: Void?): String? {
                var output: String? = null
                var body: String? = null
                val jsonConverterObjectMaper = ObjectMapper()
                try {
                    // If serialization throws, body stays null and the request below is still sent
                    // with it.
                    body = jsonConverterObjectMaper.writeValueAsString(widget)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
                val coreNetworkUtils = CoreNetworkUtils()
                try {
                    // The response is parsed as Any and its return value is ignored; only whether
                    // the call throws decides what the user sees.
                    coreNetworkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(
                            context,
                            false
                        ) + "/api//Dashboard/PutDashboardWidget/",
                        context,
                        body,
                        Any::class.java,
                        "PUT",
                        true,
                        true,
                        null
                    )
                    // Reached only when post returns without throwing one of the caught
                    // exceptions.
                    output = "Updated successfully"
                } catch (ex: IOGeneralException) {
                    ex.printStackTrace()
                    output = ex.message
                } catch (ex: UnauthorizedException) {
                    ex.printStackTrace()
                    output = ex.message
                } catch (ex: NotFound404Exception) {
                    ex.printStackTrace()
                    output = ex.message
                } catch (ex: ServerException) {
                    ex.printStackTrace()
                    output = ex.message
                } catch (ex: TimeoutException) {
                    ex.printStackTrace()
                    output = ex.message
                } catch (ex: DeniedByServerException) {
                    ex.printStackTrace()
                    output = ex.message
                } catch (ex: ExpectationFailedException) {
                    ex.printStackTrace()
                    output = ex.message
                }

                return output
            }

            override fun onPostExecute(result: String?) {
                // Runs on the UI thread with whatever text doInBackground returned, success or
                // error message.
                Toast.makeText(context, result, Toast.LENGTH_LONG).show()
                refreshDialog.dismiss()
            }
        }.execute()
    } else {
        // The offline path makes no request and shows no progress dialog.
        Toast.makeText(context, "You are offline", Toast.LENGTH_SHORT).show()
    }
}
