/*
 * Screen for entering a review response. It takes its title from the edit mode passed in, and any
 * menu item other than Up builds a Response from three text fields and returns it to the caller.
 * When online, the response gets a random UUID and the New state, is attached to the launching
 * intent as a Parcelable, and the screen finishes with RESULT_OK. When offline, it shows a
 * snackbar and stays open, so the typed input is kept.
 */
package com.jalvovex.core.ui.hr.reviews

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.hr.models.Response
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.textfield.TextInputEditText
import java.util.UUID

class ResponseAddEditActivivty  : AppCompatActivity() {

    private var mode: Enums.EditMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_response_edit)


        val toolbar: Toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // as? yields null when the extra is missing or is not an EditMode.
        mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        // Only New gives the add title; a null mode or Edit falls through to the edit title.
        if (mode == Enums.EditMode.New) {
            supportActionBar!!.setTitle("Add Response")
        } else {
            supportActionBar!!.setTitle("Edit Response")
        }



    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    /**
     * The Up arrow closes the screen without saving; every other menu selection runs the save
     * path. Returning false leaves the event to other handlers.
     */
    override fun onOptionsItemSelected(item  : MenuItem) : Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (Utils.isInternetAvailablity(applicationContext)) {
            val response: Response = Response();
            // A fresh id is generated on every save; the mode is not consulted here.
            response.response_ID = UUID.randomUUID().toString();
            response.myState =  Enums.MyState.New.ordinal
            response.responseText = findViewById<TextInputEditText>(R.id.etResponseEditResponse).getText().toString()
            response.description   = findViewById<TextInputEditText>(R.id.etHrResponseEditDescription).getText().toString()
            // toIntOrNull turns "7" into 7, and a blank or non-numeric score into null rather than
            // throwing.
            response.score  = findViewById<TextInputEditText>(R.id.etHrResponseEditScore).getText().toString().toIntOrNull()
            // The activity's own launch intent is reused as the result, so it carries the launch
            // extras, such as the mode, alongside the model.
            intent.putExtra("com.jalvovex.core.ui.key_model", response as Parcelable)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
        }
        return false
    }
}
