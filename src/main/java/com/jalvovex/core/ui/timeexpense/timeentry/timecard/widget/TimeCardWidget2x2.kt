/*
 * Draws a 2x2 home-screen widget with the current period's total, submitted and approved hours.
 * Each refresh builds a RemoteViews, then an IO coroutine posts a filter to the time-card summary
 * endpoint and reads the reply as TimeCardSummaryModel. A shared preference picks whether the
 * header shows the current month or a week range. The hours fill the layout, or read "0.0" when
 * the call fails or yields no model. A click opens the dashboard's time card module through a
 * TaskStackBuilder back stack, or the sign-in screen when no local account exists.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget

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
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * Implementation of App Widget functionality.
 */
class TimeCardWidget2x2 : AppWidgetProvider() {


    /**
     * Each id gets its own updateAppWidget call, and each call returns at once because its work
     * runs in a coroutine, so the widgets refresh independently.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Both nullable parameters are forced with !!, so a null context or manager throws
     * NullPointerException here.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Rebuilds the widget on resize through updateAppWidget, so texts and click intents
        // are set again.
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }

    companion object {
        /**
         * The RemoteViews is created on the calling thread but filled and pushed from the
         * coroutine, so the widget keeps its previous look until the network call finishes or
         * fails.
         */
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val packageName = context.packageName
            val views =
                RemoteViews(packageName, R.layout.timecard2x2_widget)

            // The network call must not run on the main thread, so the fetch and the final push to
            // AppWidgetManager both run on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch {
                var coreNetWorkUtils = CoreNetworkUtils()
                var timeCardModel: TimeCardSummaryModel? = null
                try {
                    // The safe cast gives null if post returns anything other than
                    // TimeCardSummaryModel; with the catch below, any failure leaves timeCardModel
                    // null and selects the fallback branch.
                    val response = coreNetWorkUtils.post(AuthenticationUtils.getCoreBaseUrl(
                            context,
                            false
                        ) + "/api/TimeEntry/GetEmployeeTimeCardSummary/", context,
                        CoreSyncFilterUtil.buildFilterHomeScreenWidgetTimeCard(context),
                        TimeCardSummaryModel::class.java,
                        "POST",
                        false,
                        false,
                        null
                    ) as? TimeCardSummaryModel
                    timeCardModel = response
                } catch (e: java.lang.Exception) {
                    // The error is only printed; the widget is still updated, with the fallback
                    // values.
                    e.printStackTrace()
                }

                // Midnight today in the default time zone, used only as the anchor for the month
                // view.
                val dateformat = DateTime().withTimeAtStartOfDay()
                // True shows the calendar month containing today; false shows the week range from
                // Utils.timeCardDateRange.
                if (SharedPrefs.getShowTimeCardWidgetHrsWeekOrMonth(context)){
                    // Moves to the first of the current month, for example the 17th becomes the
                    // 1st; the header is formatted from this day alone.
                    val monthDate = dateformat.withDayOfMonth(1)
                    // Last day of the month: the 1st of February plus one month is the 1st of
                    // March, minus one day gives the 28th in a non-leap year.
                    val endDate =
                        monthDate.plusMonths(1).minusDays(1)
                    val rangeText = DateUtils.formatDate(
                        monthDate,
                        context,
                        Enums.TimePeriod.Month
                    )
                    views.setTextViewText(R.id.widgetDate, rangeText)
                }else{
                    val weekRange =
                        Utils.timeCardDateRange(context)
                    // Inclusive seven-day span: a start on Monday the 4th ends on Sunday the 10th.
                    val endDate = weekRange.plusWeeks(1).minusDays(1);
                    val rangeText = DateUtils.formatDate(
                        weekRange,
                        context,
                        Enums.TimePeriod.Week
                    ) + " - " + DateUtils.formatDate(
                        endDate,
                        context,
                        Enums.TimePeriod.Week
                    )
                    views.setTextViewText(R.id.widgetDate, rangeText)

                }

