/*
 * Checks the 4x2 timer list widget, where TimerWidgetTwo lays out the list and
 * TimerWidgetService4x2 supplies its rows through a RemoteViewsFactory. Each test seeds timers on
 * the test server and creates the widget. The test then plays the host's part by binding the
 * service, calling the factory's lifecycle methods and reading row counts and row views. The last
 * test sends the list's click template the way a tapped row would.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget4x2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.jalvovex.core.R;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.TimerAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

/** The 4x2 running-timers widget on the home screen: a list of the user's two latest timers. */
public class TimerWidgetTwoJobsTest extends SignedInTest {
    /**
     * Three projects, one more than the widget lists, so the two-row cap is exercised.
     */
    private static final List<String> PROJECTS = List.of("Website redesign", "Annual audit", "Tax return");

    @Test
    public void listShowsTwoOfTheServersTimers() {
        signIn();
        for (int i = 0; i < PROJECTS.size(); i++) {
            // Appending the loop index gives each seeded timer its own Timer_ID and Project_ID.
            server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"3a2b1c0d-0000-4111-8222-93334444555" + i + "\",\"Project_ID\":\"p" + i
                    + "\",\"DisplayProject\":\"" + PROJECTS.get(i) + "\",\"Activity_ID\":\"a1\",\"ActivityID\":\"Design\",\"Employee_ID\":\""
                    + EMPLOYEE + "\",\"Status\":1,\"MyState\":1}");
        }
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(TimerWidgetTwo.class, R.layout.timer_appwidget_list);
        // what the home screen does for the widget's list: binds its RemoteViewsService and asks the factory for rows
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(TimerWidgetService4x2.class)
                .onGetViewFactory(new Intent(app, TimerWidgetService4x2.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // onGetViewFactory only builds the factory; the host then calls onCreate before asking for
        // rows.
        rows.onCreate();
        // Three seeded timers must come back as two rows, and a Timers request must have been
        // recorded by then.
        runUntil(() -> rows.getCount() == 2 && !server.requests("Timer", "Timers").isEmpty());
        assertEquals(2, rows.getCount());
        // apply inflates the row's RemoteViews into a throwaway parent so its text can be read.
        // The order of the seeded timers is not fixed, so any seeded project passes.
        TextView project = rows.getViewAt(0).apply(app, new FrameLayout(app)).findViewById(R.id.widgetProject);
        assertTrue(String.valueOf(project.getText()), PROJECTS.contains(project.getText().toString()));
    }

    @Test
    public void listIsLoadedBeforeTheHostCountsItsRows() {
        signIn();
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"3a2b1c0d-0000-4111-8222-933344445550\",\"Project_ID\":\"p0\",\"DisplayProject\":\"" + PROJECTS.get(0)
                + "\",\"Activity_ID\":\"a1\",\"ActivityID\":\"Design\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Status\":1,\"MyState\":1}");
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(TimerWidgetTwo.class, R.layout.timer_appwidget_list);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(TimerWidgetService4x2.class)
                .onGetViewFactory(new Intent(app, TimerWidgetService4x2.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // the host reads the count right after the factory's onDataSetChanged returns
        rows.onCreate();
        // No wait follows, so the factory must have its data by the time onDataSetChanged returns,
        // since a host counts right away. One seeded timer gives one row.
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
    }

    @Test
    public void rowTapOpensItsTimerInDetail() throws Exception {
        signIn();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TimerWidgetTwo.class, R.layout.timer_appwidget_list);
        // The list's pending-intent template is read from the list view's tag; send can throw
        // PendingIntent.CanceledException, hence the throws clause.
        PendingIntent template = (PendingIntent) widgets.getViewFor(id).findViewById(R.id.timerWidgetList).getTag();
        shadowOf(app).clearNextStartedActivities();
        // what the home screen sends for a tapped row: the list's template filled in with the row's extras
        template.send(app, 0, new Intent().putExtra("com.jalvovex.core.ui.KEY_GUID", "3a2b1c0d-0000-4111-8222-933344445550")
                .putExtra("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.Detail));
        // send merges the fill-in's extras into the template's intent before starting it, so the
        // started intent must name TimerAddActivity and carry Detail mode.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TimerAddActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(TimerAddActivity.Mode.Detail, started.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE"));
    }
}
