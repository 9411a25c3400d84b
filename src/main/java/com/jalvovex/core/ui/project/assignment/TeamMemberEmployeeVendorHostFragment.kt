/*
 * Hosts a two-tab pager, Individuals and Groups, for a parent entity and a source module passed in
 * through newInstance. onCreate reads both arguments and maps the module to its group module.
 * SectionsPagerAdapter then builds, from those values, the individual-list fragment for tab 0 and
 * a group-list fragment for tab 1. onCreateView wires the pager and the tab strip, relying on
 * onCreate having already read the arguments, which the fragment lifecycle guarantees by running
 * it first.
 */
package com.jalvovex.core.ui.project.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums.ModuleNames
import com.google.android.material.tabs.TabLayout

class TeamMemberEmployeeVendorHostFragment : Fragment() {

    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    private lateinit var mViewPager: ViewPager
    private var entity_ID: String? = null
    private lateinit var fromModule: ModuleNames
    private lateinit var groupModule: ModuleNames
    private lateinit var tabLayout: TabLayout


    /**
     * Use this rather than the constructor: onCreate calls requireArguments and casts the module
     * extra, so an instance without these arguments fails there.
     */
    companion object {
        @JvmStatic
        fun newInstance(parent_entity_guid: String, fromModule: ModuleNames) =
            TeamMemberEmployeeVendorHostFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_guid)
                    putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity_ID = requireArguments().getString("com.jalvovex.core.ui.key_parent_guid")
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames

        (activity as AppCompatActivity).supportActionBar?.title = "Add Team Member"


        // Only these four modules set groupModule; with any other it stays unset, and the Groups
        // tab throws when its fragment is first built. Example: Vendor maps to VendorGroup.
        when (fromModule) {
            ModuleNames.Activity ->
                groupModule = ModuleNames.ActivityGroup
            ModuleNames.Employee ->
                groupModule = ModuleNames.EmployeeGroup
            ModuleNames.Vendor ->
                groupModule = ModuleNames.VendorGroup
            ModuleNames.ExpenseCode ->
                groupModule = ModuleNames.ExpenseGroup
            else -> {}
        }

    }


    /**
     * Created on childFragmentManager in onCreateView, so the tab fragments belong to this host
     * and go away when the activity replaces it. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
     * the shown tab's fragment is resumed; the other stays started.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) :
            FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Example: fromModule Activity gives ActivityUnAssignedListFragment on tab 0 and a group
         * list for ActivityGroup on tab 1. Employee gives EmployeeVendorListFragment and
         * EmployeeGroup.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (fromModule == ModuleNames.Activity)
                        ActivityUnAssignedListFragment.newInstance(entity_ID!!)
                    else if (fromModule == ModuleNames.ExpenseCode)
                        ExpensesUnAssignedListFragment.newInstance(entity_ID!!)
                    else
                        EmployeeVendorListFragment.newInstance(
                                entity_ID!!,
                                fromModule
                        )
                }
                1 -> EmployeeVendorGroupListFragment.newInstance(
                        entity_ID!!,
                        groupModule
                )

                else -> EmployeeVendorGroupListFragment.newInstance(
                        entity_ID!!,
                        fromModule)

            }
        }

        /**
         * setupWithViewPager reads these to label the tabs.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> "Individuals"
                1 -> "Groups"
                else -> "Groups"
            }
        }

        /**
         * Two pages, so getItem and getPageTitle are only asked for positions 0 and 1.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_human_resource, container, false)

        mViewPager = rootView.findViewById(com.bqecore.R.id.containerViewPager)
        mSectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        mViewPager!!.adapter = mSectionsPagerAdapter
        tabLayout = rootView.findViewById(com.bqecore.R.id.tabs)
        tabLayout.setupWithViewPager(mViewPager)
        return rootView
    }

}
