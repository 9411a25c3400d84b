/*
 * Binds the navigation sub-item card and exposes its ConstraintLayout, one image and one text view
 * as fields. Creation goes from inflate to bind to the private constructor. bind fails fast with
 * the name of the first missing child's ID.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class NavigationSubItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cLNavigationSubItem;

  @NonNull
  public final ImageView imgNavSub;

  /**
   * Same ID name as in NavigationItemBinding; here it is looked up only under this card's root.
   */
  @NonNull
  public final MaterialTextView textViewNavigationDrawer;

  private NavigationSubItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cLNavigationSubItem, @NonNull ImageView imgNavSub,
      @NonNull MaterialTextView textViewNavigationDrawer) {
    this.rootView = rootView;
    this.cLNavigationSubItem = cLNavigationSubItem;
    this.imgNavSub = imgNavSub;
    this.textViewNavigationDrawer = textViewNavigationDrawer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item root gets no container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated card itself because attachToRoot is false. With true, the inflater
    // would return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.navigation_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSubItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cLNavigationSubItem;
      ConstraintLayout cLNavigationSubItem = rootView.findViewById(id);
      if (cLNavigationSubItem == null) {
        break missingId;
      }

      id = R.id.imgNavSub;
      ImageView imgNavSub = rootView.findViewById(id);
      if (imgNavSub == null) {
        break missingId;
      }

      // Last check; if only this view is missing, the two earlier lookups succeed and the message
      // names textViewNavigationDrawer.
      id = R.id.textViewNavigationDrawer;
      MaterialTextView textViewNavigationDrawer = rootView.findViewById(id);
      if (textViewNavigationDrawer == null) {
        break missingId;
      }

      return new NavigationSubItemBinding((MaterialCardView) rootView, cLNavigationSubItem,
          imgNavSub, textViewNavigationDrawer);
    }
    // The message joins a fixed prefix with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
