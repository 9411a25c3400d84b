/*
 * Exercises the 2x2 timer widget provider through Robolectric's widget manager shadow, both on a
 * device with no signed-in account and on one whose server holds a running timer. Each test waits
 * for the widget's views to reflect the provider's update. It then taps the widget, reads its
 * text, or resizes it and rebuilds the view from what the provider last pushed.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget2x2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import com.jalvovex.core.R;
import com.jalvovex.core.host.HostLoop;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;


/** The 2x2 running-timer widget on the home screen, placed by the system. */
public class TimerWidgetJobsTest extends SignedInTest {

    @Test
    public void withoutAccountTapOpensSignIn() {
        // Starting the loop without signIn leaves no account, so the provider must show its empty
        // view and route taps to the sign-in screen.
        loop = HostLoop.start();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimerWidget.class, R.layout.timer_widget);
        runUntil(() -> widgets.getViewFor(id).findViewById(R.id.timerWidgetEmptyView).getVisibility() == View.VISIBLE);
        shadowOf(app).clearNextStartedActivities();
        widgets.getViewFor(id).findViewById(R.id.topAppWidgetContainer).performClick();
        // getNextStartedActivity removes and returns the first launch queued after the clear
        // above, which must be the tap's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AuthenticationHomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withAccountShowsTheServersTimer() {
        signIn();
        // One running timer for the signed-in employee; its DisplayProject is the text the widget
        // must show.
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"3a2b1c0d-0000-4111-8222-933344445555\",\"DisplayProject\":\"Website redesign\","
                + "\"ActivityID\":\"Design\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Status\":1,\"MyState\":1}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimerWidget.class, R.layout.timer_widget);
        // contentEquals compares against the CharSequence as it is, so styled text still matches.
        runUntil(() -> "Website redesign".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.widgetProject)).getText()));
        assertEquals("Website redesign", ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetProject)).getText().toString());
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.vgWidgetContainer).getVisibility());
    }

    @Test
    public void resizedWidgetStillShowsTheServersTimer() {
        signIn();
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"3a2b1c0d-0000-4111-8222-933344445555\",\"DisplayProject\":\"Website redesign\","
                + "\"ActivityID\":\"Design\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Status\":1,\"MyState\":1}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimerWidget.class, R.layout.timer_widget);
        runUntil(() -> "Website redesign".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.widgetProject)).getText()));
        // the user resizes the widget; the home screen then draws what the widget last pushed
        int fetches = server.requests("Timer", "Timers").size();
        // Calling onAppWidgetOptionsChanged directly skips onReceive's check for the id and
        // options extras.
        widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(app, AppWidgetManager.getInstance(app), id, new Bundle());
        runUntil(() -> server.requests("Timer", "Timers").size() > fetches);
        // Rebuilding from the last RemoteViews drops anything set only on the old view, so the
        // project still showing proves the resize update carried it.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertEquals("Website redesign", ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetProject)).getText().toString());
    }
}
