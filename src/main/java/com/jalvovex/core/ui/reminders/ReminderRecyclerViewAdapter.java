/*
 * Shows one row per reminder model, with an icon chosen by reminder type, a title label, and
 * either a count summary or the single description. A row with several descriptions can expand:
 * its view-more control toggles a nested RecyclerView driven by
 * ReminderMoreDetailsRecyclerViewAdapter over that reminder's descriptions. Tapping the row itself
 * opens ReminderMoreDetailActivity with the reminder type as an extra, the same key the nested
 * rows use.
 */
package com.jalvovex.core.ui.reminders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.notifandreminders.ReminderMoreDetailActivity;

import java.util.ArrayList;

public class ReminderRecyclerViewAdapter extends RecyclerView.Adapter<ReminderRecyclerViewAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the adapter keeps the
     * caller's list reference.
     */
    ArrayList<ReminderModel> reminderModels;
    private Context mContext;
    /**
     * Shared by all rows; it is reloaded on each view-more tap and then attached to the tapped
     * row's control.
     */
    private Animation animationDown;

    public ReminderRecyclerViewAdapter(Context context, ArrayList<ReminderModel> items) {
        this.reminderModels = items;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reminder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ReminderModel reminderModel = reminderModels.get(position);
        // The raw type code is mapped to an enum constant that selects the icon. Types not listed
        // fall to default and keep whatever drawable the layout or an earlier bind set.
        Enums.ReminderType reminderType = Enums.ReminderType.fromString(reminderModel.getReminderType());
        switch (reminderType) {
            case invoiceEntryReminder:
            case pastDueInvoices:
            case unpostedInvoices:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_invoices));
                break;
            case expenseEntryReminder:
            case expenseEntryUnSubmittedReminder:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_expenselog));
                break;
            case pastDueVendorBills:
            case vendorBillEntryReminder:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vendorbill_24dp));
                break;
            case timeEntryEntryReminder:
            case incompleteTimeCard:
            case timeEntryUnSubmittedReminder:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_time));
                break;
            case timerReminder:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timers));
                break;
            case toDoTasksAssignedToMe:
            case toDoTasksAssignedTasks:
            case lateToDoTasksAssignedToMe:
            case lateToDoTasksProjectsIManage:
            case lateToDoTasksAssignedTasks:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_todos));
                break;
            case pTORequestReminder:
                viewHolder.imageViewNotificationListItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pto));
                break;
            default:
                break;
        }
        // With more than one description the row shows a count: for example, three descriptions
        // give "You have 3 " followed by the type label. The view-more control keeps the
        // visibility set in the layout.
        if (reminderModel.getDescription().size() > 1) {
            viewHolder.reminderType.setText(Enums.ReminderType.fromCode(reminderModel.getReminderType()));
            viewHolder.reminderDetails.setText("You have " + reminderModel.getDescription().size() + " " + Enums.ReminderType.fromCode(reminderModel.getReminderType()));
        } else {
            // A single description is shown directly, so the expand control is hidden. This branch
            // reads element 0 and so expects the list to hold at least one description.
            viewHolder.viewMore.setVisibility(View.GONE);
            viewHolder.reminderType.setText(Enums.ReminderType.fromCode(reminderModel.getReminderType()));
            viewHolder.reminderDetails.setText(reminderModel.getDescription().get(0).getKey());
        }
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReminderMoreDetailActivity.class);
                // Sends the model's raw Integer reminder type, not its position or an id.
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", reminderModel.getReminderType());
                mContext.startActivity(intent);
            }
        });
        // Switches between the summary line and the nested list, and swaps the control's label
        // between "View all" and "View less" to match.
        viewHolder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationDown = AnimationUtils.loadAnimation(mContext,R.anim.fade_in);
                if (viewHolder.recyclerViewRemindersMoreDetails.getVisibility() == View.VISIBLE){
                    viewHolder.recyclerViewRemindersMoreDetails.setVisibility(View.GONE);
                    viewHolder.reminderDetails.setVisibility(View.VISIBLE);
                    viewHolder.viewMore.setText("View all");
                } else {
                    viewHolder.recyclerViewRemindersMoreDetails.setVisibility(View.VISIBLE);
                    viewHolder.reminderDetails.setVisibility(View.GONE);
                    viewHolder.viewMore.setText("View less");
                }
                // A new layout manager and nested adapter are built on every tap, whether the list
                // is opening or closing, over the model's own description list and type.
                viewHolder.recyclerViewRemindersMoreDetails.setLayoutManager(new LinearLayoutManager(mContext));
                ReminderMoreDetailsRecyclerViewAdapter remindersMoreDetailsRecyclerViewAdapter = new ReminderMoreDetailsRecyclerViewAdapter(mContext, reminderModel.getDescription(), reminderModel.getReminderType());
                viewHolder.recyclerViewRemindersMoreDetails.setAdapter(remindersMoreDetailsRecyclerViewAdapter);
                // The control is made visible again and given the fade-in, so it animates after
                // each tap.
                viewHolder.viewMore.setVisibility(View.VISIBLE);
                viewHolder.viewMore.setAnimation(animationDown);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reminderModels.size();
    }

    // A distinct view type per position keeps rows from being recycled into other items.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView reminderType, reminderDetails, viewMore;
        public final RecyclerView recyclerViewRemindersMoreDetails;
        public final LinearLayout recyclerViewLinearLayout;
        public final ImageView imageViewNotificationListItem;

        /**
         * Looks up every child view once, when the holder is created, so binding only reads these
         * fields; the ids must exist in reminder_item.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            reminderType = (TextView) view.findViewById(R.id.textViewReminderType);
            reminderDetails = (TextView) view.findViewById(R.id.reminderDetails);
            recyclerViewRemindersMoreDetails = (RecyclerView) view.findViewById(R.id.remindersMoreDetails);
            viewMore = (TextView) view.findViewById(R.id.viewMore);
            recyclerViewLinearLayout = (LinearLayout) view.findViewById(R.id.recyclerViewLinearLayout);
            imageViewNotificationListItem = (ImageView) view.findViewById(R.id.imageViewNotificationListItem);
        }
    }
}
