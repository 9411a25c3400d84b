/*
 * Shows the detail screen for one HR record, chosen by the entry type in the launching intent. It
 * has a Details page and, for most types, a Documents page, in a ViewPager2 linked to tabs.
 * onCreate reads the type, the record id and an optional source module from the intent, sets the
 * toolbar title, and builds the pager; its inner adapter picks the fragments for that type. The
 * floating button opens the linked-file editor in New mode, but only on the Documents tab and only
 * while online, and update keeps isOnline current. Delete callbacks from the hosted fragments only
 * store the reported id in the package-level guid.
 */
package com.jalvovex.core.ui.hr

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.HrDocuments.*
import com.jalvovex.core.global.Enums.HrModules.*
import com.jalvovex.core.poseidon.storage.crud.BenefitUsageCRUD
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitEligibilityDetailFragment
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageDetailFragment
import com.jalvovex.core.ui.hr.benefits.BenefitDetailFragment
import com.jalvovex.core.ui.hr.benefits.BenefitRulesRecyclerViewAdapter
import com.jalvovex.core.ui.hr.incidents.IncidentDetailFragment
import com.jalvovex.core.ui.hr.journals.JournalDetailViewFragment
import com.jalvovex.core.ui.hr.models.BenefitRule
import com.jalvovex.core.ui.hr.reviews.ReviewDetailFragment
import com.jalvovex.core.ui.hr.salary_history.SalaryHistoryDetailFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Observable

/**
 * Package-level, so every class in this package shares it. It stays empty until a delete callback
 * in HrDetailHostActivity fires, and after that it holds only the last id reported.
 */
var guid: String = ""

/**
 * Implements each hosted detail fragment's delete listener and the benefit-rule adapter's item
 * callback, so those components can call back into this activity.
 */
