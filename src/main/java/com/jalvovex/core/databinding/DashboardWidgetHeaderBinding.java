/*
 * Holds typed references to the views of the dashboard widget header layout: a ConstraintLayout
 * root with two guidelines, an inner container, three text labels and a separator. Callers get an
 * instance either from inflate, which builds the layout and then passes it to bind, or from bind
 * on a view that is already inflated. bind looks up every required child by ID and throws as soon
 * as one is absent, so a returned instance has every field set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardWidgetHeaderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ConstraintLayout llhorizontalBarChartContainer;

  @NonNull
  public final MaterialTextView textViewDashboardHBCHeaderLabel1;

  @NonNull
  public final MaterialTextView textViewDashboardHBCHeaderLabel2;

  @NonNull
  public final MaterialTextView textViewDashboardHBCHeaderLabel3;

  @NonNull
  public final View viewDashBoardSeperator;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked are
   * non-null.
   */
  private DashboardWidgetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull ConstraintLayout llhorizontalBarChartContainer,
      @NonNull MaterialTextView textViewDashboardHBCHeaderLabel1,
      @NonNull MaterialTextView textViewDashboardHBCHeaderLabel2,
      @NonNull MaterialTextView textViewDashboardHBCHeaderLabel3,
      @NonNull View viewDashBoardSeperator) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.llhorizontalBarChartContainer = llhorizontalBarChartContainer;
    this.textViewDashboardHBCHeaderLabel1 = textViewDashboardHBCHeaderLabel1;
    this.textViewDashboardHBCHeaderLabel2 = textViewDashboardHBCHeaderLabel2;
    this.textViewDashboardHBCHeaderLabel3 = textViewDashboardHBCHeaderLabel3;
    this.viewDashBoardSeperator = viewDashBoardSeperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies LayoutParams. When attachToParent is true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dashboard_widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWidgetHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the labeled block still names the view that
    // was not found; for example, if guideline6 is absent, id equals R.id.guideline6 and the
    // message reports that resource's name.
    int id;
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      // This ID comes from com.bqecore.R, not from the com.jalvovex.core.R imported above. The lookup
      // only succeeds if the layout's view carries that exact ID.
      id = com.bqecore.R.id.llhorizontalBarChartContainer;
      ConstraintLayout llhorizontalBarChartContainer = rootView.findViewById(id);
      if (llhorizontalBarChartContainer == null) {
        break missingId;
      }

      id = R.id.textViewDashboardHBCHeaderLabel1;
      MaterialTextView textViewDashboardHBCHeaderLabel1 = rootView.findViewById(id);
      if (textViewDashboardHBCHeaderLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewDashboardHBCHeaderLabel2;
      MaterialTextView textViewDashboardHBCHeaderLabel2 = rootView.findViewById(id);
      if (textViewDashboardHBCHeaderLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewDashboardHBCHeaderLabel3;
      MaterialTextView textViewDashboardHBCHeaderLabel3 = rootView.findViewById(id);
      if (textViewDashboardHBCHeaderLabel3 == null) {
        break missingId;
      }

      id = R.id.viewDashBoardSeperator;
      View viewDashBoardSeperator = rootView.findViewById(id);
      if (viewDashBoardSeperator == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new DashboardWidgetHeaderBinding((ConstraintLayout) rootView, guideline5, guideline6,
          llhorizontalBarChartContainer, textViewDashboardHBCHeaderLabel1,
          textViewDashboardHBCHeaderLabel2, textViewDashboardHBCHeaderLabel3, viewDashBoardSeperator);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
