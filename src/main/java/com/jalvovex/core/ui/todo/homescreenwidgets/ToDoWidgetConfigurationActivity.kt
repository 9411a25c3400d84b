/*
 * Lets the user choose, when a to-do widget is placed, whether its header shows the current week
 * range or today's date. The choice is stored in SharedPrefs. Pressing the button saves the
 * switch, rebuilds the widget by calling the 3x3, 3x5 and 5x5 providers' update methods with the
 * same id, and returns that id with RESULT_OK.
 */
package com.jalvovex.core.ui.todo.homescreenwidgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.SharedPrefs
import com.google.android.material.button.MaterialButton

class ToDoWidgetConfigurationActivity: Activity() {
    var mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    var todoConfigSwitch: SwitchCompat? = null

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // The result is set to cancelled first, so backing out without pressing the button leaves
        // the host to discard the new widget.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.todo_appwidget_configuration)

        todoConfigSwitch = findViewById<View>(R.id.todoWidgetSwitch) as SwitchCompat

        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

        // The switch opens on the stored choice, so pressing the button unchanged keeps the
        // current setting.
        todoConfigSwitch?.isChecked = SharedPrefs.getShowToDoWidgetWeeksOrDays(applicationContext)

        val updateButton = findViewById<MaterialButton>(R.id.buttonUpdateToDoConfiguration)
        updateButton?.setOnClickListener {
            SharedPrefs.setShowToDoWidgetWeeksOrDays(todoConfigSwitch?.isChecked!!, applicationContext)

            val context = this@ToDoWidgetConfigurationActivity
            val appWidgetManager = AppWidgetManager.getInstance(context)

            ToDoWidget3x3.updateAppWidget(context, appWidgetManager, mAppWidgetId)
            ToDoWidget3x5.updateAppWidget(context, appWidgetManager, mAppWidgetId)
            ToDoWidget5x5.updateAppWidget(context, appWidgetManager, mAppWidgetId)

            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
            // The host keeps the widget only when it gets RESULT_OK with the widget id in the
            // result intent.
            setResult(RESULT_OK, resultValue)
            finish()
        }
    }
}
