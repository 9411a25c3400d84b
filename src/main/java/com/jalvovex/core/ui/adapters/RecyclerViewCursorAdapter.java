package com.jalvovex.core.ui.adapters;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerViewCursorAdapter class abstracts the common functionality for any
 * recycler view implementation that will be using a Cursor as the data source.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Single shared cursor. Every row reads from it after it has been moved to that row's
     * position.
     */
    private Cursor cursor;

    @SuppressWarnings("SameParameterValue")
    public void swapCursor(final Cursor cursor) {
        // The previous cursor is not closed here, so whoever opened it must close it. A null
        // cursor empties the list.
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no cursor the list shows zero rows.
        return this.cursor != null ? this.cursor.getCount() : 0;
    }

    /**
     * Moves the shared cursor and returns it, or returns null when there is none. A closed cursor
     * is returned without being moved.
     */
    public Cursor getItem(final int position) {
        if (this.cursor != null && !this.cursor.isClosed()) {
            this.cursor.moveToPosition(position);
        }
        return this.cursor;
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    @Override
    public final void onBindViewHolder(final VH holder, final int position) {
        onBindViewHolder(holder, getItem(position));
    }

    /**
     * Subclass to override this abstract function to handle binding of the cursor data
     * to the view holder.
     *
     * @param holder The view holder in use
     * @param cursor The cursor, moved to the holder's position unless it is closed
     */
    public abstract void onBindViewHolder(VH holder, Cursor cursor);
}
