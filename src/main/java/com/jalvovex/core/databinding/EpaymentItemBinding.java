/*
 * Wraps one inflated epayment_item layout with typed access to its ConstraintLayout root, a
 * MaterialCheckBox and two MaterialTextViews. Both inflate overloads end in bind, which looks up
 * the three children by ID. It either returns a binding whose child fields are all non-null or
 * throws, naming the first view it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class EpaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox imageViewSelectedAssignmentTabRules;

  @NonNull
  public final MaterialTextView tvEPayMethod;

  @NonNull
  public final MaterialTextView tvEPaymentName;

  private EpaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox imageViewSelectedAssignmentTabRules,
      @NonNull MaterialTextView tvEPayMethod, @NonNull MaterialTextView tvEPaymentName) {
    this.rootView = rootView;
    this.imageViewSelectedAssignmentTabRules = imageViewSelectedAssignmentTabRules;
    this.tvEPayMethod = tvEPayMethod;
    this.tvEPaymentName = tvEPaymentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that layout params can be built for the root, and
    // attaching is done separately below. Passing attachToParent as true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.epayment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpaymentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, and the first null result stops the search, so later IDs
      // are never checked.
      id = R.id.imageViewSelectedAssignmentTabRules;
      MaterialCheckBox imageViewSelectedAssignmentTabRules = rootView.findViewById(id);
      if (imageViewSelectedAssignmentTabRules == null) {
        break missingId;
      }

      id = R.id.tvEPayMethod;
      MaterialTextView tvEPayMethod = rootView.findViewById(id);
      if (tvEPayMethod == null) {
        break missingId;
      }

      id = R.id.tvEPaymentName;
      MaterialTextView tvEPaymentName = rootView.findViewById(id);
      if (tvEPaymentName == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new EpaymentItemBinding((ConstraintLayout) rootView,
          imageViewSelectedAssignmentTabRules, tvEPayMethod, tvEPaymentName);
    }
    // This point is reached only through a break, with id holding the first ID that was not found.
    // For example, if tvEPayMethod is absent, tvEPaymentName is never searched for and only
    // tvEPayMethod's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
