/*
 * Hides the DashBoard update card when a ten-second countdown ends; the one-second ticks do
 * nothing. On finish it sets up slide-down and fade transitions aimed only at the card, then hides
 * it.
 */
package com.jalvovex.core.ui.dashboard

import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.jalvovex.core.R

class UpdateCardHideTimer(private val board: DashBoard) : CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {


    }

    override fun onFinish() {
        val animation: Transition =
            Slide(Gravity.BOTTOM)
        animation.duration = 400

        (animation as Slide).addTarget(R.id.cardUpdateApp)
        val replace: Transition = Fade()
        replace.duration = 300
        replace.addTarget(R.id.cardUpdateApp)
        // The transitions are started before the visibility change so that the change to GONE
        // below is what they animate.
        TransitionManager.beginDelayedTransition(board.bottomSheetLayout, animation)
        TransitionManager.beginDelayedTransition(board.bottomSheetLayout, replace)
        board.cardUpdateApp!!.visibility = View.GONE
    }
}
