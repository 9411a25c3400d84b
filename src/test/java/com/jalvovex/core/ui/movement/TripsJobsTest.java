/*
 * Drives the mileage and visit screens end to end under Robolectric. Each test signs in and stores
 * a trip, its location points or a visit on the device. It then opens the matching drawer module
 * and walks through the filter, detail, map and edit screens. Results are read from the rows the
 * lists render, from the calls the map shadow recorded, and from the records the server received.
 * stoppedTrip builds the shared trip, a thirty-minute drive from 12 Oak St that ended twenty
 * minutes ago. Each test waits with runUntil before it asserts, so a screen is checked only once
 * it shows the awaited state.
 */
package com.jalvovex.core.ui.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.ShadowMapFragment;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.LocationCRUD;
import com.jalvovex.core.poseidon.storage.crud.TripCRUD;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.movement.visits.VisitModel;
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;
import com.jalvovex.core.ui.visit.VisitDetailActivity;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Trips and visits reached from the DashBoard's drawer: what the device recorded is listed, filtered by type, and becomes an expense or a time entry. */
public class TripsJobsTest extends SignedInTest {

    @Test
    public void tripsListShowsRecordedTrip() {
        signIn();
        TripCRUD.INSTANCE.insert(app, stoppedTrip("Harbor Office"));

        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);
        // Waits on the stop address, the one value each test sets; the assertions below print the
        // whole rendered text as their message if a check fails.
        runUntil(() -> shownTrips(dashBoard).contains("Harbor Office"));

