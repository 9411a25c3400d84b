/*
 * Exercises the vendor screens against the test server, starting signed in with the DashBoard's
 * vendor module open. Tests add, view, edit, delete and convert a vendor, add a contact from the
 * vendor's contacts tab, and reopen a vendor after the server dropped one of its addresses. Each
 * one drives the UI, polls with runUntil until the expected screen or request appears, then checks
 * what the server stored. Most seed one vendor under the fixed COLE id and open it through
 * openSeededVendor. The last two tests skip the UI and call the shared-preference and CRUD storage
 * layers directly.
 */
package com.jalvovex.core.ui.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.project.RecordsSignedIn;
import com.jalvovex.core.ui.vendor.detail.VendorDetailsViewFragment;
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity;

import com.jalvovex.core.ui.contacts.ContactEditActivity;
import com.jalvovex.core.ui.contacts.ContactListFragment;
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.ArrayList;

/** Vendors, reached from the DashBoard's drawer. */
public class VendorJobsTest extends RecordsSignedIn {
    /**
     * Fixed Vendor_ID for the seeded vendor. The conversion and contact tests expect the same
     * value back, as the new employee's Employee_ID and as the contact's Entity_ID.
     */
    private static final String COLE = "e0e0e0e0-0000-4000-8000-000000000001";

