/*
 * Binds a LinearLayout row holding a workflow action label and its icon, inflated from
 * R.layout.reviewer_workflow_action_recycler_view_item. Both inflate overloads end in bind, which
 * finds the two children by id. Only if both exist does bind build the binding through the private
 * constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ReviewerWorkflowActionRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView workflowAction;

  @NonNull
  public final ImageView workflowActionIcon;

  private ReviewerWorkflowActionRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView workflowAction, @NonNull ImageView workflowActionIcon) {
    this.rootView = rootView;
    this.workflowAction = workflowAction;
    this.workflowActionIcon = workflowActionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerWorkflowActionRecyclerViewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no container layout
    // params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerWorkflowActionRecyclerViewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used for layout params only. The addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reviewer_workflow_action_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerWorkflowActionRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.workflow_action;
      MaterialTextView workflowAction = (MaterialTextView) rootView.findViewById(id);
      if (workflowAction == null) {
        break missingId;
      }

      // Reached only when the label was found; if this icon is missing, id now names
      // workflow_action_icon for the exception.
      id = R.id.workflow_action_icon;
      ImageView workflowActionIcon = (ImageView) rootView.findViewById(id);
      if (workflowActionIcon == null) {
        break missingId;
      }

      return new ReviewerWorkflowActionRecyclerViewItemBinding((LinearLayout) rootView,
          workflowAction, workflowActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
