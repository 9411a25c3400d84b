/*
 * Shows the trip filter screen: a RecyclerView lists the date and trip-type filter fields through
 * TripsFilterRecyclerViewAdapter, and the activity implements TripFilterSelection so a chosen
 * filter comes back through OnTripFilterApplied. That callback shows a confirmation card naming
 * the filter and hides it again one second later with slide and fade transitions. The Up button
 * closes the activity.
 */
package com.jalvovex.core.ui.movement

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class TripFilterActivity : AppCompatActivity(), TripFilterMoreDetailsRecyclerViewAdapter.TripFilterSelection{

    /**
     * True whenever the launching intent carries a KEY_MODULE extra, whatever its value; the
     * adapter receives it.
     */
    private var isVisitTrackingOn = true
    private lateinit var recyclerViewFields: RecyclerView
    private lateinit var adapter: TripsFilterRecyclerViewAdapter
    private var fieldsToShow: ArrayList<Enums.TripFilter> = ArrayList()

    override fun OnTripFilterApplied(filter: String?) {
        findViewById<MaterialTextView>(R.id.tvFilterApplied).text = filter + " filter applied"
        findViewById<MaterialCardView>(R.id.cardTripFilterSelection).visibility = View.VISIBLE
        // A one-second CountDownTimer whose ticks do nothing serves as a delayed hide of the
        // confirmation card.
        object : CountDownTimer(1000, 1000) {
            override fun onFinish() {
                val slide = Slide(Gravity.TOP)
                slide.duration = 200
                slide.addTarget(com.bqecore.R.id.cardTripFilterSelection)

                val fade = Fade()
                fade.duration = 200
                fade.addTarget(com.bqecore.R.id.cardTripFilterSelection)

                // beginDelayedTransition records the layout before the visibility change below, so
                // setting the card to GONE afterwards is what animates it out.
                TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.vgTripFilterFrag),slide)
                TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.vgTripFilterFrag),fade)
                findViewById<MaterialCardView>(R.id.cardTripFilterSelection).visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()
    }

    /**
     * Returning false for other items leaves them to the framework's default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_filter)
        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Enable the Up button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //módulo application
        isVisitTrackingOn = intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")

        recyclerViewFields = findViewById(R.id.rv_fields)
        bindUi()
    }

    private fun bindUi() {
        // Appends to fieldsToShow rather than replacing it, so it must run only once, as it does
        // from onCreate.
        fieldsToShow.add(Enums.TripFilter._tripDates)
        fieldsToShow.add(Enums.TripFilter._tripTypes)
        recyclerViewFields.layoutManager = LinearLayoutManager(this)
        adapter = TripsFilterRecyclerViewAdapter(this, fieldsToShow, isVisitTrackingOn)
        recyclerViewFields.adapter = adapter
    }

}
