/*
 * Gives typed access to the views of the empty_list_contacts layout: a LinearLayout root, an image
 * and a text view. The inflate overloads create the tree and pass its root to bind. bind searches
 * for the two children by id and either builds the binding or throws, naming the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmptyListContactsBinding implements ViewBinding {
  /**
   * The same object is also exposed as emptyLayoutGeneralList, because bind passes the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayoutGeneralList;

  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final MaterialTextView textViewEmptyList;

  private EmptyListContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayoutGeneralList, @NonNull ImageView imageViewEmptyList,
      @NonNull MaterialTextView textViewEmptyList) {
    this.rootView = rootView;
    this.emptyLayoutGeneralList = emptyLayoutGeneralList;
    this.imageViewEmptyList = imageViewEmptyList;
    this.textViewEmptyList = textViewEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; the parent still shapes
    // layout parameters.
    View root = inflater.inflate(R.layout.empty_list_contacts, parent, false);
    // Needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout emptyLayoutGeneralList = (LinearLayout) rootView;

      // Search order matters for the message: if neither child exists, only
      // R.id.imageViewEmptyList is named, because the break happens before the text lookup.
      id = R.id.imageViewEmptyList;
      ImageView imageViewEmptyList = rootView.findViewById(id);
      if (imageViewEmptyList == null) {
        break missingId;
      }

      id = R.id.textViewEmptyList;
      MaterialTextView textViewEmptyList = rootView.findViewById(id);
      if (textViewEmptyList == null) {
        break missingId;
      }

      return new EmptyListContactsBinding((LinearLayout) rootView, emptyLayoutGeneralList,
          imageViewEmptyList, textViewEmptyList);
    }
    // getResourceName converts id into a readable package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
