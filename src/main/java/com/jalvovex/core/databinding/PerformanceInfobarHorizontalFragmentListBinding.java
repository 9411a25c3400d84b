/*
 * Binds R.layout.performance_infobar_horizontal_fragment_list, a card holding one label view and
 * one value view, to typed fields. Both inflate overloads end in bind. bind looks up the two
 * children in that order and either returns a binding holding both or throws NullPointerException
 * naming the missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PerformanceInfobarHorizontalFragmentListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView textViewPerformanceInfoBarLabel;

  @NonNull
  public final TextView textViewPerformanceInfoBarLabelValue;

  private PerformanceInfobarHorizontalFragmentListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView textViewPerformanceInfoBarLabel,
      @NonNull TextView textViewPerformanceInfoBarLabelValue) {
    this.rootView = rootView;
    this.textViewPerformanceInfoBarLabel = textViewPerformanceInfoBarLabel;
    this.textViewPerformanceInfoBarLabelValue = textViewPerformanceInfoBarLabelValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceInfobarHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceInfobarHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching is done
    // separately below, so bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.performance_infobar_horizontal_fragment_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceInfobarHorizontalFragmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // If the label is absent, the value lookup is skipped and the label's ID is the one reported.
    missingId: {
      id = R.id.textViewPerformanceInfoBarLabel;
      MaterialTextView textViewPerformanceInfoBarLabel = (MaterialTextView) rootView.findViewById(id);
      if (textViewPerformanceInfoBarLabel == null) {
        break missingId;
      }

      id = R.id.textViewPerformanceInfoBarLabelValue;
      TextView textViewPerformanceInfoBarLabelValue = (TextView) rootView.findViewById(id);
      if (textViewPerformanceInfoBarLabelValue == null) {
        break missingId;
      }

      return new PerformanceInfobarHorizontalFragmentListBinding((MaterialCardView) rootView,
          textViewPerformanceInfoBarLabel, textViewPerformanceInfoBarLabelValue);
    }
    // Converts the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
