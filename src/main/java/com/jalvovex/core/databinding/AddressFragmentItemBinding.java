/*
 * Binds the address_fragment_item layout, a LinearLayout root with two MaterialTextViews whose IDs
 * are content and id. Either inflate method passes the new tree to bind. bind checks both children
 * by ID before wrapping the root, so neither field of a returned binding is null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class AddressFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView content;

  /**
   * The public field takes the name of its view ID, id; it holds a MaterialTextView, not a number.
   */
  @NonNull
  public final MaterialTextView id;

  private AddressFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView content, @NonNull MaterialTextView id) {
    this.rootView = rootView;
    this.content = content;
    this.id = id;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFragmentItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.content;
      MaterialTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.id;
      // The local is named id_ because id is already the int holding the current lookup ID; both
      // names are needed until the constructor call.
      MaterialTextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a tree with another top view type throws
      // ClassCastException.
      return new AddressFragmentItemBinding((LinearLayout) rootView, content, id_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
