/*
 * Lets a developer choose which backend the app talks to, using a row of selectable chips and an
 * optional free-text URL field. Each chip's click listener repaints the chips to highlight one of
 * them. It then either sets flags in NonPersistantPrefs and starts HostUriFetchIntentService, or
 * writes a fixed URL into both SharedPrefs host slots, and closes the screen. The developer chip
 * instead reveals the URL field and, through a menu rebuild, the save item, which copies the
 * field's text into both host slots. A local broadcast receiver registered in onCreate refills the
 * field from SharedPrefs when either of two URL actions arrives.
 */
package com.jalvovex.core.ui.authentication.developersetting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.authentication.HostUriFetchIntentService

class DeveloperSettingActivity : AppCompatActivity() {

    /**
     * Nullable and assigned in onCreate. Its visibility is the state that onPrepareOptionsMenu
     * reads to decide whether the save item is shown, which is why the chip listeners call
     * invalidateOptionsMenu.
     */
    private var editTextCustomUrl: EditText? = null
    /**
     * One receiver per activity instance. Because it is an inner class, it writes into this
     * activity's URL field, and onCreate registers it for both URL actions.
     */
    internal var hostUrlBroadcastReciever = HostUrlBroadcastReciever()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_setting)
        setSupportActionBar(findViewById<Toolbar>(com.bqecore.R.id.toolbar))

        // The filter lists the same two action strings that HostUrlBroadcastReciever.onReceive
        // compares against. An action added here without a matching branch there would be
        // delivered and then ignored.
        val filter = BroadcastUtils.buildIntentFilter(
                arrayListOf("com.jalvovex.core.ui.authentication.action.BROADCAST_LOCAL_URL_ACTION", "com.jalvovex.core.ui.authentication.action.BROADCAST_PROD_URL_ACTION"))

        // Registering through LocalBroadcastManager means only broadcasts sent in-process through
        // the same manager instance reach the receiver.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(hostUrlBroadcastReciever, filter)

        // There are seven chip layouts. Each listener sets the background of the chips it touches
        // one by one, so adding a chip means editing every listener.
        val sxrServer = findViewById<LinearLayout>(R.id.sxrServer)
        val sandBoxServer = findViewById<LinearLayout>(R.id.sandBoxServer)
        val productionServer = findViewById<LinearLayout>(R.id.productionServer)
        val hotfixServer = findViewById<LinearLayout>(R.id.hotfixServer)
        val developerServer = findViewById<LinearLayout>(R.id.developerServer)
        val mdcServer = findViewById<LinearLayout>(R.id.mdcServer)
        val sandboxFeatureServer = findViewById<LinearLayout>(R.id.sandboxFeature)


        editTextCustomUrl = findViewById(R.id.editTextCustomUrl)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Local path: sets only the local flag to true, then calls startActionFetchUrl, a
        // different service entry point from the one the sandbox and production chips use.
        sxrServer.setOnClickListener {
            invalidateOptionsMenu()
            editTextCustomUrl?.visibility = View.GONE
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            NonPersistantPrefs.setLocal(true, applicationContext)
            HostUriFetchIntentService.startActionFetchUrl(applicationContext)
            Toast.makeText(applicationContext, "sxr server selected", Toast.LENGTH_LONG).show()
            finish()
        }

        // Sandbox path sets only the sandboxed flag and leaves the local flag as it was. The
        // production chip is the only one that clears both flags.
        sandBoxServer.setOnClickListener {
            invalidateOptionsMenu()
            editTextCustomUrl?.visibility = View.GONE
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            NonPersistantPrefs.setSandboxed(true, applicationContext)
            HostUriFetchIntentService.startActionFetch(applicationContext)
            Toast.makeText(applicationContext, "sandbox server selected", Toast.LENGTH_LONG).show()
            finish()
        }

        productionServer.setOnClickListener {
            invalidateOptionsMenu()
            editTextCustomUrl?.visibility = View.GONE
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            // Both flags are cleared before the fetch starts. This is the only place on this
            // screen that turns either flag off.
            NonPersistantPrefs.setLocal(false, applicationContext)
            NonPersistantPrefs.setSandboxed(false, applicationContext)
            HostUriFetchIntentService.startActionFetch(applicationContext)
            Toast.makeText(applicationContext, "production  server selected", Toast.LENGTH_LONG).show()
            finish()
        }
        // The fixed-address chips (hotfix, MDC, sandbox feature) skip the fetch service. They
        // write the same literal URL into both host slots, then echo slot 1 back into the field
        // just before finishing.
        hotfixServer.setOnClickListener {
            invalidateOptionsMenu()
            editTextCustomUrl?.visibility = View.GONE
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            SharedPrefs.setHostUri1("http://172.16.179.21/hostapi/", applicationContext)
            SharedPrefs.setHostUri2("http://172.16.179.21/hostapi/", applicationContext)
            editTextCustomUrl?.setText(SharedPrefs.getHostUri1(applicationContext))
            Toast.makeText(applicationContext, "hotfix server selected", Toast.LENGTH_LONG).show()
            finish()
        }
        // This is the only chip that neither saves nor finishes. It shows the URL field with a
        // default address, so the menu rebuild requested on the next line lets
        // onPrepareOptionsMenu display the save item.
        developerServer.setOnClickListener {
            invalidateOptionsMenu()
            editTextCustomUrl?.visibility = View.VISIBLE
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            // Nothing is persisted here. The text reaches SharedPrefs only when the save item is
            // tapped in onOptionsItemSelected.
            editTextCustomUrl?.setText("http://192.168.13.65/HostApi/")
        }

        mdcServer.setOnClickListener {
            invalidateOptionsMenu()
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            SharedPrefs.setHostUri1("http://172.16.176.2/hostapi/", applicationContext)
            SharedPrefs.setHostUri2("http://172.16.176.2/hostapi/", applicationContext)
            editTextCustomUrl?.setText(SharedPrefs.getHostUri1(applicationContext))
            Toast.makeText(applicationContext, "MDC server selected", Toast.LENGTH_LONG).show()
            finish()
        }

        // Writes a fixed https URL into both host slots, following the same steps as the MDC chip.
        sandboxFeatureServer.setOnClickListener {
            invalidateOptionsMenu()
            mdcServer.background = applicationContext.resources.getDrawable(R.drawable.round_bell_image_background)
            developerServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sandBoxServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            sxrServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            hotfixServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            productionServer.background = applicationContext.resources.getDrawable(R.drawable.chip_background)
            SharedPrefs.setHostUri1("https://sandbox-feature.example/hostapi-feature/", applicationContext)
            SharedPrefs.setHostUri2("https://sandbox-feature.example/hostapi-feature/", applicationContext)
            editTextCustomUrl?.setText(SharedPrefs.getHostUri1(applicationContext))
            Toast.makeText(applicationContext, "Sandbox Feature server selected", Toast.LENGTH_LONG).show()
            finish()
        }
    }
    /**
     * Inflates the menu containing the save item, whose visibility onPrepareOptionsMenu controls
     * on each rebuild.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.client_activity_save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The save item shows only while the URL field is VISIBLE. If the field is null or GONE, the
     * comparison is false and the item stays hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.client_save_menu_item)?.apply {
            isVisible = editTextCustomUrl?.visibility == View.VISIBLE
        }
        return super.onPrepareOptionsMenu(menu)
    }
    /**
     * The save item and the home arrow both close the screen. Every item, handled or not, still
     * falls through to the superclass for the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.client_save_menu_item -> {
                // The same text goes into both slots. If the field were null, the safe call gives
                // null and toString turns it into the string "null", which is what would be
                // stored.
                SharedPrefs.setHostUri1(editTextCustomUrl?.text.toString(), applicationContext)
                SharedPrefs.setHostUri2(editTextCustomUrl?.text.toString(), applicationContext)
                Toast.makeText(applicationContext, "developer server selected", Toast.LENGTH_LONG).show()
                finish()
            }
        }

        // Checked outside the when block, so the up arrow closes the screen without touching
        // SharedPrefs.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Declared inner so onReceive can reach the enclosing activity's applicationContext and
     * editTextCustomUrl.
     */
    inner class HostUrlBroadcastReciever : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Both registered actions end the same way: the field is refilled from host slot 1. An
            // intent whose action matches neither branch changes nothing.
            if (intent.action == "com.jalvovex.core.ui.authentication.action.BROADCAST_LOCAL_URL_ACTION") {
                SharedPrefs.getHostUri1(applicationContext)
                SharedPrefs.getHostUri2(applicationContext)
                editTextCustomUrl?.setText(SharedPrefs.getHostUri1(applicationContext))
            } else if (intent.action == "com.jalvovex.core.ui.authentication.action.BROADCAST_PROD_URL_ACTION") {
                SharedPrefs.getHostUri1(applicationContext)
                SharedPrefs.getHostUri2(applicationContext)
                editTextCustomUrl?.setText(SharedPrefs.getHostUri1(applicationContext))
            }
        }
    }
}
