package com.jalvovex.core.ui.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The signed-in path of the record jobs (projects, clients, employees, vendors, codes).
 */
public abstract class RecordsSignedIn extends SignedInTest {

    /** Signs in and opens the module's drawer item. */
    protected Activity openSignedIn(Enums.ModuleNames module) {
        signIn();
        return openDrawerItem(module);
    }

    /** Taps the shown list fragment's add button and runs the host until the app is quiet. */
    protected void tapFab(Fragment list) {
        list.requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> true);
    }

    /** Taps the resumed activity's menu item (as the toolbar does) and runs the host until the app is quiet. */
    protected void tapMenu(int itemId) {
        shadowOf(loop.getResumedActivity()).clickMenuItem(itemId);
        runUntil(() -> true);
    }

    /** Taps yes on the shown yes/no sheet (the delete and convert confirmations). */
    protected void confirmYes() {
        shownFragment(com.jalvovex.core.ui.BottomSheetYesNoHelperDialog.class).requireView().findViewById(com.jalvovex.core.R.id.button2).performClick();
        runUntil(() -> true);
    }

    /**
     * Taps the row of the shown list that shows text, as soon as the list shows it and again while the list's loads
     * replace its rows, until the screen the tap opens is resumed.
     */
    protected void openRow(Supplier<AdapterView<?>> list, int textId, String text, Class<? extends Activity> opens) {
        runUntil(() -> {
            if (opens.isInstance(loop.getResumedActivity())) return true;
            AdapterView<?> rows = list.get();
            int i = rowTexts(rows, textId).indexOf(text);
            if (i >= 0) rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getAdapter().getItemId(i));
            return false;
        });
        assertTrue(String.valueOf(loop.getResumedActivity()), opens.isInstance(loop.getResumedActivity()));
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
