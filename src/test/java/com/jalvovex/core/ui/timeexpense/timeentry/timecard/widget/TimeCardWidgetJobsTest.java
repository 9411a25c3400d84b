/*
 * Drives the time-card widget providers the way a home screen would, using Robolectric's widget
 * manager shadow to create widgets and read back the views each update produced. Each test signs
 * in, then waits for the hours text to be filled from the server's time-card summary before
 * acting. The tests then tap the widget, resize it, or run the 4x4 configuration screen. Requests
 * recorded by the test server are counted and inspected to tell which fetches each action caused.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;


/** The time-card widgets on the home screen (2x2, 4x4), placed by the system, and their configuration screen. */
public class TimeCardWidgetJobsTest extends SignedInTest {

    @Test
    public void signedInTapOpensTheTimeCardOnDashBoard() {
        signIn();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimeCardWidget2x2.class, R.layout.timecard2x2_widget);
        // The wait ends once the hours field has text; by then exactly one summary request must
        // have been made, so creating a widget costs a single fetch.
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetSavedHrs)).length() > 0);
        assertEquals(1, server.requests("TimeEntry", "GetEmployeeTimeCardSummary").size());
        // Clearing earlier launches makes the peek below see only the activity the tap started.
        shadowOf(app).clearNextStartedActivities();
        widgets.getViewFor(id).findViewById(R.id.topAppWidgetContainer).performClick();
        // peekNextStartedActivity leaves the intent queued, whereas getNextStartedActivity would
        // remove it.
        Intent started = shadowOf(app).peekNextStartedActivity();
        assertNotNull(started);
        assertEquals(DashBoard.class.getName(), started.getComponent().getClassName());
        // The module extra tells the dashboard which screen to open; the wait below checks that it
        // lands on the time-card fragment.
        assertEquals(Enums.ModuleNames.SimpleTimeCard, started.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE"));
        runUntil(() -> shownFragment(TimeCardParentFragment.class) != null);
        assertNotNull(shownFragment(TimeCardParentFragment.class));
    }

    @Test
    public void resized2x2KeepsItsHours() {
        signIn();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // With views recreated on every update, a later update whose RemoteViews lacks the hours
        // would show an empty field rather than keep the old text.
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // the home screen shows what the widget's last update holds
        int id = widgets.createWidget(TimeCardWidget2x2.class, R.layout.timecard2x2_widget);
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetSavedHrs)).length() > 0);
        // the user resizes the widget: the system hands the provider its new options
        new TimeCardWidget2x2().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, new Bundle()));
        // AppWidgetProvider.onReceive forwards this action to onAppWidgetOptionsChanged only when
        // both the id and options extras are present, which is why an empty Bundle is attached.
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetSavedHrs)).length() > 0);

        assertTrue(((TextView) widgets.getViewFor(id).findViewById(R.id.widgetSavedHrs)).length() > 0);
        assertTrue(((TextView) widgets.getViewFor(id).findViewById(R.id.widgetDate)).length() > 0);
    }

    @Test
    public void monthConfigurationOf4x4AsksTheServerForTheMonthsHours() {
        signIn();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimeCardWidget4x4.class, R.layout.timecard4x4_widget);
        // Creating the 4x4 widget makes the first summary request, so the configured update must
        // add a second one.
        runUntil(() -> server.requests("TimeEntry", "GetEmployeeTimeCardSummary").size() == 1);
        // the home screen opens the widget's configuration screen; the user picks the month and taps update
        app.startActivity(new Intent(app, TimeCardWidget4x4ConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runUntil(() -> loop.getResumedActivity() instanceof TimeCardWidget4x4ConfigurationActivity);
        Activity config = loop.getResumedActivity();
        ((CompoundButton) config.findViewById(R.id.todoWidgetSwitch)).setChecked(true);
        config.findViewById(R.id.buttonUpdateToDoConfiguration).performClick();
        // RESULT_OK is the result a home screen needs in order to keep a newly configured widget.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        runUntil(() -> server.requests("TimeEntry", "GetEmployeeTimeCardSummary").size() == 2);
        // Index 1 is the request made after configuration, not the one from widget creation.
        String body = server.requests("TimeEntry", "GetEmployeeTimeCardSummary").get(1).body;
        DateTime first = new DateTime().withDayOfMonth(1);
        // The body must name the first and last days of the current month:
        // plusMonths(1).minusDays(1) from day 1 gives day 30 for a 30-day month and day 28 for a
        // non-leap February. The body is passed as the failure message.
        assertTrue(body, body.contains(first.toString("yyyy-MM-dd")) && body.contains(first.plusMonths(1).minusDays(1).toString("yyyy-MM-dd")));
    }
}
