/*
 * Cursor adapter for account pick lists that indents each row by its AccountLevel column before
 * the base adapter binds the row. It first tags the row with its guid. It then sets the left
 * margin of the row's first child from the level and installs a touch listener that lets touches
 * through. Finally it hands over to CoreSelectionListAdapter for column visibility and values.
 */
package com.jalvovex.core.ui.custom.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CoreSelectionAccountListAdapter extends CoreSelectionListAdapter {



    /**
     * A separate copy of the guid column name, because the field in the base class is private.
     */
    private String guidCol;

    public CoreSelectionAccountListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, String guidCol) {
        super(context, layout, c, from, to, flags, guidCol);
        this.guidCol = guidCol;
    }




    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Stores the row's guid as the view tag; the base bindView sets the same tag again.
        view.setTag(cursor.getString(cursor.getColumnIndex(guidCol)));
        final int level = cursor.getInt((cursor.getColumnIndex("AccountLevel")));
        final ConstraintLayout childConstraintLayout = (ConstraintLayout) view;
        if (view != null) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) childConstraintLayout.getChildAt(0).getLayoutParams();

            // Indents by 30 pixels per level, so level 3 gives a left margin of 90. Levels outside
            // 0 to 7 leave whatever margin the recycled view already had.
            if (level == 0) {
                params.setMargins(0, 0, 0, 0);
            } else if (level == 1) {
                params.setMargins(30, 0, 0, 0);
            } else if (level == 2) {
                params.setMargins(60, 0, 0, 0);
            } else if (level == 3) {
                params.setMargins(90, 0, 0, 0);
            } else if (level == 4) {
                params.setMargins(120, 0, 0, 0);
            } else if (level == 5) {
                params.setMargins(150, 0, 0, 0);
            } else if (level == 6) {
                params.setMargins(180, 0, 0, 0);
            } else if (level == 7) {
                params.setMargins(210, 0, 0, 0);
            }
            // The changed params are set back on the child so the new margin is applied.
            childConstraintLayout.getChildAt(0).setLayoutParams(params);
            // Returning false leaves the touch for normal click handling. It also replaces any
            // listener left on a recycled row.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });

        }

        super.bindView(view, context, cursor);
    }
}
