package com.jalvovex.core.ui.adapters;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The RecyclerViewArrayAdapter class abstracts the common functionality for any
 * recycler view implementation that will be using a List as the data source. Rows can also be
 * checked by position while the adapter is selectable (an action mode is open).
 */
public abstract class RecyclerViewArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The list the rows are read from. It is kept as given, not copied, so subclasses may point it
     * at a new page of items and redraw.
     */
    public List<T> mObjects;

    protected final SelectedPositions mSelectedPositions = new SelectedPositions();
    private boolean selectable;

    public RecyclerViewArrayAdapter(final List<T> objects) {
        this.mObjects = objects;
    }

    @Override
    public int getItemCount() {
        // With no list the adapter shows zero rows.
        return this.mObjects != null ? this.mObjects.size() : 0;
    }

    public T getItem(final int position) {
        return this.mObjects.get(position);
    }

    /**
     * Removes the item from the list and redraws the row it held. An item not in the list changes
     * nothing.
     */
    public void remove(final T item) {
        final int position = this.mObjects.indexOf(item);
        if (position >= 0) {
            this.mObjects.remove(position);
            notifyItemRemoved(position);
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(final boolean selectable) {
        this.selectable = selectable;
    }

    /** Checking false unchecks the row. */
    public void setItemChecked(final int position, final boolean checked) {
        if (checked) {
            mSelectedPositions.put(position, true);
        } else {
            mSelectedPositions.delete(position);
        }
    }

    public void setItemUnChecked(final int position) {
        mSelectedPositions.delete(position);
    }

    public boolean isItemChecked(final int position) {
        return mSelectedPositions.get(position);
    }

    /** The checked positions; each maps to true. */
    public SelectedPositions getmSelectedPositions() {
        return mSelectedPositions;
    }

    /** Unchecks every row and redraws them. */
    public void clearSelection() {
        mSelectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Subclass to override this abstract function to apply a changed model to the list.
     *
     * @param updatedModel The model that changed
     */
    public abstract void update(Object updatedModel);

    /**
     * The checked positions. getSize() is size() for callers that read the count as a property.
     */
    public static class SelectedPositions extends SparseBooleanArray {
        public int getSize() {
            return size();
        }
    }
}
