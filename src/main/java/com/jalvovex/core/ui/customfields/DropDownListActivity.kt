/*
 * Shows a pickable list of custom field values and returns the chosen one to the calling activity.
 * onCreate reads the request body, key, combo flag and field model from the intent, then starts
 * one of two AsyncTasks: a GET of combo values for the field, or a POST of the body for custom
 * list line items. Each task maps its results into KeyValueModel rows on the main thread and
 * installs a DropdownListRecyclerViewAdapter, which is given this activity as its listener. A
 * combo pick finishes with result code -99 and a list pick with RESULT_OK.
 */
package com.jalvovex.core.ui.customfields

import android.app.Activity
import android.content.Intent
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.model.CustomFieldDetail
import com.jalvovex.core.model.CustomListLineItemModel
import com.jalvovex.core.model.KeyValueModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

import java.util.ArrayList
import java.util.Arrays

class DropDownListActivity : AppCompatActivity(), OnListInteractionListener {

    lateinit var toolbar: Toolbar
    /**
     * Returned unchanged to the caller when a list item is picked.
     */
    private var key: String? = null
    /**
     * Request payload sent by both tasks, including the combo GET.
     */
    private var body: String? = null
    private var isCombo: Boolean = false
    private var customFieldDetailModel: CustomFieldDetail? = null

    /**
     * The picked string goes back under the GUID key and the field model as a Parcelable, unlike
     * list picks, which return the stored key there.
     */
    override fun onListComboFragmentInteraction(data: String, customFieldModel: CustomFieldDetail) {
        val returnIntent = Intent()
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_VALUE", customFieldModel as Parcelable)
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", data)
        // -99 is neither RESULT_OK nor RESULT_CANCELED, so the caller has to check for it to tell
        // a combo pick apart from a list pick.
        setResult(-99, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list)
        toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        body = intent.getStringExtra("com.jalvovex.core.ui.KEY_FILTER")
        key = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        isCombo = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_BOOLEAN", false)
        customFieldDetailModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
        // Example: a caller that sets the boolean extra to true gets combo values for the field
        // model's ID; one that leaves it out gets line items for the posted body.
        if (isCombo) {
            GetComboDropDownList().execute()
        } else {
            GetDropDownList().execute()
        }
    }


    override fun onResume() {
        super.onResume()
        // Set in onResume, so the title is reapplied each time the activity returns to the
        // foreground.
        toolbar.title = "Items"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up arrow takes the same path as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * No result is set on this path, so the caller receives RESULT_CANCELED.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onListFragmentInteraction(value: CustomListLineItemModel) {
        val returnIntent = Intent()
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_VALUE", value)
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", key)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    inner class GetComboDropDownList : AsyncTask<Void, Void, List<KeyValueModel>?>() {
        /**
         * Runs off the main thread; any of the listed errors is only logged and yields null, just
         * as a null reply does.
         */
        override fun doInBackground(vararg param: Void): List<KeyValueModel>? {
            val web = CoreNetworkUtils()
            try {

                // Appends the field model's customField_ID to the combo values path and expects an
                // array of KeyValueModel.
                val list = web.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//CustomField/GetComboValues/" + customFieldDetailModel?.customField_ID, applicationContext, body, Array<KeyValueModel>::class.java, "GET", false, false, null)
                @Suppress("UNCHECKED_CAST")
                return if (list != null) Arrays.asList(*(list as Array<KeyValueModel>)) else null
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

        /**
         * Runs on the main thread. Each row takes the server value as both key and value, so the
         * server key is dropped: an element with key "1" and value "Red" becomes a row with key
         * "Red" and value "Red". A null result yields an adapter with no rows.
         */
        override fun onPostExecute(result: List<KeyValueModel>?) {
            val items = ArrayList<KeyValueModel>()
            if (result != null) {
                for (k in result) {
                    val model = KeyValueModel()
                    model.key = k.value
                    model.value = k.value
                    items.add(model)
                }
            }

            val recyclerView: RecyclerView = findViewById<View>(com.bqecore.R.id.list) as RecyclerView

            val context = applicationContext
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Combo mode passes null in place of raw line items, so only the mapped rows and the
            // field model describe each choice.
            findViewById<RecyclerView>(com.bqecore.R.id.list).adapter = DropdownListRecyclerViewAdapter(applicationContext, items, this@DropDownListActivity, null, this@DropDownListActivity.isCombo, this@DropDownListActivity.customFieldDetailModel)
        }
    }

    inner class GetDropDownList : AsyncTask<Void, Void, List<CustomListLineItemModel>?>() {
        override fun doInBackground(vararg param: Void): List<CustomListLineItemModel>? {
            val web = CoreNetworkUtils()
            try {
                // POSTs the body from the intent and expects an array of CustomListLineItemModel.
                val list = web.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//CustomList/CustomListLineItems", applicationContext, body, Array<CustomListLineItemModel>::class.java, "POST", false, false, null)
                @Suppress("UNCHECKED_CAST")
                return if (list != null) Arrays.asList(*(list as Array<CustomListLineItemModel>)) else null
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

        override fun onPostExecute(result: List<CustomListLineItemModel>?) {

            // Each line item's ID becomes the row key and its description the row value: ID "A1"
            // with description "Travel" becomes key "A1", value "Travel". A null result yields an
            // empty list.
            val items = ArrayList<KeyValueModel>()
            if (result != null) {
                for (k in result) {
                    val model = KeyValueModel()
                    model.key = k.customListDetail_ID
                    model.value = k.description
                    items.add(model)
                }
            }

            val recyclerView: RecyclerView = findViewById<View>(com.bqecore.R.id.list) as RecyclerView

            val context = applicationContext
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Also passes the raw result, which may be null, next to the mapped rows, along with
            // the combo flag and field model.
            findViewById<RecyclerView>(com.bqecore.R.id.list).adapter = DropdownListRecyclerViewAdapter(applicationContext, items, this@DropDownListActivity, result, this@DropDownListActivity.isCombo, this@DropDownListActivity.customFieldDetailModel)
        }
    }
}
