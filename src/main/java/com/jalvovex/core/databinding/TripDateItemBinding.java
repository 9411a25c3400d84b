package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class that provides direct access to the trip_date_item layout and its views.
 */
public final class TripDateItemBinding implements ViewBinding {
  /**
   * The root view of the trip_date_item layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code tvTripDate} view.
   */
  @NonNull
  public final MaterialTextView tvTripDate;

  /**
   * Holds the root and its single date text view, both already resolved by bind.
   */
  private TripDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvTripDate) {
    this.rootView = rootView;
    this.tvTripDate = tvTripDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TripDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TripDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the binding wraps the item root, not the parent. The
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.trip_date_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static TripDateItemBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so a failure always names tvTripDate.
    int id;
    missingId: {
      id = R.id.tvTripDate;
      MaterialTextView tvTripDate = rootView.findViewById(id);
      if (tvTripDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TripDateItemBinding((ConstraintLayout) rootView, tvTripDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
