/*
 * Binds a card that shows a performance header, a margin-type filter, a progress bar, a recycler
 * view and an empty-state layout. inflate creates the layout, and bind resolves each child by id
 * in declaration order, leaving on the first one not found and reporting its resource name. The
 * empty-state child is wrapped in its own DashboardEmptyViewBinding, so its inner views are
 * reached through that object. parentCard is not looked up: it is the root card itself.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PerformanceHorizontalBarChartFragmentListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding for the empty-state child, built in bind from the view found under
   * barEmptyLayout.
   */
  @NonNull
  public final DashboardEmptyViewBinding barEmptyLayout;

  @NonNull
  public final ImageView imageViewMarginQuickFilter;

  @NonNull
  public final LinearLayout marginTypeLayout;

  /**
   * Same object as rootView, exposed publicly so it can be reached without getRoot.
   */
  @NonNull
  public final MaterialCardView parentCard;

  @NonNull
  public final FrameLayout pieLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewHorizontalBarChartPerformance;

  @NonNull
  public final MaterialTextView textViewPerformanceHeader;

  @NonNull
  public final View view;

  private PerformanceHorizontalBarChartFragmentListBinding(@NonNull MaterialCardView rootView,
      @NonNull DashboardEmptyViewBinding barEmptyLayout, @NonNull ImageView imageViewMarginQuickFilter,
      @NonNull LinearLayout marginTypeLayout, @NonNull MaterialCardView parentCard,
      @NonNull FrameLayout pieLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewHorizontalBarChartPerformance,
      @NonNull MaterialTextView textViewPerformanceHeader, @NonNull View view) {
    this.rootView = rootView;
    this.barEmptyLayout = barEmptyLayout;
    this.imageViewMarginQuickFilter = imageViewMarginQuickFilter;
    this.marginTypeLayout = marginTypeLayout;
    this.parentCard = parentCard;
    this.pieLayout = pieLayout;
    this.progressBar = progressBar;
    this.recyclerViewHorizontalBarChartPerformance = recyclerViewHorizontalBarChartPerformance;
    this.textViewPerformanceHeader = textViewPerformanceHeader;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceHorizontalBarChartFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceHorizontalBarChartFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.performance_horizontal_bar_chart_fragment_list, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceHorizontalBarChartFragmentListBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barEmptyLayout;
      // Found as a plain View first so the null check runs before the view is handed to
      // DashboardEmptyViewBinding.bind.
      View barEmptyLayout = rootView.findViewById(id);
      if (barEmptyLayout == null) {
        break missingId;
      }
      DashboardEmptyViewBinding barEmptyLayout1 = DashboardEmptyViewBinding.bind(barEmptyLayout);

      // Taken from com.bqecore.R rather than this package's R, so the lookup uses the id that
      // class defines.
      id = com.bqecore.R.id.imageViewMarginQuickFilter;
      ImageView imageViewMarginQuickFilter = (ImageView) rootView.findViewById(id);
      if (imageViewMarginQuickFilter == null) {
        break missingId;
      }

      id = R.id.marginTypeLayout;
      LinearLayout marginTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (marginTypeLayout == null) {
        break missingId;
      }

      // The root is cast directly with no lookup or null check. A root that is not a
      // MaterialCardView throws ClassCastException here, before the remaining lookups run.
      MaterialCardView parentCard = (MaterialCardView) rootView;

      id = R.id.pieLayout;
      FrameLayout pieLayout = (FrameLayout) rootView.findViewById(id);
      if (pieLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewHorizontalBarChartPerformance;
      RecyclerView recyclerViewHorizontalBarChartPerformance = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHorizontalBarChartPerformance == null) {
        break missingId;
      }

      id = R.id.textViewPerformanceHeader;
      MaterialTextView textViewPerformanceHeader = (MaterialTextView) rootView.findViewById(id);
      if (textViewPerformanceHeader == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all eight looked-up children
      // exist.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new PerformanceHorizontalBarChartFragmentListBinding((MaterialCardView) rootView,
          barEmptyLayout1, imageViewMarginQuickFilter, marginTypeLayout, parentCard, pieLayout,
          progressBar, recyclerViewHorizontalBarChartPerformance, textViewPerformanceHeader, view);
    }
    // id now holds the first missing id, for example R.id.pieLayout if only that view is absent,
    // since each later assignment is skipped by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
