/*
 * Hosts the check screens' navigation graph under a toolbar wired to the nav controller. When
 * started with a GUID extra, it jumps straight to the cheque detail screen in Edit mode, passing
 * that GUID along. Up navigation goes through the nav controller and falls back to a back press
 * when there is nothing to go up to.
 */
package com.jalvovex.core.ui.cheques

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityCheckBinding
import com.jalvovex.core.global.Enums

class CheckActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCheckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_check)
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { navController.navigateUp() }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        val intent = intent
        var guid: String? = null
        // The GUID stays null when it is missing, and then the start destination is left as it is.
        if(intent!=null){
            guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        }

        if(guid!=null){
            // This action id belongs to the first fragment, so it has to run while that fragment
            // is still the current destination, which it is right after setup.
            navController.navigate(R.id.action_First3Fragment_to_ChequeDetailFragment, bundleOf("com.jalvovex.core.ui.KEY_GUID" to guid, "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_check)
        val navigatedUp = navController.navigateUp()
        // When the back stack is already at its root, navigateUp returns false, so the back press
        // takes over.
        if(!navigatedUp){
            onBackPressed()
        }
        return navigatedUp
    }
}