                // A model is present only when the post succeeded and the reply had the expected
                // type; its fields may still be null.
                if (timeCardModel != null) {
                    views.setViewVisibility(R.id.vgWidgetContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.timerWidgetEmptyView, View.GONE)
                    // Each Double becomes its string form and is formatted with Units decimal
                    // places; a null field becomes an empty string before formatting.
                    views.setTextViewText(
                        R.id.widgetSavedHrs,
                        CurrencyUtils.formatCurrencyBasedOnLocale(
                            (timeCardModel?.totalHours?.toString()
                                ?: ""), context, false, false, null,
                            Enums.GlobalSettingDecimalPlaces.Units, true
                        )
                    )
                    views.setTextViewText(
                        R.id.widgetSubmittedHrs,
                        CurrencyUtils.formatCurrencyBasedOnLocale(
                            (timeCardModel?.submittedHours?.toString()
                                ?: ""), context, false, false, null,
                            Enums.GlobalSettingDecimalPlaces.Units, true
                        )
                    )
                    views.setTextViewText(
                        R.id.widgetApprovedHrs,
                        CurrencyUtils.formatCurrencyBasedOnLocale(
                            (timeCardModel?.approvedHours?.toString()
                                ?: ""), context, false, false, null,
                            Enums.GlobalSettingDecimalPlaces.Units, true
                        )
                    )

                    // The week start is computed again here, so the click extras always carry the
                    // current week, even when the header shows a month.
                    val weekStartDate =
                        Utils.timeCardDateRange(context)

                    val weekEndDate = weekStartDate.plusWeeks(1).minusDays(1)

                    val timeCardIntent = Intent(context, DashBoard::class.java)
                        .apply {
                            // The dates go in as the DateTime toString text, together with the
                            // module name, under the keys below.
                            var startDate = weekStartDate.toString()
                            var endDate = weekEndDate.toString()
                            putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                            putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
                            putExtra(
                                "com.jalvovex.core.ui.KEY_MODULE",
                                Enums.ModuleNames.SimpleTimeCard
                            )
                        }

                    // addNextIntentWithParentStack also adds the parent activities declared for
                    // DashBoard, so Back leads through them. Request code 0 with
                    // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and replaces its extras
                    // on each refresh.
                    val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        // Add the intent, which inflates the back stack.
                        addNextIntentWithParentStack(timeCardIntent)
                        // Get the PendingIntent containing the entire back stack.
                        getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }


