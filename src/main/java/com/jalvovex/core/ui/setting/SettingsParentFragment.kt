/*
 * Hosts the settings area: a bottom navigation bar above a child container whose content is
 * swapped by the bar. onCreateView inflates the layout, keeps the bar and marks Options as
 * selected. onViewCreated then puts the default Options screen in place and attaches the listener.
 * Each selection sets the host action bar title and replaces the container content through the
 * child fragment manager, adding an entry to the back stack. The field is written in onCreateView
 * and read in onViewCreated, so it depends on that lifecycle order.
 */
package com.jalvovex.core.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalvovex.core.R
import com.jalvovex.core.ui.movement.TransitionActivitiesListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class SettingsParentFragment : Fragment() {
    /**
     * Set in onCreateView and read in onViewCreated; it is nullable because the bar only exists
     * once the view has been inflated.
     */
    private var navigationView: BottomNavigationView? = null

    companion object {
        fun newInstance(): SettingsParentFragment {
            return SettingsParentFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses attachToRoot false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_settings_parent, container, false)
        navigationView = view.findViewById(R.id.navigationView) as BottomNavigationView
        // Matches the bar to the default Options screen; the listener is attached only later in
        // onViewCreated, so this call starts no transaction.
        navigationView!!.setSelectedItemId(R.id.navigation_options);

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Puts the default Options screen in place when the container is still empty. It is kept
        // off the back stack so that it stays as the base screen.
        if (childFragmentManager.findFragmentById(R.id.dashboard_content_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.dashboard_content_container, SettingsFragment.newInstance(), "SettingsFragment")
                .commit()
        }

        val navigationView = this.navigationView
        // Returning true shows the tapped item as selected, while the else branch's false leaves
        // the selection unchanged for unknown ids.
        navigationView!!.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // The title is set through the host activity's support action bar, so the host
                // must be an AppCompatActivity with an action bar, or the cast or !! throws.
                R.id.hatsa -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "About"
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            TransitionActivitiesListFragment.newInstance(),
                            "TransitionActivitiesListFragment"
                        )
                        .addToBackStack("TransitionActivitiesListFragment")
                        .commit()
                    true
                }
                R.id.navigation_about -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "About"
                    // Replacing with addToBackStack lets Back undo each tap in turn: taps on
                    // Fields then About leave two entries, so Back shows Fields and then the base
                    // Options screen.
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            SettingsAboutFragment.newInstance(),
                            "SettingsAboutFragment"
                        )
                        .addToBackStack("SettingsAboutFragment")
                        .commit()
                    true
                }
                R.id.navigation_fields -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "Fields"
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            SettingsFieldFragment.newInstance(),
                            "SettingsFieldFragment"
                        )
                        .addToBackStack("SettingsFieldFragment")
                        .commit()
                    true
                }
                R.id.navigation_options -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "Options"
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            SettingsFragment.newInstance(),
                            "SettingsFragment"
                        )
                        .addToBackStack("SettingsFragment")
                        .commit()
                    true
                }
                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
