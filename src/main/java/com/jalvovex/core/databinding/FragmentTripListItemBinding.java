/*
 * Binds the fragment_trip_list_item layout: a ConstraintLayout root and five MaterialTextView
 * children exposed as public final fields. inflate creates the layout and calls bind, which looks
 * each child up by id in field order. A NullPointerException naming the first id it cannot find
 * stops bind before any binding is built.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTripListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewDestAddress;

  @NonNull
  public final MaterialTextView textViewDriveMiles;

  @NonNull
  public final MaterialTextView textViewStartTime;

  @NonNull
  public final MaterialTextView textViewTripsRate;

  /**
   * The element under R.id.view must be a MaterialTextView or a subclass, since bind assigns it to
   * this type; otherwise it throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView view;

  /**
   * Only bind calls this, once all five lookups have returned non-null views.
   */
  private FragmentTripListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewDestAddress,
      @NonNull MaterialTextView textViewDriveMiles, @NonNull MaterialTextView textViewStartTime,
      @NonNull MaterialTextView textViewTripsRate, @NonNull MaterialTextView view) {
    this.rootView = rootView;
    this.textViewDestAddress = textViewDestAddress;
    this.textViewDriveMiles = textViewDriveMiles;
    this.textViewStartTime = textViewStartTime;
    this.textViewTripsRate = textViewTripsRate;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent with attachToParent false, the root receives layout params from that parent
    // but is not added to it.
    View root = inflater.inflate(R.layout.fragment_trip_list_item, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a layout missing only textViewTripsRate passes three lookups and sets id to
    // R.id.textViewTripsRate. It then breaks at that view's null check, and the message names that
    // id.
    missingId: {
      id = R.id.textViewDestAddress;
      MaterialTextView textViewDestAddress = rootView.findViewById(R.id.textViewDestAddress);
      if (textViewDestAddress == null) {
        break missingId;
      }

      id = R.id.textViewDriveMiles;
      MaterialTextView textViewDriveMiles = rootView.findViewById(R.id.textViewDriveMiles);
      if (textViewDriveMiles == null) {
        break missingId;
      }

      id = R.id.textViewStartTime;
      MaterialTextView textViewStartTime = rootView.findViewById(R.id.textViewStartTime);
      if (textViewStartTime == null) {
        break missingId;
      }

      id = R.id.textViewTripsRate;
      MaterialTextView textViewTripsRate = rootView.findViewById(R.id.textViewTripsRate);
      if (textViewTripsRate == null) {
        break missingId;
      }

      id = R.id.view;
      MaterialTextView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a ConstraintLayout.
      return new FragmentTripListItemBinding((ConstraintLayout) rootView, textViewDestAddress,
          textViewDriveMiles, textViewStartTime, textViewTripsRate, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