        // Both ends of the trip must appear in its row: the start address comes from stoppedTrip
        // and the stop address from the argument.
        assertTrue(shownTrips(dashBoard), shownTrips(dashBoard).contains("12 Oak St"));
        assertTrue(shownTrips(dashBoard), shownTrips(dashBoard).contains("Harbor Office"));
    }

    @Test
    public void tripTypeChosenOnTheFilterScreenLimitsTheList() {
        signIn();
        // The two trips differ only in stop address and type, so the filter's effect shows as
        // which address stays listed.
        for (String[] t : new String[][]{{"Harbor Office", "1"}, {"Depot", "2"}}) { // business, personal
            TripModel trip = stoppedTrip(t[0]);
            trip.setTripType(t[1]);
            TripCRUD.INSTANCE.insert(app, trip);
        }
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);
        // Both trips must be listed before filtering, or the later absence of Harbor Office could
        // just mean the list had not loaded yet.
        runUntil(() -> shownTrips(dashBoard).contains("Harbor Office") && shownTrips(dashBoard).contains("Depot"));

        shownFragment(TripsListFragment.class).requireView().findViewById(R.id.imageViewShowFilter).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TripFilterActivity);
        Activity filter = loop.getResumedActivity();
        // The filter screen's field list holds one section per filter, and each section's inner
        // rv_settingsField lists its choices; the dates section sits at index 0, as the last-year
        // test uses.
        View types = Rows.of((RecyclerView) filter.findViewById(R.id.rv_fields)).get(1); // TRIP TYPES
        // Choices are matched by their text rather than by position, and every row whose texts
        // include Personal is clicked.
        for (View choice : Rows.of((RecyclerView) types.findViewById(R.id.rv_settingsField)))
            if (Rows.texts(choice).contains("Personal")) choice.performClick();
        // Sends the toolbar's home item straight to the activity, the same item a tap on the up
        // arrow produces, to leave the filter screen.
        filter.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Waiting for both the dashboard to resume and Harbor Office to drop out ensures the
        // reloaded list is the one being checked.
        runUntil(() -> loop.getResumedActivity() == dashBoard && !shownTrips(dashBoard).contains("Harbor Office"));

        assertTrue(shownTrips(dashBoard), shownTrips(dashBoard).contains("Depot"));
        assertFalse(shownTrips(dashBoard), shownTrips(dashBoard).contains("Harbor Office"));
    }

    /** The last-year filter lists a trip made on the afternoon of 31 December of last year. */
    @Test
    public void lastYearFilterListsTripOfThirtyFirstDecember() {
        signIn();
        TripModel trip = stoppedTrip("Harbor Office");
        // The year is derived from the current year minus one, so the trip always falls on the
        // last afternoon of the previous year whenever the test runs: 14:00 to 14:30.
        DateTime afternoon = new DateTime(new DateTime().getYear() - 1, 12, 31, 14, 0);
        // Times are stored as epoch-millisecond strings. Both start and stop are overwritten here,
        // because keeping stoppedTrip's stop would stretch the trip from last year into today.
        trip.setStartTime(String.valueOf(afternoon.getMillis()));
        trip.setStopTime(String.valueOf(afternoon.plusMinutes(30).getMillis()));
        TripCRUD.INSTANCE.insert(app, trip);
        // There is no wait for the trip to be listed before filtering; the only listing that is
        // checked is the one after Last Year is chosen.
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);

        shownFragment(TripsListFragment.class).requireView().findViewById(R.id.imageViewShowFilter).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TripFilterActivity);
        Activity filter = loop.getResumedActivity();
        View dates = Rows.of((RecyclerView) filter.findViewById(R.id.rv_fields)).get(0); // TRIP DATES
        for (View choice : Rows.of((RecyclerView) dates.findViewById(R.id.rv_settingsField)))
            if (Rows.texts(choice).contains("Last Year")) choice.performClick();
        filter.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Waits until the dashboard is back in front and the filtered list shows the trip.
        runUntil(() -> loop.getResumedActivity() == dashBoard && shownTrips(dashBoard).contains("Harbor Office"));

        assertTrue(shownTrips(dashBoard), shownTrips(dashBoard).contains("Harbor Office"));
    }

    @Test
    public void tripBecomesMileageExpense() {
        signIn();
        TripModel trip = stoppedTrip("Harbor Office");
        TripCRUD.INSTANCE.insert(app, trip);
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);
        runUntil(() -> shownTrips(dashBoard).contains("Harbor Office"));

        // row stays null if no row matches, and the click below then throws a
        // NullPointerException, which fails the test.
        View row = null;
        // Every RecyclerView with id rv_drives under the window is searched, and the last matching
        // row wins.
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.rv_drives))
            for (View r : Rows.of(list)) if (Rows.texts(r).contains("Harbor Office")) row = r;
        row.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TripsDetailActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof TripsDetailActivity);
        // On the trip detail screen, button5 leads to the expense-log editor, as the next wait
        // checks.
        loop.getResumedActivity().findViewById(R.id.button5).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ExpenseLogEditActivity);

        // The entry's date is the trip's; the user picks project and expense type first, then the employee.
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected("73000000-0000-4000-8000-000000000001", "P-700", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected("73000000-0000-4000-8000-000000000002", "Mileage", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogELEmployee)).onItemSelected(EMPLOYEE, "pat", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Drive to harbor");
        // The wait ends as soon as the server holds its first ExpenseLog record.
        edit.findViewById(R.id.btnSaveEL).performClick();
        runUntil(() -> !server.records("ExpenseLog").isEmpty());

        // Exactly one record means a single save reached the server; the message lists every
        // request the server saw.
        assertEquals(String.valueOf(server.requests()), 1, server.records("ExpenseLog").size());
        // Units come from the trip's stored distance, since nothing was typed into a units field.
        assertEquals(10.0, server.records("ExpenseLog").get(0).path("Units").asDouble(), 0.001); // 16093.4 m in miles
        assertEquals("Drive to harbor", server.records("ExpenseLog").get(0).path("Description").asText());
        // The expected day is the trip's stop time formatted as yyyy-MM-dd, and startsWith ignores
        // any time part in the record. Because the expected value uses that same stop time, a stop
        // just before midnight still matches.
        assertTrue(server.records("ExpenseLog").get(0).path("Date").asText().startsWith(new DateTime(Long.parseLong(trip.getStopTime())).toString("yyyy-MM-dd")));
    }

    @Test
    public void tapOnTripMapPreviewShowsItsRoute() throws RemoteException {
        signIn();
        TripModel trip = stoppedTrip("Harbor Office");
        // The start coordinates equal the first logged point, so the route's first point and the
        // Start marker coincide.
        trip.setStartLat("47.6062");
        trip.setStartLon("-122.3321");
        TripCRUD.INSTANCE.insert(app, trip);
        // The points the movement tracker logged along the drive.
        String[][] points = {{"47.6062", "-122.3321"}, {"47.6205", "-122.3493"}, {"47.6400", "-122.3600"}};
        // Each point gets its own id and a rising time of 1000, 2000 and 3000 ms, and is tied to
        // the trip by the trip's id; the route assertion expects this order.
        for (int i = 0; i < points.length; i++)
            LocationCRUD.INSTANCE.insert(app, new LocationModel("loc" + i, String.valueOf(1000L * (i + 1)), points[i][0], points[i][1], trip.getTrip_ID()));
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.MileageTracking);
        runUntil(() -> shownTrips(dashBoard).contains("Harbor Office"));
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.rv_drives))
            for (View r : Rows.of(list)) if (Rows.texts(r).contains("Harbor Office")) r.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TripsDetailActivity);
        // The detail screen's map preview is read through its ShadowMapFragment, which records the
        // calls made on the map.
        ShadowMapFragment preview = Shadow.extract(((TripsDetailActivity) loop.getResumedActivity()).getMapViewTripDetailStartLocation());
        // A tap before the click listener is set would have nothing to reach, so the test waits
        // for setOnMapClickListener.
        runUntil(() -> preview.last("setOnMapClickListener") != null);

        preview.tap(new LatLng(47.6062, -122.3321));
        // The route map must be in front and must already have drawn its polyline.
        runUntil(() -> loop.getResumedActivity() instanceof DetailMapActivity
                && ((ShadowMapFragment) Shadow.extract(((DetailMapActivity) loop.getResumedActivity()).getMapViewTripDetail())).last("addPolyline") != null);
        ShadowMapFragment map = Shadow.extract(((DetailMapActivity) loop.getResumedActivity()).getMapViewTripDetail());

        List<LatLng> route = new ArrayList<>();
        for (String[] p : points) route.add(new LatLng(Double.parseDouble(p[0]), Double.parseDouble(p[1])));
        // last(name) gives the latest call of that name as name then arguments, so index 1 is the
        // PolylineOptions; its points must equal the three logged points in order.
        assertEquals(route, ((PolylineOptions) map.last("addPolyline")[1]).getPoints());
        List<String> markers = new ArrayList<>();
        // calls holds every recorded call in order; each addMarker call is turned into its title
        // plus its position.
        for (Object[] call : map.calls)
            if (call[0].equals("addMarker")) markers.add(((MarkerOptions) call[1]).getTitle() + " " + ((MarkerOptions) call[1]).getPosition());
        // There must be exactly two markers, Start at the first point and Finish at the last, in
        // that order; the middle point gets none.
        assertEquals(Arrays.asList("Start " + route.get(0), "Finish " + route.get(2)), markers);
    }

    @Test
    public void visitBecomesTimeEntry() throws InterruptedException {
        signIn();
        // A visit as the geofence tracker stores it when the user leaves a place (times in millis).
        VisitModel visit = new VisitModel();
        visit.setDetailedAddress("400 Harbor Way, Portside");
        visit.setShortAddress("Harbor Office");
        // Arrival three hours ago and departure one hour ago make a two-hour visit, the 2.0
        // ActualHours checked at the end.
        visit.setArrivalDatetime(String.valueOf(new DateTime().minusHours(3).getMillis()));
        visit.setDepartureDatetime(String.valueOf(new DateTime().minusHours(1).getMillis()));
        visit.setVisitYet(0);
        Thread tracker = new Thread(() -> CoreRoomDatabase.Companion.getDatabase(app).visitDao().insert(visit)); // Room writes off the main thread
        tracker.start();
        // join blocks until the insert has finished, so the visit is stored before the module
        // opens.
        tracker.join();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.VisitTracking);
        // Waits on a prefix of the detailed address, then asserts the full address.
        runUntil(() -> shown(dashBoard, R.id.rvVisits).contains("400 Harbor Way"));
        assertTrue(shown(dashBoard, R.id.rvVisits), shown(dashBoard, R.id.rvVisits).contains("400 Harbor Way, Portside"));

        // Only one visit was stored, so the first row of the first rvVisits list is that visit.
        Rows.of((RecyclerView) Rows.withId(dashBoard.getWindow().getDecorView(), R.id.rvVisits).get(0)).get(0).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VisitDetailActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof VisitDetailActivity);
        loop.getResumedActivity().findViewById(R.id.btnVisitToTE).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof TimeEntryEditActivity);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).onItemSelected("73000000-0000-4000-8000-000000000003", "P-710", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewTimeEntryEditActivity)).onItemSelected("73000000-0000-4000-8000-000000000004", "Site visit", null);
        // The editor saves through an options-menu item, which is clicked through the activity
        // shadow.
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> !server.records("TimeEntry").isEmpty());

        assertEquals(String.valueOf(server.requests()), 1, server.records("TimeEntry").size());
        // The description is taken from the visit's short address, not the detailed one.
        assertEquals("Harbor Office", server.records("TimeEntry").get(0).path("Description").asText());
        assertEquals(2.0, server.records("TimeEntry").get(0).path("ActualHours").asDouble(), 0.001);
        // The expected day is the arrival's day, counted three hours back from now.
        assertTrue(server.records("TimeEntry").get(0).path("Date").asText().startsWith(new DateTime().minusHours(3).toString("yyyy-MM-dd")));
    }

    /** A trip as the movement tracker stores it when a drive ends (times in millis), not yet stored. */
    private static TripModel stoppedTrip(String stop) {
        TripModel trip = new TripModel();
        trip.setShortStartAddress("12 Oak St");
        trip.setShortStopAddress(stop);
        // Start 50 minutes ago and stop 20 minutes ago: a 30-minute trip that has already ended.
        trip.setStartTime(String.valueOf(new DateTime().minusMinutes(50).getMillis()));
        trip.setStopTime(String.valueOf(new DateTime().minusMinutes(20).getMillis()));
        // The distance is given in metres and, like the times, is stored as a string.
        trip.setDistance("16093.4");
        trip.setTripStatus(TransitionEnums.TripState.TRIP_STOPPED.name());
        return trip;
    }

    /**
     * Gives the joined text of every rv_drives row, which serves both as a wait condition and as
     * an assertion message.
     */
    private static String shownTrips(Activity activity) {
        return shown(activity, R.id.rv_drives);
    }

    /**
     * Concatenates Rows.texts of every row in every RecyclerView with this id under the window's
     * decor view. Rows are joined with no separator, so callers check with contains; with nothing
     * shown the result is empty.
     */
    private static String shown(Activity activity, int listId) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), listId))
            for (View row : Rows.of(list)) b.append(Rows.texts(row));
        return b.toString();
    }
}
