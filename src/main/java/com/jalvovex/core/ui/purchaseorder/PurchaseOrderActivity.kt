/*
 * Hosts the purchase order navigation graph under a toolbar titled "Create " followed by the
 * purchase order caption from LabelStore. When it is started with a GUID extra, it moves straight
 * from the first fragment to the detail fragment in Edit mode for that GUID. Up navigation goes
 * through the nav controller and falls back to back handling when there is nothing left to pop.
 */
package com.jalvovex.core.ui.purchaseorder

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityPurchaseOrderBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore

class PurchaseOrderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPurchaseOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityPurchaseOrderBinding>(this, R.layout.activity_purchase_order)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val labelStore = LabelStore(this)
        // The label comes from the PurchaseOrder module's "Caption" entry, so the title follows
        // the configured label.
        supportActionBar?.title = "Create " + labelStore.getMainLabelFor(Enums.ModuleNames.PurchaseOrder, "Caption")

        val navController = findNavController(R.id.nav_host_fragment_content_purchase_order)
        NavigationUI.setupActionBarWithNavController(this, navController,
            AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener {
                    navController.navigateUp()
                }
                .build())

        // guid stays null when there is no intent or it lacks the extra; the activity then remains
        // on the graph's start destination.
        var guid: String? = null
        val bundleIntent = intent
        if (bundleIntent != null) {
            guid = bundleIntent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        }
        if (guid != null) {

            // This action starts from the first fragment, so it runs here while that fragment is
            // still the current destination. The same key string is passed on as the argument key,
            // together with Edit mode.
            navController.navigate(
                R.id.action_First3Fragment_to_PurchaseOrderDetailFragment,
                bundleOf("com.jalvovex.core.ui.KEY_GUID" to guid, "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit)
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_purchase_order)
        // navigateUp returns false when the back stack has nothing to pop. onBackPressed then
        // handles back at the activity level, and false is still returned to the caller.
        val navigatedUp = navController.navigateUp()
        if (!navigatedUp) {
            onBackPressed()
        }
        return navigatedUp
    }
}
