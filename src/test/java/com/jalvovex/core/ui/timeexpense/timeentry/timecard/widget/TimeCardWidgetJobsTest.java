package com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;


import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;


/** The 2x2 time-card widget on the home screen, placed by the system. */
public class TimeCardWidgetJobsTest extends SignedInTest {

    @Test
    public void signedInTapOpensTheTimeCardOnDashBoard() {
        signIn();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimeCardWidget2x2.class, R.layout.timecard2x2_widget);
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetSavedHrs)).length() > 0);
        assertEquals(1, server.requests("TimeEntry", "GetEmployeeTimeCardSummary").size());
        shadowOf(app).clearNextStartedActivities();
        widgets.getViewFor(id).findViewById(R.id.topAppWidgetContainer).performClick();
        Intent started = shadowOf(app).peekNextStartedActivity();
        assertNotNull(started);
        assertEquals(DashBoard.class.getName(), started.getComponent().getClassName());
        assertEquals(Enums.ModuleNames.SimpleTimeCard, started.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE"));
        runUntil(() -> shownFragment(TimeCardParentFragment.class) != null);
        assertNotNull(shownFragment(TimeCardParentFragment.class));
    }
}
