/*
 * Shows the HR lists for one parent entity as six tabs on a classic ViewPager. Each tab holds a
 * list fragment or, when permissions deny it, a SecurityFragment. newInstance stores the parent
 * guid in the arguments and onCreate reads it back. onCreateView then copies per-module
 * permissions from the shared DashBoard.securityModuleModel into this fragment's flags before
 * wiring the pager and tabs. The inner adapter reads those flags and entity_ID when it builds each
 * page, and a page listener sets the activity's action bar title to the selected module's name.
 */
package com.jalvovex.core.ui.hr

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
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitEligibilityListFragment
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageListFragment
import com.jalvovex.core.ui.hr.incidents.IncidentsListFragment
import com.jalvovex.core.ui.hr.journals.JournalsListFragment
import com.jalvovex.core.ui.hr.reviews.ReviewsListFragment
import com.jalvovex.core.ui.hr.salary_history.SalaryHistoryListFragment
import com.google.android.material.tabs.TabLayout

/**
 * A simple [Fragment] subclass.
 * Use the [HumanResourceFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class HumanResourceFragment : Fragment() {


    private lateinit var tabLayout : TabLayout

    /**
     * The [androidx.viewpager.widget.ViewPager] that will host the section contents.
     */
    private var mViewPager: ViewPager? = null
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    /**
     * Parent guid from the arguments. Every page's list fragment receives it through !!, so the
     * key must be present when a page is built.
     */
    private var entity_ID: String? = null


    /**
     * All the permission flags below start as true and are replaced only by setSecuritySubModules.
     * A module whose security record or module_Security is null keeps true for all three of its
     * flags, so its tab is fully open. A list is shown only when module security is true and then
     * read is true; the add flag is only passed through to the list.
     */
    private var allowBenefitUsageAdd: Boolean? = true
    private var allowBenefitEligibilityAdd: Boolean? = true
    private var allowSalaryHistoryRead: Boolean? = true
    private var allowAddSalaryHistory: Boolean? = true
    private var allowSalaryHistoryModuleSecurity: Boolean? = true
    private var allowBenefitEligibilityRead: Boolean? = true

    private var allowBenefitEligibilityModuleSecurity: Boolean? = true
    private var allowBenefitUsageRead: Boolean? = true
    private var allowBenefitUsageModuleSecurity: Boolean? = true

    private var allowIncidentModuleSecurity: Boolean? = true
    private var allowIncidentRead: Boolean? = true
    private var allowIncidentAdd: Boolean? = true

    private var allowReviewsModuleSecurity: Boolean? = true
    private var allowReviewsRead: Boolean? = true
    private var allowReviewsAdd: Boolean? = true

    private var allowJournalModuleSecurity: Boolean? = true
    private var allowJournalRead: Boolean? = true
    private var allowJournalAdd: Boolean? = true

    /**
     * requireArguments throws if the fragment was created without arguments, so instances should
     * come from newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        entity_ID = requireArguments().getString("com.jalvovex.core.ui.key_parent_guid")

    }

    /**
     * setSecuritySubModules runs before the adapter is built, so the flags already hold the
     * dashboard's values when any page is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        setSecuritySubModules()
        val root = inflater.inflate(R.layout.fragment_human_resource, container, false)
        mViewPager = root.findViewById<View>(com.bqecore.R.id.containerViewPager) as ViewPager

        // Set up the ViewPager with the sections adapter.
        mSectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        // The adapter was given childFragmentManager, so the page fragments are nested inside this
        // fragment and follow its lifecycle, not the activity's.
        mViewPager!!.adapter = mSectionsPagerAdapter

        tabLayout = root.findViewById<View>(com.bqecore.R.id.tabs) as TabLayout
        // Creates one tab per adapter page and labels each with getPageTitle.
        tabLayout.setupWithViewPager(mViewPager)

        mViewPager!!.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the action bar title in step with the selected tab, using the same
                // fromCode lookup as the tab labels. The host activity must be an
                // AppCompatActivity or the cast throws.
                override fun onPageSelected(position: Int) {
                    (activity as AppCompatActivity).supportActionBar?.setTitle(
                        Enums.HrModules.fromCode(
                            position
                        )
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
        )
        return root
    }


    /**
     * Reads the static DashBoard.securityModuleModel, so it must already be loaded. For each of
     * the six modules, when the module entry and its module_Security are both non-null, the
     * module, read and add flags are copied from their isAccessible values. Otherwise those three
     * flags keep their earlier values. Example: a null employeeJournalSecurityModule leaves the
     * journal flags true, so the Journals tab shows its list with add allowed.
     */
    private fun setSecuritySubModules() {

        if (DashBoard.securityModuleModel.employeeSalaryHistorySecurityModule != null && DashBoard.securityModuleModel.employeeSalaryHistorySecurityModule.module_Security != null) {

            allowSalaryHistoryModuleSecurity =
                DashBoard.securityModuleModel.employeeSalaryHistorySecurityModule.module_Security.isAccessible
            allowSalaryHistoryRead =
                DashBoard.securityModuleModel.employeeSalaryHistorySecurityModule.allow_Read.isAccessible
            allowAddSalaryHistory =
                DashBoard.securityModuleModel.employeeSalaryHistorySecurityModule.allow_Add_New.isAccessible
        }
        // The benefit assignment module feeds the BenefitEligibility flags.
        if (DashBoard.securityModuleModel.employeeBenefitAssignmentSecurityModule != null && DashBoard.securityModuleModel.employeeBenefitAssignmentSecurityModule.module_Security != null) {


            allowBenefitEligibilityModuleSecurity =
                DashBoard.securityModuleModel.employeeBenefitAssignmentSecurityModule.module_Security.isAccessible
            allowBenefitEligibilityRead =
                DashBoard.securityModuleModel.employeeBenefitAssignmentSecurityModule.allow_Read.isAccessible
            allowBenefitEligibilityAdd =
                DashBoard.securityModuleModel.employeeBenefitAssignmentSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule != null && DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule.module_Security != null) {


            allowBenefitUsageModuleSecurity =
                DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule.module_Security.isAccessible
            allowBenefitUsageRead =
                DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule.allow_Read.isAccessible
            allowBenefitUsageAdd =
                DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.employeeIncidentsSecurityModule != null && DashBoard.securityModuleModel.employeeIncidentsSecurityModule.module_Security != null) {


            allowIncidentModuleSecurity =
                DashBoard.securityModuleModel.employeeIncidentsSecurityModule.module_Security.isAccessible
            allowIncidentRead =
                DashBoard.securityModuleModel.employeeIncidentsSecurityModule.allow_Read.isAccessible
            allowIncidentAdd =
                DashBoard.securityModuleModel.employeeIncidentsSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.employeeReviewsSecurityModule != null && DashBoard.securityModuleModel.employeeReviewsSecurityModule.module_Security != null) {


            allowReviewsModuleSecurity =
                DashBoard.securityModuleModel.employeeReviewsSecurityModule.module_Security.isAccessible
            allowReviewsRead =
                DashBoard.securityModuleModel.employeeReviewsSecurityModule.allow_Read.isAccessible
            allowReviewsAdd =
                DashBoard.securityModuleModel.employeeReviewsSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.employeeJournalSecurityModule != null && DashBoard.securityModuleModel.employeeJournalSecurityModule.module_Security != null) {


            allowJournalModuleSecurity =
                DashBoard.securityModuleModel.employeeJournalSecurityModule.module_Security.isAccessible
            allowJournalRead =
                DashBoard.securityModuleModel.employeeJournalSecurityModule.allow_Read.isAccessible
            allowJournalAdd =
                DashBoard.securityModuleModel.employeeJournalSecurityModule.allow_Add_New.isAccessible
        }

    }


    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Tabs are matched to modules by comparing position with each Enums.HrModules code, so the
         * tab order follows those codes. The checks use != true and == true, so a null flag counts
         * as denied. A false or null module flag gives SecurityFragment, and so does a true module
         * flag with read false. Module and read both true give the list, with the add flag passed
         * as-is, even when null.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == Enums.HrModules.SalaryHistory.code) {
                if (allowSalaryHistoryModuleSecurity != true)
                    return SecurityFragment.newInstance()
                else {
                    if (allowSalaryHistoryRead == true)//if allow read
                    {
                        SalaryHistoryListFragment.newInstance(
                            entity_ID!!,
                            allowAddSalaryHistory
                        )
                    } else {
                        SecurityFragment.newInstance()
                    }
                }

            } else if (position == Enums.HrModules.BenefitEligibility.code) {

                if (allowBenefitEligibilityModuleSecurity != true)
                    return SecurityFragment.newInstance()
                else {
                    if (allowBenefitEligibilityRead == true)//if allow read
                    {
                        return BenefitEligibilityListFragment.newInstance(
                            entity_ID!!,
                            allowBenefitEligibilityAdd
                        )
                    } else {
                        SecurityFragment.newInstance()
                    }
                }

            } else if (position == Enums.HrModules.BenefitUsage.code) {

                if (allowBenefitUsageModuleSecurity != true)
                    return SecurityFragment.newInstance()
                else {
                    if (allowBenefitUsageRead == true)//if allow read
                    {
                        return BenefitUsageListFragment.newInstance(
                            entity_ID!!,
                            allowBenefitUsageAdd
                        )
                    } else {
                        SecurityFragment.newInstance()
                    }
                }

            } else if (position == Enums.HrModules.Reviews.code) {

                if (allowReviewsModuleSecurity != true)
                    return SecurityFragment.newInstance()
                else {
                    if (allowReviewsRead == true)//if allow read
                    {
                        // Reviews, Incidents and Journals lists are opened in the Employee module
                        // context.
                        return ReviewsListFragment.newInstance(
                            entity_ID!!,
                            allowReviewsAdd,
                            Enums.ModuleNames.Employee, null
                        )
                    } else {
                        SecurityFragment.newInstance()
                    }
                }

            } else if (position == Enums.HrModules.Incidents.code) {

                if (allowIncidentModuleSecurity != true)
                    return SecurityFragment.newInstance()
                else {
                    if (allowIncidentRead == true)//if allow read
                    {
                        return IncidentsListFragment.newInstance(
                            entity_ID!!,
                            allowIncidentAdd,
                            Enums.ModuleNames.Employee
                        )
                    } else {
                        SecurityFragment.newInstance()
                    }
                }

            } else if (position == Enums.HrModules.Journals.code) {

                if (allowJournalModuleSecurity != true)
                    return SecurityFragment.newInstance()
                else {
                    if (allowJournalRead == true)//if allow read
                    {


                        return JournalsListFragment.newInstance(
                            entity_ID!!,
                            allowJournalAdd,
                            Enums.ModuleNames.Employee
                        )
                    } else {
                        SecurityFragment.newInstance()
                    }
                }

            } else {
                // A position that matches none of the six codes gets an incidents list, built
                // without checking the incident module or read flags.
                IncidentsListFragment.newInstance(
                    entity_ID!!,
                    allowIncidentAdd,
                    Enums.ModuleNames.Employee
                )
            }
        }


        /**
         * The tab label and the action bar title both come from Enums.HrModules.fromCode, so the
         * two match for any given position.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return Enums.HrModules.fromCode(position)
        }

        /**
         * Fixed at six, whatever the permissions: a denied module still has a tab, and that tab
         * shows SecurityFragment.
         */
        override fun getCount(): Int {
            return 6
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.

         * @return A new instance of fragment HumanResourceFragment.
         */
        @JvmStatic
        fun newInstance(
            parent_entity_guid: String
        ): HumanResourceFragment {
            val fragment = HumanResourceFragment()
            val args = Bundle()
            // Stored under the same key onCreate reads. The framework restores arguments when it
            // re-creates the fragment, so the guid survives re-creation.
            args.putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_guid)
            fragment.setArguments(args)
            return fragment
        }
    }

}
