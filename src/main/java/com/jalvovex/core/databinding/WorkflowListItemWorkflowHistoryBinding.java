/*
 * Binds one row of the workflow history list, the workflow_list_item_workflow_history layout
 * rooted at a ConstraintLayout, to its three text views. A row can come from inflate, or an
 * existing row view can be passed to bind. bind looks up the three text views by id in declaration
 * order and throws naming the first that is missing. A holder only ever refers to the views of the
 * row it was bound to.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class WorkflowListItemWorkflowHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewWorkflowHistoryListItemAction;

  @NonNull
  public final MaterialTextView textViewWorkflowHistoryListItemEventDateTime;

  @NonNull
  public final MaterialTextView tvWorkflowHistoryMemo;

  private WorkflowListItemWorkflowHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewWorkflowHistoryListItemAction,
      @NonNull MaterialTextView textViewWorkflowHistoryListItemEventDateTime,
      @NonNull MaterialTextView tvWorkflowHistoryMemo) {
    this.rootView = rootView;
    this.textViewWorkflowHistoryListItemAction = textViewWorkflowHistoryListItemAction;
    this.textViewWorkflowHistoryListItemEventDateTime = textViewWorkflowHistoryListItemEventDateTime;
    this.tvWorkflowHistoryMemo = tvWorkflowHistoryMemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowListItemWorkflowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so a row built this way
    // has no layout params until its container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowListItemWorkflowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params matching that
    // parent. attachToParent true then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.workflow_list_item_workflow_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowListItemWorkflowHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each miss leaves the block with id set to the view that was absent, so only one missing id
    // is ever reported even if several are absent.
    missingId: {
      id = R.id.textViewWorkflowHistoryListItemAction;
      MaterialTextView textViewWorkflowHistoryListItemAction = rootView.findViewById(id);
      if (textViewWorkflowHistoryListItemAction == null) {
        break missingId;
      }

      id = R.id.textViewWorkflowHistoryListItemEventDateTime;
      // findViewById searches the root and its descendants and returns the first match, so if two
      // descendants share this id, the one found first in traversal is bound.
      MaterialTextView textViewWorkflowHistoryListItemEventDateTime = rootView.findViewById(id);
      if (textViewWorkflowHistoryListItemEventDateTime == null) {
        break missingId;
      }

      id = R.id.tvWorkflowHistoryMemo;
      MaterialTextView tvWorkflowHistoryMemo = rootView.findViewById(id);
      if (tvWorkflowHistoryMemo == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed. A root of another
      // type passes them and then throws ClassCastException.
      return new WorkflowListItemWorkflowHistoryBinding((ConstraintLayout) rootView,
          textViewWorkflowHistoryListItemAction, textViewWorkflowHistoryListItemEventDateTime,
          tvWorkflowHistoryMemo);
    }
    // For example, if the action and date views are found but tvWorkflowHistoryMemo is not, the
    // exception message ends with id/tvWorkflowHistoryMemo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
