/*
 * Hosts the screen for picking team members of a parent entity, switching between employee and
 * vendor lists. onCreate reads the parent guid and an optional module from the intent and sets up
 * the toolbar. It then places a TeamMemberEmployeeVendorHostFragment for that module in the
 * content container. The radio group later swaps that container's fragment for an employee or
 * vendor host, putting each swap on the back stack. Radio labels come from LabelStore, so they
 * show the app's configured names for those modules.
 */
package com.jalvovex.core.ui.project.assignment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.widget.RadioButton
import android.widget.RadioGroup
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.customlabels.LabelStore
import com.google.android.flexbox.FlexboxLayout

class TeamMemberDialogActivity : AppCompatActivity(){

    private var parent_entity_id : String?=null
    private var toolbar: Toolbar? = null
    /**
     * Used when the intent carries no module extra.
     */
    private var module: Enums.ModuleNames = Enums.ModuleNames.Employee



    /**
     * Finishing here makes Back close the screen at once, rather than popping the fragment
     * transactions added to the back stack one by one.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_team_members_parent)
        val store = LabelStore(this@TeamMemberDialogActivity)
        // Required: every newInstance call below applies !! to it, so a missing extra throws.
        parent_entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
            module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }
        toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Hidden for activity and expense code, the two modules whose host shows unassigned lists
        // on its first tab instead of employee or vendor lists.
        if (module == ModuleNames.Activity || module == ModuleNames.ExpenseCode)
            findViewById<FlexboxLayout>(R.id.flexStatus).visibility = View.GONE

        supportFragmentManager.beginTransaction().replace(R.id.team_member_content_container, TeamMemberEmployeeVendorHostFragment.newInstance(parent_entity_id!!, module), "EmployeeVendorListFragment").addToBackStack("TeamMemberEmployeeFragment").commit()

        findViewById<RadioButton>(R.id.rbVendor).text = store.getMainLabelFor(ModuleNames.Vendor)
        findViewById<RadioButton>(R.id.rbEmployee).text = store.getMainLabelFor(ModuleNames.Employee)


        // Each change replaces the whole host fragment, so the chosen module's Individuals and
        // Groups tabs are built as new instances.
        findViewById<RadioGroup>(R.id.assignType).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbEmployee -> {

                    supportFragmentManager.beginTransaction()
                        .replace(R.id.team_member_content_container, TeamMemberEmployeeVendorHostFragment.newInstance(parent_entity_id!!, ModuleNames.Employee), "EmployeeVendorListFragment")
                        .addToBackStack("EmployeeVendorListFragment")
                        .commit()

                }
                R.id.rbVendor -> {
                    supportFragmentManager.beginTransaction().replace(R.id.team_member_content_container, TeamMemberEmployeeVendorHostFragment.newInstance(parent_entity_id!!, ModuleNames.Vendor), "EmployeeVendorListFragment").addToBackStack("TeamMemberEmployeeFragment").commit()

                }
            }
        }


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen the same way Back does.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
