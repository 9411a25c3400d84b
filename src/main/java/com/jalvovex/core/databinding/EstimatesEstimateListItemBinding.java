/*
 * Wraps one inflated estimates_estimate_list_item layout with typed access to its ConstraintLayout
 * root, two MaterialTextViews and a plain TextView. The inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and then hand the root to bind. bind
 * resolves the three children in a fixed order and fails fast with the resource name of the first
 * one missing.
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

public final class EstimatesEstimateListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewEstimateListitemDescription;

  @NonNull
  public final MaterialTextView textViewEstimateListitemEmployeeID;

  @NonNull
  public final TextView textViewEstimateListitemStatus;

  private EstimatesEstimateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewEstimateListitemDescription,
      @NonNull MaterialTextView textViewEstimateListitemEmployeeID,
      @NonNull TextView textViewEstimateListitemStatus) {
    this.rootView = rootView;
    this.textViewEstimateListitemDescription = textViewEstimateListitemDescription;
    this.textViewEstimateListitemEmployeeID = textViewEstimateListitemEmployeeID;
    this.textViewEstimateListitemStatus = textViewEstimateListitemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimatesEstimateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimatesEstimateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, parent must be
    // non-null, otherwise addView throws.
    View root = inflater.inflate(R.layout.estimates_estimate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimatesEstimateListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each break skips the constructor call, so a binding is created only when all three lookups
    // succeed.
    missingId: {
      id = R.id.textViewEstimateListitemDescription;
      MaterialTextView textViewEstimateListitemDescription = rootView.findViewById(id);
      if (textViewEstimateListitemDescription == null) {
        break missingId;
      }

      id = R.id.textViewEstimateListitemEmployeeID;
      MaterialTextView textViewEstimateListitemEmployeeID = rootView.findViewById(id);
      if (textViewEstimateListitemEmployeeID == null) {
        break missingId;
      }

      id = R.id.textViewEstimateListitemStatus;
      // This child is typed as a plain TextView, so any TextView subclass found under this ID is
      // accepted. A view that is not a TextView fails the assignment with ClassCastException
      // instead of reaching the null check.
      TextView textViewEstimateListitemStatus = rootView.findViewById(id);
      if (textViewEstimateListitemStatus == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout. The same
      // object is returned later by getRoot.
      return new EstimatesEstimateListItemBinding((ConstraintLayout) rootView,
          textViewEstimateListitemDescription, textViewEstimateListitemEmployeeID,
          textViewEstimateListitemStatus);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
