/*
 * Wraps the dash_fragment_submission_list_item layout, a FrameLayout holding an ImageView, a
 * CustomSpinner from the dashboard workflow widget package and three TextViews. inflate builds the
 * views from the resource and calls bind, which resolves each child by id in order. bind either
 * constructs the holder with all five children or throws, naming the first missing id. The holder
 * keeps no state beyond those final references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.dashboard.dashboardworkflowwidget.CustomSpinner;

public final class DashFragmentSubmissionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iVDashboardWfMoreOptions;

  /**
   * Typed as CustomSpinner, so the view at this id must be that class; any other view type there
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CustomSpinner spinnerWFActions;

  @NonNull
  public final TextView tvSubmissionListWorkFlow;

  @NonNull
  public final TextView tvSubmissionListWorkFlowProject;

  @NonNull
  public final TextView tvSubmissionListWorkFlowType;

  private DashFragmentSubmissionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iVDashboardWfMoreOptions, @NonNull CustomSpinner spinnerWFActions,
      @NonNull TextView tvSubmissionListWorkFlow, @NonNull TextView tvSubmissionListWorkFlowProject,
      @NonNull TextView tvSubmissionListWorkFlowType) {
    this.rootView = rootView;
    this.iVDashboardWfMoreOptions = iVDashboardWfMoreOptions;
    this.spinnerWFActions = spinnerWFActions;
    this.tvSubmissionListWorkFlow = tvSubmissionListWorkFlow;
    this.tvSubmissionListWorkFlowProject = tvSubmissionListWorkFlowProject;
    this.tvSubmissionListWorkFlowType = tvSubmissionListWorkFlowType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashFragmentSubmissionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone view: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashFragmentSubmissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_fragment_submission_list_item, parent, false);
    // When attaching, parent must not be null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashFragmentSubmissionListItemBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    // Each check stores the failing id and leaves the block; falling out of the block is the only
    // way to reach the throw below.
    missingId: {
      ImageView iVDashboardWfMoreOptions = rootView.findViewById(R.id.iVDashboardWfMoreOptions);
      if (iVDashboardWfMoreOptions == null) {
        id = R.id.iVDashboardWfMoreOptions;
        break missingId;
      }
      CustomSpinner spinnerWFActions = rootView.findViewById(R.id.spinnerWFActions);
      if (spinnerWFActions == null) {
        id = R.id.spinnerWFActions;
        break missingId;
      }
      TextView tvSubmissionListWorkFlow = rootView.findViewById(R.id.tvSubmissionListWorkFlow);
      if (tvSubmissionListWorkFlow == null) {
        id = R.id.tvSubmissionListWorkFlow;
        break missingId;
      }
      TextView tvSubmissionListWorkFlowProject = rootView.findViewById(R.id.tvSubmissionListWorkFlowProject);
      if (tvSubmissionListWorkFlowProject == null) {
        id = R.id.tvSubmissionListWorkFlowProject;
        break missingId;
      }
      TextView tvSubmissionListWorkFlowType = rootView.findViewById(R.id.tvSubmissionListWorkFlowType);
      if (tvSubmissionListWorkFlowType == null) {
        id = R.id.tvSubmissionListWorkFlowType;
        break missingId;
      }
      // Arguments follow constructor order; swapping two TextViews here would still compile but
      // would cross the fields.
      return new DashFragmentSubmissionListItemBinding((FrameLayout) rootView,
          iVDashboardWfMoreOptions, spinnerWFActions, tvSubmissionListWorkFlow,
          tvSubmissionListWorkFlowProject, tvSubmissionListWorkFlowType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with iVDashboardWfMoreOptions present but spinnerWFActions missing, no TextView is
    // looked up and the message names spinnerWFActions.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
