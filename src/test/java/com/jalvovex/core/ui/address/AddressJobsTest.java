/*
 * Seeds one state and one city on the server, signs in, starts a new client from the clients list
 * and opens the client's address screen. pick opens the state or city list, lays the list out
 * until its single row appears, checks the row's text and taps it, which returns to the address.
 * The address is saved, then the client. The test checks the stored client's nested address fields
 * and that the state list was requested by its list name.
 */
package com.jalvovex.core.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.client.ClientListFragment;
import com.jalvovex.core.ui.client.edit.ClientEditActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;

import org.junit.Test;

import java.util.List;

/** The state and city lists of an address, on a new client's address from the drawer's clients list. */
public class AddressJobsTest extends SignedInTest {

    @Test
    public void clientsAddressTakesItsStateAndCityFromTheirLists() {
        // One entry per list, so each picker must show exactly one row.
        server.seed("STATELIST", "ID", "{\"ID\":\"5a000000-0000-4000-8000-000000000001\",\"Name\":\"Ontario\",\"Value\":\"ON\"}");
        server.seed("CITYLIST", "ID", "{\"ID\":\"c1000000-0000-4000-8000-000000000001\",\"Name\":\"Toronto\",\"Value\":\"Toronto\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Client);
        shownFragment(ClientListFragment.class).requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextClientEditDisplayAs)).setText("Maple");
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextClientEditMainContactFirstNameLastName)).setText("Lee Roy");
        // The display name and contact name are filled in first, and the address is added to the
        // client before the client is saved.
        loop.getResumedActivity().findViewById(R.id.buttonClientAddAddress).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AddressActivity);

        // Each pick ends with the address screen resumed again, so the next lookup runs against
        // it.
        pick(R.id.linearLayoutState, "Ontario");
        pick(R.id.linearLayoutCity, "Toronto");
        assertEquals("Ontario", ((TextView) loop.getResumedActivity().findViewById(R.id.textViewAddressEditState)).getText().toString());
        assertEquals("Toronto", ((TextView) loop.getResumedActivity().findViewById(R.id.textViewAddressEditCity)).getText().toString());
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextAddressEditListItemStreet1)).setText("1 King St");
        // Saving the address returns to the client edit screen, and the client save then carries
        // the address to the server.
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.address_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Client");
        // One client record, with the address nested under it.
        assertEquals(1, stored.size());
        assertEquals("Ontario", stored.get(0).path("Address").path("State").asText());
        assertEquals("Toronto", stored.get(0).path("Address").path("City").asText());
        // On failure the message shows the request log; the state list is identified by listName
        // in the request path.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.path.contains("listName=STATELIST")));
    }

    /** Taps the address's state or city row, then the list's row that shows name, and comes back to the address. */
    private void pick(int field, String name) {
        loop.getResumedActivity().findViewById(field).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CountryStateCityListActivity);
        // The cast shows the fragment's root view is the RecyclerView itself.
        RecyclerView rows = (RecyclerView) shownFragment(CountryStateCityListFragment.class).requireView();
        runUntil(() -> { // the list fills when its load ends: lay it out again until it shows the row
            // Measuring and laying out at 1080 by 1920 gives the RecyclerView room to bind its
            // rows; without a layout pass it has no child views to click.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() > 0;
        });
        // The adapter holds exactly the one seeded entry.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Each row shows its name in the standard text1 view.
        assertEquals(name, ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        rows.getChildAt(0).performClick();
        // Returning to the address screen means the choice was taken.
        runUntil(() -> loop.getResumedActivity() instanceof AddressActivity);
    }
}
