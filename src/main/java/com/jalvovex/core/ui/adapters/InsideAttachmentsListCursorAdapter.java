package com.jalvovex.core.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;

/**
 * Each row shows an attachment's file name and a delete button. The cursor must have "FileName"
 * and "LinkedFile_ID" columns.
 */
public class InsideAttachmentsListCursorAdapter extends RecyclerViewCursorAdapter<InsideAttachmentsListCursorAdapter.AttachmentListViewItemHolder> implements View.OnClickListener {

    private final LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * OnItemClickListener interface that callers can implement to respond to item clicks
     */
    public interface OnItemClickListener {
        void onItemClicked(Cursor cursor);
    }

    /**
     * Sets the event listener for when the row is clicked
     * @param onItemClickListener Callback interface which will be called for all row clicks here
     */
    @SuppressWarnings("all")
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public InsideAttachmentsListCursorAdapter(final Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * OnDeleteClickListener interface that callers can implement to respond to delete button clicks
     */
    public interface OnDeleteClickListener {
        void onDeleteClicked(String linkedFileID);
    }

    /**
     * Sets the event listener for when the delete button is clicked
     *
     * @param onDeleteClickListener Callback interface which will be called for all delete button clicks here
     */
    @SuppressWarnings("all")
    public void setOnDeleteClickListener(final OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public AttachmentListViewItemHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = layoutInflater.inflate(R.layout.linked_attachment_inner_list_item, viewGroup, false);
        // One listener (this adapter) serves every row. The row is found at click time from the
        // view's position, not fixed when the view is created.
        view.setOnClickListener(this);

        return new AttachmentListViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final AttachmentListViewItemHolder viewHolder, final Cursor cursor) {
        viewHolder.bindData(cursor);
        final String linkedFileID = cursor.getString(cursor.getColumnIndex("LinkedFile_ID"));
        // A new listener is set on every bind because the holder is reused for other rows.
        viewHolder.ibDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                // Passes the id read from the cursor when this row was bound.
                onDeleteClickListener.onDeleteClicked(linkedFileID);
            }
        });
    }

    @Override
    public void onClick(final View view) {

        if (onItemClickListener != null) {
            // Item views are attached directly to the RecyclerView, so the parent is the list
            // itself.
            final RecyclerView recyclerView = (RecyclerView) view.getParent();
            final int position = recyclerView.getChildLayoutPosition(view);
            // NO_POSITION is returned for a view that is no longer laid out, such as one being
            // removed. Such a click is ignored.
            if (position != RecyclerView.NO_POSITION) {
                final Cursor cursor = getItem(position);
                // The cursor is the adapter's shared one, moved to this row. The listener should
                // read it before anything moves it again.
                onItemClickListener.onItemClicked(cursor);
            }
        }
    }

    public static class AttachmentListViewItemHolder extends RecyclerView.ViewHolder {
        TextView tvInnerAttachmentListViewName;
        ImageButton ibDelete;

        public AttachmentListViewItemHolder(final View itemView) {
            super(itemView);

            tvInnerAttachmentListViewName = itemView.findViewById(R.id.tvInnerAttachmentListViewName);
            ibDelete = itemView.findViewById(R.id.imageButtonInnerAttachmentListViewDelete);

        }

        public void bindData(final Cursor cursor) {
            final String name = cursor.getString(cursor.getColumnIndex("FileName"));
            tvInnerAttachmentListViewName.setText(name);
        }
    }
}
