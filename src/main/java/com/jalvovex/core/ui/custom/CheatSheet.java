package com.jalvovex.core.ui.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Long-pressing a view shows its content description in a toast, so shortened values (for
 * example minified amounts) can be read in full.
 */
public class CheatSheet {

    /**
     * The description is read at press time, so it may be set before or after this call. A view
     * with no description does not take the long press. A null view is ignored.
     */
    public static void setup(View view) {
        if (view == null) return;
        view.setOnLongClickListener(v -> {
            CharSequence description = v.getContentDescription();
            if (TextUtils.isEmpty(description)) return false;
            Toast.makeText(v.getContext(), description, Toast.LENGTH_SHORT).show();
            return true;
        });
    }
}
