/*
 * Binds the card layout R.layout.performance_horizontal_fragment_list to typed references for its
 * thirteen named child views, among them a PieChart, so callers use fields instead of repeated
 * lookups. Both inflate overloads build the tree and pass its root to bind, and bind can also be
 * called directly on a tree that is already inflated. bind resolves every child once, in a fixed
 * order. It either builds an instance holding them all or throws NullPointerException naming the
 * first absent ID. The fields are final, so a binding always points at the views of the one tree
 * it was built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Public fields expose each bound child directly. None is ever null once an instance exists,
 * because the only constructor is private and is called only from bind after every lookup has
 * succeeded.
 */
public final class PerformanceHorizontalFragmentListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final MaterialCardView materialCardView2;

  /**
   * Typed as PieChart so chart-specific calls need no cast at the call site.
   */
  @NonNull
  public final PieChart pieChartPerformance;

  @NonNull
  public final TextView textViewPieChartLargeLabelBottom;

  @NonNull
  public final TextView textViewPieChartLargeLabelBottomValue;

  @NonNull
  public final TextView textViewPieChartLargeLabelLeft;

  @NonNull
  public final TextView textViewPieChartLargeLabelRight;

  @NonNull
  public final TextView textViewPieChartLargeLabelRightBottom;

  /**
   * Typed as MaterialTextView rather than TextView, so bind's cast fails if the layout puts a
   * plain TextView under this ID.
   */
  @NonNull
  public final MaterialTextView textViewPieChartLargeLabelRightBottomValue;

  @NonNull
  public final TextView textViewPieChartLargeLabelValueLeft;

  @NonNull
  public final TextView textViewPieChartLargeLabelValueRight;

  @NonNull
  public final TextView textViewPieChartTitle;

  /**
   * Typed as plain View, so any widget under R.id.view passes the lookup with no cast.
   */
  @NonNull
  public final View view;

  /**
   * Stores references only and does no checks of its own; it relies on bind to have rejected null
   * children first.
   */
  private PerformanceHorizontalFragmentListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout linearLayout4, @NonNull MaterialCardView materialCardView2,
      @NonNull PieChart pieChartPerformance, @NonNull TextView textViewPieChartLargeLabelBottom,
      @NonNull TextView textViewPieChartLargeLabelBottomValue,
      @NonNull TextView textViewPieChartLargeLabelLeft,
      @NonNull TextView textViewPieChartLargeLabelRight,
      @NonNull TextView textViewPieChartLargeLabelRightBottom,
      @NonNull MaterialTextView textViewPieChartLargeLabelRightBottomValue,
      @NonNull TextView textViewPieChartLargeLabelValueLeft,
      @NonNull TextView textViewPieChartLargeLabelValueRight,
      @NonNull TextView textViewPieChartTitle, @NonNull View view) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.materialCardView2 = materialCardView2;
    this.pieChartPerformance = pieChartPerformance;
    this.textViewPieChartLargeLabelBottom = textViewPieChartLargeLabelBottom;
    this.textViewPieChartLargeLabelBottomValue = textViewPieChartLargeLabelBottomValue;
    this.textViewPieChartLargeLabelLeft = textViewPieChartLargeLabelLeft;
    this.textViewPieChartLargeLabelRight = textViewPieChartLargeLabelRight;
    this.textViewPieChartLargeLabelRightBottom = textViewPieChartLargeLabelRightBottom;
    this.textViewPieChartLargeLabelRightBottomValue = textViewPieChartLargeLabelRightBottomValue;
    this.textViewPieChartLargeLabelValueLeft = textViewPieChartLargeLabelValueLeft;
    this.textViewPieChartLargeLabelValueRight = textViewPieChartLargeLabelValueRight;
    this.textViewPieChartTitle = textViewPieChartTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceHorizontalFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // that parent without adding the view. Attaching is done explicitly below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.performance_horizontal_fragment_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent; with null, this line
      // throws NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceHorizontalFragmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call while id still
    // holds the ID just tried. The lookups after it are never run.
    missingId: {
      id = R.id.linearLayout4;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view under this ID has another type, which is a separate failure from the missing-view
      // path.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = (MaterialCardView) rootView.findViewById(id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.pieChartPerformance;
      PieChart pieChartPerformance = (PieChart) rootView.findViewById(id);
      if (pieChartPerformance == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelBottom;
      TextView textViewPieChartLargeLabelBottom = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelBottom == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelBottomValue;
      TextView textViewPieChartLargeLabelBottomValue = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelBottomValue == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelLeft;
      TextView textViewPieChartLargeLabelLeft = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelLeft == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelRight;
      TextView textViewPieChartLargeLabelRight = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelRight == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelRightBottom;
      TextView textViewPieChartLargeLabelRightBottom = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelRightBottom == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelRightBottomValue;
      MaterialTextView textViewPieChartLargeLabelRightBottomValue = (MaterialTextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelRightBottomValue == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelValueLeft;
      TextView textViewPieChartLargeLabelValueLeft = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelValueLeft == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelValueRight;
      TextView textViewPieChartLargeLabelValueRight = (TextView) rootView.findViewById(id);
      if (textViewPieChartLargeLabelValueRight == null) {
        break missingId;
      }

      id = R.id.textViewPieChartTitle;
      TextView textViewPieChartTitle = (TextView) rootView.findViewById(id);
      if (textViewPieChartTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast here is unchecked.
      return new PerformanceHorizontalFragmentListBinding((MaterialCardView) rootView,
          linearLayout4, materialCardView2, pieChartPerformance, textViewPieChartLargeLabelBottom,
          textViewPieChartLargeLabelBottomValue, textViewPieChartLargeLabelLeft,
          textViewPieChartLargeLabelRight, textViewPieChartLargeLabelRightBottom,
          textViewPieChartLargeLabelRightBottomValue, textViewPieChartLargeLabelValueLeft,
          textViewPieChartLargeLabelValueRight, textViewPieChartTitle, view);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // message shows which child is absent. For example, failing at the chart lookup reports the
    // name of R.id.pieChartPerformance.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
