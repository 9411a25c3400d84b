/*
 * Hosts the general journal navigation graph under a toolbar tied to its up navigation. On a fresh
 * launch carrying a GUID extra, it swaps in a copy of the graph that starts at the pager fragment,
 * with that GUID and edit mode as arguments; otherwise the layout's graph stays. Failed up
 * navigation falls back to back handling.
 */
package com.jalvovex.core.ui.generaljournal

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityGeneralJournalBinding
import com.jalvovex.core.global.Enums

class GeneralJournalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGeneralJournalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_general_journal)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(com.bqecore.R.id.nav_host_fragment_content_gj)
        // The fallback listener runs only when the controller cannot navigate up by itself.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                navController.navigateUp()
            }
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Get general journal GUID if provided.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_gj) as NavHostFragment
        val graphInflater = navHostFragment.navController.navInflater
        val rootGraph = graphInflater.inflate(R.navigation.nav_graph_general_journal)

        val gjGUID: String? = intent?.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // Skipped on recreation, because setGraph would clear the back stack the host restored.
        if (gjGUID != null && savedInstanceState == null) {
            val bundleParams = bundleOf(
                "com.jalvovex.core.ui.KEY_GUID" to gjGUID,
                "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
            )
            // The start destination must change before setGraph, as setGraph navigates straight to
            // it with bundleParams as its arguments.
            rootGraph.setStartDestination(R.id.gjPagerFragment)
            navHostFragment.navController.setGraph(rootGraph, bundleParams)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(com.bqecore.R.id.nav_host_fragment_content_gj)
        val navigatedUp = navController.navigateUp()
        // With nothing left to pop, back handling takes over; false is still returned.
        if (!navigatedUp) onBackPressed()

        return navigatedUp
    }

}
