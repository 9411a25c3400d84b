/*
 * Gives typed, non-null references to the five children of the dashboard_account_item layout.
 * inflate produces the root and passes it to bind. bind checks each child in turn and builds the
 * instance only when all are present; otherwise it throws with the name of the first missing one.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDashAccountWidgetTrend;

  @NonNull
  public final MaterialTextView tvDashAccountWidgetLabel;

  @NonNull
  public final MaterialTextView tvDashAccountWidgetPercentLabel;

  @NonNull
  public final MaterialTextView tvDashAccountWidgetVal;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewAccountWidget;

  private DashboardAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDashAccountWidgetTrend,
      @NonNull MaterialTextView tvDashAccountWidgetLabel,
      @NonNull MaterialTextView tvDashAccountWidgetPercentLabel,
      @NonNull MaterialTextView tvDashAccountWidgetVal, @NonNull View viewAccountWidget) {
    this.rootView = rootView;
    this.ivDashAccountWidgetTrend = ivDashAccountWidgetTrend;
    this.tvDashAccountWidgetLabel = tvDashAccountWidgetLabel;
    this.tvDashAccountWidgetPercentLabel = tvDashAccountWidgetPercentLabel;
    this.tvDashAccountWidgetVal = tvDashAccountWidgetVal;
    this.viewAccountWidget = viewAccountWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns this layout's root; when attachToParent
    // is true the root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.dashboard_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the success path; any null lookup breaks out with id still holding that
    // view's id.
    missingId: {
      id = R.id.ivDashAccountWidgetTrend;
      ImageView ivDashAccountWidgetTrend = rootView.findViewById(id);
      if (ivDashAccountWidgetTrend == null) {
        break missingId;
      }

      id = R.id.tvDashAccountWidgetLabel;
      MaterialTextView tvDashAccountWidgetLabel = rootView.findViewById(id);
      if (tvDashAccountWidgetLabel == null) {
        break missingId;
      }

      id = R.id.tvDashAccountWidgetPercentLabel;
      MaterialTextView tvDashAccountWidgetPercentLabel = rootView.findViewById(id);
      if (tvDashAccountWidgetPercentLabel == null) {
        break missingId;
      }

      id = R.id.tvDashAccountWidgetVal;
      MaterialTextView tvDashAccountWidgetVal = rootView.findViewById(id);
      if (tvDashAccountWidgetVal == null) {
        break missingId;
      }

      // Checked last, so if this view and an earlier one are both missing, the error names the
      // earlier one.
      id = R.id.viewAccountWidget;
      View viewAccountWidget = rootView.findViewById(id);
      if (viewAccountWidget == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new DashboardAccountItemBinding((ConstraintLayout) rootView, ivDashAccountWidgetTrend,
          tvDashAccountWidgetLabel, tvDashAccountWidgetPercentLabel, tvDashAccountWidgetVal,
          viewAccountWidget);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
