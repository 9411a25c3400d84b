/*
 * Shows a bottom navigation bar whose tabs swap per-entity list screens inside a child container.
 * newInstance stores the entity ID in the arguments bundle, and onCreateView reads it back,
 * inflates the layout, highlights the rules tab and retitles some tabs from LabelStore labels.
 * onViewCreated then loads the rules list and registers the tab listener. Each later tab selection
 * replaces the container with a list for the same ID and records a tagged back stack entry.
 */
package com.jalvovex.core.ui.project.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.bottomnavigation.BottomNavigationView

class AssignmentParentFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView, before any tab title is read from it.
     */
    private lateinit var labelStore: LabelStore
    private var moduleName: Enums.ModuleNames? = null
    private var navigationView: BottomNavigationView? = null
    /**
     * Starts as an empty string but is overwritten in onCreateView with the argument value, which
     * is null if the key was never put; every tab handler then unwraps it with !!.
     */
    private var entityID: String? = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        labelStore = LabelStore(context)
        // requireArguments throws IllegalStateException when no arguments bundle was set, so the
        // fragment should be created through newInstance, which writes this same key.
        entityID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")

        val view = inflater.inflate(R.layout.fragment_assignment_parent, container, false)

        navigationView = view.findViewById<View>(R.id.navigationView) as BottomNavigationView

        // This runs before the listener exists, so it only highlights the tab and loads nothing;
        // the matching list is added by hand in onViewCreated.
        navigationView!!.selectedItemId = R.id.navigation_rules
        //change item names based on app customModules
        var menuItem = navigationView!!.menu.findItem(R.id.navigation_contacts)
        // The safe call skips retitling when the menu has no such item; the contacts title is the
        // custom module label, pluralised.
        menuItem?.title = WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.contacts))
        menuItem = navigationView!!.menu.findItem(R.id.navigation_activity_items)
        // A module label of "Visit", for example, gives the tab title "Visit Items".
        menuItem?.title =
            labelStore.getMainLabelFor(Enums.ModuleNames.Activity) + " Items"
        menuItem = navigationView!!.menu.findItem(R.id.nav_expense_codes)
        menuItem?.title =
            labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode) + " Items"
        // Without this call the fragment never receives onCreateOptionsMenu.
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already contributed by the host, so only the
        // delete-assignment menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_delete_assignment, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child manager keeps these lists scoped to this fragment, and replace removes
        // whatever list currently fills the container.
        childFragmentManager.beginTransaction().replace(
            R.id.reviews_content_container,
            RulesAssignedListFragment.newInstance(entityID!!),
            "RulesAssignedListFragment"
        ).addToBackStack("RulesAssignedListFragment").commit()
        navigationView!!.setOnNavigationItemSelectedListener(
            object :
                BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                    // Returning true lets the bar show the tapped item as selected, while false
                    // for unknown IDs leaves the selection unchanged.
                    return when (menuItem.itemId) {
                        R.id.navigation_rules -> {
                            childFragmentManager.beginTransaction().replace(
                                R.id.reviews_content_container,
                                RulesAssignedListFragment.newInstance(entityID!!),
                                "RulesAssignedListFragment"
                            ).addToBackStack("RulesAssignedListFragment").commit()
                            true
                        }
                        R.id.navigation_team_members -> {
                            childFragmentManager.beginTransaction().replace(
                                R.id.reviews_content_container,
                                TeamMembersAssignedListFragment.newInstance(entityID!!),
                                "TeamMembersAssignedListFragment"
                            ).addToBackStack("TeamMembersAssignedListFragment").commit()
                            true
                        }
                        R.id.navigation_contacts -> {
                            childFragmentManager.beginTransaction().replace(
                                R.id.reviews_content_container,
                                ContactsAssignedListFragment.newInstance(entityID!!),
                                "ContactsAssignedListFragment"
                            ).addToBackStack("ContactsAssignedListFragment").commit()
                            true
                        }
                        // The activity and expense tabs reuse one list class and differ only in
                        // the module name passed to it.
                        R.id.navigation_activity_items -> {
                            childFragmentManager.beginTransaction().replace(
                                R.id.reviews_content_container,
                                ActivityAssignedListFragment.newInstance(
                                    entityID!!,
                                    Enums.ModuleNames.Activity
                                ),
                                "ActivityAssignedListFragment"
                            ).addToBackStack("QuestionTypesListFragment").commit()
                            true
                        }
                        R.id.navigation_expense_items -> {
                            childFragmentManager.beginTransaction().replace(
                                R.id.reviews_content_container,
                                ActivityAssignedListFragment.newInstance(
                                    entityID!!,
                                    Enums.ModuleNames.ExpenseCode
                                ),
                                "ActivityAssignedListFragment"
                            ).addToBackStack("QuestionTypesListFragment").commit()
                            true
                        }
                        else -> false
                    }
                }
            })
    }

    companion object {
        /**
         * The ID goes into the arguments bundle under the key onCreateView reads, so it is still
         * there when the system recreates the fragment.
         */
        fun newInstance(project_ID: String): AssignmentParentFragment {
            val fragment = AssignmentParentFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", project_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
