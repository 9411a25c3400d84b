/*
 * Shows the activity_call_us_home layout as a screen and holds no logic of its own.
 */
package com.jalvovex.core.support.call

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R

class CallUsHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_us_home)
    }
}
