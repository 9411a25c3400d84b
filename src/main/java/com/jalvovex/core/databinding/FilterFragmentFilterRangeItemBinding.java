/*
 * Turns the filter_fragment_filter_range_item layout into an object with one typed field per
 * required view. Both inflate overloads build the view tree from that layout and pass its root to
 * bind, which finds six views by id under a ConstraintLayout root and hands them to the private
 * constructor. A caller holding an already inflated view can call bind directly. Because bind
 * throws before constructing when any lookup fails, every instance it returns has all fields
 * non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterRangeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final SwitchMaterial switchUseFilter;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemDotSep;

  @NonNull
  public final MaterialTextView textViewFilterCaption;

  @NonNull
  public final MaterialTextView textViewFrom;

  @NonNull
  public final MaterialTextView textViewTo;

  private FilterFragmentFilterRangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout12, @NonNull SwitchMaterial switchUseFilter,
      @NonNull MaterialTextView textViewEmployeeListItemDotSep,
      @NonNull MaterialTextView textViewFilterCaption, @NonNull MaterialTextView textViewFrom,
      @NonNull MaterialTextView textViewTo) {
    this.rootView = rootView;
    this.linearLayout12 = linearLayout12;
    this.switchUseFilter = switchUseFilter;
    this.textViewEmployeeListItemDotSep = textViewEmployeeListItemDotSep;
    this.textViewFilterCaption = textViewFilterCaption;
    this.textViewFrom = textViewFrom;
    this.textViewTo = textViewTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FilterFragmentFilterRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. When attachToParent is true the parent must be non-null,
    // or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_fragment_filter_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterRangeItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order, so when several views are absent the exception names the
    // first of them. For example, if both textViewFrom and textViewTo are missing, only
    // textViewFrom is reported.
    missingId: {
      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.switchUseFilter;
      SwitchMaterial switchUseFilter = rootView.findViewById(id);
      if (switchUseFilter == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDotSep;
      MaterialTextView textViewEmployeeListItemDotSep = rootView.findViewById(id);
      if (textViewEmployeeListItemDotSep == null) {
        break missingId;
      }

      id = R.id.textViewFilterCaption;
      MaterialTextView textViewFilterCaption = rootView.findViewById(id);
      if (textViewFilterCaption == null) {
        break missingId;
      }

      id = R.id.textViewFrom;
      MaterialTextView textViewFrom = rootView.findViewById(id);
      if (textViewFrom == null) {
        break missingId;
      }

      id = R.id.textViewTo;
      MaterialTextView textViewTo = rootView.findViewById(id);
      if (textViewTo == null) {
        break missingId;
      }

      // The cast assumes the view handed to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new FilterFragmentFilterRangeItemBinding((ConstraintLayout) rootView, linearLayout12,
          switchUseFilter, textViewEmployeeListItemDotSep, textViewFilterCaption, textViewFrom,
          textViewTo);
    }
    // Only a break reaches this point, so id still holds the failed lookup; a missing
    // switchUseFilter yields a message ending in its full resource name, in the form
    // package:id/switchUseFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
