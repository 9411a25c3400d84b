/*
 * Binds the street_address_row layout: a ConstraintLayout with a location icon and the address
 * text. Each inflate path ends in bind, which finds the icon and then the text by id and returns a
 * binding holding both plus the root, or throws a NullPointerException naming the first id not
 * found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class StreetAddressRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view to add to a container; the two public fields are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final MaterialTextView textViewStreetAddress;

  private StreetAddressRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLocation, @NonNull MaterialTextView textViewStreetAddress) {
    this.rootView = rootView;
    this.imageViewLocation = imageViewLocation;
    this.textViewStreetAddress = textViewStreetAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreetAddressRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreetAddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the row rather than parent, so bind receives the row root;
    // attaching is then done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.street_address_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreetAddressRowBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, so if both children are missing the message names
    // imageViewLocation.
    missingId: {
      id = R.id.imageViewLocation;
      ImageView imageViewLocation = rootView.findViewById(id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewStreetAddress;
      MaterialTextView textViewStreetAddress = rootView.findViewById(id);
      if (textViewStreetAddress == null) {
        break missingId;
      }

      return new StreetAddressRowBinding((ConstraintLayout) rootView, imageViewLocation,
          textViewStreetAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
