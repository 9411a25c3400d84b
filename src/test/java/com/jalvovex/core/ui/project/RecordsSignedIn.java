package com.jalvovex.core.ui.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in path of the record jobs (projects, clients, employees, vendors, codes), with the device's network
 * state reported to the screens' CONNECTIVITY_CHANGE receivers, which their add, save and delete checks wait for.
 */
public abstract class RecordsSignedIn extends SignedInTest {

    /** Signs in, as on a device that is online, and opens the module's drawer item. */
    protected Activity openSignedIn(Enums.ModuleNames module) {
        signIn();
        return openDrawerItem(module);
    }

    /**
     * Reports the network as connected to the receivers registered so far, as a device's sticky
     * CONNECTIVITY_CHANGE answer reaches each registration once its onResume has returned.
     */
    protected void online() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        runUntil(() -> true);
    }

    /** Taps the shown list fragment's add button and runs the host until the app is quiet. */
    protected void tapFab(Fragment list) {
        online();
        list.requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> true);
    }

    /** Taps the resumed activity's menu item (as the toolbar does) and runs the host until the app is quiet. */
    protected void tapMenu(int itemId) {
        online();
        shadowOf(loop.getResumedActivity()).clickMenuItem(itemId);
        runUntil(() -> true);
    }

    /** The text of the view with this id in every row the list's adapter shows. */
    protected static List<String> rowTexts(AdapterView<?> list, int textId) {
        List<String> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row == null ? null : row.findViewById(textId);
            if (text != null) out.add(String.valueOf(text.getText()));
        }
        return out;
    }
}
