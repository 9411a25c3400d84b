/*
 * Hosts the credit card screens inside a navigation host and wires the toolbar as an action bar
 * that follows the nav controller. When the launching intent carries a GUID extra, onCreate
 * inflates the credit card graph, makes the pager fragment its start destination, and sets it with
 * the GUID and Edit mode as arguments. Without that extra, no graph is set here. Up presses go to
 * the nav controller first and fall back to back handling when it cannot navigate up.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityCreditcardBinding
import com.jalvovex.core.global.Enums

class CreditCardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreditcardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_creditcard)


        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navController = findNavController(com.bqecore.R.id.nav_host_fragment_content_cc)
        // No top level destinations; fall back to the navController when navigating up
        val configuration =
            AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
                navController.navigateUp()
            }.build()

        setupActionBarWithNavController(navController, configuration)

        val navHostFragment =
            supportFragmentManager.findFragmentById(com.jalvovex.core.R.id.nav_host_fragment_content_cc) as NavHostFragment

            // then we will inflate our graph from xml
            val inflater = navHostFragment.navController.navInflater
            val graph = inflater.inflate(com.jalvovex.core.R.navigation.nav_graph_credit_card)

            val guidToEdit = intent?.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            // The start destination and its arguments are only applied when a GUID is present, so
            // a launch without the extra never passes an edit mode to the graph.
            if (guidToEdit != null) {
                val mode = Enums.EditMode.Edit
                val args = bundleOf("com.jalvovex.core.ui.KEY_GUID" to guidToEdit, "com.jalvovex.core.ui.KEY_MODE" to mode)
                // This must run before setGraph, because setGraph navigates to the graph's start
                // destination straight away and passes args to it.
                graph.setStartDestination(R.id.creditCardPagerFragment)
                navHostFragment.navController.setGraph(graph, args)
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(com.bqecore.R.id.nav_host_fragment_content_cc)
        // navigateUp returns false when there is nothing to pop, for example at the start
        // destination. In that case back handling takes over, but the method still returns false.
        val navigatedUp = navController.navigateUp()
        if(!navigatedUp){
            onBackPressed(); // or invoke finish()  here
        }
        return navigatedUp
    }

}
