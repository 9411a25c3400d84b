/*
 * Hosts a CustomFieldFragment for one invoice, named by an intent extra, and saves the fields
 * edited in it. The fragment reports each edit through onCustomFieldInteraction, which rebuilds
 * customFieldModels. The save menu item reads that list, serializes it with Jackson and sends it
 * as a PUT batch update from a coroutine on the IO dispatcher. UI work from that coroutine is
 * posted with runOnUiThread. If the callback never fires before save, the list saved is the empty
 * one created at construction.
 */
package com.jalvovex.core.ui.invoices

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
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

class InvoiceCustomFieldEditActivity : AppCompatActivity(), OnCustomFieldInteractionListener {
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent.
     */
    private var entityID: String? = ""
    /**
     * Holds only the fields from the latest callback, because each callback replaces the whole
     * list.
     */
    private var customFieldModels: ArrayList<CustomFieldModel> = ArrayList()

    /**
     * Example: three entries, one with a null customField, give a list of two, each stamped with
     * this invoice's entityID.
     */
    override fun onCustomFieldInteraction(updatedCustomFieldArray: ArrayList<CustomFieldFullObject>) {
        customFieldModels = ArrayList()
        for (fullCustom in updatedCustomFieldArray) {
            val customField = fullCustom.customField
            // The safe call makes the stamp a no-op for null entries, which the check below then
            // drops.
            customField?.entity_ID = entityID
            if (fullCustom.customField != null)
                customFieldModels.add(fullCustom.customField)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_custom_field_edit)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        entityID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        val fragmentTag: String = CustomFieldFragment::class.java.name
        // After recreation the fragment manager restores the fragment itself, so this check keeps
        // a second copy from being added.
        val isFragmentInBackstack: Boolean = Utils.isFragmentInBackstack(
            supportFragmentManager,
            fragmentTag
        )

        if (!isFragmentInBackstack) {
            // The class-name tag used here is the one isFragmentInBackstack searches for, and
            // commitAllowingStateLoss lets the commit go through even after state was saved.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.frameLayoutCustomFields,
                    CustomFieldFragment.newInstance(Enums.ModuleNames.Invoice, entityID, true),
                    fragmentTag
                )
                .addToBackStack(fragmentTag)
                .commitAllowingStateLoss()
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
        } else if (item.itemId == R.id.employee_save_menu_item) {
            // Each tap starts a new scope, so two quick taps send two requests, and the work is
            // not cancelled when the activity finishes.
            CoroutineScope(Dispatchers.IO).launch {
                if (Utils.isInternetAvailablity(this@InvoiceCustomFieldEditActivity)) {
                    runOnUiThread { showProgressDialog() }
                    // If serialization throws, the stack trace is printed and this initial value
                    // is what gets posted.
                    var jsonArrayString = ""
                    val mapper = ObjectMapper()
                    try {
                        jsonArrayString = mapper.writeValueAsString(customFieldModels)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                    }
                    withContext(Dispatchers.IO) {
                        try {
                            val networkUtils = CoreNetworkUtils()
                            // The body is sent with method PUT, and the reply is read as an array
                            // of CustomFieldModel.
                            val response = networkUtils.post(
                                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//CustomField/BatchUpdate",
                                applicationContext,
                                jsonArrayString,
                                Array<CustomFieldModel>::class.java,
                                "PUT",
                                false,
                                false,
                                null
                            )
                            // A null response dismisses the dialog and shows a message; the screen stays open.
                            if (response != null) {
                                // finish is called from the IO thread. The toast uses the
                                // application context, so it still shows after the screen closes.
                                finish()
                                runOnUiThread {
                                    Toast.makeText(
                                        applicationContext,
                                        "Custom Fields saved successfully ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                runOnUiThread {
                                    // Only this path dismisses the dialog, so the user can stay on
                                    // the screen and retry.
                                    myLoadingDialog?.dismiss()
                                    Toast.makeText(
                                        applicationContext,
                                        "Custom Fields could not be saved",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from the request closes the screen and shows the
                            // exception message in a toast.
                            finish()
                            runOnUiThread {
                                Toast.makeText(
                                    applicationContext,
                                    e.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            e.printStackTrace()
                        }
                    }
                } else
                    runOnUiThread {
                        // When offline, no dialog is shown and nothing is sent; only the snackbar
                        // appears.
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            R.string.offline_message,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
            }
        }
        // Only the home item returns true; the save item and all others fall through to false.
        return false
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * A new non-cancelable, indeterminate dialog is created on every call. It stays up until
     * dismissed or the activity ends.
     */
    fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Saving.")
        myLoadingDialog!!.show()
    }
}
