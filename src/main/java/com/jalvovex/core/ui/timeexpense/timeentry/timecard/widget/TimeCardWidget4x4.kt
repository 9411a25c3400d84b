/*
 * Drives a home-screen widget that shows saved, submitted and approved time-card hours for the
 * current week or month. The system's onUpdate and onAppWidgetOptionsChanged calls both hand off
 * to updateAppWidget, and the configuration screens call it too. updateAppWidget fetches a summary
 * over HTTP on a background coroutine, fills the date label and hour fields, wires a tap target,
 * and pushes the views to AppWidgetManager. A shared preference picks week or month labelling.
 * When the request fails, the widget shows zeros and opens the dashboard or the sign-in screen.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Holds no fields, so each refresh rebuilds the whole widget for the id the host passes in.
 */
class TimeCardWidget4x4 : AppWidgetProvider() {

    /**
     * Each id starts its own background fetch, so n ids mean n network requests.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(
                context, appWidgetManager, appWidgetId
            )
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // The full update refills the date, hours and click target for this id.
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }

    /**
     * Works out the start of the current seven-day period from the week-start day in global
     * settings, using Joda numbering where 1 is Monday and 7 is Sunday. It writes the formatted
     * range into the date label and returns the start at midnight.
     */
    @SuppressLint("SetTextI18n")
    private fun timeCardDateRange(remoteViews: RemoteViews, context: Context): DateTime {
        val getWeekDay: Int = DateUtils.getWeekDayFromGlobalSettings(context)
        val thisWeekDay = LocalDate().dayOfWeek

        // withDayOfWeek stays inside the current Monday-based week, so this date can fall after
        // today.
        var actualDate = LocalDate().withDayOfWeek(getWeekDay)

        if ((getWeekDay in listOf(5, 6, 7)
                && getWeekDay == thisWeekDay)
        ) {
            actualDate = LocalDate().withDayOfWeek(getWeekDay)

        } else if (
            (thisWeekDay in listOf(5, 6, 7))
            && (getWeekDay > thisWeekDay)
        ) {
            // A start day later than today would lie in the future, so the period began in the
            // previous week.
            actualDate = LocalDate().withDayOfWeek(getWeekDay).minusWeeks(1)

        } else if (
            (thisWeekDay in listOf(1, 2, 3, 4))
            && (getWeekDay > thisWeekDay)
        ) {
            // Example: today is Wednesday (3) and the start day is Saturday (6). withDayOfWeek
            // gives this Saturday, and minusWeeks(1) gives last Saturday.
            actualDate = LocalDate().withDayOfWeek(getWeekDay).minusWeeks(1)

        } else if (
            (thisWeekDay in listOf(1, 2, 3, 4))
            && (getWeekDay > thisWeekDay)
        ) {
            actualDate = LocalDate().withDayOfWeek(getWeekDay)

        }
        // LocalDate.toString yields yyyy-MM-dd, which parses to midnight in the default time zone.
        val fromDate = DateTime.parse(actualDate.toString())
        // The end is inclusive, so a Saturday start on the 6th ends on Friday the 12th.
        val toDate = fromDate.plusWeeks(1).minusDays(1)

        remoteViews.setTextViewText(
            R.id.widget4x4Date, DateUtils.formatDate(
                fromDate,
                context,
                Enums.TimePeriod.Week
            ) + " - " + DateUtils.formatDate(toDate, context, Enums.TimePeriod.Week)
        )

        return fromDate

    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // Reads a single id and falls back to 0 when the intent carries none.
            val mAppWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, 0
            )
            val mgr = AppWidgetManager.getInstance(context)
            mgr.notifyAppWidgetViewDataChanged(
                mAppWidgetId, R.id.topAppWidgetContainer
            )
        }
        // For the update action, super passes control on to onUpdate, so the full refresh still
        // runs after the notify.
        super.onReceive(context, intent)
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    companion object {

        /**
         * Builds and pushes one widget's views. It returns before the work finishes, because
         * everything after the RemoteViews is created runs in a coroutine.
         */
        fun updateAppWidget(
            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Both branches below set the date, the three hour fields and the visibilities, so no
            // displayed value carries over from an earlier update.
            val views = RemoteViews(
                context.packageName, R.layout.timecard4x4_widget
            )

            // Runs on an unscoped IO coroutine. The caller returns at once, the network call stays
            // off the main thread, and the job is tied to no lifecycle.
            CoroutineScope(Dispatchers.IO).launch {

                var timeCardHoursResponse: TimeCardSummaryModel? = null
                try {
                    val httpHelper = CoreNetworkUtils()
                    // The filter from CoreSyncFilterUtil forms the request body. The result is
                    // kept only when it is a TimeCardSummaryModel.
                    val timeCardResponse = httpHelper.post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/GetEmployeeTimeCardSummary/",
                        context,
                        CoreSyncFilterUtil
                            .buildFilterHomeScreenWidgetTimeCard(context),
                        TimeCardSummaryModel::class.java,
                        "POST",
                        false,
                        false,
                        null
                    )
                    if (timeCardResponse is TimeCardSummaryModel) {
                        timeCardHoursResponse = timeCardResponse
                    }
                } catch (e: Exception) {
                    // Any failure is printed and leaves the response null, which selects the
                    // zero-hours branch below.
                    e.printStackTrace()
                }

                val date = DateTime().withTimeAtStartOfDay()
                // True means month mode, where the label shows the first day of this month at
                // month granularity.
                if (SharedPrefs.getShowTimeCardWidgetHrsWeekOrMonth(context)) {
                    val thisMonth = date.withDayOfMonth(1)
                    val stringStartMonth =
                        DateUtils.formatDate(thisMonth, context, Enums.TimePeriod.Month)
                    views.setTextViewText(
                        R.id.widget4x4Date,
                        stringStartMonth
                    )

                } else {
                    // Week mode takes its start from Utils and adds six days, giving an inclusive
                    // seven-day range.
                    val thisWeekStart = Utils.timeCardDateRange(context)
                    val thisWeekEnd = thisWeekStart.plusWeeks(1).minusDays(1)
                    val stringStartDate = DateUtils.formatDate(
                        thisWeekStart,
                        context,
                        Enums.TimePeriod.Week
                    )
                    val stringEndDate = DateUtils.formatDate(
                        thisWeekEnd,
                        context,
                        Enums.TimePeriod.Week
                    )
                    views.setTextViewText(
                        R.id.widget4x4Date,
                        "$stringStartDate - $stringEndDate"
                    )
                }
                if (timeCardHoursResponse != null) {
                    views.setViewVisibility(R.id.vgWidgetContainer,View.VISIBLE)
                    views.setViewVisibility(R.id.timerWidgetEmptyView,View.GONE)

                    // A null total becomes an empty string before formatting. The formatter
                    // applies the units decimal-place setting.
                    val savedHours = timeCardHoursResponse!!.totalHours?.toString() ?: ""
                    views.setTextViewText(
                        R.id.widget4x4xSaved, CurrencyUtils.formatCurrencyBasedOnLocale(
                            savedHours,
                            context,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                        )
                    )

                    val submittedHours = timeCardHoursResponse.submittedHours?.toString() ?: ""
                    views.setTextViewText(
                        R.id.widget4x4xSubmitted, CurrencyUtils.formatCurrencyBasedOnLocale(
                            submittedHours,
                            context,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                        )
                    )

                    val approvedhours = timeCardHoursResponse.approvedHours?.toString() ?: ""
                    views.setTextViewText(
                        R.id.widgetApprovedHrs, CurrencyUtils.formatCurrencyBasedOnLocale(
                            approvedhours,
                            context,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                        )
                    )

                    // The week range is recomputed here even in month mode. It is sent to the
                    // dashboard as DateTime.toString strings.
                    val thisWeekStart = Utils.timeCardDateRange(context)
                    val thisWeekEnd = thisWeekStart.plusWeeks(1).minusDays(1)


                    val intent = Intent(
                        context,
                        DashBoard::class.java
                    ).putExtra("com.jalvovex.core.ui.KEY_STARTDATE", thisWeekStart.toString())
                        .putExtra("com.jalvovex.core.ui.KEY_ENDDATE", thisWeekEnd.toString())
                        .putExtra(
                            "com.jalvovex.core.ui.KEY_MODULE",
                            Enums.ModuleNames.SimpleTimeCard
                        )
                    // PendingIntents match on their intent without comparing extras, so with
                    // request code 0 every widget shares one. FLAG_UPDATE_CURRENT puts the newest
                    // dates on it.
                    val resultPendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(intent)
                        getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                    // Here the tap target is the inner container, while the fallback branch
                    // attaches it to the top container.
                    views.setOnClickPendingIntent(R.id.vgWidgetContainer, resultPendingIntent)

                } else {

                    views.setViewVisibility(R.id.vgWidgetContainer,View.VISIBLE)
                    views.setViewVisibility(R.id.timerWidgetEmptyView,View.GONE)

                    // These literal zeros are not passed through the locale formatter used above.
                    views.setTextViewText(R.id.widget4x4xSaved, "0.0")
                    views.setTextViewText(R.id.widget4x4xSubmitted, "0.0")
                    views.setTextViewText(R.id.widgetApprovedHrs, "0.0")

                    // Without a current account, a tap opens the authentication screen instead of
                    // the dashboard.
                    val homeActivity = if(LocalAccountAccessor(context).getCurrentAccount() != null){
                        DashBoard::class.java
                    } else {
                        AuthenticationHomeActivity::class.java
                    }
                    val intent = Intent(
                        context, homeActivity
                    ).putExtra(
                        "com.jalvovex.core.ui.KEY_MODULE",
                        Enums.ModuleNames.SimpleTimeCard
                    )
                    val resultPendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(intent)
                        getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    views.setOnClickPendingIntent(R.id.topAppWidgetContainer, resultPendingIntent)
                }
                appWidgetManager.getAppWidgetOptions(appWidgetId)
                // The views are pushed once, after either branch has filled them.
                appWidgetManager.updateAppWidget(
                    appWidgetId,
                    views
                )
            }
        }
    }
}
