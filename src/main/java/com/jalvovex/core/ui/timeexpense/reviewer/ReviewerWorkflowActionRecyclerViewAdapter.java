/*
 * Turns a list of workflow action models into tappable rows of title and icon, using view binding
 * for each row. A tap passes the row's model, unchanged, to the listener, which decides what the
 * action does. The adapter keeps no selection or other state.
 */
package com.jalvovex.core.ui.timeexpense.reviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.databinding.ReviewerWorkflowActionRecyclerViewItemBinding;
import com.jalvovex.core.ui.dashboard.piechartwidget.BottomSheetActionItemInteractionListener;

import java.util.List;

/**
 * Lists the workflow actions of a detail screen's bottom sheet; a tap hands the action's model
 * to the listener.
 */
public class ReviewerWorkflowActionRecyclerViewAdapter extends RecyclerView.Adapter<ReviewerWorkflowActionRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final List<WorkFlowActionListModel> items;
    private final BottomSheetActionItemInteractionListener listener;

    public ReviewerWorkflowActionRecyclerViewAdapter(Context context, List<WorkFlowActionListModel> items, BottomSheetActionItemInteractionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context given to the constructor rather than the parent's, so
        // that context's theme styles them.
        return new ViewHolder(ReviewerWorkflowActionRecyclerViewItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The lambda below captures this model, so a tap passes the item this row was last bound
        // to.
        WorkFlowActionListModel item = items.get(position);
        holder.binding.workflowAction.setText(item.title);
        holder.binding.workflowActionIcon.setImageDrawable(item.icon);
        holder.itemView.setOnClickListener(v -> {
            // With no listener, a tap does nothing.
            if (listener != null) listener.onBottomSheetActionItemInteractionClick(item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs against it.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ReviewerWorkflowActionRecyclerViewItemBinding binding;

        ViewHolder(ReviewerWorkflowActionRecyclerViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
