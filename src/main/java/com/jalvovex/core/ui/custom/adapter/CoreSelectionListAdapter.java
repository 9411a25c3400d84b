/*
 * Base cursor adapter for selection lists. Each row is tagged with its guid column value. The
 * three extra text views are shown or hidden depending on how many cursor columns are mapped.
 * SimpleCursorAdapter then copies the mapped values into the row.
 */
package com.jalvovex.core.ui.custom.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;

public class CoreSelectionListAdapter  extends SimpleCursorAdapter {
    /**
     * Set once in the constructor. It is true only when more than one column is mapped: {"Name"}
     * hides the extra text views, while {"Name", "Code"} shows them.
     */
    boolean showAllCols = false;
    private String guidCol;
    public CoreSelectionListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, String guidCol) {
        super(context, layout, c, from, to, flags);


        if(from!=null && from.length>1)
            showAllCols=true;
        this.guidCol = guidCol;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The guid travels with the view as its tag, so code that has the row view can read the
        // guid from it.
        view.setTag(cursor.getString(cursor.getColumnIndex(guidCol)));

        if(showAllCols) {
            // Only text2 is checked; when it exists, text3 and text4 are expected to exist in the
            // same layout.
            if ((TextView) view.findViewById(R.id.text2)!=null)
            {
                ((TextView) view.findViewById(R.id.text2)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text3)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text4)).setVisibility(View.VISIBLE);

            }
        }
        else
        {
            if ((TextView) view.findViewById(R.id.text2)!=null)
            {
                ((TextView) view.findViewById(R.id.text2)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.text3)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.text4)).setVisibility(View.GONE);
            }
        }
        // Visibility is set before the base class binds the mapped column values.
        super.bindView(view, context, cursor);
    }


}
