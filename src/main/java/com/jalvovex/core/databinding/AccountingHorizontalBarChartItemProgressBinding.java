/*
 * Binds the views of the accounting_horizontal_bar_chart_item_progress layout to typed fields, so
 * callers skip repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind. They can also call bind directly on a root they inflated
 * themselves. bind looks up six child views by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Every instance therefore holds
 * non-null references, and getRoot returns the ConstraintLayout the lookups started from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class AccountingHorizontalBarChartItemProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBarHBC;

  @NonNull
  public final MaterialTextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final View viewAccountWidget;

  private AccountingHorizontalBarChartItemProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar progressBarHBC,
      @NonNull MaterialTextView tvHeader1, @NonNull TextView tvHeader2,
      @NonNull TextView tvHeader3, @NonNull View viewAccountWidget) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progressBarHBC = progressBarHBC;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.viewAccountWidget = viewAccountWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountingHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are ignored and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountingHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the check below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.accounting_horizontal_bar_chart_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountingHorizontalBarChartItemProgressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported.
    int id;
    // id is reassigned just before each lookup, so after any break it holds the id of the lookup
    // that returned null.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBarHBC;
      ProgressBar progressBarHBC = rootView.findViewById(id);
      if (progressBarHBC == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      MaterialTextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      TextView tvHeader3 = rootView.findViewById(id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.viewAccountWidget;
      View viewAccountWidget = rootView.findViewById(id);
      if (viewAccountWidget == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new AccountingHorizontalBarChartItemProgressBinding((ConstraintLayout) rootView,
          guideline, progressBarHBC, tvHeader1, tvHeader2, tvHeader3, viewAccountWidget);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