                    // In this branch the click is bound to vgWidgetContainer; the fallback branch
                    // binds topAppWidgetContainer instead.
                    views.setOnClickPendingIntent(R.id.vgWidgetContainer, pendingIntent)

                } else {
                    // With no model the container stays visible with zero placeholders, and the
                    // empty view is hidden just as in the success branch.
                    views.setViewVisibility(R.id.vgWidgetContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.timerWidgetEmptyView, View.GONE)
                    views.setTextViewText(R.id.widgetSavedHrs, "0.0")
                    views.setTextViewText(R.id.widgetSubmittedHrs, "0.0")
                    views.setTextViewText(R.id.widgetApprovedHrs, "0.0")
                    val accountAccessor = LocalAccountAccessor(context)
                    // Without a stored current account the click opens AuthenticationHomeActivity;
                    // otherwise it opens the dashboard, with only the module extra and no dates.
                    var cls =
                        if (accountAccessor.currentAccount != null) DashBoard::class.java else AuthenticationHomeActivity::class.java
                    val timeCardIntentWhenDatabaseISEmpty = Intent(context, cls)
                        .apply {
                            putExtra(
                                "com.jalvovex.core.ui.KEY_MODULE",
                                Enums.ModuleNames.SimpleTimeCard
                            )
                        }

                    val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        // Add the intent, which inflates the back stack.
                        addNextIntentWithParentStack(timeCardIntentWhenDatabaseISEmpty)
                        // Get the PendingIntent containing the entire back stack.
                        getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }


                    views.setOnClickPendingIntent(R.id.topAppWidgetContainer, pendingIntent)

                }

                // Instruct the widget manager to update the widget
               appWidgetManager.getAppWidgetOptions(appWidgetId)

                // Sends the complete RemoteViews, replacing what the host shows for this widget
                // id.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }

        }

    }

    /**
     * super.onReceive is what dispatches the broadcast to onUpdate and the other callbacks, so it
     * must still run after the extra step for ACTION_APPWIDGET_UPDATE.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val mgr = AppWidgetManager.getInstance(context)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // A missing id extra yields INVALID_APPWIDGET_ID, which is passed on as it is.
            val appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            // Update the widget data
            val mgr = AppWidgetManager.getInstance(context)
            // Tells the host that collection data under topAppWidgetContainer changed for this id.
            mgr.notifyAppWidgetViewDataChanged(appWidgetId, R.id.topAppWidgetContainer)
        }
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * Finds the first day of the time-card week from the global week-day setting, writes the range
     * into the header of the given views, and returns that first day at midnight.
     */
    private fun timeCardDateRange(
        remoteViews: RemoteViews,
        context: Context,
    ): DateTime {
        // Joda numbers days from Monday 1 to Sunday 7; the setting gives the weekday on which a
        // time-card week starts.
        val weekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(context)
        val dayOfWeek = LocalDate().dayOfWeek
        // withDayOfWeek stays inside the current Monday-based ISO week, so a start day later than
        // today lands in the future. The variable holds that start day whatever its name says.
        var monday = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

        // A start day equal to today and falling Friday to Sunday keeps today. A start day later
        // than today is moved back a week: today Friday (5) with a Saturday (6) start gives last
        // Saturday, and today Tuesday (2) with a Wednesday (3) start gives last Wednesday.
        // Otherwise the candidate is today or earlier and is kept.
        when {
            arrayOf(
                DateTimeConstants.FRIDAY,
                DateTimeConstants.SATURDAY,
                DateTimeConstants.SUNDAY
            ).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == dayOfWeek -> {
                monday = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
            }

            arrayOf(
                DateTimeConstants.FRIDAY,
                DateTimeConstants.SATURDAY,
                DateTimeConstants.SUNDAY
            ).contains(dayOfWeek)
                    && weekDayFromGlobalSettings > dayOfWeek -> {
                monday = monday.minusWeeks(1)
            }

            arrayOf(
                DateTimeConstants.MONDAY,
                DateTimeConstants.TUESDAY,
                DateTimeConstants.WEDNESDAY,
                DateTimeConstants.THURSDAY
            ).contains(dayOfWeek)
                    && weekDayFromGlobalSettings > dayOfWeek -> {
                monday = monday.minusWeeks(1)
            }


            arrayOf(
                DateTimeConstants.MONDAY,
                DateTimeConstants.TUESDAY,
                DateTimeConstants.WEDNESDAY,
                DateTimeConstants.THURSDAY
            ).contains(dayOfWeek) && weekDayFromGlobalSettings > dayOfWeek -> {
                monday = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
            }


            else -> {}
        }

        // The LocalDate prints as year-month-day, and parsing it back gives the start of that day
        // in the default zone.
        val startDate = DateTime.parse(monday.toString())
        // Six days after the start, so the range covers seven days inclusive.
        val endDate = startDate.plusWeeks(1).minusDays(1)

        val rangeText = DateUtils.formatDate(
            startDate,
            context,
            Enums.TimePeriod.Week
        ) + " - " + DateUtils.formatDate(
            endDate,
            context,
            Enums.TimePeriod.Week
        )

        // This only changes the passed views; the caller must still push them with updateAppWidget
        // for the header to appear.
        remoteViews.setTextViewText(
            R.id.widgetDate,
            rangeText
        )

        return startDate
    }


}
