/*
 * Robolectric tests of the client screens, built on the RecordsSignedIn helpers and its `server`,
 * which is seeded, failed on demand and inspected afterwards. Most tests open the Client module,
 * move between the list, ClientActivity's pager pages, the edit, contact and address activities,
 * and wait with runUntil for the resumed activity or fragment to change. Assertions read the
 * records the server stored, the requests it received, and text bound into list rows, sometimes by
 * building view holders by hand. The last test skips the screens and calls the storage CRUD
 * classes with `app` directly. withCustomFieldAndPaymentService builds the clients it stores
 * there.
 */
package com.jalvovex.core.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.jalvovex.core.ui.client.detail.ClientDetailsViewFragment;
import com.jalvovex.core.ui.client.edit.ClientEditActivity;
import com.jalvovex.core.ui.contacts.ContactListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.project.RecordsSignedIn;

import com.jalvovex.core.ui.contacts.ContactEditActivity;
import com.jalvovex.core.ui.address.AddressActivity;
import com.jalvovex.core.ui.address.CountryStateCityListActivity;
import com.jalvovex.core.ui.address.CountryStateCityListFragment;
import com.jalvovex.core.ui.performance.controller.PerformanceFragment;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.poseidon.storage.crud.EPaymentCRUD;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.ArrayList;

/** Clients, reached from the DashBoard's drawer. */
public class ClientJobsTest extends RecordsSignedIn {
    /**
     * The client id shared by the seeds and by the lookups made with server.record.
     */
    private static final String ACME = "c1c1c1c1-0000-4000-8000-000000000001";

