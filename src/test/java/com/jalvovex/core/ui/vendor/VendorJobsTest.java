package com.jalvovex.core.ui.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.project.RecordsSignedIn;
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity;

import org.junit.Test;

import java.util.List;

/** Vendors (jobs.md M), reached from the DashBoard's drawer. */
public class VendorJobsTest extends RecordsSignedIn {

    @Test
    public void addedVendorIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.Vendor);
        tapFab(shownFragment(VendorListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof VendorEditActivity);
        VendorEditActivity edit = (VendorEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.textViewVendorEditName)).setText("Rae Cole");
        ((EditText) edit.findViewById(R.id.textViewVendorEditDisplayAs)).setText("Cole Supply");

        tapMenu(R.id.vendor_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Vendor");
        assertEquals(1, stored.size());
        assertEquals("Cole Supply", stored.get(0).path("VendorID").asText());
        assertEquals("Cole", stored.get(0).path("LastName").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }
}
