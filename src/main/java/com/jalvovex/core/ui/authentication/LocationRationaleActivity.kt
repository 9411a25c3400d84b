/*
 * Explains why location access is needed in both foreground and background, then returns the
 * user's answer to the caller as an activity result. The text is HTML rendered through
 * Html.fromHtml. Each of the two buttons sets a result code and finishes, and the activity itself
 * requests no permission.
 */
package com.jalvovex.core.ui.authentication

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LocationRationaleActivity: AppCompatActivity(){

    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_rationale)
        // A touch outside cannot dismiss the screen, so the user leaves with an answer.
        setFinishOnTouchOutside(false)
        //Rationale display
        val tvDatabaseUpgradeMsg: TextView = findViewById(com.bqecore.R.id.tvDatabaseUpgradeMsg)
        // Set formatted HTML text to the TextView
        tvDatabaseUpgradeMsg.text =  Html.fromHtml(
            "<html>We need to access your location in <b><i>foreground</b></i> as well as in <b><i>background</b></i>.<br>"+
                    "Following features of Core App need foreground/background location access permissions.<br><br>"+
                    "<i>1. Visit Tracking.<br>2. Mileage Tracking.</i><br><br>"+
                    "<b>What does it mean?</b><br><i>When you use the above features and allow us to use such permission we will be able to access your location even <b>when the app is closed</b>.</i>"+
                    "<br><br>*Please provide the required permission.</html>")

        //Set click
        findViewById<Button>(R.id.buttonLocationDoNotGrantPermission).setOnClickListener {
            // Refusal reports RESULT_CANCELED; the launching code decides what follows.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        findViewById<Button>(com.bqecore.R.id.buttonLocationGrantPermission).setOnClickListener {
            // Agreement reports RESULT_OK, leaving any actual permission request to the launching
            // code.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