    /**
     * Saving a new vendor posts one record whose VendorID is the display-as text and whose
     * LastName is the last word of the typed name. The app then returns to the DashBoard.
     */
    @Test
    public void addedVendorIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.Vendor);
        // The list fragment's floating button opens the edit screen for a new vendor.
        tapFab(shownFragment(VendorListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof VendorEditActivity);
        VendorEditActivity edit = (VendorEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.textViewVendorEditName)).setText("Rae Cole");
        ((EditText) edit.findViewById(R.id.textViewVendorEditDisplayAs)).setText("Cole Supply");

        tapMenu(R.id.vendor_save_menu_item);
        // Save finishes the edit screen, and the DashBoard being resumed again marks the point
        // after which the server is read.
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Vendor");
        assertEquals(1, stored.size());
        assertEquals("Cole Supply", stored.get(0).path("VendorID").asText());
        // LastName is split from the single name field: a two-word name yields its second word.
        assertEquals("Cole", stored.get(0).path("LastName").asText());
        // The message argument names the resumed activity if the assertion fails.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void vendorViewShowsTheVendorTheServerHolds() {
        openSeededVendor();

        TextView displayAs = shownFragment(VendorDetailsViewFragment.class).requireView().findViewById(R.id.textViewVendorDetailDisplayAs);
        assertEquals("Cole Supply", displayAs.getText().toString());
    }

    @Test
    public void vendorConvertedToEmployeeMovesOnServer() {
        openSeededVendor();
        tapMenu(R.id.menu_item_vendor_ctv);
        // button2 is the sheet's confirming button; the conversion request is sent only after it.
        shownFragment(BottomSheetYesNoHelperDialog.class).requireView().findViewById(R.id.button2).performClick();
        // Polls on the recorded conversion request, since the conversion runs asynchronously.
        runUntil(() -> !server.requests("Vendor", "ConvertVendorIntoEmployee").isEmpty());

        assertTrue(server.records("Vendor").isEmpty());
        List<ObjectNode> employees = server.records("Employee");
        assertEquals(1, employees.size());
        // The employee takes the vendor's display name as EmployeeID and keeps the vendor's id.
        assertEquals("Cole Supply", employees.get(0).path("EmployeeID").asText());
        assertEquals(COLE, employees.get(0).path("Employee_ID").asText());
    }

    @Test
    public void conversionTheServerQuestionsGoesOnOnceTheUserAnswersYes() {
        // Primes the server to answer the first conversion with this question, so the app must ask
        // the user and then send the request again.
        server.ask("Vendor", "ConvertVendorIntoEmployee", "OpenBills", "This vendor has open bills. Convert anyway?");
        openSeededVendor();
        tapMenu(R.id.menu_item_vendor_ctv);
        shownFragment(BottomSheetYesNoHelperDialog.class).requireView().findViewById(R.id.button2).performClick();
        // The question appears as an AlertDialog, and polling waits until it is showing.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        runUntil(() -> !server.records("Employee").isEmpty());

        // Two requests: the first is answered by the question, the second is sent after the
        // answer. One employee is created in all.
        assertEquals(2, server.requests("Vendor", "ConvertVendorIntoEmployee").size());
        assertEquals(1, server.records("Employee").size());
        // No ProgressDialog may remain showing once the retried conversion is done.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void contactAddedFromTheVendorsContactsTabIsSavedForTheVendor() {
        openSeededVendor();
        ((androidx.viewpager2.widget.ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(3, false);
        runUntil(() -> shownFragment(ContactListFragment.class) != null);

        // With the contacts page current, the vendor screen's fab opens a new contact.
        loop.getResumedActivity().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ContactEditActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextContactEditFirstName)).setText("Bo");
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextContactEditLastName)).setText("Diaz");
        // client_save_menu_item is the contact screen's save item, and saving returns to the
        // VendorActivity.
        tapMenu(R.id.client_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof VendorActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof VendorActivity);
        List<ObjectNode> contacts = server.records("Contact");
        assertEquals(1, contacts.size());
        assertEquals("Bo Diaz", contacts.get(0).path("ContactID").asText());
        // The contact is tied to the vendor by the vendor's id.
        assertEquals(COLE, contacts.get(0).path("Entity_ID").asText());
        // The contact list refreshes asynchronously, so the test waits for the new full name
        // before checking that it is the only row. The full name shows in the first-name view.
        runUntil(() -> rowTexts(shownFragment(ContactListFragment.class).requireView().findViewById(R.id.listViewContactsList),
                R.id.textViewContactListItemFirstName).contains("Bo Diaz"));
        assertEquals(List.of("Bo Diaz"), rowTexts(shownFragment(ContactListFragment.class).requireView().findViewById(R.id.listViewContactsList),
                R.id.textViewContactListItemFirstName));
    }

    /** An address that the server no longer holds for the vendor leaves the vendor's screen when it is opened again. */
    @Test
    public void addressRemovedOnServerLeavesTheVendorsScreen() {
        // The vendor JSON is left open inside the Addresses array, so it can be closed with two
        // addresses now and one later.
        String vendor = "{\"Vendor_ID\":\"" + COLE + "\",\"VendorID\":\"Cole Supply\",\"Company\":\"Cole Ltd\",\"FirstName\":\"Rae\",\"LastName\":\"Cole\","
                + "\"VendorType\":0,\"SubmitTo\":0,\"Status\":1,\"MyState\":1,\"PaymentServices\":null,\"Addresses\":[";
        String main = "{\"Address_ID\":\"a0a0a0a0-0000-4000-8000-000000000001\",\"Street1\":\"1 Main St\",\"Entity_ID\":\"" + COLE + "\",\"IsDefault\":true,\"MyState\":1}";
        String yard = "{\"Address_ID\":\"a0a0a0a0-0000-4000-8000-000000000002\",\"Street1\":\"9 Yard Rd\",\"Entity_ID\":\"" + COLE + "\",\"IsDefault\":false,\"MyState\":1}";
        // Seeded with a default address and a second, non-default one.
        server.seed("Vendor", "Vendor_ID", vendor + main + "," + yard + "]}");
        openSignedIn(Enums.ModuleNames.Vendor);
        openRow(() -> shownFragment(VendorListFragment.class).requireView().findViewById(R.id.vendor_list), R.id.textViewVendorListItemVendorID,
                "Cole Supply", VendorActivity.class);
        runUntil(() -> shownAddresses() == 2);
        assertEquals(2, shownAddresses());

        // Seeds again under the same Vendor_ID with only the default address, so the server now
        // holds one address for the vendor.
        server.seed("Vendor", "Vendor_ID", vendor + main + "]}");
        // Counts the GetVendor requests made so far, so the wait below needs a fresh fetch for the
        // reopened screen and not the earlier one.
        int gets = server.requests("Vendor", "GetVendor").size();
        // Finishing the vendor screen returns to the DashBoard's list, from which the vendor is
        // opened again.
        loop.getResumedActivity().finish();
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);
        openRow(() -> shownFragment(VendorListFragment.class).requireView().findViewById(R.id.vendor_list), R.id.textViewVendorListItemVendorID,
                "Cole Supply", VendorActivity.class);
        // Both conditions must hold, a newer GetVendor and the address list down to one row, so a
        // stale list of two cannot pass.
        runUntil(() -> server.requests("Vendor", "GetVendor").size() > gets && shownAddresses() == 1);

        assertEquals(1, shownAddresses());
    }

    /** The rows of the vendor screen's address list (-1 while it is not shown). */
    private int shownAddresses() {
        com.jalvovex.core.ui.address.AddressListFragment list = shownFragment(com.jalvovex.core.ui.address.AddressListFragment.class);
        // -1 when the fragment or its view is absent, keeping that case apart from an empty list
        // of 0.
        if (list == null || list.getView() == null) return -1;
        androidx.recyclerview.widget.RecyclerView rows = list.requireView().findViewById(R.id.recyclerViewAddressList);
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount();
    }

    /** Opens the seeded vendor's screen from the list, as a tap on its row does. */
    private void openSeededVendor() {
        // Seeds one vendor with no addresses and a null PaymentServices. It then opens the module
        // and taps the vendor's row by its display name, waiting for VendorActivity.
        server.seed("Vendor", "Vendor_ID", "{\"Vendor_ID\":\"" + COLE + "\",\"VendorID\":\"Cole Supply\",\"Company\":\"Cole Ltd\","
                + "\"FirstName\":\"Rae\",\"LastName\":\"Cole\",\"VendorType\":0,\"SubmitTo\":0,\"Status\":1,\"MyState\":1,\"PaymentServices\":null}");
        openSignedIn(Enums.ModuleNames.Vendor);
        openRow(() -> shownFragment(VendorListFragment.class).requireView().findViewById(R.id.vendor_list), R.id.textViewVendorListItemVendorID,
                "Cole Supply", VendorActivity.class);
    }

    /**
     * Edit, then delete, on the same vendor. The edit screen must load the stored name, the save
     * must put the new last name, and delete must remove the record after confirmation.
     */
    @Test
    public void editedVendorIsPutThenDeletedFromItsView() {
        openSeededVendor();
        tapMenu(R.id.menu_item_vendor_edit);
        runUntil(() -> loop.getResumedActivity() instanceof VendorEditActivity);
        EditText name = loop.getResumedActivity().findViewById(R.id.textViewVendorEditName);
        // The edit screen shows first and last name joined by a space.
        assertEquals("Rae Cole", name.getText().toString());
        // Changing only the last word changes only LastName on the server.
        name.setText("Rae Coleman");
        tapMenu(R.id.vendor_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof VendorActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof VendorActivity);
        // server.record looks the record up by its id.
        assertEquals("Coleman", server.record(COLE).path("LastName").asText());

        tapMenu(R.id.menu_item_vendor_delete);
        confirmYes();
        // Polls until the server no longer holds a record under the vendor's id.
        runUntil(() -> server.record(COLE) == null);
        assertTrue(server.records("Vendor").isEmpty());
    }

    /** The vendors' info bar figures, stored after the employees', leave the employees' figures. */
    @Test
    public void vendorInfoBarFiguresKeepTheEmployeesFigures() {
        // Employees' figures are set first, then the vendors'. If a vendor setter wrote to the
        // same keys, the two reads below would return the vendor values.
        NonPersistantPrefs.setReadyToBill("500.0", app);
        NonPersistantPrefs.setAwaitingApproval("3.0", app);
        NonPersistantPrefs.setVendorWorkInProgress("70", app);
        NonPersistantPrefs.setVendorUnApprovedRecords("2", app);

        assertEquals("500.0", NonPersistantPrefs.getReadyToBill(app));
        assertEquals("3.0", NonPersistantPrefs.getAwaitingApproval(app));
    }

    /** Vendors stored a page at a time, then one saved: each keeps its own custom fields. */
    @Test
    public void storingAndSavingVendorsKeepsEachOnesCustomFields() {
        // Three vendor ids. The first two are stored in one bulk insert and the third in a second
        // insert, then the second is updated.
        String first = "7d7d0000-0000-4000-8000-000000000001", second = "7d7d0000-0000-4000-8000-000000000002",
                next = "7d7d0000-0000-4000-8000-000000000003";
        VendorCRUD.insertBulk(app, List.of(withCustomField(first), withCustomField(second)));
        // A second bulk insert must neither clear nor duplicate the custom fields stored by the
        // first.
        VendorCRUD.insertBulk(app, List.of(withCustomField(next)));
        // Updating with the same field id must replace the field, not add a second one.
        VendorCRUD.update(app, withCustomField(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // The id is the failure message, naming the vendor whose field count is wrong. A null
            // list counts as no fields.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
        }
    }

    /**
     * Builds a vendor with one custom field whose Entity_ID is the vendor id and whose data id is
     * derived from it.
     */
    private static VendorModel withCustomField(String id) {
        VendorModel model = new VendorModel();
        model.setVendor_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        // Replacing each '0' with 'f' gives a distinct, repeatable field id per vendor. For the
        // first vendor every zero becomes f, and its final 1 is kept.
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        // Gives the model a mutable list, since List.of alone throws on any add or remove.
        model.setCustomFields(new ArrayList<>(List.of(field)));
        return model;
    }
}
