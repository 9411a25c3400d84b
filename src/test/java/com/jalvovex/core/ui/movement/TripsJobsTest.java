package com.jalvovex.core.ui.movement;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.TripCRUD;
import com.jalvovex.core.ui.timeexpense.Rows;

import org.joda.time.DateTime;
import org.junit.Test;

/** Trips reached from the DashBoard's drawer: the trips the device recorded are listed. */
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

    private static String shownTrips(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), R.id.rv_drives))
            for (View row : Rows.of(list)) b.append(Rows.texts(row));
        return b.toString();
    }
}
