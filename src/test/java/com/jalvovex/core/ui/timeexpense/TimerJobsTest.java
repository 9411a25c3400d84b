package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;

import org.junit.Test;

import java.util.List;

/** Timers reached from the DashBoard's drawer: the server's timers listed, started and stopped from their row. */
public class TimerJobsTest extends SignedInTest {
    private static final String TIMER = "7e000000-0000-4000-8000-000000000001";

    @Test
    public void timerStartsAndStopsFromItsRow() {
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Status\":1,\"MyState\":1,\"ProjectID\":\"P-400\",\"ActivityID\":\"Design\","
                + "\"Description\":\"Seeded timer\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Hours\":0,\"LastUpdated\":\"2026-01-01T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Timer);
        runUntil(() -> rows(dashBoard).size() == 1);
        assertTrue(Rows.texts(rows(dashBoard).get(0)), Rows.texts(rows(dashBoard).get(0)).contains("Seeded timer"));

        rows(dashBoard).get(0).findViewById(R.id.imageViewTimerListItemPause).performClick();
        runUntil(() -> server.record(TIMER).path("Status").asInt() == Enums.TimerStatus.Running.getCode());
        assertEquals(Enums.TimerStatus.Running.getCode(), server.record(TIMER).path("Status").asInt());
        assertEquals(1, server.requests("Timer", "PutTimer").size());

        rows(dashBoard).get(0).findViewById(R.id.imageViewTimerListItemPause).performClick();
        runUntil(() -> server.record(TIMER).path("Status").asInt() == Enums.TimerStatus.Pause.getCode());
        assertEquals(Enums.TimerStatus.Pause.getCode(), server.record(TIMER).path("Status").asInt());
    }

    private static List<View> rows(Activity activity) {
        List<RecyclerView> lists = Rows.withId(activity.getWindow().getDecorView(), R.id.rvRimers_list);
        return lists.isEmpty() ? List.of() : Rows.of(lists.get(0));
    }
}
