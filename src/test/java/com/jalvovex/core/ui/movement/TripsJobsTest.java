package com.jalvovex.core.ui.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.TripCRUD;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.movement.visits.VisitModel;
import com.jalvovex.core.ui.timeexpense.Connectivity;
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase;

import org.joda.time.DateTime;
import org.junit.Test;

/** Trips and visits reached from the DashBoard's drawer: what the device recorded is listed. */
public class TripsJobsTest extends SignedInTest {

    @Test
    public void tripsListShowsRecordedTrip() {
        signIn();
        // A trip as the movement tracker stores it when a drive ends (times in millis).
        TripModel trip = new TripModel();
        trip.setShortStartAddress("12 Oak St");
        trip.setShortStopAddress("Harbor Office");
        trip.setStartTime(String.valueOf(new DateTime().minusMinutes(50).getMillis()));
        trip.setStopTime(String.valueOf(new DateTime().minusMinutes(20).getMillis()));
        trip.setDistance("16093.4");
        trip.setTripStatus(TransitionEnums.TripState.TRIP_STOPPED.name());
        TripCRUD.INSTANCE.insert(app, trip);

        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);
        runUntil(() -> shownTrips(dashBoard).contains("Harbor Office"));

        assertTrue(shownTrips(dashBoard), shownTrips(dashBoard).contains("12 Oak St"));
        assertTrue(shownTrips(dashBoard), shownTrips(dashBoard).contains("Harbor Office"));
    }

    @Test
    public void tripBecomesMileageExpense() {
        signIn();
        TripModel trip = new TripModel();
        trip.setShortStartAddress("12 Oak St");
        trip.setShortStopAddress("Harbor Office");
        trip.setStartTime(String.valueOf(new DateTime().minusMinutes(50).getMillis()));
        trip.setStopTime(String.valueOf(new DateTime().minusMinutes(20).getMillis()));
        trip.setDistance("16093.4");
        trip.setTripStatus(TransitionEnums.TripState.TRIP_STOPPED.name());
        TripCRUD.INSTANCE.insert(app, trip);
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);
        runUntil(() -> shownTrips(dashBoard).contains("Harbor Office"));

        View row = null;
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.rv_drives))
            for (View r : Rows.of(list)) if (Rows.texts(r).contains("Harbor Office")) row = r;
        row.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TripsDetailActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof TripsDetailActivity);
        loop.getResumedActivity().findViewById(R.id.button5).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ExpenseLogEditActivity);
        Connectivity.deliver(app);
        runUntil(() -> true);

        // The mileage screen leaves the entry date and employee empty (its expense pick reads the date): the user picks them.
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseEntryEditDate)).setDate(new DateTime().withTimeAtStartOfDay());
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected("73000000-0000-4000-8000-000000000001", "P-700", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected("73000000-0000-4000-8000-000000000002", "Mileage", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogELEmployee)).onItemSelected(EMPLOYEE, "pat", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Drive to harbor");
        edit.findViewById(R.id.btnSaveEL).performClick();
        runUntil(() -> !server.records("ExpenseLog").isEmpty());

        assertEquals(String.valueOf(server.requests()), 1, server.records("ExpenseLog").size());
        assertEquals(10.0, server.records("ExpenseLog").get(0).path("Units").asDouble(), 0.001); // 16093.4 m in miles
        assertEquals("Drive to harbor", server.records("ExpenseLog").get(0).path("Description").asText());
    }

    @Test
    public void visitsListShowsRecordedVisit() throws InterruptedException {
        signIn();
        // A visit as the geofence tracker stores it when the user leaves a place (times in millis).
        VisitModel visit = new VisitModel();
        visit.setDetailedAddress("400 Harbor Way, Portside");
        visit.setShortAddress("Harbor Office");
        visit.setArrivalDatetime(String.valueOf(new DateTime().minusHours(3).getMillis()));
        visit.setDepartureDatetime(String.valueOf(new DateTime().minusHours(1).getMillis()));
        visit.setVisitYet(0);
        Thread tracker = new Thread(() -> CoreRoomDatabase.Companion.getDatabase(app).visitDao().insert(visit)); // Room writes off the main thread
        tracker.start();
        tracker.join();

        Activity dashBoard = openDrawerItem(Enums.ModuleNames.VisitTracking);
        runUntil(() -> shown(dashBoard, R.id.rvVisits).contains("400 Harbor Way"));

        assertTrue(shown(dashBoard, R.id.rvVisits), shown(dashBoard, R.id.rvVisits).contains("400 Harbor Way, Portside"));
    }

    private static String shownTrips(Activity activity) {
        return shown(activity, R.id.rv_drives);
    }

    private static String shown(Activity activity, int listId) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), listId))
            for (View row : Rows.of(list)) b.append(Rows.texts(row));
        return b.toString();
    }
}
