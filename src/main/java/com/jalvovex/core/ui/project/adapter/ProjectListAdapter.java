/*
 * Binds each row of a project cursor to a list item. Before the inherited column-to-view mapping
 * runs, it stores the row's Project_ID, HasChild, RootProject_ID and IsPhase values as tags on the
 * view under separate resource ids, so they stay with the view. It also styles the item as active
 * or inactive from its Status code.
 */
package com.jalvovex.core.ui.project.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.uiutils.ListUtils;

public class ProjectListAdapter extends SimpleCursorAdapter {

    public ProjectListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context,layout,c,from,to,flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return super.newView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Every tag is read with getString, so numeric or flag columns are stored on the view as
        // text.
        view.setTag(R.id.on_item_click_parent_guid,cursor.getString(cursor.getColumnIndex("Project_ID")));
        view.setTag(R.id.on_item_click_has_child,cursor.getString(cursor.getColumnIndex("HasChild")));
        view.setTag(R.id.on_item_click_root_id,cursor.getString(cursor.getColumnIndex("RootProject_ID")));
        view.setTag(R.id.on_item_click_is_phase,cursor.getString(cursor.getColumnIndex("IsPhase")));

        // Any status code other than Active's, including unknown codes, styles the row as
        // inactive.
        if (cursor.getInt(cursor.getColumnIndex("Status")) != Enums.ProjectStatus.Active.getCode()){
            ListUtils.markItemAsActiveInactive(view,context,false);
        }else {
            ListUtils.markItemAsActiveInactive(view,context,true);
        }
        // The superclass binding runs last and fills the mapped views from the from and to arrays.
        super.bindView(view, context, cursor);
    }
}
