package com.jalvovex.core.ui.timeexpense.expenselog.adapter

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.cursoradapter.widget.SimpleCursorAdapter

/**
 * Binds expense log rows; each row's tag is its ExpenseLog_ID, which the list opens on click.
 */
class ExpenseLogAdapter(
    context: Context?, layout: Int, c: Cursor?, from: Array<String>, to: IntArray, flags: Int
) : SimpleCursorAdapter(context, layout, c, from, to, flags) {

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        view.tag = cursor.getString(cursor.getColumnIndexOrThrow("ExpenseLog_ID"))
        super.bindView(view, context, cursor)
    }
}
