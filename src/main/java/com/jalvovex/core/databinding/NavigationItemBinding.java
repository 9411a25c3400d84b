/*
 * Binds the navigation item layout: a card root with a ConstraintLayout, two ImageViews, a nested
 * RecyclerView and a text view, all as fields. bind looks up the five children in order and
 * returns a binding only if all exist. Otherwise it throws NullPointerException with the name of
 * the first missing ID. Both inflate overloads end in bind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class NavigationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cLNavigationItem;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imgNav;

  /**
   * A list nested in the item; the binding only holds the reference and sets nothing on it.
   */
  @NonNull
  public final RecyclerView rVNavigationSubItem;

  @NonNull
  public final MaterialTextView textViewNavigationDrawer;

  private NavigationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cLNavigationItem, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imgNav, @NonNull RecyclerView rVNavigationSubItem,
      @NonNull MaterialTextView textViewNavigationDrawer) {
    this.rootView = rootView;
    this.cLNavigationItem = cLNavigationItem;
    this.imageViewArrow = imageViewArrow;
    this.imgNav = imgNav;
    this.rVNavigationSubItem = rVNavigationSubItem;
    this.textViewNavigationDrawer = textViewNavigationDrawer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout parameters
    // from the parent without adding the view. Attaching waits for the check below.
    View root = inflater.inflate(R.layout.navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cLNavigationItem;
      ConstraintLayout cLNavigationItem = rootView.findViewById(id);
      if (cLNavigationItem == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      // If imgNav is missing but cLNavigationItem and imageViewArrow are present, the break
      // happens here and the message names imgNav.
      id = R.id.imgNav;
      ImageView imgNav = rootView.findViewById(id);
      if (imgNav == null) {
        break missingId;
      }

      id = R.id.rVNavigationSubItem;
      RecyclerView rVNavigationSubItem = rootView.findViewById(id);
      if (rVNavigationSubItem == null) {
        break missingId;
      }

      id = R.id.textViewNavigationDrawer;
      MaterialTextView textViewNavigationDrawer = rootView.findViewById(id);
      if (textViewNavigationDrawer == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded, which is why every public field can be
      // declared non-null.
      return new NavigationItemBinding((MaterialCardView) rootView, cLNavigationItem, imageViewArrow,
          imgNav, rVNavigationSubItem, textViewNavigationDrawer);
    }
    // Runs only after a break; a successful lookup returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
