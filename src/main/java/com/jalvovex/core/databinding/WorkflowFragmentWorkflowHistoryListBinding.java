/*
 * Binds the workflow_fragment_workflow_history_list layout, rooted at a FrameLayout, to its
 * ListView and its SwipeRefreshLayout. inflate builds the root and passes it to bind. bind finds
 * both children by id, the list first, and returns a holder or throws naming the first one
 * missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class WorkflowFragmentWorkflowHistoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listViewWorkflowHistoryList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshViewWorkflowHistoryList;

  private WorkflowFragmentWorkflowHistoryListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listViewWorkflowHistoryList,
      @NonNull SwipeRefreshLayout swipeToRefreshViewWorkflowHistoryList) {
    this.rootView = rootView;
    this.listViewWorkflowHistoryList = listViewWorkflowHistoryList;
    this.swipeToRefreshViewWorkflowHistoryList = swipeToRefreshViewWorkflowHistoryList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowFragmentWorkflowHistoryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, so the container that adds it
    // later sets its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowFragmentWorkflowHistoryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens next, and only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.workflow_fragment_workflow_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowFragmentWorkflowHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.listViewWorkflowHistoryList;
      ListView listViewWorkflowHistoryList = rootView.findViewById(id);
      if (listViewWorkflowHistoryList == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshViewWorkflowHistoryList;
      // The swipe container is looked up separately from the list, so both must carry their own
      // ids somewhere under the root.
      SwipeRefreshLayout swipeToRefreshViewWorkflowHistoryList = rootView.findViewById(id);
      if (swipeToRefreshViewWorkflowHistoryList == null) {
        break missingId;
      }

      // Both lookups must succeed before the root is cast to FrameLayout. A root of another type
      // passes them and then throws ClassCastException here.
      return new WorkflowFragmentWorkflowHistoryListBinding((FrameLayout) rootView,
          listViewWorkflowHistoryList, swipeToRefreshViewWorkflowHistoryList);
    }
    // If the list is present but the swipe container is not, id still holds
    // swipeToRefreshViewWorkflowHistoryList and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
