package com.jalvovex.core.ui.todo.homescreenwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.TextView;


import com.jalvovex.core.R;
import com.jalvovex.core.host.SignedInTest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;


/** The 3x3 to-do widget on the home screen, placed by the system. */
public class ToDoWidgetJobsTest extends SignedInTest {

    @Test
    public void signedInShowsTheServersToDosDueToday() {
        signIn();
        String due = new DateTime().withTimeAtStartOfDay().plusSeconds(1).toString("yyyy-MM-dd'T'HH:mm:ss");
        for (String task : new String[]{"Call Acme", "Send quote", "Book travel", "File report"}) {
            server.seed("ToDoTask", "ToDoTask_ID", "{\"Description\":\"" + task + "\",\"AssignedTo_ID\":\"" + EMPLOYEE
                    + "\",\"EndDate\":\"" + due + "\",\"Status\":0}");
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(ToDoWidget3x3.class, R.layout.todo_appwidget_list);
        runUntil(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetMore)).length() > 0);
        assertEquals("+1 more", ((TextView) widgets.getViewFor(id).findViewById(R.id.toDoWidgetMore)).getText().toString());
    }
}
