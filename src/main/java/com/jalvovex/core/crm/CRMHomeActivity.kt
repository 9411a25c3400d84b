/*
 * Opens the CRM screen for one module, chosen by the launching intent. It reads the module, an
 * optional entry type, a filter, a notification payload and a GUID from the intent extras. It then
 * sets the start destination of the inflated navigation graph according to the module. Depending
 * on which extras are present, it either installs the graph, installs it with start arguments, or
 * navigates straight to a detail pager. Every destination change hides the soft keyboard, and the
 * toolbar home button closes the activity.
 */
package com.jalvovex.core.crm

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.NotificationModel
import com.jalvovex.core.model.apifilter.ApiFilter

class CRMHomeActivity : AppCompatActivity()  {

    /**
     * Taken from the required module extra in onCreate; it decides which branch of the when below
     * runs.
     */
    var module: Enums.ModuleNames = Enums.ModuleNames.None
    /**
     * Stays None unless the intent carries the entry type extra; its code travels with a filter to
     * the start destination.
     */
    var entryType: Enums.ModuleNames = Enums.ModuleNames.None

    /**
     * Arguments for the start destination or detail navigation, filled from the notification, then
     * the filter, or a fixed boolean flag for Quote and unfiltered Proposal.
     */
    private lateinit var bundle: Bundle
    private var filterModel: ApiFilter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_c_r_m_home)
        // The module extra must be present, because a missing extra returns null and the non-null
        // cast then throws.
        module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames

        if(intent.hasExtra("com.jalvovex.core.ui.key_entrytype")) {
            entryType = intent.getSerializableExtra("com.jalvovex.core.ui.key_entrytype") as Enums.ModuleNames
        }
        filterModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_FILTER")
        val notificationModel = intent.getParcelableExtra<NotificationModel>("com.jalvovex.core.ui.key_model")
        val guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        
        // The graph is inflated here but attached only inside a module branch, so its start
        // destination can be changed before the controller uses it.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph)
        val navController1 = this.findNavController(com.bqecore.R.id.nav_host)
        // Hide the soft keyboard whenever the destination changes
        navController1.addOnDestinationChangedListener { _: NavController, _: NavDestination, _: Bundle? ->
            currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(it.windowToken, 0)
            }
            
        }

        
        // With a notification, the arguments carry only its entry ID under the GUID key, which the
        // detail pagers read.
        notificationModel?.let {
            bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to it.entry_ID)
        }

        // This runs after the notification block, so when both extras exist the filter bundle
        // replaces the GUID bundle.
        filterModel?.let {
            bundle = bundleOf(
                "com.jalvovex.core.ui.KEY_FILTER" to it, "com.jalvovex.core.ui.key_entrytype" to entryType.code
            )
        }



        // This is only a default; every listed module branch sets its own start destination before
        // the graph is assigned.
        graph.setStartDestination(R.id.campaignListFragment)
        
        // A module not listed here leaves the graph unassigned.
        when (module) {
            Enums.ModuleNames.Lead -> {
                // A notification opens the lead detail pager directly; without one, the leads list
                // becomes the start screen.
                if(notificationModel!=null) {
                    navController1.navigate(R.id.view_pager_fragment_lead, bundle)
                } else {
                    graph.setStartDestination(R.id.leadsListFragment)
                    navController.graph = graph
                }
            }
            Enums.ModuleNames.Prospect -> {
                if(notificationModel!=null) {
                    navController1.navigate(R.id.view_pager_fragment, bundle)
                } else {
                    graph.setStartDestination(R.id.prospectListFragment)
                    navController.graph = graph
                }
            }

            // Precedence is notification, then filter, then GUID, then the plain list. Setting the
            // graph before navigate puts the pager above the campaign list on the back stack.
            Enums.ModuleNames.Campaign -> {
                if (notificationModel != null) {
                    graph.setStartDestination(R.id.campaignListFragment)
                    navController.graph = graph
                    navController1.navigate(R.id.view_pager_fragment_campaign, bundle)
                } else if (filterModel != null) {
                    graph.setStartDestination(R.id.campaignListFragment)
                    // Passing the bundle to setGraph delivers the filter and entry type code as
                    // arguments of the start destination.
                    navController.setGraph(graph, bundle)
                } else if (guid != null) {
                    graph.setStartDestination(R.id.campaignListFragment)
                    navController.graph = graph
                    // The intent GUID is passed under the same key that notifications use, so the
                    // pager reads both the same way.
                    navController1.navigate(R.id.view_pager_fragment_campaign,
                        bundleOf("com.jalvovex.core.ui.KEY_GUID" to guid))
                } else {
                    graph.setStartDestination(R.id.campaignListFragment)
                    navController.graph = graph
                }
            }

            Enums.ModuleNames.Opportunity -> {
                if (notificationModel != null) {
                    graph.setStartDestination(R.id.opportunityListFragment)
                    navController.graph = graph
                    navController1.navigate(R.id.view_pager_fragment_opportunity, bundle)
                } else if (filterModel != null) {
                    graph.setStartDestination(R.id.opportunityListFragment)
                    navController.setGraph(graph, bundle)
                } else {
                    graph.setStartDestination(R.id.opportunityListFragment)
                    navController.graph = graph
                }
            }

            // Proposal has no notification branch, and the list starts with the boolean flag set
            // to true only when neither a filter nor a GUID is given.
            Enums.ModuleNames.Proposal -> {
                if (filterModel != null) {
                    graph.setStartDestination(R.id.proposalsFragment)
                    navController.setGraph(graph, bundle)
                } else if (guid != null) {
                    graph.setStartDestination(R.id.proposalsFragment)
                    navController.graph = graph
                    navController1.navigate(R.id.view_pager_fragment_proposal,
                        bundleOf("com.jalvovex.core.ui.KEY_GUID" to guid))
                } else {
                    bundle = bundleOf("com.jalvovex.core.ui.KEY_BOOLEAN" to true)
                    graph.setStartDestination(R.id.proposalsFragment)
                    navController.setGraph(graph, bundle)
                }
            }

            Enums.ModuleNames.AllCrmActivities -> {
                if (filterModel != null) {
                    graph.setStartDestination(R.id.allCrmActivitiesListFragment)
                    navController.setGraph(graph, bundle)
                } else {
                    graph.setStartDestination(R.id.allCrmActivitiesListFragment)
                    navController.graph = graph
                }
            }

            Enums.ModuleNames.ResourceLibrary -> {
                graph.setStartDestination(R.id.resourceLibraryFragment)
                navController.graph = graph
            }

            // Quote ignores the notification, filter and GUID extras and always starts the quotes
            // list with the boolean flag set to true.
            Enums.ModuleNames.Quote -> {
                bundle = bundleOf("com.jalvovex.core.ui.KEY_BOOLEAN" to true)
                graph.setStartDestination(R.id.quotesFragment)
                navController.setGraph(graph, bundle)
            }

            else -> {
            }
        }

    }

    /**
     * The home arrow finishes the whole activity instead of popping the navigation back stack;
     * other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
