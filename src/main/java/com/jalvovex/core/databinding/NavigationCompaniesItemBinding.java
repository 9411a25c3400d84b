/*
 * Binds the companies navigation item, a MaterialCardView holding a ConstraintLayout, an image and
 * four text views, to typed fields. inflate creates the view tree and hands it to bind. bind
 * resolves all six children by ID in a fixed order and builds the object through the private
 * constructor only when every lookup succeeds. If one fails, the ID held in id at that moment
 * becomes a resource name inside a NullPointerException. Callers therefore get either a fully
 * filled binding or an exception.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class NavigationCompaniesItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cLNavigationSubItem;

  @NonNull
  public final ShapeableImageView imageView12;

  @NonNull
  public final MaterialTextView textViewNavigationDate;

  @NonNull
  public final MaterialTextView textViewNavigationDrawerName;

  @NonNull
  public final MaterialTextView textViewNavigationStatus;

  @NonNull
  public final MaterialTextView textViewNavigationdrawerExpiresOn;

  /**
   * Takes views that bind has already checked; nothing here validates them again.
   */
  private NavigationCompaniesItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cLNavigationSubItem, @NonNull ShapeableImageView imageView12,
      @NonNull MaterialTextView textViewNavigationDate,
      @NonNull MaterialTextView textViewNavigationDrawerName,
      @NonNull MaterialTextView textViewNavigationStatus,
      @NonNull MaterialTextView textViewNavigationdrawerExpiresOn) {
    this.rootView = rootView;
    this.cLNavigationSubItem = cLNavigationSubItem;
    this.imageView12 = imageView12;
    this.textViewNavigationDate = textViewNavigationDate;
    this.textViewNavigationDrawerName = textViewNavigationDrawerName;
    this.textViewNavigationStatus = textViewNavigationStatus;
    this.textViewNavigationdrawerExpiresOn = textViewNavigationdrawerExpiresOn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, typed as MaterialCardView, for callers that need the outer view.
    return rootView;
  }

  @NonNull
  public static NavigationCompaniesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationCompaniesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the inflated card. With true, inflate would return
    // the parent instead. Attaching, if asked for, is done by addView.
    View root = inflater.inflate(R.layout.navigation_companies_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationCompaniesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on break it still holds the ID that was not
      // found. For example, a missing imageView12 leaves id at R.id.imageView12 for the message.
      id = R.id.cLNavigationSubItem;
      ConstraintLayout cLNavigationSubItem = rootView.findViewById(id);
      if (cLNavigationSubItem == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ShapeableImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.textViewNavigationDate;
      MaterialTextView textViewNavigationDate = rootView.findViewById(id);
      if (textViewNavigationDate == null) {
        break missingId;
      }

      id = R.id.textViewNavigationDrawerName;
      MaterialTextView textViewNavigationDrawerName = rootView.findViewById(id);
      if (textViewNavigationDrawerName == null) {
        break missingId;
      }

      id = R.id.textViewNavigationStatus;
      MaterialTextView textViewNavigationStatus = rootView.findViewById(id);
      if (textViewNavigationStatus == null) {
        break missingId;
      }

      id = R.id.textViewNavigationdrawerExpiresOn;
      MaterialTextView textViewNavigationdrawerExpiresOn = rootView.findViewById(id);
      if (textViewNavigationdrawerExpiresOn == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a MaterialCardView; any other root type ends in
      // ClassCastException.
      return new NavigationCompaniesItemBinding((MaterialCardView) rootView, cLNavigationSubItem,
          imageView12, textViewNavigationDate, textViewNavigationDrawerName, textViewNavigationStatus,
          textViewNavigationdrawerExpiresOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
