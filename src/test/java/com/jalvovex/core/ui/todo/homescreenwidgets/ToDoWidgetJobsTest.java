package com.jalvovex.core.ui.todo.homescreenwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;


import com.jalvovex.core.R;
import com.jalvovex.core.host.SignedInTest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;


/** The to-do widgets on the home screen (3x3, 3x5, 5x5), placed by the system, and their configuration screen. */
public class ToDoWidgetJobsTest extends SignedInTest {

    /**
     * Four to-dos due today on the 3x3 widget must leave exactly one over: the expected "+1 more"
     * assumes three rows fit, so 4 - 3 = 1. These seeds carry a Description but no Subject, unlike
     * the ones seedToDosDueToday makes.
     */
    @Test
    public void signedInShowsTheServersToDosDueToday() {
        signIn();
        // One second past the start of today, formatted without a zone, so each task counts as due
        // today whatever time of day the test runs.
        String due = new DateTime().withTimeAtStartOfDay().plusSeconds(1).toString("yyyy-MM-dd'T'HH:mm:ss");
        for (String task : new String[]{"Call Acme", "Send quote", "Book travel", "File report"}) {
            // AssignedTo_ID ties each task to the signed-in employee. The JSON is built by string
            // concatenation, so a subject must not hold quotes or backslashes.
            server.seed("ToDoTask", "ToDoTask_ID", "{\"Description\":\"" + task + "\",\"AssignedTo_ID\":\"" + EMPLOYEE
                    + "\",\"EndDate\":\"" + due + "\",\"Status\":0}");
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The new widget id returned here is needed to find this widget's views later.
        int id = widgets.createWidget(ToDoWidget3x3.class, R.layout.todo_appwidget_list);
        // The count appears only after the to-dos load asynchronously, so the test polls until the
        // footer text is non-empty before reading it.
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetMore)).length() > 0);
        assertEquals("+1 more", ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetMore)).getText().toString());
    }

    /** To-dos the server holds for the user, due today. */
    private void seedToDosDueToday(String... subjects) {
        String due = new DateTime().withTimeAtStartOfDay().plusSeconds(1).toString("yyyy-MM-dd'T'HH:mm:ss");
        for (String subject : subjects) {
            // Subject and Description both get the text, so the expected string matches whichever
            // field a widget row shows.
            server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"" + subject + "\",\"Description\":\"" + subject + "\",\"AssignedTo_ID\":\""
                    + EMPLOYEE + "\",\"EndDate\":\"" + due + "\",\"Status\":0}");
        }
    }

    /** What the home screen does for a widget's list: binds its RemoteViewsService and asks the factory for rows. */
    private RemoteViewsService.RemoteViewsFactory listRows(Class<? extends RemoteViewsService> service, int id) {
        // setupService creates the service and runs its onCreate, and the intent carries
        // EXTRA_APPWIDGET_ID so the factory serves that widget's list.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(service)
                .onGetViewFactory(new Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The factory's own onCreate must run before getCount or getViewAt. Callers then poll
        // getCount, because the rows load asynchronously.
        rows.onCreate();
        return rows;
    }

    /**
     * Switching the configuration to the week must turn the 3x5 header into two MM/dd dates joined
     * by " - " and give each row its due date in MM/dd.
     */
    @Test
    public void weekConfigurationShowsTheWeekAndEachDueDateOn3x5() {
        signIn();
        seedToDosDueToday("Call Acme", "Send quote");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(ToDoWidget3x5.class, R.layout.todo_appwidget_list);
        // Waits for the first header, so the later change to a range is a change and not the first
        // fill.
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetDate)).length() > 0);
        // the home screen opens the widget's configuration screen; the user picks the week and taps update
        app.startActivity(new Intent(app, ToDoWidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // startActivity only queues the launch, so the screen is usable once it is the resumed
        // activity.
        runUntil(() -> loop.getResumedActivity() instanceof ToDoWidgetConfigurationActivity);
        Activity config = loop.getResumedActivity();
        ((CompoundButton) config.findViewById(R.id.todoWidgetSwitch)).setChecked(true);
        config.findViewById(R.id.buttonUpdateToDoConfiguration).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        // Polls for the " - " separator before the stricter pattern check, since the widget is
        // redrawn asynchronously after the configuration result.
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetDate)).getText().toString().contains(" - "));
        assertTrue(((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetDate)).getText().toString().matches("\\d\\d/\\d\\d - \\d\\d/\\d\\d"));
        RemoteViewsService.RemoteViewsFactory rows = listRows(ToDoWidgetService3x5.class, id);
        // Two to-dos are seeded, so the list is ready when it holds two rows.
        runUntil(() -> rows.getCount() == 2);
        // getViewAt returns RemoteViews. apply inflates them into a real View under a throwaway
        // parent, so their texts and visibility can be read.
        View row = rows.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Call Acme", ((TextView) row.findViewById(R.id.widgetToDoDesc)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.widgetToDoDate).getVisibility());
        // The row shows today's MM/dd because both seeds are due at the start of today.
        assertEquals(new DateTime().toString("MM/dd"), ((TextView) row.findViewById(R.id.widgetToDoDate)).getText().toString());
    }

    @Test
    public void largeListShowsEveryToDoOn5x5() {
        signIn();
        seedToDosDueToday("Call Acme", "Send quote", "Book travel", "File report");
        // The widget is created only for its id; the 5x5 rows are read straight from its service.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ToDoWidget5x5.class, R.layout.todo_appwidget_list);
        RemoteViewsService.RemoteViewsFactory rows = listRows(ToDoWidgetService5x5.class, id);
        runUntil(() -> rows.getCount() == 4);
        assertEquals(4, rows.getCount());
        View last = rows.getViewAt(3).apply(app, new FrameLayout(app));
        // Only membership is checked, so the test does not fix the order in which the four rows
        // arrive.
        assertTrue(List.of("Call Acme", "Send quote", "Book travel", "File report")
                .contains(((TextView) last.findViewById(R.id.widgetToDoDesc)).getText().toString()));
    }

    @Test
    public void toDoWithoutEndDateIsListedOn3x5() {
        signIn();
        // No EndDate field at all, yet the to-do must still be listed on the 3x5 list.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Call Acme\",\"Description\":\"Call Acme\",\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"Status\":0}");
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ToDoWidget3x5.class, R.layout.todo_appwidget_list);
        RemoteViewsService.RemoteViewsFactory rows = listRows(ToDoWidgetService3x5.class, id);
        runUntil(() -> rows.getCount() == 1);
        View row = rows.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Call Acme", ((TextView) row.findViewById(R.id.widgetToDoDesc)).getText().toString());
    }

    @Test
    public void toDoWithoutEndDateIsCountedOn3x3() {
        signIn();
        seedToDosDueToday("Call Acme", "Send quote", "Book travel", "File report");
        // A fifth to-do with no EndDate. The expected "+2 more" shows it is counted with the four
        // dated ones: 5 - 3 = 2.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Plan offsite\",\"Description\":\"Plan offsite\",\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"Status\":0}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(ToDoWidget3x3.class, R.layout.todo_appwidget_list);
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetMore)).length() > 0);
        assertEquals("+2 more", ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetMore)).getText().toString());
    }

    @Test
    public void dataSetChangeOn5x5ReturnsWithTheServersToDos() throws InterruptedException {
        signIn();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ToDoWidget5x5.class, R.layout.todo_appwidget_list);
        RemoteViewsService.RemoteViewsFactory rows = listRows(ToDoWidgetService5x5.class, id);
        // Gives runUntil a condition that is already true, before any to-do is seeded.
        runUntil(() -> true);
        seedToDosDueToday("Call Acme", "Send quote");
        // the home screen asks for the new rows on its binder thread and reads them as soon as the call returns
        Thread host = new Thread(rows::onDataSetChanged);
        host.start();
        // join waits at most 20 seconds, and the count is then read at once. So onDataSetChanged
        // must have loaded both to-dos before it returns, not merely started a load.
        host.join(20_000);
        assertEquals(2, rows.getCount());
    }
}