class HrDetailHostActivity : InternetProximityAwareAppCompatActivity(), SalaryHistoryDetailFragment.OnDeleteSalaryHistoryListener
    , BenefitUsageDetailFragment.OnDeleteBenefitUsageListener
    , BenefitEligibilityDetailFragment.OnDeleteBenefitAssignmentListener
    , IncidentDetailFragment.OnDeleteIncidentListener
    , JournalDetailViewFragment.OnDeleteJournalListener
    , ReviewDetailFragment.OnDeleteReviewListener
    , BenefitDetailFragment.OnDeleteBenefitListener
    , BenefitRulesRecyclerViewAdapter.OnItemIteraction
{
    // Read from the intent in onCreate. It decides the toolbar title, which fragments the pager
    // builds, how many pages exist, and which document code the floating button sends.
    private lateinit var entryType: Enums.HrModules
    // Set only when the intent carries KEY_MODULE. The Incidents, Journals and Reviews paths read
    // it, so launches of those types must supply it, or reading the lateinit field throws.
    private lateinit var fromModule: Enums.ModuleNames

    private var fab: FloatingActionButton? = null
    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    private lateinit var mViewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    // Id of the record shown, from the key_parent_guid extra. Every detail fragment receives it.
    // Reviews, Incidents and Journals also use it directly as the documents parent, while
    // SalaryHistory and BenefitUsage look the record up and use its own id field.
    internal var entity_id: String? = null

    companion object {
        val KEY_ID = "id"
    }

    // entryType and entity_id must be read before the adapter is created, because createFragment
    // and getItemCount read them. A missing key_entrytype extra makes the non-null cast throw.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        entryType = intent.getSerializableExtra("com.jalvovex.core.ui.key_entrytype") as Enums.HrModules
        entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")

        if (intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") != null)
        {
            fromModule = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }

        setContentView(R.layout.salary_history_activity_detail)
        val toolbar = findViewById(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Types outside these seven keep the action bar's existing title.
        when (entryType)
        {
            SalaryHistory -> supportActionBar!!.title = getString(R.string.salary_history_detail)
            BenefitEligibility -> supportActionBar!!.title = getString(R.string.benefit_eligibility_detail)
            BenefitUsage -> supportActionBar!!.title = getString(R.string.benefit_usage_detail)
            Reviews -> supportActionBar!!.title = getString(R.string.review_detail)
            Incidents -> supportActionBar!!.title = getString(R.string.incident_detail)
            Journals -> supportActionBar!!.title = getString(R.string.journal_detail)
            Benefits -> supportActionBar!!.title = getString(R.string.benefit_detail)
            else -> {}
        }

        mSectionsPagerAdapter = SectionsPagerAdapter(this)
        mViewPager = findViewById(R.id.container) as ViewPager2
        mViewPager.adapter = mSectionsPagerAdapter
        tabLayout = findViewById(com.bqecore.R.id.tabs) as TabLayout
        // Position 0 is labelled Details and any other position Documents. With a single page,
        // only the Details tab appears.
        TabLayoutMediator(tabLayout, mViewPager){tab, position -> tab.text = getTitleText(position)}.attach()
        fab = findViewById(com.bqecore.R.id.fab) as FloatingActionButton?
        fab!!.setOnClickListener { if (isOnline) {
                        if (tabLayout.selectedTabPosition == 1 ) {
                        val bundle = Bundle()
                        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)
                        val editIntent = Intent(this@HrDetailHostActivity, LinkedFilesDetailEditActivity::class.java)

                        // Adds the parent id and a per-type document code for the editor.
                        // SalaryHistory and BenefitUsage load the record by entity_id and send its
                        // own id, so a missing record throws at !!. Incidents also forwards
                        // fromModule, Benefits sends only the parent id, and types without a case
                        // send only the mode.
                        when (entryType)
                        {
                            SalaryHistory -> {
                                var salaryHistoryModel = SalaryHistoryCRUD.get(applicationContext, entity_id!!)
                                bundle.putString("com.jalvovex.core.ui.key_parent_guid", salaryHistoryModel!!.employeeSalaryHistoryID)
                                bundle.putInt("com.jalvovex.core.ui.key_entrytype", EmployeeSalaryHistoryDocuments.code)
                            }
                            BenefitUsage -> {
                                var benefitUsageModel = BenefitUsageCRUD.get(applicationContext, entity_id!!)
                                bundle.putString("com.jalvovex.core.ui.key_parent_guid", benefitUsageModel!!.employeeBenefitUsage_ID)
                                bundle.putInt("com.jalvovex.core.ui.key_entrytype", EmployeeBenefitUsageDocuments.code)
                            }
                            Reviews -> {
                                bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id!!)
                                bundle.putInt("com.jalvovex.core.ui.key_entrytype", EmployeeReviewDocuments.code)
                            }
                            Incidents -> {
                                bundle.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
                                bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id!!)
                                bundle.putInt("com.jalvovex.core.ui.key_entrytype", EmployeeIncidentDocuments.code)
                            }
                            Journals -> {
                                bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id!!)
                                bundle.putInt("com.jalvovex.core.ui.key_entrytype", EmployeeJournalDocuments.code)
                            }
                            Benefits -> {
                                bundle.putString("com.jalvovex.core.ui.key_parent_guid", entity_id!!)
                            }
                            else -> {}
                        }

                        editIntent.putExtras(bundle)
                        startActivity(editIntent)
                    }
                }
                else
                {
                    Toast.makeText(this, "you are in offline mode", Toast.LENGTH_SHORT).show()
                }
        }

        // Hides the button on Details and shows it on every other page. The check runs only while
        // online, so page changes made offline leave its visibility unchanged.
        mViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (isOnline)
                {
                    when(position)
                    {
                        0 -> {
                            fab!!.hide()
                        }
                        1 -> {
                            fab!!.show()
                        }
                        else -> {
                            fab!!.show()
                        }
                    }

                }
            }
        })
    }

    private fun getTitleText(position: Int): CharSequence {
        return if (position == 0)
            getString(R.string.details)
        else
            getString(R.string.documents)
    }

    // Builds pages on demand for the current entryType. Position 0 is that type's detail fragment
    // and any other position is its documents page. A null fa throws at !!.
    inner class SectionsPagerAdapter(fa: FragmentActivity?) : FragmentStateAdapter(fa!!) {
        override fun createFragment(position: Int): Fragment {

            // Types without their own case, including Benefits, fall to the last branch and get
            // the benefit detail fragment.
            when (entryType)
            {
                SalaryHistory -> {
                    return if (position == 0)
                        SalaryHistoryDetailFragment.newInstance(entity_id!!)
                    else{
                        // The documents list is keyed by the stored record's own id field, not by
                        // entity_id. If the lookup returns null, !! throws when this page is
                        // created.
                        val salaryHistoryParent = SalaryHistoryCRUD.get(applicationContext, entity_id!!)
                        LinkedFilesListViewFragment.newInstance(salaryHistoryParent!!.employeeSalaryHistoryID, EmployeeSalaryHistoryDocuments.code, null)
                    }
                }
                BenefitEligibility -> {
                    return if (position == 0)
                        BenefitEligibilityDetailFragment.newInstance(entity_id!!)
                    else
                        SecurityFragment.newInstance()
                }
                BenefitUsage -> {
                    return if (position == 0)
                        BenefitUsageDetailFragment.newInstance(entity_id!!)
                    else{
                        // Same lookup as SalaryHistory: the documents are keyed by the stored
                        // usage record's own id.
                        val employeeBenefitUsageModel = BenefitUsageCRUD.get(applicationContext, entity_id!!)
                        LinkedFilesListViewFragment.newInstance(employeeBenefitUsageModel!!.employeeBenefitUsage_ID, EmployeeBenefitUsageDocuments.code, null)
                    }
                }
                Incidents -> {
                    return if (position == 0)
                        IncidentDetailFragment.newInstance(entity_id!!, fromModule)
                    else
                        LinkedFilesListViewFragment.newInstance(entity_id, EmployeeIncidentDocuments.code, null)
                }
                Journals -> {
                    return if (position == 0)
                        JournalDetailViewFragment.newInstance(entity_id!!, fromModule)
                    else
                        LinkedFilesListViewFragment.newInstance(entity_id, EmployeeJournalDocuments.code, null)
                }
                Reviews -> {
                    return if (position == 0)
                        ReviewDetailFragment.newInstance(entity_id!!, fromModule)
                    else
                        LinkedFilesListViewFragment.newInstance(entity_id, EmployeeReviewDocuments.code, null)
                }
                else -> {
                    return if (position == 0)
                        BenefitDetailFragment.newInstance(entity_id!!)
                    else
                        LinkedFilesListViewFragment.newInstance(entity_id, EmployeeBenefitUsageDocuments.code, null)
                }
            }

        }

        /**
         * BenefitEligibility and Benefits get only the Details page. Every other type gets Details
         * plus Documents.
         */
        override fun getItemCount(): Int {

            when(entryType)
            {
                BenefitEligibility, Benefits -> return 1
                else -> return 2
            }
        }
    }

    // Each delete callback from here down only writes the reported id into the package-level guid,
    // replacing any earlier value. This one and OnDeleteBenefitUsage take a nullable id and throw
    // on null through !!.
    override fun OnDeleteBenefit(id: String?) {
        guid = id!!
    }

    override fun OnDeleteReview(id: String) {
        guid = id
    }

    override fun OnDeleteJournal(id: String) {
        guid = id
    }

    override fun OnDeleteIncident(id: String) {
        guid = id
    }

    override fun onDeleteBenefitAssignment(id: String) {
        guid = id
    }

    override fun OnDeleteBenefitUsage(id: String?) {
        guid = id!!
    }

    override fun onDeleteSalaryHistory(id: String) {
        guid = id
    }


    // Connectivity observer callback; the payload must be a Boolean or the cast throws. The new
    // value gates the floating button and its page-change handling. Going offline also shows a
    // long snackbar, while coming back online shows nothing and does not change the button's
    // visibility.
    override fun update(observable: Observable, o: Any) {
        isOnline = o as Boolean
        if (!isOnline)
        {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }

    // The up arrow finishes this activity. Every other item returns false without calling super.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                return true
            }

            else -> return false
        }
    }

    /**
     * Rule edits from BenefitRulesRecyclerViewAdapter are not handled here.
     */
    override fun onItemEdit(response: BenefitRule) {
    }
}
