package com.jalvovex.core.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.client.edit.ClientEditActivity;
import com.jalvovex.core.ui.contacts.ContactListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.project.RecordsSignedIn;

import org.junit.Test;

import java.util.List;

/** Clients (jobs.md K), reached from the DashBoard's drawer. */
public class ClientJobsTest extends RecordsSignedIn {
    private static final String ACME = "c1c1c1c1-0000-4000-8000-000000000001";

    @Test
    public void addedClientIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.Client);
        tapFab(shownFragment(ClientListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        ClientEditActivity edit = (ClientEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextClientEditDisplayAs)).setText("Acme");
        ((EditText) edit.findViewById(R.id.editTextClientEditMainContactFirstNameLastName)).setText("Ann Lee");

        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Client");
        assertEquals(1, stored.size());
        assertEquals("Acme", stored.get(0).path("ClientID").asText());
        assertEquals("Ann", stored.get(0).path("FirstName").asText());
        assertEquals("Lee", stored.get(0).path("LastName").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void clientViewShowsItsAddressAndContacts() {
        server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + ACME + "\",\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"Status\":1,\"PaymentServices\":null,"
                + "\"Address\":{\"Address_ID\":\"ad000000-0000-4000-8000-000000000001\",\"AddressName\":\"Head office\",\"Street1\":\"1 Main St\","
                + "\"City\":\"Springfield\",\"Entity_ID\":\"" + ACME + "\",\"IsDefault\":true,\"MyState\":1,\"Communications\":[]},\"MyState\":1}");
        server.seed("Contact", "Contact_ID", "{\"ContactID\":\"Ann Lee\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Entity_ID\":\"" + ACME + "\"}");
        openSignedIn(Enums.ModuleNames.Client);
        ListView list = shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list);
        assertEquals(List.of("Acme"), rowTexts(list, R.id.text_client_list_item_clientid));
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ClientActivity);

        RecyclerView addresses = shownFragment(AddressListFragment.class).requireView().findViewById(R.id.recyclerViewAddressList);
        assertEquals(1, addresses.getAdapter().getItemCount());
        RecyclerView.ViewHolder address = addresses.getAdapter().createViewHolder(addresses, 0);
        addresses.getAdapter().bindViewHolder(address, 0);
        assertEquals("Head office (Default Address)", ((TextView) address.itemView.findViewById(R.id.textViewAddressListItemAddressName)).getText().toString());

        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(3, false);
        runUntil(() -> shownFragment(ContactListFragment.class) != null);
        ListView contacts = shownFragment(ContactListFragment.class).requireView().findViewById(R.id.listViewContactsList);
        assertEquals(List.of("Ann Lee"), rowTexts(contacts, R.id.textViewContactListItemFirstName));
    }
}
