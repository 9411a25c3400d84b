/*
 * Shows a fixed screen saying the employee is not linked to the company, with the text set from
 * string resources over a blank toolbar. Its single button sends a local logout broadcast and then
 * closes the activity.
 */
package com.jalvovex.core.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class HttpStatusExceptionActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_http_status_exception)

        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        // Cleared before setSupportActionBar so the toolbar shows no title text.
        toolbar.title = ""
        setSupportActionBar(toolbar)

        findViewById<MaterialTextView>(R.id.tvsubsHeading).text = getString(R.string.emp_unlinked_company)
        findViewById<TextView>(R.id.textViewPermission).text = getString(R.string.link_emp_comp)

        findViewById<MaterialButton>(R.id.btnHttpStatusExp).setOnClickListener {
            // Delivered only within this app's process, to receivers registered with
            // LocalBroadcastManager for this exact action string.
            val intentLogout = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DASHBOARD_LOGOUT")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentLogout)
            // Closes this screen after the broadcast is sent.
            finish()
        }
    }
}
