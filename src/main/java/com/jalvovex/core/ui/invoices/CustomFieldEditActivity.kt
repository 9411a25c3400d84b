/*
 * Hosts CustomFieldFragment for one entity and saves the edited fields in one batch request.
 * onCreate reads the entity id and module from the intent and adds the fragment. The fragment
 * reports edits through onCustomFieldInteraction, which rebuilds customFieldModels. The save menu
 * item turns that list into JSON off the main thread and sends it with PUT to the batch-update
 * endpoint while a progress dialog shows. The activity finishes on a non-null response or on an
 * exception, but stays open with a message when the response is null.
 */
package com.jalvovex.core.ui.invoices

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.customfields.CustomFieldFragment
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomFieldEditActivity : AppCompatActivity(), OnCustomFieldInteractionListener {

    private var myLoadingDialog: ProgressDialog? = null
    private var entityID: String? = ""
    /**
     * Holds only what the fragment last reported. It stays empty until the first report, so saving
     * before any edit sends an empty JSON array.
     */
    private var customFieldModels = arrayListOf<CustomFieldModel>()

    private lateinit var module: Enums.ModuleNames
    override fun onCustomFieldInteraction(updatedCustomFieldArray: ArrayList<CustomFieldFullObject>) {

        // The list is replaced, not appended to, so each report fully decides what gets saved.
        // Entries whose customField is null are dropped, and each kept entry is stamped with this
        // activity's entityID.
        customFieldModels = arrayListOf<CustomFieldModel>()

        for (customFieldFullObject in updatedCustomFieldArray) {
            customFieldFullObject.customField?.entity_ID = entityID
            customFieldFullObject.customField?.let { customFieldModels.add(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_custom_field_edit)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Gives null when the extra is absent, overwriting the field's initial empty string.
        entityID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // The cast throws when the extra is missing or has another type, since module is a
        // non-null lateinit.
        module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames

        val tag = CustomFieldFragment::class.java.name
        // Adds the fragment only when no fragment with this tag is on the back stack already, so a
        // second instance is not stacked.
        if (!Utils.isFragmentInBackstack(supportFragmentManager, tag)) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.newInstance(module, entityID, true), tag)
                    .addToBackStack(tag).commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.employee_activity_save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        if (item.itemId == R.id.employee_save_menu_item) {

            CoroutineScope(Dispatchers.IO).launch {
                // The connectivity check and the request run on the IO dispatcher. Every UI change
                // is posted back with runOnUiThread.
                if (Utils.isInternetAvailablity(this@CustomFieldEditActivity)) {
                    runOnUiThread { showProgressDialog() }

                    val objectMapper = ObjectMapper()
                    var jsonString = ""

                    try {
                        // If serialization throws, the request still goes out with jsonString
                        // unchanged from its initial value.
                        jsonString = objectMapper.writeValueAsString(customFieldModels)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                    }

                    withContext(Dispatchers.IO) {
                        try {
                            // The body is parsed as an array of CustomFieldModel. Only whether the
                            // result is null decides success, not its contents.
                            val customFields = CoreNetworkUtils().post(
                                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//CustomField/BatchUpdate",
                                applicationContext, jsonString, Array<CustomFieldModel>::class.java,
                                "PUT", false, false, null)

                            if (customFields != null) {
                                finish()
                                runOnUiThread {
                                    Toast.makeText(applicationContext, "Custom Fields saved successfully ", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                runOnUiThread {
                                    myLoadingDialog?.dismiss()
                                    Toast.makeText(applicationContext, "Custom Fields could not be saved", Toast.LENGTH_SHORT).show()
                                }
                            }

                        } catch (e: Exception) {
                            // An exception closes the screen just like success does. The toast
                            // shows the exception's message.
                            finish()
                            runOnUiThread {
                                Toast.makeText(applicationContext, e.message, Toast.LENGTH_SHORT).show()
                            }
                            e.printStackTrace()
                        }
                    }

                } else {
                    runOnUiThread {
                        Snackbar.make(findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Returns false even for the save item, because the save carries on in the coroutine after
        // this method returns.
        return false
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Each call builds a new dialog and overwrites the reference, so only the latest dialog can be
     * dismissed on a null response.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Saving.")
        myLoadingDialog!!.show()
    }

}
