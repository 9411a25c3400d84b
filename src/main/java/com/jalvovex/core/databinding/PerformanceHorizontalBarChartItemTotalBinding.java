/*
 * Binds a totals row for the horizontal bar chart, rooted in a ConstraintLayout with a GridLayout,
 * a header label and three label/value text pairs. inflate creates the layout and passes it to
 * bind, which finds the eight children by id in order and stops at the first missing one,
 * reporting its resource name. Found views are kept with the root in final public fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class PerformanceHorizontalBarChartItemTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout gridLayout2;

  @NonNull
  public final MaterialTextView textViewHBCHeaderLabel;

  /**
   * Typed as TextView, like textViewHBCTLabel2 and textViewHBCTValue2, while the other text fields
   * are MaterialTextView. Each cast in bind must match the view class in the layout.
   */
  @NonNull
  public final TextView textViewHBCTLabel1;

  @NonNull
  public final TextView textViewHBCTLabel2;

  @NonNull
  public final MaterialTextView textViewHBCTLabel3;

  @NonNull
  public final MaterialTextView textViewHBCTValue1;

  @NonNull
  public final TextView textViewHBCTValue2;

  @NonNull
  public final MaterialTextView textViewHBCTValue3;

  private PerformanceHorizontalBarChartItemTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout gridLayout2, @NonNull MaterialTextView textViewHBCHeaderLabel,
      @NonNull TextView textViewHBCTLabel1, @NonNull TextView textViewHBCTLabel2,
      @NonNull MaterialTextView textViewHBCTLabel3, @NonNull MaterialTextView textViewHBCTValue1,
      @NonNull TextView textViewHBCTValue2, @NonNull MaterialTextView textViewHBCTValue3) {
    this.rootView = rootView;
    this.gridLayout2 = gridLayout2;
    this.textViewHBCHeaderLabel = textViewHBCHeaderLabel;
    this.textViewHBCTLabel1 = textViewHBCTLabel1;
    this.textViewHBCTLabel2 = textViewHBCTLabel2;
    this.textViewHBCTLabel3 = textViewHBCTLabel3;
    this.textViewHBCTValue1 = textViewHBCTValue1;
    this.textViewHBCTValue2 = textViewHBCTValue2;
    this.textViewHBCTValue3 = textViewHBCTValue3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceHorizontalBarChartItemTotalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceHorizontalBarChartItemTotalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the row root. addView attaches it when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.performance_horizontal_bar_chart_item_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceHorizontalBarChartItemTotalBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The grid is checked first, so it is the one reported if it and any text view are both
      // absent.
      id = R.id.gridLayout2;
      GridLayout gridLayout2 = (GridLayout) rootView.findViewById(id);
      if (gridLayout2 == null) {
        break missingId;
      }

      id = R.id.textViewHBCHeaderLabel;
      MaterialTextView textViewHBCHeaderLabel = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCHeaderLabel == null) {
        break missingId;
      }

      // A plain TextView cast also accepts a MaterialTextView, since it extends TextView, but the
      // MaterialTextView casts fail on a plain TextView.
      id = R.id.textViewHBCTLabel1;
      TextView textViewHBCTLabel1 = (TextView) rootView.findViewById(id);
      if (textViewHBCTLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewHBCTLabel2;
      TextView textViewHBCTLabel2 = (TextView) rootView.findViewById(id);
      if (textViewHBCTLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewHBCTLabel3;
      MaterialTextView textViewHBCTLabel3 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCTLabel3 == null) {
        break missingId;
      }

      id = R.id.textViewHBCTValue1;
      MaterialTextView textViewHBCTValue1 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCTValue1 == null) {
        break missingId;
      }

      id = R.id.textViewHBCTValue2;
      TextView textViewHBCTValue2 = (TextView) rootView.findViewById(id);
      if (textViewHBCTValue2 == null) {
        break missingId;
      }

      // This is the last of the eight lookups; after it every constructor argument is non-null.
      id = R.id.textViewHBCTValue3;
      MaterialTextView textViewHBCTValue3 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCTValue3 == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast with ClassCastException.
      return new PerformanceHorizontalBarChartItemTotalBinding((ConstraintLayout) rootView,
          gridLayout2, textViewHBCHeaderLabel, textViewHBCTLabel1, textViewHBCTLabel2,
          textViewHBCTLabel3, textViewHBCTValue1, textViewHBCTValue2, textViewHBCTValue3);
    }
    // id still holds the id of the view that broke out, for example R.id.textViewHBCTValue2 if
    // only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
