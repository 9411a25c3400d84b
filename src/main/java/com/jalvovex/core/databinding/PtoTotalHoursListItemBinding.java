/*
 * Binds the pto_total_hours_list_item layout: a header, three label and value pairs for hours
 * available, earned and used, plus a rollover text and a rollover legend, all under a
 * ConstraintLayout root. Each inflate overload hands the inflated root to bind, and bind may also
 * be called directly on a view inflated elsewhere. bind checks the nine children in the order the
 * fields are declared and throws on the first missing one, so an instance is only built with every
 * field set. The rollover legend is typed as a plain TextView, while the other eight are
 * MaterialTextView.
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
import com.google.android.material.textview.MaterialTextView;

public final class PtoTotalHoursListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialTextView textViewHoursAvailableLabel;

  @NonNull
  public final MaterialTextView textViewHoursAvailableValue;

  @NonNull
  public final MaterialTextView textViewHoursEarnedLabel;

  @NonNull
  public final MaterialTextView textViewHoursEarnedValue;

  @NonNull
  public final MaterialTextView textViewHoursUsedLabel;

  @NonNull
  public final MaterialTextView textViewHoursUsedValue;

  @NonNull
  public final MaterialTextView textViewRolloverFromPrevious;

  /**
   * Declared as TextView, so the view under this id need not be a MaterialTextView for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView textViewRolloverLegend;

  private PtoTotalHoursListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView header, @NonNull MaterialTextView textViewHoursAvailableLabel,
      @NonNull MaterialTextView textViewHoursAvailableValue,
      @NonNull MaterialTextView textViewHoursEarnedLabel,
      @NonNull MaterialTextView textViewHoursEarnedValue,
      @NonNull MaterialTextView textViewHoursUsedLabel,
      @NonNull MaterialTextView textViewHoursUsedValue,
      @NonNull MaterialTextView textViewRolloverFromPrevious,
      @NonNull TextView textViewRolloverLegend) {
    this.rootView = rootView;
    this.header = header;
    this.textViewHoursAvailableLabel = textViewHoursAvailableLabel;
    this.textViewHoursAvailableValue = textViewHoursAvailableValue;
    this.textViewHoursEarnedLabel = textViewHoursEarnedLabel;
    this.textViewHoursEarnedValue = textViewHoursEarnedValue;
    this.textViewHoursUsedLabel = textViewHoursUsedLabel;
    this.textViewHoursUsedValue = textViewHoursUsedValue;
    this.textViewRolloverFromPrevious = textViewRolloverFromPrevious;
    this.textViewRolloverLegend = textViewRolloverLegend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoTotalHoursListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoTotalHoursListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and returned as is. The addView below is the only attaching
    // step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.pto_total_hours_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoTotalHoursListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. Setting id before each one is what lets the code after the
      // block report which view was absent.
      id = R.id.header;
      MaterialTextView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.textViewHoursAvailableLabel;
      MaterialTextView textViewHoursAvailableLabel = rootView.findViewById(R.id.textViewHoursAvailableLabel);
      if (textViewHoursAvailableLabel == null) {
        break missingId;
      }

      id = R.id.textViewHoursAvailableValue;
      MaterialTextView textViewHoursAvailableValue = rootView.findViewById(R.id.textViewHoursAvailableValue);
      if (textViewHoursAvailableValue == null) {
        break missingId;
      }

      id = R.id.textViewHoursEarnedLabel;
      MaterialTextView textViewHoursEarnedLabel = rootView.findViewById(R.id.textViewHoursEarnedLabel);
      if (textViewHoursEarnedLabel == null) {
        break missingId;
      }

      id = R.id.textViewHoursEarnedValue;
      MaterialTextView textViewHoursEarnedValue = rootView.findViewById(R.id.textViewHoursEarnedValue);
      if (textViewHoursEarnedValue == null) {
        break missingId;
      }

      id = R.id.textViewHoursUsedLabel;
      MaterialTextView textViewHoursUsedLabel = rootView.findViewById(R.id.textViewHoursUsedLabel);
      if (textViewHoursUsedLabel == null) {
        break missingId;
      }

      id = R.id.textViewHoursUsedValue;
      MaterialTextView textViewHoursUsedValue = rootView.findViewById(R.id.textViewHoursUsedValue);
      if (textViewHoursUsedValue == null) {
        break missingId;
      }

      // For example, a layout lacking only the rollover text passes the first seven checks, so id
      // ends as R.id.textViewRolloverFromPrevious and the legend is never searched.
      id = R.id.textViewRolloverFromPrevious;
      MaterialTextView textViewRolloverFromPrevious = rootView.findViewById(R.id.textViewRolloverFromPrevious);
      if (textViewRolloverFromPrevious == null) {
        break missingId;
      }

      id = R.id.textViewRolloverLegend;
      TextView textViewRolloverLegend = rootView.findViewById(R.id.textViewRolloverLegend);
      if (textViewRolloverLegend == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root cast here throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new PtoTotalHoursListItemBinding((ConstraintLayout) rootView, header,
          textViewHoursAvailableLabel, textViewHoursAvailableValue, textViewHoursEarnedLabel,
          textViewHoursEarnedValue, textViewHoursUsedLabel, textViewHoursUsedValue,
          textViewRolloverFromPrevious, textViewRolloverLegend);
    }
    // The NullPointerException carries the resource name rather than the raw int, so the missing
    // view is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
