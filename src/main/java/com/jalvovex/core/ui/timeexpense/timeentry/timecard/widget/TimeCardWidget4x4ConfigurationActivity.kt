package com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.SharedPrefs
import com.google.android.material.button.MaterialButton

/**
 * The configuration screen for the [TimeCardWidget4x4] AppWidget.
 */
class TimeCardWidget4x4ConfigurationActivity : Activity() {
    /**
     * Stays INVALID_APPWIDGET_ID unless the host supplies EXTRA_APPWIDGET_ID.
     */
    var mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    var todoConfigSwitch: SwitchCompat? = null

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)
        // This reuses the to-do layout, so the labels below are overwritten.
        setContentView(R.layout.todo_appwidget_configuration)
        todoConfigSwitch = findViewById<View>(R.id.todoWidgetSwitch) as SwitchCompat
        findViewById<TextView>(R.id.textView117).text = "Time Card Hours"
        findViewById<TextView>(R.id.textView124).text = "Turn on the toggle below to display saved hours for the entire month."
        todoConfigSwitch?.text = "View saved hours for the month"

        // Find the widget id from the intent.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() does not return from onCreate and the rest still runs. The result stays
            // CANCELED, so the host drops the placement.
            finish()
        }

        // The preference takes no widget id, so one value drives every time card widget.
        todoConfigSwitch?.isChecked = SharedPrefs.getShowTimeCardWidgetHrsWeekOrMonth(
            applicationContext
        )

        findViewById<MaterialButton>(R.id.buttonUpdateToDoConfiguration)?.apply {
            setOnClickListener {
                val context = this@TimeCardWidget4x4ConfigurationActivity

                // Saved before the redraw so that updateAppWidget reads the new mode.
                SharedPrefs.setShowTimeCardWidgetHrsWeekOrMonth(
                    todoConfigSwitch!!.isChecked,
                    applicationContext
                )

                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Redraws at once; the coroutine keeps running after finish().
                TimeCardWidget4x4.updateAppWidget(context, appWidgetManager, mAppWidgetId)

                // Make sure we pass back the original appWidgetId
                val resultValue = Intent()
                resultValue.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    mAppWidgetId
                )
                // Without RESULT_OK and this id, the host removes the new widget.
                setResult(RESULT_OK, resultValue)
                finish()
            }
        }
    }
}
