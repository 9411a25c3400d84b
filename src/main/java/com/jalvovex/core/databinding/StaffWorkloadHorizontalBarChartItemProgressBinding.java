/*
 * Gives typed access to one row of the staff workload horizontal bar chart: a LinearLayout holding
 * a progress bar, a header label and two label/value text pairs. The inflate overloads build the
 * row from its layout and pass the root to bind, which finds the six children by id in a fixed
 * order and stops at the first one absent, so a binding is only returned when every field is
 * filled.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class StaffWorkloadHorizontalBarChartItemProgressBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout; a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarHBC;

  @NonNull
  public final TextView textViewHBCHeaderLabel;

  @NonNull
  public final TextView textViewHBCLabel2;

  @NonNull
  public final TextView textViewHBCLabel3;

  @NonNull
  public final TextView textViewHBCValue2;

  @NonNull
  public final TextView textViewHBCValue3;

  private StaffWorkloadHorizontalBarChartItemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarHBC, @NonNull TextView textViewHBCHeaderLabel,
      @NonNull TextView textViewHBCLabel2, @NonNull TextView textViewHBCLabel3,
      @NonNull TextView textViewHBCValue2, @NonNull TextView textViewHBCValue3) {
    this.rootView = rootView;
    this.progressBarHBC = progressBarHBC;
    this.textViewHBCHeaderLabel = textViewHBCHeaderLabel;
    this.textViewHBCLabel2 = textViewHBCLabel2;
    this.textViewHBCLabel3 = textViewHBCLabel3;
    this.textViewHBCValue2 = textViewHBCValue2;
    this.textViewHBCValue3 = textViewHBCValue3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffWorkloadHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffWorkloadHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row itself, not the parent; the row is
    // then added by hand when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.staff_workload_horizontal_bar_chart_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffWorkloadHorizontalBarChartItemProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one updates id first; the first null jumps past the
    // return with id still naming that view, so a row missing both textViewHBCLabel2 and
    // textViewHBCLabel3 reports textViewHBCLabel2.
    missingId: {
      id = R.id.progressBarHBC;
      ProgressBar progressBarHBC = rootView.findViewById(id);
      if (progressBarHBC == null) {
        break missingId;
      }

      id = R.id.textViewHBCHeaderLabel;
      TextView textViewHBCHeaderLabel = rootView.findViewById(id);
      if (textViewHBCHeaderLabel == null) {
        break missingId;
      }

      id = R.id.textViewHBCLabel2;
      TextView textViewHBCLabel2 = rootView.findViewById(id);
      if (textViewHBCLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewHBCLabel3;
      TextView textViewHBCLabel3 = rootView.findViewById(id);
      if (textViewHBCLabel3 == null) {
        break missingId;
      }

      id = R.id.textViewHBCValue2;
      TextView textViewHBCValue2 = rootView.findViewById(id);
      if (textViewHBCValue2 == null) {
        break missingId;
      }

      id = R.id.textViewHBCValue3;
      TextView textViewHBCValue3 = rootView.findViewById(id);
      if (textViewHBCValue3 == null) {
        break missingId;
      }

      return new StaffWorkloadHorizontalBarChartItemProgressBinding((LinearLayout) rootView,
          progressBarHBC, textViewHBCHeaderLabel, textViewHBCLabel2, textViewHBCLabel3,
          textViewHBCValue2, textViewHBCValue3);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
