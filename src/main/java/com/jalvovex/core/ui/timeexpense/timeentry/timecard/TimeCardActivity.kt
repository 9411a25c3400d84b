package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R

class TimeCardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_card)
        // This must follow setContentView so the toolbar exists. Its ID comes from com.bqecore.R,
        // not com.jalvovex.core.R.
        setSupportActionBar(findViewById<Toolbar>(com.bqecore.R.id.toolbar))

    }
}