    @Test
    public void addedClientIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.Client);
        // The list's floating button opens ClientEditActivity for a new client.
        tapFab(shownFragment(ClientListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        ClientEditActivity edit = (ClientEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextClientEditDisplayAs)).setText("Acme");
        ((EditText) edit.findViewById(R.id.editTextClientEditMainContactFirstNameLastName)).setText("Ann Lee");

        // Saving a new client returns to the DashBoard, which the next line waits for.
        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Client");
        assertEquals(1, stored.size());
        assertEquals("Acme", stored.get(0).path("ClientID").asText());
        // The single name field "Ann Lee" is split at the space into FirstName "Ann" and LastName
        // "Lee".
        assertEquals("Ann", stored.get(0).path("FirstName").asText());
        assertEquals("Lee", stored.get(0).path("LastName").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void clientViewShowsItsAddressAndContacts() {
        // The client comes with one embedded address that has IsDefault set, and PaymentServices
        // is null.
        server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + ACME + "\",\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"Status\":1,\"PaymentServices\":null,"
                + "\"Address\":{\"Address_ID\":\"ad000000-0000-4000-8000-000000000001\",\"AddressName\":\"Head office\",\"Street1\":\"1 Main St\","
                + "\"City\":\"Springfield\",\"Entity_ID\":\"" + ACME + "\",\"IsDefault\":true,\"MyState\":1,\"Communications\":[]},\"MyState\":1}");
        // The contact is tied to the client only through Entity_ID.
        server.seed("Contact", "Contact_ID", "{\"ContactID\":\"Ann Lee\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Entity_ID\":\"" + ACME + "\"}");
        openSignedIn(Enums.ModuleNames.Client);
        // The list view is passed as a supplier, so openRow can look it up again rather than hold
        // a view from before the list loaded.
        openRow(() -> shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list), R.id.text_client_list_item_clientid, "Acme", ClientActivity.class);

        // The test waits until the address adapter holds exactly one item, because the list fills
        // after the page's load.
        runUntil(() -> shownFragment(AddressListFragment.class) != null && ((RecyclerView) shownFragment(AddressListFragment.class).requireView()
                .findViewById(R.id.recyclerViewAddressList)).getAdapter().getItemCount() == 1);
        RecyclerView addresses = shownFragment(AddressListFragment.class).requireView().findViewById(R.id.recyclerViewAddressList);
        assertEquals(1, addresses.getAdapter().getItemCount());
        // A view holder is created and bound directly from the adapter, with view type 0, so the
        // row text can be read without the list being laid out.
        RecyclerView.ViewHolder address = addresses.getAdapter().createViewHolder(addresses, 0);
        addresses.getAdapter().bindViewHolder(address, 0);
        // The default address shows its name followed by "(Default Address)", which comes from the
        // seeded IsDefault being true.
        assertEquals("Head office (Default Address)", ((TextView) address.itemView.findViewById(R.id.textViewAddressListItemAddressName)).getText().toString());

        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(3, false);
        // After the pager moves to page 3, the test waits until the contact list has at least one
        // row.
        runUntil(() -> shownFragment(ContactListFragment.class) != null && !rowTexts(shownFragment(ContactListFragment.class).requireView()
                .findViewById(R.id.listViewContactsList), R.id.textViewContactListItemFirstName).isEmpty());
        ListView contacts = shownFragment(ContactListFragment.class).requireView().findViewById(R.id.listViewContactsList);
        // The first-name view shows the full name "Ann Lee", built from FirstName and LastName.
        assertEquals(List.of("Ann Lee"), rowTexts(contacts, R.id.textViewContactListItemFirstName));
    }

    @Test
    public void clientWithNoPaymentServicesOpensItsView() {
        // PaymentServices is an empty array here, not null as in the other seeds, which is the
        // case this test covers.
        server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + ACME + "\",\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"Status\":1,\"PaymentServices\":[],\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Client);
        openRow(() -> shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list), R.id.text_client_list_item_clientid, "Acme", ClientActivity.class);
        runUntil(() -> shownFragment(ClientDetailsViewFragment.class) != null && "Acme Ltd".equals(((TextView) shownFragment(ClientDetailsViewFragment.class)
                .requireView().findViewById(R.id.textViewClientDetailCompanyName)).getText().toString()));

        View detail = shownFragment(ClientDetailsViewFragment.class).requireView();
        assertEquals("Acme Ltd", ((TextView) detail.findViewById(R.id.textViewClientDetailCompanyName)).getText().toString());
        // With no payment services, the detail shows this placeholder in place of an account.
        assertEquals("Online Payment Account not specified", ((TextView) detail.findViewById(R.id.tvCDOnlinePayAccount)).getText().toString());
    }

    @Test
    public void editedClientIsPutThenDeletedFromItsView() {
        server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + ACME + "\",\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"FirstName\":\"Ann\","
                + "\"LastName\":\"Lee\",\"Status\":1,\"PaymentServices\":null,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Client);
        openRow(() -> shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list), R.id.text_client_list_item_clientid, "Acme", ClientActivity.class);

        // The edit opens from ClientActivity's menu and must come back to ClientActivity after the
        // save.
        tapMenu(R.id.menu_item_client_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        EditText company = loop.getResumedActivity().findViewById(R.id.editTextClientEditCompany);
        // The edit screen is filled from the stored client before it is changed.
        assertEquals("Acme Ltd", company.getText().toString());
        company.setText("Acme Holdings");
        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ClientActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ClientActivity);
        // The put reached the server: the record with the same id now holds the new company.
        assertEquals("Acme Holdings", server.record(ACME).path("Company").asText());

        // The delete asks for confirmation, and the wait ends only when the server no longer holds
        // the record.
        tapMenu(R.id.menu_item_client_delete);
        confirmYes();
        runUntil(() -> server.record(ACME) == null);
        assertTrue(server.records("Client").isEmpty());
    }

    /** Acme's contacts tab, its add button and the new contact Bo Diaz typed in: the edit screen, not yet saved. */
    private Activity typeNewContactOfAcme() {
        server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + ACME + "\",\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"Status\":1,\"PaymentServices\":null,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Client);
        openRow(() -> shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list), R.id.text_client_list_item_clientid, "Acme", ClientActivity.class);
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(3, false);
        // Page 3 of the pager is the contacts tab, which must be shown before its add button is
        // used.
        runUntil(() -> shownFragment(ContactListFragment.class) != null);

        loop.getResumedActivity().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ContactEditActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextContactEditFirstName)).setText("Bo");
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextContactEditLastName)).setText("Diaz");
        // Returns the contact edit activity with the name typed but not saved, so each caller
        // decides how the save goes.
        return loop.getResumedActivity();
    }

    @Test
    public void contactAddedFromTheClientsContactsTabIsSavedForTheClient() {
        typeNewContactOfAcme();
        // The contact screen saves through a menu item with the same id as the client save.
        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ClientActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ClientActivity);
        List<ObjectNode> contacts = server.records("Contact");
        assertEquals(1, contacts.size());
        assertEquals("Bo Diaz", contacts.get(0).path("ContactID").asText());
        // Entity_ID must be Acme's id, so the contact was saved for the client whose tab it was
        // added from.
        assertEquals(ACME, contacts.get(0).path("Entity_ID").asText());
        // The contacts tab reloads after the save, so the test waits until the new name appears in
        // it.
        runUntil(() -> rowTexts(shownFragment(ContactListFragment.class).requireView().findViewById(R.id.listViewContactsList),
                R.id.textViewContactListItemFirstName).contains("Bo Diaz"));
        assertEquals(List.of("Bo Diaz"), rowTexts(shownFragment(ContactListFragment.class).requireView().findViewById(R.id.listViewContactsList),
                R.id.textViewContactListItemFirstName));
    }

    @Test
    public void contactSaveThatFailsAfterTheAppClosedShowsNoMessageOnTheClosedScreen() {
        // From here on, PostEntityContact answers with this error message.
        server.fail("Contact", "PostEntityContact", "The service is unavailable.");
        // Save is clicked on the edit screen that the helper returned.
        shadowOf(typeNewContactOfAcme()).clickMenuItem(R.id.client_save_menu_item);
        loop.finishAll(); // the app is closed before the save is sent
        // The request still goes out after every activity has finished, and the test waits for it.
        runUntil(() -> !server.requests("Contact", "PostEntityContact").isEmpty());

        // Exactly one attempt, with no retry after the failure.
        assertEquals(1, server.requests("Contact", "PostEntityContact").size());
        // the last dialog opened is the closed screen's own "Saving.", no error message on it
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void searchNarrowsTheListAndAsksTheServer() {
        // Two clients without a Client_ID, so the list shows them by ClientID.
        server.seed("Client", "Client_ID", "{\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"Status\":1,\"MyState\":1}");
        server.seed("Client", "Client_ID", "{\"ClientID\":\"Birch\",\"Company\":\"Birch Co\",\"Status\":1,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Client);
        // The list starts unfiltered with both clients, in the order Acme, Birch.
        runUntil(() -> shownClients().size() == 2);
        assertEquals(List.of("Acme", "Birch"), shownClients());

        // The search box is the action view of the toolbar's search menu item.
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) ((androidx.appcompat.widget.Toolbar) loop.getResumedActivity()
                .findViewById(R.id.toolbar)).getMenu().findItem(R.id.client_list_search).getActionView();
        // Passing true submits the query instead of only typing it.
        search.setQuery("Bir", true);
        runUntil(() -> shownClients().equals(List.of("Birch")));

        assertEquals(List.of("Birch"), shownClients());
        // The list must narrow, and the server must also be asked: some Client request body has to
        // contain "Bir". All requests form the failure message.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.controller.equals("Client") && r.body.contains("Bir")));
    }

    /**
     * The ClientID text of each row currently in the client list, in row order.
     */
    private List<String> shownClients() {
        return rowTexts(shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list), R.id.text_client_list_item_clientid);
    }

    @Test
    public void performanceTabShowsTheFiguresTheServerWorksOut() {
        server.seed("Client", "Client_ID", "{\"Client_ID\":\"" + ACME + "\",\"ClientID\":\"Acme\",\"Company\":\"Acme Ltd\",\"Status\":1,\"PaymentServices\":null,\"MyState\":1}");
        // The figures the server returns for the performance page.
        server.seed("ClientPerformance", "ID", "{\"WorkInProgress\":1500.0,\"RetainerBalance\":250.0,\"WriteUpDown\":0.0,\"ClientHours\":42.0}");
        openSignedIn(Enums.ModuleNames.Client);
        openRow(() -> shownFragment(ClientListFragment.class).requireView().findViewById(R.id.client_list), R.id.text_client_list_item_clientid, "Acme", ClientActivity.class);
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(1, false);
        // Pager page 1 is the performance tab. Its rows exist once the adapter is set.
        runUntil(() -> shownFragment(PerformanceFragment.class) != null && ((RecyclerView) shownFragment(PerformanceFragment.class).requireView()
                .findViewById(R.id.recyclerViewProjectPerformanceVertical)).getAdapter() != null);

        // The performance request must name the opened client.
        assertTrue(server.requests("Client", "ClientPerformance").get(0).body.contains(ACME));
        RecyclerView widgets = shownFragment(PerformanceFragment.class).requireView().findViewById(R.id.recyclerViewProjectPerformanceVertical);
        // The first row is the info bar. It holds its own RecyclerView of figures, read one holder
        // at a time.
        RecyclerView.ViewHolder infoBar = widgets.getAdapter().createViewHolder(widgets, widgets.getAdapter().getItemViewType(0));
        widgets.getAdapter().bindViewHolder(infoBar, 0);
        RecyclerView figures = infoBar.itemView.findViewById(R.id.recyclerViewInfoBarPerformance);
        List<String> shown = new java.util.ArrayList<>();
        // Each figure is built and bound by hand and read as its label, a space and its value.
        for (int i = 0; i < figures.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder figure = figures.getAdapter().createViewHolder(figures, figures.getAdapter().getItemViewType(i));
            figures.getAdapter().bindViewHolder(figure, i);
            shown.add(((TextView) figure.itemView.findViewById(R.id.textViewPerformanceInfoBarLabel)).getText() + " "
                    + ((TextView) figure.itemView.findViewById(R.id.textViewPerformanceInfoBarLabelValue)).getText());
        }
        // The values are formatted for display: 1500.0 shows as $1.5K, 250.0 as $250 and 0.0 as
        // $0, while hours show as 42 with no currency.
        assertEquals(List.of("WORK-IN-PROGRESS $1.5K", "RETAINER BALANCE $250", "WRITE UP/DOWN $0", "CLIENT HOURS 42"), shown);
    }

    @Test
    public void emailAddedToTheNewClientsAddressIsSavedWithIt() {
        // An Email communication type, which the address screen's new entry can use.
        server.seed("CommunicationType", "CommunicationType_ID", "{\"CommunicationType_ID\":\"c0330000-0000-4000-8000-000000000001\",\"Description\":\"Email\",\"SystemTypeID\":0}");
        openSignedIn(Enums.ModuleNames.Client);
        tapFab(shownFragment(ClientListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextClientEditDisplayAs)).setText("Maple");
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextClientEditMainContactFirstNameLastName)).setText("Lee Roy");
        // Adding an address opens AddressActivity on top of the unsaved client.
        loop.getResumedActivity().findViewById(R.id.buttonClientAddAddress).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AddressActivity);

        // Adds one communication entry to the address.
        loop.getResumedActivity().findViewById(R.id.buttonCommunicationEditListAddCommunication).performClick();
        RecyclerView entries = loop.getResumedActivity().findViewById(R.id.rVCommunicationAddEditList);
        // The list is measured and laid out by hand at 1080 by 1920, so its child views exist and
        // getChildCount can see the new entry.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1920);
        assertEquals(1, entries.getChildCount());
        ((EditText) entries.getChildAt(0).findViewById(R.id.editTextEmailEditListItemEmail)).setText("lee@maple.example");
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextAddressEditListItemStreet1)).setText("1 King St");
        // Saving the address returns to the client edit screen, where the client still has to be
        // saved.
        tapMenu(R.id.address_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Client");
        assertEquals(1, stored.size());
        // The email is saved as the first Communication's Value inside the client's embedded
        // Address, and the Address JSON is the failure message.
        assertEquals(String.valueOf(stored.get(0).path("Address")), "lee@maple.example", stored.get(0).path("Address").path("Communications").path(0).path("Value").asText());
    }

    @Test
    public void newClientsAddressTakesItsCountryFromTheCountryList() {
        // The one country the picker list can show.
        server.seed("Country", "ID", "{\"ID\":\"c0000000-0000-4000-8000-0000000000ca\",\"Code\":\"CA\",\"Name\":\"Canada\"}");
        openSignedIn(Enums.ModuleNames.Client);
        tapFab(shownFragment(ClientListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextClientEditDisplayAs)).setText("Maple");
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextClientEditMainContactFirstNameLastName)).setText("Lee Roy");
        loop.getResumedActivity().findViewById(R.id.buttonClientAddAddress).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AddressActivity);

        // The country row opens the country picker activity.
        loop.getResumedActivity().findViewById(R.id.linearLayoutCountry).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CountryStateCityListActivity);
        RecyclerView countries = (RecyclerView) shownFragment(CountryStateCityListFragment.class).requireView();
        runUntil(() -> { // the list fills when its load ends: lay it out again until it shows the row
            countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            countries.layout(0, 0, 1080, 1920);
            return countries.getChildCount() > 0;
        });
        // The single row shows the country's name from the seed.
        assertEquals("Canada", ((TextView) countries.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        countries.getChildAt(0).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AddressActivity);
        // The address screen shows the chosen country before it is saved.
        assertEquals("Canada", ((TextView) loop.getResumedActivity().findViewById(R.id.textViewAddressEditCountry)).getText().toString());
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextAddressEditListItemStreet1)).setText("1 King St");
        tapMenu(R.id.address_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ClientEditActivity);

        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);
        List<ObjectNode> stored = server.records("Client");
        assertEquals(1, stored.size());
        // The stored address keeps the country's name, not its Code or ID.
        assertEquals("Canada", stored.get(0).path("Address").path("Country").asText());
        assertEquals("1 King St", stored.get(0).path("Address").path("Street1").asText());
    }

    /** Clients stored a page at a time, then one saved: each keeps its own custom fields and payment services. */
    @Test
    public void storingAndSavingClientsKeepsEachOnesCustomFieldsAndPaymentServices() {
        // Three clients. The second is stored in the first batch and then saved again.
        String first = "c1c1c1c1-0000-4000-8000-000000000001", second = "c1c1c1c1-0000-4000-8000-000000000002",
                next = "c1c1c1c1-0000-4000-8000-000000000003";
        // Two insertBulk calls, one per page, so the rows of the second call must not disturb the
        // first call's rows.
        ClientCRUD.insertBulk(app, List.of(withCustomFieldAndPaymentService(first), withCustomFieldAndPaymentService(second)));
        ClientCRUD.insertBulk(app, List.of(withCustomFieldAndPaymentService(next)));
        // The update reuses the same child ids that the builder produces for the second client.
        ClientCRUD.update(app, withCustomFieldAndPaymentService(second));

        // Each client must have exactly one custom field and one payment service. A null result
        // counts as zero, so it fails the assertion instead of throwing.
        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            assertEquals(id, 1, fields == null ? 0 : fields.size());
            List<EntityPaymentService> services = EPaymentCRUD.getAllForEntity(app, id);
            assertEquals(id, 1, services == null ? 0 : services.size());
        }
    }

    /**
     * Builds a client with one custom field and one payment service. Both child ids come from the
     * client id by replacing each '0', with 'f' for the field and 'e' for the service. So
     * "c1c1c1c1-0000-4000-8000-000000000002" gives the field
     * "c1c1c1c1-ffff-4fff-8fff-fffffffffff2", and building the same client twice gives the same
     * ids.
     */
    private static ClientModel withCustomFieldAndPaymentService(String id) {
        ClientModel model = new ClientModel();
        model.setClient_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        // The children are put in ArrayLists, which can be changed, rather than the fixed lists
        // that List.of returns.
        model.setCustomFields(new ArrayList<>(List.of(field)));
        EntityPaymentService payment = new EntityPaymentService();
        payment.setEntity_ID(id);
        payment.setEntityPaymentService_ID(id.replace('0', 'e'));
        model.setPaymentServices(new ArrayList<>(List.of(payment)));
        return model;
    }
}
