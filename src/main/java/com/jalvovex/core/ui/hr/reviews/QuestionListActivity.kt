/*
 * Hosts the screen for adding existing questions and shows a snackbar whenever the connectivity
 * observer reports offline. Each creation clears the package-level selection list.
 */
package com.jalvovex.core.ui.hr.reviews

import android.os.Bundle
import android.view.MenuItem
import com.jalvovex.core.R
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.google.android.material.snackbar.Snackbar
import java.util.Observable
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail

/**
 * Package-level list shared between screens; it outlives any single activity, so onCreate empties
 * it.
 */
var selectedModels: ArrayList<ReviewSectionDetail>? = ArrayList()

class QuestionListActivity : InternetProximityAwareAppCompatActivity() {
    // The notification argument is cast to Boolean, and only the offline case shows a message.
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status,
                    Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedModels!!.clear()
        setContentView(R.layout.activity_add_existing_questionsl)



    }



    // Up finishes the screen; other items return false.
    override fun onOptionsItemSelected(item: MenuItem) :Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }
}
