/*
 * Lists the separate descriptions of a single reminder as rows in the nested list that
 * ReminderRecyclerViewAdapter shows when its view-more toggle is opened. Each row shows its
 * description key and fades in when bound. Tapping any row opens ReminderMoreDetailActivity with
 * the reminder type that all rows of this adapter share.
 */
package com.jalvovex.core.ui.reminders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.notifandreminders.ReminderMoreDetailActivity;

import java.util.List;

public class ReminderMoreDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ReminderMoreDetailsRecyclerViewAdapter.ViewHolder> {

    /**
     * Backs getItemCount and onBindViewHolder directly; the constructor keeps the caller's list
     * reference rather than copying it.
     */
    List<Description> descriptions;
    /**
     * One type for the whole list, sent as the launch extra from every row.
     */
    Integer reminderType;
    private Context mContext;

    public ReminderMoreDetailsRecyclerViewAdapter(Context context, List<Description> items, Integer reminderType) {
        this.descriptions = items;
        this.reminderType = reminderType;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reminder_more_details_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Description description = descriptions.get(position);
        // When the key is null the row keeps whatever text its TextView already had.
        if (description.getKey() != null){
            viewHolder.reminderType.setText(description.getKey().toString());
        }
        // The fade-in is loaded and attached on every bind, so a row fades in again each time it
        // is bound.
        Animation animationDown = AnimationUtils.loadAnimation(mContext,R.anim.fade_in);
        viewHolder.mView.setAnimation(animationDown);
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReminderMoreDetailActivity.class);
                // The extra carries the adapter-wide reminder type Integer under this key name,
                // not a value specific to the row.
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", reminderType);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return descriptions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView reminderType;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            reminderType = (TextView) view.findViewById(R.id.textViewReminderDetailType);
        }
    }

}
