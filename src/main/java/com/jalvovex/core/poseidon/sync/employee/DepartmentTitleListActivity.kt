/*
 * Hosts DepartmentTitleListFragment as a picker screen. The caller passes a Mode under the
 * KEY_MODE extra, and the activity titles its toolbar from that mode and shows the fragment. When
 * the fragment reports a chosen value, the activity returns that value with the mode as RESULT_OK.
 * Any toolbar item cancels.
 */
package com.jalvovex.core.poseidon.sync.employee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R

class DepartmentTitleListActivity : AppCompatActivity(), DepartmentTitleListFragment.OnListFragmentInteractionListener {
    private var mode: DepartmentTitleListFragment.Mode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department_country_list)

        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The extra is required: the cast is to a non-null Mode, so a missing extra throws here.
        mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as DepartmentTitleListFragment.Mode
        // CLASSIFICATION has no branch here, so it keeps the default action bar title.
        when (mode) {
            DepartmentTitleListFragment.Mode.DEPARTMENT -> {
                supportActionBar!!.title = "Select Your Department"
            }
            DepartmentTitleListFragment.Mode.TITLE -> {
                supportActionBar!!.title = "Select Your Title"
            }
            DepartmentTitleListFragment.Mode.TITLE_SALARYLIST -> {
                supportActionBar!!.title = "Select Your Title"
            }
            DepartmentTitleListFragment.Mode.LOCATION -> {
                supportActionBar!!.title = "Select Your Location"
            }
            else -> {
            }
        }

        val fragmentManager = supportFragmentManager
        // The fragment is tagged and put on the back stack, which makes the first back press pop
        // it before finish runs.
        fragmentManager.beginTransaction()
                .replace(R.id.frameLayoutCountryCityState, DepartmentTitleListFragment.newInstance(mode!!), "DepartmentTitleListFragment")
                .addToBackStack("DepartmentTitleListFragment")
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every options item, including home/up, is treated as cancel.
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // No result is set on this path, so the caller receives the default canceled result.
        finish()
    }

    override fun onListFragmentInteraction(value: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_VALUE", value)
        // The mode is echoed back so a caller that launches several pickers can tell which one
        // answered.
        returnIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", mode)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
